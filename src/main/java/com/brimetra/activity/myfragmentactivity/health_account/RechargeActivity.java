/*
 * Lets the user type a recharge amount, pick one of two payment channels with a pair of check
 * boxes, and pay. Submitting posts the amount and the session token to a recharge endpoint. The
 * network callback sends the raw response body to a main-thread Handler, tagged 1 for the WX path
 * or 2 for the Alipay path. The Handler checks the response code and hands the order data to WXPay
 * or Alipay, whose callbacks only show toasts. The amount that is sent is read back from the label
 * that mirrors the input field.
 */
package com.brimetra.activity.myfragmentactivity.health_account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.alpay.Alipay;
import com.brimetra.bean.OrderRechargeBean;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.utils.DoubleUtils;
import com.brimetra.wxpay.WXPay;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends AppCompatActivity {

    @BindView(R.id.my_recharge_return_iv)
    LinearLayout myRechargeReturnIv;
    @BindView(R.id.recharge_et)
    EditText rechargeEt;
    @BindView(R.id.recharge_cb_wx)
    CheckBox rechargeCbWx;
    @BindView(R.id.recharge_cb_zfb)
    CheckBox rechargeCbZfb;
    @BindView(R.id.recharge_bt)
    Button rechargeBt;
    @BindView(R.id.recharge_text)
    TextView rechargeText;
    @BindView(R.id.recharge_delete_iv)
    ImageView rechargeDeleteIv;

    private LinearLayout my_recharge_return_iv;
    private OrderRechargeBean orderInfoBean;
    /**
     * Response code of the last handled order response; both Handler cases write to this one
     * field.
     */
    private String code;
    /**
     * Spinner created in onCreate; it is shown when a WX order request starts and dismissed in
     * case 1 only when the order data serializes to non-empty JSON.
     */
    private KProgressHUD kud;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String values = (String) msg.obj;
            Gson gson = new Gson();
            // what 1 carries the WX order response from createWxPay and 2 the Alipay order
            // response from postRechargeInfo; any other value is ignored.
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(values);
                        code = jsonObject.getString("code");
                        // "0" means the order was created; any other code only shows a failure
                        // toast.
                        if (code.equals("0")) {
                            WechatPayBean wechatPayBean= GsonUtils.fromJson(values,WechatPayBean.class);
                            // The data object is serialized back to JSON because WXPay.doPay takes
                            // it as a string; the app id for WXPay.init comes from the same
                            // object.
                            if (!TextUtils.isEmpty(GsonUtils.toJson(wechatPayBean.getData()))) {
                                kud.dismiss();
                                payForWX(GsonUtils.toJson(wechatPayBean.getData()),wechatPayBean.getData().getAppid());
                            }
                        } else {
                            ToastUtils.showShort("订单创建失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(values);
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The constant comes first so the comparison does not throw when code is null.
                    if ("0".equals(code)) {
                        // Parsed with a plain Gson instance; setFavoriteListData reads
                        // data.order_info from the result.
                        orderInfoBean = gson.fromJson(values, OrderRechargeBean.class);
                        setFavoriteListData(orderInfoBean);
                    } else {
                        ToastUtils.showShort("订单生成错误");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void payForWX(String wechatPayBean,String appId) {
        // init runs before getInstance so the instance is set up with this order's app id, using
        // the application context rather than the activity.
        WXPay.init(MyAppliction.getContext(),appId);
        WXPay.getInstance().doPay(wechatPayBean, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showLong("支付成功");
            }

            @Override
            public void onError(int error_code) {
                // Codes 1, 2 and 3 each get their own toast; any other code shows nothing.
                switch (error_code) {
                    case 1:
                        ToastUtils.showLong("未安装微信或微信版本过低");
                        break;
                    case 2:
                        ToastUtils.showLong("参数错误");
                        break;
                    case 3:
                        ToastUtils.showLong("支付失败" + error_code);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showLong("支付取消");
            }
        });
    }

    private void setFavoriteListData(final OrderRechargeBean orderRechargeBean) {
        // Passes only the order_info string from the response data to Alipay and starts payment at
        // once with doPay; each callback just shows a short toast.
        new Alipay(this, orderRechargeBean.getData().getOrder_info(), new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showShort("支付成功");
            }

            @Override
            public void onDealing() {
                ToastUtils.showShort("支付中..");
            }

            @Override
            public void onError(int error_code) {
                ToastUtils.showShort("支付失败");
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort("支付取消");
            }
        }).doPay();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; it hides the support action bar and sets a translucent,
        // dark-theme status bar.
        setToolBarColor();
        setContentView(R.layout.activity_recharge);
        // Binding needs the inflated layout, so it follows setContentView; initView and
        // setOnClickListener then use the bound fields.
        ButterKnife.bind(this);
        // initView must run before setOnClickListener, which attaches a listener to
        // my_recharge_return_iv, the view that initView looks up.
        initView();
        setOnClickListener();
        // Created last; it is used only on the pay button's click path.
        kud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);

    }

    private void setOnClickListener() {
        my_recharge_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rechargeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = rechargeEt.getText().toString();
                rechargeText.setText(getResources().getString(R.string.rmb) + "" + money);

            }
        });
        rechargeCbWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rechargeCbWx.isChecked()) {
                    rechargeCbZfb.setChecked(false);
                } else {
                    rechargeCbZfb.setChecked(true);
                }

            }

        });
        rechargeCbZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rechargeCbZfb.isChecked()) {
                    rechargeCbWx.setChecked(false);
                } else {
                    rechargeCbWx.setChecked(true);
                }

            }
        });

        rechargeDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeEt.setText("");

            }
        });

        rechargeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input stops here with a toast. Otherwise the Alipay box wins if both are
                // checked, and nothing is sent if neither is.
                if (TextUtils.isEmpty(rechargeEt.getText().toString())) {
                    ToastUtils.showShort("请输入金额");
                } else if (rechargeCbZfb.isChecked()) {
                    goRecharge();
                }else if (rechargeCbWx.isChecked()) {
                    createWxPay();
                }
            }
        });
    }

    private void createWxPay() {
        kud.show();
        String authorization = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();
        // A skip-list map keeps entries sorted by key, so the parameters iterate as amount,
        // price_id, type.
        Map<String, String> map = new ConcurrentSkipListMap();
        // Strips the rmb prefix that afterTextChanged added. For example, typing 12.5 sets the
        // label to the rmb string followed by 12.5, and amount becomes "12.5".
        map.put("amount",rechargeText.getText().toString().replace(getResources().getString(R.string.rmb), ""));
        map.put("price_id","");
        map.put("type","1");

        netUtils.postNewDataHeader("https://api.medicine.example/api/wxpay/member_recharge", authorization, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Runs off the main thread; the one-shot body is read here into a String, and the
                // Handler parses it on the UI thread.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // A network failure only writes a log entry.
                Log.e("getKnowLedgeListData", "404");
            }
        });
    }

    /**
     * Entry point for the Alipay path; it only delegates to postRechargeInfo.
     */
    private void goRecharge() {
        postRechargeInfo();
    }

    private void postRechargeInfo() {
        String authorization = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap();
        // Uses the same amount extraction as createWxPay; this request sends no price_id.
        map.put("amount",rechargeText.getText().toString().replace(getResources().getString(R.string.rmb), ""));
        map.put("type","1");

        netUtils.postNewDataHeader("https://api.medicine.example/api/alipay/member_recharge", authorization, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    // what 2 routes the body to the Alipay branch of the Handler.
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    // A non-2xx reply is only logged, and no message reaches the Handler.
                    Log.e("getKnowLedgeListData", "400");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                Log.e("getKnowLedgeListData", "404");
            }
        });

    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    private void initView() {

        // Looks up the same view that is bound to myRechargeReturnIv; the return-button listener
        // is attached to this reference.
        my_recharge_return_iv = (LinearLayout) findViewById(R.id.my_recharge_return_iv);
        //数字键盘，可输入小数
        rechargeEt.setInputType(8194);
        DoubleUtils.showSoftInput(rechargeEt);
    }
}
