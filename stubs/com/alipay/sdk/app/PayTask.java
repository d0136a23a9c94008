// Stand-in for the Alipay client SDK's PayTask (com.alipay.sdk.app): no payment is ever made; every order answers "6001" (cancelled) unless a test set it paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order string. The answer is a map with "resultStatus", "result" and "memo", like the
 * real client's. This stand-in talks to no billing service: an order is never paid, it is
 * answered as cancelled by the user ("6001"). Only a test may make it answer paid ("9000") with
 * {@link #setPaidForTest(boolean)}; app code never calls that. An empty order string answers
 * "4000" (order payment failed).
 */
public class PayTask {
    private static volatile boolean paidForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: makes every later payV2 answer paid ("9000"), or unpaid again. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** Blocks like the real call, so run it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("result", "");
            result.put("memo", "订单支付失败");
        } else if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
