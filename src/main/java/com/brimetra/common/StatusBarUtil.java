/*
 * Sets the status bar's transparency, text colour and background colour on an Activity's window by
 * changing window flags and system UI flags.
 */
package com.brimetra.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/*
 * 状态栏：透明、深色文字、颜色
 */
public class StatusBarUtil {

    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // With these flags the content is laid out under the status bar, so the layout has to
        // leave room for the status bar itself.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param dark true 时状态栏文字为深色
     * @return 系统是否支持深色文字
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        // The light status bar flag exists only from API 23. Below that nothing changes and the
        // method returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags and only toggles the light-bar bit, so the layout flags from
        // setTranslucentStatus are kept.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // setStatusBarColor has an effect only when the window draws the system bar backgrounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
