/*
 * Connects five view fields of a StoreDoctorActivity to views looked up by id and type under a
 * source view, and clears them on unbind. The one-argument constructor passes the window's decor
 * view as that source to the two-argument one, which does the lookups. Unbind works only once per
 * binding.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreDoctorActivity_ViewBinding implements Unbinder {
  private StoreDoctorActivity target;

  @UiThread
  public StoreDoctorActivity_ViewBinding(StoreDoctorActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDoctorActivity_ViewBinding(StoreDoctorActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.numberManagerReturnIv = Utils.findRequiredViewAsType(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    target.rcview = Utils.findRequiredViewAsType(source, R.id.rcview, "field 'rcview'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target here means a second unbind reaches the exception above.
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.rcview = null;
    target.smartrefreshlayout = null;
  }
}
