/*
 * Binds LookDotorActivity's view fields to its layout through Butter Knife's lookup helpers. The
 * constructor finds each required view under a root view, casts it to the field's type and assigns
 * it to the activity. Ten of those views also get a debouncing click listener. Nine of the
 * listeners pass the clicked view to target.onViewClicked(View), while the tvFinish listener calls
 * a no-argument onViewClicked(). unbind nulls the activity's fields, then uses the ten saved views
 * to remove the listeners, and it may run only once per instance.
 */
package com.brimetra.activity.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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

import com.brimetra.R;
import com.brimetra.common.Circle;

public class LookDotorActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound. It is null after unbind, which is what makes a second unbind throw.
	 */
	private LookDotorActivity target;

	/**
	 * The ten clickable views are kept here so unbind can still reach them after it has nulled the
	 * activity's fields.
	 */
	private View numberManagerReturnIvView;
	private View tvLiuyanView;
	private View tvShipinView;
	private View tvZiliaoView;
	private View tvChufangView;
	private View tvYizhuView;
	private View tvPingjiaView;
	private View tvFinishView;
	private View btnAgainView;
	private View btnMsgAgentView;

	/**
	 * Searches the window's decor view, so setContentView must have run first. Any listed id
	 * absent from that tree makes the lookup throw.
	 */
	@UiThread
	public LookDotorActivity_ViewBinding(LookDotorActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * target is final so every anonymous listener can capture it. source can be any ancestor view
	 * containing all the listed ids.
	 */
	@UiThread
	public LookDotorActivity_ViewBinding(final LookDotorActivity target, View source) {
		this.target = target;

		View view;
		// The description string is used only to build the error message that names the field and
		// method when lookup or casting fails.
		view = Utils.findRequiredView(source, R.id.number_manager_return_iv, "field 'numberManagerReturnIv' and method 'onViewClicked'");
		target.numberManagerReturnIv = Utils.castView(view, R.id.number_manager_return_iv, "field 'numberManagerReturnIv'", LinearLayout.class);
		numberManagerReturnIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.rv_title = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rv_title'", RelativeLayout.class);
		target.tv_tonghua_time = Utils.findRequiredViewAsType(source, R.id.tv_tonghua_time, "field 'tv_tonghua_time'", TextView.class);
		target.tv_shengyu_time = Utils.findRequiredViewAsType(source, R.id.tv_shengyu_time, "field 'tv_shengyu_time'", TextView.class);
		target.ll_title_time = Utils.findRequiredViewAsType(source, R.id.ll_title_time, "field 'll_title_time'", LinearLayout.class);
		// The head image is cast to the project's Circle type, so the layout must declare that
		// view class or castView throws.
		target.online_head_iv = Utils.findRequiredViewAsType(source, R.id.online_head_iv, "field 'online_head_iv'", Circle.class);
		target.online_zhuangtai_iv = Utils.findRequiredViewAsType(source, R.id.online_zhuangtai_iv, "field 'online_zhuangtai_iv'", ImageView.class);
		target.online_name_tv = Utils.findRequiredViewAsType(source, R.id.online_name_tv, "field 'online_name_tv'", TextView.class);
		target.online_biaoqian_tv = Utils.findRequiredViewAsType(source, R.id.online_biaoqian_tv, "field 'online_biaoqian_tv'", TextView.class);
		// tv_liuyan through tv_pingjia are six clickable text views in a row. Each is found, cast,
		// saved for unbind and given a listener that forwards the clicked view, so the handler
		// must tell them apart by that view.
		view = Utils.findRequiredView(source, R.id.tv_liuyan, "field 'tv_liuyan' and method 'onViewClicked'");
		target.tv_liuyan = Utils.castView(view, R.id.tv_liuyan, "field 'tv_liuyan'", TextView.class);
		tvLiuyanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_shipin, "field 'tv_shipin' and method 'onViewClicked'");
		target.tv_shipin = Utils.castView(view, R.id.tv_shipin, "field 'tv_shipin'", TextView.class);
		tvShipinView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_ziliao, "field 'tv_ziliao' and method 'onViewClicked'");
		target.tv_ziliao = Utils.castView(view, R.id.tv_ziliao, "field 'tv_ziliao'", TextView.class);
		tvZiliaoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_chufang, "field 'tv_chufang' and method 'onViewClicked'");
		target.tv_chufang = Utils.castView(view, R.id.tv_chufang, "field 'tv_chufang'", TextView.class);
		tvChufangView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_yizhu, "field 'tv_yizhu' and method 'onViewClicked'");
		target.tv_yizhu = Utils.castView(view, R.id.tv_yizhu, "field 'tv_yizhu'", TextView.class);
		tvYizhuView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_pingjia, "field 'tv_pingjia' and method 'onViewClicked'");
		target.tv_pingjia = Utils.castView(view, R.id.tv_pingjia, "field 'tv_pingjia'", TextView.class);
		tvPingjiaView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// These two icon text views get only a field assignment. Nothing is saved for unbind and
		// no listener is attached.
		target.tvChufangIcon = Utils.findRequiredViewAsType(source, R.id.tv_chufang_icon, "field 'tvChufangIcon'", TextView.class);
		target.tvYizhuIcon = Utils.findRequiredViewAsType(source, R.id.tv_yizhu_icon, "field 'tvYizhuIcon'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
		target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
		tvFinishView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Unlike every other listener here, this one calls the no-argument
				// onViewClicked(). The handler receives no view, and the activity must provide
				// that overload as well as the View one.
				target.onViewClicked();
			}
		});
		target.tvContextYcs = Utils.findRequiredViewAsType(source, R.id.tv_context_ycs, "field 'tvContextYcs'", TextView.class);
		target.llTitleYcs = Utils.findRequiredViewAsType(source, R.id.ll_title_ycs, "field 'llTitleYcs'", LinearLayout.class);
		// btnAgain goes back to the shared onViewClicked(View) path.
		view = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
		target.btnAgain = Utils.castView(view, R.id.btn_again, "field 'btnAgain'", Button.class);
		btnAgainView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
		target.masterColumnNameLl = Utils.findRequiredViewAsType(source, R.id.master_column_name_ll, "field 'masterColumnNameLl'", LinearLayout.class);
		target.tvSsks = Utils.findRequiredViewAsType(source, R.id.tv_ssks, "field 'tvSsks'", TextView.class);
		target.tvScContent = Utils.findRequiredViewAsType(source, R.id.tv_sc_content, "field 'tvScContent'", TextView.class);
		// recycleConsultRecord is only bound here. This class sets no adapter or layout manager on
		// it.
		target.recycleConsultRecord = Utils.findRequiredViewAsType(source, R.id.recycle_consult_record, "field 'recycleConsultRecord'", RecyclerView.class);
		target.tv_yxq = Utils.findRequiredViewAsType(source, R.id.tv_yxq, "field 'tv_yxq'", TextView.class);
		target.cardviewConsultList = Utils.findRequiredViewAsType(source, R.id.cardview_consult_list, "field 'cardviewConsultList'", CardView.class);
		// btnMsgAgent is the last clickable view. The three views after it are plain field
		// bindings.
		view = Utils.findRequiredView(source, R.id.btn_msg_agent, "field 'btnMsgAgent' and method 'onViewClicked'");
		target.btnMsgAgent = Utils.castView(view, R.id.btn_msg_agent, "field 'btnMsgAgent'", Button.class);
		btnMsgAgentView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.ll_bottom_agent = Utils.findRequiredViewAsType(source, R.id.ll_bottom_agent, "field 'll_bottom_agent'", LinearLayout.class);
		target.tvHuanzhe = Utils.findRequiredViewAsType(source, R.id.tv_huanzhe, "field 'tvHuanzhe'", TextView.class);
		target.iv_msg_hd = Utils.findRequiredViewAsType(source, R.id.iv_msg_hd, "field 'iv_msg_hd'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		LookDotorActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each of the thirty-three bound fields, including the ten clickable ones, lets
		// the views be released. Later reads of these fields on the activity see null.
		target.numberManagerReturnIv = null;
		target.tv_title = null;
		target.rv_title = null;
		target.tv_tonghua_time = null;
		target.tv_shengyu_time = null;
		target.ll_title_time = null;
		target.online_head_iv = null;
		target.online_zhuangtai_iv = null;
		target.online_name_tv = null;
		target.online_biaoqian_tv = null;
		target.tv_liuyan = null;
		target.tv_shipin = null;
		target.tv_ziliao = null;
		target.tv_chufang = null;
		target.tv_yizhu = null;
		target.tv_pingjia = null;
		target.tvChufangIcon = null;
		target.tvYizhuIcon = null;
		target.tvFinish = null;
		target.tvContextYcs = null;
		target.llTitleYcs = null;
		target.btnAgain = null;
		target.tvState = null;
		target.masterColumnNameLl = null;
		target.tvSsks = null;
		target.tvScContent = null;
		target.recycleConsultRecord = null;
		target.tv_yxq = null;
		target.cardviewConsultList = null;
		target.btnMsgAgent = null;
		target.ll_bottom_agent = null;
		target.tvHuanzhe = null;
		target.iv_msg_hd = null;

		// Listener removal runs last and uses the saved views, because the activity fields are
		// already null. Each saved reference is dropped straight after its listener is cleared.
		numberManagerReturnIvView.setOnClickListener(null);
		numberManagerReturnIvView = null;
		tvLiuyanView.setOnClickListener(null);
		tvLiuyanView = null;
		tvShipinView.setOnClickListener(null);
		tvShipinView = null;
		tvZiliaoView.setOnClickListener(null);
		tvZiliaoView = null;
		tvChufangView.setOnClickListener(null);
		tvChufangView = null;
		tvYizhuView.setOnClickListener(null);
		tvYizhuView = null;
		tvPingjiaView.setOnClickListener(null);
		tvPingjiaView = null;
		// tvFinish's listener is removed the same way, even though it calls the no-argument
		// handler.
		tvFinishView.setOnClickListener(null);
		tvFinishView = null;
		btnAgainView.setOnClickListener(null);
		btnAgainView = null;
		btnMsgAgentView.setOnClickListener(null);
		btnMsgAgentView = null;
	}
}
