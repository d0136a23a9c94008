// Stand-in for UMShareAPI (com.umeng.socialize): only the members this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/** Entry point the app hands activity results to. No share ever waits on a result here. */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing was started by this stand-in, so there is no result to deliver.
    }
}
