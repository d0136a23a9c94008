/*
 * Binds the views of a MineOrderActivity screen to its fields and sends debounced clicks on the
 * return view to the activity's onViewClicked. The constructor finds each required view by id
 * under the source view, casts it and stores it on the target. unbind nulls those fields and
 * detaches the listener, and works only once.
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

public class MineOrderActivity_ViewBinding implements Unbinder {
  private MineOrderActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field is cleared.
   */
  private View myOrderReturnIvView;

  @UiThread
  public MineOrderActivity_ViewBinding(MineOrderActivity target) {
    // Searches the whole window, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOrderActivity_ViewBinding(final MineOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.my_order_return_iv, "field 'myOrderReturnIv' and method 'onViewClicked'");
    target.myOrderReturnIv = Utils.castView(view, R.id.my_order_return_iv, "field 'myOrderReturnIv'", LinearLayout.class);
    myOrderReturnIvView = view;
    // Debouncing ignores repeat clicks that arrive too soon after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.rcview = Utils.findRequiredViewAsType(source, R.id.rcview, "field 'rcview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderActivity target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myOrderReturnIv = null;
    target.tablayout = null;
    target.rcview = null;
    target.smartrefreshlayout = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    myOrderReturnIvView.setOnClickListener(null);
    myOrderReturnIvView = null;
  }
}
