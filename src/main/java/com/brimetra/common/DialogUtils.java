/*
 * Shows the payment-password keyboard in a full-width dialog at the bottom of the screen. The
 * listener overload builds the keyboard view and hands it to the view overload, which shows it. A
 * StringBuilder shared by the key and close callbacks holds the digits. Each key press updates the
 * dots in PsView, and the sixth digit closes the dialog and passes the password on.
 */
package com.brimetra.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.brimetra.R;

/*
 * 弹框工具：支付密码键盘框（从底部弹出、铺满宽度）
 */
public class DialogUtils {

    //六位密码输完时回调
    public interface OnPsdFinishListener {
        void onPsdFinish(String password);
    }

    //把 view（通常是 layout_psd_keyboard）放进底部弹框并显示，返回该弹框
    public static Dialog ShowPsdDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A view can have only one parent, so it is detached first. Otherwise setContentView would
        // fail when the same view is shown again.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Without the decor view's default padding, MATCH_PARENT really spans the whole screen
            // width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /*
     * 弹出 layout_psd_keyboard 密码框：键盘输入的数字显示为密码框里的黑点，
     * 输满六位时关闭弹框并把密码交给 listener；点关闭按钮则放弃输入
     */
    public static Dialog ShowPsdDialog(Context context, final OnPsdFinishListener listener) {
        View view = View.inflate(context, R.layout.layout_psd_keyboard, null);
        final PsView psView = (PsView) view.findViewById(R.id.ps_view);
        KeyBoardView keyBoardView = (KeyBoardView) view.findViewById(R.id.key_board);
        View close = view.findViewById(R.id.diess_dialog);
        // Twelve keys fill four rows of three. The empty string leaves the bottom-left cell blank.
        keyBoardView.setKeyBoardData(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "backspace"});
        // PsView has no width until its first layout pass, which happens after show(). This
        // listener removes itself on its first call, so setAdapter runs once with the measured
        // width.
        psView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                psView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                psView.setAdapter(psView.getWidth());
            }
        });
        final Dialog dialog = ShowPsdDialog(context, view);
        // Holds the digits for this dialog only. The close button and the keyboard callbacks below
        // both read and clear it.
        final StringBuilder password = new StringBuilder();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                password.setLength(0);
                dialog.dismiss();
            }
        });
        keyBoardView.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View v, String num) {
                // Digits past the sixth are ignored. A fast seventh tap cannot make the password
                // longer.
                if (password.length() < PsView.COUNT) {
                    password.append(num);
                }
            }

            @Override
            public void onBackSpaceClick(View v) {
                if (password.length() > 0) {
                    password.deleteCharAt(password.length() - 1);
                }
            }

            @Override
            public void onTotalNum(View v) {
                // Runs after every digit or backspace, so the dot count always matches the buffer.
                // For example, after three digits and one backspace it shows 2 dots.
                psView.notifyDataSetChangedPs(password.length());
                if (password.length() == PsView.COUNT) {
                    String psd = password.toString();
                    // The password is copied into psd and the buffer cleared before dismissing.
                    // The listener then gets the full six digits after the dialog has closed.
                    password.setLength(0);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onPsdFinish(psd);
                    }
                }
            }
        });
        return dialog;
    }
}
