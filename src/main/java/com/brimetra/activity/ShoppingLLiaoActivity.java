/*
 * Shows one therapy item passed in from the previous screen and places an order for it through one
 * of three payment routes: account balance with a six-digit password, Alipay, or WeChat Pay. init
 * fills the views from the "DATA" extra and the user's cached balance. onViewClicked records the
 * chosen route in payType, and the order button starts the matching network request. Each
 * request's callback posts the reply to the shared handler with a what code (1 balance, 2 Alipay,
 * 3 WeChat, 0 failure). The handler hides the loading indicator, then opens the success screen or
 * starts the payment SDK, and a completed payment closes both this screen and LLiaoDetailActivity.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.LLiaoDetailBean;
import com.brimetra.bean.LLiaoPayByYueBean;
import com.brimetra.bean.OrderInfoBean;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.DialogUtils;
import com.brimetra.common.KeyBoardView;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.PsView;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.wxpay.WXPay;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 理疗下单
 */
public class ShoppingLLiaoActivity extends BaseActivity {

    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.store_zp)
    YLCircleImageView storeZp;
    @BindView(R.id.tv_lliao_name)
    TextView tvLliaoName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.cb_wx_select)
    CheckBox cbWxSelect;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.cb_zfb_select)
    CheckBox cbZfbSelect;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.cb_ye_select)
    CheckBox cbYeSelect;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.btn_yuyue)
    Button btnYuyue;

    /**
     * The values used are 0 for Alipay, 1 for WeChat and 2 for balance, and the three payment rows
     * set them in onViewClicked.
     */
    private int payType = 2;//默认余额支付
    /**
     * Holds the digits typed on the password keypad so far. It is shared by the keypad listeners
     * in setPassword and is reset to empty after a submission or when the keypad dialog is closed.
     */
    private String ps = "";
    /**
     * Set once in init from the intent extra. The three order methods read its price and code_id
     * to build each request.
     */
    private LLiaoDetailBean.DataBean dataBean;
    /**
     * Keeps the parsed WeChat order reply from handler case 3, so the success callback in payForWX
     * can later read its order_id.
     */
    private WechatPayBean wechatPayBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_shopping_lliao;
    }

    @Override
    public void init() {
        setToolBarColor();
        // The caller must put a LLiaoDetailBean.DataBean under the key "DATA". If it is absent,
        // the store and price views keep their layout text.
        dataBean = (LLiaoDetailBean.DataBean) getIntent().getSerializableExtra("DATA");
        if (dataBean != null) {
            tvStoreName.setText(dataBean.getStore_name());
            // The image URL is a fixed host prefix followed by store_image, and the default avatar
            // drawable is shown while it loads.
            Glide.with(this).load("http://oss.images.example/" + dataBean.getStore_image())
                    .placeholder(R.drawable.touxiang_morentouxiang)
                    .into(storeZp);
            tvLliaoName.setText(dataBean.getPhysiatry_name());
            // The same price appears twice. For a physiatry_price of "98.00", tvMoney shows
            // "¥98.00" and tvPrice shows "价格：¥98.00".
            tvMoney.setText("¥" + dataBean.getPhysiatry_price());
            tvPrice.setText("价格：" + "¥" + dataBean.getPhysiatry_price());
        }
        // The balance comes from the user info cached in MyAppliction, not from a fresh request.
        tvYue.setText(MyAppliction.getInstance().GetUserInfo().getBalance());
    }

    /**
     * Clicks arrive on the row layouts, not on the checkboxes. Each row handler sets payType and
     * checks exactly one box, so the boxes always mirror the chosen route.
     */
    @OnClick({R.id.number_manager_return_iv, R.id.ll_wx, R.id.ll_zfb, R.id.ll_yue, R.id.btn_yuyue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.number_manager_return_iv:
                finish();
                break;
            case R.id.ll_wx:
                payType = 1;
                cbWxSelect.setChecked(true);
                cbZfbSelect.setChecked(false);
                cbYeSelect.setChecked(false);
                break;
            case R.id.ll_zfb:
                payType = 0;
                cbWxSelect.setChecked(false);
                cbZfbSelect.setChecked(true);
                cbYeSelect.setChecked(false);
                break;
            case R.id.ll_yue:
                payType = 2;
                cbWxSelect.setChecked(false);
                cbZfbSelect.setChecked(false);
                cbYeSelect.setChecked(true);
                break;
            case R.id.btn_yuyue:
                if (payType == 3) {
                    ToastUtils.showShort("请先选择支付方式");
                    return;
                }
                if (payType == 0) {//支付宝支付
                    createPayToAL();
                } else if (payType == 1) {//微信支付
                    createWxPay();
                } else if (payType == 2) {//余额支付
                    // Only a pay_status of exactly "1" opens the password keypad. Any other value,
                    // including null, which TextUtils.equals accepts, shows the prompt to set a
                    // password first.
                    if (TextUtils.equals("1", MyAppliction.getInstance().GetUserInfo().getPay_status())) {
                        setPassword();
                    } else {
                        setDialog();
                    }
                }
                break;
        }
    }

    /**
     * 设置支付密码
     */
    private void setDialog() {
        // Confirming opens ChangePayPasswordActivity and closes the dialog while this screen stays
        // open, so the user can come back and press the order button again.
        final CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setState("0");
        customDialog.setMsg("支付密码暂未设置，是否前往设置支付密码？");
        customDialog.setNegate("再想想");
        customDialog.setPositive("确定");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShoppingLLiaoActivity.this, ChangePayPasswordActivity.class));
                customDialog.dismiss();
            }
        });
        // With outside touches ignored, the dialog closes only through its two buttons.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * 输入支付密码
     */
    private String setPassword() {
        // Builds the keypad dialog. Typed digits accumulate in ps, and PayForYuee is called once
        // six have been entered.
        View view = getLayoutInflater().inflate(R.layout.layout_psd_keyboard, null);
        final PsView psView = (PsView) view.findViewById(R.id.ps_view);
        KeyBoardView key_board = (KeyBoardView) view.findViewById(R.id.key_board);
        ImageView diess_dialog = (ImageView) view.findViewById(R.id.diess_dialog);
        // Twelve key labels in keypad order: digits 1 to 9, an empty label, 0, then "backspace".
        key_board.setKeyBoardData(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "backspace"});
        // The view's width is still zero before layout. Waiting for the first global layout gives
        // setAdapter the measured width, and the listener removes itself so it runs only once.
        psView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                psView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                psView.setAdapter(psView.getWidth());
            }
        });
        final Dialog dialog = DialogUtils.ShowPsdDialog(this, view);
        diess_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clearing ps when the dialog closes means the next keypad opens with no digits
                // entered.
                ps = "";
            }
        });
        key_board.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View v, String num) {
                ps = ps + num;
            }

            @Override
            public void onBackSpaceClick(View v) {
                // The length check keeps substring(0, -1) from throwing on an empty string.
                if (ps.length() >= 1) {
                    ps = ps.substring(0, ps.length() - 1);
                }
            }

            @Override
            public void onTotalNum(View v) {
                // Only a length of exactly six submits. ps is passed before it is cleared, so the
                // request gets all six digits, and the refresh below then redraws the dots with a
                // count of 0.
                if (ps.length() == 6) {
                       PayForYuee(ps);
                    ps = "";
                    dialog.dismiss();
                }
                // This runs after every key press, so the number of filled dots follows the
                // current length of ps.
                psView.notifyDataSetChangedPs(ps.length());
            }
        });
        return ps;
    }

    //余额支付
    private void PayForYuee(String ps) {
        // Sends amount, payment password, user id and item code_id with the login token. The
        // loading indicator stays up until the handler receives code 1 or 0.
        showLoading();
        // ConcurrentSkipListMap keeps the keys sorted, so they iterate as amount, payPassword,
        // physiatry_id, user_id.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("amount", dataBean.getPhysiatry_price());
        map.put("payPassword", ps);
        map.put("user_id", MyAppliction.getInstance().GetUserInfo().getCode_id());
        map.put("physiatry_id", dataBean.getCode_id());
        NetUtils.getInstance().postNewDataHeader("https://api.shop-service.example/api/balance/physiatry", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Non-2xx replies post an empty message, so the handler still hides the loading
                // indicator.
                if (response.isSuccessful()) {
                    // The body is read on the network callback thread, and the Message carries the
                    // text over to the handler's thread for parsing and UI work.
                    String data = response.body().string();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = data;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("预约失败，请联系管理员！");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // Network failures toast and post an empty message so the loading is dismissed.
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    /**
     * 支付宝下单
     */
    private void createPayToAL() {
        // Builds the same request as the balance route but without a password. On success the
        // reply reaches the handler with what 2, which starts Alipay.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("amount", dataBean.getPhysiatry_price());
        map.put("user_id", MyAppliction.getInstance().GetUserInfo().getCode_id());
        map.put("physiatry_id", dataBean.getCode_id());
        NetUtils.getInstance().postNewDataHeader("https://api.shop-service.example/api/alipay/physiatry", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // A non-2xx reply posts an empty message so the handler still dismisses the
                // loading indicator.
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = data;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("预约失败，请联系管理员！");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    /**
     * 微信下单
     */
    private void createWxPay() {
        // Builds the same fields as the Alipay request, sends them to the WeChat endpoint and
        // posts the reply with what 3.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("amount", dataBean.getPhysiatry_price());
        map.put("user_id", MyAppliction.getInstance().GetUserInfo().getCode_id());
        map.put("physiatry_id", dataBean.getCode_id());
        NetUtils.getInstance().postNewDataHeader("https://api.shop-service.example/api/wxpay/physiatry", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // A non-2xx reply or a network failure sends what 0, which only hides the loading
                // indicator, and shows the same failure toast.
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = data;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("预约失败，请联系管理员！");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * handles messages on that thread's looper. dismissLoading runs first for every code,
     * including 0, which has no case of its own.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object mMsg = msg.obj;
            dismissLoading();
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(mMsg.toString());
                        // A server code of "0" means success; any other code shows the server's
                        // msg text. A missing key throws JSONException, which is only printed,
                        // after the loading indicator has already been hidden.
                        if (jsonObject.getString("code").equals("0")) {
                            LLiaoPayByYueBean mLLiaoPayByYueBean = GsonUtils.fromJson(mMsg.toString(), LLiaoPayByYueBean.class);
                            Message message = new Message();
                            message.what = 666;
                            // Sends a Message with what 666 through EventBusUtils before leaving
                            // this screen.
                            EventBusUtils.post(message);
                            Intent intent = new Intent(ShoppingLLiaoActivity.this, LLiaoPaySuccessActivity.class);
                            intent.putExtra(WebCofig.ID, mLLiaoPayByYueBean.getData().getOrder_id());
                            startActivity(intent);
                            finish();
                            // Also closes any open LLiaoDetailActivity, so neither screen of this
                            // ordering flow stays on the back stack behind the success screen.
                            ActivityUtils.finishActivity(LLiaoDetailActivity.class);
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(mMsg.toString());
                        // Unlike the balance case, a non-"0" code here is dropped without a toast.
                        if (jsonObject.getString("code").equals("0")) {
                            OrderInfoBean orderInfoBean = GsonUtils.fromJson(mMsg.toString(), OrderInfoBean.class);
                            if (orderInfoBean != null) {
                                if (orderInfoBean.getData() != null) {
                                    // Passes the server-signed orderInfo string to the Alipay
                                    // wrapper. doPay starts the payment, and the outcome returns
                                    // through one of the four callbacks.
                                    new Alipay(ShoppingLLiaoActivity.this, orderInfoBean.getData().getOrderInfo(), new Alipay.AlipayResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtils.showShort("支付成功");
                                            Intent intent = new Intent(ShoppingLLiaoActivity.this, LLiaoPaySuccessActivity.class);
                                            // The success screen receives the order_id from the
                                            // order reply, which the callback reads from the
                                            // captured orderInfoBean.
                                            intent.putExtra(WebCofig.ID, orderInfoBean.getData().getOrder_id());
                                            startActivity(intent);
                                            finish();
                                            ActivityUtils.finishActivity(LLiaoDetailActivity.class);
                                        }

                                        @Override
                                        public void onDealing() {
                                            ToastUtils.showShort("支付处理中...");
                                        }

                                        @Override
                                        public void onError(int error_code) {
                                            // Codes 1 to 3 get specific messages, and any other
                                            // code falls through to a generic error toast.
                                            switch (error_code) {
                                                case 1:
                                                    ToastUtils.showShort("支付失败:支付结果解析错误!");
                                                    break;
                                                case 2:
                                                    ToastUtils.showShort("支付错误:支付码支付失败!");
                                                    break;
                                                case 3:
                                                    ToastUtils.showShort("支付失败:网络连接错误!");
                                                    break;
                                                default:
                                                    ToastUtils.showShort("支付错误!");
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            ToastUtils.showShort("支付取消！");
                                        }
                                    }).doPay();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(mMsg.toString());
                        // The bean is stored in wechatPayBean before payForWX runs, because
                        // payForWX's success callback reads the order id from it.
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            wechatPayBean = GsonUtils.fromJson(mMsg.toString(), WechatPayBean.class);
                            if (!TextUtils.isEmpty(GsonUtils.toJson(wechatPayBean.getData()))) {
                                // The raw "data" JSON text, not the parsed bean, is handed on for
                                // payment, together with the appid from that same reply.
                                payForWX(jsonObject.getString("data"), wechatPayBean.getData().getAppid());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void payForWX(String message, String appid) {
        // The appid comes from this order's reply, so each payment initialises WXPay with the
        // appid the server returned.
        WXPay.init(MyAppliction.getContext(), appid);//要在支付前调用
        WXPay.getInstance().doPay(message, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                // wechatPayBean was set in handler case 3 before this payment started. The success
                // screen gets its order_id, and both order screens close.
                if (wechatPayBean != null){
                    Intent intent = new Intent(ShoppingLLiaoActivity.this, LLiaoPaySuccessActivity.class);
                    intent.putExtra(WebCofig.ID, wechatPayBean.getData().getOrder_id());
                    startActivity(intent);
                    finish();
                    ActivityUtils.finishActivity(LLiaoDetailActivity.class);
                }
            }

            @Override
            public void onError(int error_code) {
                // Only codes 1 to 3 show a message; any other error code ends without feedback.
                switch (error_code) {
                    case 1:
                        ToastUtils.showLong("未安装微信或微信版本过低");
                        break;
                    case 2:
                        ToastUtils.showLong("参数错误");
                        break;
                    case 3:
                        ToastUtils.showLong("支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showLong("支付取消");
            }
        });
    }
}
