// Stand-in for utilcode's ToastUtils (com.blankj.utilcode.util): only the members this app calls.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        UtilsBridge.init();
    }

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        final CharSequence shown = text == null ? "null" : text;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(UtilsBridge.getApp(), shown, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UtilsBridge.getApp(), shown, duration).show();
                }
            });
        }
    }
}
