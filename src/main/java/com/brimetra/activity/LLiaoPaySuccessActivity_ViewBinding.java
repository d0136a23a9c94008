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

public class LLiaoPaySuccessActivity_ViewBinding implements Unbinder {
  private LLiaoPaySuccessActivity target;

  private View numberManagerReturnIvView;
  private View btnDoctorXqView;
  private View btnYuyueJlView;

  @UiThread
  public LLiaoPaySuccessActivity_ViewBinding(LLiaoPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LLiaoPaySuccessActivity_ViewBinding(final LLiaoPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    numberManagerReturnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    LLiaoPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.tvBackToShop = null;
    target.btnDoctorXq = null;
    target.btnYuyueJl = null;

    numberManagerReturnIvView.setOnClickListener(null);
    numberManagerReturnIvView = null;
    btnDoctorXqView.setOnClickListener(null);
    btnDoctorXqView = null;
    btnYuyueJlView.setOnClickListener(null);
    btnYuyueJlView = null;
  }
}
