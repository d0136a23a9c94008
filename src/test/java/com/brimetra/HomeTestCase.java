package com.brimetra;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the home area's tests. */
public abstract class HomeTestCase extends BackendTestCase {

    /**
     * Same as click, but with a pause first.
     */
    protected static void tap(Activity activity, int id) throws InterruptedException {
        pause();
        click(activity, id);
    }

    /** The texts of one view of every row of the list, shown or not. */
    protected static List<String> column(RecyclerView list, int id) {
        // Binds every item into a fresh holder, so rows never laid out are read too. An absent
        // adapter gives an empty list. The view must be a TextView in every row.
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** A finger pulled down (dy > 0) or pushed up (dy < 0) across the view. */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts 10 px inside the edge the finger moves away from: near the top when pulling down,
        // near the bottom when pushing up.
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a tenth of dy. For dy -800 on a 1000 px view: from y 990
            // down to 190 in 80 px steps, lifted at 120 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }
}
