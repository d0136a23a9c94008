/*
 * Generated ButterKnife binder for OpenAccountActivity: the constructor fills twelve @BindView
 * fields from the source view, and unbind sets them back to null. OpenAccountActivity.onCreate
 * triggers it through ButterKnife.bind(this), which is why initView can already use recycleVip and
 * tvSyyg. Each lookup fails immediately when the layout lacks the id or holds a different view
 * type, so every id listed here must exist in activity_open_account.
 */
package com.brimetra.activity.myfragmentactivity.vip_pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.brimetra.common.Circle;

public class OpenAccountActivity_ViewBinding implements Unbinder {
    private OpenAccountActivity target;

    @UiThread
    public OpenAccountActivity_ViewBinding(OpenAccountActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenAccountActivity_ViewBinding(OpenAccountActivity target, View source) {
        this.target = target;

        // openAccountTitleIv is requested as the app's Circle type, so the view in the layout must
        // be that class or a subclass of it.
        target.openAccountTitleIv = Utils.findRequiredViewAsType(source, R.id.open_account_title_iv, "field 'openAccountTitleIv'", Circle.class);
        target.openAccountVipIv = Utils.findRequiredViewAsType(source, R.id.open_account_vip_iv, "field 'openAccountVipIv'", ImageView.class);
        target.openAccountIntroduceTv = Utils.findRequiredViewAsType(source, R.id.open_account_introduce_tv, "field 'openAccountIntroduceTv'", TextView.class);
        target.openAccountSpaNumber = Utils.findRequiredViewAsType(source, R.id.open_account_spa_number, "field 'openAccountSpaNumber'", TextView.class);
        target.openAccountMoney1 = Utils.findRequiredViewAsType(source, R.id.open_account_money1, "field 'openAccountMoney1'", TextView.class);
        target.openAccountZhekou1 = Utils.findRequiredViewAsType(source, R.id.open_account_zhekou1, "field 'openAccountZhekou1'", TextView.class);
        target.openAccountMoney2 = Utils.findRequiredViewAsType(source, R.id.open_account_money2, "field 'openAccountMoney2'", TextView.class);
        target.openAccountZhekou2 = Utils.findRequiredViewAsType(source, R.id.open_account_zhekou2, "field 'openAccountZhekou2'", TextView.class);
        target.openAccountMoney3 = Utils.findRequiredViewAsType(source, R.id.open_account_money3, "field 'openAccountMoney3'", TextView.class);
        target.openAccountLang = Utils.findRequiredViewAsType(source, R.id.open_account_lang, "field 'openAccountLang'", TextView.class);
        target.recycleVip = Utils.findRequiredViewAsType(source, R.id.recycle_vip, "field 'recycleVip'", RecyclerView.class);
        target.tvSyyg = Utils.findRequiredViewAsType(source, R.id.tv_syyg, "field 'tvSyyg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenAccountActivity target = this.target;
        // Calling unbind twice throws; target is nulled first so that a second call detects it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the twelve bound fields are cleared; views the activity found itself with
        // findViewById keep their references.
        target.openAccountTitleIv = null;
        target.openAccountVipIv = null;
        target.openAccountIntroduceTv = null;
        target.openAccountSpaNumber = null;
        target.openAccountMoney1 = null;
        target.openAccountZhekou1 = null;
        target.openAccountMoney2 = null;
        target.openAccountZhekou2 = null;
        target.openAccountMoney3 = null;
        target.openAccountLang = null;
        target.recycleVip = null;
        target.tvSyyg = null;
    }
}
