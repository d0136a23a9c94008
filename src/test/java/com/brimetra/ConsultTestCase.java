package com.brimetra;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the consult area's tests share: the consult tab, tapping rows and dialog buttons, pulling a list up. */
public abstract class ConsultTestCase extends BackendTestCase {

    protected void login10001() throws Exception {
        login("13800000001", "123456");
    }

    /** Asks the stand-in as the logged-in user (token from the app's own store); returns its data. */
    protected JsonObject ask(String path, String... keyValues) throws Exception {
        String[] withToken = java.util.Arrays.copyOf(keyValues, keyValues.length + 2);
        withToken[keyValues.length] = "token";
        withToken[keyValues.length + 1] = com.brimetra.common.MyAppliction.getInstance().getToken();
        JsonObject answer = post(path, withToken);
        assertEquals(answer.toString(), "0", answer.get("code").getAsString());
        return answer.getAsJsonObject("data");
    }

    /** MainActivity on its consult tab, once the first department's doctors show. */
    protected MainActivity openConsultTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.inquiry_rb);
        waitForText(main, "王建国");
        return main;
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per pass of the looper). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The shown TextView with exactly this text, or null. */
    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows this text: the text itself or the nearest view around it that takes taps (a row, a tab). */
    protected static void tapText(View root, String text) throws Exception {
        pause();
        View view = findText(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    protected static void tapText(Activity activity, String text) throws Exception {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the row at position of a list. */
    protected static void tapRow(RecyclerView list, int position) throws Exception {
        pause();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the button of the dialog shown last. */
    protected static void tapDialog(String text) throws Exception {
        shadowOf(getMainLooper()).idle();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The text of the last toast, once the main looper has run. */
    protected static String toast() {
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits out the app's guard against fast double taps (500 ms). */
    protected static void pause() throws InterruptedException {
        Thread.sleep(550);
    }

    /** Scrolls the list to its end and pulls the page up there, as a finger does for the next page. */
    protected void pullUp(SmartRefreshLayout layout, RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> !list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
    }
}
