/*
 * Fetches the first page (type 0) of an order list with the stored token and shows it in a
 * vertical RecyclerView. onBindView starts the POST, the network callback passes the raw reply
 * text to the handler with what 2, and the handler parses it with Gson into a ShoppingBean whose
 * rows are bound through a new ShoppingAdapter.
 */
package com.brimetra.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.ShoppingAdapter;
import com.brimetra.base.BaseFragment;
import com.brimetra.bean.ShoppingBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

public class MyOrderFragmentB extends BaseFragment {
    @BindView(R.id.my_order_fragment_rv_b)
    RecyclerView myOrderFragmentRvB;
    Unbinder unbinder;
    private ShoppingAdapter shoppingAdapter;
    private ShoppingBean shoppingBean;

    /**
     * Messages run on the thread that created the fragment, so the list is only touched there and
     * not inside the network callback; any what other than 2 is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                // obj is the body text read in the success callback; shoppingBean keeps the latest
                // parsed reply.
                String json = (String) msg.obj;
                Gson gson = new Gson();
                shoppingBean = gson.fromJson(json, ShoppingBean.class);
                setFavoriteListData(shoppingBean);
            }
        }
    };

    /**
     * Each call builds a new layout manager and adapter, so a later reply replaces the shown rows
     * instead of adding to them.
     */
    private void setFavoriteListData(ShoppingBean shoppingBean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        myOrderFragmentRvB.setLayoutManager(linearLayoutManager);
        shoppingAdapter = new ShoppingAdapter(shoppingBean.getData().getRows(), getActivity());
        myOrderFragmentRvB.setAdapter(shoppingAdapter);
    }

    private void getFavoriteListData() {
        String token = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        // Sorted-key map of form fields; both values are strings, "0" for type and "1" for the
        // first page.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("type", "0");
        map.put("pages", "1");
        instance.postNewDataHeader("https://api.remedy-shop.example/api/prescription/getPrescriptionOrderList", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // The logged "200", "400" and "404" are fixed markers for a reply, a non-2xx reply
                // and a transport failure; they are not the real status code.
                Log.e("getKnowLedgeListData", "200");
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // string() drains the OkHttp body, which can be read only once, so the text
                    // rather than the response is carried to the handler.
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


    @Override
    public Object setLayout(Context context) {
        return R.layout.fragment_my_order_fragment_b;
    }

    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {
        // The request runs each time the view is bound, so a recreated view fetches the list
        // again.
        getFavoriteListData();
    }


}
