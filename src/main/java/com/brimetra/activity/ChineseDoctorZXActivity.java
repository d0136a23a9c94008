/*
 * Shows knowledge articles grouped into tabs, with pull-to-refresh and paged loading. init fetches
 * the category list; setTabLayoutData builds one tab per category and loads page 1 of the first
 * one. Both requests hand their response body to handler with what 1 (categories), what 2 (article
 * page) or what 3 (failure). All UI work therefore happens in handleMessage. The fields rows,
 * pages, total, isFirst and code_id hold the paging state of the current category. Tab selection
 * and refresh reset that state, and load-more moves to the next page only while fewer than total
 * rows are loaded. Tapping a row opens WebActivity with that row's code_id.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brimetra.R;
import com.brimetra.adapter.KnowLedgeListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.KnowLedgeBean;
import com.brimetra.bean.KnowLedgeListBean;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.entity.TabEntityAndTag;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中医养生界面
 */
public class ChineseDoctorZXActivity extends BaseActivity implements OnTabSelectListener,OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.recycleview_chinese_doctor)
    RecyclerView recycleview_chinese_doctor;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.health_return_iv)
    LinearLayout healthReturnIv;
    /**
     * Server-reported row count for the current category, read only from the first page after a
     * reset; onLoadMore compares rows.size() against it.
     */
    private int total;
    /**
     * Collects every page loaded for the current category; the adapter is given this same list
     * object.
     */
    private List<KnowLedgeListBean.DataBean.RowsBean> rows = new ArrayList<>();
    /**
     * Id of the category being shown; it stays "1" only until the category response replaces it.
     */
    private String code_id = "1";
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, so the loading indicator shown before each request is
            // dismissed on success and on failure alike.
            dismissLoading();
            // For what 3, obj is null because it comes from sendEmptyMessage; only cases 1 and 2
            // read str.
            String str = (String) msg.obj;
            switch (msg.what) {
                case 1:

                    try {
                        // The body is parsed once as JSON just to read "code"; only "0" is used,
                        // and any other code is dropped without feedback. A missing "code" key or
                        // malformed JSON throws JSONException, which is only printed.
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");//获取状态码
                        if (TextUtils.equals("0", code)) {
                            KnowLedgeBean knowLedgeBean = GsonUtils.fromJson(str, KnowLedgeBean.class);
                            setTabLayoutData(knowLedgeBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    dismissLoading();
                    // Both spinners are finished because a list response may answer a refresh, a
                    // load-more or a tab switch.
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        String code = jsonObject.getString("code");//获取状态码
                        if (TextUtils.equals("0", code)) {
                            KnowLedgeListBean knowLedgeListBean = GsonUtils.fromJson(str, KnowLedgeListBean.class);
                            setKnowLedgeListData(knowLedgeListBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    break;
            }

        }
    };
    /**
     * Each entry is a TabEntityAndTag whose tag holds the category's code_id; onTabSelect casts
     * the entry back to read it.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    private KnowLedgeListAdapter masterColumnAdapter;
    /**
     * Page numbers start at 1 and are sent to the server as the "pages" parameter.
     */
    private int pages = 1;

    @Override
    public void init() {
        setToolBarColor();
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);

        // Load-more stays off while the list does not fill the screen, so a short first page
        // cannot trigger a page 2 request.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
        smartrefreshlayout.setOnRefreshListener(this);//刷新监听
        smartrefreshlayout.setOnLoadMoreListener(this);//上拉加载更多


        LinearLayoutManager masterColumnManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recycleview_chinese_doctor.setLayoutManager(masterColumnManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.commit_order_line));
        recycleview_chinese_doctor.addItemDecoration(dividerItemDecoration);
        // Starts the chain: categories, then tabs, then page 1 of the first category.
        getKnowLedge();
    }

    /**
     * True when the next list response is the first page after a reset, so its total must be
     * stored.
     */
    private boolean isFirst = true;

    /**
     * 获取资讯分类目录
     */
    private void getKnowLedge() {
        showLoading();
        NetUtils.getInstance().getDataAsynFromNet("https://api.herbal-portal.example/api/knowledge/getSortList", new NetUtils.MyNetCall() {

            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {

                // Unsuccessful responses and failures post what 3, which dismisses the loading state
                // and the refresh spinners.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // string() reads the whole response body here, off the handler, so only the
                    // text crosses into handleMessage.
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }
        });

    }


    /**
     * 获取资讯分类目录详情
     */
    private void getKnowLedgeList(String code_id) {
        showLoading();
        NetUtils instance = NetUtils.getInstance();
        // ConcurrentSkipListMap iterates its keys in sorted order, so "id" is placed before
        // "pages" in the request.
        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("pages", pages + "");
        params.put("id", code_id);
        instance.postDataAsynToNet("https://api.herbal-portal.example/api/knowledge/list", params, new NetUtils.MyNetCall() {

            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {

                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(3);
                }


            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(3);
            }
        });

    }

    private void setKnowLedgeListData(final KnowLedgeListBean knowLedgeListBean) {
        // Only the first page after a reset sets total, so later pages cannot change it. A
        // non-numeric total throws NumberFormatException, which the handler's JSONException catch
        // does not cover.
        if (isFirst) {
            total = Integer.parseInt(knowLedgeListBean.getData().getTotal());
            isFirst = false;
        }
        List<KnowLedgeListBean.DataBean.RowsBean> rows1 = knowLedgeListBean.getData().getRows();
        // An empty page adds nothing; rows keeps what was already loaded.
        if(rows1.size() != 0){
            rows.addAll(rows1);
        }

        // The adapter is null on the first load and after a tab switch, so a new one is created
        // and attached; otherwise the same rows list is handed back through setNewData.
        if (masterColumnAdapter == null) {
            masterColumnAdapter = new KnowLedgeListAdapter(this, rows);
            recycleview_chinese_doctor.setAdapter(masterColumnAdapter);
        } else {
            masterColumnAdapter.setNewData(rows);
        }
        // An empty category hides the list entirely rather than showing an empty view.
        if (rows.size() == 0) {
            recycleview_chinese_doctor.setVisibility(View.GONE);
        } else {
            recycleview_chinese_doctor.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every response. It reads rows at click time, so the
        // position maps to the current list.
        masterColumnAdapter.setOnItemClickListener(new KnowLedgeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                Intent intent = new Intent(ChineseDoctorZXActivity.this, WebActivity.class);
                intent.putExtra("TAG", WebCofig.ZYZSK);
                intent.putExtra(WebCofig.ID,rows.get(position).getCode_id());
                startActivity(intent);
            }
        });


    }

    private void setTabLayoutData(KnowLedgeBean knowLedgeBean) {

        // A null list leaves the tabs as they are.
        List<KnowLedgeBean.DataBean.ListBean> list = knowLedgeBean.getData().getList();
        if (list == null) {
            return;
        }

        // Each tab keeps its category's code_id as a tag, so selecting a tab can look up the
        // category to load.
        mTabEntities = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mTabEntities.add(new TabEntityAndTag(list.get(i).getName(), list.get(i).getCode_id()));
        }
        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(this);

        // An empty list still sets empty tab data but makes no list request, so the content area
        // stays empty.
        if (list != null && list.size() > 0) {

            code_id = list.get(0).getCode_id();
            // Loads page 1 of the first category; pages and isFirst still hold their initial
            // values 1 and true at this point.
            getKnowLedgeList(code_id);
        }

    }


    @OnClick(R.id.health_return_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chinese_doctor_zx;
    }


    @Override
    public void onTabSelect(int position) {

        // Switching tabs restarts paging: for example, after three pages of 10 rows, rows goes
        // back to 0, pages to 1, and the next response's total becomes the new limit.
        isFirst = true;
        pages = 1;
        rows.clear();
        if (masterColumnAdapter != null) {
            masterColumnAdapter.notifyDataSetChanged();
        }
        // Dropping the adapter makes setKnowLedgeListData build and attach a new one for the new
        // category.
        masterColumnAdapter = null;

        code_id = ((TabEntityAndTag) mTabEntities.get(position)).getTabTag();
        getKnowLedgeList(code_id);
    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Refresh restarts at page 1 of the same category. Clearing rows and notifying removes the
        // old rows from the screen before the new page arrives.
        pages = 1;
        isFirst = true;
        rows.clear();
        if (masterColumnAdapter != null) {
            masterColumnAdapter.notifyDataSetChanged();
        }
        getKnowLedgeList(code_id);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with total 25 and 20 rows loaded, pages goes from 2 to 3 and the next page is
        // requested. With 25 rows loaded, the layout is marked as having no more data and the
        // spinner stops.
        if (rows.size() < total) {
            pages++;
            getKnowLedgeList(code_id);
        } else {
            smartrefreshlayout.setNoMoreData(true);
            smartrefreshlayout.finishLoadMore();
        }

    }
}
