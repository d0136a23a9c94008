/*
 * Shows a recipe handed in through the launching Intent and lets the user buy it by Alipay, WeChat
 * Pay or account balance, picking a delivery address first when the recipe is drug-only. A click
 * on the submit button validates the address and payment choice, then either posts an order
 * request or, for balance, first collects a six-digit password through a keypad dialog. Every
 * server reply comes back through one main-thread Handler keyed by message code (1 Alipay, 2
 * WeChat, 3 balance), which starts the matching payment SDK or opens the success screen. State
 * carried between these steps lives in fields: payType, the address chosen in onActivityResult,
 * the password buffer ps and the WeChat reply that the WeChat callback reads later.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.AddressManagerBean;
import com.brimetra.bean.BuySecretRecipeBean;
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
 * Screen layout comes from getContentViewId and setup runs in init, both overriding BaseActivity
 * hooks; views are bound by ButterKnife from the annotated fields.
 */
public class BuySecretRecipeActivity extends BaseActivity {

    @BindView(R.id.tv_drug)
    TextView tvDrug;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.cb_zfb_select)
    CheckBox cb_zfb_select;
    @BindView(R.id.cb_wx_select)
    CheckBox cb_wx_select;
    @BindView(R.id.cb_ye_select)
    CheckBox cb_ye_select;

    @BindView(R.id.btn_yuyue)
    Button btnYuyue;

    /**
     * Selected payment method: 0 Alipay, 1 WeChat, 2 balance; starting at 2 means a submit without
     * tapping any row takes the balance branch.
     */
    private int payType = 2;

    /**
     * Filled once in init and read by setData and all three payment requests, so it must be
     * non-null for the whole life of the screen.
     */
    private BuySecretRecipeBean buySecretRecipeBean;

    @Override
    public void init() {
        setToolBarColor();
        // The launching Intent must carry a BuySecretRecipeBean under "DATA"; setData dereferences
        // it straight away.
        buySecretRecipeBean = (BuySecretRecipeBean) getIntent().getSerializableExtra("DATA");
        setData();
    }


    private void setData() {
        // Recipe type "0" is labelled drug-only and is the one case that shows the address card;
        // the submit check applies the same test to demand an address.
        if (TextUtils.equals("0", buySecretRecipeBean.getRecipe_type())){
            tvDrug.setText(buySecretRecipeBean.getRecipe_name() + "(纯药品)");
            cardviewAddress.setVisibility(View.VISIBLE);
        }else{
            tvDrug.setText(buySecretRecipeBean.getRecipe_name() + "(药品+理疗)");
            cardviewAddress.setVisibility(View.GONE);
        }
        tvPrice.setText("价格：¥" + buySecretRecipeBean.getRecipe_price());
        // The balance text is taken as-is from the cached user info held by MyAppliction.
        tvYue.setText(MyAppliction.getInstance().GetUserInfo().getBalance());
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_buy_secret_recipe;
    }

    /**
     * One handler serves the back button, the three payment rows, the submit button and the
     * address card.
     */
    @OnClick({R.id.billing_return_iv, R.id.ll_wx, R.id.ll_yue, R.id.ll_zfb, R.id.btn_yuyue , R.id.cardview_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.billing_return_iv:
                finish();
                break;
            case R.id.btn_yuyue:
                // The address test reads the displayed receiver name, which only onActivityResult
                // fills, so for drug-only recipes an address must be picked through the address
                // screen before any payment starts.
                if (TextUtils.equals("0", buySecretRecipeBean.getRecipe_type()) && TextUtils.isEmpty(tvAddressName.getText())){
                    ToastUtils.showShort("请先选择地址");
                    return;
                }
                if (payType == 3) {
                    ToastUtils.showShort("请先选择支付方式");
                    return;
                }
                if (payType == 0) {//支付宝
                    createPayToAL();
                }else if (payType == 1) {//微信
                    createWxPay();
                }else if (payType == 2) {//余额
                    // A pay_status of "1" opens the password keypad; any other value offers to
                    // open the screen that sets a payment password instead.
                    if (TextUtils.equals("1", MyAppliction.getInstance().GetUserInfo().getPay_status())){
                        setPassword();
                    }else{
                        setDialog();
                    }
                }
                break;
            case R.id.cardview_address:
                Intent intent = new Intent(this, AddressManagerActivity.class);
                // The extra "TAG" set to true goes to AddressManagerActivity; request code 100 is
                // the one onActivityResult matches.
                intent.putExtra("TAG", true);
                startActivityForResult(intent, 100);

                break;
            case R.id.ll_zfb:
                // Each payment row sets payType and checks only its own box, so the three
                // checkboxes are kept mutually exclusive by hand rather than by a RadioGroup.
                payType = 0;
                cb_wx_select.setChecked(false);
                cb_zfb_select.setChecked(true);
                cb_ye_select.setChecked(false);
                break;
            case R.id.ll_wx:
                payType = 1;
                cb_wx_select.setChecked(true);
                cb_zfb_select.setChecked(false);
                cb_ye_select.setChecked(false);
                break;
            case R.id.ll_yue:
                payType = 2;
                cb_wx_select.setChecked(false);
                cb_zfb_select.setChecked(false);
                cb_ye_select.setChecked(true);
                break;
        }
    }


    /**
     * Builds a two-button prompt that cannot be closed by touching outside it; the positive button
     * opens ChangePayPasswordActivity and both buttons dismiss the dialog, leaving the user to tap
     * submit again afterwards.
     */
    private void setDialog(){
        CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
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
                startActivity(new Intent(BuySecretRecipeActivity.this, ChangePayPasswordActivity.class));
                customDialog.dismiss();
            }
        });
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }


    /**
     * Kept in a field so the close icon and the keypad callback can dismiss the same dialog that
     * ShowPsdDialog returned.
     */
    private Dialog dialog;
    /**
     * Password digits typed so far; it persists across keypad callbacks and is reset to empty when
     * the dialog is closed or a six-digit entry is sent.
     */
    private String ps = "";

    /**
     * Inflates the keypad layout, wires the dot display and keyboard to the shared ps buffer and
     * shows it as a dialog; the actual payment is started from onTotalNum, not from this method's
     * return value.
     */
    private String setPassword() {
        View layoutInflater = getLayoutInflater().inflate(R.layout.layout_psd_keyboard, null);
        PsView psView = (PsView) layoutInflater.findViewById(R.id.ps_view);
        KeyBoardView keyBoardView = (KeyBoardView) layoutInflater.findViewById(R.id.key_board);
        ImageView diess_dialog = (ImageView) layoutInflater.findViewById(R.id.diess_dialog);
        // Twelve labels fill the keypad grid in order, giving a phone-style layout with backspace
        // in the last cell.
        keyBoardView.setKeyBoardData(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "backspace"});
        // The dot view needs its measured width, which is zero until the first layout pass; the
        // listener removes itself so setAdapter runs only once.
        psView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                psView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                psView.setAdapter(psView.getWidth());
            }
        });
        dialog = DialogUtils.ShowPsdDialog(BuySecretRecipeActivity.this, layoutInflater);
        diess_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ps = "";
            }
        });
        keyBoardView.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View view, String num) {
                // Appends the tapped digit to the shared buffer; the length check happens in
                // onTotalNum.
                ps += num;
            }

            @Override
            public void onBackSpaceClick(View view) {
                // Guards substring against an empty buffer, where length - 1 would be -1 and
                // throw.
                if (ps.length() < 1) return;
                ps = ps.substring(0, ps.length() - 1);
            }

            @Override
            public void onTotalNum(View view) {
                // Once the buffer holds exactly six digits the payment is sent and the buffer
                // cleared before refreshing the dots; for example, after typing "12345" then "6",
                // PayForYuee receives "123456" and the view is told 0 so all dots empty.
                if (ps.length() == 6) {
                    PayForYuee(ps);
                    ps = "";
                    dialog.dismiss();
                }
                psView.notifyDataSetChangedPs(ps.length());
            }
        });
        return ps;
    }


    /**
     * Sends the balance payment with the password; the token travels as a header via
     * postNewDataHeader, and a successful HTTP reply is forwarded to the Handler as code 3 so
     * parsing and navigation run on the main thread.
     */
    private void PayForYuee(String payPassword) {
        // ConcurrentSkipListMap keeps the form keys in sorted order; the same map type is used by
        // the other two requests.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("amount", buySecretRecipeBean.getRecipe_price());
        map.put("recipe_id", buySecretRecipeBean.getRecipe_id());
        map.put("recipe_type", buySecretRecipeBean.getRecipe_type());
        // Recipes that never needed an address send an empty address_id rather than omitting the
        // key.
        if (addressBean != null) map.put("address_id", addressBean.getCode_id());
        else map.put("address_id", "");
        map.put("store_id", "");
        map.put("payPassword", payPassword);
        NetUtils.getInstance().postNewDataHeader("https://api.medicine-app.example/api/balance/recipe", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on the network callback thread and only the string
                    // crosses to the Handler.
                    String result = response.body().string();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = result;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }


    /**
     * Set only by onActivityResult; null until the user returns from the address screen with a
     * choice.
     */
    private AddressManagerBean.DataBean.ListBean addressBean;
    /**
     * Filled by the Handler when a WeChat order succeeds and read again in payForWX's success
     * callback for the order id.
     */
    private WechatPayBean wechatPayBean;

    //微信预约支付
    private void createWxPay() {
        // showLoading is paired with dismissLoading in handleMessage. A failed call or a non-2xx
        // reply posts an empty message, so that dismissal also runs on those paths.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // Unlike the Alipay and balance requests, this one sends the token inside the form body
        // instead of as a header.
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount", buySecretRecipeBean.getRecipe_price());
        map.put("recipe_id", buySecretRecipeBean.getRecipe_id());
        map.put("recipe_type", buySecretRecipeBean.getRecipe_type());
        if (addressBean != null) map.put("address_id", addressBean.getCode_id());
        else map.put("address_id", "");
        map.put("store_id", "");
        NetUtils.getInstance().postDataAsynToNet("https://api.medicine-app.example/api/wxpay/recipe", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    // Code 0 matches no case in the Handler's switch, so the loader is dismissed
                    // and nothing else happens.
                    handler.sendEmptyMessage(0);
                }
            }
            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    //支付宝预约支付
    private void createPayToAL() {
        // The loader shown here is cleared by the Handler for codes 1 and 0 alike.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("amount", buySecretRecipeBean.getRecipe_price());
        map.put("recipe_id", buySecretRecipeBean.getRecipe_id());
        map.put("recipe_type", buySecretRecipeBean.getRecipe_type());
        if (addressBean != null) map.put("address_id", addressBean.getCode_id());
        else map.put("address_id", "");
        map.put("store_id", "");
        // Same form as the balance request minus the password, posted with the token as a header.
        NetUtils.getInstance().postNewDataHeader("https://api.medicine-app.example/api/alipay/recipe", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Message message = new Message();
                    // Code 1 routes the reply to the Alipay branch of the Handler.
                    message.what = 1;
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    //支付宝支付、微信支付、余额支付Handler
    @SuppressLint("HandlerLeak")
    private android.os.Handler handler = new android.os.Handler() {
        // The Handler is created as a field of the activity, so it binds to the main thread's
        // looper and every branch below may touch views and start activities.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Object message = msg.obj;
            // Runs before the switch, so every message, including the empty code 0, closes the
            // loading indicator.
            dismissLoading();
            switch (msg.what) {
                case 1:
                    try {
                        //创建一个json对象
                        JSONObject jsonObject = new JSONObject(message.toString());
                        // A reply code of "0" means the order was created; any other code shows
                        // the server's msg text, and a JSON parse failure is only printed, leaving
                        // the user without feedback.
                        String code = jsonObject.getString("code");
                        if (code.equals("0")) {
                            OrderInfoBean orderInfoBean = GsonUtils.fromJson(message.toString(), OrderInfoBean.class);

                            if (orderInfoBean != null && orderInfoBean.getData() != null) {
                                // The server-built orderInfo string goes unchanged to the Alipay
                                // wrapper, whose doPay starts the payment and reports back through
                                // the callback below.
                                String payInfo = orderInfoBean.getData().getOrderInfo();
                                new Alipay(BuySecretRecipeActivity.this, payInfo, new Alipay.AlipayResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showShort("支付成功");
                                        // On success the success screen gets the recipe order id,
                                        // and both this screen and any open WebActivity are closed
                                        // so back navigation skips the purchase flow.
                                        Intent intent = new Intent(BuySecretRecipeActivity.this, TxmfPaySuccessActivity.class);
                                        intent.putExtra(WebCofig.ID, orderInfoBean.getData().getRecipe_order_id());
                                        startActivity(intent);
                                        finish();
                                        ActivityUtils.finishActivity(WebActivity.class);
                                    }

                                    @Override
                                    public void onDealing() {
                                        ToastUtils.showShort("支付处理中...");
                                    }

                                    @Override
                                    public void onError(int error_code) {
                                        // Error codes come from the Alipay wrapper; codes 1 to 3
                                        // get specific toasts and any other value gets a generic
                                        // one.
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

                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //微信
                case 2:
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(message.toString());
                        String code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            // The reply is parsed twice: into wechatPayBean for the appid and
                            // order id, and as raw JSON whose "data" object is passed to the
                            // WeChat wrapper as a string.
                            wechatPayBean = GsonUtils.fromJson(message.toString(), WechatPayBean.class);
                            if (!TextUtils.isEmpty(GsonUtils.toJson(wechatPayBean.getData()))) {
                                kud.dismiss();
                                payForWX(jsonObject.getString("data"), wechatPayBean.getData().getAppid());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        JSONObject jo = new JSONObject(message.toString());
                        String code = jo.getString("code");
                        if (code.equals("0")) {
                           // On balance success a Message with what 666 is posted through
                           // EventBusUtils for other subscribers before the success screen opens
                           // and this screen and any WebActivity close.
                           LLiaoPayByYueBean bean = GsonUtils.fromJson(message.toString(), LLiaoPayByYueBean.class);
                            Message message1 = new Message();
                            message1.what = 666;
                            EventBusUtils.post(message1);
                            Intent intent = new Intent(BuySecretRecipeActivity.this, TxmfPaySuccessActivity.class);
                            intent.putExtra(WebCofig.ID, bean.getData().getRecipe_order_id());
                            startActivity(intent);
                            finish();
                            ActivityUtils.finishActivity(WebActivity.class);
                        } else {
                            ToastUtils.showShort(jo.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 from request 100 counts as a chosen address; the returned Intent
        // must carry the address bean under "DATA", which is read without a null check.
        if (requestCode == 100 && resultCode == 101) {
            addressBean = (AddressManagerBean.DataBean.ListBean) data.getSerializableExtra("DATA");
            tvAddressName.setText(addressBean.getReceive_name());
            tv_user_phone.setText(addressBean.getReceive_number());
            orderDetailsNextAddress.setText(addressBean.getDetail_address());
        }
    }

    /**
     * WXPay is initialised with the appid from the server reply before each payment, then given
     * the raw data JSON; success reuses the order id stored in wechatPayBean.
     */
    private void payForWX(String data, final String appid) {
        WXPay.init(MyAppliction.getContext(), appid);
        WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(BuySecretRecipeActivity.this, TxmfPaySuccessActivity.class);
                intent.putExtra(WebCofig.ID, wechatPayBean.getData().getRecipe_order_id());
                startActivity(intent);
                finish();
                ActivityUtils.finishActivity(WebActivity.class);
            }

            @Override
            public void onError(int error_code) {
                // Only error codes 1 to 3 show a message; any other code is ignored silently.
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
     * The address text views are filled by onActivityResult, tvYue by setData, and the payment
     * rows and back button are the click targets of onViewClicked.
     */
    @BindView(R.id.im_more_address)
    ImageView imMoreAddress;
    @BindView(R.id.cardview_address)
    CardView cardviewAddress;
    @BindView(R.id.order_address_hhh)
    ImageView orderAddressHhh;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.order_details_next_address)
    TextView orderDetailsNextAddress;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_yue)
    LinearLayout llYue;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.billing_return_iv)
    LinearLayout billingReturnIv;


}
