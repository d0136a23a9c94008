/*
 * Shows a paged list of recipe orders fetched from a server, with pull-to-refresh and load-more
 * handled by a SmartRefreshLayout. A refresh or load-more sets the page counter and calls
 * getRecipeOrderList, which posts the page number together with the user's token. The network
 * callback hands the raw body to a Handler as message 1, or sends message 0 on failure. The
 * handler stops both spinners, parses the reply and appends its rows through setRecipeOrder, which
 * feeds the shared rows list to the adapter. Tapping a row opens the detail screen with that
 * order's id.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.adapter.RecipeorderListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.RecipeOrderBean;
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

public class RecipeorderListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refund_after_return_iv)
    LinearLayout refundAfterReturnIv;
    @BindView(R.id.refund_after_rv)
    RecyclerView refundAfterRv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Created on the first successful page and reused after that.
     */
    private RecipeorderListAdapter adapter;
    /**
     * Collects every page loaded since the last refresh; the adapter and the row-click handler
     * both index into this same list.
     */
    private List<RecipeOrderBean.DataBean.RowsBean> rows = new ArrayList<>();
    /**
     * Page number sent as the "pages" parameter, starting at 1; it is reset to 1 on refresh and
     * increased before each further load.
     */
    private int pages = 1;
    private boolean isFirst = true;
    /**
     * Server-reported row count, read from the first successful reply; onLoadMore compares against
     * it to decide whether more pages exist.
     */
    private int total;

    @Override
    public int getContentViewId() {
        return R.layout.activity_recipeorder_list;
    }

    @Override
    public void init() {
        setToolBarColor();
        // Keeps load-more from firing when the loaded rows don't fill the screen.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
        smartrefreshlayout.setOnRefreshListener(this);
        smartrefreshlayout.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        refundAfterRv.setLayoutManager(linearLayoutManager);
        // Fires onRefresh from code, so the first page loads through the same path as a user's
        // pull.
        smartrefreshlayout.autoRefresh();
    }

    @OnClick(R.id.refund_after_return_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pages = 1;
        // Clearing before the request makes the new first page replace the old list rather than
        // extend it.
        rows.clear();
        getRecipeOrderList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with total 25 and 20 rows loaded, page 2 is requested. Once 25 rows are loaded,
        // the next pull marks no more data and ends the spinner without a request.
        if (rows.size() < total) {
            pages++;
            getRecipeOrderList();
        } else {
            smartrefreshlayout.setNoMoreData(true);
            smartrefreshlayout.finishLoadMore();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 carries a response body string; message 0 comes from the failure callback
            // with no payload.
            if (msg.what == 1) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    // Both spinners are stopped whatever the code is, since the handler doesn't
                    // track whether a refresh or a load-more started the request.
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    // "0" means success; any other code shows the server's msg text and leaves
                    // rows unchanged.
                    if (code.equals("0")) {
                        RecipeOrderBean recipeOrderBean = GsonUtils.fromJson(json, RecipeOrderBean.class);
                        if (isFirst) {
                            // isFirst is never set back by onRefresh, so later pages and refreshes
                            // compare against this first total.
                            total = Integer.parseInt(recipeOrderBean.getData().getTotal());
                            isFirst = false;
                        }
                        setRecipeOrder(recipeOrderBean.getData());
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (msg.what == 0) {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
            }
        }
    };

    /**
     * 获取订单列表数据
     */
    private void getRecipeOrderList() {
        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("pages", pages + "");
        NetUtils.getInstance().postNewDataHeader("https://api.clinic-app.example/api/recipe/order/getRecipeOrderList",
                MyAppliction.getInstance().getToken(), params,
                new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            Message message = handler.obtainMessage();
                            // string() reads the whole body, which can be consumed only once, and
                            // passes it to the handler for parsing and the view updates.
                            message.obj = response.body().string();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }

                    // Network errors stop the spinners and are shown.
                    @Override
                    public void failed(Call call, IOException e) {
                        handler.sendEmptyMessage(0);
                        ToastUtils.showShort("网络错误,请稍后重试!");
                    }
                });
    }

    /**
     * 设置数据
     */
    private void setRecipeOrder(RecipeOrderBean.DataBean data) {
        List<RecipeOrderBean.DataBean.RowsBean> rowsTemp = data.getRows();
        // An empty page adds no rows but still updates the adapter below.
        if (rowsTemp.size() != 0) {
            rows.addAll(rowsTemp);
        }
        if (adapter == null) {
            adapter = new RecipeorderListAdapter(this, rows);
            refundAfterRv.setAdapter(adapter);
        } else {
            // setNewData gets the same rows list, which already holds the newly added page.
            adapter.setNewData(rows);
        }
        adapter.setOnItemClickListener(new RecipeorderListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                Intent intent = new Intent(RecipeorderListActivity.this, RecipeorderDetailActivity.class);
                // Looks the order up by position in rows, the list the adapter shows, and sends
                // its order_id under WebCofig.ID.
                intent.putExtra(WebCofig.ID, rows.get(position).getOrder_id());
                startActivity(intent);
            }
        });
    }
}
