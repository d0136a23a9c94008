package com.brimetra;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the hospital tests share: taps on texts in screens, dialogs and popups. */
public abstract class HospitalTestCase extends BackendTestCase {

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Taps the shown text as a user does: the nearest view that takes the tap. */
    protected static void tapText(View root, String text) {
        View view = findText(root, text);
        //a row further down a list: scroll to it as a user does
        RecyclerView list = findFirst(root, RecyclerView.class);
        for (int i = 0; view == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            view = findText(root, text);
        }
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the list up to load its next page, as the refresh layout does at the end of the list. */
    protected static void pullUp(SmartRefreshLayout layout) throws Exception {
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
    }

    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    protected static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }
}
