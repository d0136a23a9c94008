/*
 * Shows one prescription order, fetched by the id passed in the intent, and offers actions that
 * depend on its status: paying by Alipay, balance or WXPay, choosing a delivery address, viewing
 * logistics, confirming receipt with a six-digit password, or calling support. Every request goes
 * through NetUtils, and its callback posts the raw response body to one Handler. The message's
 * what code (1 detail, 2 Alipay order, 3 balance payment, 4 address update, 5 receipt, 6 WXPay
 * parameters) picks the branch that parses the body and updates the views. The fetched
 * PrescriptionBean is kept in a field and read by the later payment and receipt requests. Alipay
 * success, balance payment success and receipt confirmation all fetch the detail again, so setData
 * rebuilds the status-driven buttons.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.AddressManagerBean;
import com.brimetra.bean.PrescriptionBean;
import com.brimetra.bean.ProductOrderInfo;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.DialogUtils;
import com.brimetra.common.KeyBoardView;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.PsView;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.utils.PayDialog;
import com.brimetra.wxpay.WXPay;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loading indicators, the toolbar colour, init and getContentViewId come from BaseActivity. This
 * class fills in the order-specific behaviour on top of it.
 */
public class PrescriptionActivity extends BaseActivity {

    @BindView(R.id.order_details_return_iv)
    LinearLayout order_details_return_iv;
    @BindView(R.id.order_details_bianhao)
    TextView order_details_bianhao;
    @BindView(R.id.order_details_time)
    TextView order_details_time;
    @BindView(R.id.order_details_style)
    TextView order_details_style;
    @BindView(R.id.order_details_yaocao1)
    TextView order_details_yaocao1;
    @BindView(R.id.order_details_name)
    TextView order_details_name;
    @BindView(R.id.order_address_hhh)
    ImageView order_address_hhh;
    @BindView(R.id.order_details_number)
    TextView order_details_number;
    @BindView(R.id.order_details_address)
    TextView order_details_address;
    @BindView(R.id.order_details_money)
    TextView order_details_money;
    @BindView(R.id.order_details_true_number)
    TextView order_details_true_number;
    @BindView(R.id.order_details_all_money)
    TextView order_details_all_money;

    @BindView(R.id.order_details_bt)
    Button order_details_bt;
    @BindView(R.id.order_details_d_state)
    TextView order_details_d_state;
    @BindView(R.id.ll_medicine)
    LinearLayout ll_medicine;
    @BindView(R.id.order_tv_time)
    TextView order_tv_time;
    /**
     * Read once in init and sent as a header on the detail fetch. The other requests read the
     * token again from MyAppliction when they are built.
     */
    private String token;
    /**
     * Taken from the WebCofig.ID intent extra. It is sent as "id" when fetching the detail and as
     * "order_id" when updating the address.
     */
    private String order_id;

