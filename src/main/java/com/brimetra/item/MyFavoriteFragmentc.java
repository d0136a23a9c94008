/*
 * Shows the user's saved videos in a list and lets commands arriving over EventBus select, clear
 * and delete entries. onStart requests the list using the stored token and the current coordinate
 * fields. The network callback posts the reply body to the handler with what 2. The handler parses
 * it with Gson into videoBean and list and attaches an adapter. handleEvent reacts to message
 * codes 15 to 20: it changes item check flags or a saved preference, and for code 20 it joins the
 * checked collect ids and calls setCancelFavorite. The delete reply returns to the handler with
 * what 1 and, on success, starts a new list load.
 */
package com.brimetra.item;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.brimetra.adapter.VideoAdapter;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.EventBusCarrier;
import com.brimetra.bean.VideoBean;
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

public class MyFavoriteFragmentc extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView; calling unbind on it sets myFavoriteRvC back to
     * null.
     */
    Unbinder unbinder;
    @BindView(R.id.my_favorite_rv_c)
    RecyclerView myFavoriteRvC;

    private VideoAdapter videoAdapter;
    /**
     * Holds the "code" value of the latest readable delete reply, and is kept between replies.
     */
    private String code;
    /**
     * Built from the rows of the latest list load. addAll copies references, so the check flags
     * set on these items change the same row objects that the adapter from setFavoriteListData
     * displays.
     */
    private ArrayList<VideoBean.DataBean.RowsBean> list;
    private VideoBean videoBean;
    private EventBusCarrier eventBusCarrier;
    /**
     * Comma-joined collect ids, built in case 20 and sent as "ids" by setCancelFavorite.
     */
    private String string;
    private Location mlocation;
    /**
     * These start at 0.0 and are set only by the location callback, and the list request sends
     * whatever they hold at that moment.
     */
    double longitude;
    double latitude;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my_favorite_fragmentc, container, false);
        // Each created view registers once here and unregisters once in onDestroyView.
        EventBusUtils.register(this);

        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            if (msg.what == 1) {
                //取消收藏结果
                String obj = (String) msg.obj;


                JSONObject js = null;
                try {
                    js = new JSONObject(obj);
                    code = js.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the response was not valid JSON, code keeps its previous value, and on the
                // first call it is null, which counts as a failure.
                if (!"0".equals(code)) {
                    Toast.makeText(getActivity(), "取消收藏失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                    // The reload is asynchronous, so the adapter built on the next line still
                    // holds the rows of the previous load and is not attached to the view. The
                    // screen updates when the new what 2 reply reaches setFavoriteListData.
                    getFavoriteListData();
                    videoAdapter = new VideoAdapter(videoBean.getData().getRows(), getActivity());
                    videoAdapter.notifyDataSetChanged();
                    videoAdapter.notifyDataSetChanged();

                }


            } else if (msg.what == 2) {
                String obj = (String) msg.obj;

                Gson gson = new Gson();
                // After parsing, getData().getRows() must be non-null for the addAll and the
                // adapter below.
                videoBean = gson.fromJson(obj, VideoBean.class);
                list = new ArrayList<>();
                list.addAll(videoBean.getData().getRows());


                setFavoriteListData(videoBean);
            }
        }
    };


    /**
     * Installs a new vertical layout manager and adapter on every call, so each list reply
     * replaces the shown list.
     */
    private void setFavoriteListData(final VideoBean videoBean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        myFavoriteRvC.setLayoutManager(linearLayoutManager);
        videoAdapter = new VideoAdapter(videoBean.getData().getRows(), getActivity());
        myFavoriteRvC.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position, View view) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("TAG", WebCofig.SCSP);
                // The click passes the row's collect id and the row itself. The cast needs the row
                // class to be Serializable, or it throws ClassCastException when the item is
                // clicked.
                intent.putExtra(WebCofig.ID, videoBean.getData().getRows().get(position).getCollect_id());
                intent.putExtra("DATA", (Serializable) videoBean.getData().getRows().get(position));
                startActivity(intent);
                // Finishing the host activity means that leaving WebActivity does not return to
                // this screen.
                getActivity().finish();

            }
        });
    }

    /**
     * Runs on the main thread. Each case needs list and videoAdapter, so an event that arrives
     * before the first list load works on an empty list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Message message) {
        if (list == null) {
            list = new ArrayList<>();
            videoAdapter = new VideoAdapter(list, getActivity());
        }

        // Codes 15 and 16 set or clear the check flag on every item. Codes 17 and 18 store false
        // or true under "CheckBox3". Code 19 only rebuilds the adapter. Code 20 deletes the
        // checked items, and any other code goes straight to the rebuild after the switch.
        switch (message.what) {
            case 15:
                //全选
                for (VideoBean.DataBean.RowsBean rowsBean : list) {
                    rowsBean.setCheck(true);
                }

                videoAdapter.notifyDataSetChanged();
                break;
            case 16:
                //取消
                for (VideoBean.DataBean.RowsBean rowsBean : list) {
                    rowsBean.setCheck(false);
                }

                videoAdapter.notifyDataSetChanged();
                break;


            case 17:
                SpUtils.getInstance().save("CheckBox3", false);

                videoAdapter = new VideoAdapter(list, getActivity());
                videoAdapter.notifyDataSetChanged();
                break;

            case 18:

                SpUtils.getInstance().save("CheckBox3", true);


                videoAdapter = new VideoAdapter(list, getActivity());
                videoAdapter.notifyDataSetChanged();
                break;

            case 19:
                videoAdapter = new VideoAdapter(list, getActivity());
                videoAdapter.notifyDataSetChanged();
                break;

            case 20:
                //删除选中的收藏
                string = "";
                for (VideoBean.DataBean.RowsBean rowsBean : list) {
                    if (rowsBean.isCheck()) {
                        // Whenever this runs, list holds at least one item, so every id gets a
                        // trailing comma: checked ids 7 and 9 give "7,9,".
                        if (list.size() >= 1) {

                            string += rowsBean.getCollect_id() + ",";
                        } else {
                            string += rowsBean.getCollect_id();
                        }
                    }
                }

                // The request is sent even if no item is checked, in which case ids is empty.
                setCancelFavorite();

                break;

        }
        // This runs after every event, including unknown codes. It replaces the attached adapter
        // with one over list that is built without the item click listener added in
        // setFavoriteListData.
        videoAdapter = new VideoAdapter(list, getActivity());
        myFavoriteRvC.setAdapter(videoAdapter);


    }


    /**
     * Starts a location lookup and posts the request immediately, without waiting for it. The
     * first load therefore sends lon and lat as 0.0 unless a fix arrived earlier. The request asks
     * for page 1 of type 1. Non-2xx replies and IO failures are only logged.
     */
    private void getFavoriteListData() {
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
        NetUtils instance = NetUtils.getInstance();
        // A ConcurrentSkipListMap keeps the parameters sorted by key: lat, lon, pages, type.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("type", 1 + "");
        map.put("pages", 1 + "");
        map.put("lon", "" + longitude);
        map.put("lat", "" + latitude);
        instance.postNewDataHeader("https://api.medicine-service.example/api/personal/getMyCollectList", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                Log.e("getKnowLedgeListData", "200");
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body can be read only once, so it is read here and handed to the handler
                    // as a string.
                    String string = response.body().string();
                    Log.e("String",string);

                    message.obj = string;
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
     * Sends the ids built in handleEvent together with the token. A successful reply reaches the
     * handler as what 1, and failures are only logged.
     */
    private void setCancelFavorite() {
        Map<String, String> map = new ConcurrentSkipListMap<>();

        String token = MyAppliction.getInstance().getToken();
        map.put("ids", string);


        NetUtils.getInstance().postNewDataHeader("https://api.medicine-service.example/api/personal/deleteCollect", token, map, new NetUtils.MyNetCall() {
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

    /**
     * The list reloads each time the fragment starts, and "CheckBox" is reset to false.
     */
    @Override
    public void onStart() {
        super.onStart();
        getFavoriteListData();
        SpUtils.getInstance().save("CheckBox", false);
    }

    /**
     * Unregistering here stops bus events once the view is gone, since handleEvent uses
     * myFavoriteRvC.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }


}
