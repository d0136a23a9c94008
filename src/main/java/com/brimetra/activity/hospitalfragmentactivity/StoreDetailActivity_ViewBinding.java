/*
 * Looks up the store-detail screen's views by resource id and assigns them into the fields of a
 * StoreDetailActivity. It also attaches click handling to eight of those views, and unbind undoes
 * all of this. Every lookup is required, so the activity's layout must already be set when the
 * constructor runs. The eight clickable views are also kept in this object's own fields, so unbind
 * can detach their listeners after it has cleared the activity's fields. The target reference
 * doubles as the bound flag, which allows only one unbind.
 */
package com.brimetra.activity.hospitalfragmentactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.viewlib.expandabletextview.ExpandableTextView;
import com.brimetra.R;
import com.youth.banner.Banner;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private StoreDetailActivity target;

  /**
   * Same view as target.tv_sc, kept here because unbind nulls the activity field before removing
   * this view's listener; the seven view fields below follow the same pattern.
   */
  private View viewTvSc;

  private View viewIvCallPhone;

  private View viewLlXgzz;

  private View viewLlZyll;

  private View viewLlTxmf;

  private View viewLlJxhw;

  private View viewReturnIv;

  private View viewIvArrow;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found;
    // if the content view is not set yet, the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    // Each clickable view is first found untyped into this reused variable, so one reference can
    // be cast into the activity field and also stored for listener removal.
    View view;
    // A required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type. A layout that drops or retypes one of these views
    // therefore fails at bind time instead of leaving a null.
    target.mainBanner = Utils.findRequiredViewAsType(source, R.id.main_banner, "field 'mainBanner'", Banner.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.storePj = Utils.findRequiredViewAsType(source, R.id.store_pj, "field 'storePj'", MaterialRatingBar.class);
    target.tvZhpf = Utils.findRequiredViewAsType(source, R.id.tv_zhpf, "field 'tvZhpf'", TextView.class);
    target.tv_juli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tv_juli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sc, "field 'tv_sc' and method 'onViewClicked'");
    target.tv_sc = Utils.castView(view, R.id.tv_sc, "field 'tv_sc'", TextView.class);
    viewTvSc = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. All eight listeners call that one method, which must tell the
    // views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured final constructor parameter rather than this.target, so the listener
        // holds the activity until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    target.tv_store_introduce = Utils.findRequiredViewAsType(source, R.id.tv_store_introduce, "field 'tv_store_introduce'", TextView.class);
    target.tvSimpleMsg = Utils.findRequiredViewAsType(source, R.id.tv_simple_msg, "field 'tvSimpleMsg'", ExpandableTextView.class);
    target.recycleviewXgzz = Utils.findRequiredViewAsType(source, R.id.recycleview_xgzz, "field 'recycleviewXgzz'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_xgzz = Utils.findRequiredViewAsType(source, R.id.tv_xgzz, "field 'tv_xgzz'", TextView.class);
    target.tv_ygjj = Utils.findRequiredViewAsType(source, R.id.tv_ygjj, "field 'tv_ygjj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_phone, "field 'ivCallPhone' and method 'onViewClicked'");
    target.ivCallPhone = Utils.castView(view, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    viewIvCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xgzz, "field 'llXgzz' and method 'onViewClicked'");
    target.llXgzz = Utils.castView(view, R.id.ll_xgzz, "field 'llXgzz'", LinearLayout.class);
    viewLlXgzz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleviewZtys = Utils.findRequiredViewAsType(source, R.id.recycleview_ztys, "field 'recycleviewZtys'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_zyll, "field 'llZyll' and method 'onViewClicked'");
    target.llZyll = Utils.castView(view, R.id.ll_zyll, "field 'llZyll'", LinearLayout.class);
    viewLlZyll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleviewZyll = Utils.findRequiredViewAsType(source, R.id.recycleview_zyll, "field 'recycleviewZyll'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_txmf, "field 'llTxmf' and method 'onViewClicked'");
    target.llTxmf = Utils.castView(view, R.id.ll_txmf, "field 'llTxmf'", LinearLayout.class);
    viewLlTxmf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleviewTxmf = Utils.findRequiredViewAsType(source, R.id.recycleview_txmf, "field 'recycleviewTxmf'", RecyclerView.class);
    target.recycleviewJxhw = Utils.findRequiredViewAsType(source, R.id.recycleview_jxhw, "field 'recycleviewJxhw'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_jxhw, "field 'llJxhw' and method 'onViewClicked'");
    target.llJxhw = Utils.castView(view, R.id.ll_jxhw, "field 'llJxhw'", LinearLayout.class);
    viewLlJxhw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_iv, "field 'returnIv' and method 'onViewClicked'");
    target.returnIv = Utils.castView(view, R.id.return_iv, "field 'returnIv'", ImageView.class);
    viewReturnIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'onViewClicked'");
    target.iv_arrow = Utils.castView(view, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    viewIvArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cardview_txmf = Utils.findRequiredViewAsType(source, R.id.cardview_txmf, "field 'cardview_txmf'", CardView.class);
    target.cardview_jxhw = Utils.findRequiredViewAsType(source, R.id.cardview_jxhw, "field 'cardview_jxhw'", CardView.class);
  }

  /**
   * A second call throws, and overrides must call this implementation as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the check above instead of touching the activity
    // again.
    this.target = null;

    // After this, code that reads these activity fields gets null rather than a stale view.
    target.mainBanner = null;
    target.tvStoreName = null;
    target.storePj = null;
    target.tvZhpf = null;
    target.tv_juli = null;
    target.tv_sc = null;
    target.tv_store_introduce = null;
    target.tvSimpleMsg = null;
    target.recycleviewXgzz = null;
    target.tvAddress = null;
    target.tv_xgzz = null;
    target.tv_ygjj = null;
    target.ivCallPhone = null;
    target.llXgzz = null;
    target.recycleviewZtys = null;
    target.llZyll = null;
    target.recycleviewZyll = null;
    target.llTxmf = null;
    target.recycleviewTxmf = null;
    target.recycleviewJxhw = null;
    target.llJxhw = null;
    target.returnIv = null;
    target.iv_arrow = null;
    target.cardview_txmf = null;
    target.cardview_jxhw = null;

    // Removing each listener releases the activity reference the listener captured. These fields
    // are never null here, because a constructor that returns has set all eight.
    viewTvSc.setOnClickListener(null);
    viewTvSc = null;
    viewIvCallPhone.setOnClickListener(null);
    viewIvCallPhone = null;
    viewLlXgzz.setOnClickListener(null);
    viewLlXgzz = null;
    viewLlZyll.setOnClickListener(null);
    viewLlZyll = null;
    viewLlTxmf.setOnClickListener(null);
    viewLlTxmf = null;
    viewLlJxhw.setOnClickListener(null);
    viewLlJxhw = null;
    viewReturnIv.setOnClickListener(null);
    viewReturnIv = null;
    viewIvArrow.setOnClickListener(null);
    viewIvArrow = null;
  }
}
