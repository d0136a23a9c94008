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

/**
 * Connects MoreCommentListActivity's layout to its fields: four views are assigned directly, and
 * the return view also calls onViewClicked when tapped. The one-argument constructor uses the
 * activity's decor view as the search root. Any missing id or mismatched view type throws during
 * construction. unbind nulls the fields and detaches the click listener, and throws if it is
 * called twice.
 */
public class MoreCommentListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; that change is what the second-call check relies on.
   */
  private MoreCommentListActivity target;

  /**
   * Retained so unbind can remove its listener after the activity's field has been cleared.
   */
  private View numberManagerReturnIvView;

  @UiThread
  public MoreCommentListActivity_ViewBinding(MoreCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCommentListActivity_ViewBinding(final MoreCommentListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    numberManagerReturnIvView = view;
    // Debounced, so rapid repeated taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.rcview = Utils.findRequiredViewAsType(source, R.id.rcview, "field 'rcview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCommentListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.rcview = null;
    target.smartrefreshlayout = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    numberManagerReturnIvView.setOnClickListener(null);
    numberManagerReturnIvView = null;
  }
}
