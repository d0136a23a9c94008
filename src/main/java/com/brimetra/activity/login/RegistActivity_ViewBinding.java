/*
 * Finds the registration screen's views by resource id inside a root view, casts each to its
 * widget type and stores it in a RegistActivity field. Four of them also get debouncing click
 * listeners that call back into the activity's onViewClicked overloads. The constructor does all
 * of the binding in one pass. unbind undoes it by nulling the activity fields and detaching the
 * listeners through the view2131… fields. It may run only once.
 */
package com.brimetra.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetra.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private RegistActivity target;

  /**
   * Each view2131… field keeps one view that received a click listener, so unbind can still detach
   * it after the activity fields are nulled.
   */
  private View view2131231692;

  private View view2131231478;

  private View view2131231481;

  private View view2131231963;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched; the content
    // view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent;
    // the description string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.return_iv, "field 'return_iv' and method 'onViewClicked'");
    target.return_iv = Utils.castView(view, R.id.return_iv, "field 'return_iv'", LinearLayout.class);
    view2131231692 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the single onViewClicked(View) receives whichever
        // of the three views was tapped.
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.new_number_title_tv = Utils.findRequiredViewAsType(source, R.id.new_number_title_tv, "field 'new_number_title_tv'", TextView.class);
    target.new_register_number_et = Utils.findRequiredViewAsType(source, R.id.new_register_number_et, "field 'new_register_number_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.new_number_icon_delect_iv, "field 'new_number_icon_delect_iv' and method 'onViewClicked'");
    target.new_number_icon_delect_iv = Utils.castView(view, R.id.new_number_icon_delect_iv, "field 'new_number_icon_delect_iv'", ImageView.class);
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_register_next_rb, "field 'new_register_next_rb' and method 'onViewClicked'");
    target.new_register_next_rb = Utils.castView(view, R.id.new_register_next_rb, "field 'new_register_next_rb'", CheckBox.class);
    view2131231481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_wx_select = Utils.findRequiredViewAsType(source, R.id.cb_wx_select, "field 'cb_wx_select'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_privateRule, "field 'tv_privateRule' and method 'onViewClicked'");
    target.tv_privateRule = Utils.castView(view, R.id.tv_privateRule, "field 'tv_privateRule'", TextView.class);
    view2131231963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument overload, so RegistActivity must declare both
        // onViewClicked() and onViewClicked(View).
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind fails fast here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.return_iv = null;
    target.new_number_title_tv = null;
    target.new_register_number_et = null;
    target.new_number_icon_delect_iv = null;
    target.new_register_next_rb = null;
    target.cb_wx_select = null;
    target.tv_privateRule = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // otherwise keep a reference to the activity.
    view2131231692.setOnClickListener(null);
    view2131231692 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
    view2131231963.setOnClickListener(null);
    view2131231963 = null;
  }
}
