/*
 * Connects WZDetailActivity to its layout. The constructor looks up each required view by id under
 * a root view and assigns it to the activity's matching field. It also gives the return control a
 * debounced listener that calls the activity's no-argument onViewClicked. unbind works once per
 * binding: it nulls those fields and removes that listener, and a second call throws.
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

public class WZDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private WZDetailActivity target;

  /**
   * Kept only so unbind can detach the return control's listener.
   */
  private View view7f080309;

  @UiThread
  public WZDetailActivity_ViewBinding(WZDetailActivity target) {
    // Searching from the decor view requires every id to exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WZDetailActivity_ViewBinding(final WZDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent from the layout.
    view =
        Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    view7f080309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, since the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    // A view found under an id but of a different class fails here, at bind time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHunf = Utils.findRequiredViewAsType(source, R.id.tv_hunf, "field 'tvHunf'", TextView.class);
    target.tvZhiy = Utils.findRequiredViewAsType(source, R.id.tv_zhiy, "field 'tvZhiy'", TextView.class);
    target.tvMinz = Utils.findRequiredViewAsType(source, R.id.tv_minz, "field 'tvMinz'", TextView.class);
    target.tvSgtz = Utils.findRequiredViewAsType(source, R.id.tv_sgtz, "field 'tvSgtz'", TextView.class);
    target.recycleWzd = Utils.findRequiredViewAsType(source, R.id.recycle_wzd, "field 'recycleWzd'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WZDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.tvName = null;
    target.tvHunf = null;
    target.tvZhiy = null;
    target.tvMinz = null;
    target.tvSgtz = null;
    target.recycleWzd = null;

    // The return control is the only view here with a listener to detach.
    view7f080309.setOnClickListener(null);
    view7f080309 = null;
  }
}
