/*
 * Books an appointment at one clinic, given as the StoreDetailBean.StoreData extra "DATA", and
 * pays for it in one of three ways. Each choice unlocks the next: the doctor list loads at start,
 * picking a doctor fetches that doctor's projects, picking a project fetches visit times, and the
 * friend list reloads on every resume. Successful network replies reach the single handler as
 * messages whose what code names the request, and the handler parses them into the fields that the
 * popups and the booking button read. The booking button checks every choice, then starts Alipay
 * (payType 0), WXPay (1) or a balance payment guarded by a six-digit password (2).
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.xselector.XSelector;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.adapter.MoreDoctorListAdapter;
import com.brimetra.adapter.PopupSelectTimeAdapter;
import com.brimetra.adapter.PriceXmSelectAdapter;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.DoctorTimeBean;
import com.brimetra.bean.DoctorXmBean;
import com.brimetra.bean.GetUserInformationBean;
import com.brimetra.bean.MineFriensBean;
import com.brimetra.bean.OrderInfoBean;
import com.brimetra.bean.StoreDetailBean;
import com.brimetra.bean.StoreDoctorBean;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.DialogUtils;
import com.brimetra.common.KeyBoardView;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.PsView;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.view.SpaceItemDecoration;
import com.brimetra.wxpay.WXPay;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约医馆
 */
public class YuyueYiguanActivity extends BaseActivity {

