/*
 * Finds MineCollectionActivity's views by id under a root view and stores them in its fields: the
 * return control, finish and cancel controls, tab layout, list, refresh layout, select-all
 * checkbox, bottom bar, go-to-main button and empty-state container. Four views get debounced
 * click listeners, each calling a different no-argument method on the activity. unbind nulls all
 * ten fields, removes the four listeners and throws if the binding was already cleared. Binding
 * runs top to bottom, so a failed required lookup leaves the earlier fields and listeners in
 * place.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCollectionActivity_ViewBinding implements Unbinder {
  private MineCollectionActivity target;

  private View view2131231415;

  private View view2131231413;

  private View view2131231412;

  private View view2131231137;

  @UiThread
  public MineCollectionActivity_ViewBinding(MineCollectionActivity target) {
    // The window's decor view serves as root, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectionActivity_ViewBinding(final MineCollectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_favorite_return_iv, "field 'myFavoriteReturnIv' and method 'onViewClicked'");
    target.myFavoriteReturnIv = Utils.castView(view, R.id.my_favorite_return_iv, "field 'myFavoriteReturnIv'", LinearLayout.class);
    // Each clickable view gets its own field, four in all, so that unbind can detach every
    // listener individually.
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The return view calls the no-argument onViewClicked, so the handler cannot see which
        // view was tapped.
        target.onViewClicked();
      }
    });
    // The finish control uses its own handler, onViewClickedBtn, which keeps its click path apart
    // from the return view's.
    view = Utils.findRequiredView(source, R.id.my_favorite_finish, "field 'myFavoriteFinish' and method 'onViewClickedBtn'");
    target.myFavoriteFinish = Utils.castView(view, R.id.my_favorite_finish, "field 'myFavoriteFinish'", TextView.class);
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedBtn();
      }
    });
    // The tab layout, list, refresh layout and checkbox are bound as fields only; any click
    // handling for them must be set up elsewhere by the activity.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.rcview = Utils.findRequiredViewAsType(source, R.id.rcview, "field 'rcview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.myFavoriteAllSelectCb = Utils.findRequiredViewAsType(source, R.id.my_favorite_all_select_cb, "field 'myFavoriteAllSelectCb'", CheckBox.class);
    // The cancel button is routed to onViewClicked_Cancel, the third of the four distinct
    // handlers.
    view = Utils.findRequiredView(source, R.id.my_favorite_cancel, "field 'myFavoriteCancel' and method 'onViewClicked_Cancel'");
    target.myFavoriteCancel = Utils.castView(view, R.id.my_favorite_cancel, "field 'myFavoriteCancel'", Button.class);
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_Cancel();
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    // The go-to-main button is routed to onViewClicked_To_Main, giving the activity a separate
    // handler for it.
    view = Utils.findRequiredView(source, R.id.id_to_main, "field 'idToMain' and method 'onViewClicked_To_Main'");
    target.idToMain = Utils.castView(view, R.id.id_to_main, "field 'idToMain'", Button.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_To_Main();
      }
    });
    // This is the last lookup; if it throws, the four listeners above are already attached.
    target.llEmty = Utils.findRequiredViewAsType(source, R.id.ll_emty, "field 'llEmty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectionActivity target = this.target;
    // A null target means unbind has already run, since the first call clears it on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw, even if this call fails while clearing
    // the fields.
    this.target = null;

    target.myFavoriteReturnIv = null;
    target.myFavoriteFinish = null;
    target.tablayout = null;
    target.rcview = null;
    target.smartrefreshlayout = null;
    target.myFavoriteAllSelectCb = null;
    target.myFavoriteCancel = null;
    target.bottom = null;
    target.idToMain = null;
    target.llEmty = null;

    // Every stored clickable view has its listener removed and its field cleared, so none keeps a
    // path to the activity.
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
  }
}
