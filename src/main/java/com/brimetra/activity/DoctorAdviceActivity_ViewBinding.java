/*
 * Binds the back button, title views and advice text of the advice screen into the activity's
 * fields, and sends back-button clicks to onViewClicked(). Run the constructor on the UI thread
 * after the content view is set; every id is required, and a missing one throws while binding.
 * unbind clears the fields and the listener, and throws if the bindings were already cleared.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class DoctorAdviceActivity_ViewBinding implements Unbinder {
  private DoctorAdviceActivity target;

  /**
   * Only the back button gets a listener, so it is the only view kept here for unbind.
   */
  private View numberManagerReturnIvView;

  @UiThread
  public DoctorAdviceActivity_ViewBinding(DoctorAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorAdviceActivity_ViewBinding(final DoctorAdviceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    numberManagerReturnIvView = view;
    // Debouncing stops a rapid double tap from calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.tvDoctorAdvice = Utils.findRequiredViewAsType(source, R.id.tv_doctor_advice, "field 'tvDoctorAdvice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing, so a second unbind fails fast.
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.tvDoctorAdvice = null;

    // Removing the listener drops the view's reference to the activity captured by the anonymous
    // class.
    numberManagerReturnIvView.setOnClickListener(null);
    numberManagerReturnIvView = null;
  }
}
