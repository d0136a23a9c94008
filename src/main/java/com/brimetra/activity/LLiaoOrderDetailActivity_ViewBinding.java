/*
 * Connects LLiaoOrderDetailActivity's fields to views in its layout through ButterKnife, and
 * routes three of those views to the activity's onViewClicked. The constructor looks up each id
 * under the source view and assigns the matching field. unbind later clears those fields and
 * detaches the click listeners, and it can run only once per binding.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.android.library.YLCircleImageView;

public class LLiaoOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the binding as cleared.
   */
  private LLiaoOrderDetailActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are set to null.
   */
  private View mySpaReturnIvView;
  private View tvTkshView;
  private View ivCallPhoneView;

  @UiThread
  public LLiaoOrderDetailActivity_ViewBinding(LLiaoOrderDetailActivity target) {
    // Binding against the activity uses the window's decor view as the root, so each id is
    // searched for in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LLiaoOrderDetailActivity_ViewBinding(final LLiaoOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.my_spa_return_iv, "field 'mySpaReturnIv' and method 'onViewClicked'");
    // castView checks that the view is a LinearLayout before assigning the field.
    target.mySpaReturnIv = Utils.castView(view, R.id.my_spa_return_iv, "field 'mySpaReturnIv'", LinearLayout.class);
    mySpaReturnIvView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // handled. It then forwards the view, so onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tksh, "field 'tv_tksh' and method 'onViewClicked'");
    target.tv_tksh = Utils.castView(view, R.id.tv_tksh, "field 'tv_tksh'", TextView.class);
    tvTkshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This image is bound without a click listener, so unbind has no saved view to clean up for
    // it.
    target.mySpaDetailsReturn = Utils.findRequiredViewAsType(source, R.id.my_spa_details_return, "field 'mySpaDetailsReturn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    ivCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are display-only; findRequiredViewAsType does the lookup and the type
    // check in one call.
    target.mySpaRl = Utils.findRequiredViewAsType(source, R.id.my_spa_rl, "field 'mySpaRl'", RelativeLayout.class);
    target.storeZp = Utils.findRequiredViewAsType(source, R.id.store_zp, "field 'storeZp'", YLCircleImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
    target.tvLliaoName = Utils.findRequiredViewAsType(source, R.id.tv_lliao_name, "field 'tvLliaoName'", TextView.class);
    target.tvStoreNameAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_name_address, "field 'tvStoreNameAddress'", TextView.class);
    target.llSymd = Utils.findRequiredViewAsType(source, R.id.ll_symd, "field 'llSymd'", LinearLayout.class);
    target.tvYuyuema = Utils.findRequiredViewAsType(source, R.id.tv_yuyuema, "field 'tvYuyuema'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LLiaoOrderDetailActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySpaReturnIv = null;
    target.tv_tksh = null;
    target.mySpaDetailsReturn = null;
    target.ivCallPhone = null;
    target.mySpaRl = null;
    target.storeZp = null;
    target.tvStoreName = null;
    target.tvJuli = null;
    target.tvLliaoName = null;
    target.tvStoreNameAddress = null;
    target.llSymd = null;
    target.tvYuyuema = null;
    target.ivType = null;
    target.tvAddress = null;
    target.tv_money = null;
    target.tv_pay_type = null;
    target.tvDdbh = null;
    target.tvXdsj = null;

    // Removing the listeners stops these views from calling back into the released activity.
    mySpaReturnIvView.setOnClickListener(null);
    mySpaReturnIvView = null;
    tvTkshView.setOnClickListener(null);
    tvTkshView = null;
    ivCallPhoneView.setOnClickListener(null);
    ivCallPhoneView = null;
  }
}
