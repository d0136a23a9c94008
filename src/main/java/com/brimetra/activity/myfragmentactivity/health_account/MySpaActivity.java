/*
 * Shows the user's paged list of records from the server. An empty-state panel's button opens
 * OpenAccountActivity, and tapping a row opens MySpaDetailsActivity. onCreate calls autoRefresh,
 * whose listener resets paging and calls getMySpaNetData. The response string reaches the main
 * thread through handler, which checks "code" and, on "0", parses with Gson, records the total
 * once and passes the result to setMySpaAdapter. Load-more compares rows.size() with total to
 * fetch the next page or mark no more data, and network failures end the spinners and show a
 * toast.
 */
package com.brimetra.activity.myfragmentactivity.health_account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.vip_pay.OpenAccountActivity;
import com.brimetra.adapter.MySpaAdapter;
import com.brimetra.bean.MySpaBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的--水疗馆--界面
 */

public class MySpaActivity extends AppCompatActivity {

    private LinearLayout my_spa_return_iv;
    private RecyclerView my_spa_rv;
    private RelativeLayout my_spa_visibility_state_rl;
    private Button my_spa_roll_start_bt;
    /**
     * Page number sent with each request; set to 1 on refresh and increased by load-more.
     */
    private int pages = 1;
    /**
     * Starts true and is set false after the first successful parse, so total comes from that
     * response.
     */
    private boolean isFirst = true;
    private SmartRefreshLayout smartrefreshlayout;
    /**
     * Row count reported by the server, checked by load-more.
     */
    private int total;
    /**
     * Value of the response's "code" field; only "0" leads to parsing the list.
     */
    private String code;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            String string = (String) msg.obj;

            Gson gson = new Gson();

            try {
                // The body is first read as a plain JSONObject to check code before mapping it
                // onto MySpaBean.
                JSONObject jsonObject = new JSONObject(string);
                code = jsonObject.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Spinners end before the code check, so error responses also stop them.
            smartrefreshlayout.finishRefresh();
            smartrefreshlayout.finishLoadMore();
            if ("0".equals(code)) {
                MySpaBean mySpaBean = gson.fromJson(string, MySpaBean.class);
                if (isFirst) {
                    total = Integer.parseInt(mySpaBean.getData().getTotal());
                    isFirst = false;
                }
                setMySpaAdapter(mySpaBean);
            } else {
                Toast.makeText(MySpaActivity.this, "数据解析错误", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void setMySpaAdapter(MySpaBean mySpaBean) {
        // A new LinearLayoutManager is installed on every call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MySpaActivity.this, LinearLayoutManager.VERTICAL, false);
        my_spa_rv.setLayoutManager(layoutManager);

        List<MySpaBean.DataBean.RowsBean> roW = mySpaBean.getData().getRows();
        if (roW.size() != 0) {
            rows.addAll(roW);
        }

        // The adapter wraps the rows list and is created once. Later pages reach it through
        // setNewData.
        if (adapter == null) {
            adapter = new MySpaAdapter(MySpaActivity.this, rows);
            my_spa_rv.setAdapter(adapter);
        } else {
            adapter.setNewData(rows);
        }

        // An empty list swaps the RecyclerView for the empty-state panel holding the start button.
        if (rows.size() == 0) {
            my_spa_rv.setVisibility(View.GONE);
            my_spa_visibility_state_rl.setVisibility(View.VISIBLE);
        } else {
            my_spa_rv.setVisibility(View.VISIBLE);
            my_spa_visibility_state_rl.setVisibility(View.GONE);
        }

        // The listener is set on each call. The click position indexes rows, and that row's
        // code_id goes out as the "id" extra.
        adapter.setOnItemClickListener(new MySpaAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int i) {
                Intent intent = new Intent(MySpaActivity.this, MySpaDetailsActivity.class);
                intent.putExtra("id", rows.get(i).getCode_id());
                startActivity(intent);
            }
        });
    }


    private MySpaAdapter adapter;
    private List<MySpaBean.DataBean.RowsBean> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_my_spa);
        initView();

        // A delay of 0 starts a refresh at once, and its listener performs the first load.
        smartrefreshlayout.autoRefresh(0);

        my_spa_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        my_spa_roll_start_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens OpenAccountActivity and closes this screen.
                Intent intent = new Intent(MySpaActivity.this, OpenAccountActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The list starts visible; setMySpaAdapter switches to the empty panel once a response
        // shows no rows.
        my_spa_rv.setVisibility(View.VISIBLE);
        my_spa_visibility_state_rl.setVisibility(View.GONE);

    }

    private void getMySpaNetData() {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // The token comes from the application object, and the request is sent with
        // postDataHeader.
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("pages",pages+"");

        String url = "https://api.medical-service.example/api/personal/getMyRecuperate";
        NetUtils.getInstance().postDataHeader(url, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    // No what is set; handleMessage treats every message as a response body.
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // Posted to the handler so the spinner calls run on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        smartrefreshlayout.finishRefresh();
                        smartrefreshlayout.finishLoadMore();
                    }
                });
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    private void setToolBarColor() {
        // 传入颜色
        StatusBarUtil.setStatusBarColor(MySpaActivity.this, getResources().getColor(R.color.white));

        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(MySpaActivity.this, true);
    }

    private void initView() {
        my_spa_return_iv = (LinearLayout) findViewById(R.id.my_spa_return_iv);
        my_spa_rv = (RecyclerView) findViewById(R.id.my_spa_rv);
        my_spa_visibility_state_rl = (RelativeLayout) findViewById(R.id.my_spa_visibility_state_rl);
        my_spa_roll_start_bt = (Button) findViewById(R.id.my_spa_roll_start_bt);
        smartrefreshlayout = (SmartRefreshLayout) findViewById(R.id.smartrefreshlayout);

        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with an empty list before fetching.
                pages = 1;
                rows.clear();
                getMySpaNetData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: total 12 with 10 rows on page 1. Load-more fetches page 2. Once rows
                // holds 12, the next load-more sets no more data.
                if (rows.size() < total) {
                    pages = pages + 1;
                    getMySpaNetData();
                } else {
                    smartrefreshlayout.setNoMoreData(true);
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });

    }
}
