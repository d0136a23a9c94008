// Stand-in for CloudPushService (com.alibaba.sdk.android.push): only the members this app calls.
package com.alibaba.sdk.android.push;

/** The push service the app binds its account to. */
public interface CloudPushService {
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
