/*
 * Lists stores near the user's location and city, filtered by business area, specialty, a
 * multi-choice filter set and a search term. init registers for EventBus and requests the project
 * list. Its reply, in handler case 2, goes to setPopu, which pre-selects the business area
 * matching the Intent id, builds the filter popup and issues the first store-list request. Tab
 * clicks set tag and open the popup on that tab, and onEvent uses tag to update one filter field
 * before reloading. Each request reads all current filter fields, so each query combines every
 * filter chosen so far.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.hospitalfragmentactivity.StoreDetailActivity;
import com.brimetra.adapter.MainStoreListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.AllProgectsBean;
import com.brimetra.bean.EventBusBean;
import com.brimetra.bean.HospitalFragmentBean;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.view.SCdowPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreListActivity extends BaseActivity {

    @BindView(R.id.my_spa_return_iv)
    LinearLayout mySpaReturnIv;
    @BindView(R.id.recycle_store)
    RecyclerView recycleStore;
    @BindView(R.id.hospital_shaixuan_ll)
    LinearLayout hospital_shaixuan_ll;
    @BindView(R.id.hospital_fragment_rl)
    RelativeLayout hospitalFragmentRl;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.et_seach)
    EditText etSeach;

    @Override
    public int getContentViewId() {
        return R.layout.activity_store_list;
    }

    @Override
    public void init() {
        setToolBarColor();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleStore.setLayoutManager(layoutManager);
        // May be null or empty; setPopu uses it only to pre-select a business area when it is set.
        select_id = getIntent().getStringExtra(WebCofig.ID);
        // Registered here and unregistered in onDestroy, so onEvent receives popup selections only
        // while the activity is alive.
        EventBusUtils.register(this);
        etSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. An empty box shows a toast and
                // returns false; otherwise the text is kept in seach, the box is cleared and the
                // list reloaded. When DoubleUtils.isFastDoubleClick returns true, the action is
                // still consumed but no request is made.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!DoubleUtils.isFastDoubleClick()) {
                        if (TextUtils.isEmpty(etSeach.getText().toString())) {
                            ToastUtils.showShort("请输入搜索内容!");
                            return false;
                        } else {
                            hideKeyboard(etSeach);
                            // seach keeps the last term after the box is cleared, so later filter
                            // changes still send it.
                            seach = etSeach.getText().toString();
                            etSeach.setText("");
                            getStoreList();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        // The store list is not requested here; setPopu requests it once the project list arrives.
        getProjectList();
    }


    private String seach = "";

    private String select_id;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Runs on the main thread. Only messages with what 1 and a non-null obj are handled, and their
     * meaning depends on tag, the last tab tapped: tags 1 and 2 expect an EventBusBean, tag 3 a
     * List<String>, and tag 0 does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        if (message.what == 1) {
            if (message.obj != null) {
                if (tag == 1) {
                    businessArea = ((EventBusBean) message.obj).getName();
                    tvTj.setText(businessArea);
                    if (popupView != null)
                    if (popupView.isShow()) {
                        popupView.dismiss();
                    }
                    getStoreList();
                } else if (tag == 2) {
                    specialty = ((EventBusBean) message.obj).getName();
                    tvSc.setText(specialty);
                    if (popupView != null)
                    if (popupView.isShow()) {
                        popupView.dismiss();
                    }
                    getStoreList();
                } else if (tag == 3) {
                    selects = (List<String>) message.obj;
                    // The label shows the selection count, for example two selections give
                    // "筛选(2)".
                    if (selects.size() == 0) {
                        tvSx.setText("筛选");
                    } else {
                        tvSx.setText("筛选(" + selects.size() + ")");
                    }

                    // physiatry is rebuilt from scratch with a comma after every item, so ["a",
                    // "b"] gives "a,b,"; getStoreList strips the final comma.
                    physiatry = "";
                    for (int i = 0; i < selects.size(); i++) {
                        physiatry = physiatry + selects.get(i) + ",";
                    }
                    getStoreList();
                }
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getProjectList() {
        showLoading();
        ConcurrentSkipListMap<String, String> requestParams = new ConcurrentSkipListMap<>();
        requestParams.put("city", MyAppliction.city);
        NetUtils.getInstance().postDataAsynToNet("https://api.medapp.example/api/store/v6/getProjectList", requestParams, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    msg.obj = response.body().string();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }
        });
    }
    /**
     * Empty until it is chosen in the popup or matched from select_id in setPopu; it is sent as-is
     * with every store-list request.
     */
    String businessArea = "";
    private void getStoreList() {
        showLoading();
        ConcurrentSkipListMap<String, String> requestParams = new ConcurrentSkipListMap<>();
        requestParams.put("lon", MyAppliction.longitude + "");
        requestParams.put("lat", MyAppliction.latitude + "");
        // A single page with limit Integer.MAX_VALUE asks for every matching store in one
        // response, so this list has no load-more.
        requestParams.put("pages", 1 + "");
        requestParams.put("limit", Integer.MAX_VALUE + "");
        requestParams.put("city", MyAppliction.city);
        requestParams.put("distance", 1 + "");
        requestParams.put("businessArea", businessArea);
        // A specialty of "全部" is sent as an empty string, the same as when no specialty is chosen.
        if (TextUtils.equals("全部", specialty)) {
            requestParams.put("specialty", "");
        } else {
            requestParams.put("specialty", specialty);
        }
        // Example: "a,b," is sent as "a,b". An empty physiatry is sent as an empty string, so
        // substring never runs on it.
        if (!TextUtils.isEmpty(physiatry) && physiatry.length() > 0) {
            requestParams.put("physiatry", physiatry.substring(0, physiatry.length() - 1));
        } else {
            requestParams.put("physiatry", "");
        }
        requestParams.put("search", seach);
        NetUtils.getInstance().postDataAsynToNet("https://api.medapp.example/api/store/v6/getStoreList", requestParams, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    msg.obj = response.body().string();
                    msg.what = 1;
                    handler.sendMessage(msg);
                } else {
                    // The unread body is closed before the failure is reported with what 3.
                    response.close();
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }
        });
    }

    private AllProgectsBean allProgectsBean;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            smartrefreshlayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    // Each reply builds a fresh adapter over its own rows, replacing the previous
                    // list. The click listener reads that same list by position and opens
                    // StoreDetailActivity with the store's code id.
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String codeStr = jsonObject.getString("code");
                        if (TextUtils.equals("0", codeStr)) {
                            HospitalFragmentBean hospitalFragmentBean = GsonUtils.fromJson(msg.obj.toString(), HospitalFragmentBean.class);
                            final List<MainAllListBean.DataBean.StoreListBean> rows = hospitalFragmentBean.getData().getRows();
                            final MainStoreListAdapter adapter = new MainStoreListAdapter(getActivity(), rows);
                            recycleStore.setAdapter(adapter);
                            adapter.setOnItemClickListener(new MainStoreListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                                    intent.putExtra(WebCofig.ID, rows.get(position).getCode_id());
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // A non-zero code shows the server's msg field as a long toast and
                            // leaves the current list in place.
                            ToastUtils.showLong(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Loading is not dismissed in this case; setPopu calls getStoreList, which shows
                // it again, and that request's case 1 or case 3 reply dismisses it.
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String codeStr = jsonObject.getString("code");
                        if (TextUtils.equals("0", codeStr)) {
                            allProgectsBean = GsonUtils.fromJson(msg.obj.toString(), AllProgectsBean.class);
                            setPopu(allProgectsBean.getData());
                        } else {
                            ToastUtils.showLong(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    dismissLoading();
                    ToastUtils.showShort("网络请求失败，请稍后重试");
                    break;
            }
        }
    };
    /**
     * 0 until a tab is tapped, then 1 for business area, 2 for specialty and 3 for the filter set;
     * onEvent reads it to route popup results.
     */
    private int tag = 0;

    /**
     * Assigned only in setPopu, so tab clicks before the project list arrives only recolor the
     * tabs and set tag.
     */
    private SCdowPopupView popupView;

    private void setPopu(AllProgectsBean.DataBean bean) {
        // Scans every son entry of every business entry. Each code_id equal to select_id sets
        // businessArea and the first tab's text and color, so if several match, the last one wins.
        if (!TextUtils.isEmpty(select_id)) {
            List<AllProgectsBean.DataBean.BusinessListBean> businessList = bean.getBusinessList();
            for (int i = 0; i < businessList.size(); i++) {
                List<AllProgectsBean.DataBean.BusinessListBean.SonListBeanX> sonList = businessList.get(i).getSonList();
                for (int j = 0; j < sonList.size(); j++) {
                    String code_id = sonList.get(j).getCode_id();
                    if (TextUtils.equals(select_id, code_id)) {
                        businessArea = sonList.get(j).getName();
                        tvTj.setText(businessArea);
                        tvTj.setTextColor(Color.parseColor("#D0A476"));
                    }
                }
            }
        }
        // If the popup is showing, it is only dismissed and the existing instance kept. Otherwise
        // a new popup anchored to hospital_shaixuan_ll is built, but not shown, from the data, the
        // selects list and select_id. Either way the store list is then reloaded.
        if (popupView != null && popupView.isShow()) {
            popupView.dismiss();
        } else {
            popupView = (SCdowPopupView) new XPopup.Builder(getActivity())
                    .atView(hospital_shaixuan_ll)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onDismiss() {
                        }
                    })
                    .asCustom(new SCdowPopupView(getActivity(), bean, selects, select_id));
        }
        getStoreList();
    }

    private String specialty = "";
    /**
     * Given to the popup when it is built and replaced by the list carried in each tag-3 event.
     */
    private List<String> selects = new ArrayList<>();

    /**
     * Returns this, so listeners and adapters receive the activity as their context.
     */
    private Activity getActivity() {
        return this;
    }

    private String physiatry = "";

    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.my_spa_return_iv, R.id.tv_tj, R.id.tv_sc, R.id.tv_sx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_spa_return_iv:
                finish();
                break;
            case R.id.tv_tj:
                tag = 1;
                tvTj.setTextColor(Color.parseColor("#D0A476"));
                tvSc.setTextColor(Color.parseColor("#666666"));
                tvSx.setTextColor(Color.parseColor("#666666"));
                if (popupView != null) {
                    if (!popupView.isShow()) {
                        popupView.show();
                    }
                    popupView.setType(tag);
                }
                break;
            case R.id.tv_sc:
                tag = 2;
                tvTj.setTextColor(Color.parseColor("#666666"));
                tvSc.setTextColor(Color.parseColor("#D0A476"));
                tvSx.setTextColor(Color.parseColor("#666666"));
                if (popupView != null) {
                    if (!popupView.isShow()) {
                        popupView.show();
                    }
                    popupView.setType(tag);
                }
                break;
            case R.id.tv_sx:
                tag = 3;
                tvTj.setTextColor(Color.parseColor("#666666"));
                tvSc.setTextColor(Color.parseColor("#666666"));
                tvSx.setTextColor(Color.parseColor("#D0A476"));
                if (popupView != null) {
                    if (!popupView.isShow()) {
                        popupView.show();
                    }
                    popupView.setType(tag);
                }
                break;
        }
    }
}
