/*
 * Shows one product order's details, loaded by the order number passed in the launching intent,
 * and offers the actions that fit the order's status: pay, cancel, change address, confirm receipt
 * with a six-digit password, track shipping, review, request after-sales, delete, or phone
 * customer service. Each network call posts its reply body to the shared handler under a message
 * code (1 detail, 2 receipt, 3 Alipay order, 4 balance payment, 5 cancel, 6 delete, 7 address
 * change, 8 WeChat order, 0 failure). The handler dismisses the progress HUD and acts on the reply
 * JSON on the main thread. The detail is reloaded in onStart and after each successful payment,
 * cancel or receipt. Each reload calls setData, which rebinds the buttons and text from the
 * status, so the progress HUD and bound views from onCreate must exist before any reply arrives.
 */
package com.brimetra.activity.myfragmentactivity.my_list_date;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.LogisticsInformationActivity;
import com.brimetra.activity.ShopEvaluationActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.adapter.OrderShopAdapter;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.AddressManagerBean;
import com.brimetra.bean.OrderDetailNextBean;
import com.brimetra.bean.ProductOrderInfo;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.DialogUtils;
import com.brimetra.common.KeyBoardView;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.PsView;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.utils.DoubleUtils;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.utils.PayDialog;
import com.brimetra.wxpay.WXPay;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品订单详情
 */
public class OrderDetailNextActivity extends AppCompatActivity {

