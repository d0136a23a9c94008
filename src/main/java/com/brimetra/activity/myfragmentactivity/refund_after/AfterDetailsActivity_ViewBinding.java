/*
 * Connects the views of the after-sale detail screen to the fields of AfterDetailsActivity through
 * ButterKnife and clears them again. Construction looks up each view by its id in the source view,
 * casts it to the field's type and assigns it to the target; unbind later sets every one of those
 * fields back to null.
 */
package com.brimetra.activity.myfragmentactivity.refund_after;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;

public class AfterDetailsActivity_ViewBinding implements Unbinder {
  private AfterDetailsActivity target;

  @UiThread
  public AfterDetailsActivity_ViewBinding(AfterDetailsActivity target) {
    // With no source given, the views are looked up in the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterDetailsActivity_ViewBinding(AfterDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from the
    // layout or the view is not of the given type, so the layout and the field types must stay in
    // step.
    target.afterDetailsImg = Utils.findRequiredViewAsType(source, R.id.after_details_img, "field 'afterDetailsImg'", ImageView.class);
    target.afterDetailsImgName = Utils.findRequiredViewAsType(source, R.id.after_details_img_name, "field 'afterDetailsImgName'", TextView.class);
    target.afterDetailsImgStyle = Utils.findRequiredViewAsType(source, R.id.after_details_img_style, "field 'afterDetailsImgStyle'", TextView.class);
    target.afterDetailsImgMoney = Utils.findRequiredViewAsType(source, R.id.after_details_img_money, "field 'afterDetailsImgMoney'", TextView.class);
    target.afterDetailsImgNumber = Utils.findRequiredViewAsType(source, R.id.after_details_img_number, "field 'afterDetailsImgNumber'", TextView.class);
    target.afterDetailsSign = Utils.findRequiredViewAsType(source, R.id.after_details_sign, "field 'afterDetailsSign'", TextView.class);
    target.afterDetailsTime = Utils.findRequiredViewAsType(source, R.id.after_details_time, "field 'afterDetailsTime'", TextView.class);
    target.afterDetailsCause = Utils.findRequiredViewAsType(source, R.id.after_details_cause, "field 'afterDetailsCause'", TextView.class);
    target.afterDetailsApplyTime = Utils.findRequiredViewAsType(source, R.id.after_details_apply_time, "field 'afterDetailsApplyTime'", TextView.class);
    target.afterDetailsAfterMoney = Utils.findRequiredViewAsType(source, R.id.after_details_after_money, "field 'afterDetailsAfterMoney'", TextView.class);
    target.afterDetailsStyleTv = Utils.findRequiredViewAsType(source, R.id.after_details_style_tv, "field 'afterDetailsStyleTv'", TextView.class);
    target.afterDetailsStyleDetailsTv = Utils.findRequiredViewAsType(source, R.id.after_details_style_details_tv, "field 'afterDetailsStyleDetailsTv'", TextView.class);
    target.afterDetailsLl1 = Utils.findRequiredViewAsType(source, R.id.after_details_ll1, "field 'afterDetailsLl1'", LinearLayout.class);
    target.afterDetailsLl2 = Utils.findRequiredViewAsType(source, R.id.after_details_ll2, "field 'afterDetailsLl2'", LinearLayout.class);
    target.afterDetailsLl3 = Utils.findRequiredViewAsType(source, R.id.after_details_ll3, "field 'afterDetailsLl3'", LinearLayout.class);
    target.afterDetailsLl4 = Utils.findRequiredViewAsType(source, R.id.after_details_ll4, "field 'afterDetailsLl4'", LinearLayout.class);
    // The field named tv is bound to a RelativeLayout, not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", RelativeLayout.class);
    target.afterDetailsRlPhone = Utils.findRequiredViewAsType(source, R.id.after_details_rl_phone, "field 'afterDetailsRlPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterDetailsActivity target = this.target;
    // A second unbind on the same binding throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity even if
    // clearing the fields below were interrupted.
    this.target = null;

    target.afterDetailsImg = null;
    target.afterDetailsImgName = null;
    target.afterDetailsImgStyle = null;
    target.afterDetailsImgMoney = null;
    target.afterDetailsImgNumber = null;
    target.afterDetailsSign = null;
    target.afterDetailsTime = null;
    target.afterDetailsCause = null;
    target.afterDetailsApplyTime = null;
    target.afterDetailsAfterMoney = null;
    target.afterDetailsStyleTv = null;
    target.afterDetailsStyleDetailsTv = null;
    target.afterDetailsLl1 = null;
    target.afterDetailsLl2 = null;
    target.afterDetailsLl3 = null;
    target.afterDetailsLl4 = null;
    target.tv = null;
    target.afterDetailsRlPhone = null;
  }
}
