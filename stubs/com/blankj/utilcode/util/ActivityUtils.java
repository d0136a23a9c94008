// Stand-in for utilcode's ActivityUtils (com.blankj.utilcode.util): only the members this app calls.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.List;

public final class ActivityUtils {

    static {
        UtilsBridge.init();
    }

    private ActivityUtils() {
    }

    /** Finishes every live activity of exactly the given class. */
    public static void finishActivity(Class<? extends Activity> clz) {
        List<Activity> activities = UtilsBridge.getActivities();
        for (Activity activity : activities) {
            if (activity.getClass().equals(clz) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
