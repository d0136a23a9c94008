/*
 * Connects ShopEvaluationActivity's fields to views found under a source view. The back control
 * and the send button both route clicks to onViewClicked, which tells them apart by id. Their
 * views are kept so unbind can remove those listeners once the target's fields are nulled.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopEvaluationActivity_ViewBinding implements Unbinder {
  private ShopEvaluationActivity target;

  private View myOrderReturnIvClick;
  private View btnSendClick;

  @UiThread
  public ShopEvaluationActivity_ViewBinding(ShopEvaluationActivity activity) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ShopEvaluationActivity_ViewBinding(final ShopEvaluationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_order_return_iv, "field 'myOrderReturnIv' and method 'onViewClicked'");
    target.myOrderReturnIv = Utils.castView(view, R.id.my_order_return_iv, "field 'myOrderReturnIv'", LinearLayout.class);
    myOrderReturnIvClick = view;
    // Debounced so that a rapid second tap on back or send is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three rating bars are bound only as fields; onViewClicked reads their ratings.
    target.mrbGoodConsultation = Utils.findRequiredViewAsType(source, R.id.mrb_good_consultation, "field 'mrbGoodConsultation'", MaterialRatingBar.class);
    target.mrbGoodWuliu = Utils.findRequiredViewAsType(source, R.id.mrb_good_wuliu, "field 'mrbGoodWuliu'", MaterialRatingBar.class);
    target.mrbGoodShop = Utils.findRequiredViewAsType(source, R.id.mrb_good_shop, "field 'mrbGoodShop'", MaterialRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEvaluationActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderReturnIv = null;
    target.recycle = null;
    target.btnSend = null;
    target.mrbGoodConsultation = null;
    target.mrbGoodWuliu = null;
    target.mrbGoodShop = null;

    // Detaching the listeners drops their references to the target.
    myOrderReturnIvClick.setOnClickListener(null);
    myOrderReturnIvClick = null;
    btnSendClick.setOnClickListener(null);
    btnSendClick = null;
  }
}
