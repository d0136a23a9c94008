/*
 * Requests only the runtime permissions not yet granted. When none are missing the callback runs
 * synchronously. Otherwise the outcome arrives later in the Activity's onRequestPermissionsResult
 * with requestCode, and this class never calls the callback for that case.
 */
package com.brimetra.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/*
 * 运行时权限：检查一组权限，全部已授予时回调 onHasPermission，
 * 否则向用户申请未授予的那些（结果回到 Activity 的 onRequestPermissionsResult，请求码为 requestCode）
 */
public class mPermissionUtils {

    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode,
                                                      PermissionRequestSuccessCallBack callBack) {
        List<String> denied = new ArrayList<>();
        // A null array counts as nothing missing, so the callback runs at once.
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            if (callBack != null) {
                callBack.onHasPermission();
            }
        } else {
            // Only the missing subset is requested, so the result arrays may be shorter than
            // permissions and should be matched by name.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        }
    }
}
