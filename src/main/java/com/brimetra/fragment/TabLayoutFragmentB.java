/*
 * Loads one knowledge-list category in a single request and shows it as a vertical list whose rows
 * open a web page. onBindView takes the category id from the "POSITION" argument and calls
 * getKnowLedgeList, whose success callback posts the body to the handler as what 2. The handler
 * parses the body with Gson, and setKnowLedgeListData installs the layout manager, the adapter and
 * the click listener. Unlike the first tab fragment, the request sends no "limit", and failed or
 * non-2xx requests post nothing.
 */
package com.brimetra.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.adapter.KnowLedgeListAdapter;
import com.brimetra.base.BaseFragment;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.KnowLedgeListBean;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

public class TabLayoutFragmentB extends BaseFragment {
    /**
     * Filled by TabLayoutFragmentB_ViewBinding from the view with id know_ledge_rv.
     */
    @BindView(R.id.know_ledge_rv)
    RecyclerView know_ledge_rv;

    /**
     * Handles only what 2; the raw body is logged at error level before Gson parses it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String obj = (String) msg.obj;
                Log.e("obj",obj);
                KnowLedgeListBean knowLedgeBean = new Gson().fromJson(obj, KnowLedgeListBean.class);
                setKnowLedgeListData(knowLedgeBean);
            }
        }
    };

    /**
     * Each call installs a new layout manager and a new adapter, so a later reply replaces the
     * list instead of adding to it.
     */
    private void setKnowLedgeListData(KnowLedgeListBean knowLedgeBean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        know_ledge_rv.setLayoutManager(linearLayoutManager);
        final KnowLedgeListAdapter knowLedgeListAdapter = new KnowLedgeListAdapter(getContext(), knowLedgeBean.getData().getRows());
        knowLedgeListAdapter.setOnItemClickListener(new KnowLedgeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Opens WebActivity with tag WebCofig.ZYZSK and, under WebCofig.ID, the code id of
                // row i from the list the adapter was built from.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("TAG",WebCofig.ZYZSK);
                intent.putExtra(WebCofig.ID,knowLedgeBean.getData().getRows().get(i).getCode_id());
                startActivity(intent);
            }
        });
        know_ledge_rv.setAdapter(knowLedgeListAdapter);
    }


    /**
     * Category id sent as "id"; it defaults to 2, is replaced by the "POSITION" argument when
     * arguments exist, and a bundle without that key yields 0.
     */
    private int postion = 2;

    private void getKnowLedgeList() {
        NetUtils netUtils = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // Only page 1 is requested, with no "limit" parameter, so the server decides how many rows
        // come back.
        map.put("pages", "1");
        map.put("id", postion + "");
        netUtils.postDataAsynToNet("https://api.medapp.example/api/knowledge/list", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }

    @Override
    public Object setLayout(Context context) {
        return R.layout.fragment_tablayout;
    }

    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            postion = bundle.getInt("POSITION");
        }
        getKnowLedgeList();
    }
}
