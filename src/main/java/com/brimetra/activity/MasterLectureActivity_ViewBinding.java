/*
 * Looks up the views of MasterLectureActivity's layout by id under a root view and stores each one
 * in a field of the activity, failing if a view is missing or has the wrong type. The return view
 * also gets a debounced click listener that calls onViewClicked. unbind undoes this: it nulls the
 * fields and detaches the listener. It may run only once per binding and only after the
 * constructor has finished.
 */
package com.brimetra.activity;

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

public class MasterLectureActivity_ViewBinding implements Unbinder {
  private MasterLectureActivity target;

  private View view2131231497;

  @UiThread
  public MasterLectureActivity_ViewBinding(MasterLectureActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterLectureActivity_ViewBinding(final MasterLectureActivity target, View source) {
    this.target = target;

    View view;
    target.rcview = Utils.findRequiredViewAsType(source, R.id.rcview, "field 'rcview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    // The view is also kept here so that unbind can later remove the listener set just below.
    view2131231497 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onViewClicked fires once per tap
    // burst rather than once per touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterLectureActivity target = this.target;
    // Clearing target on the first call makes this check throw on any second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcview = null;
    target.smartrefreshlayout = null;
    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;

    // Removing the listener stops the view from holding the anonymous listener, which captures the
    // activity.
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
  }
}
