/*
 * Payment chooser shown as an XPopup bottom sheet. It uses PayDialog's layout and passes itself to
 * PayDialog.bindPayWayView, with dismiss as the close action, so choices, callbacks and balance
 * handling match PayDialog.
 */
package com.brimetra.view;

import android.content.Context;

import com.brimetra.R;
import com.brimetra.utils.PayDialog;
import com.lxj.xpopup.core.BottomPopupView;

/*
 * 底部弹出的支付方式选择（XPopup）：显示金额，支付宝、余额、微信三选一，回调与 PayDialog 相同：
 * 支付宝 OnAlPayInterFace，微信 WxpayLintener，余额先输入六位支付密码再 YupayLintener(密码)
 */
public class BottomPayPopu extends BottomPopupView {

    public interface PayListener extends PayDialog.PayListener {
    }

    private final String amount;
    private final PayListener payListener;

    //amount 为不带货币符号的金额
    public BottomPayPopu(Context context, String amount, PayListener payListener) {
        super(context);
        this.amount = amount;
        this.payListener = payListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pay_way_choose;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding waits for onCreate because the popup's layout has been inflated into this view
        // by then, so bindPayWayView can find its views.
        PayDialog.bindPayWayView(getContext(), this, amount, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, payListener);
    }
}
