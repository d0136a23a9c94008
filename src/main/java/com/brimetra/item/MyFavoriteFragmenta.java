/*
 * Shows the user's saved store favorites (type "0") in a RecyclerView and lets them remove checked
 * entries. onStart requests the list through NetUtils, and the background callback forwards the
 * body to the handler as what 2. The handler parses it with Gson, copies the rows into list and
 * installs a MedicineAdapter whose click opens WebActivity. EventBus messages on the main thread
 * toggle check flags on list, switch the "CheckBox" preference, or (0x0014) collect checked
 * collect ids and post them for deletion. That delete reply comes back as what 1 and triggers a
 * reload; registration happens in onCreateView and is undone in onDestroy.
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

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.adapter.MedicineAdapter;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.bean.MedicineBean;
import com.brimetra.common.GPSUtils;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.SpUtils;
import com.brimetra.utils.EventBusUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MyFavoriteFragmenta extends Fragment {

    private RecyclerView my_favorite_rv_a;
    MedicineAdapter masterColumnAdapter;
    double longitude;
    double latitude;
    /**
     * Holds the comma-joined collect ids built by event 0x0014, sent by setCancelFavorite as the
     * ids parameter.
     */
    private String string = "";
    private Location mlocation;
    private MedicineBean medicineBean;
    /**
     * Holds the server code from the last delete reply and is kept between replies, so a reply
     * that fails to parse leaves the earlier value in place.
     */
    private String code;
    /**
     * Holds a copy of the last loaded rows: the check events change its beans and every adapter
     * built in handleEvent reads from it, while the click listener reads medicineBean instead.
     */
    private ArrayList<MainAllListBean.DataBean.StoreListBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusUtils.register(this);
        View view = inflater.inflate(R.layout.fragment_my_favorite_fragmenta, container, false);
        initView(view);
        return view;
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after the fragment is detached; without an activity there is no
            // Context for Toast or the adapter, so such messages are dropped.
            if (getActivity() == null) {
                return;
            }
            if (msg.what == 1) {
               String obj= (String) msg.obj;
                try {
                    JSONObject jsonObject=new JSONObject(obj);
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A code of "0" counts as success: a toast is shown and getFavoriteListData starts
                // an asynchronous reload, whose what 2 reply later puts a new adapter on the
                // RecyclerView.
                if("0".equals(code)){
                    Toast.makeText(getActivity(),"取消收藏成功",Toast.LENGTH_SHORT).show();
                    getFavoriteListData();
                    masterColumnAdapter = new MedicineAdapter(medicineBean.getData().getRows(), getActivity());
                    masterColumnAdapter.notifyDataSetChanged();
                    masterColumnAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(getActivity(),"取消收藏失败",Toast.LENGTH_SHORT).show();
                }
            }
            else if (msg.what == 2) {
                String obj = (String) msg.obj;
                Log.e("obj123", obj);
                Gson gson = new Gson();
                medicineBean = gson.fromJson(obj, MedicineBean.class);
                // A new list is made on each load, so rows removed on the server do not linger
                // from the previous load.
                list = new ArrayList<>();
                list.addAll(medicineBean.getData().getRows());
                setFavoriteListData(medicineBean);
            }
        }
    };

    private void setFavoriteListData(final MedicineBean medicineBean) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        my_favorite_rv_a.setLayoutManager(manager);
        masterColumnAdapter = new MedicineAdapter(medicineBean.getData().getRows(), getActivity());
        my_favorite_rv_a.setAdapter(masterColumnAdapter);
        // The position is resolved against the medicineBean passed in, so a click opens the row
        // from the load that built this adapter; store_id is sent as the id and ISSHOUCANG is set
        // to "1".
        masterColumnAdapter.setOnItemClickListener(new MedicineAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int postions, View view) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("TAG", WebCofig.MZYG);
                intent.putExtra(WebCofig.ID, medicineBean.getData().getRows().get(postions).getStore_id());
                intent.putExtra("DATA", (Serializable) medicineBean.getData().getRows().get(postions));
                intent.putExtra(WebCofig.ISSHOUCANG,"1");
                startActivity(intent);
            }
        });

    }

    /**
     * EventBus delivers these on the main thread, and message.what picks the action; any other
     * code skips the switch but still reaches the adapter rebuild at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Message message) {
        switch (message.what) {
            // 0x000f checks every loaded row and 0x0010 clears them; the null check covers events
            // that arrive before the first load has built an adapter.
            case 0x000f:
                for (MainAllListBean.DataBean.StoreListBean bean : list) {
                    bean.setCheck(true);
                }
                if (masterColumnAdapter != null) {
                    masterColumnAdapter.notifyDataSetChanged();
                }
                break;
            case 0x0010:
                for (MainAllListBean.DataBean.StoreListBean bean : list) {
                    bean.setCheck(false);
                }
                if (masterColumnAdapter != null) {
                    masterColumnAdapter.notifyDataSetChanged();
                }
                break;
            case 0x0011:
                // 0x0011 stores false under "CheckBox" and 0x0012 stores true; the adapter made in
                // these cases is replaced right after the switch.
                SpUtils.getInstance().save("CheckBox", false);
                masterColumnAdapter = new MedicineAdapter(list, getActivity());
                masterColumnAdapter.notifyDataSetChanged();
                break;
            case 0x0012:
                SpUtils.getInstance().save("CheckBox", true);
                masterColumnAdapter = new MedicineAdapter(list, getActivity());
                masterColumnAdapter.notifyDataSetChanged();
                break;
            case 0x0013:
                masterColumnAdapter = new MedicineAdapter(list, getActivity());
                masterColumnAdapter.notifyDataSetChanged();
                break;
            case 0x0014:
                string = "";
                // Every checked id gets a trailing comma; for example, checked ids 5 and 9 give
                // "5,9,". With nothing checked the string stays empty, and the delete request is
                // still sent.
                for (MainAllListBean.DataBean.StoreListBean bean : list) {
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
        // This runs after every case, so the RecyclerView always ends up on a fresh adapter over
        // list, which is what makes check changes show.
        masterColumnAdapter = new MedicineAdapter(list, getActivity());
        my_favorite_rv_a.setAdapter(masterColumnAdapter);
    }

    private void setCancelFavorite() {
        String url = "https://api.medicine.example/api/personal/deleteCollect";
        // ConcurrentSkipListMap keeps the parameter keys in sorted order.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("ids", string);
        // The token is passed separately from the form map; a successful reply is forwarded as
        // what 1 so the handler can read its code.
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

    @Override
    public void onStart() {
        super.onStart();
        // Resets "CheckBox" to false and reloads the list each time the fragment starts.
        SpUtils.getInstance().save("CheckBox", false);
        getFavoriteListData();
    }

    /*
     * 获取列表数据
     * */
    private void getFavoriteListData() {
        // The listener stores the most recent location. The request below reads longitude and
        // latitude as they stand when it is built, and both are 0.0 before any result has been
        // stored.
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
        String url = "https://api.medicine.example/api/personal/getMyCollectList";
        // Sends type "0" and pages "1", with the coordinates concatenated into strings; for
        // example, 0.0 becomes "0.0".
        NetUtils.getInstance().postNewDataHeader(url, token, new ConcurrentSkipListMap<String, String>() {{
            put("type", "0");
            put("pages", "1");
            put("lon", "" +longitude);
            put("lat", "" +latitude);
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

    private void initView(View view) {
        my_favorite_rv_a = view.findViewById(R.id.my_favorite_rv_a);
    }

    /**
     * Pairs with the register call in onCreateView; without it EventBus would keep delivering
     * events to this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