    /**
     * The views below are injected by ButterKnife.bind in onCreate. They are null until
     * setContentView and bind have run, so no listener or setter may touch them earlier.
     */
    @BindView(R.id.order_details_next_return_iv) LinearLayout orderDetailsNextReturnIv;
    @BindView(R.id.order_details_next_d_state) TextView orderDetailsNextDState;
    @BindView(R.id.order_details_next_bt) Button orderDetailsNextBt;
    @BindView(R.id.order_details_next_name) TextView orderDetailsNextName;
    @BindView(R.id.order_details_next_number) TextView orderDetailsNextNumber;
    @BindView(R.id.order_details_next_address) TextView orderDetailsNextAddress;
    @BindView(R.id.order_details_next_true_tv) TextView orderDetailsNextTrueTv;
    @BindView(R.id.recycle) RecyclerView recycle;
    /**
     * Progress HUD created in onCreate. Most requests show it, and every handled message code
     * dismisses it, including 0 for network failure.
     */
    public KProgressHUD kud;
    @BindView(R.id.order_details_next_bianhao) TextView orderDetailsNextBianhao;
    @BindView(R.id.order_details_next_time) TextView orderDetailsNextTime;
    @BindView(R.id.order_details_next_lang) TextView orderDetailsNextLang;
    @BindView(R.id.order_details_next_all_money) TextView orderDetailsNextAllMoney;
    @BindView(R.id.im_more_address) ImageView im_more_address; //更多地址箭头
    @BindView(R.id.rl_address) RelativeLayout rl_address;
    @BindView(R.id.order_details_next_money) TextView orderDetailsNextMoney;
    @BindView(R.id.btn_cancle) Button btnCancle;
    @BindView(R.id.order_address_hhh) ImageView orderAddressHhh;
    /**
     * Optional "id" extra from the launching intent. The detail request sends it, or an empty
     * string when it is missing or empty.
     */
    private String id;
    /**
     * The password dialog built by setPassword, kept in a field so the close button and the
     * keyboard callback can dismiss it.
     */
    private Dialog dialog;
    /**
     * Address chosen in AddressManagerActivity. It is held until the change-address reply arrives,
     * so the handler shows it only after the server answers with code "0".
     */
    private AddressManagerBean.DataBean.ListBean addressBean;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 carries the order-detail JSON, parsed with Gson into OrderDetailNextBean.
            if (msg.what == 1) {
                kud.dismiss();
                String obj = (String) msg.obj;
                Log.e("obj1", obj);
                Gson gson = new Gson();
                OrderDetailNextBean bean = gson.fromJson(obj, OrderDetailNextBean.class);
                //a refusal (no data): its message is shown and the order on screen stays
                if (bean.getData() == null) {
                    try {
                        ToastUtils.showShort(new JSONObject(obj).getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Stored in the field so the listeners set in setData (logistics, evaluation,
                // payment) read the latest detail when clicked, not the detail from when they were
                // bound.
                orderDetailsBean = bean;

                setData(orderDetailsBean);

            } else if (msg.what == 2) {
                kud.dismiss();
                try {
                    Object obj = msg.obj;
                    JSONObject object = new JSONObject(obj.toString());
                    if(TextUtils.equals("0",object.getString("code"))){
                        ToastUtils.showShort("收货成功！");
                        getFavoriteListData();
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // This starts a new if chain instead of continuing with else if. Each message carries
            // a single code, so at most one branch across both chains runs for a message.
            if (msg.what == 3) {
                kud.dismiss();
                try {
                    Object obj = msg.obj;
                    JSONObject object = new JSONObject(obj.toString());
                    if (object.getString("code").equals("0")) {
                        //支付宝支付
                        ProductOrderInfo productOrderInfo = GsonUtils.fromJson(obj.toString(), ProductOrderInfo.class);
                        if (productOrderInfo != null) {
                            if (productOrderInfo.getData() != null) {
                                // Payment success reloads the detail so the status moves past
                                // unpaid. "Dealing" only toasts, and cancel does nothing.
                                new Alipay(getActivity(), productOrderInfo.getData().getOrderInfo(), new Alipay.AlipayResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showShort("支付成功");
                                        getFavoriteListData();
                                    }

                                    @Override
                                    public void onDealing() {
                                        ToastUtils.showShort("支付处理中...");
                                    }

                                    @Override
                                    public void onError(int error_code) {
                                        // Error codes 1 to 3 map to specific messages, and any
                                        // other code shows the generic payment error.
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

                                    }
                                }).doPay();
                            }
                        }
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                kud.dismiss();
                try {
                    Object obj = msg.obj;
                    JSONObject object = new JSONObject(obj.toString());
                    if (object.getString("code").equals("0")) {
                        //余额支付
                        Message msg1 = new Message();
                        msg1.what = 666;
                        EventBusUtils.post(msg1);
                        ToastUtils.showShort("支付成功!");
                        getFavoriteListData();
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (msg.what ==5){
                kud.dismiss();
                try {
                    Object obj = msg.obj;
                    JSONObject object = new JSONObject(obj.toString());
                    if (TextUtils.equals("0",object.getString("code"))){
                        ToastUtils.showShort("取消成功!");
                        getFavoriteListData();
                    }
                }catch (Exception e){

                }
            }else if (msg.what == 6){
                kud.dismiss();
                try {
                    Object obj = msg.obj;
                    JSONObject object = new JSONObject(obj.toString());
                    if (TextUtils.equals("0",object.getString("code"))){
                        finish();
                    }
                }catch (Exception e){

                }
            }else if (msg.what==7){ //更改地址成功
                kud.dismiss();

                try {
                    Object obj = msg.obj;
                    JSONObject object = new JSONObject(obj.toString());
                    if (TextUtils.equals("0",object.getString("code"))){
                        if (addressBean!=null){
                            orderDetailsNextName.setText(addressBean.getReceive_name());
                            String receive_number = addressBean.getReceive_number();
                            orderDetailsNextNumber.setText(receive_number);
                            orderDetailsNextAddress.setText(addressBean.getProvince() +addressBean.getCity()+addressBean.getRegion()+addressBean.getDetail_address());
                        }
                    }
                }catch (Exception e){

                }
            }else if (msg.what==8){
                kud.dismiss();
                try {
                    Object obj = msg.obj;
                    JSONObject object = new JSONObject(obj.toString());
                    if (TextUtils.equals("0",object.getString("code"))){
                        //微信支付
                        WechatPayBean wechatPayBean = GsonUtils.fromJson(obj.toString(), WechatPayBean.class);
                        if (!TextUtils.isEmpty(GsonUtils.toJson(wechatPayBean.getData()))){
                            payForWX(object.getString("data"),wechatPayBean.getData().getAppid());
                        }
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 0) { //请求失败
                kud.dismiss();
            }
        }
    };
    /**
     * Latest detail from the server. It is null until the first successful detail reply, and the
     * payment listener that reads it is bound only in setData after that reply.
     */
    private OrderDetailNextBean orderDetailsBean;
    /**
     * Digits typed on the password keyboard. It is reset when the dialog is closed and right after
     * six digits are submitted.
     */
    private String ps="";

    /**
     * 调用微信下单
     * @param orderInfo
     */
    private void payForWX(String orderInfo,String wxappid) {
        // WXPay is initialised with the appid from each order reply before paying. Success reloads
        // the detail, cancel toasts, error codes 1 to 3 toast their messages, and any other error
        // code shows nothing.
        WXPay.init(MyAppliction.getContext(),wxappid);
        //orderInfo 支付参数
        WXPay.getInstance().doPay(orderInfo, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showLong("支付成功");
                getFavoriteListData();
            }

            @Override
            public void onError(int error_code) {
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

    /**
     * The status string chooses the state label, what the two buttons show and do, and whether the
     * address row opens the address picker. A status outside "0" to "6" changes none of these, but
     * the fields after the chain are still filled in.
     */
    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void setData(OrderDetailNextBean orderDetailsBean) {
        String status = orderDetailsBean.getData().getStatus();
        // Unpaid ("0") is the only state that can pay, cancel, or change the delivery address. The
        // address row starts AddressManagerActivity with TAG true and request code 100, and
        // onActivityResult handles the reply.
        if (status.equals("0")) {
            orderDetailsNextDState.setText("买家待付款");
            orderDetailsNextBt.setVisibility(View.VISIBLE);
            orderDetailsNextBt.setText("点击付款");
            orderDetailsNextBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendPayToNet();
                }
            });
            btnCancle.setVisibility(View.VISIBLE);
            btnCancle.setBackgroundResource(R.drawable.button_quxiaodingdan);
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCancleToNet();
                }
            });
            im_more_address.setVisibility(View.VISIBLE);
            rl_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),AddressManagerActivity.class);
                    intent.putExtra("TAG",true);
                    startActivityForResult(intent,100);
                }
            });
        } else if (status.equals("1")) {
            orderDetailsNextDState.setText("等待发货");
            btnCancle.setVisibility(View.GONE);
            orderDetailsNextBt.setVisibility(View.VISIBLE);
            orderDetailsNextBt.setText("联系客服");
            setOnClickListener();
            im_more_address.setVisibility(View.GONE);
            rl_address.setOnClickListener(null);
        } else if (status.equals("2")) {
            orderDetailsNextDState.setText("订单已发货");
            orderDetailsNextBt.setVisibility(View.VISIBLE);
            orderDetailsNextBt.setText("确认收货");
            orderDetailsNextBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPassword();
                }
            });
            im_more_address.setVisibility(View.GONE);
            rl_address.setOnClickListener(null);
            btnCancle.setVisibility(View.VISIBLE);
            btnCancle.setBackgroundResource(R.mipmap.button_chaxunwuliu);
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailNextActivity.this, LogisticsInformationActivity.class);
                    intent.putExtra("order_sn", OrderDetailNextActivity.this.orderDetailsBean.getData().getOrder_sn());
                    intent.putExtra("delivery_sn", OrderDetailNextActivity.this.orderDetailsBean.getData().getDelivery_sn());
                    intent.putExtra("delivery_company", OrderDetailNextActivity.this.orderDetailsBean.getData().getDelivery_company());
                    startActivity(intent);
                }
            });
        } else if (status.equals("3")) {
            orderDetailsNextDState.setText("订单待评价");
            orderDetailsNextBt.setVisibility(View.VISIBLE);
            orderDetailsNextBt.setText("立即评价");
            orderDetailsNextBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailNextActivity.this, ShopEvaluationActivity.class);
                    intent.putExtra("TAG",true);
                    intent.putExtra("DATA", OrderDetailNextActivity.this.orderDetailsBean);
                    startActivity(intent);
                }
            });
            im_more_address.setVisibility(View.GONE);
            rl_address.setOnClickListener(null);
        } else if (status.equals("4")) {
            orderDetailsNextDState.setText("订单已完成");
            orderDetailsNextBt.setVisibility(View.VISIBLE);
            orderDetailsNextBt.setText("联系客服");
            setOnClickListener();
            btnCancle.setVisibility(View.VISIBLE);
            btnCancle.setBackgroundResource(R.mipmap.icon_shenqingshouhou);
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(OrderDetailNextActivity.this, WebActivity.class);
                    intent.putExtra("TAG", WebCofig.SHOP_SQSH);
                    intent.putExtra(WebCofig.ID,id);
                    intent.putExtra("order_sn", getIntentData());
                    startActivity(intent);
                }
            });
            im_more_address.setVisibility(View.GONE);
            rl_address.setOnClickListener(null);
        } else if (status.equals("5")) {
            orderDetailsNextDState.setText("订单已关闭");
            orderDetailsNextBt.setVisibility(View.GONE);
            btnCancle.setVisibility(View.VISIBLE);
            btnCancle.setBackgroundResource(R.drawable.button_shanchudingdan);
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendDeleteToNet();
                }
            });
            im_more_address.setVisibility(View.GONE);
            rl_address.setOnClickListener(null);
        } else if (status.equals("6")) {
            orderDetailsNextDState.setText("无效订单");
            btnCancle.setVisibility(View.GONE);
            orderDetailsNextBt.setVisibility(View.GONE);
            im_more_address.setVisibility(View.GONE);
            rl_address.setOnClickListener(null);
        }

        // A new layout manager and adapter are set on every call, so each reload rebuilds the
        // goods list from the new data.
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(new OrderShopAdapter(orderDetailsBean.getData().getGoodsList(), this));
        orderDetailsNextAddress.setText(orderDetailsBean.getData().getReceiver_province() + orderDetailsBean.getData().getReceiver_city() + orderDetailsBean.getData().getReceiver_region() + orderDetailsBean.getData().getReceiver_detail_address());
        orderDetailsNextName.setText(orderDetailsBean.getData().getReceiver_name());
        String receiver_phone = orderDetailsBean.getData().getReceiver_phone();
        orderDetailsNextNumber.setText(receiver_phone);
        orderDetailsNextBianhao.setText("订单编号：" + orderDetailsBean.getData().getOrder_sn());
        orderDetailsNextTime.setText("下单时间：" + orderDetailsBean.getData().getCreate_time());
        orderDetailsNextAllMoney.setText("¥" + orderDetailsBean.getData().getTotal_amount());
        orderDetailsNextMoney.setText("¥" + orderDetailsBean.getData().getFreight_amount());
        // Both amount strings must parse as numbers, otherwise Double.parseDouble throws. For
        // example, total "99.9" plus freight "10" gives 109.9, formatted by DoubleUtils for the
        // amount line.
        Double aDouble = Double.parseDouble(orderDetailsBean.getData().getTotal_amount());
        Double aDouble2 =Double.parseDouble(orderDetailsBean.getData().getFreight_amount());
        Double aDouble3 = aDouble+aDouble2;
        orderDetailsNextTrueTv.setText("¥" + DoubleUtils.doubleToString(aDouble3));
        String note = orderDetailsBean.getData().getNote();
        // An empty or null note leaves the note view with whatever text it already had.
        if (!TextUtils.isEmpty(note)){
            orderDetailsNextLang.setText(note);
        }
    }

    /**
     * 删除订单
     */
    private void sendDeleteToNet() {
        // Runs only after the user taps confirm. The request sends the token in the header and the
        // order number from the intent, and the reply comes back as code 6.
        showUIAlertDialog("确定要删除此订单吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                kud.show();
                String token = MyAppliction.getInstance().getToken();
                NetUtils netUtils = NetUtils.getInstance();
                Map<String, String> params = new ConcurrentSkipListMap<>();
                params.put("order_sn",getIntentData());
                netUtils.postNewDataHeader("https://api.shop.example/api/product/deleteProductOrder", token, params, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        // Only HTTP success reaches the handler with the reply; a network failure
                        // sends what 0, which closes the progress HUD.
                        if (response.isSuccessful()) {
                            Message msg = handler.obtainMessage();
                            msg.obj = response.body().string();
                            msg.what = 6;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        handler.sendEmptyMessage(0);
                        ToastUtils.showShort("网络错误,请稍后重试!");
                    }
                });
            }
        });
    }

    /**
     * 取消订单
     */
    private void sendCancleToNet() {
        // Cancels after confirmation in the same way as delete, with the reply handled as code 5.
        showUIAlertDialog("确定要取消此订单吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                kud.show();
                String token = MyAppliction.getInstance().getToken();
                NetUtils netUtils = NetUtils.getInstance();
                Map<String, String> params = new ConcurrentSkipListMap<>();
                params.put("order_sn",getIntentData());
                netUtils.postNewDataHeader("https://api.shop.example/api/product/cancelProductOrder", token, params, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        // Only an HTTP success forwards the body; a network failure sends code 0
                        // and toasts.
                        if (response.isSuccessful()) {
                            Message msg = handler.obtainMessage();
                            msg.obj = response.body().string();
                            msg.what = 5;
                            handler.sendMessage(msg);
                        }
                    }
                    @Override
                    public void failed(Call call, IOException e) {
                        handler.sendEmptyMessage(0);
                        ToastUtils.showShort("网络错误,请稍后重试!");
                    }
                });
            }
        });
    }

    /**
     * 付款
     */
    private void sendPayToNet() {
        Double aDouble = Double.parseDouble(orderDetailsBean.getData().getTotal_amount());
        Double aDouble2=Double.parseDouble(orderDetailsBean.getData().getFreight_amount());
        // The same total plus freight sum, to two places as the display shows it, is sent to
        // every payment channel, for example 108.5 becomes "108.50".
        final Double aDouble3 = aDouble+aDouble2;
        final String amount = DoubleUtils.doubleToString(aDouble3);
        // The dialog shows the currency symbol from resources followed by that sum.
        final String value =  getResources().getString(R.string.rmb)+amount;
        // PayDialog offers three channels: Alipay, balance and WeChat. Each receives the same
        // formatted amount and the order number from the latest detail, with an empty note.
        new PayDialog().showPayDialog(value, this, new PayDialog.PayListener() {
            @Override
            public void OnAlPayInterFace() {
                //阿里支付
                createPayToAL(amount,orderDetailsBean.getData().getOrder_sn(),"");
            }

            @Override
            public void YupayLintener(String password) {
                PayForYuee(password,amount,orderDetailsBean.getData().getOrder_sn(),"");
            }

            @Override
            public void WxpayLintener() {
                //微信支付
                createWxPay(amount,orderDetailsBean.getData().getOrder_sn(),"");
            }
        });
    }


    /**
     * Requests a WeChat payment order. The token goes as a form parameter, and the reply is
     * handled as code 8, which starts the SDK payment.
     */
    private void createWxPay(String amount, String order_sn, String note) {
        kud.show();
        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("token", MyAppliction.getInstance().getToken());
        params.put("amount",amount);
        params.put("order_sn",order_sn);
        params.put("note",note);
        NetUtils.getInstance().postDataAsynToNet("https://api.shop.example/api/wxpay/product", params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String data = response.body().string();
                    Message msg = new Message();
                    msg.what = 8;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    /*
   * 提交订单--余额支付
   * */
    private void PayForYuee(String payPassword, String amount, String order_sn, String note) {
        // Pays from the account balance. The token is sent both as a header and as a parameter,
        // with the password and amount, and the reply is handled as code 4.
        kud.show();
        Map<String, String> params = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        params.put("token", token);
        params.put("payPassword", payPassword);
        params.put("amount", amount);
        params.put("order_sn", order_sn);
        params.put("note", note);
        NetUtils.getInstance().postNewDataHeader("https://api.shop.example/api/balance/product", token, params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // The balance payment reports its failure in its own words.
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    /**
     * Requests an Alipay order string, with the token as a form parameter. The reply is handled as
     * code 3, which starts the Alipay SDK.
     */
    private void createPayToAL(String amount, String order_sn, String note) {
        kud.show();
        Map<String, String> params = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        params.put("token", token);
        params.put("amount", amount);
        params.put("order_sn", order_sn);
        params.put("note", note);
        NetUtils.getInstance().postDataAsynToNet("https://api.shop.example/api/alipay/product", params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    /*
    * 拨打电话
    * */
    @SuppressLint("MissingPermission")
    public void callPhone() {
        // Calls the fixed service number that the phone dialog also shows.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL dials directly, without the dialer confirming, and needs the call-phone
        // permission at run time; without it the dialer opens instead.
        Uri data = Uri.parse("tel:" + "55501234");
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_order_detail_next);
        kud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        ButterKnife.bind(this);

        setOnClickListener();
        id = getIntent().getStringExtra("id");


    }

    /**
     * Binds the main button to the customer-service phone dialog and the back control to finish.
     * It is called at creation and again for statuses "1" and "4", to undo a payment, receipt or
     * review listener set by an earlier status.
     */
    private void setOnClickListener() {
        orderDetailsNextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows the service number. The negative button only closes it, and the
                // positive button closes it and then calls.
                final CustomDialog customDialog = new CustomDialog(OrderDetailNextActivity.this, R.style.CustomDialog);
                customDialog.setState("0");
                customDialog.setMsg("55501234");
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
        orderDetailsNextReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取订单详情数据
     */
    private void getFavoriteListData() {
        // Loads the order detail by order number and id, with the token in the header. The reply
        // is handled as code 1, which calls setData. Unlike the other requests it does not show
        // the HUD, though code 1 still dismisses it.
        String token = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();
        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("order_sn", getIntentData());
        // The "id" key is always sent, as an empty string when no id came with the intent.
        if (!TextUtils.isEmpty(id)){
            params.put("id",id);
        }else {
            params.put("id","");
        }
        netUtils.postNewDataHeader("https://api.shop.example/api/product/getProductOrderDetail", token, params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    Message msg = handler.obtainMessage();
                    msg.obj = response.body().string();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so returning from payment apps, logistics,
        // review or after-sales pages shows the current status.
        getFavoriteListData();
    }

    /*
   * 设置状态栏颜色
   * */
    private void setToolBarColor() {
        // Makes the status bar translucent with dark icons and hides the action bar.
        // getSupportActionBar must be non-null here, so the activity theme needs an action bar.
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    /**
     * 获取Intent传过来的数据
     *
     * @return data
     */
    private String getIntentData() {
        // The "order_sn" extra identifies the order for every request on this screen; it is null
        // if the intent lacks it.
        Intent intent = getIntent();
        String data = intent.getStringExtra("order_sn");
        return data;
    }

    /*
    * 弹出输入密码框
    * */
    private String setPassword(){
        // Builds the six-digit password keypad dialog. Digits collect in the ps field, and the
        // entry is submitted to confirm receipt once six are present.
        View view=getLayoutInflater().inflate(R.layout.layout_psd_keyboard,null);
        PsView psView =view.findViewById(R.id.ps_view);
        KeyBoardView keyBoard = view.findViewById(R.id.key_board);
        ImageView closeView=view.findViewById(R.id.diess_dialog);
        // A 3 by 4 grid: digits 1 to 9, a blank cell, 0, then backspace in the last cell.
        keyBoard.setKeyBoardData(new String[]{"1","2","3","4","5","6","7","8","9","","0","backspace"});
        // The width is known only after layout, so the dot view is sized in a global-layout
        // callback that removes itself to run once.
        psView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                psView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = psView.getWidth();
                psView.setAdapter(width);
            }
        });
         dialog = DialogUtils.ShowPsdDialog(this,view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ps="";
            }
        });

        keyBoard.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View item, String name) {
                ps+=name;
            }

            @Override
            public void onBackSpaceClick(View v) {
                // Backspace on an empty entry does nothing; otherwise it drops the last digit.
                if (ps.length()>=1){
                    ps=ps.substring(0,ps.length()-1);
                }
            }

            @Override
            public void onTotalNum(View v) {
                // With exactly six digits the password is sent, the entry cleared and the dialog
                // closed. On every call the dots are redrawn for the current length, which becomes
                // 0 after a submission.
                if (ps.length()==6){
                    //调取接口
                    senSHToNet(ps);
                    //想后台请求之后，密码归空
                    ps="";
                    dialog.dismiss();
                }
                psView.notifyDataSetChangedPs(ps.length());
            }
        });
        return ps;
    }

    /**
     * 确认收货
     * @param ps
     */
    private void senSHToNet(String ps) {
        // Confirms receipt with the token, the order number and the six-digit password as
        // payPassword. The reply is handled as code 2, which reloads the detail on success.
        kud.show();
        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("token", MyAppliction.getInstance().getToken());
        params.put("order_sn",getIntentData());
        params.put("payPassword",ps);
        NetUtils.getInstance().postDataAsynToNet("https://api.shop.example/api/product/confirmGoods", params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String data = response.body().string();
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }
    /**
     * iOS-style confirmation dialog: "取消" has no listener and only closes it, "确定" runs the given
     * action, and tapping outside or Back dismisses it.
     */
    public void showUIAlertDialog(String mes, DialogInterface.OnClickListener ll){
        UIAlertDialog dialog = new UIAlertDialog.DividerIOSBuilder(this)
                .setMessage(mes)
                .setMessageTextColorResource(R.color.colorAlertMessage)
                .setNegativeButton("取消",null)
                .setPositiveButton("确定", ll)
                .setPositiveButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(true).create();
        dialog.setDimAmount(0.6f).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker must answer with result code 101, one more than request code 100, and put the
        // chosen address as a Serializable "DATA" extra.
        if (requestCode==100&&resultCode==(requestCode+1)){
            addressBean = (AddressManagerBean.DataBean.ListBean) data.getSerializableExtra("DATA");
            // The picked address is kept in the field so the code-7 reply can display it once the
            // server accepts the change.
            updateProductAddress(addressBean.getCode_id());
        }
    }

    /**
     * 更换地址
     */
    private void updateProductAddress(String code_id) {
        // Sends the chosen address's code_id as "id" together with the order number; the reply is
        // handled as code 7.
        kud.show();
        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("token", MyAppliction.getInstance().getToken());
        params.put("id",code_id);
        params.put("order_sn",getIntentData());
        NetUtils.getInstance().postDataAsynToNet("https://api.shop.example/api/product/updateProductAddress", params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String data = response.body().string();
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = data;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }
    /**
     * Returns this activity for the anonymous classes above that need an Activity, such as the
     * Alipay call and the address picker intent.
     */
    private Activity getActivity(){
        return this;
    }
}
