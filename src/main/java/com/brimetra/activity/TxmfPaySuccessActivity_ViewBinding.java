/*
 * Binds the payment-success screen's six views from a root view into the activity and sends clicks
 * on the return area and both buttons to its single onViewClicked(View) method. unbind undoes this
 * once: it nulls the activity's fields, detaches the three listeners through the references kept
 * here, and throws if called again.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class TxmfPaySuccessActivity_ViewBinding implements Unbinder {
  private TxmfPaySuccessActivity target;

  private View numberManagerReturnIvView;

  private View btnDoctorXqView;

  private View btnYuyueJlView;

  @UiThread
  public TxmfPaySuccessActivity_ViewBinding(TxmfPaySuccessActivity target) {
    // Searches the whole window decor view, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TxmfPaySuccessActivity_ViewBinding(final TxmfPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists; the quoted text only labels the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    numberManagerReturnIvView = view;
    // The debouncing listener drops repeat clicks until it re-enables itself on a later
    // main-thread post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view passes itself so the activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.tvBackToShop = Utils.findRequiredViewAsType(source, R.id.tv_back_to_shop, "field 'tvBackToShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_doctor_xq, "field 'btnDoctorXq' and method 'onViewClicked'");
    target.btnDoctorXq = Utils.castView(view, R.id.btn_doctor_xq, "field 'btnDoctorXq'", Button.class);
    btnDoctorXqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yuyue_jl, "field 'btnYuyueJl' and method 'onViewClicked'");
    target.btnYuyueJl = Utils.castView(view, R.id.btn_yuyue_jl, "field 'btnYuyueJl'", Button.class);
    btnYuyueJlView = view;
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
    TxmfPaySuccessActivity target = this.target;
    // A null target means unbind already ran; clearing it first makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.tvBackToShop = null;
    target.btnDoctorXq = null;
    target.btnYuyueJl = null;

    // The listeners hold the activity through their captured target, so they are removed before
    // the view references are dropped.
    numberManagerReturnIvView.setOnClickListener(null);
    numberManagerReturnIvView = null;
    btnDoctorXqView.setOnClickListener(null);
    btnDoctorXqView = null;
    btnYuyueJlView.setOnClickListener(null);
    btnYuyueJlView = null;
  }
}
