/*
 * Startup prompts for the notification and overlay permissions. Two static flags, cleared only
 * when the process restarts, limit each dialog to one showing. The notification flow calls
 * OnNextLitener either at once, when nothing needs asking, or when its dialog is dismissed, so
 * callers can chain their next step onto it. Settings screens open through an intent with the app
 * details page as a fallback, and failures to launch either one are swallowed.
 */
package com.brimetra.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/*
 * 通知和悬浮窗权限引导：
 * OpenNotificationSetting：通知被关闭时提示去设置里打开；提示结束（或通知本就开着）后回调 onNext
 * OpenFloatPermission：没有悬浮窗权限时提示去设置里打开（用于问诊来电的全局弹框）
 * 每次启动应用各最多提示一次
 */
public class NotificationUtil {
    /**
     * Set before the dialog shows, so any later call goes straight to onNext.
     */
    private static boolean notificationAsked;
    private static boolean floatAsked;

    public interface OnNextLitener {
        void onNext();
    }

    public static void OpenNotificationSetting(final Activity activity, final OnNextLitener litener) {
        // With the flag already set, disabled notifications also skip the dialog, so onNext still
        // runs.
        if (notificationAsked || NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            next(litener);
            return;
        }
        notificationAsked = true;
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("通知权限未开启，可能收不到问诊和订单消息，是否去设置中开启？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openNotificationSettings(activity);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        next(litener);
                    }
                })
                .show();
    }

    public static void OpenFloatPermission(final Activity activity) {
        // Below API 23 the overlay permission is granted at install and Settings.canDrawOverlays
        // does not exist, so the SDK check must come before it.
        if (floatAsked || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return;
        }
        // Set before the finishing check, so a call on a finishing activity still uses up this
        // process's one prompt.
        floatAsked = true;
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("悬浮窗权限未开启，可能无法及时收到医生的视频邀请，是否去设置中开启？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI opens the overlay screen for this app rather than the
                        // full list.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName()));
                        startSafely(activity, intent, appDetailsIntent(activity));
                    }
                })
                .show();
    }

    private static void next(OnNextLitener litener) {
        if (litener != null) {
            litener.onNext();
        }
    }

    private static void openNotificationSettings(Activity activity) {
        Intent intent;
        // API 26 and later expose the public action and package extra. Older releases get the same
        // action as a raw string, with the package and uid passed as extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        startSafely(activity, intent, appDetailsIntent(activity));
    }

    private static Intent appDetailsIntent(Activity activity) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
    }

    /**
     * If the first intent cannot start, for example because nothing handles it, the fallback is
     * tried. A second failure is dropped and the user stays on the current screen.
     */
    private static void startSafely(Activity activity, Intent intent, Intent fallback) {
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            try {
                activity.startActivity(fallback);
            } catch (RuntimeException ignored) {
            }
        }
    }
}
