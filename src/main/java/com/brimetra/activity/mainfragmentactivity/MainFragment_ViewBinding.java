/*
 * Binds MainFragment's seven LinearLayout rows and its SmartRefreshLayout from an inflated view,
 * and routes every row's click to the fragment's single onViewClicked method. The constructor
 * looks up each view by id, casts it, stores it in the fragment, and attaches a debouncing
 * listener. It also keeps each clicked view in a field of its own. unbind later clears the
 * fragment's fields and detaches those listeners, and it may be called only once per binding.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private MainFragment target;

  /**
   * Each of these seven fields holds a view that got a click listener, so unbind can detach it;
   * smartfreshlayout has no such field because no listener is set on it.
   */
  private View kswzClickView;
  private View findStoreClickView;
  private View mztsClickView;
  private View jkzcClickView;
  private View zyzxClickView;
  private View gydsMoreClickView;
  private View mzygClickView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no view with the id, so a
    // missing row shows up at binding time instead of as a later null field.
    view = Utils.findRequiredView(source, R.id.ll_kswz, "field 'llKswz' and method 'onViewClicked'");
    target.llKswz = Utils.castView(view, R.id.ll_kswz, "field 'llKswz'", LinearLayout.class);
    kswzClickView = view;
    // The debouncing listener drops rapid repeat clicks. All seven rows forward to the same
    // onViewClicked, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_store, "field 'llFindStore' and method 'onViewClicked'");
    target.llFindStore = Utils.castView(view, R.id.ll_find_store, "field 'llFindStore'", LinearLayout.class);
    findStoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mzts, "field 'llMzts' and method 'onViewClicked'");
    target.llMzts = Utils.castView(view, R.id.ll_mzts, "field 'llMzts'", LinearLayout.class);
    mztsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jkzc, "field 'llJkzc' and method 'onViewClicked'");
    target.llJkzc = Utils.castView(view, R.id.ll_jkzc, "field 'llJkzc'", LinearLayout.class);
    jkzcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zyzx, "field 'llZyzx' and method 'onViewClicked'");
    target.llZyzx = Utils.castView(view, R.id.ll_zyzx, "field 'llZyzx'", LinearLayout.class);
    zyzxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gyds_more, "field 'llGydsMore' and method 'onViewClicked'");
    target.llGydsMore = Utils.castView(view, R.id.ll_gyds_more, "field 'llGydsMore'", LinearLayout.class);
    gydsMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mzyg, "field 'llMzyg' and method 'onViewClicked'");
    target.llMzyg = Utils.castView(view, R.id.ll_mzyg, "field 'llMzyg'", LinearLayout.class);
    mzygClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Looked up and cast in one step, with no click handling.
    target.smartfreshlayout = Utils.findRequiredViewAsType(source, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind, or one after the target is gone, fails here instead of touching null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later unbind call hits the check above.
    this.target = null;

    target.llKswz = null;
    target.llFindStore = null;
    target.llMzts = null;
    target.llJkzc = null;
    target.llZyzx = null;
    target.llGydsMore = null;
    target.llMzyg = null;
    target.smartfreshlayout = null;

    // Detaching the listeners stops these views from holding anonymous listeners that capture the
    // fragment.
    kswzClickView.setOnClickListener(null);
    kswzClickView = null;
    findStoreClickView.setOnClickListener(null);
    findStoreClickView = null;
    mztsClickView.setOnClickListener(null);
    mztsClickView = null;
    jkzcClickView.setOnClickListener(null);
    jkzcClickView = null;
    zyzxClickView.setOnClickListener(null);
    zyzxClickView = null;
    gydsMoreClickView.setOnClickListener(null);
    gydsMoreClickView = null;
    mzygClickView.setOnClickListener(null);
    mzygClickView = null;
  }
}
