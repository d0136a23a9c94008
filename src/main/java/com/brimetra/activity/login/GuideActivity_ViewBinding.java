/*
 * Finds the guide layout's three views in the activity's window and assigns them into
 * GuideActivity's fields, then clears them on unbind. Each lookup throws if its id is missing or
 * its view has another type. No click listeners are attached, so unbind only nulls fields.
 */
package com.brimetra.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.brimetra.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.bannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'bannerGuideBackground'", BGABanner.class);
    target.tvGoLoginActivity = Utils.findRequiredViewAsType(source, R.id.tv_goLoginActivity, "field 'tvGoLoginActivity'", TextView.class);
    target.tvGuideSkip = Utils.findRequiredViewAsType(source, R.id.tv_guide_skip, "field 'tvGuideSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws because the first one cleared target; overrides must still call this
    // method, as CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerGuideBackground = null;
    target.tvGoLoginActivity = null;
    target.tvGuideSkip = null;
  }
}
