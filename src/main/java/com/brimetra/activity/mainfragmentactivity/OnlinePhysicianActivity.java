/*
 * Shows a paged doctor list that can be sorted by score, filtered by department and searched by
 * text. getListData posts the current filters and page number, and each successful reply arrives
 * at the handler as message 1, where it is parsed and appended to rows, the list the adapter
 * displays. The department list is fetched separately as message 2 into keShiBean, which the
 * filter popup needs before it will open; a chosen department comes back as an EventBus Message
 * with what 2. Refresh, tab changes, searches and department changes reset pages to 1 and clear
 * rows before fetching, while load-more advances pages until rows reaches total.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.adapter.ConsultFragmentListAdapter;
import com.brimetra.adapter.KeShiSelectAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.DoctorBean;
import com.brimetra.bean.EventBusBean;
import com.brimetra.bean.KeShiBean;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.utils.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePhysicianActivity extends BaseActivity {


    @BindView(R.id.physician_return_iv)
    LinearLayout physicianReturnIv;
    @BindView(R.id.physician_fragment_tl)
    TabLayout physicianFragmentTl;//综合排序，按评分选项
    @BindView(R.id.shaixuan_tv)
    TextView shaixuanTv;//全部
    @BindView(R.id.physician_view)
    View physicianView;
    @BindView(R.id.physician_shaixuan_rl)
    RelativeLayout physician_shaixuan_rl;
    @BindView(R.id.rcview)
    RecyclerView rcview;//列表
    @BindView(R.id.mLL)
    LinearLayout mLL;
    @BindView(R.id.et_seach)
    EditText etSeach;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.physician_fragment_rl)
    RelativeLayout physicianFragmentRl;//上部分

    //筛选的PopupWindow
    private PopupWindow popupWindow;
    /**
     * Parsed department list; stays null until a department reply with code "0" arrives, and
     * createPopu refuses to open while it is null.
     */
    private KeShiBean keShiBean;

    /**
     * Only emptiness matters: any non-empty value sends score "1", so "" means the default
     * ordering.
     */
    private String score;
    /**
     * Department filter; empty means no filter, and it is set from the "DATA" extra, the score
     * tabs' neighbour popup or the EventBus event.
     */
    private String category;
    /**
     * Shared by both handler cases and holds the last parsed reply code; if parsing throws, it
     * keeps the value from the previous reply of either kind.
     */
    private String code;
    /**
     * One-based page number, sent as a string such as "3"; every filter change puts it back to 1.
     */
    private int pages = 1;
    private String search;
    /**
     * Server-reported row count, read from every successful page-one list response; load-more
     * compares the accumulated rows against it.
     */
    private int total;
    /**
     * Together with pages == 1, this makes total come from the first reply and from every later
     * page-one reply.
     */
    private boolean isFirst = true;

    @Override
    public void init() {
        ButterKnife.bind(this);
        EventBusUtils.register(this);

        // Load-more stays off while the rows do not fill the screen, so a short list cannot
        // trigger a page-two request.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);

        // Must run before any reply is handled, because it creates the gson that the handler uses
        // to parse.
        setToolBarColor();
        // Runs before getListData, so a department passed in the "DATA" extra is already in
        // category when the first request is built.
        setOnClick();
        getListData();
        getKeShiData();
        // When the "TAG" extra is true, the search box takes focus and the soft keyboard is
        // requested 200 ms later from a Timer thread.
        boolean isSearch = getIntent().getBooleanExtra("TAG", false);
        if (isSearch) {
            etSeach.setFocusable(true);
            etSeach.setFocusableInTouchMode(true);
            etSeach.requestFocus();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    InputMethodManager inputManager = (InputMethodManager) etSeach.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etSeach, 0);
                }
            }, 200);

        }
    }

    /**
     * 获取科室
     */
    private void getKeShiData() {
        ConcurrentSkipListMap<String, String> params = new ConcurrentSkipListMap<>();
        // Sends no parameters. Only a 2xx reply is forwarded, as message 2; other replies and
        // failures leave keShiBean null, so the next createPopu retries the fetch.
        NetUtils.getInstance().postDataAsynToNet("https://api.clinic.example/api/user/doctor/getCategoryList", params, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }


    /**
     * 获取列表数据
     */
    private void getListData() {
        // Sorted map of only the non-empty filters plus the page, e.g. category "12" on page 2
        // sends {category=12, pages=2}.
        Map params = new ConcurrentSkipListMap();
        //根据分数排序
        if (!TextUtils.isEmpty(score)) {
            params.put("score", "1");
        }
        //根据类别搜索
        if (!TextUtils.isEmpty(category)) {
            params.put("category", category);
        }

        //顶部搜索
        if (!TextUtils.isEmpty(search)) {
            params.put("search", search);
        }

        params.put("pages", pages + "");

        // Reply goes to the handler as message 1; a non-2xx reply sends nothing, so the refresh
        // and load-more spinners are not finished. An I/O failure finishes them and shows a toast.
        NetUtils.getInstance().postDataAsynToNet("https://api.clinic.example/api/user/doctor/getDoctorList", params, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        smartrefreshlayout.finishRefresh();
                        smartrefreshlayout.finishLoadMore();
                        Toast.makeText(OnlinePhysicianActivity.this, "暂时无法获取到数据", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void setOnClick() {
        physician_shaixuan_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createPopu();
            }
        });
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears rows before fetching so that page one replaces the list instead of being
                // appended to it.
                pages = 1;
                rows.clear();
                getListData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with 20 rows loaded and total 45, page 2 is requested; once rows
                // reaches 45, the footer switches to no-more-data and no request is sent.
                if (rows.size() < total) {
                    pages++;
                    getListData();
                } else {
                    smartrefreshlayout.setNoMoreData(true);
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

        // On the keyboard's search action: hide the keyboard, search the trimmed text, then empty
        // the box. The search filter stays set after the box is cleared, and returning true
        // consumes the action.
        etSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideKeyboard(etSeach);
                    searchTags(etSeach.getText().toString().trim());
                    etSeach.setText("");


                    return true;
                }
                return false;
            }
        });

        // Preselects a department passed by the caller and shows its name; the name "全部" clears
        // the filter instead of using its code.
        intent = getIntent();
        KeShiBean.List_ serializableExtra = (KeShiBean.List_) intent.getSerializableExtra("DATA");
        if (serializableExtra != null) {
            String category_name = serializableExtra.getCategory_name();
            shaixuanTv.setText(category_name);
            if (TextUtils.equals("全部", category_name)) {
                category = "";
            } else {
                category = serializableExtra.getCode_id();
            }
        }
    }

    /**
     * 筛选的PopupWindow
     */
    private void createPopu() {
        // Without the department list the popup has nothing to show, so it shows a toast and
        // starts another department request.
        if (keShiBean == null) {
            Toast.makeText(this, "暂时无法获取到数据", Toast.LENGTH_SHORT).show();
            getKeShiData();
            return;
        }
        LayoutInflater inflaterView = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflaterView.inflate(R.layout.popu_layout, null, false);
        BindPopu(view);

        WindowManager wm = this.getWindowManager();
        // Example: on a 1080 × 1920 display the popup is 1080 wide and 1536 (80%) tall.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // The window is built once and focusable, so later opens reuse it and a touch outside it
        // dismisses it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, width, (int) (height * 0.8f), true);
        }
        popupWindow.showAsDropDown(physician_shaixuan_rl);
    }

    private Intent intent;

    /**
     * Handler created with the activity; network callbacks send their reply bodies here so that
     * parsing and view updates happen on its thread. Message 1 carries a doctor-list body, message
     * 2 a department-list body.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String o = (String) msg.obj;
                    try {
                        JSONObject object = new JSONObject(o);
                        code = object.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only code "0" counts as success. Any other code shows a toast without
                    // finishing the refresh or load-more spinner.
                    if ("0".equals(code)) {
                        smartrefreshlayout.finishRefresh();
                        smartrefreshlayout.finishLoadMore();
                        DoctorBean doctorBean = gson.fromJson(o, DoctorBean.class);
                        // total is refreshed on page one only; load-more pages reuse the count
                        // from that first page.
                        if (isFirst || pages == 1) {
                            String total1 = doctorBean.getData().getTotal();
                            total = Integer.parseInt(total1);
                            isFirst = false;
                        }
                        // The layout manager is set on the first successful reply and kept after
                        // that.
                        if (rcview.getLayoutManager() == null) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OnlinePhysicianActivity.this, LinearLayoutManager.VERTICAL
                                    , false);
                            rcview.setLayoutManager(linearLayoutManager);
                        }
                        List<MainAllListBean.DataBean.DoctorListBean> rows1 = doctorBean.getData().getRows();
                        if (rows1.size() != 0) {
                            // Rows are appended, so page 2's rows follow page 1's; resets clear
                            // the list before the request is made, not here.
                            rows.addAll(rows1);
                        }
                        // The adapter is built once over the same rows list; later replies hand it
                        // that list again through setNewData.
                        if (adapter_ == null) {
                            adapter_ = new ConsultFragmentListAdapter(OnlinePhysicianActivity.this, rows);
                            rcview.setAdapter(adapter_);
                        } else {
                            adapter_.setNewData(rows);
                        }
                        // The listener is set again on every reply. It looks up the clicked
                        // position in rows and opens the doctor home screen with that row's
                        // code_id.
                        adapter_.setOnItemClickListener(new ConsultFragmentListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(OnlinePhysicianActivity.this, DoctorHomeActivity.class);
                                intent.putExtra(WebCofig.DOCTIORID, rows.get(position).getCode_id());
                                startActivity(intent);
                            }
                        });
                    } else {
                        Toast.makeText(OnlinePhysicianActivity.this, "暂时无法获取到数据", Toast.LENGTH_SHORT).show();

                    }
                    break;
                case 2:
                    Object obj = msg.obj;
                    try {
                        JSONObject keJO = new JSONObject(obj.toString());
                        code = keJO.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stores the departments only on code "0"; otherwise keShiBean keeps its
                    // previous value.
                    if ("0".equals(code)) {
                        keShiBean = gson.fromJson(obj.toString(), KeShiBean.class);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The list shown by the adapter; it is cleared by every reset and grows by one page per
     * successful reply.
     */
    private List<MainAllListBean.DataBean.DoctorListBean> rows = new ArrayList<>();
    private ConsultFragmentListAdapter adapter_;

    /**
     * EventBus监听筛选科室
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Only Messages with what 2 carrying a non-empty obj are handled, and this relies on
        // popupWindow having already been created by createPopu.
        if (message.what == 2) {
            if (ObjectUtils.isNotEmpty(message.obj)) {
                popupWindow.dismiss();//消失
                if (message.obj != null) {
                    EventBusBean busBean = (EventBusBean) message.obj;
                    category = busBean.getCode();
                    // Code "1" stands for every department and clears the filter; any other code
                    // becomes the category.
                    if (TextUtils.equals("1", busBean.getCode())) {
                        category = "";
                    } else {
                        category = busBean.getCode();
                    }
                    shaixuanTv.setText(busBean.getName());
                }
                // Starts again from page one with the new department, keeping the current sort and
                // search.
                pages = 1;
                rows.clear();
                getListData();
            }
        }
    }

    /**
     * 绑定Popu数据
     */
    private void BindPopu(View view) {
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        TextView tv_title = view.findViewById(R.id.tv_title);
        View view_line = view.findViewById(R.id.view_line);
        tv_title.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Replaces the linear manager set on the line above, so the departments are laid out three
        // per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Runs only after createPopu has checked that keShiBean is non-null.
        List<KeShiBean.List_> list = keShiBean.getData().getList();
        mRecyclerView.setAdapter(new KeShiSelectAdapter(this, list));
    }

    private void addBackground() {
        // Dims the window to 70% opacity and restores full opacity when the popup is dismissed, so
        // popupWindow must exist first.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_online_physician;
    }

    @Override
    public void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        // Tab 0 is the default ordering and tab 1 sorts by score. The listener is added after both
        // tabs, so adding them starts no fetch.
        physicianFragmentTl.addTab(physicianFragmentTl.newTab().setText("综合排序"), 0);
        physicianFragmentTl.addTab(physicianFragmentTl.newTab().setText("按评分"), 1);
        gson = new Gson();
        // Switching tabs sets score, resets the page and rows, and fetches; reselecting the
        // current tab does nothing.
        physicianFragmentTl.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //综合排序，按评分排序
                if (tab.getPosition() == 0) {
                    score = "";
                    pages = 1;
                    rows.clear();
                    getListData();
                } else if (tab.getPosition() == 1) {
                    score = "1";
                    pages = 1;
                    rows.clear();
                    getListData();

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private Gson gson;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the destroyed activity no longer receives
        // department events.
        EventBusUtils.unregister(this);
    }

    @OnClick(R.id.physician_return_iv)
    public void onViewClicked() {
        finish();
    }


    /**
     * 设置搜索栏事件
     */
    private void setEvent() {
        // Debounces typing. Each change cancels the pending delayRun and posts it again, so typing
        // "abc" quickly causes one search, 500 ms after the last key.
        etSeach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //根据输入的字符进行搜索
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                //延迟500ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 500);
            }
        });
    }

    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // Reads the box when it runs, not when the change happened, so it searches the latest
            // text.
            searchTags(etSeach.getText().toString().trim());
        }
    };

    /**
     * 顶部搜索
     */
    private void searchTags(String trim) {
        // An empty string clears the search filter, because getListData leaves out empty values.
        search = trim;
        pages = 1;
        rows.clear();
        getListData();
    }

    @Override
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Uses the given view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘

    }
}
