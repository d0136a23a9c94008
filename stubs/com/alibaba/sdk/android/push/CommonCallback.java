// Stand-in for CommonCallback (com.alibaba.sdk.android.push): only the members this app calls.
package com.alibaba.sdk.android.push;

/** Told whether a push-service request worked. */
public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
