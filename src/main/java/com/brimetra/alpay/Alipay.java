/*
 * Runs a payment for one order string and turns the payment SDK's result map into exactly one
 * callback. doPay checks its inputs, runs PayTask.payV2 on a new background thread and posts the
 * map to a main-looper Handler, where report reads resultStatus and picks the callback. Invalid
 * input skips the thread and is reported at once on the calling thread.
 */
package com.brimetra.alpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/*
 * 支付宝支付：用服务端签好的订单串 orderInfo 调起支付，结果回调到主线程
 * new Alipay(activity, orderInfo, callback).doPay();
 */
public class Alipay {
    //支付结果解析错误（没有结果或结果码无法识别）
    public static final int ERROR_RESULT = 1;
    //支付失败（订单支付失败、订单串为空等）
    public static final int ERROR_PAY = 2;
    //网络连接错误
    public static final int ERROR_NETWORK = 3;

    private final Activity mActivity;
    private final String mOrderInfo;
    private final AlipayResultCallBack mCallback;
    /**
     * Bound to the main looper, so results from the worker thread reach the callback on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface AlipayResultCallBack {
        void onSuccess();

        //支付结果确认中（8000 / 6004），以服务端查询结果为准
        void onDealing();

        void onError(int error_code);

        void onCancel();
    }

    //context 应为发起支付的 Activity（支付宝客户端需要 Activity）
    public Alipay(Context context, String orderInfo, AlipayResultCallBack callback) {
        // Any other context is kept as null, which makes doPay report ERROR_PAY instead of
        // starting the SDK.
        this.mActivity = context instanceof Activity ? (Activity) context : null;
        this.mOrderInfo = orderInfo;
        this.mCallback = callback;
    }

    public void doPay() {
        if (TextUtils.isEmpty(mOrderInfo) || mActivity == null) {
            report(null);
            return;
        }
        // payV2 blocks until the payment flow returns, so it runs off the main thread; the
        // argument true lets the SDK show its own loading indicator.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(mActivity).payV2(mOrderInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(result);
                    }
                });
            }
        }).start();
    }

    private void report(Map<String, String> result) {
        if (mCallback == null) {
            return;
        }
        // Repeats doPay's input check, so the early report(null) call maps to ERROR_PAY rather
        // than ERROR_RESULT.
        if (TextUtils.isEmpty(mOrderInfo) || mActivity == null) {
            mCallback.onError(ERROR_PAY);
            return;
        }
        String status = result == null ? null : result.get("resultStatus");
        // A null map, or a map without resultStatus, ends here as ERROR_RESULT.
        if (TextUtils.isEmpty(status)) {
            mCallback.onError(ERROR_RESULT);
            return;
        }
        switch (status) {
            case "9000"://支付成功
                mCallback.onSuccess();
                break;
            case "8000"://正在处理中
            case "6004"://结果未知
                mCallback.onDealing();
                break;
            case "6001"://用户中途取消
                mCallback.onCancel();
                break;
            case "6002"://网络连接出错
                mCallback.onError(ERROR_NETWORK);
                break;
            case "4000"://订单支付失败
                mCallback.onError(ERROR_PAY);
                break;
            default:
                mCallback.onError(ERROR_RESULT);
                break;
        }
    }
}
