/*
 * Sends a WeChat Pay request built from the server's order JSON and reports the outcome to a
 * caller's callback. init builds the one shared instance, registering the app id with an IWXAPI
 * whose event handler is that instance, and getInstance returns null until init has run. doPay
 * stores the callback, checks that WeChat is installed, parses and validates the request, then
 * hands it over. Each failure goes to onError and stops there. onResp delivers the final result
 * once and then clears the callback.
 */
package com.brimetra.wxpay;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 微信支付：先 WXPay.init(context, appId) 注册应用，再 WXPay.getInstance().doPay(json, callback)
 * json 为服务端下单返回的参数（appid、partnerid、prepayid、package、noncestr、timestamp、sign）
 */
public class WXPay implements IWXAPIEventHandler {
    //未安装微信或微信版本过低
    public static final int NO_OR_LOW_WX = 1;
    //支付参数错误
    public static final int ERROR_PAY_PARAM = 2;
    //支付失败
    public static final int ERROR_PAY = 3;

    /**
     * Replaced on every init call, so getInstance returns the instance registered with the latest
     * app id.
     */
    private static WXPay mWXPay;
    private final IWXAPI mWXApi;
    /**
     * Set by doPay and cleared by onResp, so each payment result reaches the callback at most
     * once. A second doPay before the answer replaces the earlier callback.
     */
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String wxAppId) {
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        mWXApi.registerApp(wxAppId);
        mWXApi.setEventHandler(this);
    }

    //每次支付前用本次订单的 appId 初始化
    public static void init(Context context, String wxAppId) {
        mWXPay = new WXPay(context, wxAppId);
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        mCallback = callback;
        if (!mWXApi.isWXAppInstalled()) {
            if (mCallback != null) {
                mCallback.onError(NO_OR_LOW_WX);
            }
            return;
        }
        PayReq req = new PayReq();
        try {
            JSONObject param = new JSONObject(payParam);
            req.appId = param.optString("appid");
            req.partnerId = param.optString("partnerid");
            req.prepayId = param.optString("prepayid");
            req.packageValue = param.optString("package");
            req.nonceStr = param.optString("noncestr");
            req.timeStamp = param.optString("timestamp");
            req.sign = param.optString("sign");
        } catch (JSONException | NullPointerException e) {
            if (mCallback != null) {
                mCallback.onError(ERROR_PAY_PARAM);
            }
            return;
        }
        if (!req.checkArgs()) {
            if (mCallback != null) {
                mCallback.onError(ERROR_PAY_PARAM);
            }
            return;
        }
        // A true result only means the request was handed to WeChat; the payment result arrives
        // later through onResp.
        if (!mWXApi.sendReq(req) && mCallback != null) {
            mCallback.onError(ERROR_PAY);
        }
    }

    //微信返回的支付结果
    @Override
    public void onResp(BaseResp resp) {
        if (mCallback == null || resp == null) {
            return;
        }
        // Clearing the field before calling out means a repeated response finds it null and is
        // dropped by the check above.
        WXPayResultCallBack callback = mCallback;
        mCallback = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callback.onSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.onCancel();
        } else {
            callback.onError(ERROR_PAY);
        }
    }
}
