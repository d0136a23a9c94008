/*
 * Static formatting and UI helpers used across screens. The only state they share is the
 * last-click timestamp, so the double-click check is global: a tap on one screen counts against a
 * tap on another screen within 500 ms.
 */
package com.brimetra.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brimetra.activity.myfragmentactivity.accout_management.ChangePhoneNumberActivity;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * 防重复点击、金额和时间格式、年龄、手机号、软键盘
 */
public class DoubleUtils {

    private static final long CLICK_INTERVAL = 500;
    /**
     * Shared by all callers and overwritten on every check, including checks that return true.
     */
    private static long lastClickTime;

    //两次点击间隔小于 500 毫秒时返回 true
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        // Example: taps at 1000 and 1300 ms give 300 < 500, so the result is true. The stamp then
        // moves to 1300, so a third tap at 1700 is also fast (400).
        boolean fast = now - lastClickTime < CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    //保留两位小数
    public static String doubleToString(Double value) {
        // Rounds HALF_UP to two places; for example, 12.5 gives "12.50". toPlainString keeps large
        // values out of exponent form. A null argument fails when it is unboxed.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    //秒数转成 时:分:秒
    public static String formatTimeS(long seconds) {
        // For 3725 s: 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, giving 01:02:05. Hours do
        // not wrap at 24.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    //yyyy-MM-dd 格式的日期
    public static Date String2Data(String date) throws ParseException {
        // A new formatter is built on each call. Text whose start does not match yyyy-MM-dd throws
        // ParseException.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
    }

    //出生日期到今天的周岁
    public static String getAgeByBirth(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Takes a year off when this year's birthday, compared by day of year, is still ahead. For
        // example, born on day 200, today day 150, 30 calendar years later, gives 29.
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age + "岁";
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        return ChangePhoneNumberActivity.isPhoneNumber(phoneNumber);
    }

    public static void showSoftInput(View view) {
        // Focus is taken first because the input method only shows for the view that holds focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
