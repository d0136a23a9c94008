/*
 * Shows a paged, two-column grid of list items fetched from a remote endpoint, filtered by the
 * selected tab and an optional search term. Reloads from resume, tab selection, search and
 * pull-down all reach onRefresh, which resets paging and calls getListData. Load-more asks for the
 * next page until the loaded row count reaches the total the server reported. Responses arrive
 * through the handler, which parses them, appends rows to the shared list and updates a single
 * adapter. The fields pages, isFirst, total, rows, type and search_msg carry state between these
 * calls.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brimetra.R;
import com.brimetra.adapter.LLiaoListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.LLiaoListBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.entity.TabEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class LLiaoListActivity extends BaseActivity implements OnTabSelectListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.main_search_tv)
    EditText mainSearchTv;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.rcview)
    RecyclerView rcview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    private LLiaoListAdapter adapter;

    /**
     * Tab labels; a tab's index becomes type, so this order decides which tab sends an empty price
     * and which sends 1.
     */
    private final String[] mTitles = {
            "为你推荐", "按价格"
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * One-based page number sent as pages; each refresh resets it to 1 and each load-more raises
     * it by one.
     */
    private int pages = 1;
    /**
     * True while the next response should be treated as page one, which supplies total and clears
     * rows before its items are appended.
     */
    private boolean isFirst = true;
    /**
     * Total row count taken from the first page; load-more compares rows.size() against it.
     */
    private int total;
    /**
     * The one list the adapter shows. Pages are appended in order, so a grid position indexes
     * straight into it when an item is clicked.
     */
    private List<LLiaoListBean.DataBean.RowsBean> rows = new ArrayList<>();
    int type = 0;
    private String search_msg = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_lliao_list;
    }

    @Override
    public void init() {
        setToolBarColor();

        // Two columns per row.
        rcview.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(this);


        smartrefreshlayout.setOnRefreshListener(this);  //上拉加载和下拉刷新
        smartrefreshlayout.setOnLoadMoreListener(this);

        mainSearchTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search_msg = mainSearchTv.getText().toString();
                    // Clearing here and then auto-refreshing sends the search through onRefresh,
                    // which also resets pages to 1.
                    isFirst = true;
                    rows.clear();
                    smartrefreshlayout.autoRefresh(0);
                    // Returning true consumes the search action; other editor actions fall through
                    // to default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page one each time the screen comes back to the foreground.
        smartrefreshlayout.autoRefresh(0);
    }

    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onTabSelect(int position) {
        this.type = position;
        isFirst = true;
        // Scrolls to the top before reloading so the view does not stay part way down the old
        // results.
        rcview.scrollToPosition(0);
        smartrefreshlayout.autoRefresh(0);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pages = 1;
        isFirst = true;
        rows.clear();
        getListData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Example: with total 25 and 20 rows loaded, the next page is requested; with 25 loaded,
        // it marks no more data and stops the loading footer.
        if (rows.size() < total) {
            pages++;
            getListData();
        } else {
            //没更多了
            smartrefreshlayout.setNoMoreData(true);
            smartrefreshlayout.finishLoadMore();
        }
    }

    private void getListData() {
        showLoading();
        String cookie = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        // ConcurrentSkipListMap keeps keys sorted and rejects null values, so location, city and
        // search must be non-null here.
        Map map = new ConcurrentSkipListMap<>();
        map.put("pages", "" + pages);
        map.put("lon", MyAppliction.longitude);
        map.put("lat", MyAppliction.latitude);
        map.put("city", MyAppliction.getInstance().getCity());
        map.put("search", search_msg);
        map.put("storeId", "");
        // Tab 0 sends an empty price and tab 1 sends "1".
        if (type == 0) {
            map.put("price", "");
        } else {
            map.put("price", type + "");
        }

        instance.postNewDataHeader("https://api.medapp.example/api/physiatry/getPhysiatryList", cookie, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Only successful HTTP responses are forwarded. The body is read here and passed
                // to the handler, so parsing and view changes run on the handler's thread.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    // What 1 is the only case the handler acts on.
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                Log.e("getKnowLedgeListData", "404");
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            switch (msg.what) {
                case 1:
                    dismissLoading();
                    // Both indicators are stopped whatever the outcome, because refresh and
                    // load-more share this response path.
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            LLiaoListBean bean = GsonUtils.fromJson(obj.toString(), LLiaoListBean.class);
                            // Clears the search term after a successful load, so later refreshes
                            // and load-more pages are sent without it.
                            mainSearchTv.setText("");
                            search_msg= "";
                            if (isFirst) {
                                total = Integer.parseInt(bean.getData().getTotal());
                                isFirst = false;
                                // Clearing again drops anything appended before this first page
                                // arrived.
                                rows.clear();
                            }
                            List<LLiaoListBean.DataBean.RowsBean> rows2 = bean.getData().getRows();
                            if (rows2.size() != 0)
                                rows.addAll(rows2);

                            // The adapter is built once around rows; later responses pass the same
                            // list to setNewData.
                            if (adapter == null) {
                                adapter = new LLiaoListAdapter(LLiaoListActivity.this, rows);
                                rcview.setAdapter(adapter);
                            } else {
                                adapter.setNewData(rows);
                            }

                            // Reattached on every response. A tap looks up the row by position in
                            // rows and opens its detail for a logged-in user; otherwise it shows a
                            // prompt and starts login.
                            adapter.setOnItemClickListener(new LLiaoListAdapter.OnItemClickListener() {
                                @Override
                                public void setOnItemClickListener(int postion) {
                                    if (MyAppliction.getInstance().getIsLogin()) {
                                        Intent intent = new Intent(LLiaoListActivity.this, LLiaoDetailActivity.class);
                                        intent.putExtra(WebCofig.ID, rows.get(postion).getCode_id());
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.showShort("请先登录您的账号");
                                        startLogin();
                                    }
                                }
                            });

                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {
                    }
                    break;

            }
        }
    };
}
