/*
 * Binds this activity's layout views to its fields and sends clicks on six of them to the
 * activity's onViewClicked(View), then undoes all of it in unbind. The constructor must run on the
 * UI thread after the content view is set. Every lookup is required: a missing id, or a view of
 * the wrong class, makes Butter Knife's Utils throw while binding. The six clickable views are
 * also kept in private fields of this class, so unbind can detach their listeners after the
 * target's fields are nulled. The target field doubles as a flag, so calling unbind a second time
 * throws instead of clearing twice.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class BuySecretRecipeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BuySecretRecipeActivity target;

  /**
   * The six View fields below hold the views that get click listeners, and only those, because
   * unbind has to reach them to remove the listeners.
   */
  private View billingReturnIvView;

  private View cardviewAddressView;

  private View llWxView;

  private View llZfbView;

  private View llYueView;

  private View btnYuyueView;

  @UiThread
  public BuySecretRecipeActivity_ViewBinding(BuySecretRecipeActivity target) {
    // Searches the whole window's decor view, so every bound id must exist somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuySecretRecipeActivity_ViewBinding(final BuySecretRecipeActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is missing, so a crash
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.billing_return_iv, "field 'billingReturnIv' and method 'onViewClicked'");
    target.billingReturnIv = Utils.castView(view, R.id.billing_return_iv, "field 'billingReturnIv'", LinearLayout.class);
    billingReturnIvView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // re-enabled clicks, which stops double taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call the same handler and pass the clicked view, so the activity
        // tells them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener need no saved reference; nulling the target field in unbind
    // is enough.
    target.orderAddressHhh = Utils.findRequiredViewAsType(source, R.id.order_address_hhh, "field 'orderAddressHhh'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.orderDetailsNextAddress = Utils.findRequiredViewAsType(source, R.id.order_details_next_address, "field 'orderDetailsNextAddress'", TextView.class);
    target.imMoreAddress = Utils.findRequiredViewAsType(source, R.id.im_more_address, "field 'imMoreAddress'", ImageView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cardview_address, "field 'cardviewAddress' and method 'onViewClicked'");
    target.cardviewAddress = Utils.castView(view, R.id.cardview_address, "field 'cardviewAddress'", CardView.class);
    cardviewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrug = Utils.findRequiredViewAsType(source, R.id.tv_drug, "field 'tvDrug'", TextView.class);
    target.cb_wx_select = Utils.findRequiredViewAsType(source, R.id.cb_wx_select, "field 'cb_wx_select'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_zfb_select = Utils.findRequiredViewAsType(source, R.id.cb_zfb_select, "field 'cb_zfb_select'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
    target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    llZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.cb_ye_select = Utils.findRequiredViewAsType(source, R.id.cb_ye_select, "field 'cb_ye_select'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_yue, "field 'llYue' and method 'onViewClicked'");
    target.llYue = Utils.castView(view, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
    llYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_yuyue, "field 'btnYuyue' and method 'onViewClicked'");
    target.btnYuyue = Utils.castView(view, R.id.btn_yuyue, "field 'btnYuyue'", Button.class);
    btnYuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before any other work, so a second call sees null and throws
    // at once.
    BuySecretRecipeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity drop its references to the view tree once the
    // bindings are cleared.
    target.billingReturnIv = null;
    target.orderAddressHhh = null;
    target.tvAddressName = null;
    target.tv_user_phone = null;
    target.orderDetailsNextAddress = null;
    target.imMoreAddress = null;
    target.rlAddress = null;
    target.cardviewAddress = null;
    target.tvDrug = null;
    target.cb_wx_select = null;
    target.llWx = null;
    target.cb_zfb_select = null;
    target.llZfb = null;
    target.tvYue = null;
    target.cb_ye_select = null;
    target.llYue = null;
    target.tvPrice = null;
    target.btnYuyue = null;

    // Each anonymous listener captures the target activity, so leaving it on a view would keep the
    // activity reachable through that view.
    billingReturnIvView.setOnClickListener(null);
    billingReturnIvView = null;
    cardviewAddressView.setOnClickListener(null);
    cardviewAddressView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llZfbView.setOnClickListener(null);
    llZfbView = null;
    llYueView.setOnClickListener(null);
    llYueView = null;
    btnYuyueView.setOnClickListener(null);
    btnYuyueView = null;
  }
}
