/*
 * Binds SettingPWDActivity's six view fields from a root view by resource id. Only the return
 * control gets a debouncing click listener, which calls the no-argument onViewClicked. The delete
 * and login buttons are wired in SettingPWDActivity.init instead. unbind nulls the fields,
 * detaches that one listener and throws if called a second time.
 */
package com.brimetra.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class SettingPWDActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SettingPWDActivity target;

  /**
   * Keeps the return control so its listener can be removed after the activity fields are cleared.
   */
  private View view2131231751;

  @UiThread
  public SettingPWDActivity_ViewBinding(SettingPWDActivity target) {
    // Searches the whole window, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPWDActivity_ViewBinding(final SettingPWDActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout lacks this id, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.set_password_return_iv, "field 'set_password_return_iv' and method 'onViewClicked'");
    target.set_password_return_iv = Utils.castView(view, R.id.set_password_return_iv, "field 'set_password_return_iv'", LinearLayout.class);
    view2131231751 = view;
    // The debounce drops a second click that arrives before the first has been handled, so a
    // double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.set_password_et = Utils.findRequiredViewAsType(source, R.id.set_password_et, "field 'set_password_et'", EditText.class);
    target.set_password_delete = Utils.findRequiredViewAsType(source, R.id.set_password_delete, "field 'set_password_delete'", ImageView.class);
    target.set_password_next_et = Utils.findRequiredViewAsType(source, R.id.set_password_next_et, "field 'set_password_next_et'", EditText.class);
    target.set_password_next_delete = Utils.findRequiredViewAsType(source, R.id.set_password_next_delete, "field 'set_password_next_delete'", ImageView.class);
    // Lookup only; the click handling for this button is attached in init.
    target.set_password_login_bt = Utils.findRequiredViewAsType(source, R.id.set_password_login_bt, "field 'set_password_login_bt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPWDActivity target = this.target;
    // Guards against a double unbind, which would otherwise clear already-null state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.set_password_return_iv = null;
    target.set_password_et = null;
    target.set_password_delete = null;
    target.set_password_next_et = null;
    target.set_password_next_delete = null;
    target.set_password_login_bt = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131231751.setOnClickListener(null);
    view2131231751 = null;
  }
}
