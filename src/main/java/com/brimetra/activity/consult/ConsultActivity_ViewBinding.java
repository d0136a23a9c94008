/*
 * Binds ConsultActivity's six view fields under the given root and makes its return view call
 * onViewClicked through a debouncing listener. The one-argument constructor uses the activity's
 * window as the root, and unbind clears the fields and that listener once.
 */
package com.brimetra.activity.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsultActivity_ViewBinding implements Unbinder {
  private ConsultActivity target;

  /**
   * Kept so unbind can remove the click listener from the return view.
   */
  private View view2131231497;

  @UiThread
  public ConsultActivity_ViewBinding(ConsultActivity target) {
    // The decor view spans the whole window, so the layout must already be set for the required
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultActivity_ViewBinding(final ConsultActivity target, View source) {
    this.target = target;

    View view;
    // The raw View is needed both for the cast into the field and for attaching the listener; a
    // missing view throws with this description.
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    view2131231497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The rest are display or container views bound by type only, with no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.rcview = Utils.findRequiredViewAsType(source, R.id.rcview, "field 'rcview'", RecyclerView.class);
    target.llEmty = Utils.findRequiredViewAsType(source, R.id.ll_emty, "field 'llEmty'", LinearLayout.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultActivity target = this.target;
    // A second call finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.rcview = null;
    target.llEmty = null;
    target.smartrefreshlayout = null;

    // Removing the listener drops its reference to the activity held by the return view.
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
  }
}
