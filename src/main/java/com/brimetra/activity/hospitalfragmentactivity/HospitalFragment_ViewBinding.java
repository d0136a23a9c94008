/*
 * The constructor looks up each clickable id under the given root, keeps that view in a field and
 * attaches a debouncing listener to it. unbind later uses the kept views to detach those
 * listeners. It may run only once, because it nulls the target first and checks for that on entry.
 */
package com.brimetra.activity.hospitalfragmentactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

/**
 * HospitalFragment finds its views itself in initView; only the four clickable ids are bound here,
 * each routed to onViewClicked(View).
 */
public class HospitalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private HospitalFragment target;

  private View etSeachView;
  private View llLlfuView;
  private View llMzygView;
  private View addressTvView;

  @UiThread
  public HospitalFragment_ViewBinding(final HospitalFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing under source, with the quoted text in the message, so the
    // layout must contain all four ids before binding.
    view = Utils.findRequiredView(source, R.id.et_seach, "method 'onViewClicked'");
    etSeachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this handler and pass themselves in, so onViewClicked must tell
        // them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_llfu, "method 'onViewClicked'");
    llLlfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mzyg, "method 'onViewClicked'");
    llMzygView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_tv, "method 'onViewClicked'");
    addressTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    etSeachView.setOnClickListener(null);
    etSeachView = null;
    llLlfuView.setOnClickListener(null);
    llLlfuView = null;
    llMzygView.setOnClickListener(null);
    llMzygView = null;
    addressTvView.setOnClickListener(null);
    addressTvView = null;
  }
}
