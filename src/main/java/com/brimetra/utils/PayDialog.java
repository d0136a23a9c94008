/*
 * Payment-method chooser shown as a full-width Dialog anchored to the bottom, built around
 * layout_pay_way_choose. The wiring lives in the static bindPayWayView, so BottomPayPopu reuses
 * the same layout and behaviour. Each choice first runs the caller's close action and then
 * notifies the PayListener. The balance route continues to either a six-digit password pad or a
 * prompt to set a pay password. Balance and pay-password status are read from the application's
 * cached user info when the view is bound.
 */
package com.brimetra.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.bean.GetUserInformationBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.DialogUtils;
import com.brimetra.common.MyAppliction;

/*
 * 选择支付方式（底部弹框）：支付宝、余额、微信三选一
 * 选支付宝回调 OnAlPayInterFace，选微信回调 WxpayLintener；
 * 选余额时：已设置支付密码则弹出六位密码键盘，输满后回调 YupayLintener(密码)；
 * 未设置支付密码则提示去设置（跳转 ChangePayPasswordActivity），不回调
 */
public class PayDialog {

    /**
     * Shared callback contract. BottomPayPopu.PayListener extends it, so one implementation serves
     * both choosers.
     */
    public interface PayListener {
        //支付宝支付
        void OnAlPayInterFace();

        //余额支付，password 为输入的六位支付密码
        void YupayLintener(String password);

        //微信支付
        void WxpayLintener();
    }

    /**
     * Holds the dialog from the latest showPayDialog call; dismiss acts on that one only.
     */
    private Dialog dialog;

    //money 为显示的金额（如 "¥50"，不带货币符号时补上 ¥）
    public void showPayDialog(String money, Context context, PayListener listener) {
        View view = View.inflate(context, R.layout.layout_pay_way_choose, null);
        dialog = new Dialog(context, R.style.CustomDialog);
        // The no-title feature must be requested before setContentView, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background and zero decor padding let the layout reach the screen
            // edges. Bottom gravity with MATCH_PARENT width makes it sit as a bottom sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Here close dismisses this Dialog; BottomPayPopu passes its own dismiss through the same
        // parameter.
        bindPayWayView(context, view, money, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, listener);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /*
     * 给 layout_pay_way_choose 填上金额和余额并接上三种支付方式的点击（PayDialog 和 BottomPayPopu 共用）
     * close 用来关闭外面的弹框，选中任一方式后先关闭再回调
     */
    public static void bindPayWayView(final Context context, View view, String money, final Runnable close,
                                      final PayListener listener) {
        TextView amountTv = (TextView) view.findViewById(R.id.pay_way_amount_tv);
        TextView balanceTv = (TextView) view.findViewById(R.id.pay_way_balance_tv);
        amountTv.setText(formatMoney(money));
        // Expects cached user info to be present. When the balance is empty, the layout's default
        // text stays.
        GetUserInformationBean.DataBean user = MyAppliction.getInstance().GetUserInfo();
        if (!TextUtils.isEmpty(user.getBalance())) {
            balanceTv.setText("可用余额 ¥" + user.getBalance());
        }
        view.findViewById(R.id.pay_way_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only closes; no listener method is called.
                close.run();
            }
        });
        view.findViewById(R.id.pay_way_alipay_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing runs before the callback, so whatever the listener opens appears without
                // the chooser behind it.
                close.run();
                if (listener != null) {
                    listener.OnAlPayInterFace();
                }
            }
        });
        view.findViewById(R.id.pay_way_wx_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
                if (listener != null) {
                    listener.WxpayLintener();
                }
            }
        });
        view.findViewById(R.id.pay_way_balance_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
                // The listener may be null here; payByBalance checks it only when a password
                // arrives.
                payByBalance(context, listener);
            }
        });
    }

    //余额支付：有支付密码时输入密码后回调，没有时引导去设置
    private static void payByBalance(final Context context, final PayListener listener) {
        // Pay status "1" means a pay password exists. Any other value, including null, takes the
        // set-password prompt.
        if (TextUtils.equals("1", MyAppliction.getInstance().GetUserInfo().getPay_status())) {
            // The password the pad reports in onPsdFinish is passed unchanged to YupayLintener.
            DialogUtils.ShowPsdDialog(context, new DialogUtils.OnPsdFinishListener() {
                @Override
                public void onPsdFinish(String password) {
                    if (listener != null) {
                        listener.YupayLintener(password);
                    }
                }
            });
            return;
        }
        final CustomDialog customDialog = new CustomDialog(context, R.style.CustomDialog);
        customDialog.setState("0");
        customDialog.setMsg("支付密码暂未设置，是否前往设置支付密码？");
        customDialog.setNegate("再想想");
        customDialog.setPositive("确定");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                Intent intent = new Intent(context, ChangePayPasswordActivity.class);
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
        // Taps outside do not close the prompt; the buttons do.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * Adds ¥ only when the text starts with a digit or '.'. For example, "50" gives "¥50", ".5"
     * gives "¥.5", and "¥50" is unchanged. Null or empty gives "".
     */
    private static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        char first = money.charAt(0);
        if (Character.isDigit(first) || first == '.') {
            return "¥" + money;
        }
        return money;
    }
}
