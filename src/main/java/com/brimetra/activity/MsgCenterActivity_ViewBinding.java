/*
 * Wires a MsgCenterActivity's view fields to views found by id under a source view, and later
 * releases them. The constructor looks up each required view, casts it to the field's type and
 * assigns it. The back container also gets a debounced click listener that calls onViewClicked.
 * unbind reverses this: it clears the target reference first, nulls every bound field, then
 * detaches the stored listener, so a second call throws.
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

import com.flyco.tablayout.CommonTabLayout;
import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private MsgCenterActivity target;

  /**
   * Holds the one view given a click listener, so unbind can remove that listener after the
   * activity's field has been cleared.
   */
  private View view2131231497;

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterActivity_ViewBinding(final MsgCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if the id is absent, so a layout lacking
    // any of these ids breaks construction rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    view2131231497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.commontablayout = Utils.findRequiredViewAsType(source, R.id.commontablayout, "field 'commontablayout'", CommonTabLayout.class);
    target.recycleMsg = Utils.findRequiredViewAsType(source, R.id.recycle_msg, "field 'recycleMsg'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    // A repeated unbind finds target already null and fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.commontablayout = null;
    target.recycleMsg = null;
    target.smartrefreshlayout = null;

    // The listener is detached through the saved view, not through the activity field, which has
    // just been nulled.
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
  }
}
