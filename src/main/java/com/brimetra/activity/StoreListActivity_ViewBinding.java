/*
 * Looks up the views of a StoreListActivity layout, assigns them to the activity's fields through
 * Butter Knife helpers, and sends clicks on four of them to one onViewClicked(View) handler. The
 * two-argument constructor does all lookups under a given source view, and the one-argument
 * constructor supplies the window's decor view. The four clicked views are also kept in this
 * object's own fields, so unbind can remove their listeners after it nulls the activity's fields.
 * unbind works only once per instance.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class StoreListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private StoreListActivity target;

  /**
   * Held only so unbind can detach the return view's click listener; the next three view fields do
   * the same for tvTj, tvSc and tvSx.
   */
  private View view2131231102;

  private View view2131231619;

  private View view2131231441;

  private View view2131231556;

  @UiThread
  public StoreListActivity_ViewBinding(StoreListActivity target) {
    // Searching from the decor view reaches every id in the window, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.my_spa_return_iv, "field 'mySpaReturnIv' and method 'onViewClicked'");
    target.mySpaReturnIv = Utils.castView(view, R.id.my_spa_return_iv, "field 'mySpaReturnIv'", LinearLayout.class);
    view2131231102 = view;
    // Further clicks are ignored until the listener re-enables itself on the main thread, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single shared handler can tell the four views
        // apart.
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast to their type in one step.
    target.etSeach = Utils.findRequiredViewAsType(source, R.id.et_seach, "field 'etSeach'", EditText.class);
    target.hospitalFragmentRl = Utils.findRequiredViewAsType(source, R.id.hospital_fragment_rl, "field 'hospitalFragmentRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tj, "field 'tvTj' and method 'onViewClicked'");
    target.tvTj = Utils.castView(view, R.id.tv_tj, "field 'tvTj'", TextView.class);
    view2131231619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sc, "field 'tvSc' and method 'onViewClicked'");
    target.tvSc = Utils.castView(view, R.id.tv_sc, "field 'tvSc'", TextView.class);
    view2131231441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sx, "field 'tvSx' and method 'onViewClicked'");
    target.tvSx = Utils.castView(view, R.id.tv_sx, "field 'tvSx'", TextView.class);
    view2131231556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleStore = Utils.findRequiredViewAsType(source, R.id.recycle_store, "field 'recycleStore'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.hospital_shaixuan_ll = Utils.findRequiredViewAsType(source, R.id.hospital_shaixuan_ll, "field 'hospital_shaixuan_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListActivity target = this.target;
    // A repeated unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySpaReturnIv = null;
    target.etSeach = null;
    target.hospitalFragmentRl = null;
    target.tvTj = null;
    target.tvSc = null;
    target.tvSx = null;
    target.recycleStore = null;
    target.smartrefreshlayout = null;
    target.hospital_shaixuan_ll = null;

    // The listeners are removed through the held references because the activity's fields are
    // already null at this point.
    view2131231102.setOnClickListener(null);
    view2131231102 = null;
    view2131231619.setOnClickListener(null);
    view2131231619 = null;
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
  }
}
