/*
 * Fetches the knowledge list from a fixed endpoint when the screen is created and shows its rows
 * in a vertical RecyclerView. The network callback runs off the main thread, so it only reads the
 * body text and posts it to the handler with what 2. The handler parses that text with Gson on the
 * main thread and builds the adapter from getData().getRows(). Failed calls and non-success
 * responses are only logged, so the list stays empty in those cases.
 */
package com.brimetra.item;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.KnowLedgeListAdapter;
import com.brimetra.bean.KnowLedgeListBean;
import com.brimetra.common.NetUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class KnowLedgeActivityItemA extends AppCompatActivity{

    private RecyclerView know_ledge_item_rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_ledge_item);
        initView();
        // initView has to run first, because setKnowLedgeListData later writes to
        // know_ledge_item_rv when the reply arrives.
        getKnowLedgeListData();

    }
    /**
     * Messages are handled on the thread that created this Handler, the main thread here, so
     * parsing and adapter setup happen where views may be touched; any code other than 2 is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String obj1 = (String) msg.obj;
                Gson gson = new Gson();
                KnowLedgeListBean knowLedgeListBean = gson.fromJson(obj1, KnowLedgeListBean.class);
                setKnowLedgeListData(knowLedgeListBean);
            }
        }
    };

    /**
     * A new layout manager and adapter are set on each call, so a repeated load replaces the whole
     * list instead of appending to it.
     */
    private void setKnowLedgeListData(KnowLedgeListBean knowLedgeListBean) {
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        know_ledge_item_rv.setLayoutManager(manager);
        KnowLedgeListAdapter knowLedgeListAdapter = new KnowLedgeListAdapter(KnowLedgeActivityItemA.this,knowLedgeListBean.getData().getRows());
        know_ledge_item_rv.setAdapter(knowLedgeListAdapter);
    }

    /*
        * 获取列表数据
        * */
    private void getKnowLedgeListData() {
        String url = "https://api.medicine.example/api/knowledge/list";
        NetUtils.getInstance().getDataAsynFromNet(url, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                Log.e("getKnowLedgeListData", "200");
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read here, on the callback thread, because it can be consumed
                    // only once and the handler only receives the resulting String.
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);

                } else {
                    Log.e("getKnowLedgeListData", "400");
                }

            }

            @Override
            public void failed(Call call, IOException e) {
                Log.e("getKnowLedgeListData", "404");
            }
        });
    }

    private void initView() {
        know_ledge_item_rv = (RecyclerView) findViewById(R.id.know_ledge_item_rv);
    }
}
