/*
 * Connects a VideoConsultActivity to its layout. The constructor looks up each required view by
 * resource id under a root view and stores it in the activity's fields. It also gives the return
 * control and the start-consult button debounced click listeners that both call the activity's
 * onViewClicked with the clicked view. Those two views are also kept here so unbind can detach
 * their listeners. unbind clears all of this and works once per binding; a second call throws.
 */
package com.brimetra.activity.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class VideoConsultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private VideoConsultActivity target;

  /**
   * Held only so unbind can remove the return control's listener.
   */
  private View view7f080309;
  /**
   * Held only so unbind can remove the start button's listener.
   */
  private View view7f0800b7;

  @UiThread
  public VideoConsultActivity_ViewBinding(VideoConsultActivity target) {
    // The decor view is the search root, so every id must exist somewhere in the activity's whole
    // window view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoConsultActivity_ViewBinding(final VideoConsultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view =
        Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    view7f080309 = view;
    // Both clickable views call the same onViewClicked, which gets the clicked view itself to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, so a view of another class fails here
    // at bind time rather than at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.recycleQy = Utils.findRequiredViewAsType(source, R.id.recycle_qy, "field 'recycleQy'", RecyclerView.class);
    target.etBingqing = Utils.findRequiredViewAsType(source, R.id.et_bingqing, "field 'etBingqing'", EditText.class);
    target.tvBingqingNumber = Utils.findRequiredViewAsType(source, R.id.tv_bingqing_number, "field 'tvBingqingNumber'", TextView.class);
    target.etGuomin = Utils.findRequiredViewAsType(source, R.id.et_guomin, "field 'etGuomin'", EditText.class);
    target.tvGuominNumber = Utils.findRequiredViewAsType(source, R.id.tv_guomin_number, "field 'tvGuominNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_consult, "field 'btnStartConsult' and method 'onViewClicked'");
    target.btnStartConsult = Utils.castView(view, R.id.btn_start_consult, "field 'btnStartConsult'", Button.class);
    view7f0800b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoConsultActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call fails the null check above.
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.recycleQy = null;
    target.etBingqing = null;
    target.tvBingqingNumber = null;
    target.etGuomin = null;
    target.tvGuominNumber = null;
    target.btnStartConsult = null;

    // Detaching the listeners stops the views from reaching the activity through the anonymous
    // listeners, which capture target.
    view7f080309.setOnClickListener(null);
    view7f080309 = null;
    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
  }
}
