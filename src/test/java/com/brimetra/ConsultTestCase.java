package com.brimetra;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** What the consult area's tests share: the consult tab, tapping rows and dialog buttons, pulling a list up. */
public abstract class ConsultTestCase extends BackendTestCase {

    /**
     * User 10001 is the account that the consult data belongs to.
     */
    protected void login10001() throws Exception {
        login("13800000001", "123456");
    }

    /** Asks the stand-in as the logged-in user (token from the app's own store); returns its data. */
    protected JsonObject ask(String path, String... keyValues) throws Exception {
        // Appends a token pair after the caller's pairs: ("id", "3001") becomes ("id", "3001",
        // "token", <token>).
        String[] withToken = java.util.Arrays.copyOf(keyValues, keyValues.length + 2);
        withToken[keyValues.length] = "token";
        withToken[keyValues.length + 1] = com.brimetra.common.MyAppliction.getInstance().getToken();
        JsonObject answer = post(path, withToken);
        // Any code other than "0" fails the test, with the whole answer as the failure message.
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
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the row at position of a list. */
    protected static void tapRow(RecyclerView list, int position) throws Exception {
        pause();
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps the button of the dialog shown last. */
    protected static void tapDialog(String text) throws Exception {
        // Runs the looper first so that a dialog queued by the previous tap is showing.
        idle();
        tapText(dialogView(), text);
    }

    /** The text of the last toast, once the main looper has run. */
    protected static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Scrolls the list to its end and pulls the page up there, as a finger does for the next page. */
    protected void pullUp(SmartRefreshLayout layout, RecyclerView list) throws Exception {
        // The swipe only loads the next page once the list cannot scroll further down. Before that
        // point it would just scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil(() -> !list.canScrollVertically(1));
        swipeUp(layout);
    }
}
