/*
 * Binds the video list screen's return area, title views and RecyclerView from a root view into
 * the activity, and makes the return area call onViewClicked(). unbind nulls those fields, removes
 * the one listener and throws if called twice.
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

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  private View numberManagerReturnIvView;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    numberManagerReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    // Required lookup: a missing recycle_msg id throws during binding.
    target.recycleMsg = Utils.findRequiredViewAsType(source, R.id.recycle_msg, "field 'recycleMsg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    // A null target marks a finished unbind; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.recycleMsg = null;

    // Removes the listener, which captures the activity, before dropping the reference.
    numberManagerReturnIvView.setOnClickListener(null);
    numberManagerReturnIvView = null;
  }
}
