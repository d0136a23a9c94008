/*
 * Shows a three-column grid of feature entries fetched from a remote list endpoint and opens
 * WebActivity for the entry that is tapped. onCreate styles the status bar, binds the views,
 * starts the request and wires the back button. The network callback hands the raw JSON body to
 * the handler, which parses it with Gson into a FeatureBean and builds the grid in
 * getMasterColumnData. The click listener reads the same list the adapter was given.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.adapter.FeatureAdapter;
import com.brimetra.bean.FeatureBean;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

public class FeatureActivity extends AppCompatActivity {
    private int tag;
    private RecyclerView feature_rv;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there.
     * This lets the callback in getFeatureListData hand off the body before any view is touched.
     * Only messages whose what equals 1 are acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String obj = (String) msg.obj;
                Gson gson = new Gson();
                FeatureBean masterListBean = gson.fromJson(obj, FeatureBean.class);
                getMasterColumnData(masterListBean);
            }
        }
    };
    private LinearLayout number_manager_return_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_feature);
        initView();
        getFeatureListData();
        setFeatureOnClickListener();
    }

    private void setFeatureOnClickListener() {
        number_manager_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Three spans per row, so a list of 7 entries lays out as rows of 3, 3 and 1. pos in the click
     * callback indexes the same list the adapter received, so it picks out the tapped entry. That
     * entry is passed as the DATA extra, with TAG set to 1.
     */
    private void getMasterColumnData(final FeatureBean masterListBean) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        feature_rv.setLayoutManager(gridLayoutManager);
        FeatureAdapter featureAdapter = new FeatureAdapter(this, masterListBean.getData().getList());
        featureAdapter.setOnItemClickListener(new FeatureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                //传递点击对象
                Intent intent = new Intent(FeatureActivity.this, WebActivity.class);
                intent.putExtra("TAG", 1);
                intent.putExtra("DATA", (Serializable) masterListBean.getData().getList().get(pos));
                startActivity(intent);
            }
        });
        feature_rv.setAdapter(featureAdapter);
    }

    private void getFeatureListData() {
        NetUtils.getInstance().getDataAsynFromNet("https://api.clinic-app.example/api/characteristic/list", new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // string() reads and consumes the whole body, so it is read once here and only
                    // the resulting text goes to the handler. A response that is not successful
                    // sends no message, and the grid is never built.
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

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        // Defaults to 1 when the launching intent carries no TAG extra.
        tag = getIntent().getIntExtra("TAG", 1);
        feature_rv = (RecyclerView) findViewById(R.id.feature_rv);
        number_manager_return_iv = (LinearLayout) findViewById(R.id.number_manager_return_iv);
    }
}
