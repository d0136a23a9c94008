/*
 * Connects RechargeActivity's seven @BindView fields to views in its layout and clears them on
 * unbind. Each lookup is required and typed, and the quoted field name is used in the error if a
 * view is absent or of another type. unbind works only once: it drops the target reference first,
 * then nulls every bound field, and a second call throws IllegalStateException.
 */
package com.brimetra.activity.myfragmentactivity.health_account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.myRechargeReturnIv = Utils.findRequiredViewAsType(source, R.id.my_recharge_return_iv, "field 'myRechargeReturnIv'", LinearLayout.class);
    target.rechargeEt = Utils.findRequiredViewAsType(source, R.id.recharge_et, "field 'rechargeEt'", EditText.class);
    target.rechargeCbWx = Utils.findRequiredViewAsType(source, R.id.recharge_cb_wx, "field 'rechargeCbWx'", CheckBox.class);
    target.rechargeCbZfb = Utils.findRequiredViewAsType(source, R.id.recharge_cb_zfb, "field 'rechargeCbZfb'", CheckBox.class);
    target.rechargeBt = Utils.findRequiredViewAsType(source, R.id.recharge_bt, "field 'rechargeBt'", Button.class);
    target.rechargeText = Utils.findRequiredViewAsType(source, R.id.recharge_text, "field 'rechargeText'", TextView.class);
    target.rechargeDeleteIv = Utils.findRequiredViewAsType(source, R.id.recharge_delete_iv, "field 'rechargeDeleteIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // The target reference is cleared before the fields, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRechargeReturnIv = null;
    target.rechargeEt = null;
    target.rechargeCbWx = null;
    target.rechargeCbZfb = null;
    target.rechargeBt = null;
    target.rechargeText = null;
    target.rechargeDeleteIv = null;
  }
}
