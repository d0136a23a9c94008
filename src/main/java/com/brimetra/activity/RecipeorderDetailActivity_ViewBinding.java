/*
 * Binds the views of a RecipeorderDetailActivity to its fields and sends clicks on two of them to
 * its onViewClicked(View) method, using Butter Knife's helper calls. The constructor finds every
 * id in the given root view, casts each view to the field's declared type and stores it on the
 * activity. unbind later nulls those same fields and detaches the two click listeners. An instance
 * must be built before the activity reads any bound field, and unbind may run only once per
 * instance.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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

/**
 * Holds the bound activity until unbind; a null value here marks the bindings as already cleared.
 */
public class RecipeorderDetailActivity_ViewBinding implements Unbinder {
  private RecipeorderDetailActivity target;

  /**
   * The two clickable views are also kept here, apart from the activity's fields, so unbind can
   * still reach them to remove their listeners after those fields are nulled.
   */
  private View mySpaReturnIvView;

  private View tvTkshView;

  @UiThread
  public RecipeorderDetailActivity_ViewBinding(RecipeorderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content. This constructor must run after the content view is set, or the required-view
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeorderDetailActivity_ViewBinding(final RecipeorderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view has another type.
    // The description string names the field, so a layout change that drops or retypes one of
    // these ids breaks construction with that name in the message.
    target.mySpaDetailsReturn = Utils.findRequiredViewAsType(source, R.id.my_spa_details_return, "field 'mySpaDetailsReturn'", ImageView.class);
    // The description names both the field and the method because this one view feeds both. The
    // found view is cast for the field and also kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.my_spa_return_iv, "field 'mySpaReturnIv' and method 'onViewClicked'");
    target.mySpaReturnIv = Utils.castView(view, R.id.my_spa_return_iv, "field 'mySpaReturnIv'", LinearLayout.class);
    mySpaReturnIvView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the shared handler gets to see which view fired; the
        // same method also serves tvTksh below.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tksh, "field 'tvTksh' and method 'onViewClicked'");
    target.tvTksh = Utils.castView(view, R.id.tv_tksh, "field 'tvTksh'", TextView.class);
    tvTkshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest are bound without listeners; each lookup is independent, and all must succeed for
    // construction to finish.
    target.mySpaRl = Utils.findRequiredViewAsType(source, R.id.my_spa_rl, "field 'mySpaRl'", RelativeLayout.class);
    target.tvYuyuema = Utils.findRequiredViewAsType(source, R.id.tv_yuyuema, "field 'tvYuyuema'", TextView.class);
    target.tv_recip_name = Utils.findRequiredViewAsType(source, R.id.tv_recip_name, "field 'tv_recip_name'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.recycleSyyg = Utils.findRequiredViewAsType(source, R.id.recycle_syyg, "field 'recycleSyyg'", RecyclerView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
    target.tv_symd = Utils.findRequiredViewAsType(source, R.id.tv_symd, "field 'tv_symd'", TextView.class);
    target.tv_hx_context = Utils.findRequiredViewAsType(source, R.id.tv_hx_context, "field 'tv_hx_context'", TextView.class);
    target.tvDsh = Utils.findRequiredViewAsType(source, R.id.tv_dsh, "field 'tvDsh'", TextView.class);
    target.orderAddressHhh = Utils.findRequiredViewAsType(source, R.id.order_address_hhh, "field 'orderAddressHhh'", ImageView.class);
    target.orderDetailsNextName = Utils.findRequiredViewAsType(source, R.id.order_details_next_name, "field 'orderDetailsNextName'", TextView.class);
    target.orderDetailsNextNumber = Utils.findRequiredViewAsType(source, R.id.order_details_next_number, "field 'orderDetailsNextNumber'", TextView.class);
    target.orderDetailsNextAddress = Utils.findRequiredViewAsType(source, R.id.order_details_next_address, "field 'orderDetailsNextAddress'", TextView.class);
    target.imMoreAddress = Utils.findRequiredViewAsType(source, R.id.im_more_address, "field 'imMoreAddress'", ImageView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.cardviewAddress = Utils.findRequiredViewAsType(source, R.id.cardview_address, "field 'cardviewAddress'", CardView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cardviewContent = Utils.findRequiredViewAsType(source, R.id.cardview_content, "field 'cardviewContent'", CardView.class);
    target.rlType1 = Utils.findRequiredViewAsType(source, R.id.rl_type_1, "field 'rlType1'", RelativeLayout.class);
    target.cardviewSymd = Utils.findRequiredViewAsType(source, R.id.cardview_symd, "field 'cardviewSymd'", CardView.class);
    target.tvShouhuoDay = Utils.findRequiredViewAsType(source, R.id.tv_shouhuo_day, "field 'tvShouhuoDay'", TextView.class);
    target.llDsh = Utils.findRequiredViewAsType(source, R.id.ll_dsh, "field 'llDsh'", LinearLayout.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    target.orderDetailsNextBt = Utils.findRequiredViewAsType(source, R.id.order_details_next_bt, "field 'orderDetailsNextBt'", Button.class);
    target.rlBootom = Utils.findRequiredViewAsType(source, R.id.rl_bootom, "field 'rlBootom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeorderDetailActivity target = this.target;
    // A second unbind throws here rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call stops at the check above.
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree; code that reads them
    // after unbind gets null.
    target.mySpaDetailsReturn = null;
    target.mySpaReturnIv = null;
    target.tvTksh = null;
    target.mySpaRl = null;
    target.tvYuyuema = null;
    target.tv_recip_name = null;
    target.ivType = null;
    target.recycleSyyg = null;
    target.tvMoney = null;
    target.tvPayType = null;
    target.tvDdbh = null;
    target.tvXdsj = null;
    target.tv_symd = null;
    target.tv_hx_context = null;
    target.tvDsh = null;
    target.orderAddressHhh = null;
    target.orderDetailsNextName = null;
    target.orderDetailsNextNumber = null;
    target.orderDetailsNextAddress = null;
    target.imMoreAddress = null;
    target.rlAddress = null;
    target.cardviewAddress = null;
    target.tvContent = null;
    target.cardviewContent = null;
    target.rlType1 = null;
    target.cardviewSymd = null;
    target.tvShouhuoDay = null;
    target.llDsh = null;
    target.btnCancle = null;
    target.orderDetailsNextBt = null;
    target.rlBootom = null;

    // Listeners are removed through the kept views because the activity fields above no longer
    // point at them. This also releases each listener's captured reference to the activity.
    mySpaReturnIvView.setOnClickListener(null);
    mySpaReturnIvView = null;
    tvTkshView.setOnClickListener(null);
    tvTkshView = null;
  }
}
