/*
 * Binds SmsCodeActivity's five views by resource id, including the CustomerCodeView used for code
 * entry. Clicks on return_iv and verification_again_ll are routed through debouncing listeners to
 * onViewClicked(View), which receives the tapped view. unbind nulls the fields, removes both
 * listeners and throws if called twice.
 */
package com.brimetra.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.brimetra.common.CustomerCodeView;

public class SmsCodeActivity_ViewBinding implements Unbinder {
  private SmsCodeActivity target;

  /**
   * These two fields keep the clickable views, so unbind can detach their listeners.
   */
  private View view2131231692;

  private View view2131232058;

  @UiThread
  public SmsCodeActivity_ViewBinding(SmsCodeActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsCodeActivity_ViewBinding(final SmsCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.return_iv, "field 'return_iv' and method 'onViewClicked'");
    target.return_iv = Utils.castView(view, R.id.return_iv, "field 'return_iv'", LinearLayout.class);
    view2131231692 = view;
    // The debounce lets a rapid double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verification_tv = Utils.findRequiredViewAsType(source, R.id.verification_tv, "field 'verification_tv'", TextView.class);
    target.phone_number_tv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phone_number_tv'", TextView.class);
    // The cast must match the layout's widget class; a different class there makes the binding
    // fail.
    target.number_number_et = Utils.findRequiredViewAsType(source, R.id.number_number_et, "field 'number_number_et'", CustomerCodeView.class);
    view = Utils.findRequiredView(source, R.id.verification_again_ll, "field 'verification_again_ll' and method 'onViewClicked'");
    target.verification_again_ll = Utils.castView(view, R.id.verification_again_ll, "field 'verification_again_ll'", LinearLayout.class);
    view2131232058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners share one handler, so onViewClicked must tell the two views apart itself.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsCodeActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_iv = null;
    target.verification_tv = null;
    target.phone_number_tv = null;
    target.number_number_et = null;
    target.verification_again_ll = null;

    // The listeners capture target, so removing them also removes that reference to the activity.
    view2131231692.setOnClickListener(null);
    view2131231692 = null;
    view2131232058.setOnClickListener(null);
    view2131232058 = null;
  }
}
