/*
 * Shows a message with a negative and a positive text button on a white background with 8dp
 * rounded corners. The constructor sets up the layout and makes both buttons dismiss the dialog.
 * After that, the setters change the texts, the visibility of the negative button and the click
 * listeners.
 */
package com.brimetra.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brimetra.R;

/*
 * 通用提示框：一段消息，左边取消、右边确认
 * setState("0")：两个按钮（取消 + 确认）；其他值（如 "1"）：只有确认按钮，用作单纯的提示
 * 按钮点击后是否关闭由调用方在监听里决定
 */
public class CustomDialog extends Dialog {
    //两个按钮
    public static final String STATE_CONFIRM = "0";
    //只有确认按钮
    public static final String STATE_NOTICE = "1";

    private final TextView msgTv;
    private final TextView negateTv;
    private final TextView positiveTv;
    private final View lineView;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_custom_confirm_dialog);
        View root = findViewById(R.id.custom_confirm_dialog_root);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // applyDimension turns 8dp into pixels for this screen's density, so the corner looks the
        // same size on every screen.
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics()));
        root.setBackground(background);
        msgTv = (TextView) findViewById(R.id.custom_confirm_dialog_msg_tv);
        negateTv = (TextView) findViewById(R.id.custom_confirm_dialog_negate_tv);
        positiveTv = (TextView) findViewById(R.id.custom_confirm_dialog_positive_tv);
        lineView = findViewById(R.id.custom_confirm_dialog_line_v);
        // This default lets either button close the dialog. setOnNegateListener and
        // setOnPositiveListener replace it, so a listener set there must call dismiss() itself if
        // the dialog should close.
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        negateTv.setOnClickListener(dismissListener);
        positiveTv.setOnClickListener(dismissListener);
    }

    public void setState(String state) {
        // Only STATE_NOTICE hides the negative button. "0", null and any other value keep both
        // buttons. TextUtils.equals accepts null, so setState(null) does not throw.
        boolean twoButtons = !TextUtils.equals(STATE_NOTICE, state);
        negateTv.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        // The divider is hidden together with the negative button, so the single positive button
        // has no line beside it.
        lineView.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
    }

    public void setMsg(String msg) {
        msgTv.setText(msg);
    }

    public void setNegate(String text) {
        negateTv.setText(text);
    }

    public void setPositive(String text) {
        positiveTv.setText(text);
    }

    public void setOnNegateListener(View.OnClickListener listener) {
        negateTv.setOnClickListener(listener);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveTv.setOnClickListener(listener);
    }
}
