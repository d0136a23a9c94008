/*
 * Binds views of GlobalDialogActivity's layout to its fields and sends clicks on two of those
 * views to the activity's onViewClicked method. The constructor looks up each required view by id
 * and assigns it, and it keeps the two clickable views so that unbind can later remove their
 * listeners. unbind clears the activity's fields and those listeners, and it can run only once per
 * binding.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.brimetra.common.Circle;

public class GlobalDialogActivity_ViewBinding implements Unbinder {
  private GlobalDialogActivity target;

  /**
   * Kept only so unbind can detach the click listeners that were set on these views.
   */
  private View tvGuaduanView;
  private View tvJiettingView;

  @UiThread
  public GlobalDialogActivity_ViewBinding(GlobalDialogActivity target) {
    // Uses the window's decor view as the search root, so the whole window is searched and the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GlobalDialogActivity_ViewBinding(final GlobalDialogActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // findRequiredView throws if the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_guaduan, "field 'tvGuaduan' and method 'onViewClicked'");
    target.tvGuaduan = Utils.castView(view, R.id.tv_guaduan, "field 'tvGuaduan'", TextView.class);
    tvGuaduanView = view;
    // Both listeners call the same onViewClicked, which receives the clicked view so it can tell
    // the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jieting, "field 'tvJieting' and method 'onViewClicked'");
    target.tvJieting = Utils.castView(view, R.id.tv_jieting, "field 'tvJieting'", TextView.class);
    tvJiettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_userHead, "field 'imgUserHead'", Circle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlobalDialogActivity target = this.target;
    // Clearing target right after this check makes any second call throw instead of repeating the
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvGuaduan = null;
    target.tvJieting = null;
    target.imgUserHead = null;

    // The anonymous listeners capture the activity, so removing them releases that reference.
    tvGuaduanView.setOnClickListener(null);
    tvGuaduanView = null;
    tvJiettingView.setOnClickListener(null);
    tvJiettingView = null;
  }
}
