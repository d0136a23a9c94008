/*
 * Connects a ConsultFragment to the views inside a given root view and routes their taps to the
 * fragment. The constructor looks up each view by id, casts it to the type of the matching
 * fragment field and stores it there. For nine clickable views it also installs a debouncing click
 * listener and keeps the view in its own field. unbind undoes all of this: it clears the
 * fragment's fields and the listeners, and it may be called only once per binding.
 */
package com.brimetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class ConsultFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target marks the binding as already cleared.
   */
  private ConsultFragment target;

  /**
   * These nine fields keep only the views that got a listener, so unbind can detach those
   * listeners later without looking the views up again.
   */
  private View rvTitleView;
  private View llConsultView;
  private View llOrderDrugView;
  private View rlYsView;
  private View ivAllKebieView;
  private View ivJkzcView;
  private View ivZnwzView;
  private View ivMzstsView;
  private View llGydsView;

  /**
   * Must run on the UI thread, and only after the fragment's layout has been inflated into source.
   * Otherwise the required lookups have nothing to find.
   */
  @UiThread
  public ConsultFragment_ViewBinding(final ConsultFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field, and the method where there is one, so a failed lookup or
    // cast can report what it was binding.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    // A clickable view is fetched untyped first because the plain View is needed twice: once for
    // the cast into the fragment field and once to attach and later remove the listener.
    view = Utils.findRequiredView(source, R.id.rv_title, "field 'rv_title' and method 'onViewClicked'");
    target.rv_title = Utils.castView(view, R.id.rv_title, "field 'rv_title'", RelativeLayout.class);
    rvTitleView = view;
    // A DebouncingOnClickListener suppresses taps that arrive in quick succession, so repeated
    // taps do not fire the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The first five clickable views all call onViewClicked, so that method must tell them
        // apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.iv_consult_hd = Utils.findRequiredViewAsType(source, R.id.iv_consult_hd, "field 'iv_consult_hd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_consult, "field 'll_consult' and method 'onViewClicked'");
    target.ll_consult = Utils.castView(view, R.id.ll_consult, "field 'll_consult'", LinearLayout.class);
    llConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_drug_hd = Utils.findRequiredViewAsType(source, R.id.iv_drug_hd, "field 'iv_drug_hd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_drug, "field 'll_order_drug' and method 'onViewClicked'");
    target.ll_order_drug = Utils.castView(view, R.id.ll_order_drug, "field 'll_order_drug'", LinearLayout.class);
    llOrderDrugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ys, "field 'rl_ys' and method 'onViewClicked'");
    target.rl_ys = Utils.castView(view, R.id.rl_ys, "field 'rl_ys'", RelativeLayout.class);
    rlYsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_all_kebie, "field 'ivAllKebie' and method 'onViewClicked'");
    target.ivAllKebie = Utils.castView(view, R.id.iv_all_kebie, "field 'ivAllKebie'", ImageView.class);
    ivAllKebieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next three call onViewClicked_ instead, which splits handling into two
    // groups of views.
    view = Utils.findRequiredView(source, R.id.iv_jkzc, "field 'ivJkzc' and method 'onViewClicked_'");
    target.ivJkzc = Utils.castView(view, R.id.iv_jkzc, "field 'ivJkzc'", ImageView.class);
    ivJkzcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_znwz, "field 'ivZnwz' and method 'onViewClicked_'");
    target.ivZnwz = Utils.castView(view, R.id.iv_znwz, "field 'ivZnwz'", ImageView.class);
    ivZnwzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mzts, "field 'ivMzts' and method 'onViewClicked_'");
    target.ivMzts = Utils.castView(view, R.id.iv_mzts, "field 'ivMzts'", ImageView.class);
    ivMzstsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gyds, "field 'llGyds' and method 'onViewClicked_'");
    target.llGyds = Utils.castView(view, R.id.ll_gyds, "field 'llGyds'", LinearLayout.class);
    llGydsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_(p0);
      }
    });
    // These two RecyclerViews are bound without listeners, so only the fragment field refers to
    // them and no extra field is kept.
    target.rvGyds = Utils.findRequiredViewAsType(source, R.id.rv_gyds, "field 'rvGyds'", RecyclerView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultFragment target = this.target;
    // A second unbind, or an unbind on an already-cleared binding, fails here instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the remaining work means any later call to unbind hits the check
    // above.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be collected while the fragment
    // instance itself lives on.
    target.ll_search = null;
    target.rv_title = null;
    target.iv_consult_hd = null;
    target.ll_consult = null;
    target.iv_drug_hd = null;
    target.ll_order_drug = null;
    target.rl_ys = null;
    target.tablayout = null;
    target.vp = null;
    target.ivAllKebie = null;
    target.ivJkzc = null;
    target.ivZnwz = null;
    target.ivMzts = null;
    target.llGyds = null;
    target.rvGyds = null;
    target.recycle = null;

    // Each anonymous listener captured the final target, so detaching them stops the views from
    // holding a reference to the fragment.
    rvTitleView.setOnClickListener(null);
    rvTitleView = null;
    llConsultView.setOnClickListener(null);
    llConsultView = null;
    llOrderDrugView.setOnClickListener(null);
    llOrderDrugView = null;
    rlYsView.setOnClickListener(null);
    rlYsView = null;
    ivAllKebieView.setOnClickListener(null);
    ivAllKebieView = null;
    ivJkzcView.setOnClickListener(null);
    ivJkzcView = null;
    ivZnwzView.setOnClickListener(null);
    ivZnwzView = null;
    ivMzstsView.setOnClickListener(null);
    ivMzstsView = null;
    llGydsView.setOnClickListener(null);
    llGydsView = null;
  }
}
