/*
 * Binds MineShopOrderActivity's layout views into the activity's fields and routes taps on the
 * return view to onViewClicked; unbind releases them again. The one-argument constructor searches
 * the window's decor view, while the two-argument form looks up every id under the given source
 * view. Each lookup throws if its id is absent or its view has the wrong type, so the layout must
 * contain all six views. unbind may be called only once.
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

import com.flyco.tablayout.CommonTabLayout;
import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineShopOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private MineShopOrderActivity target;

  /**
   * Kept separately because unbind clears the activity's fields before it detaches this view's
   * click listener.
   */
  private View myOrderReturnIvView;

  @UiThread
  public MineShopOrderActivity_ViewBinding(MineShopOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineShopOrderActivity_ViewBinding(final MineShopOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception thrown when the id is missing, and
    // names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.my_order_return_iv, "field 'myOrderReturnIv' and method 'onViewClicked'");
    target.myOrderReturnIv = Utils.castView(view, R.id.my_order_return_iv, "field 'myOrderReturnIv'", LinearLayout.class);
    myOrderReturnIvView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so quick double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.rcview = Utils.findRequiredViewAsType(source, R.id.rcview, "field 'rcview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.llEmty = Utils.findRequiredViewAsType(source, R.id.ll_emty, "field 'llEmty'", LinearLayout.class);
    target.btnBottem = Utils.findRequiredViewAsType(source, R.id.btn_bottem, "field 'btnBottem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineShopOrderActivity target = this.target;
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderReturnIv = null;
    target.tablayout = null;
    target.rcview = null;
    target.smartrefreshlayout = null;
    target.llEmty = null;
    target.btnBottem = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    myOrderReturnIvView.setOnClickListener(null);
    myOrderReturnIvView = null;
  }
}
