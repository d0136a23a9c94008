/*
 * Binds the back button, tab layout, list and refresh layout of the knowledge screen into the
 * activity's fields, and routes a click on the back button to onViewClicked(). Run the constructor
 * on the UI thread once the content view exists; each id is required, so a missing or mis-typed
 * view throws. unbind nulls the fields and removes the back button's listener, and a second call
 * throws because target is already null.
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

public class ChineseDoctorZXActivity_ViewBinding implements Unbinder {
  private ChineseDoctorZXActivity target;

  /**
   * Kept so unbind can remove the listener from the back button.
   */
  private View healthReturnIvView;

  @UiThread
  public ChineseDoctorZXActivity_ViewBinding(ChineseDoctorZXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseDoctorZXActivity_ViewBinding(final ChineseDoctorZXActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.health_return_iv, "field 'healthReturnIv' and method 'onViewClicked'");
    target.healthReturnIv = Utils.castView(view, R.id.health_return_iv, "field 'healthReturnIv'", LinearLayout.class);
    healthReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument because only one view is wired to it.
        target.onViewClicked();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.recycleview_chinese_doctor = Utils.findRequiredViewAsType(source, R.id.recycleview_chinese_doctor, "field 'recycleview_chinese_doctor'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseDoctorZXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw.
    this.target = null;

    target.healthReturnIv = null;
    target.tablayout = null;
    target.recycleview_chinese_doctor = null;
    target.smartrefreshlayout = null;

    // The listener captures the activity, so it is detached to avoid keeping the activity
    // reachable through the view.
    healthReturnIvView.setOnClickListener(null);
    healthReturnIvView = null;
  }
}
