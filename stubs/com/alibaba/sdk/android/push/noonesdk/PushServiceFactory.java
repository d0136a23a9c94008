// Stand-in for PushServiceFactory (com.alibaba.sdk.android.push.noonesdk): only the members this app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * Hands out the one CloudPushService. There is no push server here: binding an account reports
 * onFailed, and nothing is ever received. Unbinding succeeds, since no account can be bound.
 */
public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService() {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void bindAccount(String account, final CommonCallback callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed("-1", "No push server is available here");
                }
            });
        }

        @Override
        public void unbindAccount(final CommonCallback callback) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess("no account bound");
                }
            });
        }
    };

    private PushServiceFactory() {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
