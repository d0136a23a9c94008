/*
 * Fetches page 1 of prescription orders of type "1" each time the fragment starts and shows them
 * in a vertical list through ProductOrderAdapter. getFavoriteListData sends the request with the
 * token passed apart from the parameter map. A successful body goes to the handler, which parses
 * it into ProductOrderBean, keeps it in productBean and calls setFavoriteListData to install a new
 * layout manager and adapter. The outcome is logged under the tag "getKnowLedgeListData".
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

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.ProductOrderAdapter;
import com.brimetra.base.BaseFragment;
import com.brimetra.bean.ProductOrderBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

public class MyOrderFragmentA extends BaseFragment {
    private RecyclerView my_order_fragment_rv_a;
    /**
     * Both are replaced on each successful response rather than updated.
     */
    private ProductOrderBean productBean;
    private ProductOrderAdapter productAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String obj = (String) msg.obj;
                Log.e("obj123", obj);
                Gson gson = new Gson();
                productBean = gson.fromJson(obj, ProductOrderBean.class);
                setFavoriteListData(productBean);

            }
        }
    };

    private void initView(View view) {
        my_order_fragment_rv_a = view.findViewById(R.id.my_order_fragment_rv_a);
    }

    @Override
    public Object setLayout(Context context) {
        return R.layout.fragment_my_order;
    }

    /**
     * Only looks up the list view; fetching starts in onStart, which runs after the view exists.
     */
    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {
        initView(view);

    }

    /**
     * Requires non-null data and rows in the parsed bean, since both are dereferenced without
     * checks.
     */
    private void setFavoriteListData(ProductOrderBean productBean) {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        my_order_fragment_rv_a.setLayoutManager(mLayoutManager);
        //创建并设置Adapter
        productAdapter = new ProductOrderAdapter(productBean.getData().getRows(), getActivity());
        my_order_fragment_rv_a.setAdapter(productAdapter);
    }
    /**
     * 获取列表数据
     */
    private void getFavoriteListData(){
        // The token is read on every request, so a changed token is used from the next start
        // onward.
        String token = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("type","1");
        map.put("pages","1");

        // Unlike the map-only calls in the other fragments, the token goes as its own argument and
        // is not put into the parameter map.
        instance.postNewDataHeader("https://api.clinic.example/api/prescription/getPrescriptionOrderList", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Logs "200" whenever success is called, before the status is checked; a
                // non-success status then also logs "400".
                Log.e("getKnowLedgeListData", "200");
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    Log.e("getKnowLedgeListData", "400");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // A transport failure only logs "404" and leaves the list as it was.
                Log.e("getKnowLedgeListData", "404");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start fetches again, so returning to the fragment rebuilds the list with a new
        // adapter.
        getFavoriteListData();
    }
}
