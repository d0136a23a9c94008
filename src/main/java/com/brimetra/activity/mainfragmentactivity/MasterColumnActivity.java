/*
 * Shows a list of master-column entries fetched from the server and opens a WebActivity with an
 * entry's id when a row is tapped. Each onResume posts a request for page 1. A successful response
 * body is passed as a String through the handler, which parses it with Gson and rebuilds the
 * RecyclerView's layout manager and adapter. The header's back row finishes the activity.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.adapter.MasterColumnItemAdapter;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MasterColumnBean;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

public class MasterColumnActivity extends AppCompatActivity {

    private Context context;
    private RecyclerView master_column_rv;
    private LinearLayout master_column_return_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, hiding the action bar and styling the status bar before the
        // layout is shown.
        setToolBarColor();
        context = this.context;
        setContentView(R.layout.activity_master_column);

        initView();
        setMasterColumnListener();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The response body string placed in msg.obj by the network callback.
            String obj = (String) msg.obj;
            Log.e("obj",obj);
            Gson gson = new Gson();
            // A body that is not valid JSON for MasterColumnBean, or carries no data, is ignored.
            MasterColumnBean masterColumnBean;
            try {
                masterColumnBean = gson.fromJson(obj, MasterColumnBean.class);
            } catch (JsonSyntaxException e) {
                return;
            }
            if (masterColumnBean == null || masterColumnBean.getData() == null) {
                return;
            }
            //设置数据给 RecycleView
            getMasterColumnData(masterColumnBean.getData());

        }
    };

    /**
     * Installs a new layout manager and adapter on every call. Because each onResume triggers a
     * fetch, every return to this screen rebuilds the list from the latest response.
     */
    private void getMasterColumnData(final MasterColumnBean.DataBean masterListBean) {
        //创建一个线性布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        //设置manager
        master_column_rv.setLayoutManager(layoutManager);
        MasterColumnItemAdapter adapter = new MasterColumnItemAdapter(this, masterListBean.getRows());
        adapter.setOnItemClickListener(new MasterColumnItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MasterColumnActivity.this, WebActivity.class);
                intent.putExtra("TAG", WebCofig.DSXQ);
                // position indexes the same rows list that was handed to the adapter, so the
                // tapped row and the id sent to WebActivity match.
                intent.putExtra(WebCofig.ID, masterListBean.getRows().get(position).getCode_id());
                startActivity(intent);
            }
        });
        master_column_rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, not just once in onCreate, so the list reflects the server
        // each time the screen returns.
        getFamousMedicalData();
    }

    private void getFamousMedicalData() {
        // A sorted concurrent map; only one parameter is sent, asking for page 1.
        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("pages", "1");
        NetUtils.getInstance().postDataAsynToNet("https://api.app-host.example/api/master/getMasterList", params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Unsuccessful responses send no message, so the list keeps whatever it last
                // showed.
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    // The body is read into a String inside the callback, and only that String
                    // crosses to the handler.
                    msg.obj = response.body().string();
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    private void setMasterColumnListener() {
        master_column_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        //黑色字体
        StatusBarUtil.setStatusBarDarkTheme(this, true);

    }

    private void initView() {
        master_column_rv = (RecyclerView) findViewById(R.id.master_column_rv);
        master_column_return_iv = (LinearLayout) findViewById(R.id.master_column_return_iv);
    }
}
