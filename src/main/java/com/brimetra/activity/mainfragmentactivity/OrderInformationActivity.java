/*
 * Shows the details of one booking order and lets the user dial the store. Each time the screen
 * starts, getFamousMedicalData posts the order id from the launching intent's "code_id" extra
 * through NetUtils. A successful HTTP response body is passed to the handler on the main thread.
 * The handler checks the JSON "code" field and, when it is "0", parses the whole body with Gson
 * into a BookingDetailsBean. setData then fills the views and stores the store phone that the call
 * dialog later uses.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.bean.BookingDetailsBean;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInformationActivity extends AppCompatActivity {

    /**
     * Holds the "code" value of the most recently parsed response; only "0" leads to filling the
     * views.
     */
    private String code;
    /**
     * Store phone from the last loaded order, set only when the response has a non-empty number;
     * read by the call dialog both as its message and to build the dial URI.
     */
    private String store_phone;


    @BindView(R.id.order_im_return_iv)
    ImageView orderImReturnIv;
    @BindView(R.id.order_im_title_name)
    TextView orderImTitleName;
    @BindView(R.id.order_im_address)
    TextView orderImAddress;
    @BindView(R.id.order_im_physician_name)
    TextView orderImPhysicianName;
    @BindView(R.id.order_im_time)
    TextView orderImTime;
    @BindView(R.id.order_im_state)
    TextView orderImState;
    @BindView(R.id.order_im_name)
    TextView orderImName;
    @BindView(R.id.order_im_style)
    TextView orderImStyle;
    @BindView(R.id.order_im_money)
    TextView orderImMoney;
    @BindView(R.id.order_im_type)
    TextView orderImType;
    @BindView(R.id.order_im_address_name)
    TextView orderImAddressName;
    @BindView(R.id.tv_yuyuema)
    TextView tvYuyuema;
    @BindView(R.id.iv_call_phone)
    ImageView iv_call_phone;
    @BindView(R.id.iv_cancle)
    ImageView ivCancle;
    @BindView(R.id.expire_time)
    TextView expireTime;

    /**
     * Created on the activity's main thread, so handleMessage runs there and may touch views;
     * msg.obj carries the raw response body string.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            Gson gson = new Gson();

            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws JSONException when "code" is missing or the body is not JSON;
                // that is caught here, and code keeps its earlier value.
                code = jsonObject.getString("code");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Calling equals on the literal means a null code simply takes the failure branch and
            // shows a toast.
            if ("0".equals(code)) {
                BookingDetailsBean bookingDetailsBean = gson.fromJson(result, BookingDetailsBean.class);

                setData(bookingDetailsBean);

            } else {
                ToastUtils.showShort("获取信息失败");
            }
        }
    };

    /**
     * Maps the bean's data onto the bound views, turning the pay_type and status string codes into
     * fixed display labels.
     */
    private void setData(BookingDetailsBean bookingDetailsBean) {
        orderImAddressName.setText(bookingDetailsBean.getData().getStore_name());
        orderImAddress.setText(bookingDetailsBean.getData().getAddress());
        orderImPhysicianName.setText(bookingDetailsBean.getData().getDoctor_name());
        orderImTime.setText(bookingDetailsBean.getData().getSee_doctor_time());
        expireTime.setText(bookingDetailsBean.getData().getExpire_time());
        String pay_type = bookingDetailsBean.getData().getPay_type();
        // For example, pay_type "0" and "1" get their own labels, while any other value, such as
        // "2", falls through to the balance label.
        if (pay_type.equals("0")) {
            orderImStyle.setText("支付宝");
        } else if (pay_type.equals("1")) {
            orderImStyle.setText("微信");
        } else {
            orderImStyle.setText("余额");
        }
        orderImState.setText(bookingDetailsBean.getData().getProject());
        orderImName.setText(bookingDetailsBean.getData().getPatient_name());
        // The amount is shown after the currency symbol string resource, so an order_amount of
        // "50" displays as that symbol followed by 50.
        orderImMoney.setText(getResources().getString(R.string.rmb) + bookingDetailsBean.getData().getOrder_amount());


        // Status codes not listed below, such as "2" or "5", reach the final else and leave the
        // state text empty.
        String status = bookingDetailsBean.getData().getStatus();
        if (status.equals("0")) {
            orderImType.setText("未付款");

        } else if (status.equals("1")) {
            orderImType.setText("待就诊");
        } else if (status.equals("3")) {
            orderImType.setText("待评价");
        } else if (status.equals("4")) {
            orderImType.setText("已完成");
        } else if (status.equals("6")) {
            orderImType.setText("支付失败");
        } else if (status.equals("7")) {
            orderImType.setText("退款中");
        } else if (status.equals("8")) {
            orderImType.setText("已退款");
        } else if (status.equals("9")) {
            // A cancelled order also shows the cancel marker image and greys out the verification
            // code.
            orderImType.setText("已取消");
            ivCancle.setVisibility(View.VISIBLE);
            tvYuyuema.setTextColor(Color.parseColor("#999999"));
        } else {
            orderImType.setText("");
        }
        tvYuyuema.setText(bookingDetailsBean.getData().getVerification_code());
        // The phone icon is shown only when a number exists, and that number is saved for
        // onViewClicked.
        if (!TextUtils.isEmpty(bookingDetailsBean.getData().getStore_phone())) {
            store_phone = bookingDetailsBean.getData().getStore_phone();
            iv_call_phone.setVisibility(View.VISIBLE);

        } else {
            iv_call_phone.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent with dark icons and hides the action bar.
        setToolBarColor();
        setContentView(R.layout.activity_order_information);
        // Binding must come after setContentView so the @BindView fields find their views and the
        // @OnClick handler is attached.
        ButterKnife.bind(this);

        getIntentCodeId();

        setOnClickListener();

    }

    private void setOnClickListener() {

        orderImReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Returns the order id from the "code_id" extra, or null when the intent lacks it.
     */
    private String getIntentCodeId() {
        Intent intent = getIntent();
        String code_id = intent.getStringExtra("code_id");
        return code_id;
    }

    private void getFamousMedicalData() {
        // Builds the single "id" parameter and posts it asynchronously. The callback does not run
        // on the main thread, so the body is forwarded through the handler instead of updating
        // views directly.
        Map<String, String> upDataMap = new ConcurrentSkipListMap<>();
        upDataMap.put("id", getIntentCodeId());
        NetUtils.getInstance().postDataAsynToNet("https://api.clinic-app.example/api/physiatry/order/getPhysiatryById", upDataMap, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Non-successful HTTP responses send nothing, so the views keep whatever they last
                // showed.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read fully into a string here, on the callback thread, before
                    // the message is queued.
                    message.obj = response.body().string();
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
        // Fetching in onStart reloads the order each time the activity becomes visible again, not
        // only on first creation.
        getFamousMedicalData();
    }


    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }


    /**
     * Opens a dialog showing the saved store phone. Its positive button starts ACTION_DIAL with a
     * "tel:" URI, which opens the dialer with the number filled in rather than placing the call.
     */
    @OnClick(R.id.iv_call_phone)
    public void onViewClicked() {

        UIAlertDialog alertDialog = new UIAlertDialog.DividerIOSBuilder(this)
                .setTitle("联系电话")
                .setTitleTextSize(20)
                .setTitleTextGravity(Gravity.CENTER)
                .setTitleTextFakeBoldEnable(true)
                .setTitleTextColor(Color.parseColor("#333333"))
                .setTitleTextSize(20)
                .setTitleTextGravity(Gravity.CENTER)
                .setTitleTextFakeBoldEnable(true)
                .setTitleTextColor(Color.parseColor("#333333"))
                .setMessage(store_phone)
                .setMessageTextSize(20)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + store_phone);
                        intent.setData(data);
                        startActivity(intent);

                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#c79e6e"))
                .setCancelable(true)
                .create();
        // Darkens the screen behind the dialog to 60 percent dim.
        alertDialog.setDimAmount(0.6f);
        alertDialog.show();

    }
}
