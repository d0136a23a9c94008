/*
 * Connects two views in a VideoMainActivity's layout to its click handlers, and later disconnects
 * them. The constructor finds the views with ids im_g and im_q and keeps references to them. It
 * gives each view a debouncing listener that calls onViewClicked or onViewClickedX. unbind clears
 * the target, then removes both listeners and references.
 */
package com.brimetra.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class VideoMainActivity_ViewBinding implements Unbinder {
  private VideoMainActivity target;

  private View imGView;
  private View imQView;

  @UiThread
  public VideoMainActivity_ViewBinding(VideoMainActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or
    // findRequiredView throws for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMainActivity_ViewBinding(final VideoMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_g, "method 'onViewClicked'");
    imGView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_q, "method 'onViewClickedX'");
    imQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedX();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imGView.setOnClickListener(null);
    imGView = null;
    imQView.setOnClickListener(null);
    imQView = null;
  }
}
