/*
 * Shows a vertical list of collected entries fetched from the collection-list endpoint with type
 * "4", and opens a web page for the tapped entry. onStart calls getKnowLedgeList. That method asks
 * GPSUtils for a location and then posts a request. The request callback hands the raw body to the
 * handler, which parses it with Gson and passes the bean to setKnowLedgeListData. That method
 * builds the adapter and switches between the list and the empty view. The longitude and latitude
 * fields are the state shared between the location callback and the request builder.
 */
package com.brimetra.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.adapter.AttentionMasterColumnAdapter;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.AttentionMasterColumnBean;
import com.brimetra.common.GPSUtils;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

public class FocusPhysicianFragmentA extends Fragment{
    private RecyclerView fragment_focus_item_rv_a;
    /**
     * Written by the location callback and read when the request parameters are built; both start
     * at 0.0, so a request built before any callback sends "0.0".
     */
    double longitude ;
    double latitude ;
    private LinearLayout ll_emty;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String obj = (String) msg.obj;
                AttentionMasterColumnBean knowLedgeBean = new Gson().fromJson(obj, AttentionMasterColumnBean.class);
                setKnowLedgeListData(knowLedgeBean);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_focus_physician, container, false);
        initView(inflate);
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        getKnowLedgeList();
    }

    /**
     * Requires the parsed bean to carry non-null data and rows, since both are dereferenced
     * without checks; each call replaces the layout manager and adapter instead of updating an
     * existing one.
     */
    private void setKnowLedgeListData(AttentionMasterColumnBean knowLedgeBean) {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        fragment_focus_item_rv_a.setLayoutManager(mLayoutManager);
        //创建并设置Adapter
        AttentionMasterColumnAdapter hotSpotAdapter = new AttentionMasterColumnAdapter(getContext(), knowLedgeBean.getData().getRows());
        fragment_focus_item_rv_a.setAdapter(hotSpotAdapter);
        // An empty rows list shows the ll_emty placeholder and hides the list; any other size does
        // the reverse.
        if (knowLedgeBean.getData().getRows().size() == 0) {
            ll_emty.setVisibility(View.VISIBLE);
            fragment_focus_item_rv_a.setVisibility(View.GONE);
        } else{
            ll_emty.setVisibility(View.GONE);
            fragment_focus_item_rv_a.setVisibility(View.VISIBLE);
        }
        hotSpotAdapter.setOnItemClickListener(new AttentionMasterColumnAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position) {
                // The listener reads rows from the same bean the adapter was built from, so
                // position maps to the entry shown on screen.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("TAG", WebCofig.DSXQ);
                intent.putExtra(WebCofig.ID, knowLedgeBean.getData().getRows().get(position).getMaster_id());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取列表数据
     */
    private void getKnowLedgeList(){
        // The lookup result is only stored in the fields; the parameters below read those fields
        // right away, so if this callback has not fired yet the request carries the previous
        // values.
        GPSUtils.getInstance(getActivity()).getLngAndLat(new GPSUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(Location location) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

            @Override
            public void OnLocationChange(Location location) {

            }
        });
        NetUtils instance = NetUtils.getInstance();
        // ConcurrentSkipListMap keeps keys sorted and rejects null values, so a null token from
        // MyAppliction makes put throw NullPointerException before any request is sent.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("type", "4");
        map.put("pages","1");
        // The doubles become strings by concatenation, e.g. 116.4 becomes "116.4" and the initial
        // value becomes "0.0".
        map.put("lon",longitude+"");
        map.put("lat",latitude+"");
        // Only page 1 is asked for, with a limit of 1000, so this list never pages further.
        map.put("limit", "1000");
        instance.postDataHeader("https://api.clinic.example/api/personal/getMyCollectList", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Non-success responses and failures change nothing, leaving whatever the views
                // showed before.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // string() reads the whole body, which can be consumed only once, so the text
                    // itself is what travels to the handler.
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

    private void initView(View inflate) {
        fragment_focus_item_rv_a = inflate.findViewById(R.id.fragment_focus_item_rv_a);
        ll_emty = inflate.findViewById(R.id.ll_emty);
    }
}
