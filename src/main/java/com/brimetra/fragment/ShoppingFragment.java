/*
 * Hosts the shop web page in an AgentWeb view and takes payment for orders the page raises. The
 * page URL carries the user's token and code id, and a JS object named shopweb is attached to the
 * page. EventBus messages with what 9 open a bottom sheet offering Alipay, balance or WeChat
 * payment. Each choice sends a POST whose callback passes the reply text to the handler, where the
 * what code (1 Alipay, 2 balance, 3 WeChat, 0 WeChat request failure) selects how it is parsed.
 * order_sn links the chosen order to the later success screen.
 */
package com.brimetra.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.PaySuccessActivity;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseLazyFragment;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.JsOrderBean;
import com.brimetra.bean.ProductOrderInfo;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.new_interface.AndroidInterface;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.view.BottomPayPopu;
import com.brimetra.wxpay.WXPay;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingFragment extends BaseLazyFragment {

    /**
     * Spinner shown only by createWxPay; handler cases 0 and 3 dismiss it.
     */
    public KProgressHUD kud;
    private boolean isPrepared;
    LinearLayout llWeb;
    /**
     * Base page address; getUrl adds the token and code id as a query each time it is loaded.
     */
    private String url = "https://mall.remedy-shop.example/single/html/dist/index.html#/home";
    private boolean isFirstLoad = false;
    /**
     * Order number from the last what 9 event, later put into the success screen's DATA extra.
     */
    private String order_sn;
    private String code;
    private AgentWeb mAgentWeb;

    /**
     * Each what code matches one request: 1 comes from createPayToAL, 2 from PayForYuee, 3 from
     * createWxPay's 2xx reply, and 0 from createWxPay's failure paths.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that arrives after the fragment has left its screen is dropped.
            if (getActivity() == null) {
                return;
            }
            Object obj = msg.obj;
            switch (msg.what) {
                //the WeChat order request failed
                case 0:
                    kud.dismiss();
                    break;
                case 1:
                    JSONObject jsonObject = null;
                    try {
                        // The reply is parsed twice: as a JSONObject only for code and msg, then
                        // with Gson into the typed bean only when code is "0".
                        jsonObject = new JSONObject(obj.toString());
                        code = jsonObject.getString("code");
                        if (code.equals("0")) {
                            final ProductOrderInfo productOrderInfo = GsonUtils.fromJson(obj.toString(), ProductOrderInfo.class);
                            if (productOrderInfo != null) {
                                if (productOrderInfo.getData() != null) {
                                    // The order string from the server is passed to Alipay; on
                                    // success the success screen opens with the SHOP tag and
                                    // order_sn.
                                    new Alipay(getActivity(), productOrderInfo.getData().getOrderInfo(), new Alipay.AlipayResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtils.showShort("支付成功");
                                            Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
                                            intent.putExtra("TAG", WebCofig.SHOP);
                                            intent.putExtra("DATA", order_sn);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onDealing() {
                                            ToastUtils.showShort("支付处理中...");
                                        }

                                        @Override
                                        public void onError(int error_code) {
                                            // Error codes 1 to 3 get their own toasts, any other
                                            // code a generic one.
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

                                        // A cancelled Alipay payment shows nothing.
                                        @Override
                                        public void onCancel() {

                                        }
                                    }).doPay();
                                }

                            }
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObject1 = new JSONObject(obj.toString());
                        code = jsonObject1.getString("code");
                        if (code.equals("0")) {
                            // On code "0" a Message with what 666 is posted before the success
                            // screen opens; onEvent_ here has no case for 666, so only other
                            // subscribers act on it.
                            Message message = new Message();
                            message.what = 666;
                            EventBusUtils.post(message);
                            Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
                            intent.putExtra("TAG", WebCofig.SHOP);
                            intent.putExtra("DATA", order_sn);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(jsonObject1.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The spinner goes away whatever the reply says, before parsing.
                case 3:
                    kud.dismiss();
                    JSONObject jsonObject2 = null;
                    try {
                        jsonObject2 = new JSONObject(obj.toString());
                        code = jsonObject2.getString("code");
                        if (TextUtils.equals("0", code)) {
                            WechatPayBean wechatPayBean = GsonUtils.fromJson(obj.toString(), WechatPayBean.class);
                            // The data object is serialised back to JSON and passed whole to
                            // payForWX together with its appid.
                            if (!TextUtils.isEmpty(GsonUtils.toJson(wechatPayBean.getData())))
                                payForWX(GsonUtils.toJson(wechatPayBean.getData()), wechatPayBean.getData().getAppid());
                        } else {
                            ToastUtils.showShort(jsonObject2.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    @Override
    public Object getLayoutID() {
        return R.layout.fragment_shopping;
    }

    @Override
    public void initView(View view, Bundle subViewSavedInstanceState) {
        // The HUD is built once per view with an indeterminate spinner style.
        kud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        llWeb = view.findViewById(R.id.ll_web);
        // The web view fills llWeb (-1 is MATCH_PARENT for width and height), opening other apps
        // is disallowed and unknown URLs are intercepted; go() loads the token-bearing URL at
        // once.
        mAgentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
        // Page scripts reach AndroidInterface under the name shopweb.
        if (mAgentWeb != null)
            mAgentWeb.getJsInterfaceHolder().addJavaObject("shopweb", new AndroidInterface(mAgentWeb, getActivity()));
        // Paired with the unregister call in onDestroy.
        EventBusUtils.register(this);


    }

    /**
     * Delivered on the main thread. Codes 16 and 12 are handled alike: reload with a freshly built
     * URL so a changed token or code id takes effect, and attach shopweb again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent_(Message message) {
        switch (message.what) {
            case 16:
                if (mAgentWeb != null) {
                    mAgentWeb.getWebCreator().getWebView().loadUrl(getUrl());
                }
                if (mAgentWeb != null)
                    mAgentWeb.getJsInterfaceHolder().addJavaObject("shopweb", new AndroidInterface(mAgentWeb, getActivity()));
                break;
            case 12:
                if (mAgentWeb != null) {
                    mAgentWeb.getWebCreator().getWebView().loadUrl(getUrl());
                }
                if (mAgentWeb != null)
                    mAgentWeb.getJsInterfaceHolder().addJavaObject("shopweb", new AndroidInterface(mAgentWeb, getActivity()));
                break;
            case 9:
                ToastUtils.showShort("----");
                // obj must hold JsOrderBean JSON with order_sn, amount and note; "" + turns amount
                // into a string for the form fields, whatever its type.
                final JsOrderBean jsOrderBean = GsonUtils.fromJson(message.obj.toString(), JsOrderBean.class);
                order_sn = jsOrderBean.getOrder_sn();
                new XPopup.Builder(getActivity())
                        .moveUpToKeyboard(false)
                        .asCustom(new BottomPayPopu(getActivity(), "" + jsOrderBean.getAmount(), new BottomPayPopu.PayListener() {
                            @Override
                            public void OnAlPayInterFace() {
                                createPayToAL("" + jsOrderBean.getAmount(), jsOrderBean.getOrder_sn(), jsOrderBean.getNote());

                            }

                            @Override
                            public void YupayLintener(String psw) {
                                PayForYuee(psw, "" + jsOrderBean.getAmount(), jsOrderBean.getOrder_sn(), jsOrderBean.getNote());
                            }

                            @Override
                            public void WxpayLintener() {
                                createWxPay("" + jsOrderBean.getAmount(), jsOrderBean.getOrder_sn(), jsOrderBean.getNote());
                            }
                        }))
                        .show();
                break;
        }
    }


    /**
     * Clears the web cache, loads a fixed outside address, then loads the shop URL rebuilt from
     * the current token and code id.
     */
    public void loadUrl() {
        if (mAgentWeb != null) {
            mAgentWeb.clearWebCache();
            mAgentWeb.getWebCreator().getWebView().loadUrl("http://www.baidu.com/");
            mAgentWeb.getWebCreator().getWebView().loadUrl(getUrl());
        }


    }

    /**
     * Pays from the account balance: the token goes both as the header argument and as a form
     * field, along with the payment password. A 2xx reply goes to handler case 2, and a non-2xx
     * reply sends no message.
     */
    private void PayForYuee(String psw, String amount, String orderNum, String note) {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("token", token);
        map.put("payPassword", psw);
        map.put("amount", amount);
        map.put("order_sn", orderNum);
        map.put("note", note);
        NetUtils.getInstance().postNewDataHeader("https://api.remedy-shop.example/api/balance/product", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = json;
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
     * Requests an Alipay order string, sending the token only as a form field; a 2xx reply goes to
     * handler case 1.
     */
    private void createPayToAL(String amount, String order_sn, String note) {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount", amount);
        map.put("order_sn", order_sn);
        map.put("note", note);
        NetUtils.getInstance().postDataAsynToNet("https://api.remedy-shop.example/api/alipay/product", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = json;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }


    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {
        if (isPrepared && isVisible) {
            if (!isFirstLoad) {
                isFirstLoad = true;
            }
        }
    }

    /**
     * A null or empty token or code id becomes "" so the text null never enters the query. For
     * example, token "t1" and code id "9" give url + "?token=t1&user_id=9", which follows the
     * #/home part of the base address.
     */
    private String getUrl() {
        String token = MyAppliction.getInstance().getToken();
        if (TextUtils.isEmpty(token))
            token = "";
        String codeId = MyAppliction.getInstance().GetUserInfo().getCode_id();

        if (TextUtils.isEmpty(codeId))
            codeId = "";
        String returnurl = url + "?token=" + token + "&user_id=" + codeId;
        return returnurl;
    }

    /**
     * Returns whether AgentWeb took a back step inside the page; false when mAgentWeb was never
     * built.
     */
    public boolean canGoback() {
        if (mAgentWeb != null) {
            return mAgentWeb.back();
        } else
            return false;
    }

    /**
     * Web view teardown runs before the superclass call, and the EventBus subscription ends here.
     */
    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Resume and pause are forwarded to AgentWeb's web view lifecycle before the superclass call.
     */
    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    /**
     * Shows the spinner first, and every outcome reaches a handler case that hides it: a 2xx reply
     * sends the body as case 3, while a non-2xx reply closes the response and sends 0, as does a
     * transport failure.
     */
    private void createWxPay(String amount, String order_sn, String note) {
        kud.show();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount", amount);
        map.put("order_sn", order_sn);
        map.put("note", note);
        NetUtils.getInstance().postDataAsynToNet("https://api.remedy-shop.example/api/wxpay/product", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = json;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    private void payForWX(String json, String appId) {
        // WXPay is initialised with the appid from this reply before each payment and then given
        // the whole JSON.
        WXPay.init(MyAppliction.getContext(), appId);
        WXPay.getInstance().doPay(json, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showLong("支付成功");
            }

            @Override
            public void onError(int error_code) {
                // Error codes 1 to 3 get their own toasts and other codes show nothing; success
                // here only toasts, while the Alipay and balance paths open the success screen.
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
