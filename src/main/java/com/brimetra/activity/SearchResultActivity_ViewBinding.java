/*
 * Connects SearchResultActivity's fields to views found under a source view and sends clicks on
 * four of them to its handlers. The constructor looks up each view by id, casts it to the field's
 * declared type and assigns it to the target. The back control calls onViewClicked, while the
 * three "more" links all call onViewClicked_ with the clicked view. The clicked views are also
 * held in fields of their own so that unbind can detach their listeners after clearing the target.
 * unbind works once; a second call throws.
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

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null is what marks the binding as already cleared.
   */
  private SearchResultActivity target;

  /**
   * Kept here and not read back from the target, because unbind nulls the target's fields before
   * it removes the listeners.
   */
  private View numberManagerReturnIvClick;
  private View mainYisiMoreLlClick;
  private View mainYiguanMoreLlClick;
  private View mainMasterMoreLlClick;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity activity) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    numberManagerReturnIvClick = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.main_yisi_more_ll, "field 'mainYisiMoreLl' and method 'onViewClicked_'");
    target.mainYisiMoreLl = Utils.castView(view, R.id.main_yisi_more_ll, "field 'mainYisiMoreLl'", LinearLayout.class);
    mainYisiMoreLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked_ can switch on its id.
        target.onViewClicked_(p0);
      }
    });
    target.recycleXgys = Utils.findRequiredViewAsType(source, R.id.recycle_xgys, "field 'recycleXgys'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_yiguan_more_ll, "field 'mainYiguanMoreLl' and method 'onViewClicked_'");
    target.mainYiguanMoreLl = Utils.castView(view, R.id.main_yiguan_more_ll, "field 'mainYiguanMoreLl'", LinearLayout.class);
    mainYiguanMoreLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_(p0);
      }
    });
    target.recycleXgyg = Utils.findRequiredViewAsType(source, R.id.recycle_xgyg, "field 'recycleXgyg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_master_more_ll, "field 'mainMasterMoreLl' and method 'onViewClicked_'");
    target.mainMasterMoreLl = Utils.castView(view, R.id.main_master_more_ll, "field 'mainMasterMoreLl'", LinearLayout.class);
    mainMasterMoreLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_(p0);
      }
    });
    target.recycleXgsp = Utils.findRequiredViewAsType(source, R.id.recycle_xgsp, "field 'recycleXgsp'", RecyclerView.class);
    target.rlSp = Utils.findRequiredViewAsType(source, R.id.rl_sp, "field 'rlSp'", RelativeLayout.class);
    target.rlYs = Utils.findRequiredViewAsType(source, R.id.rl_ys, "field 'rlYs'", RelativeLayout.class);
    target.rlYg = Utils.findRequiredViewAsType(source, R.id.rl_yg, "field 'rlYg'", RelativeLayout.class);
    // The divider views need no cast, because their fields are declared as plain View.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views of a layout that is going away.
    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.mainYisiMoreLl = null;
    target.recycleXgys = null;
    target.mainYiguanMoreLl = null;
    target.recycleXgyg = null;
    target.mainMasterMoreLl = null;
    target.recycleXgsp = null;
    target.rlSp = null;
    target.rlYs = null;
    target.rlYg = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;

    // The listeners capture the target, so they are removed from the views as well.
    numberManagerReturnIvClick.setOnClickListener(null);
    numberManagerReturnIvClick = null;
    mainYisiMoreLlClick.setOnClickListener(null);
    mainYisiMoreLlClick = null;
    mainYiguanMoreLlClick.setOnClickListener(null);
    mainYiguanMoreLlClick = null;
    mainMasterMoreLlClick.setOnClickListener(null);
    mainMasterMoreLlClick = null;
  }
}
