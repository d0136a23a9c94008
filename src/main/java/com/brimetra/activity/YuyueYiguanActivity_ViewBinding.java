/*
 * Binds the activity's views to its fields and click handlers, and later undoes that binding. The
 * two-argument constructor looks up each required view under the given root, casts it to the type
 * the field declares and stores it on the target. Nine clickable views also get a debouncing click
 * listener that forwards to the activity's onViewClicked, and each is kept in a view field here so
 * unbind can detach it. The one-argument constructor uses the activity's window as the root.
 * unbind clears every field and listener and may run only once per instance.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class YuyueYiguanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards means the bindings are already cleared.
   */
  private YuyueYiguanActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener; the views are
   * not looked up again at that point.
   */
  private View view2131231497;

  private View view2131231292;

  private View view2131231294;

  private View view2131231293;

  private View view2131231309;

  private View view2131231316;

  private View view2131231315;

  private View view2131230906;

  private View view2131231388;

  @UiThread
  public YuyueYiguanActivity_ViewBinding(YuyueYiguanActivity target) {
    // The decor view is the root of the whole window, so every id set by the activity's layout can
    // be found under it; the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuyueYiguanActivity_ViewBinding(final YuyueYiguanActivity target, View source) {
    this.target = target;

    View view;
    // The raw View is fetched first because it is needed twice, cast into the field and kept for
    // its listener; the description string names both the field and the method so a missing view
    // reports which binding failed.
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    view2131231497 = view;
    // The debouncing listener filters out rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The return view calls the no-argument overload, while every other clickable view passes
        // the clicked view p0 so one handler can tell them apart.
        target.onViewClicked();
      }
    });
    // Views that only display data are bound by type, with no listener and no view field here.
    target.tv_yg_name = Utils.findRequiredViewAsType(source, R.id.tv_yg_name, "field 'tv_yg_name'", TextView.class);
    target.ll_xiangmu = Utils.findRequiredViewAsType(source, R.id.ll_xiangmu, "field 'll_xiangmu'", LinearLayout.class);
    target.tv_doctor_number = Utils.findRequiredViewAsType(source, R.id.tv_doctor_number, "field 'tv_doctor_number'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_select_doctor = Utils.findRequiredViewAsType(source, R.id.tv_select_doctor, "field 'tv_select_doctor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_doctor, "field 'll_select_doctor' and method 'onViewClicked'");
    target.ll_select_doctor = Utils.castView(view, R.id.ll_select_doctor, "field 'll_select_doctor'", LinearLayout.class);
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row itself, so the activity's handler sees the id of ll_select_doctor.
        target.onViewClicked(p0);
      }
    });
    target.tv_select_xiangmu = Utils.findRequiredViewAsType(source, R.id.tv_select_xiangmu, "field 'tv_select_xiangmu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_xiangmu, "field 'll_select_xiangmu' and method 'onViewClicked'");
    target.ll_select_xiangmu = Utils.castView(view, R.id.ll_select_xiangmu, "field 'll_select_xiangmu'", LinearLayout.class);
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_select_time = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'll_select_time' and method 'onViewClicked'");
    target.ll_select_time = Utils.castView(view, R.id.ll_select_time, "field 'll_select_time'", LinearLayout.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check boxes get no listener of their own; taps go to the enclosing rows bound just after
    // them, which forward to onViewClicked.
    target.cb_wx_select = Utils.findRequiredViewAsType(source, R.id.cb_wx_select, "field 'cb_wx_select'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'll_wx' and method 'onViewClicked'");
    target.ll_wx = Utils.castView(view, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_zfb_select = Utils.findRequiredViewAsType(source, R.id.cb_zfb_select, "field 'cb_zfb_select'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'll_zfb' and method 'onViewClicked'");
    target.ll_zfb = Utils.castView(view, R.id.ll_zfb, "field 'll_zfb'", LinearLayout.class);
    view2131231316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.cb_ye_select = Utils.findRequiredViewAsType(source, R.id.cb_ye_select, "field 'cb_ye_select'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_yue, "field 'll_yue' and method 'onViewClicked'");
    target.ll_yue = Utils.castView(view, R.id.ll_yue, "field 'll_yue'", LinearLayout.class);
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Unlike the other clickable views, which are LinearLayouts, this one must be a Button or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.btn_yuyue, "field 'btn_yuyue' and method 'onViewClicked'");
    target.btn_yuyue = Utils.castView(view, R.id.btn_yuyue, "field 'btn_yuyue'", Button.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMineFriends = Utils.findRequiredViewAsType(source, R.id.ll_mine_friends, "field 'llMineFriends'", LinearLayout.class);
    // A TextView is clickable here too and shares the same onViewClicked handler as the rows
    // above.
    view = Utils.findRequiredView(source, R.id.mine_friends_manager, "field 'mineFriendsManager' and method 'onViewClicked'");
    target.mineFriendsManager = Utils.castView(view, R.id.mine_friends_manager, "field 'mineFriendsManager'", TextView.class);
    view2131231388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is set
    // to null.
    YuyueYiguanActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so they can be freed once
    // the activity is gone.
    target.numberManagerReturnIv = null;
    target.tv_yg_name = null;
    target.ll_xiangmu = null;
    target.tv_doctor_number = null;
    target.tv_address = null;
    target.tv_select_doctor = null;
    target.ll_select_doctor = null;
    target.tv_select_xiangmu = null;
    target.ll_select_xiangmu = null;
    target.tv_select_time = null;
    target.ll_select_time = null;
    target.cb_wx_select = null;
    target.ll_wx = null;
    target.cb_zfb_select = null;
    target.ll_zfb = null;
    target.tv_yue = null;
    target.cb_ye_select = null;
    target.ll_yue = null;
    target.tv_price = null;
    target.btn_yuyue = null;
    target.llMineFriends = null;
    target.mineFriendsManager = null;

    // Each anonymous listener holds the activity; removing it from the view and then dropping the
    // view breaks the link in both directions.
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131231388.setOnClickListener(null);
    view2131231388 = null;
  }
}
