/*
 * Binds SearchDataMoreActivity's four view fields and sends clicks on the back container to
 * onViewClicked, which finishes the activity. Lookups start at the root passed in, the decor view
 * by default, so the content view must be set first. unbind nulls the fields and detaches the
 * listener, and a second unbind throws IllegalStateException.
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

public class SearchDataMoreActivity_ViewBinding implements Unbinder {
  private SearchDataMoreActivity target;

  /**
   * Kept apart from the activity's field so the listener can still be removed after unbind nulls
   * that field.
   */
  private View numberManagerReturnIvView;

  @UiThread
  public SearchDataMoreActivity_ViewBinding(SearchDataMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDataMoreActivity_ViewBinding(final SearchDataMoreActivity target, View source) {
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
    // These three have no listener. A missing id or a wrong view type throws, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.recycleXgys = Utils.findRequiredViewAsType(source, R.id.recycle_xgys, "field 'recycleXgys'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDataMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.recycleXgys = null;

    // Detaches through the kept reference, since the matching activity field was already nulled
    // above.
    numberManagerReturnIvView.setOnClickListener(null);
    numberManagerReturnIvView = null;
  }
}
