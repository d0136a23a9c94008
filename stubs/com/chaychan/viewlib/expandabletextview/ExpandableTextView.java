// Stand-in for ExpandableTextView (com.chaychan.viewlib.expandabletextview): only the members this app calls.
package com.chaychan.viewlib.expandabletextview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows its text collapsed to a few lines; when the text is longer, a "展开" (expand) label appears
 * below it, and tapping the view toggles between the collapsed and the full text ("收起" to collapse).
 */
public class ExpandableTextView extends LinearLayout {

    private static final int MAX_COLLAPSED_LINES = 3;

    private final TextView contentView;
    private final TextView toggleView;
    private boolean collapsed = true;
    private boolean needsRelayout = true;
    private int lastWidthSpec = -1;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        // The layout's attributes are not read here, so line limit, text sizes and colours are
        // fixed; the library takes them from XML attributes and animates the change.
        super(context, attrs);
        setOrientation(VERTICAL);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setLineSpacing(0, 1.2f);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggleView.setTextColor(Color.parseColor("#D0A476"));
        toggleView.setGravity(Gravity.END);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        toggleView.setPadding(0, pad, 0, pad);
        toggleView.setVisibility(GONE);
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toggleView.getVisibility() != VISIBLE) {
                    return;
                }
                collapsed = !collapsed;
                applyState();
                requestLayout();
            }
        };
        contentView.setOnClickListener(toggle);
        toggleView.setOnClickListener(toggle);
    }

    public void setText(CharSequence text) {
        collapsed = true;
        needsRelayout = true;
        contentView.setText(text);
        requestLayout();
    }

    private void applyState() {
        if (collapsed) {
            contentView.setMaxLines(MAX_COLLAPSED_LINES);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            toggleView.setText("展开");
        } else {
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.setEllipsize(null);
            toggleView.setText("收起");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthMeasureSpec != lastWidthSpec) {
            // A new width can change the line count, so check again.
            lastWidthSpec = widthMeasureSpec;
            needsRelayout = true;
        }
        if (!needsRelayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        needsRelayout = false;
        // Measure the full text first to learn whether it needs collapsing at all.
        toggleView.setVisibility(GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);
        contentView.setEllipsize(null);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        toggleView.setVisibility(VISIBLE);
        applyState();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
