/*
 * Pages through a recipe list from the server into a RecyclerView with pull-to-refresh and
 * load-more. Both gestures call getRecipeList, which posts the current page number with the user's
 * token. The network callback hands the body text to a main-thread Handler, which ends the
 * spinners, checks the code field and passes the parsed data to setData. Refresh resets the page
 * to 1, sets isFirst and empties rows, so setData records the server total and starts a fresh
 * list. Load-more asks for the next page only while fewer rows are held than that total, and
 * tapping an item opens WebActivity with that recipe's name, subject and id.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.adapter.RecipeListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.RecipeListBean;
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

public class RecipeListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.refund_after_return_iv)
    LinearLayout refundAfterReturnIv;
    @BindView(R.id.refund_after_rv)
    RecyclerView refundAfterRv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Page number sent as the pages parameter; it starts at 1 and is reset to 1 on every refresh.
     */
    private int pages = 1;
    /**
     * Stays true until the first response after a refresh is handled; setData uses it to read the
     * total once per refresh.
     */
    private boolean isFirst = true;
    /**
     * This single list is handed to the adapter, so clearing and appending here change what the
     * adapter shows once it is notified.
     */
    private List<RecipeListBean.DataBean.RowsBean> rows = new ArrayList<>();
    /**
     * Server-reported count of all rows; load-more stops once rows.size() reaches it. It is zero
     * until the first response, so a load-more before then sets no-more-data.
     */
    private int total;
    private RecipeListAdapter reservationAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog and both spinners are dismissed before parsing, so they stop even when
            // the body is empty or malformed.
            dismissLoading();
            smartrefreshlayout.finishRefresh();
            smartrefreshlayout.finishLoadMore();
            String result = (String) msg.obj;
            try {
                // Empty text makes the JSONObject constructor throw JSONException, which is caught
                // below, so a failed request changes nothing in the list.
                JSONObject jsonObject = new JSONObject(result);
                // Any code other than the string 0 shows the server's msg and leaves the list
                // unchanged.
                if (!jsonObject.getString("code").equals("0")) {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                    return;
                }
                RecipeListBean listBean = GsonUtils.fromJson(result, RecipeListBean.class);
                RecipeListBean.DataBean data = listBean.getData();
                setData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_recipe_list;
    }

    @Override
    public void init() {
        setToolBarColor();
        smartrefreshlayout.setOnRefreshListener(this);
        smartrefreshlayout.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        refundAfterRv.setLayoutManager(layoutManager);
        // autoRefresh triggers onRefresh, which performs the first load.
        smartrefreshlayout.autoRefresh();
    }

    private void getRecipeList() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();
        // ConcurrentSkipListMap keeps the request parameters sorted by key.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("pages", pages + "");
        netUtils.postNewDataHeader("https://api.app.example/api/home/getRecipeList", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // A non-success response or a failed call posts an empty text, so the loading dialog
                // and the refresh spinners are still dismissed.
                Message message = handler.obtainMessage();
                message.obj = response.isSuccessful() ? response.body().string() : "";
                handler.sendMessage(message);
            }

            @Override
            public void failed(Call call, IOException e) {
                Message message = handler.obtainMessage();
                message.obj = "";
                handler.sendMessage(message);
            }
        });
    }

    private void setData(RecipeListBean.DataBean data) {
        if (isFirst) {
            // The total arrives as text and is parsed once per refresh; for example, "25" becomes
            // 25.
            total = Integer.parseInt(data.getTotal());
            isFirst = false;
            // Emptying rows here as well means the first page after a refresh always starts from
            // an empty list.
            rows.clear();
        }
        List<RecipeListBean.DataBean.RowsBean> rows1 = data.getRows();
        // An empty page adds nothing but still updates the adapter below.
        if (rows1.size() != 0) {
            rows.addAll(rows1);
        }
        // The adapter is built once and afterwards given the same rows list through setNewData.
        if (reservationAdapter == null) {
            reservationAdapter = new RecipeListAdapter(this, rows);
            refundAfterRv.setAdapter(reservationAdapter);
        } else {
            reservationAdapter.setNewData(rows);
        }
        // The item listener is set again on every response; it reads rows at click time, so
        // position indexes the current accumulated list.
        reservationAdapter.setOnItemClickListener(new RecipeListAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position, View view) {
                Intent intent = new Intent(RecipeListActivity.this, WebActivity.class);
                intent.putExtra("TAG", WebCofig.TXMF);
                intent.putExtra(WebCofig.TITLE, rows.get(position).getRecipe_name());
                intent.putExtra(WebCofig.URL, rows.get(position).getRecipe_subject());
                intent.putExtra("recipe_id", rows.get(position).getRecipe_id());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.refund_after_return_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the page, isFirst and the list before requesting makes the next response
        // replace the list instead of appending to it.
        pages = 1;
        isFirst = true;
        rows.clear();
        if (reservationAdapter != null) {
            // Notifying now shows the empty list while the request is in flight.
            reservationAdapter.notifyDataSetChanged();
        }
        getRecipeList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with total 25 and 20 rows held, this requests page pages+1; once 25 rows are
        // held, the next pull marks no more data and closes the spinner.
        if (rows.size() < total) {
            pages++;
            getRecipeList();
        } else {
            smartrefreshlayout.setNoMoreData(true);
            smartrefreshlayout.finishLoadMore();
        }
    }


}