    /**
     * Stays null until the first detail response with code "0" is parsed, and is replaced on each
     * re-fetch. The pay, logistics and receipt handlers read order_sn and amounts from it.
     */
    private PrescriptionBean bean;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Network
     * callbacks post here so that parsing and view updates run on that thread instead of the
     * callback's thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Always the response body string that a NetUtils callback placed in the message.
            Object obj = msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        // The body is parsed twice: once here only to read "code", and again by
                        // Gson into the full bean. Only "0" counts as success; any other code
                        // shows the server's "msg" text.
                        JSONObject object = new JSONObject(obj.toString());
                        // Saved into the code field as well as tested here.
                        code = object.getString("code");
                        if (code.equals("0")) {
                            bean = GsonUtils.fromJson(obj.toString(), PrescriptionBean.class);

                            if (bean != null)
                                setData();
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, or a missing "code" or "msg" key, lands here. The
                        // exception is only printed and the message is dropped.
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        JSONObject object = new JSONObject(obj.toString());
                        if (object.getString("code").equals("0")) {
                            // The Alipay order string sits in data.orderInfo. If the whole body or
                            // its data is null, nothing further happens.
                            ProductOrderInfo info = GsonUtils.fromJson(obj.toString(), ProductOrderInfo.class);

                            if (info != null && info.getData() != null) {
                                // The Alipay wrapper gets the activity, the server-signed order
                                // string and a callback. doPay starts the payment, and the result
                                // comes back through the callback methods below.
                                new Alipay(getActivity(), info.getData().getOrderInfo(), new Alipay.AlipayResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showShort("支付成功");
                                        // Fetching again after success moves the screen off the
                                        // unpaid state, which drops the pay button and locks the
                                        // address row.
                                        getOrderInfoDetail();
                                    }

                                    @Override
                                    public void onDealing() {
                                        ToastUtils.showShort("支付处理中...");
                                    }

                                    @Override
                                    public void onError(int error_code) {
                                        dismissLoading();
                                        // Error codes from the Alipay wrapper: 1 means the result
                                        // could not be parsed, 2 is a pay-code failure, 3 is a
                                        // network error, and any other value gets a generic
                                        // message.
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
                                        dismissLoading();
                                    }
                                }).doPay();
                            }

                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Result of the balance payment made by PayForYuee. The loader is closed first,
                // whatever the outcome.
                case 3:
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(obj.toString());
                        if (object.getString("code").equals("0")) {
                            // A Message with what 666 is posted through EventBusUtils, so other
                            // subscribers that check that code learn the payment went through.
                            Message message = new Message();
                            message.what = 666;
                            EventBusUtils.post(message);
                            ToastUtils.showShort("支付成功!");
                            getOrderInfoDetail();

                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Result of updatePrescriptionAddress. Only on code "0" are the name, phone and
                // address views filled from the addressBean picked in onActivityResult. The
                // province, city, region and detail parts are joined with no separator.
                case 4:
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", object.getString("code"))) {
                            // addressBean is set before the update request is sent, so it already
                            // holds the picked address when this reply arrives.
                            if (addressBean != null) {
                                order_details_name.setText(addressBean.getReceive_name());
                                String snumber = addressBean.getReceive_number();
                                order_details_number.setText(snumber);
                                order_details_address.setText(addressBean.getProvince() + addressBean.getCity() +addressBean.getRegion()
                                        +  addressBean.getDetail_address());
                            }
                        }

                    } catch (Exception e) {
                    }
                    break;
                // Result of the password-protected receipt confirmation. On success the confirm
                // button is hidden at once, then the detail is fetched again to show the new
                // status.
                case 5:
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", object.getString("code"))) {
                            ToastUtils.showShort("收货成功！");
                            btn_confirm_receipt.setVisibility(View.GONE);
                            getOrderInfoDetail();

                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Result of createWxPay. The data object is turned back into JSON and passed whole
                // to payForWX as the order string, together with its appid.
                case 6:
                    try {
                        JSONObject object = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", object.getString("code"))) {
                            WechatPayBean bean = GsonUtils.fromJson(obj.toString(), WechatPayBean.class);
                            if (!TextUtils.isEmpty(GsonUtils.toJson(bean.getData()))) {
                                kud.dismiss();
                                payForWX(GsonUtils.toJson(bean.getData()), bean.getData().getAppid());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    /**
     * The order matters here: views must be bound before getOrderInfoDetail, because its reply
     * reaches setData, which writes to them.
     */
    @Override
    public void init() {
        setToolBarColor();
        ButterKnife.bind(this);
        // Without this extra, order_id is null and the detail request is sent with a null id.
        order_id = getIntent().getStringExtra(WebCofig.ID);
        token = MyAppliction.getInstance().getToken();
        getOrderInfoDetail();

    }

    /**
     * Opens the loading indicator and posts the order id with the token as a header. The reply
     * comes back as what 1, and the loader is closed at the end of setData.
     */
    private void getOrderInfoDetail() {

        showLoading();
        // ConcurrentSkipListMap keeps its keys in sorted order. Every request in this class builds
        // its parameters the same way.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", order_id);
        String url = "https://api.pharmacy-service.example/api/prescription/getPrescriptionById";
        NetUtils.getInstance().postNewDataHeader(url, token, map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // body().string() reads the body once and buffers it fully. That happens
                    // inside the callback, and only the resulting String is handed to the Handler.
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

    /**
     * WXPay is set up with the appid from the server reply before each payment, then doPay runs
     * with the serialized parameters. On success this path only shows a toast; it does not fetch
     * the order again.
     */
    private void payForWX(String orderInfo, String appid) {
        WXPay.init(MyAppliction.getContext(), appid);
        WXPay.getInstance().doPay(orderInfo, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showLong("支付成功");
            }

            @Override
            public void onError(int error_code) {
                // Error code 1 means WeChat is missing or too old, 2 means bad parameters, 3 means
                // payment failed. Any other code shows nothing.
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
     * Chooses the status text and action buttons from the status string. 0 is unpaid; 1, 2 and 7
     * await shipping; 3 is shipped; 4 is completed; 5 and 6 are cancelled or closed. Example:
     * status "3" shows "订单已发货", turns the main button into a logistics link, and shows the
     * confirm-receipt button. A status outside these values leaves both buttons as they were.
     */
    private void setData() {
        String status = bean.getData().getStatus();
        // In the unpaid state the address can still be changed. Tapping the row opens
        // AddressManagerActivity with TAG=true and request code 100, and the result is handled in
        // onActivityResult.
        if (status.equals("0")) {

            order_details_d_state.setText("买家待付款");
            order_details_bt.setVisibility(View.VISIBLE);
            order_details_bt.setText("点击付款");
            order_details_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendPayToNet();
                }
            });
            // The arrow icon is shown only while the address row is clickable. Each later branch
            // hides it and clears the row's listener.
            ivMore.setVisibility(View.VISIBLE);
            rlAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                    intent.putExtra("TAG", true);
                    startActivityForResult(intent, 100);
                }
            });

        } else if (status.equals("1") || status.equals("2") || status.equals("7")) {
            ivMore.setVisibility(View.GONE);
            rlAddress.setOnClickListener(null);
            order_details_d_state.setText("等待发货");
            order_details_bt.setVisibility(View.VISIBLE);
            order_details_bt.setText("联系客服");
            order_details_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog_call();
                }
            });

        } else if (status.equals("3")) {
            ivMore.setVisibility(View.GONE);
            rlAddress.setOnClickListener(null);
            order_details_d_state.setText("订单已发货");
            order_details_bt.setVisibility(View.VISIBLE);
            order_details_bt.setText("物流信息");
            order_details_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The logistics screen receives the order number, delivery number and delivery
                    // company from the current bean.
                    Intent intent = new Intent(PrescriptionActivity.this, LogisticsInformationActivity.class);
                    intent.putExtra("order_sn",bean.getData().getOrder_sn());
                    intent.putExtra("delivery_sn",bean.getData().getDelivery_sn());
                    intent.putExtra("delivery_company",bean.getData().getDelivery_company());
                    startActivity(intent);
                }
            });
            btn_confirm_receipt.setVisibility(View.VISIBLE);
            btn_confirm_receipt.setText("确认收货");
            btn_confirm_receipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Receipt is not confirmed directly. The user first types a six-digit password
                    // in setPassword, which then calls sendShToNet.
                    setPassword();
                }
            });
        } else if (status.equals("4")) {
            ivMore.setVisibility(View.GONE);
            rlAddress.setOnClickListener(null);

            order_details_d_state.setText("订单已完成");
            order_details_bt.setVisibility(View.VISIBLE);
            order_details_bt.setText("联系客服");
            order_details_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog_call();
                }
            });
            btn_comment.setVisibility(View.GONE);
            btn_comment.setText("立即评价");
            btn_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ToastUtils.showShort("立即评价");
                }
            });
        } else if (status.equals("5") || status.equals("6")) {
            ivMore.setVisibility(View.GONE);
            rlAddress.setOnClickListener(null);
            order_details_d_state.setText("订单已取消或已关闭");
            order_details_bt.setVisibility(View.VISIBLE);
            order_details_bt.setText("联系客服");
            order_details_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog_call();
                }
            });

        }


        // order_details_all_money and order_details_money are written again further down. The
        // pay-amount and freight values set here are replaced by medicine cost and freight, each
        // prefixed with the rmb string resource.
        order_details_all_money.setText("¥" + bean.getData().getPay_amount());
        order_details_money.setText("¥" + bean.getData().getFreight_amount());
        order_details_true_number.setText("¥" + bean.getData().getPay_amount());
        // An empty receiver name counts as "no address yet". The detail block is hidden and the
        // hint is shown, and sendPayToNet checks that hint's visibility to block payment.
        if (!TextUtils.isEmpty(bean.getData().getReceiver_name())) {
            order_details_name.setText(bean.getData().getReceiver_name());
            order_details_number.setText(bean.getData().getReceiver_phone());
            order_details_address.setText(bean.getData().getReceiver_province() + bean.getData().getReceiver_city() + bean.getData().getReceiver_region()
                    + bean.getData().getReceiver_detail_address());
        }else{
            llAdddressDetial.setVisibility(View.GONE);
            tvAddressHint.setVisibility(View.VISIBLE);
        }

        order_details_bianhao.setText("处方编号：" + bean.getData().getOrder_sn());
        order_details_time.setText("开方时间：" + bean.getData().getCreate_time());
        order_details_style.setText("诊断：" + bean.getData().getDiagnosis());
        orderCfjx.setText("剂型：" + bean.getData().getDrug_name());
        // Medicine cost, consultation fee, processing (tisanes) cost and freight are each shown as
        // the rmb resource string followed by the raw value from the bean.
        order_details_all_money.setText(getResources().getString(R.string.rmb) + bean.getData().getMedicine_cost());
        doctorMoney.setText(getResources().getString(R.string.rmb) + bean.getData().getConsult_fee());
        jiagongMoney.setText(getResources().getString(R.string.rmb) + bean.getData().getTisanes_cost());
        order_details_money.setText(getResources().getString(R.string.rmb) + bean.getData().getFreight_amount());
        // Closes the loader opened by getOrderInfoDetail. This only happens when the reply had
        // code "0" and parsed into a non-null bean.
        dismissLoading();

    }

    @BindView(R.id.btn_cancle_order)
    Button btn_cancle_order;
    @BindView(R.id.btn_confirm_receipt)
    Button btn_confirm_receipt;
    @BindView(R.id.btn_comment)
    Button btn_comment;
    @BindView(R.id.btn_bottem)
    RelativeLayout btnBottem;
    @BindView(R.id.ll_btn_content)
    LinearLayout ll_btn_content;
    @BindView(R.id.order_cfjx)
    TextView orderCfjx;
    @BindView(R.id.doctor_money)
    TextView doctorMoney;
    @BindView(R.id.jiagong_money)
    TextView jiagongMoney;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.ll_adddress_detial)
    LinearLayout llAdddressDetial;
    @BindView(R.id.tv_address_hint)
    TextView tvAddressHint;

    /**
     * The password dialog that is currently open. It is replaced on every setPassword call and
     * dismissed on close or when six digits are entered.
     */
    private Dialog dialog;
    /**
     * Digits typed so far in the password dialog. It is reset to "" when the dialog is closed with
     * the image button or after a six-digit submission, so each opening starts empty.
     */
    private String ps = "";

    /**
     * Builds the password dialog from layout_psd_keyboard. The PsView digit boxes show how many
     * digits are typed, and the KeyBoardView reports key presses into ps.
     */
    private void setPassword() {
        View pay_view = getLayoutInflater().inflate(R.layout.layout_psd_keyboard, null);
        PsView PsView = pay_view.findViewById(R.id.ps_view);
        KeyBoardView boardView = pay_view.findViewById(R.id.key_board);
        ImageView imageView = pay_view.findViewById(R.id.diess_dialog);
        // Twelve key labels: digits 1 to 9, an empty label, 0, and "backspace".
        String[] mKeyBoard = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "backspace"};
        boardView.setKeyBoardData(mKeyBoard);
        //动态设置支付数字框的高度 与宽度是相同的
        PsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the adapter is set up
                // only once, using the width measured at that moment; before layout the width
                // would be 0.
                PsView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //设置它的数字框设配器
                PsView.setAdapter(PsView.getWidth());
            }
        });

        dialog = DialogUtils.ShowPsdDialog(this, pay_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ps = "";
            }
        });
        boardView.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View item, String num) {
                // Appends with no length limit; onTotalNum decides when the entry is complete.
                ps += num;
            }

            @Override
            public void onBackSpaceClick(View item) {
                // Backspace on an empty entry does nothing.
                if (ps.length() >= 1)
                    ps = ps.substring(0, ps.length() - 1);
            }

            @Override
            public void onTotalNum(View item) {
                // Example: after the fifth digit the length is 5 and five boxes fill. After the
                // sixth, the six digits are sent, ps is reset and the dialog is dismissed. The
                // notify call below then receives 0 and clears the boxes.
                if (ps.length() == 6) {
                    sendShToNet(ps);
                    ps = "";
                    dialog.dismiss();
                }
                PsView.notifyDataSetChangedPs(ps.length());

            }
        });
    }

    /**
     * Sends token, order_sn and the typed password as a form body, with no token header. The reply
     * is handled as what 5.
     */
    private void sendShToNet(String psr) {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("order_sn", bean.getData().getOrder_sn());
        map.put("payPassword", psr);
        String url = "https://api.pharmacy-service.example/api/prescription/confirmReceipt";
        NetUtils.getInstance().postDataAsynToNet(url, map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 5;
                    message.obj = string;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * Entry point of the pay button. isShown is true only when the hint and all its ancestors are
     * visible, which is the case when no address has been saved or picked.
     */
    private void sendPayToNet() {
        if(tvAddressHint.isShown()){
            ToastUtils.showShort("请先选择地址!");
            return;
        }
        // PayDialog shows the amount prefixed with the rmb resource string and offers three
        // choices. Each choice sends the bean's pay amount and order number with an empty note.
        PayDialog dialog = new PayDialog();
        dialog.showPayDialog(getResources().getString(R.string.rmb) + bean.getData().getPay_amount(), this, new PayDialog.PayListener() {
            @Override
            public void OnAlPayInterFace() {
                createPayToAL(bean.getData().getPay_amount(), bean.getData().getOrder_sn(), "");
            }

            @Override
            public void YupayLintener(String payPassword) {
                // The balance option collects the payment password inside PayDialog and passes it
                // on to PayForYuee.
                PayForYuee(payPassword, bean.getData().getPay_amount(), bean.getData().getOrder_sn(), "");
            }

            @Override
            public void WxpayLintener() {

                createWxPay(bean.getData().getPay_amount() + "", bean.getData().getOrder_sn(), "");

            }
        });
    }

    /**
     * Requests WXPay parameters for the order. The reply is handled as what 6, which opens WXPay.
     */
    private void createWxPay(String amount, String orderSn, String note) {
        showLoading();

        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount", amount);
        map.put("order_sn", orderSn);
        map.put("note", note);
        String url = "https://api.pharmacy-service.example/api/wxpay/prescription";
        NetUtils.getInstance().postDataAsynToNet(url, map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 6;
                    message.obj = string;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * Requests a signed Alipay order string. The reply is handled as what 2, which starts the
     * Alipay flow.
     */
    private void createPayToAL(String amount, String orderSn, String note) {
        showLoading();

        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount", amount);
        map.put("order_sn", orderSn);
        map.put("note", note);
        String url = "https://api.pharmacy-service.example/api/alipay/prescription";
        NetUtils.getInstance().postDataAsynToNet(url, map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = string;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * Pays from the account balance. The token goes both in the form body and as a header, and the
     * reply is handled as what 3.
     */
    private void PayForYuee(String payPassword, String amount, String orderSn, String note) {
        showLoading();

        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("token", token);
        map.put("payPassword", payPassword);
        map.put("amount", amount);
        map.put("order_sn", orderSn);
        map.put("note", note);
        String url = "https://api.pharmacy-service.example/api/balance/prescription";
        NetUtils.getInstance().postNewDataHeader(url, token, map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = string;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // This toast is the only failure handler in the class that tells the user
                // anything.
                ToastUtils.showShort("预约失败，请联系管理员！");

            }
        });
    }


    /**
     * The base class uses this id as the screen's layout.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_prescription;
    }

    /**
     * Tapping the view bound by this ButterKnife id closes the screen.
     */
    @OnClick(2131231551)
    public void onViewClicked() {
        finish();
    }

    /**
     * Asks before calling support. Cancel only closes the dialog; "呼叫" closes it and then calls
     * callPhone. Tapping outside the dialog does not close it.
     */
    public void showDialog_call() {
        //普通Dialog
        final CustomDialog customDialog = new CustomDialog(PrescriptionActivity.this, R.style.CustomDialog);
        customDialog.setState("0");
        customDialog.setMsg("0000-12345678");//设置提示信息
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

    /**
     * ACTION_CALL dials right away and needs the CALL_PHONE permission at runtime. The lint
     * warning is suppressed; without the permission the dialer is opened instead.
     */
    @SuppressLint("MissingPermission")
    public void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "12345678");
        intent.setData(data);
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            // Only the action changes; the same tel: URI stays set, so the number arrives
            // prefilled.
            intent.setAction(Intent.ACTION_DIAL);
            startActivity(intent);
        }
    }

    /**
     * The address last returned by the picker. It is set before the server confirms the change,
     * and handler case 4 copies it into the views once the reply has code "0".
     */
    private AddressManagerBean.DataBean.ListBean addressBean;
    /**
     * Holds the "code" value of the last detail response.
     */
    private String code;

    /**
     * Only request code 100, sent from the unpaid address row, with result code 101 is handled.
     * The picked address comes in the "DATA" serializable extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            //获取地址
            addressBean = (AddressManagerBean.DataBean.ListBean) data.getSerializableExtra("DATA");
            if (addressBean != null) {
                // The views switch to the address block before the server replies. That makes the
                // hint invisible, so sendPayToNet lets payment go ahead from this point.
                llAdddressDetial.setVisibility(View.VISIBLE);
                tvAddressHint.setVisibility(View.GONE);
                updatePrescriptionAddress(addressBean.getCode_id());
            }

        }
    }

    /**
     * Links the chosen address, by its code_id sent as "id", to this order. The address views are
     * filled in by handler case 4.
     */
    private void updatePrescriptionAddress(String code_id) {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("id", code_id);
        map.put("order_id", order_id);
        String url = "https://api.pharmacy-service.example/api/prescription/updatePrescriptionAddress";
        NetUtils.getInstance().postDataAsynToNet(url, map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 4;
                    message.obj = string;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });

    }

    /**
     * Gives the anonymous listeners and callbacks a plain way to reach the activity, since this
     * inside them refers to the inner class.
     */
    private Activity getActivity() {
        return this;
    }
}
