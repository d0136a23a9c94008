// Stand-in for PushServiceFactory (com.alibaba.sdk.android.push.noonesdk): only the members this app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Hands out the one CloudPushService. There is no push server in this build: registering and
 * binding an account report onFailed, and nothing is ever received. Unbinding succeeds, since
 * no account can be bound. The device id is a random id made once and kept on this device.
 */
public class PushServiceFactory {

    private static final String PREFS = "local_push_service";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String NO_SERVER_CODE = "-1";
    private static final String NO_SERVER_MESSAGE = "No push server is available in this build";

    private static final LocalPushService SERVICE = new LocalPushService();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        SERVICE.attach(context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class LocalPushService implements CloudPushService {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private Context appContext;
        private String deviceId;

        synchronized void attach(Context context) {
            if (context != null && appContext == null) {
                appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }
        }

        @Override
        public void register(Context context, final CommonCallback callback) {
            attach(context);
            getDeviceId();
            failLater(callback);
        }

        @Override
        public synchronized String getDeviceId() {
            if (deviceId != null) {
                return deviceId;
            }
            if (appContext == null) {
                // Not yet told which app it serves: keep an id for this run only.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                return deviceId;
            }
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_DEVICE_ID, null);
            if (stored == null) {
                stored = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_ID, stored).apply();
            }
            deviceId = stored;
            return deviceId;
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            failLater(callback);
        }

        @Override
        public void unbindAccount(final CommonCallback callback) {
            if (callback == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess("no account bound");
                }
            });
        }

        private void failLater(final CommonCallback callback) {
            if (callback == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(NO_SERVER_CODE, NO_SERVER_MESSAGE);
                }
            });
        }
    }
}
