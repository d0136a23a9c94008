/*
 * Binds a MyFragment's views from a root view. The constructor assigns thirty-five view fields on
 * the target, checking each view's class, and on twenty-one of them also installs a debouncing
 * click listener that forwards the clicked view to the target's onViewClicked. Those twenty-one
 * views are also kept in this object. unbind runs once: it marks the binding cleared, nulls every
 * target field, then detaches and drops the kept views. Build it after the layout is inflated and
 * call unbind when those views are released.
 */
package com.brimetra.activity.myfragmentactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.android.library.YLCircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind recognises a repeated
   * call.
   */
  private MyFragment target;

  /**
   * These fields exist only for the clickable views, so unbind can still reach them to remove
   * listeners after it has nulled the target's own fields.
   */
  private View ivEditUserView;
  private View tvLoginView;
  private View tvSettingView;
  private View ivDfkView;
  private View ivDshView;
  private View ivDpjView;
  private View ivThshView;
  private View ivCfddView;
  private View ivShdzView;
  private View ivWdscView;
  private View ivWdqyView;
  private View ivYyjlView;
  private View ivZxjlView;
  private View ivYqhyView;
  private View llTxmfTitleView;
  private View tvTxmfCkView;
  private View tvXmfView;
  private View myFocusLlView;
  private View myHealthLlView;
  private View myConvalesceLlView;
  private View ivVipView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once, cast into the target field, stored
    // here, then given its listener.
    View view;
    // Finds and casts in one call; an absent id, or a view of another class, ends binding with an
    // exception whose message names the field.
    target.myHeadCircle = Utils.findRequiredViewAsType(source, R.id.my_head_circle, "field 'myHeadCircle'", YLCircleImageView.class);
    // The text names both the field and the click method, so a missing id reports both uses of the
    // view.
    view = Utils.findRequiredView(source, R.id.iv_edit_user, "field 'ivEditUser' and method 'onViewClicked'");
    // The cast happens before the listener is attached, so a view of the wrong class fails before
    // any click handler is installed for it.
    target.ivEditUser = Utils.castView(view, R.id.iv_edit_user, "field 'ivEditUser'", ImageView.class);
    ivEditUserView = view;
    // The debouncing listener ignores a further click that arrives before the main thread has
    // moved on from the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler with itself, so onViewClicked has to tell
        // them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // The login text is both stored on the fragment and clickable, which is why it appears in both
    // clearing lists in unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found without a listener: the fragment can read or change this view, but taps on it are not
    // routed here.
    target.tvLoginContent = Utils.findRequiredViewAsType(source, R.id.tv_login_content, "field 'tvLoginContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image-view blocks from here on repeat the same four steps. Binding stops at the first
    // missing id; fields and listeners set before it stay in place, with no returned object to
    // unbind them.
    view = Utils.findRequiredView(source, R.id.iv_dfk, "field 'ivDfk' and method 'onViewClicked'");
    target.ivDfk = Utils.castView(view, R.id.iv_dfk, "field 'ivDfk'", ImageView.class);
    ivDfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dsh, "field 'ivDsh' and method 'onViewClicked'");
    target.ivDsh = Utils.castView(view, R.id.iv_dsh, "field 'ivDsh'", ImageView.class);
    ivDshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dpj, "field 'ivDpj' and method 'onViewClicked'");
    target.ivDpj = Utils.castView(view, R.id.iv_dpj, "field 'ivDpj'", ImageView.class);
    ivDpjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_thsh, "field 'ivThsh' and method 'onViewClicked'");
    target.ivThsh = Utils.castView(view, R.id.iv_thsh, "field 'ivThsh'", ImageView.class);
    ivThshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cfdd, "field 'ivCfdd' and method 'onViewClicked'");
    target.ivCfdd = Utils.castView(view, R.id.iv_cfdd, "field 'ivCfdd'", ImageView.class);
    ivCfddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shdz, "field 'ivShdz' and method 'onViewClicked'");
    target.ivShdz = Utils.castView(view, R.id.iv_shdz, "field 'ivShdz'", ImageView.class);
    ivShdzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wdsc, "field 'ivWdsc' and method 'onViewClicked'");
    target.ivWdsc = Utils.castView(view, R.id.iv_wdsc, "field 'ivWdsc'", ImageView.class);
    ivWdscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wdqy, "field 'ivWdqy' and method 'onViewClicked'");
    target.ivWdqy = Utils.castView(view, R.id.iv_wdqy, "field 'ivWdqy'", ImageView.class);
    ivWdqyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yyjl, "field 'ivYyjl' and method 'onViewClicked'");
    target.ivYyjl = Utils.castView(view, R.id.iv_yyjl, "field 'ivYyjl'", ImageView.class);
    ivYyjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zxjl, "field 'ivZxjl' and method 'onViewClicked'");
    target.ivZxjl = Utils.castView(view, R.id.iv_zxjl, "field 'ivZxjl'", ImageView.class);
    ivZxjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yqhy, "field 'ivYqhy' and method 'onViewClicked'");
    target.ivYqhy = Utils.castView(view, R.id.iv_yqhy, "field 'ivYqhy'", ImageView.class);
    ivYqhyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A layout rather than a text or image view is clickable here, and it is cast to LinearLayout,
    // so the layout must declare it as that class or a subclass.
    view = Utils.findRequiredView(source, R.id.ll_txmf_title, "field 'llTxmfTitle' and method 'onViewClicked'");
    target.llTxmfTitle = Utils.castView(view, R.id.ll_txmf_title, "field 'llTxmfTitle'", LinearLayout.class);
    llTxmfTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views are bound for display only and get no click handling.
    target.tvTxmgfMore = Utils.findRequiredViewAsType(source, R.id.tv_txmgf_more, "field 'tvTxmgfMore'", TextView.class);
    target.tvTxmgfNo = Utils.findRequiredViewAsType(source, R.id.tv_txmgf_no, "field 'tvTxmgfNo'", TextView.class);
    target.tvTxmfName = Utils.findRequiredViewAsType(source, R.id.tv_txmf_name, "field 'tvTxmfName'", TextView.class);
    target.tvTxmfPayTime = Utils.findRequiredViewAsType(source, R.id.tv_txmf_pay_time, "field 'tvTxmfPayTime'", TextView.class);
    // Clickable, unlike the text views just above it, so taps on it reach onViewClicked while taps
    // on the name or pay time do not.
    view = Utils.findRequiredView(source, R.id.tv_txmf_ck, "field 'tvTxmfCk' and method 'onViewClicked'");
    target.tvTxmfCk = Utils.castView(view, R.id.tv_txmf_ck, "field 'tvTxmfCk'", TextView.class);
    tvTxmfCkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTxmfItem = Utils.findRequiredViewAsType(source, R.id.ll_txmf_item, "field 'llTxmfItem'", LinearLayout.class);
    target.rl_txmf_no = Utils.findRequiredViewAsType(source, R.id.rl_txmf_no, "field 'rl_txmf_no'", RelativeLayout.class);
    // The scroll container is bound as a NestedScrollView, so the layout must use that class or a
    // subclass of it.
    target.mySv = Utils.findRequiredViewAsType(source, R.id.my_sv, "field 'mySv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_xmf, "field 'tvXmf' and method 'onViewClicked'");
    target.tvXmf = Utils.castView(view, R.id.tv_xmf, "field 'tvXmf'", TextView.class);
    tvXmfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_focus_ll, "field 'myFocusLl' and method 'onViewClicked'");
    target.myFocusLl = Utils.castView(view, R.id.my_focus_ll, "field 'myFocusLl'", LinearLayout.class);
    myFocusLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_health_ll, "field 'myHealthLl' and method 'onViewClicked'");
    target.myHealthLl = Utils.castView(view, R.id.my_health_ll, "field 'myHealthLl'", LinearLayout.class);
    myHealthLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_convalesce_ll, "field 'myConvalesceLl' and method 'onViewClicked'");
    target.myConvalesceLl = Utils.castView(view, R.id.my_convalesce_ll, "field 'myConvalesceLl'", LinearLayout.class);
    myConvalesceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMoney and ivVipTag are bound before ivVip but get no listener; of the three, only ivVip
    // responds to taps.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivVipTag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'ivVipTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener holds the final target parameter, not this.target, so nulling that field
        // in unbind alone would not stop these calls.
        target.onViewClicked(p0);
      }
    });
    // The last three fields are display-only, so the constructor ends without storing any further
    // views for unbind.
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.myFocusTv = Utils.findRequiredViewAsType(source, R.id.my_focus_tv, "field 'myFocusTv'", TextView.class);
    target.myVolumeTv = Utils.findRequiredViewAsType(source, R.id.my_volume_tv, "field 'myVolumeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the fields can still be cleared through it after this.target is
    // nulled.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which makes any later call to unbind throw.
    this.target = null;

    // Every view field on the fragment becomes null, so the fragment must not use them after
    // unbind returns.
    target.myHeadCircle = null;
    target.ivEditUser = null;
    target.tvLogin = null;
    target.tvLoginContent = null;
    target.tvSetting = null;
    target.ivDfk = null;
    target.ivDsh = null;
    target.ivDpj = null;
    target.ivThsh = null;
    target.ivCfdd = null;
    target.ivShdz = null;
    target.ivWdsc = null;
    target.ivWdqy = null;
    target.ivYyjl = null;
    target.ivZxjl = null;
    target.ivYqhy = null;
    target.llTxmfTitle = null;
    target.tvTxmgfMore = null;
    target.tvTxmgfNo = null;
    target.tvTxmfName = null;
    target.tvTxmfPayTime = null;
    target.tvTxmfCk = null;
    target.llTxmfItem = null;
    target.rl_txmf_no = null;
    target.mySv = null;
    target.tvXmf = null;
    target.myFocusLl = null;
    target.myHealthLl = null;
    target.myConvalesceLl = null;
    target.tvMoney = null;
    target.ivVipTag = null;
    target.ivVip = null;
    target.llMoney = null;
    target.myFocusTv = null;
    // Clearing order here has no effect, since each assignment is independent of the others.
    target.myVolumeTv = null;

    // The listeners capture the fragment directly, so they must be removed for these views to stop
    // calling it and holding on to it.
    ivEditUserView.setOnClickListener(null);
    ivEditUserView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    ivDfkView.setOnClickListener(null);
    ivDfkView = null;
    ivDshView.setOnClickListener(null);
    ivDshView = null;
    ivDpjView.setOnClickListener(null);
    ivDpjView = null;
    ivThshView.setOnClickListener(null);
    ivThshView = null;
    ivCfddView.setOnClickListener(null);
    ivCfddView = null;
    ivShdzView.setOnClickListener(null);
    ivShdzView = null;
    ivWdscView.setOnClickListener(null);
    ivWdscView = null;
    ivWdqyView.setOnClickListener(null);
    ivWdqyView = null;
    ivYyjlView.setOnClickListener(null);
    ivYyjlView = null;
    ivZxjlView.setOnClickListener(null);
    ivZxjlView = null;
    ivYqhyView.setOnClickListener(null);
    ivYqhyView = null;
    llTxmfTitleView.setOnClickListener(null);
    llTxmfTitleView = null;
    tvTxmfCkView.setOnClickListener(null);
    tvTxmfCkView = null;
    tvXmfView.setOnClickListener(null);
    tvXmfView = null;
    myFocusLlView.setOnClickListener(null);
    myFocusLlView = null;
    myHealthLlView.setOnClickListener(null);
    myHealthLlView = null;
    myConvalesceLlView.setOnClickListener(null);
    myConvalesceLlView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
  }
}
