/*
 * Looks up four views of a StoreSayActivity layout and assigns them to the activity's fields
 * through Butter Knife helpers. Only the return view gets a click listener, which calls the
 * activity's no-argument onViewClicked. unbind nulls those fields, removes that listener, and can
 * run only once.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreSayActivity_ViewBinding implements Unbinder {
  private StoreSayActivity target;

  private View view2131231102;

  @UiThread
  public StoreSayActivity_ViewBinding(StoreSayActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSayActivity_ViewBinding(final StoreSayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_spa_return_iv, "field 'mySpaReturnIv' and method 'onViewClicked'");
    target.mySpaReturnIv = Utils.castView(view, R.id.my_spa_return_iv, "field 'mySpaReturnIv'", LinearLayout.class);
    view2131231102 = view;
    // Repeat clicks are dropped until the listener re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so p0 is discarded; only the return view routes here.
        target.onViewClicked();
      }
    });
    target.mySpaRl = Utils.findRequiredViewAsType(source, R.id.my_spa_rl, "field 'mySpaRl'", RelativeLayout.class);
    target.mySpaRv = Utils.findRequiredViewAsType(source, R.id.my_spa_rv, "field 'mySpaRv'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSayActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySpaReturnIv = null;
    target.mySpaRl = null;
    target.mySpaRv = null;
    target.smartrefreshlayout = null;

    // The listener is removed through the held reference, since the activity's field is already
    // null.
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
  }
}
