/*
 * Wires DoctorHomeActivity's view fields to the views of its layout using Butter Knife's helper
 * calls. The constructor finds each required view under a root view, casts it to the declared
 * field type and stores it on the activity. Eight of those views also get a debouncing click
 * listener that hands the clicked view to target.onViewClicked. Those eight views are also kept in
 * this object, so unbind can null the activity fields first and then detach the listeners.
 * Construct it on the UI thread once the layout exists, and call unbind at most once.
 */
package com.brimetra.activity.consult;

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

import com.android.library.YLCircleImageView;
import com.brimetra.R;

public class DoctorHomeActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound. unbind sets this to null, and a second unbind call is detected by
	 * finding it null.
	 */
	private DoctorHomeActivity target;

	/**
	 * The clickable views are held here as well as on the activity. unbind nulls the activity
	 * fields before it removes the listeners, so it needs its own references to reach these views.
	 */
	private View numberManagerReturnIvView;
	private View btnGuanzhuView;
	private View tuwenzixunView;
	private View shipinzixunView;
	private View llPingjiaView;
	private View ivArrowView;
	private View btnTuwenView;
	private View btnVideoView;

	/**
	 * Uses the window's decor view as the search root, so the activity's content view must already
	 * be set. A listed id missing from that tree makes findRequiredView throw rather than return
	 * null.
	 */
	@UiThread
	public DoctorHomeActivity_ViewBinding(DoctorHomeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * target is final so the anonymous listeners below can capture it. source may be any view
	 * whose tree contains every listed id.
	 */
	@UiThread
	public DoctorHomeActivity_ViewBinding(final DoctorHomeActivity target, View source) {
		this.target = target;

		View view;
		// The quoted description is used only in the exception message when the id is not found or
		// the view has the wrong class. It names the field and method that failed.
		view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
		target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
		numberManagerReturnIvView = view;
		// Each listener keeps a reference to target, so the activity stays reachable from the view
		// tree until unbind removes the listener. The debouncing base class ignores repeat clicks
		// that arrive in quick succession before doClick runs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All eight listeners call the same method and pass the clicked view, so one
				// handler in the activity serves every clickable view here and must tell them
				// apart by that view.
				target.onViewClicked(v);
			}
		});
		// Views without a click handler are found and cast in one call. Only the activity field is
		// set, and nothing is kept here for unbind.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RelativeLayout.class);
		target.onlineHeadIv = Utils.findRequiredViewAsType(source, R.id.online_head_iv, "field 'onlineHeadIv'", YLCircleImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvBiaoqian = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian, "field 'tvBiaoqian'", TextView.class);
		target.masterColumnNameLl = Utils.findRequiredViewAsType(source, R.id.master_column_name_ll, "field 'masterColumnNameLl'", LinearLayout.class);
		target.tvSsks = Utils.findRequiredViewAsType(source, R.id.tv_ssks, "field 'tvSsks'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_guanzhu, "field 'btnGuanzhu' and method 'onViewClicked'");
		target.btnGuanzhu = Utils.castView(view, R.id.btn_guanzhu, "field 'btnGuanzhu'", TextView.class);
		btnGuanzhuView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvZhpfNumber = Utils.findRequiredViewAsType(source, R.id.tv_zhpf_number, "field 'tvZhpfNumber'", TextView.class);
		target.llZhpf = Utils.findRequiredViewAsType(source, R.id.ll_zhpf, "field 'llZhpf'", LinearLayout.class);
		target.tvFwhzNumber = Utils.findRequiredViewAsType(source, R.id.tv_fwhz_number, "field 'tvFwhzNumber'", TextView.class);
		target.llFwhz = Utils.findRequiredViewAsType(source, R.id.ll_fwhz, "field 'llFwhz'", LinearLayout.class);
		target.tvMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'tvMoneyNumber'", TextView.class);
		target.llMoneyEys = Utils.findRequiredViewAsType(source, R.id.ll_money_eys, "field 'llMoneyEys'", LinearLayout.class);
		target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
		target.tvScContent = Utils.findRequiredViewAsType(source, R.id.tv_sc_content, "field 'tvScContent'", TextView.class);
		target.tvDoctorSimMsg = Utils.findRequiredViewAsType(source, R.id.tv_doctor_sim_msg, "field 'tvDoctorSimMsg'", TextView.class);
		target.tvTuwenzixun = Utils.findRequiredViewAsType(source, R.id.tv_tuwenzixun, "field 'tvTuwenzixun'", TextView.class);
		// The tuwenzixun layout gets a listener, while tvTuwenzixun, bound on the line above, does
		// not. The same split applies to shipinzixun and tvShipinzixun below.
		view = Utils.findRequiredView(source, R.id.tuwenzixun, "field 'tuwenzixun' and method 'onViewClicked'");
		target.tuwenzixun = Utils.castView(view, R.id.tuwenzixun, "field 'tuwenzixun'", RelativeLayout.class);
		tuwenzixunView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvShipinzixun = Utils.findRequiredViewAsType(source, R.id.tv_shipinzixun, "field 'tvShipinzixun'", TextView.class);
		view = Utils.findRequiredView(source, R.id.shipinzixun, "field 'shipinzixun' and method 'onViewClicked'");
		target.shipinzixun = Utils.castView(view, R.id.shipinzixun, "field 'shipinzixun'", RelativeLayout.class);
		shipinzixunView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvPingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tvPingjia'", TextView.class);
		target.tvPingjiaGengduo = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_gengduo, "field 'tvPingjiaGengduo'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_pingjia, "field 'llPingjia' and method 'onViewClicked'");
		target.llPingjia = Utils.castView(view, R.id.ll_pingjia, "field 'llPingjia'", LinearLayout.class);
		llPingjiaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// recyclePj is only bound here. This class sets no adapter or layout manager on it.
		target.recyclePj = Utils.findRequiredViewAsType(source, R.id.recycle_pj, "field 'recyclePj'", RecyclerView.class);
		target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
		target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
		ivArrowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_tuwen, "field 'btnTuwen' and method 'onViewClicked'");
		target.btnTuwen = Utils.castView(view, R.id.btn_tuwen, "field 'btnTuwen'", Button.class);
		btnTuwenView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_video, "field 'btnVideo' and method 'onViewClicked'");
		target.btnVideo = Utils.castView(view, R.id.btn_video, "field 'btnVideo'", Button.class);
		btnVideoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		DoctorHomeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every bound field stops the activity from holding views after unbinding. Code
		// that reads these fields afterwards gets null.
		target.numberManagerReturnIv = null;
		target.tvTitle = null;
		target.rvTitle = null;
		target.onlineHeadIv = null;
		target.tvName = null;
		target.tvBiaoqian = null;
		target.masterColumnNameLl = null;
		target.tvSsks = null;
		target.btnGuanzhu = null;
		target.tvZhpfNumber = null;
		target.llZhpf = null;
		target.tvFwhzNumber = null;
		target.llFwhz = null;
		target.tvMoneyNumber = null;
		target.llMoneyEys = null;
		target.llMoney = null;
		target.tvScContent = null;
		target.tvDoctorSimMsg = null;
		target.tvTuwenzixun = null;
		target.tuwenzixun = null;
		target.tvShipinzixun = null;
		target.shipinzixun = null;
		target.tvPingjia = null;
		target.tvPingjiaGengduo = null;
		target.llPingjia = null;
		target.recyclePj = null;
		target.tvEmpty = null;
		target.ivArrow = null;
		target.btnTuwen = null;
		target.btnVideo = null;

		// Removing each listener breaks the link from the view to the activity that the anonymous
		// listener holds. The saved view is then dropped, so this object keeps nothing either.
		numberManagerReturnIvView.setOnClickListener(null);
		numberManagerReturnIvView = null;
		btnGuanzhuView.setOnClickListener(null);
		btnGuanzhuView = null;
		tuwenzixunView.setOnClickListener(null);
		tuwenzixunView = null;
		shipinzixunView.setOnClickListener(null);
		shipinzixunView = null;
		llPingjiaView.setOnClickListener(null);
		llPingjiaView = null;
		ivArrowView.setOnClickListener(null);
		ivArrowView = null;
		btnTuwenView.setOnClickListener(null);
		btnTuwenView = null;
		btnVideoView.setOnClickListener(null);
		btnVideoView = null;
	}
}
