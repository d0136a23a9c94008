/*
 * Shows the details of one order. On every resume, the id from the launching intent is posted with
 * the device location, and the handler parses the reply and fills the views through setData. The
 * parsed bean is kept in detailBean, which the store call button reads for the phone number, so
 * that button does nothing until a load has succeeded. Both call buttons open a confirmation
 * dialog whose positive action places the call through callPhone.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.LLiaoOrderDetailBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LLiaoOrderDetailActivity extends BaseActivity {


    @BindView(R.id.my_spa_return_iv)
    LinearLayout mySpaReturnIv;
    @BindView(R.id.tv_tksh)
    TextView tv_tksh;
    @BindView(R.id.my_spa_details_return)
    ImageView mySpaDetailsReturn;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.my_spa_rl)
    RelativeLayout mySpaRl;
    @BindView(R.id.store_zp)
    YLCircleImageView storeZp;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_juli)
    TextView tvJuli;
    @BindView(R.id.tv_lliao_name)
    TextView tvLliaoName;
    @BindView(R.id.tv_store_name_address)
    TextView tvStoreNameAddress;
    @BindView(R.id.ll_symd)
    LinearLayout llSymd;
    @BindView(R.id.tv_yuyuema)
    TextView tvYuyuema;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    /**
     * Order id from the launching intent's extra, sent as id with each request.
     */
    private String code_id;
    /**
     * Last successfully parsed response; null until the first load succeeds.
     */
    private LLiaoOrderDetailBean detailBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_lliao_order_detail;
    }

    @Override
    public void init() {
        setToolBarColor();
        code_id = getIntent().getStringExtra(WebCofig.ID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen returns to the foreground.
        getData();
    }

    private void getData() {
        showLoading();
        // Sorted map that rejects null values, so a missing id extra or unset location fails at
        // put.
        Map<String, String> putParams = new ConcurrentSkipListMap<String, String>();

        putParams.put("id", code_id);
        putParams.put("lon", MyAppliction.longitude);
        putParams.put("lat", MyAppliction.latitude);

        NetUtils.getInstance().postNewDataHeader("https://api.medapp.example/api/physiatry/order/getPhysiatryById", MyAppliction.getInstance().getToken(), putParams, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //成功
                    Message message = handler.obtainMessage();
                    // message.what stays 0; the handler does not check it and treats every message
                    // as this reply.
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Loading is dismissed before parsing, whether or not the reply carries code 0.
            dismissLoading();
            String str = (String) msg.obj;
            Gson gson = new Gson();
            try {
                JSONObject jsonObject = new JSONObject(str);
                // Any code other than "0" shows the server's msg instead of updating the views.
                if (jsonObject.getString("code").equals("0")) {
                    detailBean = GsonUtils.fromJson(str, LLiaoOrderDetailBean.class);
                    if (detailBean != null) {
                        setData(detailBean.getData());
                    }
                } else {
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void setData(LLiaoOrderDetailBean.DataBean data) {
        tvStoreName.setText(data.getStore_name());
        // Both store-name views show the store name.
        tvStoreNameAddress.setText(data.getStore_name());
        tvJuli.setText(data.getDistance() + "km");
        // The image path from the reply is appended to a fixed host; the placeholder shows while
        // loading and if loading fails.
        Glide.with(this).load("https://images.medapp.example/" + data.getPhysiatry_image()).placeholder(R.drawable.normol_touxiang).into(storeZp);
        tvLliaoName.setText(data.getPhysiatry_name());
        tvYuyuema.setText(data.getVerification_code());
        tvAddress.setText(data.getStore_address());
        tv_money.setText("¥" + data.getOrder_amount());
        String pay_type = data.getPay_type();
        // Pay type codes 0, 1 and 2 map to three labels; any other value leaves the text as the
        // layout set it.
        if (TextUtils.equals("0", pay_type)) {
            tv_pay_type.setText("支付宝");
        } else if (TextUtils.equals("1", pay_type)) {
            tv_pay_type.setText("微信");
        } else if (TextUtils.equals("2", pay_type)) {
            tv_pay_type.setText("余额");
        }
        tvDdbh.setText("订单编号：" + data.getOrder_sn());
        tvXdsj.setText("下单时间：" + data.getPay_time());
        String status = data.getStatus();
        // Status 1 and status 2 each show their own badge image; any other status hides the badge.
        if (TextUtils.equals("1", status)) {
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.mipmap.biaoqian_weishiyong);
        } else if (TextUtils.equals("2", status)) {
            ivType.setVisibility(View.VISIBLE);
            ivType.setImageResource(R.mipmap.biaoqian_yishiyong);
        } else {
            ivType.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.my_spa_return_iv, R.id.iv_call_phone,R.id.tv_tksh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_spa_return_iv:
                finish();
                break;
            case R.id.tv_tksh:
                // The after-sales button always offers the same fixed number, whatever order is
                // shown.
                showDialog_call("55501234");
                break;
            case R.id.iv_call_phone:
                // The store phone comes from the loaded detail, so a tap before a successful load
                // is ignored.
                if (detailBean != null) {
                    showDialog_call(detailBean.getData().getStore_phone());
                }
                break;
        }
    }

    public void showDialog_call(final String phone) {
        final CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setState("0");
        customDialog.setMsg(phone);
        customDialog.setNegate("取消");
        customDialog.setPositive("呼叫");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                callPhone(phone);

            }
        });
        // Touches outside the dialog do not close it; the two buttons dismiss it.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();

    }

    @SuppressLint("MissingPermission")
    public void callPhone(String number) {
        // ACTION_CALL dials at once without the dialer screen and needs the CALL_PHONE permission
        // at run time; without it the dialer opens instead.
        Intent mIntent = new Intent(Intent.ACTION_CALL);
        mIntent.setData(Uri.parse("tel:" + number));
        try {
            startActivity(mIntent);
        } catch (SecurityException e) {
            // Reuses the same intent, keeping its tel: data, and only switches the action.
            mIntent.setAction(Intent.ACTION_DIAL);
            startActivity(mIntent);
        }
    }
}
