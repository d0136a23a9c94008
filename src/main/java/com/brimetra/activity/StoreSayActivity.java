/*
 * Shows a paged, pull-to-refresh list of store entries and opens a detail screen for the tapped
 * entry. A refresh resets the page to 1 and clears the rows, and load-more moves to the next page.
 * Either way getData posts the token and page number. The response body goes to a Handler, which
 * parses it, ends the refresh and load-more spinners, and hands the rows to setData. setData
 * appends them to the shared rows list behind a single adapter. Load-more stops once rows.size()
 * reaches the total the server reported.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.StoreSayListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.StoreSayBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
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

public class StoreSayActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.my_spa_return_iv)
    LinearLayout mySpaReturnIv;
    @BindView(R.id.my_spa_rl)
    RelativeLayout mySpaRl;
    @BindView(R.id.my_spa_rv)
    RecyclerView mySpaRv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Server-reported row count, read only from the first successful response (guarded by
     * isFirst); onLoadMore compares it with rows.size() to decide whether another page exists.
     */
    private int total;
    private StoreSayListAdapter adapter;
    /**
     * One-based page number sent as "pages"; onRefresh resets it to 1 and onLoadMore increments it
     * before each further fetch.
     */
    private int pages = 1;
    private boolean isFirst = true;
    /**
     * Every row fetched since the last refresh; the adapter is built around this same list, and
     * item clicks index into it by position.
     */
    private List<StoreSayBean.DataBean.RowsBean> rows = new ArrayList<StoreSayBean.DataBean.RowsBean>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_store_say;
    }

    @Override
    public void init() {
        setToolBarColor();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mySpaRv.setLayoutManager(layoutManager);

        smartrefreshlayout.setOnRefreshListener(this);
        smartrefreshlayout.setOnLoadMoreListener(this);
        // Fires onRefresh right away, so the first page loads without the user pulling.
        smartrefreshlayout.autoRefresh(0);
    }

    @OnClick(R.id.my_spa_return_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With total 25 and 20 rows held, pages goes from 2 to 3 and another fetch runs; with 25
        // of 25 held, the footer is switched to no-more-data and the load-more spinner is closed
        // without a request.
        if (rows.size() < total){
            pages++;
            getData();
        }else {
            smartrefreshlayout.setNoMoreData(true);
            smartrefreshlayout.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Rows are cleared before the request, so the first-page response is appended to an empty
        // list rather than after stale entries.
        pages = 1;
        rows.clear();
        getData();
    }

    private void getData() {
        showLoading();

        // ConcurrentSkipListMap keeps the keys sorted and rejects null values with a
        // NullPointerException, so the token must be non-null here.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("pages", pages + "");
        NetUtils.getInstance().postDataHeader("https://api.service-backend.example/api/home/getStoreSpecialList", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // The body is read into a String here and sent with the default what of 0, which
                // the handler treats as a result to parse.
                if (response.isSuccessful()){
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(1);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    /**
     * Receives what 1 for a network failure and any other what for a response body in msg.obj; the
     * Handler belongs to the main thread because the activity is created there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //what 1: the request failed
            if (msg.what == 1) {
                dismissLoading();
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                return;
            }
            String s = (String) msg.obj;
            Gson gson = new Gson();
            try {
                JSONObject object = new JSONObject(s);
                String code = object.getString("code");
                // Loading and both spinners are closed before the code check, so success and
                // server-error replies alike leave the list idle.
                dismissLoading();
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                if (code.equals("0")){
                    StoreSayBean bean = GsonUtils.fromJson(s, StoreSayBean.class);
                    // Only the first successful reply sets total; later pages and refreshes keep
                    // that value.
                    if (isFirst){
                        total = Integer.parseInt(bean.getData().getTotal());
                        isFirst = false;
                    }
                    setData(bean);
                } else {
                    String msg1 = object.getString("msg");
                    ToastUtils.showShort(msg1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Appends the page's rows to the shared list; the adapter is created on the first call and
     * given the same list through setNewData afterwards. The click listener is registered again on
     * every response.
     */
    private void setData(StoreSayBean bean) {
        List<StoreSayBean.DataBean.RowsBean> list = bean.getData().getRows();
        if (list.size() != 0){
            rows.addAll(list);
        }

        if (adapter == null){
            adapter = new StoreSayListAdapter(this, rows);
            mySpaRv.setAdapter(adapter);
        } else {
            adapter.setNewData(rows);
        }

        adapter.setOnItemClickListener(new StoreSayListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                Intent intent = new Intent(StoreSayActivity.this,StroeSayDetailActivity.class);
                // The tapped row's special_id is passed under WebCofig.ID, which the detail screen
                // reads to load that entry.
                intent.putExtra(WebCofig.ID, rows.get(position).getSpecial_id());
                startActivity(intent);
            }
        });

    }
}
