/*
 * Looks up every view PrescriptionActivity uses by id under a source view, casts each to its field
 * type and stores it on the activity. It also wires the return container to onViewClicked. Only
 * that container gets a click listener, which is debounced; the buttons, texts and layouts are
 * bound as fields alone. unbind undoes this in a fixed order: it drops the target reference, nulls
 * all bound fields, then removes the one listener through the saved view. Any id missing from the
 * layout, or a view of another type, makes construction fail with the field's name in the message.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class PrescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the check at the start of unbind relies on this to reject a second
   * call.
   */
  private PrescriptionActivity target;

  /**
   * The return container, saved so its listener can be removed after the activity's field is
   * cleared.
   */
  private View view2131231551;

  @UiThread
  public PrescriptionActivity_ViewBinding(PrescriptionActivity target) {
    // Shorter form rooted at the window decor view, so the ids may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionActivity_ViewBinding(final PrescriptionActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, which is why the found view is held in a
    // local before it is cast.
    view = Utils.findRequiredView(source, R.id.order_details_return_iv, "field 'order_details_return_iv' and method 'onViewClicked'");
    target.order_details_return_iv = Utils.castView(view, R.id.order_details_return_iv, "field 'order_details_return_iv'", LinearLayout.class);
    view2131231551 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still settling,
    // and the flag it uses is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // From here each field is found and cast in one call, so a type mismatch fails here rather
    // than at first use in the activity.
    target.order_details_d_state = Utils.findRequiredViewAsType(source, R.id.order_details_d_state, "field 'order_details_d_state'", TextView.class);
    target.order_tv_time = Utils.findRequiredViewAsType(source, R.id.order_tv_time, "field 'order_tv_time'", TextView.class);
    target.order_address_hhh = Utils.findRequiredViewAsType(source, R.id.order_address_hhh, "field 'order_address_hhh'", ImageView.class);
    target.order_details_name = Utils.findRequiredViewAsType(source, R.id.order_details_name, "field 'order_details_name'", TextView.class);
    target.order_details_number = Utils.findRequiredViewAsType(source, R.id.order_details_number, "field 'order_details_number'", TextView.class);
    target.order_details_address = Utils.findRequiredViewAsType(source, R.id.order_details_address, "field 'order_details_address'", TextView.class);
    target.order_details_bianhao = Utils.findRequiredViewAsType(source, R.id.order_details_bianhao, "field 'order_details_bianhao'", TextView.class);
    target.order_details_time = Utils.findRequiredViewAsType(source, R.id.order_details_time, "field 'order_details_time'", TextView.class);
    target.order_details_style = Utils.findRequiredViewAsType(source, R.id.order_details_style, "field 'order_details_style'", TextView.class);
    target.order_details_yaocao1 = Utils.findRequiredViewAsType(source, R.id.order_details_yaocao1, "field 'order_details_yaocao1'", TextView.class);
    target.ll_medicine = Utils.findRequiredViewAsType(source, R.id.ll_medicine, "field 'll_medicine'", LinearLayout.class);
    target.order_details_all_money = Utils.findRequiredViewAsType(source, R.id.order_details_all_money, "field 'order_details_all_money'", TextView.class);
    target.order_details_money = Utils.findRequiredViewAsType(source, R.id.order_details_money, "field 'order_details_money'", TextView.class);
    target.order_details_true_number = Utils.findRequiredViewAsType(source, R.id.order_details_true_number, "field 'order_details_true_number'", TextView.class);
    // The order action buttons get no listener here; any click handling for them has to be
    // attached by the activity itself.
    target.btn_cancle_order = Utils.findRequiredViewAsType(source, R.id.btn_cancle_order, "field 'btn_cancle_order'", Button.class);
    target.order_details_bt = Utils.findRequiredViewAsType(source, R.id.order_details_bt, "field 'order_details_bt'", Button.class);
    target.btn_confirm_receipt = Utils.findRequiredViewAsType(source, R.id.btn_confirm_receipt, "field 'btn_confirm_receipt'", Button.class);
    target.btn_comment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btn_comment'", Button.class);
    target.ll_btn_content = Utils.findRequiredViewAsType(source, R.id.ll_btn_content, "field 'll_btn_content'", LinearLayout.class);
    target.orderCfjx = Utils.findRequiredViewAsType(source, R.id.order_cfjx, "field 'orderCfjx'", TextView.class);
    target.btnBottem = Utils.findRequiredViewAsType(source, R.id.btn_bottem, "field 'btnBottem'", RelativeLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'tvAddressHint'", TextView.class);
    target.llAdddressDetial = Utils.findRequiredViewAsType(source, R.id.ll_adddress_detial, "field 'llAdddressDetial'", LinearLayout.class);
    target.doctorMoney = Utils.findRequiredViewAsType(source, R.id.doctor_money, "field 'doctorMoney'", TextView.class);
    target.jiagongMoney = Utils.findRequiredViewAsType(source, R.id.jiagong_money, "field 'jiagongMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionActivity target = this.target;
    // Reading into a local first lets the method clear this.target before touching fields, so a
    // repeated call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // once unbound; a field added to the constructor needs a matching line here.
    target.order_details_return_iv = null;
    target.order_details_d_state = null;
    target.order_tv_time = null;
    target.order_address_hhh = null;
    target.order_details_name = null;
    target.order_details_number = null;
    target.order_details_address = null;
    target.order_details_bianhao = null;
    target.order_details_time = null;
    target.order_details_style = null;
    target.order_details_yaocao1 = null;
    target.ll_medicine = null;
    target.order_details_all_money = null;
    target.order_details_money = null;
    target.order_details_true_number = null;
    target.btn_cancle_order = null;
    target.order_details_bt = null;
    target.btn_confirm_receipt = null;
    target.btn_comment = null;
    target.ll_btn_content = null;
    target.orderCfjx = null;
    target.btnBottem = null;
    target.ivMore = null;
    target.rlAddress = null;
    target.tvAddressHint = null;
    target.llAdddressDetial = null;
    target.doctorMoney = null;
    target.jiagongMoney = null;

    // Removing the listener also drops the anonymous listener's reference to the activity, held
    // through the final target parameter.
    view2131231551.setOnClickListener(null);
    view2131231551 = null;
  }
}
