/*
 * Looks up the fragment's RecyclerView in the given layout when constructed, and clears that
 * reference on unbind.
 */
package com.brimetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class MyOrderFragmentB_ViewBinding implements Unbinder {
  private MyOrderFragmentB target;

  @UiThread
  public MyOrderFragmentB_ViewBinding(MyOrderFragmentB target, View source) {
    this.target = target;

    // Butter Knife throws here if the id is absent or not a RecyclerView; the quoted text names
    // the field in that error.
    target.myOrderFragmentRvB = Utils.findRequiredViewAsType(source, R.id.my_order_fragment_rv_b, "field 'myOrderFragmentRvB'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragmentB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes unbind one-shot, so a repeated call fails at the check above.
    this.target = null;

    target.myOrderFragmentRvB = null;
  }
}
