/*
 * Shows the signed-in user's saved delivery addresses in a list and lets them pick a default, add
 * a new one, or, when opened with the TAG extra set, return one to the caller. Both network
 * requests run through NetUtils callbacks that pass the raw response body to the handler as a
 * Message, so parsing and all UI changes happen on the main thread. A what of 1 carries the
 * address list and a what of 2 carries the reply to setting a default. The list is fetched in
 * onResume and again on a "refresh" EventBus event, and each list reply replaces the adapter.
 */
package com.brimetra.activity.myfragmentactivity.harvest_address;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.adapter.AddressManagerAdapter;
import com.brimetra.bean.AddressManagerBean;
import com.brimetra.bean.EventBusCarrier;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressManagerActivity extends AppCompatActivity {

    private RecyclerView address_manager_rv;
    private LinearLayout address_manager_return_iv;
    private Button address_manager_button;
    /**
     * Holds the "code" value of the last parsed reply and is shared by both handler branches, so
     * when a reply fails to parse as JSON, the value left from an earlier reply is what gets
     * tested.
     */
    private String code;
    private AddressManagerAdapter addressManagerAdapter;
    private EventBusCarrier eventBusCarrier;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String revertRedNumberData = (String) msg.obj;
                Gson gson = new Gson();
                Log.e("reservationBean", revertRedNumberData);
                try {
                    JSONObject json = new JSONObject(revertRedNumberData);
                    code = json.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only code "0" counts as success; the whole body is then mapped with Gson and a
                // new adapter is built, replacing any previous one.
                if ("0".equals(code)) {
                    AddressManagerBean reservationBean = gson.fromJson(revertRedNumberData, AddressManagerBean.class);
                    setMySpaAdapter(reservationBean);
                } else {
                    Toast.makeText(AddressManagerActivity.this, "数据解析错误", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 2) {
                String revertRedNumberData = (String) msg.obj;
                try {
                    JSONObject json = new JSONObject(revertRedNumberData);
                    code = json.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This branch only reports the server's answer; the list on screen was already
                // changed before the request was sent.
                if ("0".equals(code)) {
                    Toast.makeText(AddressManagerActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddressManagerActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        EventBus.getDefault().register(this);
        //初始化控件
        initView();
        //隐藏导航栏
        setToolBarColor();
        setAddressOnClickListener();
        handleEvent(eventBusCarrier);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier eventBusCarrier) {
        if (eventBusCarrier == null) {
            ;
        } else if (eventBusCarrier.getEventType().isEmpty()) {
        } else {
            if (eventBusCarrier.getEventType().equals("refresh")) {
                getAddressManagerNetData();
                addressManagerAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Binds the parsed list to a vertical RecyclerView and wires the default checkbox and, in
     * picker mode, item taps; the listeners capture reservationBean, so they act on the list from
     * this reply.
     */
    private void setMySpaAdapter(final AddressManagerBean reservationBean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        address_manager_rv.setLayoutManager(layoutManager);
        addressManagerAdapter = new AddressManagerAdapter(this, reservationBean.getData().getList());
        address_manager_rv.setAdapter(addressManagerAdapter);
        addressManagerAdapter.setOnItemCheckedClickListener(new AddressManagerAdapter.OnItemCheckedClickListener() {
            @Override
            public void setOnItemCheckedClickListener(final int position, CheckBox address_manager_default_cb) {
                address_manager_default_cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Default status "0" marks the default address. Tapping the current
                        // default sets it to "1", leaving no default locally; tapping any other
                        // item first sets every entry to "1" and then this one to "0", so at most
                        // one stays default. For example, with three items where item 2 is the
                        // default, tapping item 0 leaves only item 0 at "0". Both paths send the
                        // same request for this item's id.
                        if (reservationBean.getData().getList().get(position).getDefault_status().equals("0")) {
                            reservationBean.getData().getList().get(position).setDefault_status("1");
                            addressManagerAdapter.notifyDataSetChanged();
                            isCheckedRequst(reservationBean.getData().getList().get(position).getCode_id());
                        } else {
                            for (int i = 0; i < reservationBean.getData().getList().size(); i++) {
                                reservationBean.getData().getList().get(i).setDefault_status("1");
                            }
                            reservationBean.getData().getList().get(position).setDefault_status("0");
                            addressManagerAdapter.notifyDataSetChanged();
                            isCheckedRequst(reservationBean.getData().getList().get(position).getCode_id());
                        }
                    }
                });
            }
        });
        // With the TAG extra true the screen acts as a picker: a tap returns the chosen entry as
        // the DATA extra with result code 101 and closes. Otherwise item taps get no listener
        // here.
        if (getIntent().getBooleanExtra("TAG", false)) {
            addressManagerAdapter.setOnItemClickListener(new AddressManagerAdapter.OnItemClickListener() {
                @Override
                public void setOnItemClickListener(int position) {
                    Intent intent = new Intent();
                    intent.putExtra("DATA", (Serializable) reservationBean.getData().getList().get(position));
                    setResult(101, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Posts the token and the address id to the set-default endpoint. Only HTTP-successful replies
     * reach the handler as what 2; network failures and unsuccessful statuses produce no message.
     */
    private void isCheckedRequst(String code_id) {
        //添加请求参数
        Map<String, String> parmasReservation = new ConcurrentSkipListMap<>();
        parmasReservation.put("token", MyAppliction.getInstance().getToken());
        parmasReservation.put("id", code_id);
        NetUtils.getInstance().postDataHeader("https://api.shop.example/api/personal/setDefaultAddress", parmasReservation, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read here on the callback thread, since the handler receives
                    // only the resulting string.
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
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so EventBus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void getAddressManagerNetData() {
        //添加请求参数
        Map<String, String> parmasReservation = new ConcurrentSkipListMap<>();
        parmasReservation.put("token", MyAppliction.getInstance().getToken());
        NetUtils.getInstance().postDataHeader("https://api.shop.example/api/personal/getAddressList", parmasReservation, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the list after returning from the add or edit screen,
        // as well as on first show.
        getAddressManagerNetData();

    }

    private void setAddressOnClickListener() {
        //返回
        address_manager_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //新增
        address_manager_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressManagerActivity.this, HarvestAddressActivity.class);
                // The value "添加" puts HarvestAddressActivity in add mode, since it compares this
                // extra against "编辑" to choose edit mode.
                intent.putExtra("string", "添加");
                startActivity(intent);
            }
        });
    }

    /**
     * 设置状态栏
     */
    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        // Requires the theme to provide a support action bar; otherwise getSupportActionBar
        // returns null.
        getSupportActionBar().hide();
        //设置状态栏颜色
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * 实例化控件
     */
    private void initView() {
        address_manager_button = (Button) findViewById(R.id.address_manager_bt);
        address_manager_return_iv = (LinearLayout) findViewById(R.id.address_manager_return_iv);
        address_manager_rv = (RecyclerView) findViewById(R.id.address_manager_rv);
    }
}
