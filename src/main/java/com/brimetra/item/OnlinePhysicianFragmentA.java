/*
 * Loads page 1 of the doctor list each time the fragment starts and shows it in a vertical list.
 * onCreateView finds the RecyclerView. onStart posts the request, and a successful reply body is
 * forwarded to the handler on the main thread. There the reply's "code" must be "0" before it is
 * parsed into a PhysicianBean and shown through a PhysicianAdapter. Any other reply shows an error
 * toast.
 */
package com.brimetra.item;

import android.annotation.SuppressLint;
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

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.PhysicianAdapter;
import com.brimetra.bean.PhysicianBean;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePhysicianFragmentA extends Fragment {

    /**
     * Found in initView; replies use it to attach a layout manager and an adapter.
     */
    private RecyclerView online_physician_rl;
    /**
     * Overwritten by every reply, and set to null when the reply is not valid JSON.
     */
    private String code;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_online_physician, container, false);

        initView(inflate);


        return inflate;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the fragment has left its screen is dropped.
            if (getActivity() == null) {
                return;
            }
            String obj = (String) msg.obj;
            Log.e("obj", obj);

            Gson gson = new Gson();

            JSONObject js = null;
            try {
                js = new JSONObject(obj);
                code = js.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
                code = null;
            }

            // After a JSONException, code is null: the reply counts as unreadable.
            if ("0".equals(code)) {
                PhysicianBean physicianBean = gson.fromJson(String.valueOf(obj), PhysicianBean.class);
                getMasterColumnData(physicianBean);
            } else {

                Toast.makeText(getActivity(), "数据解析错误", Toast.LENGTH_SHORT).show();
            }


        }
    };


    /**
     * A new layout manager and adapter are attached on every reply, so repeated starts replace the
     * list instead of appending to it.
     */
    private void getMasterColumnData(PhysicianBean physicianBean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        online_physician_rl.setLayoutManager(linearLayoutManager);
        PhysicianAdapter physicianAdapter = new PhysicianAdapter(getActivity(), physicianBean.getData().getRows());
        online_physician_rl.setAdapter(physicianAdapter);


    }

    @Override
    public void onStart() {
        super.onStart();
        getFamousMedicalData();
    }

    private void getFamousMedicalData() {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("pages", 1 + "");

        // No token, unlike the favourite requests. On failure or a non-2xx status
        // nothing is shown.
        NetUtils.getInstance().postDataAsynToNet("https://api.medicine-service.example/api/user/doctor/getDoctorList",
                map, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            //获取数据回传到主线程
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


    /**
     * The layout must contain online_physician_rl, or the field stays null and showing a reply
     * fails.
     */
    private void initView(View inflate) {
        online_physician_rl = inflate.findViewById(R.id.online_physician_rl);

    }
}
