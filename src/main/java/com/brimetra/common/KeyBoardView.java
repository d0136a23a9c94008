/*
 * Builds a keypad of three-column rows from a list of key strings, with 0.5dp gaps that let the
 * grey background show through as grid lines. setKeyBoardData rebuilds all rows, and createKey
 * gives each non-empty key a press-state background and a click handler. The handler reports a
 * digit or a backspace, then onTotalNum, to the current listener.
 */
package com.brimetra.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
 * 数字键盘：三列，按 setKeyBoardData 给的顺序排列按键
 * 数字键回调 onNumItemClick，"backspace" 为删除键回调 onBackSpaceClick，空串为空白格（不可点）
 * 每次按下数字键或删除键后都会再回调 onTotalNum，由调用方检查位数
 */
public class KeyBoardView extends LinearLayout {
    public static final String KEY_BACKSPACE = "backspace";
    private static final int COLUMNS = 3;
    /**
     * Twelve keys make four full rows, with a blank cell to the left of "0".
     */
    private static final String[] DEFAULT_KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", KEY_BACKSPACE};

    private OnKeyBoardItemClickListener listener;

    public interface OnKeyBoardItemClickListener {
        void onNumItemClick(View view, String num);

        void onBackSpaceClick(View view);

        void onTotalNum(View view);
    }

    public KeyBoardView(Context context) {
        this(context, null);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        // The default keys fill the view as soon as it is built, for example from XML. A later
        // setKeyBoardData call replaces them.
        setKeyBoardData(DEFAULT_KEYS);
    }

    public void setOnKeyBoardItemClickListener(OnKeyBoardItemClickListener listener) {
        this.listener = listener;
    }

    public void setKeyBoardData(String[] keys) {
        // Clearing first means repeated calls replace the keys instead of adding to them. A null
        // array leaves the keypad empty.
        removeAllViews();
        if (keys == null) {
            return;
        }
        int gap = (int) dp(0.5f);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indices 0, 3, 6 and 9. Each row is 54dp high with a gap above
            // it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) dp(54));
                rowParams.topMargin = gap;
                addView(row, rowParams);
            }
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // Only the second and third cells of a row get a left gap, so the row's first cell
            // sits flush with the edge.
            if (i % COLUMNS != 0) {
                keyParams.leftMargin = gap;
            }
            row.addView(createKey(keys[i] == null ? "" : keys[i]), keyParams);
        }
        //最后一行不满三格时补空白，保持每格同宽
        int rest = keys.length % COLUMNS;
        if (rest != 0 && row != null) {
            for (int i = rest; i < COLUMNS; i++) {
                LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                keyParams.leftMargin = gap;
                row.addView(createKey(""), keyParams);
            }
        }
    }

    private View createKey(final String key) {
        TextView keyView = new TextView(getContext());
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextColor(Color.parseColor("#333333"));
        // Blank cells get no click handler and stay non-clickable.
        if (TextUtils.isEmpty(key)) {
            keyView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            return keyView;
        }
        boolean backspace = KEY_BACKSPACE.equals(key);
        keyView.setText(backspace ? "删除" : key);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, backspace ? 16 : 24);
        keyView.setBackground(keyBackground(backspace));
        keyView.setClickable(true);
        keyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the key is clicked, so it can be set after the keys
                // are built.
                if (listener == null) {
                    return;
                }
                if (KEY_BACKSPACE.equals(key)) {
                    listener.onBackSpaceClick(v);
                } else {
                    listener.onNumItemClick(v, key);
                }
                // Called after either kind of key, so the caller can check the length once per
                // press.
                listener.onTotalNum(v);
            }
        });
        return keyView;
    }

    private StateListDrawable keyBackground(boolean backspace) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The pressed state must come
        // before the empty set, which matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#D5D5D5")));
        drawable.addState(new int[]{}, new ColorDrawable(backspace ? Color.parseColor("#EEEEEE") : Color.WHITE));
        return drawable;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
