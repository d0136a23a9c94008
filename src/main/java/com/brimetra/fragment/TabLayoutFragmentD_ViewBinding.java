/*
 * Wires TabLayoutFragmentD's know_ledge_rv to the RecyclerView with id know_ledge_rv inside the
 * given view. The lookup fails if that view is absent or has the wrong type. unbind clears both
 * the stored target and the field.
 */
package com.brimetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class TabLayoutFragmentD_ViewBinding implements Unbinder {
  private TabLayoutFragmentD target;

  @UiThread
  public TabLayoutFragmentD_ViewBinding(TabLayoutFragmentD target, View source) {
    this.target = target;

    target.know_ledge_rv = Utils.findRequiredViewAsType(source, R.id.know_ledge_rv, "field 'know_ledge_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabLayoutFragmentD target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.know_ledge_rv = null;
  }
}
