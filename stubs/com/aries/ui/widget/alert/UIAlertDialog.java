// Stand-in for UIWidget's UIAlertDialog (com.aries.ui.widget.alert): only the members this app calls.
package com.aries.ui.widget.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/** An iOS-style alert: title, message and a row of buttons separated by thin dividers. */
public class UIAlertDialog extends Dialog {

    private UIAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public UIAlertDialog setDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(amount);
        }
        return this;
    }

    public static class DividerIOSBuilder {
        private static final int DIVIDER_COLOR = Color.parseColor("#E0E0E0");
        private static final int BUTTON_COLOR = Color.parseColor("#007AFF");

        private final Context context;
        private CharSequence title;
        private int titleColor = Color.BLACK;
        private float titleSize = 18f;
        private int titleGravity = Gravity.CENTER;
        private boolean titleFakeBold;
        private CharSequence message;
        private int messageColor = Color.parseColor("#333333");
        private float messageSize = 15f;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener neutralListener;
        private DialogInterface.OnClickListener positiveListener;
        private int negativeColor = BUTTON_COLOR;
        private int positiveColor = BUTTON_COLOR;
        private boolean buttonClickDismiss = true;
        private boolean cancelable = true;
        private Boolean canceledOnTouchOutside;

        public DividerIOSBuilder(Context context) {
            this.context = context;
        }

        public DividerIOSBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DividerIOSBuilder setTitleTextColor(int color) {
            this.titleColor = color;
            return this;
        }

        /** Size in sp. */
        public DividerIOSBuilder setTitleTextSize(float size) {
            this.titleSize = size;
            return this;
        }

        public DividerIOSBuilder setTitleTextGravity(int gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public DividerIOSBuilder setTitleTextFakeBoldEnable(boolean enable) {
            this.titleFakeBold = enable;
            return this;
        }

        public DividerIOSBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DividerIOSBuilder setMessageTextColorResource(int colorRes) {
            try {
                this.messageColor = context.getResources().getColor(colorRes);
            } catch (RuntimeException e) {
                // keep the default colour when the resource is missing
            }
            return this;
        }

        /** Size in sp. */
        public DividerIOSBuilder setMessageTextSize(float size) {
            this.messageSize = size;
            return this;
        }

        public DividerIOSBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public DividerIOSBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public DividerIOSBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public DividerIOSBuilder setNegativeButtonTextColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public DividerIOSBuilder setPositiveButtonTextColor(int color) {
            this.positiveColor = color;
            return this;
        }

        /** When false, a button click does not close the dialog by itself (the listener may). */
        public DividerIOSBuilder setButtonClickDismissEnable(boolean enable) {
            this.buttonClickDismiss = enable;
            return this;
        }

        public DividerIOSBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DividerIOSBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public UIAlertDialog create() {
            final UIAlertDialog dialog = new UIAlertDialog(context);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(12));
            root.setBackground(bg);

            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            body.setPadding(dp(20), dp(20), dp(20), dp(20));
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(titleColor);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
                titleView.setGravity(titleGravity);
                titleView.getPaint().setFakeBoldText(titleFakeBold);
                body.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextColor(messageColor);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageSize);
                messageView.setGravity(Gravity.CENTER);
                messageView.setLineSpacing(dp(2), 1f);
                ScrollView scroll = new ScrollView(context);
                scroll.addView(messageView);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (!TextUtils.isEmpty(title)) {
                    lp.topMargin = dp(10);
                }
                body.addView(scroll, lp);
            }
            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            addButton(dialog, buttons, negativeText, negativeColor, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(dialog, buttons, neutralText, BUTTON_COLOR, neutralListener, DialogInterface.BUTTON_NEUTRAL);
            addButton(dialog, buttons, positiveText, positiveColor, positiveListener, DialogInterface.BUTTON_POSITIVE);
            if (buttons.getChildCount() > 0) {
                View line = new View(context);
                line.setBackgroundColor(DIVIDER_COLOR);
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            }

            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside != null ? canceledOnTouchOutside : cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
            return dialog;
        }

        private void addButton(final UIAlertDialog dialog, LinearLayout row, CharSequence text, int color,
                               final DialogInterface.OnClickListener listener, final int which) {
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (row.getChildCount() > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(DIVIDER_COLOR);
                row.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            button.setTypeface(Typeface.DEFAULT);
            button.setClickable(true);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    if (buttonClickDismiss) {
                        dialog.dismiss();
                    }
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }

        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
