// Stand-in for XEditText (com.xw.repo): only the members this app calls.
package com.xw.repo;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/** An EditText that reports its text changes to one OnXTextChangeListener. */
public class XEditText extends AppCompatEditText {

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private OnXTextChangeListener xTextChangeListener;

    public XEditText(Context context) {
        super(context);
        init();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only forwards text changes here. The library's XEditText also shows a clear icon and can
     * insert separators while typing, and this stub does neither.
     */
    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (xTextChangeListener != null) {
                    xTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.xTextChangeListener = listener;
    }
}
