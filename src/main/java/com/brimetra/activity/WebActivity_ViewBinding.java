/*
 * Binds the web screen's ten views from a root view into WebActivity and wires two of them to
 * separate handlers: the return area calls onViewClicked() and btn_bottem calls
 * onViewClicked_btn(). The other eight, including the checkbox, are only assigned. unbind clears
 * all ten fields, detaches both listeners through references kept here, and throws if run again.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the listener after that field
   * is nulled.
   */
  private View numberManagerReturnIvView;

  private View btnBottemView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    numberManagerReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    // Found as a plain View and then cast to Button; castView throws if the view under btn_bottem
    // is of another type.
    view = Utils.findRequiredView(source, R.id.btn_bottem, "field 'btnBottem' and method 'onViewClicked_btn'");
    target.btnBottem = Utils.castView(view, R.id.btn_bottem, "field 'btnBottem'", Button.class);
    btnBottemView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on a later
    // main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked_btn();
      }
    });
    // No change listener is attached to the checkbox here; only the reference is assigned.
    target.cbGuanzhu = Utils.findRequiredViewAsType(source, R.id.cb_guanzhu, "field 'cbGuanzhu'", CheckBox.class);
    target.llShoucang = Utils.findRequiredViewAsType(source, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    target.tvFenxiang = Utils.findRequiredViewAsType(source, R.id.tv_fenxiang, "field 'tvFenxiang'", TextView.class);
    target.llFenxiang = Utils.findRequiredViewAsType(source, R.id.ll_fenxiang, "field 'llFenxiang'", LinearLayout.class);
    target.rvTitleHotshop = Utils.findRequiredViewAsType(source, R.id.rv_title_hotshop, "field 'rvTitleHotshop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Reading and then clearing target first makes a repeat unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.llWeb = null;
    target.rvTitle = null;
    target.btnBottem = null;
    target.cbGuanzhu = null;
    target.llShoucang = null;
    target.tvFenxiang = null;
    target.llFenxiang = null;
    target.rvTitleHotshop = null;

    // Both listeners capture the activity, so they are removed before the stored views are
    // dropped.
    numberManagerReturnIvView.setOnClickListener(null);
    numberManagerReturnIvView = null;
    btnBottemView.setOnClickListener(null);
    btnBottemView = null;
  }
}
