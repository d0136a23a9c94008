/*
 * Shows typed digits one per box across six boxes and reports completion or deletion to a
 * listener. A transparent EditText covers the boxes and takes the input. Its TextWatcher copies
 * the text into the boxes after every change, then compares the new length with the length before
 * the edit to choose a callback.
 */
package com.brimetra.common;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/*
 * 六位验证码输入框：输入的数字逐个显示在六个格子里，输满六位时回调 inputComplete()
 */
public class CustomerCodeView extends FrameLayout {

    private static final int COUNT = 6;
    private final TextView[] boxes = new TextView[COUNT];
    private final EditText editText;
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }

    public CustomerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < COUNT; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(22);
            boxes[i].setTextColor(Color.parseColor("#333333"));
            boxes[i].setBackgroundColor(Color.parseColor("#F2F2F2"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // setMargins takes raw pixels, so the 6 here is not scaled by screen density.
            params.setMargins(6, 0, 6, 0);
            row.addView(boxes[i], params);
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //透明的输入框盖在格子上接收输入
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at COUNT characters, including pasted text, so
        // afterTextChanged never sees more than six digits.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setCursorVisible(false);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            // Holds the text length from just before the edit. afterTextChanged compares against
            // it to tell a deletion from an addition.
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < COUNT; i++) {
                    // Each box gets the digit at its index or is cleared. For "123", boxes 0 to 2
                    // show digits and boxes 3 to 5 are emptied.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener == null) {
                    return;
                }
                // A deletion is checked first, so going from 6 to 5 digits gives
                // deleteContent(true) and not inputComplete(). Typing the sixth digit (5 to 6)
                // gives inputComplete(). Replacing one digit while staying at 6 gives
                // inputComplete() again.
                if (s.length() < before) {
                    inputCompleteListener.deleteContent(true);
                } else if (s.length() == COUNT) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        // Returns the digits typed so far, from zero to six characters.
        return editText.getText().toString();
    }
}
