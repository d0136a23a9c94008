/*
 * Connects MineDrugOrderActivity's annotated fields to views found by id under a root view, and
 * sends clicks on the return view to onViewClicked through a debouncing listener. unbind clears
 * those fields and that listener, and throws if it is called a second time.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineDrugOrderActivity_ViewBinding implements Unbinder {
  private MineDrugOrderActivity target;

  private View view2131231434;

  @UiThread
  public MineDrugOrderActivity_ViewBinding(MineDrugOrderActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDrugOrderActivity_ViewBinding(final MineDrugOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_order_return_iv, "field 'myOrderReturnIv' and method 'onViewClicked'");
    target.myOrderReturnIv = Utils.castView(view, R.id.my_order_return_iv, "field 'myOrderReturnIv'", LinearLayout.class);
    // The view is kept so that unbind can remove its click listener.
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rcview = Utils.findRequiredViewAsType(source, R.id.rcview, "field 'rcview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.ll_emty = Utils.findRequiredViewAsType(source, R.id.ll_emty, "field 'll_emty'", LinearLayout.class);
    target.btnBottem = Utils.findRequiredViewAsType(source, R.id.btn_bottem, "field 'btnBottem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDrugOrderActivity target = this.target;
    // target is set to null just below, so a second unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderReturnIv = null;
    target.rcview = null;
    target.smartrefreshlayout = null;
    target.ll_emty = null;
    target.btnBottem = null;

    view2131231434.setOnClickListener(null);
    view2131231434 = null;
  }
}
