/*
 * Shows saved product favorites (type "2") with checkable rows and bulk removal, driven by
 * string-named events. onCreateView binds myFavoriteRvB with ButterKnife and registers the
 * fragment with EventBus. onStart requests the list, and the reply, forwarded to the handler as
 * what 2, is parsed into productBean and list and shown through a ProductAdapter. EventBusCarrier
 * events mark or unmark rows, set the "CheckBox2" preference, or send checked collect ids for
 * deletion; the delete reply (what 1) triggers a reload. Both the registration and the binding are
 * released in onDestroyView.
 */
package com.brimetra.item;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.adapter.ProductAdapter;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.EventBusCarrier;
import com.brimetra.bean.ProductBean;
import com.brimetra.common.GPSUtils;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.SpUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFavoriteFragmentb extends Fragment {

    /**
     * ButterKnife.bind fills this in onCreateView and unbinder.unbind releases it in
     * onDestroyView, so it can only be used between those two calls.
     */
    @BindView(R.id.my_favorite_rv_b)
    RecyclerView myFavoriteRvB;
    private ProductAdapter productAdapter;
    private Location mlocation;
    double longitude;
    double latitude;
    private ProductBean productBean;
    private String string = "";
    Unbinder unbinder;
    /**
     * Nothing in this class assigns this field, so it stays null.
     */
    private EventBusCarrier eventBusCarrier;
    private String code;
    /**
     * Stays null until the first list reply has been handled; the check and cancel events loop
     * over it.
     */
    private ArrayList<ProductBean.DataBean.RowsBean> list;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_favorite_fragmentb, container, false);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, view);
        // With eventBusCarrier still null, this call stops at the null check in handleEvent and
        // changes nothing.
        handleEvent(eventBusCarrier);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests the list and resets the "CheckBox2" preference to false every time the fragment
        // starts.
        getFavoriteListData();
        SpUtils.getInstance().save("CheckBox2", false);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 carries the delete reply; a code of "0" shows a success toast and reloads
            // through getFavoriteListData, whose reply returns as what 2.
            if (msg.what == 1) {
                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    // If the body is not JSON or has no code, the exception is printed and code
                    // keeps its previous value, which then decides the toast.
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("0".equals(code)) {
                    Toast.makeText(getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                    getFavoriteListData();
                    productAdapter = new ProductAdapter(productBean.getData().getRows(), getActivity());
                    productAdapter.notifyDataSetChanged();
                    productAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 2) {
                String obj = (String) msg.obj;
                Log.e("obj123223", obj);
                Gson gson = new Gson();
                productBean = gson.fromJson(obj, ProductBean.class);
                // A new list is made on each load, so rows removed on the server do not carry
                // over.
                list = new ArrayList<>();
                list.addAll(productBean.getData().getRows());
                setFavoriteListData(productBean);
            }
        }
    };

    private void setFavoriteListData(final ProductBean productBean) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        myFavoriteRvB.setLayoutManager(manager);
        productAdapter = new ProductAdapter(productBean.getData().getRows(), getActivity());
        myFavoriteRvB.setAdapter(productAdapter);
        // A click sends collect_id as the id and the row as DATA, then finishes the host activity
        // after starting WebActivity, so going back does not return to this list.
        productAdapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int postions, View view) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("TAG", WebCofig.MZYG);
                intent.putExtra(WebCofig.ID,
                        productBean.getData().getRows().get(postions).getCollect_id());
                intent.putExtra("DATA", (Serializable) productBean.getData().getRows().get(postions));
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    /**
     * EventBus calls this on the main thread, and onCreateView calls it directly; a null carrier
     * and an empty event type are both ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrier) {
        if (eventBusCarrier != null) {
            String eventType = eventBusCarrier.getEventType();
            if (!eventType.isEmpty()) {
                switch (eventType) {
                    // "全选" checks every loaded row and "不全选" clears them, then productAdapter is
                    // notified; both depend on list and productAdapter from an earlier load.
                    case "全选":
                        for (ProductBean.DataBean.RowsBean bean : list) {
                            bean.setCheck(true);
                        }
                        productAdapter.notifyDataSetChanged();
                        break;
                    case "不全选":
                        for (ProductBean.DataBean.RowsBean bean : list) {
                            bean.setCheck(false);
                        }
                        productAdapter.notifyDataSetChanged();
                        break;
                    case "start":
                        // "start" stores false under "CheckBox2" and "end" stores true; the
                        // adapter built in each case is replaced right after the switch.
                        SpUtils.getInstance().save("CheckBox2", false);
                        productAdapter = new ProductAdapter(list, getActivity());
                        productAdapter.notifyDataSetChanged();
                        break;
                    case "end":
                        SpUtils.getInstance().save("CheckBox2", true);
                        productAdapter = new ProductAdapter(list, getActivity());
                        productAdapter.notifyDataSetChanged();
                        break;
                    case "refresh":
                        productAdapter = new ProductAdapter(list, getActivity());
                        productAdapter.notifyDataSetChanged();
                        break;
                    case "cancel":
                        string = "";
                        // Every checked id gets a trailing comma; for example, checked ids 12 and
                        // 30 give "12,30,". With none checked the ids parameter is empty.
                        for (ProductBean.DataBean.RowsBean bean : list) {
                            if (bean.isCheck()) {
                                if (list.size() >= 1) {
                                    string += bean.getCollect_id() + ",";
                                } else {
                                    string += bean.getCollect_id();
                                }
                            }
                        }
                        setCancelFavorite();

                        break;
                }
                // This runs for every non-empty event type, known or not, so the RecyclerView
                // always gets a new adapter over list after an event.
                productAdapter = new ProductAdapter(list, getActivity());
                myFavoriteRvB.setAdapter(productAdapter);
            }
        }
    }

    /**
     * Posts the ids string to deleteCollect with the token; a successful reply goes to the handler
     * as what 1, and other outcomes are only logged.
     */
    private void setCancelFavorite() {
        String url = "https://api.medicine.example/api/personal/deleteCollect";
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("ids", string);
        NetUtils.getInstance().postNewDataHeader(url, token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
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

    private void getFavoriteListData() {
        // The listener stores the most recent location in the fields that the request below turns
        // into strings.
        GPSUtils.getInstance(getActivity()).getLngAndLat(new GPSUtils.OnLocationResultListener() {
            @Override
            public void onLocationResult(Location location) {
                mlocation = location;
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

            @Override
            public void OnLocationChange(Location location) {

            }
        });
        String token = MyAppliction.getInstance().getToken();
        // The coordinates become local strings before the anonymous map is built, so its
        // initializer captures plain locals; they hold whatever the fields contain at this point,
        // 0.0 before any location result.
        String mlog = longitude + "";
        String mlat = latitude + "";
        NetUtils.getInstance().postNewDataHeader("https://api.medicine.example/api/personal/getMyCollectList", token, new ConcurrentSkipListMap<String, String>() {{
            // Sends type "2" and pages "0", where MyFavoriteFragmenta sends "0" and "1".
            put("type", "2");
            put("pages", "0");
            put("lon", mlog);
            put("lat", mlat);
        }}, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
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
                Log.e("getKnowLedgeListData", "404");
            }
        });
    }

    /**
     * Unregisters and unbinds here, matching the register and bind calls in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
