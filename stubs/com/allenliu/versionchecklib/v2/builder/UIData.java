// Stand-in for versionchecklib's UIData (com.allenliu.versionchecklib.v2.builder): only the members this app calls.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Bundle;

public class UIData {
    private final Bundle versionBundle = new Bundle();
    private String content = "";
    private String downloadUrl = "";

    private UIData() {
    }

    public static UIData create() {
        return new UIData();
    }

    public UIData setContent(String content) {
        this.content = content == null ? "" : content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public UIData setDownloadUrl(String url) {
        this.downloadUrl = url == null ? "" : url;
        return this;
    }

    String getDownloadUrl() {
        return downloadUrl;
    }

    /** Extra values the app keeps with the update (e.g. "is_must"). */
    public Bundle getVersionBundle() {
        return versionBundle;
    }
}
