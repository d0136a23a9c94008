/*
 * Fills the activity's refresh layout field from its view hierarchy and clears it on unbind, which
 * may run only once.
 */
package com.brimetra.activity.myfragmentactivity.my_list_date;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReservationRecordActivity_ViewBinding implements Unbinder {
  private ReservationRecordActivity target;

  @UiThread
  public ReservationRecordActivity_ViewBinding(ReservationRecordActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationRecordActivity_ViewBinding(ReservationRecordActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a SmartRefreshLayout.
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationRecordActivity target = this.target;
    // A second call fails because the first nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefreshlayout = null;
  }
}
