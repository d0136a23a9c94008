/*
 * Binds MessageRecordActivitry's return view, title views, message list, input field and send
 * button to its fields, finding each by id under a root view. The two clickable views share one
 * debounced handler, onViewClicked(View), and each passes the clicked view. unbind nulls every
 * field and detaches both listeners, and it throws if called again. Lookups run in order, so a
 * missing view stops binding partway, after earlier listeners are already attached.
 */
package com.brimetra.activity;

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

public class MessageRecordActivitry_ViewBinding implements Unbinder {
  private MessageRecordActivitry target;

  private View view2131231497;

  private View view2131230902;

  @UiThread
  public MessageRecordActivitry_ViewBinding(MessageRecordActivitry target) {
    // The decor view as root means the search covers the whole window content set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageRecordActivitry_ViewBinding(final MessageRecordActivitry target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
    target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
    // Both clickable views are stored in their own fields so that unbind can reach each of them to
    // remove its listener.
    view2131231497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the single handler tell the return view from the send button, for
        // example by comparing the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
    // These three views are only looked up and cast, with no listener, so no view field is kept
    // for them.
    target.recycleMsg = Utils.findRequiredViewAsType(source, R.id.recycle_msg, "field 'recycleMsg'", RecyclerView.class);
    target.etSendMsg = Utils.findRequiredViewAsType(source, R.id.et_send_msg, "field 'etSendMsg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131230902 = view;
    // The send button reaches the same onViewClicked(View) as the return view, so that handler
    // must handle both sources.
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
    MessageRecordActivitry target = this.target;
    // The target is cleared before the fields so that a repeated unbind fails fast instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberManagerReturnIv = null;
    target.tvTitle = null;
    target.rvTitle = null;
    target.recycleMsg = null;
    target.etSendMsg = null;
    target.btnSend = null;

    // Detaching each listener releases the captured activity reference held by the anonymous
    // listener.
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}
