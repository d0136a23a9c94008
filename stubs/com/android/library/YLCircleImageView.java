// Stand-in for YLCircleImageView (com.android.library): only the members this app calls.
package com.android.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that clips what it shows. With clipping on (the default) and no radius set, the
 * image is clipped to a circle; with a radius set, to a rectangle with corners of that radius (dp).
 * setCircle(false) turns clipping off.
 */
public class YLCircleImageView extends AppCompatImageView {

    private boolean circle = true;
    private int radius = 0;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public YLCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (!circle || w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        bounds.set(0, 0, w, h);
        if (radius > 0) {
            float r = radius * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(bounds, r, r, Path.Direction.CW);
        } else {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
