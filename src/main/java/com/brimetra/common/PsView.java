/*
 * Draws a row of six square password cells with a filled dot in each of the first N cells.
 * setAdapter fixes the cell size from a measured width and resets the count. onMeasure uses that
 * size to make the view one cell tall. notifyDataSetChangedPs sets N, and onDraw lays out the
 * border, dividers and dots from the current size.
 */
package com.brimetra.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/*
 * 六位支付密码显示框：六个格子，已输入几位就在前几格画一个黑点（不显示数字）
 * setAdapter(宽度) 按控件宽度把格子排成正方形并清空；notifyDataSetChangedPs(位数) 刷新黑点个数
 */
public class PsView extends View {
    public static final int COUNT = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Zero until setAdapter is given a positive width. Until then onMeasure works out the cell
     * from the measured width.
     */
    private int cellSize;
    private int filled;

    public PsView(Context context) {
        this(context, null);
    }

    public PsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStrokeWidth(dp(1));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    //按控件宽度设置格子大小，输入清零
    public void setAdapter(int width) {
        if (width > 0) {
            // For example, width 600 with 12px padding on each side gives (600 - 24) / 6 = 96 px
            // per cell.
            cellSize = (width - getPaddingLeft() - getPaddingRight()) / COUNT;
        }
        filled = 0;
        // A new layout pass is requested, so the height is measured again to match the new cell
        // size.
        requestLayout();
        invalidate();
    }

    //已输入的位数（超出六位按六位显示）
    public void notifyDataSetChangedPs(int count) {
        // The count is clamped to 0..6. For example, 9 shows 6 dots and -1 shows none.
        filled = Math.max(0, Math.min(COUNT, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width limit, each cell defaults to 48dp.
            width = (int) dp(48) * COUNT + getPaddingLeft() + getPaddingRight();
        }
        int cell = cellSize > 0 ? cellSize : (width - getPaddingLeft() - getPaddingRight()) / COUNT;
        // resolveSize keeps an exact height from the parent and caps the height at an AT_MOST
        // limit.
        int height = resolveSize(cell + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        // The cell width comes from the current width as a float, so the dots stay centred even
        // when the width does not divide by six.
        float cell = contentW / (float) COUNT;
        // The border is inset by half its stroke so the outer edge is not clipped.
        float half = borderPaint.getStrokeWidth() / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left + half, top + half, left + contentW - half, top + contentH - half);
        canvas.drawRoundRect(rect, dp(4), dp(4), borderPaint);
        for (int i = 1; i < COUNT; i++) {
            float x = left + cell * i;
            canvas.drawLine(x, top, x, top + contentH, borderPaint);
        }
        // For example, cells 96 px wide and 96 px high give dots with a radius of 12 px.
        float radius = Math.min(cell, contentH) / 8f;
        float cy = top + contentH / 2f;
        for (int i = 0; i < filled; i++) {
            canvas.drawCircle(left + cell * i + cell / 2f, cy, radius, dotPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
