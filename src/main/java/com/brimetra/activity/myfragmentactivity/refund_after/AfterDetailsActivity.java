/*
 * Loads and shows the details of one after-sales request, identified by the id extra in the
 * launching Intent, and offers a button that calls the support line. The request is sent from
 * onStart, so it repeats each time the screen becomes visible. The reply body is posted to a
 * Handler, which parses the code field and fills the views. The status field chooses which
 * sections are hidden and which status texts are shown. Replies that arrive after the activity is
 * destroyed are dropped.
 */
package com.brimetra.activity.myfragmentactivity.refund_after;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.bean.AfterDetailsBean;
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

public class AfterDetailsActivity extends BaseActivity {

    private LinearLayout after_return_iv;
    /**
     * Code parsed from the most recent reply; it is kept between replies.
     */
    private String code;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //the reply can come after the user left the screen
            if (isDestroyed()) {
                return;
            }
            String obj = (String) msg.obj;
            JSONObject jsonObject = null;
            AfterDetailsBean.DataBean data;
            Gson gson = new Gson();
            Log.e("obj1", obj);
            try {
                jsonObject = new JSONObject(obj);
                code = jsonObject.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If the reply isn't valid JSON, code keeps its previous value, which is null before
            // the first good reply, so the null-safe "0".equals check falls through to the error
            // toast.
            if ("0".equals(code)) {
                // Gson maps the whole reply, and only its data part is used to fill the screen.
                AfterDetailsBean afterDetailsBean = gson.fromJson(obj, AfterDetailsBean.class);
                data = afterDetailsBean.getData();
                setAfterData(data);
            } else {
                Toast.makeText(AfterDetailsActivity.this, "数据解析错误", Toast.LENGTH_SHORT).show();

            }
        }
    };
    @BindView(R.id.after_details_img)
    ImageView afterDetailsImg;
    @BindView(R.id.after_details_img_name)
    TextView afterDetailsImgName;
    @BindView(R.id.after_details_img_style)
    TextView afterDetailsImgStyle;
    @BindView(R.id.after_details_img_money)
    TextView afterDetailsImgMoney;
    @BindView(R.id.after_details_img_number)
    TextView afterDetailsImgNumber;
    @BindView(R.id.after_details_sign)
    TextView afterDetailsSign;
    @BindView(R.id.after_details_time)
    TextView afterDetailsTime;
    @BindView(R.id.after_details_cause)
    TextView afterDetailsCause;
    @BindView(R.id.after_details_apply_time)
    TextView afterDetailsApplyTime;
    @BindView(R.id.after_details_after_money)
    TextView afterDetailsAfterMoney;
    @BindView(R.id.after_details_style_tv)
    TextView afterDetailsStyleTv;
    @BindView(R.id.after_details_style_details_tv)
    TextView afterDetailsStyleDetailsTv;
    @BindView(R.id.after_details_ll1)
    LinearLayout afterDetailsLl1;
    @BindView(R.id.after_details_ll2)
    LinearLayout afterDetailsLl2;
    @BindView(R.id.after_details_ll3)
    LinearLayout afterDetailsLl3;
    @BindView(R.id.after_details_ll4)
    LinearLayout afterDetailsLl4;
    @BindView(R.id.tv)
    RelativeLayout tv;
    @BindView(R.id.after_details_rl_phone)
    RelativeLayout afterDetailsRlPhone;

    /**
     * Fills the views from one detail record. Status "0" (pending) and "2" (completed) hide ll2
     * and ll4, "1" (processing) hides ll2 and the tv row, and "3" (rejected) hides nothing. A
     * status outside these four changes no visibility or status text, but the product fields below
     * are still filled.
     */
    @SuppressLint("SetTextI18n")
    private void setAfterData(AfterDetailsBean.DataBean data) {
        switch (data.getStatus()) {
            case "1":
                afterDetailsLl2.setVisibility(View.GONE);
                afterDetailsStyleTv.setText("处理中");
                afterDetailsStyleDetailsTv.setText("您的售后申请平台已确认通过，请根据客服提示寄回商品");
                tv.setVisibility(View.GONE);
                break;
            case "2":
                afterDetailsLl2.setVisibility(View.GONE);
                afterDetailsLl4.setVisibility(View.GONE);
                afterDetailsStyleTv.setText("已完成");
                afterDetailsStyleDetailsTv.setText("您的售后申请已完成！");
                break;
            case "3":
                afterDetailsStyleTv.setText("已拒绝");
                afterDetailsStyleDetailsTv.setText("很抱歉您的售后申请不在服务范围内，详情请咨询平台客服！");
                break;
            case "0":
                afterDetailsLl2.setVisibility(View.GONE);
                afterDetailsLl4.setVisibility(View.GONE);
                afterDetailsStyleTv.setText("待处理");
                afterDetailsStyleDetailsTv.setText("您的售后申请已提交成功，待平台客服与您沟通确认");
                break;
        }
        // The cover field is a path relative to the image host, so it is appended to the host
        // prefix.
        Glide.with(this)
                .load("http://images.clinic-app.example/" + data.getProduct_cover())
                .into(afterDetailsImg);
        afterDetailsImgName.setText(data.getProduct_name());
        afterDetailsImgNumber.setText("x" + data.getProduct_quantity());
        afterDetailsImgMoney.setText("¥" + data.getProduct_price());
        afterDetailsImgStyle.setText("规格：" + data.getProduct_attr());
        afterDetailsSign.setText(data.getOrder_no());
        afterDetailsTime.setText(data.getCreate_time());
        afterDetailsCause.setText(data.getDescription());
        // The refund amount shown is the product price with the currency string resource in front,
        // not a separate refund figure.
        afterDetailsAfterMoney.setText(getResources().getString(R.string.rmb) + data.getProduct_price());
    }

    /**
     * No data is loaded here; views are looked up and listeners attached, and onStart makes the
     * request.
     */
    @Override
    public void init() {
        setToolBarColor();
        initView();
        // Must follow initView, since a listener is attached to after_return_iv, which initView
        // looks up.
        setOnClickListener();
    }

    /**
     * Fetches the detail for the id extra; the token is passed as its own argument to
     * postNewDataHeader rather than in the map. Non-success responses and failures are only
     * logged, so the screen keeps whatever it showed before.
     */
    private void getFavoriteListData() {
        String token = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        instance.postNewDataHeader("https://api.clinic-app.example/api/order/getOrderApplyDetail", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                Log.e("getKnowLedgeListData", "200");
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    // what is left at 0, and the Handler does not check what, so every message is
                    // treated as a detail reply.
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

    private void setOnClickListener() {
        after_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        afterDetailsRlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation dialog before dialling; cancel only closes it, call closes it and
                // then starts the call, and outside touches don't dismiss it.
                final CustomDialog customDialog = new CustomDialog(AfterDetailsActivity.this, R.style.CustomDialog);
                customDialog.setState("0");
                customDialog.setMsg("0000-12345678");
                customDialog.setNegate("取消");
                customDialog.setPositive("呼叫");
                customDialog.setOnNegateListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        callPhone();
                    }
                });
                customDialog.setCanceledOnTouchOutside(false);
                customDialog.show();
            }
        });
    }
    /**
     * ACTION_CALL places the call directly and needs the CALL_PHONE permission; without it
     * startActivity throws SecurityException, and the same Intent is resent as ACTION_DIAL, which
     * opens the dialer with the number filled in.
     */
    @SuppressLint("MissingPermission")
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "0000-12345678");
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }

    /**
     * Fetching in onStart rather than init means the details reload whenever the user returns to
     * this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getFavoriteListData();
    }

    private void initView() {
        after_return_iv = findViewById(R.id.after_return_iv);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_after_details;
    }
}
