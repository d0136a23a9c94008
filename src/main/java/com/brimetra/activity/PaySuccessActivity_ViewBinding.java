/*
 * Binds PaySuccessActivity's six view fields from a source view and attaches debounced click
 * listeners to the back container and the back-to-shop text. The two listeners route to the two
 * onViewClicked overloads. The back container passes the clicked view, which the activity's switch
 * checks by id, and the shop text calls the no-argument form. unbind nulls the target first so a
 * second call throws, clears every field, then removes both listeners through the views kept here.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * The clickable views are kept here because unbind nulls the activity fields before it removes
   * their listeners.
   */
  private View view2131231497;

  private View view2131231872;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches the whole decor view, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'number_manager_return_iv' and method 'onViewClicked'");
    target.number_manager_return_iv = Utils.castView(view, R.id.number_manager_return_iv, "field 'number_manager_return_iv'", LinearLayout.class);
    view2131231497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view so that onViewClicked(View) can match its id.
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RelativeLayout.class);
    target.btn_doctor_xq = Utils.findRequiredViewAsType(source, R.id.btn_doctor_xq, "field 'btn_doctor_xq'", Button.class);
    target.btn_yuyue_jl = Utils.findRequiredViewAsType(source, R.id.btn_yuyue_jl, "field 'btn_yuyue_jl'", Button.class);
    // Reuses the local view variable; the first clickable view is already saved in its own field.
    view = Utils.findRequiredView(source, R.id.tv_back_to_shop, "field 'tvBackToShop' and method 'onViewClicked'");
    target.tvBackToShop = Utils.castView(view, R.id.tv_back_to_shop, "field 'tvBackToShop'", TextView.class);
    view2131231872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // target is read into a local and then cleared, so any later call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number_manager_return_iv = null;
    target.tv_title = null;
    target.rv_title = null;
    target.btn_doctor_xq = null;
    target.btn_yuyue_jl = null;
    target.tvBackToShop = null;

    // Each listener is removed through its saved view, because the matching activity fields were
    // nulled just above.
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
    view2131231872.setOnClickListener(null);
    view2131231872 = null;
  }
}
