/*
 * Looks up each bound view of TextImageConsultActivity under a root view and stores it in the
 * activity's fields. It also sends clicks on the return row and the start button to onViewClicked.
 * unbind reverses all of this, and it may run only once per binding.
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

public class TextImageConsultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the "already cleared" marker.
   */
  private TextImageConsultActivity target;

  /**
   * Kept only so unbind can remove the click listener attached here.
   */
  private View numberManagerReturnIvView;

  private View btnStartConsultView;

  @UiThread
  public TextImageConsultActivity_ViewBinding(TextImageConsultActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextImageConsultActivity_ViewBinding(final TextImageConsultActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the exception raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    numberManagerReturnIvView = view;
    // The debouncing listener ignores a repeated click that arrives before the first one is
    // handled, so one tap can't start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.recycleQy = Utils.findRequiredViewAsType(source, R.id.recycle_qy, "field 'recycleQy'", RecyclerView.class);
    target.etBingqing = Utils.findRequiredViewAsType(source, R.id.et_bingqing, "field 'etBingqing'", EditText.class);
    target.tvBingqingNumber = Utils.findRequiredViewAsType(source, R.id.tv_bingqing_number, "field 'tvBingqingNumber'", TextView.class);
    target.etGuomin = Utils.findRequiredViewAsType(source, R.id.et_guomin, "field 'etGuomin'", EditText.class);
    target.tvGuominNumber = Utils.findRequiredViewAsType(source, R.id.tv_guomin_number, "field 'tvGuominNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_consult, "field 'btnStartConsult' and method 'onViewClicked'");
    target.btnStartConsult = Utils.castView(view, R.id.btn_start_consult, "field 'btnStartConsult'", Button.class);
    btnStartConsultView = view;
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
    TextImageConsultActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Clearing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    numberManagerReturnIvView.setOnClickListener(null);
    numberManagerReturnIvView = null;
    btnStartConsultView.setOnClickListener(null);
    btnStartConsultView = null;
  }
}
