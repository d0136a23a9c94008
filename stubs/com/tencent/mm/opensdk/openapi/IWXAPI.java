// Stand-in for the WeChat OpenSDK's IWXAPI (com.tencent.mm.opensdk.openapi): only the members this app's WXPay calls.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands the request to WeChat; false when it cannot be sent (bad arguments, app not registered). */
    boolean sendReq(BaseReq req);

    /**
     * Stand-in only: where WeChat's answer goes. The real client answers through the app's
     * wxapi entry activity; there is no WeChat app here, so the answer is delivered to this handler.
     */
    void setEventHandler(IWXAPIEventHandler handler);
}
