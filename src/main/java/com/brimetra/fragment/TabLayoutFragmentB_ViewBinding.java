/*
 * Sets the fragment's know_ledge_rv field from its layout and clears it again on unbind; a binding
 * instance can be unbound only once.
 */
package com.brimetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class TabLayoutFragmentB_ViewBinding implements Unbinder {
  private TabLayoutFragmentB target;

  @UiThread
  public TabLayoutFragmentB_ViewBinding(TabLayoutFragmentB target, View source) {
    this.target = target;

    // Looks up the id under source and casts the view to RecyclerView; the quoted field name
    // labels the error raised if the view is absent.
    target.know_ledge_rv = Utils.findRequiredViewAsType(source, R.id.know_ledge_rv, "field 'know_ledge_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabLayoutFragmentB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind fails the check above and throws.
    this.target = null;

    target.know_ledge_rv = null;
  }
}
