/*
 * Connects ShoppingLLiaoActivity's annotated fields to views found under a root view and sends
 * clicks from five of them to onViewClicked. unbind undoes both the field assignments and the
 * click listeners. The one-argument constructor uses the activity window's decor view as the root.
 * Each clickable view is also kept in its own field, so unbind can detach its listener later.
 */
package com.brimetra.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.library.YLCircleImageView;
import com.brimetra.R;

public class ShoppingLLiaoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind call throw.
     */
    private ShoppingLLiaoActivity target;

    /**
     * Hold the return row, WeChat row, Alipay row, balance row and order button, in the order they
     * are bound below, so unbind can remove their listeners.
     */
    private View view2131231497;
    private View view2131231309;
    private View view2131231315;
    private View view2131231316;
    private View view2131230906;

    @UiThread
    public ShoppingLLiaoActivity_ViewBinding(ShoppingLLiaoActivity target) {
        // Using the decor view lets every lookup search the whole window content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingLLiaoActivity_ViewBinding(final ShoppingLLiaoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing, and castView
        // checks that the found view is a LinearLayout before assigning the field.
        view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
        target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
        view2131231497 = view;
        // The debouncing listener ignores a click that arrives before the previous click has been
        // released, which blocks a quick double tap from starting two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.storeZp = Utils.findRequiredViewAsType(source, R.id.store_zp, "field 'storeZp'", YLCircleImageView.class);
        target.tvLliaoName = Utils.findRequiredViewAsType(source, R.id.tv_lliao_name, "field 'tvLliaoName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.cbWxSelect = Utils.findRequiredViewAsType(source, R.id.cb_wx_select, "field 'cbWxSelect'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
        target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
        view2131231309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbZfbSelect = Utils.findRequiredViewAsType(source, R.id.cb_zfb_select, "field 'cbZfbSelect'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'llZfb' and method 'onViewClicked'");
        target.llZfb = Utils.castView(view, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
        view2131231316 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
        target.cbYeSelect = Utils.findRequiredViewAsType(source, R.id.cb_ye_select, "field 'cbYeSelect'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_yue, "field 'llYue' and method 'onViewClicked'");
        target.llYue = Utils.castView(view, R.id.ll_yue, "field 'llYue'", LinearLayout.class);
        view2131231315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_yuyue, "field 'btnYuyue' and method 'onViewClicked'");
        target.btnYuyue = Utils.castView(view, R.id.btn_yuyue, "field 'btnYuyue'", Button.class);
        view2131230906 = view;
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
        ShoppingLLiaoActivity target = this.target;
        // The guard turns a repeated unbind into an explicit IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the bound views.
        target.numberManagerReturnIv = null;
        target.tvTitle = null;
        target.rvTitle = null;
        target.tvStoreName = null;
        target.storeZp = null;
        target.tvLliaoName = null;
        target.tvMoney = null;
        target.cbWxSelect = null;
        target.llWx = null;
        target.cbZfbSelect = null;
        target.llZfb = null;
        target.tvYue = null;
        target.cbYeSelect = null;
        target.llYue = null;
        target.tvPrice = null;
        target.btnYuyue = null;

        // Each listener refers to the target activity, so removing it keeps the views from holding
        // that activity through the listener.
        view2131231497.setOnClickListener(null);
        view2131231497 = null;
        view2131231309.setOnClickListener(null);
        view2131231309 = null;
        view2131231316.setOnClickListener(null);
        view2131231316 = null;
        view2131231315.setOnClickListener(null);
        view2131231315 = null;
        view2131230906.setOnClickListener(null);
        view2131230906 = null;
    }
}
