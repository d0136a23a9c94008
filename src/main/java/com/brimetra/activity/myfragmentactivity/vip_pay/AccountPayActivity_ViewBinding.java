/*
 * Generated ButterKnife binder for AccountPayActivity: its constructors assign seven views to the
 * activity's package-visible fields, and unbind clears them again. The one-argument constructor
 * searches the window's decor view. findRequiredViewAsType fails at once when an id is absent or
 * the view has another type, and names the field in its message.
 */
package com.brimetra.activity.myfragmentactivity.vip_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class AccountPayActivity_ViewBinding implements Unbinder {
    private AccountPayActivity target;

    @UiThread
    public AccountPayActivity_ViewBinding(AccountPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountPayActivity_ViewBinding(AccountPayActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error text when this lookup fails.
        target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
        target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
        target.llLiaoyangjuan = Utils.findRequiredViewAsType(source, R.id.ll_liaoyangjuan, "field 'llLiaoyangjuan'", LinearLayout.class);
        target.recycleVip = Utils.findRequiredViewAsType(source, R.id.recycle_vip, "field 'recycleVip'", RecyclerView.class);
        target.recycleLyj = Utils.findRequiredViewAsType(source, R.id.recycle_lyj, "field 'recycleLyj'", RecyclerView.class);
        target.accountPayBalanceTv = Utils.findRequiredViewAsType(source, R.id.account_pay_balance_tv, "field 'accountPayBalanceTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountPayActivity target = this.target;
        // A second unbind call throws, because the first one nulled target before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity must not touch these views, since each bound field is null.
        target.tvTime1 = null;
        target.tvTime2 = null;
        target.tvTime3 = null;
        target.llLiaoyangjuan = null;
        target.recycleVip = null;
        target.recycleLyj = null;
        target.accountPayBalanceTv = null;
    }
}
