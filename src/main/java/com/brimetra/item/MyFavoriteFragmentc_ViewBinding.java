/*
 * Connects the fragment's RecyclerView field for ButterKnife. The constructor finds
 * my_favorite_rv_c in the inflated view and assigns it. unbind clears both the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.brimetra.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class MyFavoriteFragmentc_ViewBinding implements Unbinder {
  private MyFavoriteFragmentc target;

  @UiThread
  public MyFavoriteFragmentc_ViewBinding(MyFavoriteFragmentc target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not a RecyclerView.
    target.myFavoriteRvC = Utils.findRequiredViewAsType(source, R.id.my_favorite_rv_c, "field 'myFavoriteRvC'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteFragmentc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFavoriteRvC = null;
  }
}
