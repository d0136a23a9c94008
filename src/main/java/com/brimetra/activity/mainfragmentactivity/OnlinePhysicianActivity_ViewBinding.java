/*
 * Binds OnlinePhysicianActivity's annotated fields to their views; ButterKnife.bind(activity)
 * creates it. The constructor looks up each id under the source view, casts it to the field's type
 * and assigns it to the target. It also wires the return button to onViewClicked through a
 * debouncing listener. unbind reverses all of this once and throws if it is called again.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlinePhysicianActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private OnlinePhysicianActivity target;

  /**
   * Kept so unbind can detach the click listener from the return button.
   */
  private View physicianReturnIvView;

  @UiThread
  public OnlinePhysicianActivity_ViewBinding(OnlinePhysicianActivity target) {
    // With no source given, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePhysicianActivity_ViewBinding(final OnlinePhysicianActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing from the layout, which names both the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.physician_return_iv, "field 'physicianReturnIv' and method 'onViewClicked'");
    target.physicianReturnIv = Utils.castView(view, R.id.physician_return_iv, "field 'physicianReturnIv'", LinearLayout.class);
    physicianReturnIvView = view;
    // The debouncing listener drops clicks that follow another too closely, so a rapid double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.physicianFragmentRl = Utils.findRequiredViewAsType(source, R.id.physician_fragment_rl, "field 'physicianFragmentRl'", RelativeLayout.class);
    target.physicianFragmentTl = Utils.findRequiredViewAsType(source, R.id.physician_fragment_tl, "field 'physicianFragmentTl'", TabLayout.class);
    target.shaixuanTv = Utils.findRequiredViewAsType(source, R.id.shaixuan_tv, "field 'shaixuanTv'", TextView.class);
    target.physicianView = Utils.findRequiredView(source, R.id.physician_view, "field 'physicianView'");
    target.physician_shaixuan_rl = Utils.findRequiredViewAsType(source, R.id.physician_shaixuan_rl, "field 'physician_shaixuan_rl'", RelativeLayout.class);
    target.rcview = Utils.findRequiredViewAsType(source, R.id.rcview, "field 'rcview'", RecyclerView.class);
    target.mLL = Utils.findRequiredViewAsType(source, R.id.mLL, "field 'mLL'", LinearLayout.class);
    target.etSeach = Utils.findRequiredViewAsType(source, R.id.et_seach, "field 'etSeach'", EditText.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePhysicianActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.physicianReturnIv = null;
    target.physicianFragmentRl = null;
    target.physicianFragmentTl = null;
    target.shaixuanTv = null;
    target.physicianView = null;
    target.physician_shaixuan_rl = null;
    target.rcview = null;
    target.mLL = null;
    target.etSeach = null;
    target.smartrefreshlayout = null;

    // Removing the listener releases its reference to the target activity.
    physicianReturnIvView.setOnClickListener(null);
    physicianReturnIvView = null;
  }
}
