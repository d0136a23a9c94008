/*
 * Butter Knife-style binder that looks up the title text view in the harvest address screen's
 * layout and assigns it to the activity field, then clears that field again on unbind.
 */
package com.brimetra.activity.myfragmentactivity.harvest_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

/**
 * 收货地址--界面
 */

public class HarvestAddressActivity_ViewBinding implements Unbinder {
  private HarvestAddressActivity target;

  @UiThread
  public HarvestAddressActivity_ViewBinding(HarvestAddressActivity target) {
    // Uses the window's decor view as the search root, so the title view must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HarvestAddressActivity_ViewBinding(HarvestAddressActivity target, View source) {
    this.target = target;

    target.harvestAddressTitleTv = Utils.findRequiredViewAsType(source, R.id.harvest_address_title_tv, "field 'harvestAddressTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HarvestAddressActivity target = this.target;
    // A second unbind finds target null and throws, so each binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.harvestAddressTitleTv = null;
  }
}
