// Stand-in for versionchecklib's ForceUpdateListener (com.allenliu.versionchecklib.v2.callback): only the members this app implements.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
