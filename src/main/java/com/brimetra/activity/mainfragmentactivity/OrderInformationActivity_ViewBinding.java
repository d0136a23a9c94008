/*
 * Wires the order-details activity to its layout using Butterknife. The constructor fills each
 * view field on the activity from views found under a root view. It also attaches a debounced
 * click on the call-phone image that calls the activity's onViewClicked. unbind later clears those
 * fields and the listener, and it may run only once per binding.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class OrderInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, and null afterwards marks the binding as
   * already cleared.
   */
  private OrderInformationActivity target;

  /**
   * Keeps the call-phone view so that unbind can detach its listener from the same instance after
   * the activity field is nulled.
   */
  private View ivCallPhoneView;

  @UiThread
  public OrderInformationActivity_ViewBinding(OrderInformationActivity target) {
    // The window's decor view serves as the search root, so every id is looked up across the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInformationActivity_ViewBinding(final OrderInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.orderImReturnIv = Utils.findRequiredViewAsType(source, R.id.order_im_return_iv, "field 'orderImReturnIv'", ImageView.class);
    target.orderImTitleName = Utils.findRequiredViewAsType(source, R.id.order_im_title_name, "field 'orderImTitleName'", TextView.class);
    target.orderImAddress = Utils.findRequiredViewAsType(source, R.id.order_im_address, "field 'orderImAddress'", TextView.class);
    target.orderImPhysicianName = Utils.findRequiredViewAsType(source, R.id.order_im_physician_name, "field 'orderImPhysicianName'", TextView.class);
    target.orderImTime = Utils.findRequiredViewAsType(source, R.id.order_im_time, "field 'orderImTime'", TextView.class);
    target.orderImState = Utils.findRequiredViewAsType(source, R.id.order_im_state, "field 'orderImState'", TextView.class);
    target.orderImName = Utils.findRequiredViewAsType(source, R.id.order_im_name, "field 'orderImName'", TextView.class);
    target.orderImStyle = Utils.findRequiredViewAsType(source, R.id.order_im_style, "field 'orderImStyle'", TextView.class);
    target.orderImMoney = Utils.findRequiredViewAsType(source, R.id.order_im_money, "field 'orderImMoney'", TextView.class);
    target.orderImType = Utils.findRequiredViewAsType(source, R.id.order_im_type, "field 'orderImType'", TextView.class);
    target.orderImAddressName = Utils.findRequiredViewAsType(source, R.id.order_im_address_name, "field 'orderImAddressName'", TextView.class);
    target.tvYuyuema = Utils.findRequiredViewAsType(source, R.id.tv_yuyuema, "field 'tvYuyuema'", TextView.class);
    // Looked up untyped once so the same view can be cast into the field, remembered for unbind,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'iv_call_phone' and method 'onViewClicked'");
    target.iv_call_phone = Utils.castView(view, R.id.iv_call_phone, "field 'iv_call_phone'", ImageView.class);
    ivCallPhoneView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivCancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
    target.expireTime = Utils.findRequiredViewAsType(source, R.id.expire_time, "field 'expireTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInformationActivity target = this.target;
    // A second unbind throws instead of nulling fields on an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderImReturnIv = null;
    target.orderImTitleName = null;
    target.orderImAddress = null;
    target.orderImPhysicianName = null;
    target.orderImTime = null;
    target.orderImState = null;
    target.orderImName = null;
    target.orderImStyle = null;
    target.orderImMoney = null;
    target.orderImType = null;
    target.orderImAddressName = null;
    target.tvYuyuema = null;
    target.iv_call_phone = null;
    target.ivCancle = null;
    target.expireTime = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    ivCallPhoneView.setOnClickListener(null);
    ivCallPhoneView = null;
  }
}
