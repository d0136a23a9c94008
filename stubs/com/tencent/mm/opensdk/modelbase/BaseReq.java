// Stand-in for the WeChat OpenSDK's BaseReq (com.tencent.mm.opensdk.modelbase): a request sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    /** Whether the request carries what WeChat needs to handle it. */
    public abstract boolean checkArgs();
}
