/*
 * Connects TabLayoutFragmentE's know_ledge_rv to the RecyclerView with id know_ledge_rv found in
 * the source view. The lookup throws if that view is missing or is not a RecyclerView. unbind
 * nulls the target and the field.
 */
package com.brimetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class TabLayoutFragmentE_ViewBinding implements Unbinder {
  private TabLayoutFragmentE target;

  @UiThread
  public TabLayoutFragmentE_ViewBinding(TabLayoutFragmentE target, View source) {
    this.target = target;

    target.know_ledge_rv = Utils.findRequiredViewAsType(source, R.id.know_ledge_rv, "field 'know_ledge_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabLayoutFragmentE target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.know_ledge_rv = null;
  }
}
