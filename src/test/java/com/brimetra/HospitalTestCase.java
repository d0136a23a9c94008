package com.brimetra;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the hospital tests share: taps on texts in screens, dialogs and popups. */
public abstract class HospitalTestCase extends BackendTestCase {

    /** Taps the shown text as a user does, with no pause first: the nearest view that takes the tap. */
    protected static void tapTextScrolling(View root, String text) {
        View view = findText(root, text);
        //a row further down a list: scroll to it as a user does
        RecyclerView list = findFirst(root, RecyclerView.class);
        // Stops once the text is found or every position has been scrolled to; only the first
        // RecyclerView under root is scrolled.
        for (int i = 0; view == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            view = findText(root, text);
        }
        assertNotNull("no " + text, view);
        tapNearest(view);
    }

    /** Pulls the list up to load its next page, as the refresh layout does at the end of the list. */
    protected static void pullUp(SmartRefreshLayout layout) throws Exception {
        // mLoadMoreListener is private to SmartRefreshLayout, so it is read by reflection;
        // renaming it in the library makes this throw NoSuchFieldException.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
    }

    /**
     * Content of the most recent popup the application showed; the test must have opened one
     * first.
     */
    protected static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }
}
