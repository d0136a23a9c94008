/*
 * Connects the list screen's views to its fields by resource id and routes taps on the return
 * button to onViewClicked through a debouncing click listener. The constructor must run after the
 * layout is set, because every lookup is required and fails if the id is absent. unbind reverses
 * the work and may be called only once.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LLiaoListActivity_ViewBinding implements Unbinder {
  private LLiaoListActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View view2131231497;

  @UiThread
  public LLiaoListActivity_ViewBinding(LLiaoListActivity target) {
    // Binds against the window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LLiaoListActivity_ViewBinding(final LLiaoListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    view2131231497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mainSearchTv = Utils.findRequiredViewAsType(source, R.id.main_search_tv, "field 'mainSearchTv'", EditText.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.rcview = Utils.findRequiredViewAsType(source, R.id.rcview, "field 'rcview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LLiaoListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberManagerReturnIv = null;
    target.mainSearchTv = null;
    target.rvTitle = null;
    target.tablayout = null;
    target.rcview = null;
    target.smartrefreshlayout = null;

    // Removing the listener means the view no longer holds a reference to the activity through it.
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
  }
}
