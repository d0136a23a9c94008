// Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi): no payment is ever made; every PayReq answers errCode -2 (cancelled) unless a test set it paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Makes the IWXAPI. This stand-in talks to no billing service: each request that passes
 * checkArgs is answered, on the main thread, with errCode -2 (the user cancelled). Only a test
 * may make it answer paid (errCode 0) with {@link #setPaidForTest(boolean)}; app code never calls
 * that.
 */
public class WXAPIFactory {
    private static volatile boolean paidForTest;

    private WXAPIFactory() {
    }

    /** For tests only: makes every later request answer paid (errCode 0), or unpaid again. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(appId);
    }

    private static class StandInApi implements IWXAPI {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private String registeredAppId;
        private IWXAPIEventHandler eventHandler;

        StandInApi(String appId) {
            this.registeredAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId == null || appId.length() == 0) {
                return false;
            }
            registeredAppId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true in this stub, unlike the real SDK, which reports whether WeChat is
            // installed on the device.
            return true;
        }

        @Override
        public void setEventHandler(IWXAPIEventHandler handler) {
            this.eventHandler = handler;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !req.checkArgs() || registeredAppId == null) {
                return false;
            }
            final BaseResp resp = new BaseResp();
            if (paidForTest) {
                resp.errCode = BaseResp.ErrCode.ERR_OK;
            } else {
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.errStr = "用户取消";
            }
            final IWXAPIEventHandler handler = eventHandler;
            if (handler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onResp(resp);
                    }
                });
            }
            return true;
        }
    }
}
