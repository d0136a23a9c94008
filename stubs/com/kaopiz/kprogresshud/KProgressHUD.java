// Stand-in for KProgressHUD (com.kaopiz.kprogresshud): only the members this app calls.
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** A small modal dialog showing a spinning ProgressBar on a dark rounded panel. */
public class KProgressHUD {

    /**
     * Only one style exists in this stub, while KProgressHUD also offers determinate pie, annular
     * and bar styles.
     */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private Style mStyle = Style.SPIN_INDETERMINATE;
    private Dialog mDialog;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        mStyle = style;
        return this;
    }

    public KProgressHUD show() {
        if (isShowing()) {
            return this;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return this;
        }
        if (mDialog == null) {
            mDialog = buildDialog();
        }
        mDialog.show();
        return this;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog buildDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#b0000000"));
        bg.setCornerRadius(10 * density);
        panel.setBackground(bg);

        // SPIN_INDETERMINATE is the only style the app uses: an endless spinner.
        ProgressBar spinner = new ProgressBar(mContext);
        // A platform ProgressBar spins here, whereas KProgressHUD draws its own rotating spinner
        // image.
        spinner.setIndeterminate(mStyle == Style.SPIN_INDETERMINATE);
        int size = (int) (40 * density);
        panel.addView(spinner, new LinearLayout.LayoutParams(size, size));

        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.CENTER);
        }
        return dialog;
    }
}
