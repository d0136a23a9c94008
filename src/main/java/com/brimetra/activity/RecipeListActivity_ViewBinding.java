/*
 * Binds the views of RecipeListActivity's layout into the activity's fields and sends clicks on
 * the return view to onViewClicked. Each view is looked up by id under a root view, checked and
 * cast. unbind reverses this once.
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

public class RecipeListActivity_ViewBinding implements Unbinder {
  private RecipeListActivity target;

  private View refundAfterReturnView;

  @UiThread
  public RecipeListActivity_ViewBinding(RecipeListActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeListActivity_ViewBinding(final RecipeListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.refund_after_return_iv, "field 'refundAfterReturnIv' and method 'onViewClicked'");
    target.refundAfterReturnIv = Utils.castView(view, R.id.refund_after_return_iv, "field 'refundAfterReturnIv'", LinearLayout.class);
    refundAfterReturnView = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refundAfterRv = Utils.findRequiredViewAsType(source, R.id.refund_after_rv, "field 'refundAfterRv'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeListActivity target = this.target;
    // A second unbind call fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundAfterReturnIv = null;
    target.refundAfterRv = null;
    target.smartrefreshlayout = null;

    // Removing the listener drops the reference the anonymous class holds to the activity.
    refundAfterReturnView.setOnClickListener(null);
    refundAfterReturnView = null;
  }
}
