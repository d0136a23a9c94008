/*
 * Draws its image clipped to a circle that fits inside the padded content area. onSizeChanged
 * rebuilds the circular Path whenever the size changes, and onDraw clips to that path around the
 * normal ImageView drawing.
 */
package com.brimetra.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
 * 圆形头像：图片裁成内切圆显示（默认 centerCrop，布局里写了 scaleType 时以布局为准）
 */
public class Circle extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final Path clipPath = new Path();

    public Circle(Context context) {
        this(context, null);
    }

    public Circle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Circle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attrs is null for views built in code, and those also get CENTER_CROP.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // The radius is half the smaller content side. A 100x80 view with padding 10 on every side
        // has 80x60 content, giving radius 30 centred at (50, 40).
        float radius = Math.min(contentW, contentH) / 2f;
        // Zero or negative content leaves the path empty, and onDraw then draws without any
        // clipping.
        if (radius > 0) {
            clipPath.addCircle(getPaddingLeft() + contentW / 2f, getPaddingTop() + contentH / 2f, radius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (clipPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so later drawing on the same canvas is
        // not cut to the circle.
        canvas.restoreToCount(save);
    }
}
