/*
 * Looks up a FocusPhysicianFragmentB's list and empty-state views in an inflated layout, stores
 * them in the fragment's fields, and clears them on unbind, which works only once per binding.
 */
package com.brimetra.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class FocusPhysicianFragmentB_ViewBinding implements Unbinder {
  private FocusPhysicianFragmentB target;

  @UiThread
  public FocusPhysicianFragmentB_ViewBinding(FocusPhysicianFragmentB target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.focusPhysicianItemB = Utils.findRequiredViewAsType(source, R.id.focus_physician_item_b, "field 'focusPhysicianItemB'", RecyclerView.class);
    target.ll_emty = Utils.findRequiredViewAsType(source, R.id.ll_emty, "field 'll_emty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusPhysicianFragmentB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw.
    this.target = null;

    target.focusPhysicianItemB = null;
    target.ll_emty = null;
  }
}
