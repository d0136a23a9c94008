/*
 * Exposes methods that JavaScript in a WebView can call to open app screens, toggle the tab bar,
 * share content and pay for an order. Navigation calls build an Intent from the passed strings and
 * start it from the host activity. Payment starts in goOderAirPay, which stores order_sn and shows
 * a BottomPayPopu on the UI thread. The chosen option posts a form with the user token while the
 * kud spinner shows, and the response body reaches handler tagged with a what value. handler reads
 * the code field, then starts the Alipay or WXPay step, opens PaySuccessActivity with the stored
 * order_sn, or toasts the server's msg.
 */
package com.brimetra.new_interface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.activity.BuySecretRecipeActivity;
import com.brimetra.activity.MasterLectureActivity;
import com.brimetra.activity.PaySuccessActivity;
import com.brimetra.activity.StoreDoctorActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.hospitalfragmentactivity.StoreDetailActivity;
import com.brimetra.activity.mainfragmentactivity.KnowLedgeActivity;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.activity.myfragmentactivity.vip_pay.OpenAccountActivity;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.BuySecretRecipeBean;
import com.brimetra.bean.JsOrderBean;
import com.brimetra.bean.ProductOrderInfo;
import com.brimetra.bean.ShareBean;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.view.BottomPayPopu;
import com.brimetra.wxpay.WXPay;
import com.just.agentweb.AgentWeb;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidInterface {
    /**
     * Host screen used as the Context for every Intent, popup and HUD; the share methods also cast
     * it to WebActivity.
     */
    private Activity activity;
    private AgentWeb agent;
    /**
     * Spinner shown while a payment request is in flight; it is hidden in handler when a
     * successful HTTP response arrives, and through dismissHud on the error paths that call it.
     */
    public KProgressHUD kud;
    /**
     * Becomes true once the pay popup reports that it is showing.
     */
    boolean isShow = false;
    /**
     * Last code value parsed from a payment response; each handler case overwrites it.
     */
    private String code;
    /**
     * Order number from the latest goOderAirPay call, read by each success path when it opens
     * PaySuccessActivity, so goOderAirPay must run before any payment completes.
     */
    private String order_sn;

    /**
     * Field initializers run before this body, so handler is created here and bound to the calling
     * thread's Looper; the no-argument Handler throws if that thread has none, as the UI thread
     * always has one. The HUD is built once so every payment method shows and dismisses the same
     * instance.
     */
    public AndroidInterface(AgentWeb agent, Activity activity) {
        this.agent = agent;
        this.activity = activity;
        kud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    }


    /**
     * Closes the host activity; backHome below does the same, so the page can use either name.
     */
    @JavascriptInterface
    public void backHomeAction() {
        activity.finish();
    }

    @JavascriptInterface
    public void backHome() {
        activity.finish();
    }

    @JavascriptInterface
    public void detailGoRepositoryListAction(String json) {
        Intent intent = new Intent(activity, KnowLedgeActivity.class);

        activity.startActivity(intent);
    }

    /**
     * Forwards the raw json string, unparsed, under the WebCofig.ID key.
     */
    @JavascriptInterface
    public void detailVideoListAction(String json) {
        Intent intent = new Intent(activity, MasterLectureActivity.class);
        intent.putExtra(WebCofig.ID, json);
        activity.startActivity(intent);
    }

    /**
     * The TAG extra WebCofig.ZYZSK sets this launch apart from the other WebActivity launches
     * here, which use JZXQ and YGYS; the raw json goes under WebCofig.ID.
     */
    @JavascriptInterface
    public void goNewsDetailAction(String json) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebCofig.ID, json);
        intent.putExtra("TAG",WebCofig.ZYZSK);
        activity.startActivity(intent);

    }


    /**
     * Forwards the raw json string, unparsed, as the WebCofig.ID extra.
     */
    @JavascriptInterface
    public void goClinicDetail(String json) {
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        intent.putExtra(WebCofig.ID, json);
        activity.startActivity(intent);
    }

    /**
     * Unlike the other navigation calls, this one parses json into a BuySecretRecipeBean and
     * passes the bean itself under DATA; fields missing from the JSON keep their default values.
     */
    @JavascriptInterface
    public void goBuySecretRecipe(String json) {
        BuySecretRecipeBean buySecretRecipeBean = GsonUtils.fromJson(json, BuySecretRecipeBean.class);
        Intent intent = new Intent(activity, BuySecretRecipeActivity.class);
        intent.putExtra("DATA",buySecretRecipeBean);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void goMemberAction() {
        Intent intent = new Intent(activity, OpenAccountActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts the detail WebActivity with TAG JZXQ, the id, astory_id under DOCTIORID and isInface
     * set to 1, then finishes this activity so that Back does not return to it.
     */
    @JavascriptInterface
    public void goVideoDetailAction(String json,String astory_id) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(WebCofig.ID,json);
        intent.putExtra(WebCofig.DOCTIORID,astory_id);
        intent.putExtra("TAG",WebCofig.JZXQ);
        intent.putExtra("isInface",1);
        activity.startActivity(intent); activity.finish();
    }

    /**
     * Entry point of the payment flow. Each popup listener forwards the same amount, order_sn and
     * note to one of the three request methods, and the popup must be built on the UI thread.
     */
    @JavascriptInterface
    public void goOderAirPay(String json) {

        // The parsed bean is captured by the listeners below, so whichever payment is chosen
        // reuses these values.
        JsOrderBean jsOrderBean = GsonUtils.fromJson(json, JsOrderBean.class);
        order_sn = jsOrderBean.getOrder_sn();
        //JS 在自己的线程里调用，弹框要回到主线程
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The amount becomes text by string concatenation for both the popup and the
                // request form, so an amount of 12.5 is sent as "12.5".
                BottomPayPopu bottomPayPopu = new BottomPayPopu(activity, jsOrderBean.getAmount() + "", new BottomPayPopu.PayListener() {
                    @Override
                    public void OnAlPayInterFace() {
                        createPayToAL(jsOrderBean.getAmount() + "", jsOrderBean.getOrder_sn(), jsOrderBean.getNote());
                    }

                    @Override
                    public void YupayLintener(String pwd) {
                        PayForYuee(pwd, jsOrderBean.getAmount() + "", jsOrderBean.getOrder_sn(), jsOrderBean.getNote());
                    }

                    @Override
                    public void WxpayLintener() {
                        createWxPay(jsOrderBean.getAmount() + "", jsOrderBean.getOrder_sn(), jsOrderBean.getNote());
                    }
                });

                // moveUpToKeyboard(false) keeps the popup in place when the soft keyboard opens,
                // such as for password entry.
                new XPopup.Builder(activity)
                        .moveUpToKeyboard(false)
                        .setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {
                                isShow = true;
                            }

                            @Override
                            public void onDismiss() {
                            }
                        }).asCustom(bottomPayPopu)
                        .show();
            }
        });
    }


    @JavascriptInterface
    public void goAddressList() {

        Intent intent = new Intent(activity, AddressManagerActivity.class);
        activity.startActivity(intent);

    }

    /**
     * Posts a Message with what 10 through EventBusUtils; a subscriber tells it apart from
     * hiddenTabBar's 11 only by that value.
     */
    @JavascriptInterface
    public void showTabBar() {

        Message message = new Message();
        message.what = 10;
        EventBusUtils.post(message);

    }

    @JavascriptInterface
    public void hiddenTabBar() {

        Message message = new Message();
        message.what = 11;
        EventBusUtils.post(message);

    }

    /**
     * Forwards the raw json string as the WebCofig.ID extra.
     */
    @JavascriptInterface
    public void detailGoYSListAction(String json) {
        Intent intent = new Intent(activity, StoreDoctorActivity.class);
        intent.putExtra(WebCofig.ID, json);
        activity.startActivity(intent);

    }

    /**
     * The second argument goes under WebCofig.STORE here, whereas goVideoDetailAction puts its
     * astory_id under WebCofig.DOCTIORID.
     */
    @JavascriptInterface
    public void goOnlineYSDetailAction(String json,String astory_id) {

        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("TAG",WebCofig.YGYS);
        intent.putExtra(WebCofig.ID,json);
        intent.putExtra(WebCofig.STORE,astory_id);
        activity.startActivity(intent);

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the login screen as the root of a task for its affinity, or
     * brings that task forward if it already exists.
     */
    @JavascriptInterface
    public void goLogin() {
        ToastUtils.showShort("请先登录");
        Intent intent = new Intent(activity, Login_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }


    /**
     * Null or empty data is ignored. The host activity must be a WebActivity, because the cast
     * throws ClassCastException otherwise. isWX is set to 1 before sendShape so that the call sees
     * it, while goSharePYQ sets 0.
     */
    @JavascriptInterface
    public void goShareWX(String data) {
        if (!TextUtils.isEmpty(data)){
            WebActivity webActivity = (WebActivity) activity;
            webActivity.isWX = 1;
            webActivity.sendShape(GsonUtils.fromJson(data, ShareBean.DataBean.class));
        }

    }

    /**
     * Same as goShareWX, except that isWX is set to 0.
     */
    @JavascriptInterface
    public void goSharePYQ(String data) {
        if (!TextUtils.isEmpty(data)){
            WebActivity webActivity = (WebActivity) activity;
            webActivity.isWX = 0;
            webActivity.sendShape(GsonUtils.fromJson(data, ShareBean.DataBean.class));
        }

    }

    /**
     * Only the haibaoUrl of the parsed bean is used, passed to sendShapeImageToWX with 1;
     * shareImagePYQ passes 0 instead.
     */
    @JavascriptInterface
    public void shareImageWX(String data) {
        if (!TextUtils.isEmpty(data)){
            ((WebActivity)activity).sendShapeImageToWX(GsonUtils.fromJson(data, ShareBean.DataBean.class).getHaibaoUrl(),1);
        }

    }
    @JavascriptInterface
    public void shareImagePYQ(String data) {
        if (!TextUtils.isEmpty(data)){
            ((WebActivity)activity).sendShapeImageToWX(GsonUtils.fromJson(data, ShareBean.DataBean.class).getHaibaoUrl(),0);
        }

    }

    // Handles payment responses: 1 = Alipay order, 2 = balance payment, 3 = WeChat order
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Runs on the Looper that handler was bound to, so the SDK calls and activity starts below
        // happen there, whichever thread the network callback used.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the raw response body string set by the request methods.
            Object data = msg.obj;
            switch (msg.what) {
                case 1:
                    // The HUD is dismissed before parsing, so it closes even when the body is not
                    // valid JSON or has no code key; both throw JSONException, which is caught
                    // below.
                    kud.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        // getString converts a numeric value to text, so a code of 0 compares
                        // equal to "0"; a missing key throws.
                        code = jsonObject.getString("code");

                        if (code.equals("0")) {
                            // The whole body is parsed again as ProductOrderInfo, and only
                            // data.orderInfo is handed to Alipay.
                            ProductOrderInfo productOrderInfo = GsonUtils.fromJson(data.toString(), ProductOrderInfo.class);
                            if (productOrderInfo != null && productOrderInfo.getData() != null) {
                                // On success, opens PaySuccessActivity with TAG SHOP and the
                                // stored order_sn. Error codes 1 to 3 get specific toasts and any
                                // other code gets a generic one, while a cancel does nothing.
                                new Alipay(activity, productOrderInfo.getData().getOrderInfo(), new Alipay.AlipayResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Intent intent = new Intent(activity, PaySuccessActivity.class);
                                        intent.putExtra("TAG", WebCofig.SHOP);
                                        intent.putExtra("DATA", order_sn);
                                        activity.startActivity(intent);
                                    }

                                    @Override
                                    public void onDealing() {
                                        ToastUtils.showShort("支付处理中...");
                                    }

                                    @Override
                                    public void onError(int error_code) {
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
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).doPay();
                            }
                        } else {
                            // For a nonzero code the server's msg is shown; if msg is missing,
                            // getString throws, the exception is caught, and no toast appears.
                            String msg1 = jsonObject.getString("msg");
                            ToastUtils.showShort(msg1);


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    kud.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        code = jsonObject.getString("code");

                        if (code.equals("0")) {
                            // No SDK step follows in this case: a code of 0 posts a Message with
                            // what 666 and then opens the success screen.
                            Message message = new Message();
                            message.what = 666;
                            EventBusUtils.post(message);
                            Intent intent = new Intent(activity, PaySuccessActivity.class);
                            intent.putExtra("TAG", WebCofig.SHOP);
                            intent.putExtra("DATA", order_sn);
                            activity.startActivity(intent);

                        } else {
                            String msg1 = jsonObject.getString("msg");
                            ToastUtils.showShort(msg1);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    kud.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(data.toString());
                        code = jsonObject.getString("code");

                        if (TextUtils.equals("0", code)) {
                            // The data object is turned back into JSON and passed with its appid
                            // to payForWX.
                            WechatPayBean wechatPayBean = GsonUtils.fromJson(data.toString(), WechatPayBean.class);
                            if (!TextUtils.isEmpty(GsonUtils.toJson(wechatPayBean.getData()))) {
                                payForWX(GsonUtils.toJson(wechatPayBean.getData()),
                                        wechatPayBean.getData().getAppid());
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
     * Posts the dismiss to the UI thread, so network callbacks can call this from any thread.
     */
    private void dismissHud() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                kud.dismiss();
            }
        });
    }

    /**
     * Shows the HUD and posts the order form. A successful HTTP response body goes to handler as
     * what 1, while an HTTP error or an I/O failure hides the HUD and shows a toast.
     */
    private void createPayToAL(String amount, String order, String note
    ) {

        kud.show();
        // ConcurrentSkipListMap keeps keys sorted, so any iteration sees amount, note, order_sn,
        // token; it rejects null values, so a null token or note throws NullPointerException at
        // put.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("token", token);
        map.put("amount", amount);
        map.put("order_sn", order);
        map.put("note", note);
        String url = "https://api.medicine-shop.example/api/alipay/product";
        NetUtils.getInstance().postDataAsynToNet(url, map,
                new NetUtils.MyNetCall() {
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // OkHttp's string() reads the whole body and then closes it, so only
                            // the error branch needs response.close().
                            String data = response.body().string();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = data;
                            // Handing the body to handler moves parsing and the payment step onto
                            // handler's thread.
                            handler.sendMessage(message);

                        } else {
                            response.close();
                            dismissHud();
                            ToastUtils.showShort("支付错误!");
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        dismissHud();
                        ToastUtils.showShort("支付失败:网络连接错误!");
                    }
                });
    }

    /**
     * Initialises WXPay with the appid from the server response before each payment, then passes
     * the serialized parameters in str to doPay. Success opens PaySuccessActivity with the stored
     * order_sn.
     */
    private void payForWX(String str, String appid) {
        WXPay.init(MyAppliction.getContext(), appid);
        WXPay.getInstance().doPay(str, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, PaySuccessActivity.class);
                intent.putExtra("TAG", WebCofig.SHOP);
                intent.putExtra("DATA", order_sn);
                activity.startActivity(intent);
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case 1:
                        //未安装微信或微信版本过低
                        ToastUtils.showLong("未安装微信或微信版本过低");
                        break;
                    case 2:
                        //参数错误
                        ToastUtils.showLong("参数错误");
                        break;
                    case 3:
                        //支付失败
                        ToastUtils.showLong("支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                //支付取消
                ToastUtils.showLong("支付取消");
            }
        });
    }

    /**
     * Follows the same pattern as createPayToAL, but adds the payPassword field, also passes the
     * token as a separate argument to postNewDataHeader, and sends successful bodies to handler as
     * what 2.
     */
    private void PayForYuee(String pwd, String amount, String order, String note) {
        kud.show();
        // Sorted keys mean the order here is amount, note, order_sn, payPassword, token; a null
        // value, including a null pwd, throws at put.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("token", token);
        map.put("payPassword", pwd);
        map.put("amount", amount);
        map.put("order_sn", order);
        map.put("note", note);
        String url = "https://api.medicine-shop.example/api/balance/product";
        NetUtils.getInstance().postNewDataHeader(url, token, map,
                new NetUtils.MyNetCall() {
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String data = response.body().string();
                            Message message = new Message();
                            message.what = 2;
                            message.obj = data;
                            handler.sendMessage(message);

                        } else {
                            response.close();
                            dismissHud();
                            ToastUtils.showShort("支付错误!");
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        ToastUtils.showShort("预约失败，请联系管理员！");
                    }
                });

    }

    /**
     * Follows the same pattern as createPayToAL against the wxpay path, and sends successful
     * bodies to handler as what 3, where the WXPay step begins.
     */
    private void createWxPay(String amount, String order, String note) {
        kud.show();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("token", token);
        map.put("amount", amount);
        map.put("order_sn", order);
        map.put("note", note);
        String url = "https://api.medicine-shop.example/api/wxpay/product";
        NetUtils.getInstance().postDataAsynToNet(url, map,
                new NetUtils.MyNetCall() {
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String data = response.body().string();
                            Message message = new Message();
                            message.what = 3;
                            message.obj = data;
                            handler.sendMessage(message);

                        } else {
                            response.close();
                            dismissHud();
                            ToastUtils.showShort("支付错误!");
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        dismissHud();
                        ToastUtils.showShort("支付失败:网络连接错误!");
                    }
                });

    }

}
