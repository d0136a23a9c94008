/*
 * Gives every RecyclerView item equal spacing. Each offset request converts both constructor
 * values from dp to pixels, puts the horizontal one on the left and right, and puts half the
 * vertical one above and below.
 */
package com.brimetra.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/*
 * 列表/网格条目间距（单位 dp）：每个条目左右各留 leftRight，上下各留 topBottom 的一半
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int lr = dp(view, leftRight);
        // With 10 dp at density 2.0 this is 20 px halved to 10 above and below, so stacked items
        // end up 20 px apart.
        int tb = dp(view, topBottom) / 2;
        outRect.set(lr, tb, lr, tb);
    }

    private static int dp(View view, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics());
    }
}
