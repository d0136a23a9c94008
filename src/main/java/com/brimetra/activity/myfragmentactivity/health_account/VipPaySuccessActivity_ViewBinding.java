/*
 * Connects VipPaySuccessActivity's six @BindView fields to views by id and releases them on
 * unbind. Lookups are required and typed, and the error names the field when a view is missing or
 * has another type. The single-argument constructor searches the window's decor view, so the
 * layout must already be set. unbind works only once: it clears the target reference before
 * nulling the fields, and a second call throws IllegalStateException.
 */
package com.brimetra.activity.myfragmentactivity.health_account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class VipPaySuccessActivity_ViewBinding implements Unbinder {
  private VipPaySuccessActivity target;

  @UiThread
  public VipPaySuccessActivity_ViewBinding(VipPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPaySuccessActivity_ViewBinding(VipPaySuccessActivity target, View source) {
    this.target = target;

    target.vipPaySuccessReturn = Utils.findRequiredViewAsType(source, R.id.vip_pay_success_return, "field 'vipPaySuccessReturn'", ImageView.class);
    target.vipPaySuccessFind = Utils.findRequiredViewAsType(source, R.id.vip_pay_success_find, "field 'vipPaySuccessFind'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
    target.vipPaySuccessStyle = Utils.findRequiredViewAsType(source, R.id.vip_pay_success_style, "field 'vipPaySuccessStyle'", TextView.class);
    target.vipPaySuccessMoney = Utils.findRequiredViewAsType(source, R.id.vip_pay_success_money, "field 'vipPaySuccessMoney'", TextView.class);
    target.vipPaySuccessBt = Utils.findRequiredViewAsType(source, R.id.vip_pay_success_bt, "field 'vipPaySuccessBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPaySuccessActivity target = this.target;
    // Guards against a second unbind, because the target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipPaySuccessReturn = null;
    target.vipPaySuccessFind = null;
    target.ivSuccess = null;
    target.vipPaySuccessStyle = null;
    target.vipPaySuccessMoney = null;
    target.vipPaySuccessBt = null;
  }
}
