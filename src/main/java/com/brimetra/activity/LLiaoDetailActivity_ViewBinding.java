/*
 * Wires an LLiaoDetailActivity to its layout. The constructor resolves each required view by id
 * into a typed field of the activity. It registers debounced click listeners on four views,
 * my_spa_return_iv, btn_guanzhu, iv_call_phone and btn_pay, and all of them forward to the
 * activity's onViewClicked. unbind nulls every bound field, detaches those four listeners and
 * clears the target so that a repeat call throws.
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

import com.chaychan.viewlib.expandabletextview.ExpandableTextView;
import com.brimetra.R;
import com.youth.banner.Banner;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class LLiaoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is what the repeat-call check tests.
   */
  private LLiaoDetailActivity target;

  /**
   * The four view fields below exist only so unbind can detach their click listeners.
   */
  private View view2131231452;

  private View view2131230890;

  private View view2131231177;

  private View view2131230896;

  @UiThread
  public LLiaoDetailActivity_ViewBinding(LLiaoDetailActivity target) {
    // Uses the whole window as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LLiaoDetailActivity_ViewBinding(final LLiaoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // This view gets a field but no listener, unlike my_spa_return_iv, so its taps are not routed
    // to onViewClicked here.
    target.mySpaDetailsReturn = Utils.findRequiredViewAsType(source, R.id.my_spa_details_return, "field 'mySpaDetailsReturn'", ImageView.class);
    // A missing id throws IllegalStateException naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.my_spa_return_iv, "field 'mySpaReturnIv' and method 'onViewClicked'");
    target.mySpaReturnIv = Utils.castView(view, R.id.my_spa_return_iv, "field 'mySpaReturnIv'", LinearLayout.class);
    view2131231452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mySpaRl = Utils.findRequiredViewAsType(source, R.id.my_spa_rl, "field 'mySpaRl'", RelativeLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tv_store_name_address = Utils.findRequiredViewAsType(source, R.id.tv_store_name_address, "field 'tv_store_name_address'", TextView.class);
    target.storePj = Utils.findRequiredViewAsType(source, R.id.store_pj, "field 'storePj'", MaterialRatingBar.class);
    target.tvZhpf = Utils.findRequiredViewAsType(source, R.id.tv_zhpf, "field 'tvZhpf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_guanzhu, "field 'btnGuanzhu' and method 'onViewClicked'");
    // Bound as a TextView, so any TextView subclass in the layout, a Button included, passes the
    // cast.
    target.btnGuanzhu = Utils.castView(view, R.id.btn_guanzhu, "field 'btnGuanzhu'", TextView.class);
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCu = Utils.findRequiredViewAsType(source, R.id.tv_cu, "field 'tvCu'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
    // The cast fails unless the layout places an ImageView or a subclass under this id.
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Requires the layout to use ExpandableTextView or a subclass here; a plain TextView makes
    // binding throw.
    target.tvGmsm = Utils.findRequiredViewAsType(source, R.id.tv_gmsm, "field 'tvGmsm'", ExpandableTextView.class);
    target.tvFujs = Utils.findRequiredViewAsType(source, R.id.tv_fujs, "field 'tvFujs'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_sybz = Utils.findRequiredViewAsType(source, R.id.tv_sybz, "field 'tv_sybz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131230896 = view;
    // Debounced like the others, so repeated quick taps on pay produce one onViewClicked call
    // until the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LLiaoDetailActivity target = this.target;
    // Guards against unbinding twice, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the check above.
    this.target = null;

    target.mySpaDetailsReturn = null;
    target.mySpaReturnIv = null;
    target.mySpaRl = null;
    target.tvStoreName = null;
    target.tv_store_name_address = null;
    target.storePj = null;
    target.tvZhpf = null;
    target.btnGuanzhu = null;
    target.tvCu = null;
    target.banner = null;
    target.tvAddress = null;
    target.ivCallPhone = null;
    target.tvGmsm = null;
    target.tvFujs = null;
    target.tvPrice = null;
    target.tv_sybz = null;
    target.btnPay = null;

    // Each listener is removed before its field is nulled, because afterwards the view can no
    // longer be reached.
    view2131231452.setOnClickListener(null);
    view2131231452 = null;
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
  }
}
