/*
 * Binds RecipeorderListActivity's three view fields from its layout and sends clicks on the back
 * container to onViewClicked, which closes the screen. Lookups start at the window's decor view by
 * default, so the content view must be set first. unbind nulls the fields, removes the listener
 * and throws if called a second time.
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

public class RecipeorderListActivity_ViewBinding implements Unbinder {
  private RecipeorderListActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after that field
   * is nulled.
   */
  private View refundAfterReturnIvView;

  @UiThread
  public RecipeorderListActivity_ViewBinding(RecipeorderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecipeorderListActivity_ViewBinding(final RecipeorderListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.refund_after_return_iv, "field 'refundAfterReturnIv' and method 'onViewClicked'");
    target.refundAfterReturnIv = Utils.castView(view, R.id.refund_after_return_iv, "field 'refundAfterReturnIv'", LinearLayout.class);
    refundAfterReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is ignored.
        target.onViewClicked();
      }
    });
    target.refundAfterRv = Utils.findRequiredViewAsType(source, R.id.refund_after_rv, "field 'refundAfterRv'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeorderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundAfterReturnIv = null;
    target.refundAfterRv = null;
    target.smartrefreshlayout = null;

    refundAfterReturnIvView.setOnClickListener(null);
    refundAfterReturnIvView = null;
  }
}
