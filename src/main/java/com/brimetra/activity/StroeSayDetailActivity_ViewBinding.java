/*
 * Finds the views of a say-detail screen inside a root view, assigns them to the activity's
 * fields, and sends clicks on four of them to the activity's onViewClicked handler; unbind later
 * reverses all of it. Construction must run on the UI thread after the activity's layout is set,
 * because every lookup is required and fails if an id is absent. The four clickable views are also
 * kept here, so unbind can still detach their listeners after it has nulled the activity's fields.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.chaychan.viewlib.expandabletextview.ExpandableTextView;
import com.brimetra.R;
import com.brimetra.view.MyJzvdStd;

public class StroeSayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private StroeSayDetailActivity target;

  /**
   * Held apart from target.messEtRp so its click listener can still be removed in unbind after
   * that field is nulled.
   */
  private View messEtRpView;

  private View btnAddSayView;

  private View returnIvView;

  private View tvTipView;

  @UiThread
  public StroeSayDetailActivity_ViewBinding(StroeSayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StroeSayDetailActivity_ViewBinding(final StroeSayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyJzvdStd.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.tvSimpleMsg = Utils.findRequiredViewAsType(source, R.id.tv_simple_msg, "field 'tvSimpleMsg'", ExpandableTextView.class);
    target.myHeadCircleRp = Utils.findRequiredViewAsType(source, R.id.my_head_circle_rp, "field 'myHeadCircleRp'", YLCircleImageView.class);
    view = Utils.findRequiredView(source, R.id.mess_et_rp, "field 'messEtRp' and method 'onViewClicked'");
    target.messEtRp = Utils.castView(view, R.id.mess_et_rp, "field 'messEtRp'", TextView.class);
    messEtRpView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this same method with the clicked view, so the activity
        // must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_say, "field 'btnAddSay' and method 'onViewClicked'");
    target.btnAddSay = Utils.castView(view, R.id.btn_add_say, "field 'btnAddSay'", LinearLayout.class);
    btnAddSayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.messEt = Utils.findRequiredViewAsType(source, R.id.mess_et, "field 'messEt'", EditText.class);
    target.myHeadCircle = Utils.findRequiredViewAsType(source, R.id.my_head_circle, "field 'myHeadCircle'", YLCircleImageView.class);
    target.tongbaoUtils = Utils.findRequiredViewAsType(source, R.id.tongbao_utils, "field 'tongbaoUtils'", LinearLayout.class);
    target.bottomContainerLl = Utils.findRequiredViewAsType(source, R.id.bottom_container_ll, "field 'bottomContainerLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.return_iv, "field 'returnIv' and method 'onViewClicked'");
    target.returnIv = Utils.castView(view, R.id.return_iv, "field 'returnIv'", LinearLayout.class);
    returnIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    tvTipView = view;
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
    // Reads and clears target before any other work, so a second call throws instead of nulling
    // fields twice.
    StroeSayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so the activity no longer reaches views of a torn-down
    // layout.
    target.videoPlayer = null;
    target.tvContent = null;
    target.tvLook = null;
    target.tvSimpleMsg = null;
    target.myHeadCircleRp = null;
    target.messEtRp = null;
    target.btnAddSay = null;
    target.messEt = null;
    target.myHeadCircle = null;
    target.tongbaoUtils = null;
    target.bottomContainerLl = null;
    target.returnIv = null;
    target.recycle = null;
    target.tvTip = null;

    // The anonymous listeners capture target; removing them stops these views from keeping the
    // activity reachable.
    messEtRpView.setOnClickListener(null);
    messEtRpView = null;
    btnAddSayView.setOnClickListener(null);
    btnAddSayView = null;
    returnIvView.setOnClickListener(null);
    returnIvView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
