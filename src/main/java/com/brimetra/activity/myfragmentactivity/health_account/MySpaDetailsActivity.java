/*
 * Shows the details of one voucher and the stores it can be used in, loaded from the server by the
 * "id" extra the screen is started with. onCreate binds the views, reads the id and starts the
 * request. The answer arrives on an OkHttp thread, and its body is handed to the main-thread
 * handler. The handler parses it and either fills the list or toasts the server's message.
 */
package com.brimetra.activity.myfragmentactivity.health_account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.MySpaDetailsAdapter;
import com.brimetra.bean.MySpaDetailsBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的--康养券详情：one voucher (the "id" extra sent by MySpaActivity) and the stores it can be
 * used in, each row with the voucher's use time.
 */
public class MySpaDetailsActivity extends AppCompatActivity {

    private LinearLayout my_spa_details_return_iv;
    private RecyclerView my_spa_details_rv;
    private String id;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the raw reply body that success() stored as a String.
            String string = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(string);
                // Only code "0" is parsed into the bean; any other code shows the reply's "msg"
                // text instead. Malformed JSON only prints a stack trace and leaves the list
                // empty.
                if ("0".equals(jsonObject.getString("code"))) {
                    MySpaDetailsBean mySpaDetailsBean = new Gson().fromJson(string, MySpaDetailsBean.class);
                    if (mySpaDetailsBean != null && mySpaDetailsBean.getData() != null) {
                        setMySpaDetailsAdapter(mySpaDetailsBean.getData());
                    }
                } else {
                    Toast.makeText(MySpaDetailsActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_my_spa_details);
        initView();
        // Read after initView and before the request, because getMySpaDetailsNetData sends this
        // id.
        id = getIntent().getStringExtra("id");

        my_spa_details_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getMySpaDetailsNetData();
    }

    private void setMySpaDetailsAdapter(MySpaDetailsBean.DataBean data) {
        // The adapter counts rows from the store list, so a reply without one shows nothing.
        if (data.getStoreList() == null) {
            return;
        }
        MySpaDetailsAdapter adapter = new MySpaDetailsAdapter(MySpaDetailsActivity.this, data, false);
        my_spa_details_rv.setAdapter(adapter);
    }

    private void getMySpaDetailsNetData() {
        // ConcurrentSkipListMap refuses null values and iterates in key order, so the form is sent
        // as "id" then "token".
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        // A missing extra is sent as "" because the map cannot hold null.
        map.put("id", id == null ? "" : id);

        String url = "https://api.medical-service.example/api/personal/getRecuperateById";
        // postDataHeader also puts the current token in a request header, so the token travels
        // both as a header and as a form field.
        NetUtils.getInstance().postDataHeader(url, map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                // A non-2xx reply is dropped without any message.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body must be read here, because NetUtils closes the response as soon as
                    // success() returns.
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                }
            }

            // Network failures are ignored, and the list simply stays empty.
            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }

    private void setToolBarColor() {
        // Runs before setContentView: white status bar, hidden action bar, and dark status-bar
        // icons so they show on white.
        StatusBarUtil.setStatusBarColor(MySpaDetailsActivity.this, getResources().getColor(R.color.white));
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(MySpaDetailsActivity.this, true);
    }

    private void initView() {
        my_spa_details_return_iv = (LinearLayout) findViewById(R.id.my_spa_details_return_iv);
        my_spa_details_rv = (RecyclerView) findViewById(R.id.my_spa_details_rv);
        my_spa_details_rv.setLayoutManager(new LinearLayoutManager(MySpaDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
    }
}
