// Stand-in for PowerfulEditText (com.chaychan.viewlib): only the members this app calls.
package com.chaychan.viewlib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** An EditText whose right-hand compound drawable is a button: tapping it calls the OnRightClickListener. */
public class PowerfulEditText extends AppCompatEditText {

    public interface OnRightClickListener {
        void onClick(EditText editText);
    }

    private OnRightClickListener onRightClickListener;
    private boolean pressedOnRight;

    public PowerfulEditText(Context context) {
        super(context);
    }

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerfulEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.onRightClickListener = listener;
    }

    private Drawable rightDrawable() {
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            right = getCompoundDrawablesRelative()[2];
        }
        return right;
    }

    private boolean isOnRightDrawable(MotionEvent event) {
        Drawable right = rightDrawable();
        if (right == null) {
            return false;
        }
        int end = getWidth() - getPaddingRight();
        int start = end - right.getBounds().width() - getCompoundDrawablePadding();
        return event.getX() >= start && event.getX() <= getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRightClickListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressedOnRight = isOnRightDrawable(event);
                    if (pressedOnRight) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pressedOnRight) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (pressedOnRight) {
                        pressedOnRight = false;
                        if (isOnRightDrawable(event)) {
                            onRightClickListener.onClick(this);
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pressedOnRight = false;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
