/*
 * Fills seventeen view fields of an OrderDetailNextActivity by looking each id up under a root
 * view and checking its class, and clears those fields again in unbind. No listeners are set, so
 * no views need to be kept for unbind. Binding must happen after the layout is in place, or the
 * lookups fail.
 */
package com.brimetra.activity.myfragmentactivity.my_list_date;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class OrderDetailNextActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private OrderDetailNextActivity target;

  @UiThread
  public OrderDetailNextActivity_ViewBinding(OrderDetailNextActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailNextActivity_ViewBinding(OrderDetailNextActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another class. Binding stops
    // there, and fields assigned before it stay set.
    target.orderDetailsNextReturnIv = Utils.findRequiredViewAsType(source, R.id.order_details_next_return_iv, "field 'orderDetailsNextReturnIv'", LinearLayout.class);
    target.orderDetailsNextDState = Utils.findRequiredViewAsType(source, R.id.order_details_next_d_state, "field 'orderDetailsNextDState'", TextView.class);
    target.orderDetailsNextBt = Utils.findRequiredViewAsType(source, R.id.order_details_next_bt, "field 'orderDetailsNextBt'", Button.class);
    target.orderDetailsNextName = Utils.findRequiredViewAsType(source, R.id.order_details_next_name, "field 'orderDetailsNextName'", TextView.class);
    target.orderDetailsNextNumber = Utils.findRequiredViewAsType(source, R.id.order_details_next_number, "field 'orderDetailsNextNumber'", TextView.class);
    target.orderDetailsNextAddress = Utils.findRequiredViewAsType(source, R.id.order_details_next_address, "field 'orderDetailsNextAddress'", TextView.class);
    target.orderDetailsNextTrueTv = Utils.findRequiredViewAsType(source, R.id.order_details_next_true_tv, "field 'orderDetailsNextTrueTv'", TextView.class);
    // Bound as a RecyclerView only; no adapter or layout manager is set here.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.orderDetailsNextBianhao = Utils.findRequiredViewAsType(source, R.id.order_details_next_bianhao, "field 'orderDetailsNextBianhao'", TextView.class);
    target.orderDetailsNextTime = Utils.findRequiredViewAsType(source, R.id.order_details_next_time, "field 'orderDetailsNextTime'", TextView.class);
    target.orderDetailsNextLang = Utils.findRequiredViewAsType(source, R.id.order_details_next_lang, "field 'orderDetailsNextLang'", TextView.class);
    target.orderDetailsNextAllMoney = Utils.findRequiredViewAsType(source, R.id.order_details_next_all_money, "field 'orderDetailsNextAllMoney'", TextView.class);
    target.im_more_address = Utils.findRequiredViewAsType(source, R.id.im_more_address, "field 'im_more_address'", ImageView.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.orderDetailsNextMoney = Utils.findRequiredViewAsType(source, R.id.order_details_next_money, "field 'orderDetailsNextMoney'", TextView.class);
    // Only looked up; nothing here attaches click handling to the buttons or images.
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    target.orderAddressHhh = Utils.findRequiredViewAsType(source, R.id.order_address_hhh, "field 'orderAddressHhh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local, so the fields can be cleared through it after this.target is nulled.
    OrderDetailNextActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners set, clearing these seventeen fields is all unbind does; the activity must
    // not read them afterwards.
    target.orderDetailsNextReturnIv = null;
    target.orderDetailsNextDState = null;
    target.orderDetailsNextBt = null;
    target.orderDetailsNextName = null;
    target.orderDetailsNextNumber = null;
    target.orderDetailsNextAddress = null;
    target.orderDetailsNextTrueTv = null;
    target.recycle = null;
    target.orderDetailsNextBianhao = null;
    target.orderDetailsNextTime = null;
    target.orderDetailsNextLang = null;
    target.orderDetailsNextAllMoney = null;
    target.im_more_address = null;
    target.rl_address = null;
    target.orderDetailsNextMoney = null;
    target.btnCancle = null;
    target.orderAddressHhh = null;
  }
}