    /**
     * Clinic being booked, read from the intent in init; its code_id becomes store_code_id, which
     * goes into the doctor-list request and every order request.
     */
    private StoreDetailBean.StoreData data;
    @BindView(R.id.tv_yg_name)
    TextView tv_yg_name;
    @BindView(R.id.tv_doctor_number)
    TextView tv_doctor_number;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_xiangmu)
    LinearLayout ll_xiangmu;
    @BindView(R.id.tv_yue)
    TextView tv_yue;
    private Intent intent;
    private Gson gson;
    /**
     * Result code of the reply the handler parsed last, shared by all branches; "0" is the only
     * value treated as success.
     */
    private String code;
    /**
     * Doctor list for the clinic, set by handler case 1; the doctor popup lists its rows, and its
     * click listener reads the picked row by position.
     */
    private StoreDoctorBean doctorBean;
    @BindView(R.id.ll_select_doctor)
    LinearLayout ll_select_doctor;
    @BindView(R.id.tv_select_doctor)
    TextView tv_select_doctor;
    @BindView(R.id.ll_select_xiangmu)
    LinearLayout ll_select_xiangmu;
    @BindView(R.id.tv_select_xiangmu)
    TextView tv_select_xiangmu;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.ll_select_time)
    LinearLayout ll_select_time;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_yuyue)
    Button btn_yuyue;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;
    @BindView(R.id.ll_yue)
    LinearLayout ll_yue;
    @BindView(R.id.cb_wx_select)
    CheckBox cb_wx_select;
    @BindView(R.id.cb_zfb_select)
    CheckBox cb_zfb_select;
    @BindView(R.id.cb_ye_select)
    CheckBox cb_ye_select;
    /**
     * 支付方式
     */
    private int payType = 2;
    //医馆id
    private String store_code_id;
    //弹出菜单
    private View popupView;
    /**
     * Replaced by each createPopuWindoc call; the item listeners dismiss it only while it is still
     * showing.
     */
    private PopupWindow popupWindow;
    //动画
    private TranslateAnimation animation;
    //选择医生项目bean
    private DoctorXmBean doctorXmBean;
    private String doctor_name;
    /**
     * Empty until a doctor is picked; the project row, the time row and the booking button all
     * refuse to go on while it is empty.
     */
    private String doctor_id;
    //选择选项的价格
    private String xm_price;
    /**
     * select_xm is the project name sent as "project"; select_xm_code only gates the time row and
     * the booking button and is not sent.
     */
    private String select_xm, select_xm_code;
    private DoctorTimeBean doctorTimeBean;
    /**
     * select_time and select_week come from the picked time row; select_times is a copy of
     * select_time, and it is the value booking checks and sends as see_doctor_time.
     */
    private String select_time, select_week, select_times;
    /**
     * Read again from the cached user info each time balance payment starts; "1" means a pay
     * password exists and the keyboard opens.
     */
    private String pay_status;
    /**
     * Cached user info; only its balance is used here, shown in tv_yue.
     */
    private GetUserInformationBean.DataBean userinfo;
    /**
     * Password-keyboard dialog built by setPassword; its close icon dismisses it, and so does a
     * submitted six-digit entry.
     */
    private Dialog dialog;
    /**
     * Digits typed so far on the password keyboard; set back to "" after submission and when the
     * dialog is closed with its icon.
     */
    private String ps = "";
    @BindView(R.id.mine_friends_manager)
    TextView mineFriendsManager;
    @BindView(R.id.ll_mine_friends)
    LinearLayout llMineFriends;
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    /**
     * code_id of the selected friend chip, or "" when none is selected; cleared on every resume
     * and required before booking.
     */
    private String select_friends = "";

    /**
     * Built with the no-argument constructor while the activity is created, so it handles messages
     * on the main looper, where views may be changed. What codes: 1 doctors, 2 projects, 3 times,
     * 4 Alipay order, 5 balance booking, 6 WXPay order, 7 friends, and 0 an empty string from a
     * failed request.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every sender puts either the response body string or "" in obj, so this is the raw
            // JSON text or empty.
            String result = msg.obj.toString();
            // The loading indicator is closed for every reply, whichever request produced it, and
            // for what 0, a request that failed (obj "").
            dismissLoading();
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("0".equals(code)) {
                        // Only a "0" reply replaces doctorBean; otherwise it stays as it was, and
                        // the doctor row keeps showing the no-doctor toast while it is null.
                        doctorBean = gson.fromJson(result, StoreDoctorBean.class);
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("0".equals(code)) {
                        doctorXmBean = gson.fromJson(result, DoctorXmBean.class);
                        // Opening the popup straight from the reply means that picking a doctor
                        // leads into project selection without another tap.
                        createPopuWindoc(R.id.ll_select_xiangmu);
                    }
                    break;
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("0".equals(code)) {
                        doctorTimeBean = gson.fromJson(result, DoctorTimeBean.class);
                        // In the same way, a successful time list opens the time popup right after
                        // a project is picked.
                        createPopuWindoc(R.id.ll_select_time);
                    }
                    break;
                case 4:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("0".equals(code)) {
                        OrderInfoBean zfb_fbean = gson.fromJson(result, OrderInfoBean.class);
                        if (zfb_fbean != null && zfb_fbean.getData() != null) {
                            // The order string in data.orderInfo goes unchanged to the Alipay
                            // wrapper, which reports back through the four callbacks below;
                            // nothing happens until doPay.
                            Alipay alpay = new Alipay(YuyueYiguanActivity.this, zfb_fbean.getData().getOrderInfo(),
                                    new Alipay.AlipayResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtils.showShort("支付成功");
                                            // On success the success screen opens with the STORE
                                            // tag, but this screen is not finished, unlike the
                                            // balance and WXPay paths.
                                            Intent intent = new Intent(YuyueYiguanActivity.this, PaySuccessActivity.class);
                                            intent.putExtra("TAG", WebCofig.STORE);
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onDealing() {
                                            ToastUtils.showShort("支付处理中...");
                                        }

                                        @Override
                                        public void onError(int error_code) {
                                            // Codes 1 to 3 each get their own message; any other
                                            // code shows a generic payment error.
                                            switch (error_code) {
                                                case 1:
                                                    ToastUtils.showShort("支付失败:支付结果解析错误!");
                                                    break;

                                                case 2:
                                                    ToastUtils.showShort("支付错误:支付码支付失败!");
                                                    break;

                                                case 3:
                                                    ToastUtils.showShort("支付失败:网络连接错误!");
                                                    break;

                                                default:
                                                    ToastUtils.showShort("支付错误!");
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            ToastUtils.showShort("支付取消！");
                                        }
                                    });
                            alpay.doPay();
                        }
                    }
                    break;
                case 5:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("0".equals(code)) {
                        Message message = new Message();
                        message.what = 666;
                        // Posts a Message with what 666 through EventBusUtils before the success
                        // screen opens and this screen finishes.
                        EventBusUtils.post(message);
                        Intent intent = new Intent(YuyueYiguanActivity.this, PaySuccessActivity.class);
                        intent.putExtra("TAG", WebCofig.STORE);
                        startActivity(intent);
                        finish();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A non-zero code shows the server's msg text and keeps this screen
                            // open, so the user can try again.
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 6:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            // The reply is read twice: through WechatPayBean for the appid, and as
                            // plain JSON so that the whole "data" object string can be handed to
                            // payForWX as its sign info.
                            WechatPayBean wx = GsonUtils.fromJson(result, WechatPayBean.class);
                            if (!TextUtils.isEmpty(GsonUtils.toJson(wx.getData()))) {
                                kud.dismiss();
                                payForWX(jsonObject.getString("data"), wx.getData().getAppid());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            MineFriensBean mineFriensBean = GsonUtils.fromJson(result, MineFriensBean.class);
                            List<MineFriensBean.DataBean.RowsBean> rows = mineFriensBean.getData().getRows();
							// Dropping the old chips first means a reload on resume never shows a
							// friend twice, and every chip starts unselected, which matches
							// select_friends being cleared.
							llMineFriends.removeAllViews();
                            for (int i = 0; i < rows.size(); i++) {
								TextView textView = new TextView(YuyueYiguanActivity.this);
								LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.MATCH_PARENT);
								textView.setLayoutParams(layoutParams);
								textView.setGravity(Gravity.CENTER);
								textView.setText(rows.get(i).getName());
								textView.setSingleLine(true);
								// The tag holds the friend's code_id; the click listener reads it
								// back both as the selection and to tell the other chips apart.
								textView.setTag(rows.get(i).getCode_id());
								textView.setPadding(20, 10, 20, 10);
								textView.setTextColor(getResources().getColor(R.color.colorPrimary));
								textView.setTextSize(14);
								LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
								params.setMargins(10, 0,20,0);
								textView.setLayoutParams(params);
								// XSelector gives the chip one drawable when unselected and
								// another when selected, so the setSelected calls below switch its
								// look.
								XSelector.drawableSelector().defaultDrawable(R.mipmap.qinyouweixuan)
										.selectedDrawable(R.mipmap.xuanzhongqinyou)
										.into(textView);
								textView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Single-choice toggle: tapping an unselected chip makes
										// its code_id the selection, and tapping the selected one
										// clears it. For example, tap A, then B: select_friends
										// becomes B's id and the loop unselects A; tap B again and
										// it becomes "".
										if (!v.isSelected()) {
											select_friends = v.getTag().toString();
										} else {
											select_friends =  "";
										}
										v.setSelected(!v.isSelected());
										// Unselects every chip whose tag differs from the tapped
										// one, so at most one chip stays selected.
										for (int i = 0; i < llMineFriends.getChildCount(); i++) {
											if (!TextUtils.equals(llMineFriends.getChildAt(i).getTag().toString(), v.getTag().toString())) {
												llMineFriends.getChildAt(i).setSelected(false);
											}
										}
									}
								});
								llMineFriends.addView(textView);
							}
                        }else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (Exception e) {}
                    break;
            }
        }
    };

    @Override
    public void init() {
        // Views are bound before setData writes to them.
        ButterKnife.bind(this);
        setToolBarColor();
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        intent = getIntent();
        data = (StoreDetailBean.StoreData) intent.getSerializableExtra("DATA");
        gson = new Gson();
        // A missing store shows a message and closes the screen; setData is not reached.
        if (data == null) {
            ToastUtils.showShort("医馆错误，请重新选择！");
            finish();
            return;
        }
        setData();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from MineFriendsActivity, which the
		// friends-manager link opens; the selection is cleared because the reply rebuilds every
		// chip unselected.
		getFriendsData();
		select_friends = "";
	}

	private void getFriendsData(){
		showLoading();
		String token = MyAppliction.getInstance().getToken();
		NetUtils okHttp = NetUtils.getInstance();
		Map<String, String> map = new ConcurrentSkipListMap<>();
		// Asks for page 1 with a limit of 1000, so one request returns up to 1000 friends for the
		// chip row.
		map.put("pages", "1");
		map.put("limit", "1000");
		// The token travels through postNewDataHeader instead of the form map.
		okHttp.postNewDataHeader("https://api.appointments.example/api/user/friend/getUserFriendList", token, map, new NetUtils.MyNetCall() {
			@SuppressLint("LongLogTag")
			@Override
			public void success(Call call, Response response) throws IOException {
				// Only a successful HTTP status forwards the body; any other status sends nothing
				// to the handler.
				if (response.isSuccessful()) {
					Message message = handler.obtainMessage();
					message.obj = response.body().string();
					message.what = 7;
					handler.sendMessage(message);
				}
			}

			@Override
			public void failed(Call call, IOException e) {
				// The empty what-0 message exists so the handler closes the loading indicator that
				// showLoading opened.
				handler.obtainMessage(0, "").sendToTarget();
				ToastUtils.showShort("网络错误,请稍后重试!");
			}
		});
	}

    private void setData() {
        tv_yg_name.setText(data.getStore_name());
        tv_doctor_number.setText("坐诊医生：" + data.getDoctor() + "人");
        // The address is the province, city, area and street joined with no separators.
        tv_address.setText("地址：" + data.getProvince() + data.getCity() + data.getArea() + data.getStore_address());
        String s = data.getProjects();
        // projects is comma-separated, and each non-empty piece becomes a chip; for example "A,,B"
        // splits into "A", "" and "B" and gives two chips. A value with no comma becomes one chip,
        // and that branch does not set the text size or the centered gravity.
        if (s.contains(",")) {
            String[] split = s.split(",");
            for (String ss : split) {
                if (!TextUtils.isEmpty(ss)) {
                    TextView textView = new TextView(this);
                    textView.setText(ss);
                    textView.setTextSize(12);
                    textView.setBackgroundResource(R.mipmap.tv_xiangmu);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.parseColor("#926F45"));
                    textView.setPadding(10, 5, 10, 5);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(20, 0, 0, 0);
                    ll_xiangmu.addView(textView, params);
                }
            }
        } else {
            if (!TextUtils.isEmpty(s) && s.length() > 0) {
                TextView textView = new TextView(this);
                textView.setText(s);
                textView.setBackgroundResource(R.mipmap.tv_xiangmu);
                textView.setTextColor(Color.parseColor("#926F45"));
                textView.setPadding(10, 5, 10, 5);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(20, 0, 0, 0);
                ll_xiangmu.addView(textView, params);
            }
        }
        // Nothing is written to tv_yue when no user info is cached.
        userinfo = MyAppliction.getInstance().GetUserInfo();
        if (userinfo != null) {
            tv_yue.setText(userinfo.getBalance());
        }
        store_code_id = data.getCode_id();
        // Starts the chain: the reply arrives as what 1 and fills doctorBean, which the doctor row
        // needs.
        getDoctorList(store_code_id);
    }

    /**
     * 获取医生项目价格
     *
     * @param doctorId 医师id
     */
    private void getDoctorXmList(String doctorId) {
        // The doctor's code_id is posted as "id"; the reply arrives as what 2, which stores
        // doctorXmBean and opens the project popup.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", doctorId);
        NetUtils.getInstance()
                .postDataAsynToNet("https://api.appointments.example/api/user/doctor/getDoctorCharge", map, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            Message message = handler.obtainMessage();
                            message.obj = response.body().string();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {

                    }
                });
    }

    /**
     * 获取医馆医生列表
     *
     * @param store_id 医馆id
     */
    private void getDoctorList(String store_id) {
        // The clinic's code_id is posted as "id"; the reply arrives as what 1.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", store_id);
        NetUtils.getInstance()
                .postDataAsynToNet("https://api.appointments.example/api/store/getStoreDoctorList", map, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            Message message = handler.obtainMessage();
                            message.obj = response.body().string();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {

                    }
                });
    }

    /**
     * 获取医生时间列表
     *
     * @param doctorId 医师id
     */
    private void getDoctorTime(String doctorId) {
        // The doctor's code_id is posted as "id"; the reply arrives as what 3, which stores
        // doctorTimeBean and opens the time popup.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", doctorId);
        NetUtils.getInstance()
                .postDataAsynToNet("https://api.appointments.example/api/v3/optimize/getDoctorVisitList", map, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            Message message = handler.obtainMessage();
                            message.obj = response.body().string();
                            message.what = 3;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {

                    }
                });
    }

    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.ll_select_doctor, R.id.ll_select_xiangmu, R.id.ll_select_time,
            R.id.ll_wx, R.id.ll_zfb, R.id.ll_yue, R.id.btn_yuyue, R.id.mine_friends_manager
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_doctor:
                // Until the doctor list reply has arrived and been stored there is none to choose.
                if (doctorBean == null || doctorBean.getData().getRows().size() == 0) {
                    ToastUtils.showShort("暂无可选医师！");
                    return;
                }
                createPopuWindoc(R.id.ll_select_doctor);
                break;
            case R.id.ll_select_xiangmu:
                // The project popup needs a picked doctor and a non-empty charge list from case 2.
                if (TextUtils.isEmpty(doctor_id)) {
                    ToastUtils.showShort("请先选择医师！");
                    return;
                }
                if (doctorXmBean == null || doctorXmBean.getData().getList().size() == 0) {
                    ToastUtils.showShort("暂无可选项目！");
                    return;
                }
                createPopuWindoc(R.id.ll_select_xiangmu);
                break;
            case R.id.ll_select_time:
                if (TextUtils.isEmpty(doctor_id)) {
                    ToastUtils.showShort("请先选择医师");
                    return;
                }
                // select_xm_code is set only by a project pick and is cleared when another doctor
                // is picked, so the time row stays locked until the current doctor's project is
                // chosen.
                if (TextUtils.isEmpty(select_xm_code)) {
                    ToastUtils.showShort("请先选择项目");
                    return;
                }
                if (doctorTimeBean == null || doctorTimeBean.getData().getList().size() == 0) {
                    ToastUtils.showShort("暂无可选时间！");
                    return;
                }
                createPopuWindoc(R.id.ll_select_time);
                break;
            case R.id.ll_wx:
                // Each pay row sets payType and checks only its own box, so the three boxes always
                // agree with payType.
                payType = 1;
                cb_wx_select.setChecked(true);
                cb_zfb_select.setChecked(false);
                cb_ye_select.setChecked(false);
                break;
            case R.id.ll_zfb:
                payType = 0;
                cb_wx_select.setChecked(false);
                cb_zfb_select.setChecked(true);
                cb_ye_select.setChecked(false);
                break;
            case R.id.ll_yue:
                payType = 2;
                cb_wx_select.setChecked(false);
                cb_zfb_select.setChecked(false);
                cb_ye_select.setChecked(true);
                break;
            case R.id.btn_yuyue:
                // Booking checks follow the order of the choices: doctor, project, time, friend,
                // then the pay method.
                if (TextUtils.isEmpty(doctor_id)) {
                    ToastUtils.showShort("请先选择医师");
                    return;
                }
                if (TextUtils.isEmpty(select_xm_code)) {
                    ToastUtils.showShort("请先选择项目");
                    return;
                }
                if (TextUtils.isEmpty(select_times)) {
                    ToastUtils.showShort("请先选择时间");
                    return;
                }
				if (TextUtils.isEmpty(select_friends)) {
					ToastUtils.showShort("请先选择亲友");
					return;
				}
                if (payType == 3) {
                    ToastUtils.showShort("请先选择支付方式");
                    return;
                }
                // The Alipay and WXPay routes only create the order on the server here; the
                // handler starts the payment when the reply arrives.
                if (payType == 0) {
                    createPayToAL();
                    return;
                }
                if (payType == 1) {
                    createWxPay();
                    return;
                }
                if (payType == 2) {
                    // Any pay_status other than "1" offers to set a pay password instead of
                    // paying.
                    pay_status = MyAppliction.getInstance().GetUserInfo().getPay_status();
                    if (TextUtils.equals("1", pay_status)) {
                        setPassword();
                        return;
                    } else {
                        setDialog();
                    }
                }
                break;
			case R.id.mine_friends_manager:
				startActivity(new Intent(YuyueYiguanActivity.this, MineFriendsActivity.class));
				break;
        }
    }

    private void setDialog() {
        // The positive button opens ChangePayPasswordActivity, both buttons dismiss the dialog,
        // and touches outside it do nothing.
        final CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.setState("0");
        customDialog.setMsg("支付密码暂未设置，是否前往设置支付密码？");
        customDialog.setNegate("再想想");
        customDialog.setPositive("确定");
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(YuyueYiguanActivity.this, ChangePayPasswordActivity.class));
                customDialog.dismiss();
            }
        });
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
    }

    /**
     * 微信支付
     */
    private void createWxPay() {
        // The reply arrives as what 6; a failed request sends an empty what-0 message so the
        // loading indicator closes, then shows a toast.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // Unlike the balance request, the token is sent as a form field here.
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount", xm_price);
        map.put("store_id", store_code_id);
        map.put("doctor_id", doctor_id);
		map.put("friend_id", select_friends);
        map.put("project", select_xm);
        map.put("see_doctor_time", select_times);
        NetUtils.getInstance()
                .postDataAsynToNet("https://api.appointments.example/api/wxpay/appointment", map, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String json = response.body().string();
                            Message message = new Message();
                            message.what = 6;
                            message.obj = json;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        handler.obtainMessage(0, "").sendToTarget();
                        ToastUtils.showShort("预约失败，请联系管理员！");
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void createPayToAL() {
        // The reply arrives as what 4 and is turned into an Alipay payment; a failed request sends
        // an empty what-0 message and shows a toast.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount", xm_price);
        map.put("store_id", store_code_id);
        map.put("doctor_id", doctor_id);
        map.put("project", select_xm);
		map.put("friend_id", select_friends);
        map.put("see_doctor_time", select_times);
        NetUtils.getInstance()
                .postDataAsynToNet("https://api.appointments.example/api/alipay/appointment", map, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String json = response.body().string();
                            Message message = new Message();
                            message.what = 4;
                            message.obj = json;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        handler.obtainMessage(0, "").sendToTarget();
                        ToastUtils.showShort("预约失败，请联系管理员！");
                    }
                });
    }

    /**
     * 余额支付
     */
    private void PayForYuee(String payPsd) {
        // No loading indicator is shown for this request, and a failure only shows a toast.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("amount", xm_price);
        // The six digits gathered by setPassword go as payPassword, and the token goes in the
        // header through postNewDataHeader.
        map.put("payPassword", payPsd);
        map.put("store_id", store_code_id);
        map.put("doctor_id", doctor_id);
        map.put("project", select_xm);
		map.put("friend_id", select_friends);
        map.put("see_doctor_time", select_times);
        NetUtils.getInstance()
                .postNewDataHeader("https://api.appointments.example/api/balance/appointment", token, map, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String res = response.body().string();
                            Message message = new Message();
                            message.what = 5;
                            message.obj = res;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        ToastUtils.showShort("预约失败，请联系管理员！");
                    }
                });
    }

    /**
     * 创建弹出菜单
     */
    private void createPopuWindoc(int resid) {
        WindowManager wm = getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        popupView = View.inflate(this, R.layout.popu_layout, null);
        // The popup is as wide as the screen and half as tall, and it is focusable and touchable
        // outside, so tapping outside or pressing back closes it; the background drawable is set
        // so that outside-touch dismissal takes effect.
        popupWindow = new PopupWindow(popupView, width, height / 2, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //动画
        animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        // Slides the content up from one parent height below (delta 1) to its place (0) over 200
        // ms, speeding up as it goes.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(200);
        // Must run after the new popupWindow exists, because it attaches the dismiss listener that
        // restores the screen brightness.
        addBackground();
        BindPopu(popupView, resid);
        // ll_select_doctor only supplies a window to attach to; Gravity.BOTTOM puts the popup at
        // the bottom of the screen wherever that view sits.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_select_doctor), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * 弹出菜单绑定
     *
     * @param popupView 弹出菜单的根视图
     */
    private void BindPopu(View popupView, int resid) {
        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.mRecyclerView);
        TextView tv_title = (TextView) popupView.findViewById(R.id.tv_title);
        // One shared popup layout holds one of three lists, picked by the id of the row that
        // opened it.
        if (resid == R.id.ll_select_doctor) {
            tv_title.setText("选择医师");
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            MoreDoctorListAdapter mAdapter = new MoreDoctorListAdapter(this, doctorBean.getData().getRows());
            mAdapter.setOnItemClickListener(new MoreDoctorListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    doctor_name = doctorBean.getData().getRows().get(position).getDoctor_name();
                    // The doctor's code_id becomes doctor_id, which the project and time requests
                    // and every order send.
                    doctor_id = doctorBean.getData().getRows().get(position).getCode_id();
                    tv_select_doctor.setText(doctor_name);
                    // Project, price and time are cleared only while the popup is still showing,
                    // which it is when the tap comes from its own list; the new doctor's projects
                    // are then requested.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        select_xm = "";
                        select_xm_code = "";
                        tv_select_xiangmu.setText("");
                        tv_price.setText("总价：");
                        select_time = "";
                        select_week = "";
                        select_times = "";
                        tv_select_time.setText("");
                    }
                    getDoctorXmList(doctor_id);
                }
            });
            recyclerView.setAdapter(mAdapter);
        } else if (resid == R.id.ll_select_xiangmu) {
            tv_title.setText("选择项目");
            // Projects are laid out in a three-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            PriceXmSelectAdapter mAdapter = new PriceXmSelectAdapter(this, doctorXmBean.getData().getList());
            mAdapter.setOnItemClickListener(new PriceXmSelectAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position) {
                    select_xm = doctorXmBean.getData().getList().get(position).getProject();
                    select_xm_code = doctorXmBean.getData().getList().get(position).getCode_id();
                    tv_select_xiangmu.setText(select_xm);
                    xm_price = doctorXmBean.getData().getList().get(position).getPrice();
                    tv_price.setText("总价：" + xm_price);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // Picking a project requests visit times, and the time popup opens when they
                    // arrive; an earlier time choice is not cleared here.
                    getDoctorTime(doctor_id);
                }
            });
            recyclerView.setAdapter(mAdapter);
        } else if (resid == R.id.ll_select_time) {
            // The time popup hides the plain title and shows the ll_title_time header instead; the
            // spacing decoration is added to a freshly inflated list, so it is never added twice.
            tv_title.setVisibility(View.GONE);
            LinearLayout ll_title_time = (LinearLayout) popupView.findViewById(R.id.ll_title_time);
            ll_title_time.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.addItemDecoration(new SpaceItemDecoration(5, 20));
            PopupSelectTimeAdapter adapter = new PopupSelectTimeAdapter(this, doctorTimeBean.getData().getList());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new PopupSelectTimeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    select_time = doctorTimeBean.getData().getList().get(position).getTime();
                    select_week = doctorTimeBean.getData().getList().get(position).getWeek();
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // The label shows the time followed by the weekday in brackets.
                    select_times = select_time;
                    tv_select_time.setText(select_time + "(" + select_week + ")");
                }
            });

        }
    }

    /**
     * Builds the password keyboard and shows it in a dialog; payment happens later, inside the
     * keyboard listener, once six digits are entered.
     */
    private String setPassword() {
        View view = getLayoutInflater().inflate(R.layout.layout_psd_keyboard, null);
        final PsView ps_view = (PsView) view.findViewById(R.id.ps_view);
        final KeyBoardView key_board = (KeyBoardView) view.findViewById(R.id.key_board);
        ImageView diess_dialog = (ImageView) view.findViewById(R.id.diess_dialog);
        // Twelve keys: digits 1 to 9, a blank key, 0, and backspace.
        key_board.setKeyBoardData(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "backspace"});
        //  布局完成后按 psView 的实际宽度设置适配器
        ps_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ps_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = ps_view.getWidth();
                ps_view.setAdapter(width);
            }
        });
        dialog = DialogUtils.ShowPsdDialog(this, view);
        diess_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ps = "";
            }
        });
        key_board.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View view, String bnKey) {
                // Each digit key adds one character to the end of ps.
                ps += bnKey;
            }

            @Override
            public void onBackSpaceClick(View view) {
                // Backspace drops the last digit and does nothing when ps is empty.
                if (ps.length() >= 1) {
                    ps = ps.substring(0, ps.length() - 1);
                }
            }

            @Override
            public void onTotalNum(View view) {
                // With exactly six digits held, the balance booking is sent, ps is cleared and the
                // dialog closes; ps_view is then redrawn for the current length, which is 0 after
                // a submission.
                if (ps.length() == 6) {
                    PayForYuee(ps);
                    ps = "";
                    dialog.dismiss();
                }
                ps_view.notifyDataSetChangedPs(ps.length());
            }
        });
        return ps;
    }

    /**
     * 添加背景暗色
     */
    private void addBackground() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window to 0.7 alpha while the popup is open; the dismiss listener sets it back
        // to 1.0, so the screen brightens however the popup closes.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /***
     * 微信支付方法
     * @param signInfo 支付参数
     * @param appId 微信应用id
     */
    private void payForWX(String signInfo, String appId) {
        // WXPay is set up with the appid from the order reply before each payment, and doPay gets
        // the raw "data" JSON string.
        WXPay.init(MyAppliction.getContext(), appId);
        WXPay.getInstance().doPay(signInfo, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(YuyueYiguanActivity.this, PaySuccessActivity.class);
                intent.putExtra("TAG", WebCofig.STORE);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 each show a message; any other code shows nothing.
                switch (error_code) {
                    case 1:
                        ToastUtils.showLong("未安装微信或微信版本过低");
                        break;
                    case 2:
                        ToastUtils.showLong("参数错误");
                        break;
                    case 3:
                        ToastUtils.showLong("支付失败");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showLong("支付取消");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views right after super.onCreate; init binds them again.
        ButterKnife.bind(this);
    }

    @Override
	public int getContentViewId() {
		// Layout resource for this screen.
		return R.layout.activity_yuyue_yiguan;
	}

}
