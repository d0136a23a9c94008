/*
 * Butter Knife binding for MyFavoriteFragmentb: the constructor fills the fragment's RecyclerView
 * field from the given view, and unbind clears it so the fragment stops holding the view.
 */
package com.brimetra.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class MyFavoriteFragmentb_ViewBinding implements Unbinder {
  private MyFavoriteFragmentb target;

  @UiThread
  public MyFavoriteFragmentb_ViewBinding(MyFavoriteFragmentb target, View source) {
    this.target = target;

    target.myFavoriteRvB = Utils.findRequiredViewAsType(source, R.id.my_favorite_rv_b, "field 'myFavoriteRvB'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteFragmentb target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFavoriteRvB = null;
  }
}
