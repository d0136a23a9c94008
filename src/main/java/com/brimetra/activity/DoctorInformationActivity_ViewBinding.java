/*
 * Binds the views of a DoctorInformationActivity layout to that activity's fields, and sends
 * clicks on six of those views to the activity's onViewClicked. The constructor finds each view
 * under a root view by resource id, casts it to its field's type, and keeps the six clickable
 * views in its own fields. unbind later clears every activity field and removes those six
 * listeners. Both run on the UI thread, and unbind works only once per instance.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.viewlib.expandabletextview.ExpandableTextView;
import com.brimetra.R;
import com.brimetra.common.Circle;

public class DoctorInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private DoctorInformationActivity target;

  /**
   * Each of these six fields keeps a clickable view so unbind can remove its listener after the
   * activity's own field has been nulled.
   */
  private View view2131231497;

  private View view2131231918;

  private View view2131232025;

  private View view2131231960;

  private View view2131230897;

  private View view2131231189;

  @UiThread
  public DoctorInformationActivity_ViewBinding(DoctorInformationActivity target) {
    // Searches the whole window's decor view, so the views are found only if the activity's layout
    // is already in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorInformationActivity_ViewBinding(final DoctorInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // If no view has this id, findRequiredView throws, and the string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'number_manager_return_iv' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and throws with this text if it is
    // not.
    target.number_manager_return_iv = Utils.castView(view, R.id.number_manager_return_iv, "field 'number_manager_return_iv'", LinearLayout.class);
    view2131231497 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views call this same method, so onViewClicked has to tell them apart
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call.
    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RelativeLayout.class);
    target.online_head_iv = Utils.findRequiredViewAsType(source, R.id.online_head_iv, "field 'online_head_iv'", Circle.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.online_biaoqian_tv = Utils.findRequiredViewAsType(source, R.id.online_biaoqian_tv, "field 'online_biaoqian_tv'", TextView.class);
    target.tv_pingfen = Utils.findRequiredViewAsType(source, R.id.tv_pingfen, "field 'tv_pingfen'", TextView.class);
    target.master_column_name_ll = Utils.findRequiredViewAsType(source, R.id.master_column_name_ll, "field 'master_column_name_ll'", RelativeLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_shanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tv_shanchang'", TextView.class);
    // The local view is reused for each clickable view, so it is stored in its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onViewClicked'");
    target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    view2131231918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_jianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tv_jianjie'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xuzhi, "field 'tv_xuzhi' and method 'onViewClicked'");
    target.tv_xuzhi = Utils.castView(view, R.id.tv_xuzhi, "field 'tv_xuzhi'", TextView.class);
    view2131232025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vodia_money = Utils.findRequiredViewAsType(source, R.id.vodia_money, "field 'vodia_money'", TextView.class);
    target.tv_pingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tv_pingjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pingjia_gengduo, "field 'tv_pingjia_gengduo' and method 'onViewClicked'");
    target.tv_pingjia_gengduo = Utils.castView(view, R.id.tv_pingjia_gengduo, "field 'tv_pingjia_gengduo'", TextView.class);
    view2131231960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycle_pj = Utils.findRequiredViewAsType(source, R.id.recycle_pj, "field 'recycle_pj'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_video, "field 'btn_pay_video' and method 'onViewClicked'");
    target.btn_pay_video = Utils.castView(view, R.id.btn_pay_video, "field 'btn_pay_video'", Button.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_fenxiang, "field 'iv_fenxiang' and method 'onViewClicked'");
    target.iv_fenxiang = Utils.castView(view, R.id.iv_fenxiang, "field 'iv_fenxiang'", ImageView.class);
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name tvEmpty differs from the id tv_empty, and the error text uses the field name.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorInformationActivity target = this.target;
    // A second call fails here instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the bindings count as released even if a later step throws.
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.number_manager_return_iv = null;
    target.rv_title = null;
    target.online_head_iv = null;
    target.name_tv = null;
    target.online_biaoqian_tv = null;
    target.tv_pingfen = null;
    target.master_column_name_ll = null;
    target.tv_status = null;
    target.tv_shanchang = null;
    target.tv_guanzhu = null;
    target.tv_jianjie = null;
    target.tv_xuzhi = null;
    target.vodia_money = null;
    target.tv_pingjia = null;
    target.tv_pingjia_gengduo = null;
    target.recycle_pj = null;
    target.btn_pay_video = null;
    target.ll_btn = null;
    target.iv_fenxiang = null;
    target.tvEmpty = null;

    // Each anonymous listener holds the activity through target, so removing it breaks that link.
    // These fields are non-null here because the constructor sets all six before it returns.
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
    view2131231918.setOnClickListener(null);
    view2131231918 = null;
    view2131232025.setOnClickListener(null);
    view2131232025 = null;
    view2131231960.setOnClickListener(null);
    view2131231960 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
  }
}
