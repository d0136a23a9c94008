/*
 * Connects an InsterCommentActivity to the views in its layout. The two-argument constructor looks
 * up each required view by id, checks and casts it to the declared type, and stores it in a field
 * of the activity. It also attaches debounced click listeners to the return control and the
 * complete button, and both forward to the activity's onViewClicked. unbind reverses this by
 * nulling every field it set and detaching both listeners, so the binding holds the target only
 * between construction and its first unbind.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;
import com.brimetra.common.Circle;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class InsterCommentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private InsterCommentActivity target;

  /**
   * Kept only so unbind can remove the listener from the return control.
   */
  private View view2131231497;

  /**
   * Kept only so unbind can remove the listener from the complete button.
   */
  private View view2131230885;

  @UiThread
  public InsterCommentActivity_ViewBinding(InsterCommentActivity target) {
    // Searches from the window's decor view, so call this only after the content view is set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsterCommentActivity_ViewBinding(final InsterCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent, so a layout without it fails at bind time rather than later with a null.
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'number_manager_return_iv' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a LinearLayout.
    target.number_manager_return_iv = Utils.castView(view, R.id.number_manager_return_iv, "field 'number_manager_return_iv'", LinearLayout.class);
    view2131231497 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same onViewClicked, so the activity tells the sources apart only
        // by the view it receives.
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and type-checked in one call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RelativeLayout.class);
    target.online_head_iv = Utils.findRequiredViewAsType(source, R.id.online_head_iv, "field 'online_head_iv'", Circle.class);
    target.online_zhuangtai_iv = Utils.findRequiredViewAsType(source, R.id.online_zhuangtai_iv, "field 'online_zhuangtai_iv'", ImageView.class);
    target.online_name_tv = Utils.findRequiredViewAsType(source, R.id.online_name_tv, "field 'online_name_tv'", TextView.class);
    target.online_biaoqian_tv = Utils.findRequiredViewAsType(source, R.id.online_biaoqian_tv, "field 'online_biaoqian_tv'", TextView.class);
    target.master_column_name_ll = Utils.findRequiredViewAsType(source, R.id.master_column_name_ll, "field 'master_column_name_ll'", RelativeLayout.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.attention_a_jianjie_tv = Utils.findRequiredViewAsType(source, R.id.attention_a_jianjie_tv, "field 'attention_a_jianjie_tv'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_good_consultation = Utils.findRequiredViewAsType(source, R.id.tv_good_consultation, "field 'tv_good_consultation'", TextView.class);
    target.mrb_good_consultation = Utils.findRequiredViewAsType(source, R.id.mrb_good_consultation, "field 'mrb_good_consultation'", MaterialRatingBar.class);
    target.tv_good_service = Utils.findRequiredViewAsType(source, R.id.tv_good_service, "field 'tv_good_service'", TextView.class);
    target.mrb_good_service = Utils.findRequiredViewAsType(source, R.id.mrb_good_service, "field 'mrb_good_service'", MaterialRatingBar.class);
    target.tv_good_doctor = Utils.findRequiredViewAsType(source, R.id.tv_good_doctor, "field 'tv_good_doctor'", TextView.class);
    target.mrb_good_doctor = Utils.findRequiredViewAsType(source, R.id.mrb_good_doctor, "field 'mrb_good_doctor'", MaterialRatingBar.class);
    // The same lookup, cast and listener pattern as the return control.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onViewClicked'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsterCommentActivity target = this.target;
    // Fails fast on a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number_manager_return_iv = null;
    target.tv_title = null;
    target.rv_title = null;
    target.online_head_iv = null;
    target.online_zhuangtai_iv = null;
    target.online_name_tv = null;
    target.online_biaoqian_tv = null;
    target.master_column_name_ll = null;
    target.time_tv = null;
    target.tv_money = null;
    target.attention_a_jianjie_tv = null;
    target.et_comment = null;
    target.tv_good_consultation = null;
    target.mrb_good_consultation = null;
    target.tv_good_service = null;
    target.mrb_good_service = null;
    target.tv_good_doctor = null;
    target.mrb_good_doctor = null;
    target.btn_complete = null;

    // Detaching the listeners stops these views from keeping the anonymous listeners, which
    // capture the activity.
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
  }
}
