// Stand-in for utilcode's AppUtils (com.blankj.utilcode.util): only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    /** The versionName of this app's package, or "" when it cannot be read. */
    public static String getAppVersionName() {
        try {
            Application app = UtilsBridge.getApp();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info == null || info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
