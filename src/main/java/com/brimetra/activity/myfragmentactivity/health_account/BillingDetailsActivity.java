/*
 * Shows a paged list of billing rows fetched from the server. onStart and pull-to-refresh call
 * getNetUserData, which posts the stored token and the current page number. The response body is
 * passed from the network callback to the main thread as a what==1 message on handler. There Gson
 * parses it, and setBillingData appends the rows to the shared rows list and updates the adapter
 * and the empty view. The total from the first response after start or a refresh is compared with
 * rows.size() to decide whether load-more asks for another page.
 */
package com.brimetra.activity.myfragmentactivity.health_account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.BillingAdapter;
import com.brimetra.bean.BillingDetailsBean;
import com.brimetra.common.NetUtils;
import com.brimetra.common.SpUtils;
import com.brimetra.common.StatusBarUtil;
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

/**
 * 账单明细--界面
 */

public class BillingDetailsActivity extends AppCompatActivity {

    private RecyclerView billing_rv;
    private LinearLayout billing_return_iv;
    private LinearLayout ll_emty;
    private SmartRefreshLayout smartrefreshlayout;
    private BillingAdapter billingAdapter;
    /**
     * Page number sent with each request; starts at 1, is reset to 1 on refresh and goes up by one
     * on each load-more that fetches.
     */
    private int pages = 1;
    /**
     * True until a response's total has been read; refresh sets it back so the next response
     * supplies total again.
     */
    private boolean isFirst = true;
    /**
     * Row count reported by the server; load-more stops fetching once rows.size() reaches it.
     */
    private int total;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Both spinners are ended, since the same response serves a refresh or a
                // load-more.
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                String string = (String) msg.obj;
                Log.e("123456",string);
                Gson gson = new Gson();
                BillingDetailsBean billingDetailsBean = gson.fromJson(string, BillingDetailsBean.class);
                BillingDetailsBean.DataBean data = billingDetailsBean.getData();
                setBillingData(data);


            }
        }
    };

    private List<BillingDetailsBean.DataBean.RowsBean> rows = new ArrayList<>();

    private void setBillingData(BillingDetailsBean.DataBean data) {

        // Example: total "25" with 10 rows a page. Load-more fetches pages 2 and 3. After page 3
        // rows holds 25, which is not below 25, so the next load-more marks no more data.
        if (isFirst) {
            total = Integer.parseInt(data.getTotal());
            isFirst = false;
        }
        List<BillingDetailsBean.DataBean.RowsBean> row = data.getRows();
        if (row.size()!=0){
            rows.addAll(row);
        }
        // The adapter is created once around the rows list. Later calls hand the same list back
        // through setNewData.
        if(billingAdapter==null){
            billingAdapter = new BillingAdapter(BillingDetailsActivity.this, rows);
            billing_rv.setAdapter(billingAdapter);
        }else {
            billingAdapter.setNewData(rows);
        }
        // With no rows at all, the refresh layout is hidden and the empty placeholder ll_emty is
        // shown instead.
        if (rows.size() == 0) {
            smartrefreshlayout.setVisibility(View.GONE);
            ll_emty.setVisibility(View.VISIBLE);


        } else {
            smartrefreshlayout.setVisibility(View.VISIBLE);
            ll_emty.setVisibility(View.GONE);


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置ToolBar的颜色
        setToolBarColor();

        setContentView(R.layout.activity_billing_details);
        initView();
        setOnClickListener();
    }

    private void setOnClickListener() {
        billing_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(BillingDetailsActivity.this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(BillingDetailsActivity.this, true);
    }

    private void getNetUserData() {
        // The token falls back to "" when none is stored, and the page goes as a string.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", SpUtils.getInstance().getString("token",""));
        map.put("pages",pages+"");
        String url = "https://api.medical-service.example/api/personal/getUserDetail";
        NetUtils.getInstance().postDataAsynToNet(url, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read on the callback thread, and only the resulting string is
                    // handed to the handler.
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }
            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, requesting the current page and appending
        // its rows.
        getNetUserData();

    }

    private void initView() {
        billing_rv = (RecyclerView) findViewById(R.id.billing_rv);
        billing_return_iv = (LinearLayout) findViewById(R.id.billing_return_iv);
        ll_emty = (LinearLayout) findViewById(R.id.ll_emty);
        smartrefreshlayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BillingDetailsActivity.this, LinearLayoutManager.VERTICAL, false);
        billing_rv.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(BillingDetailsActivity.this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.commit_order_line));
        billing_rv.addItemDecoration(dividerItemDecoration);
        // Load-more stays off while the list does not fill the screen.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);

        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over: page 1, total re-read, and old rows dropped before the
                // request.
                pages = 1;
                isFirst = true;
                rows.clear();
                getNetUserData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Another page is requested only while fewer rows are held than the server total.
                if (rows.size()<total){
                    pages=pages+1;
                    getNetUserData();
                }else {
                    smartrefreshlayout.setNoMoreData(true);
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });
    }
}
