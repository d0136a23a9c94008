/*
 * Shows one consultation's detail screen and runs the actions on it: loading the detail, starting
 * a video call, ending the consultation and paying again for video time. Every network request is
 * posted with the user's token. Each success callback forwards the raw response body to the shared
 * handler with a what code (1 detail, 2 video call, 3 end consult, 4 doctor advice, 5 Alipay
 * order, 6 balance payment, 7 WX order), so all parsing and view work happens in one switch. The
 * detail result is stored in consultDetailBean and drawn by setData. Most click actions and all
 * three payment requests read that bean, so they depend on a detail having loaded first. onResume
 * reloads the detail whenever the screen comes to the front, and the payment success paths call
 * onResume to refresh the same way.
 */
package com.brimetra.activity.consult;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.activity.InsterCommentActivity;
import com.brimetra.activity.MessageRecordActivitry;
import com.brimetra.activity.PrescriptionActivity;
import com.brimetra.activity.VideoListActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.mainfragmentactivity.MainFragment;
import com.brimetra.adapter.LookDoctorListAdapter;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.ConsultDetailBean;
import com.brimetra.bean.OrderInfoBean;
import com.brimetra.bean.SendVideoBean;
import com.brimetra.bean.VideoOrderBean;
import com.brimetra.chart.ChartListViewActivity;
import com.brimetra.common.Circle;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.utils.DoubleUtils;
import com.brimetra.utils.PayDialog;
import com.brimetra.utils.mPermissionUtils;
import com.brimetra.video.VideoMainActivity;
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
 * Screen for a single consultation, picked by the ID extra of the starting intent.
 */
public class LookDotorActivity extends BaseActivity {
    /**
     * ButterKnife.bind in init injects these view fields, so they stay null until init has run.
     */
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.online_head_iv)
    Circle online_head_iv;
    @BindView(R.id.online_name_tv)
    TextView online_name_tv;
    @BindView(R.id.online_biaoqian_tv)
    TextView online_biaoqian_tv;
    @BindView(R.id.tv_chufang_icon)
    TextView tvChufangIcon;
    @BindView(R.id.tv_yxq)
    TextView tv_yxq;
    @BindView(R.id.tv_tonghua_time)
    TextView tv_tonghua_time;
    @BindView(R.id.tv_shengyu_time)
    TextView tv_shengyu_time;
    @BindView(R.id.online_zhuangtai_iv)
    ImageView online_zhuangtai_iv;
    @BindView(R.id.master_column_name_ll)
    LinearLayout masterColumnNameLl;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_huanzhe)
    TextView tvHuanzhe;
    @BindView(R.id.tv_yizhu_icon)
    TextView tvYizhuIcon;
    @BindView(R.id.tv_yizhu)
    TextView tv_yizhu;
    @BindView(R.id.tv_shipin)
    TextView tv_shipin;
    @BindView(R.id.tv_pingjia)
    TextView tv_pingjia;
    @BindView(R.id.tv_liuyan)
    TextView tv_liuyan;
    @BindView(R.id.tv_ssks)
    TextView tvSsks;
    @BindView(R.id.tv_sc_content)
    TextView tvScContent;
    @BindView(R.id.tv_chufang)
    TextView tv_chufang;
    @BindView(R.id.tv_ziliao)
    TextView tv_ziliao;
    @BindView(R.id.ll_title_time)
    LinearLayout ll_title_time;
    @BindView(R.id.ll_title_ycs)
    LinearLayout llTitleYcs;
    @BindView(R.id.tv_context_ycs)
    TextView tvContextYcs;
    @BindView(R.id.iv_msg_hd)
    ImageView iv_msg_hd;
    @BindView(R.id.btn_msg_agent)
    Button btnMsgAgent;
    @BindView(R.id.cardview_consult_list)
    CardView cardviewConsultList;
    @BindView(R.id.recycle_consult_record)
    RecyclerView recycleConsultRecord;
    @BindView(R.id.btn_again)
    Button btnAgain;
    @BindView(R.id.ll_bottom_agent)
    LinearLayout ll_bottom_agent;

    /**
     * Response code of the latest handler message. Cases 1 to 4 write this field, while cases 5 to
     * 7 declare a local of the same name that shadows it.
     */
    private String code;
    /**
     * Last detail parsed from a code "0" response in case 1, and null before that. onViewClicked,
     * the payment requests and the video-call case all read it.
     */
    private ConsultDetailBean consultDetailBean;
    /**
     * Consultation id from the ID extra, or "1" when the extra is empty. It is sent as the id
     * field of the detail, video and end requests and passed on to child screens.
     */
    private String coid_id;
    /**
     * Copied from the detail in setData; "1" shows the prescription badge.
     */
    private String is_prescription;
    /**
     * Filled by setData and handed to the chat screen by the message button.
     */
    private String doctor_id;
    @BindView(R.id.rv_title)
    RelativeLayout rv_title;

    /**
     * Set in onDestroy so the handler drops any message that arrives after the activity is gone.
     */
    private boolean destroyed;

    /**
     * Built with no Looper argument while the activity is being constructed, so handleMessage runs
     * on the main thread, where view updates are allowed. Each case parses msg.obj as JSON and
     * checks its string code for "0". On any other code it toasts the server's msg field, and a
     * JSONException is only printed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked first so that a late response never touches the views of a destroyed
            // activity.
            if (destroyed) {
                return;
            }
            // Every request callback in this class puts the response body string here.
            Object obj = msg.obj;
            switch (msg.what) {
                // Detail response from getDetailData. The body is parsed twice: once as a
                // JSONObject to read code and msg, and again with Gson into the full bean. There
                // is no dismissLoading here because getDetailData never shows the indicator.
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        code = jsonObject.getString("code");
                        if (code.equals("0")) {
                            consultDetailBean = GsonUtils.fromJson(obj.toString(), ConsultDetailBean.class);
                            if (consultDetailBean != null) {
                                setData(consultDetailBean);
                            }
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Video call response from SendVideo. On code "0" it opens VideoMainActivity with
                // the room, user, signature and push ids from the response, plus the doctor's
                // avatar and name from the loaded detail.
                case 2:
                    // Dismissed before parsing, so the indicator closes even when the body is not
                    // valid JSON; cases 3, 5, 6 and 7 follow the same order.
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        code = jsonObject.getString("code");
                        if (TextUtils.equals("0",code)){
                            SendVideoBean sendVideoBean = GsonUtils.fromJson(obj.toString(), SendVideoBean.class);
                            Intent intent=new Intent(LookDotorActivity.this,VideoMainActivity.class);
                            // video SDK app id
                            intent.putExtra("sdkAppId", 0);
                            // roomId arrives as a string and is parsed into the int the video
                            // screen is given.
                            intent.putExtra("roomId",Integer.parseInt( sendVideoBean.getData().getRoomId()));
                            intent.putExtra("userId",sendVideoBean.getData().getUserId());
                            intent.putExtra("userSig", sendVideoBean.getData().getUserToken());
                            intent.putExtra("push_id", sendVideoBean.getData().getPush_id());
                            intent.putExtra(WebCofig.CODE_ID, coid_id);
                            // The button that leads here passes the onViewClicked guard only once
                            // consultDetailBean is set, so the bean is present when this runs.
                            intent.putExtra("icon", consultDetailBean.getData().getDoctor_avatar());
                            intent.putExtra("name", consultDetailBean.getData().getDoctor_name());
                            startActivity(intent);
                        }else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // End-consultation response from finishCon. On success it hides the finish button
                // and reloads the detail, so the new status is drawn by setData.
                case 3:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        code = jsonObject.getString("code");
                        if (TextUtils.equals("0",code)){
                            tvFinish.setVisibility(View.GONE);
                            getDetailData();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        code = jsonObject.getString("code");
                        if (TextUtils.equals("0",code)){

                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Alipay order response from createPayToAL. The server's orderInfo string goes to
                // the Alipay helper, whose callback reports the result. On a non-zero code, or
                // when the data is missing, only the loading indicator is dismissed and no message
                // is shown.
                case 5:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        String code = jsonObject.getString("code");
                        if (code.equals("0")) {
                            OrderInfoBean registerOrder = GsonUtils.fromJson(obj.toString(), OrderInfoBean.class);
                            if (registerOrder != null && registerOrder.getData() != null) {
                                Alipay alipay = new Alipay(LookDotorActivity.this, registerOrder.getData().getOrderInfo(), new Alipay.AlipayResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showShort("支付成功");
                                        // Calling onResume directly reruns getDetailData, which
                                        // redraws the screen with the paid state.
                                        onResume();
                                    }

                                    @Override
                                    public void onDealing() {
                                        ToastUtils.showShort("支付处理中...");
                                    }

                                    @Override
                                    public void onError(int error_code) {
                                        // Error codes 1 to 3 each have their own message, and any
                                        // other code falls through to a generic payment error
                                        // toast.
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

                                    // A cancelled payment leaves the screen as it is and shows
                                    // nothing.
                                    @Override
                                    public void onCancel() {
                                    }
                                });
                                alipay.doPay();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Balance payment response from PayForYuee. There is no client-side payment step,
                // so code "0" means the charge is done and the detail is reloaded.
                case 6:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        String code = jsonObject.getString("code");
                        if (code.equals("0")) {
                            ToastUtils.showShort("支付成功");
                            onResume();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // WX order response from PayForWx. The orderInfo object is serialised back to a
                // JSON string with Gson and passed to payForWX together with its appid and the
                // consultation's code id. An empty serialisation skips the payment.
                case 7:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        String code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            VideoOrderBean registerOrder = GsonUtils.fromJson(obj.toString(), VideoOrderBean.class);
                            String s1 = GsonUtils.toJson(registerOrder.getData().getOrderInfo());
                            if (!TextUtils.isEmpty(s1)) {
                                payForWX(s1, registerOrder.getData().getOrderInfo().getAppid(),consultDetailBean.getData().getCode_id());
                            }
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fills the views from the detail bean and rewires clickable views according to its flags. It
     * runs on every detail response, so it runs again after onResume, after ending the
     * consultation and after payments. A view that one call hides is shown again by a later call
     * only where a branch sets VISIBLE.
     */
    private void setData(ConsultDetailBean consultDetailBean) {
        doctor_id = consultDetailBean.getData().getDoctor_id();
        // The avatar field holds a path that is appended to a fixed media base address before
        // Glide loads it.
        Glide.with(this).load("http://media.example/"+consultDetailBean.getData().getDoctor_avatar()).into(online_head_iv);
        online_name_tv.setText(consultDetailBean.getData().getDoctor_name());
        String doctor_label = consultDetailBean.getData().getDoctor_label();
        // An empty or null label hides the tag view instead of showing blank text, and nothing
        // here makes it visible again.
        if (!TextUtils.isEmpty(doctor_label)) {
            online_biaoqian_tv.setText(doctor_label);
        } else {
            online_biaoqian_tv.setVisibility(View.GONE);
        }
        is_prescription = consultDetailBean.getData().getIs_prescription();
        // Only "1" shows the badge. Any other value, null included, hides it, because
        // TextUtils.equals returns false when exactly one side is null.
        if (TextUtils.equals("1", is_prescription)) {
            tvChufangIcon.setVisibility(View.VISIBLE);
        } else {
            tvChufangIcon.setVisibility(View.GONE);
        }
        tv_yxq.setText("有效期至：" + consultDetailBean.getData().getExpire_time());

        // call_time and residue_time must hold whole numbers for Long.parseLong. When either is
        // empty or null, its update is skipped and the view keeps its earlier text.
        String call_time = consultDetailBean.getData().getCall_time();
        if (!TextUtils.isEmpty(call_time)) {
            String s = DoubleUtils.formatTimeS(Long.parseLong(call_time));
            tv_tonghua_time.setText("已通话时长: " + s);
        }

        String residue_time = consultDetailBean.getData().getResidue_time();
        if (!TextUtils.isEmpty(residue_time)) {
            String s = DoubleUtils.formatTimeS(Long.parseLong(residue_time));
            tv_shengyu_time.setText(s);
        }
        // A text status of "0" picks the in-progress badge; any other value, null included, picks
        // the ended badge.
        if (TextUtils.equals("0", consultDetailBean.getData().getText_status())) {
            //图文咨询中
            online_zhuangtai_iv.setImageResource(R.mipmap.biaoqian_zixunzhong);
        } else {
            //图文咨询结束
            online_zhuangtai_iv.setImageResource(R.mipmap.biaoqian_yijieshu);
        }
        // The status drives the banner. "0" hides both the time row and the notice row. "1" shows
        // the notice with refund text. "2" writes the call duration into tvState. "3" and "4" show
        // the notice and the bottom bar with the buy-again button. Any other value hides the
        // status badge and tvState.
        String status = consultDetailBean.getData().getStatus();
        if (TextUtils.equals("0", status)) {
            ll_title_time.setVisibility(View.GONE);
            llTitleYcs.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", status)) {
            // Html.fromHtml renders the font tag, so the words inside it are drawn in the colour
            // the tag gives.
            tvState.setText(Html.fromHtml("请及时和医生联系，如果72小时后仍未接通，视频自动取消，费用将于<font color='#F84E4D'>3日</font>内退还至您的账户余额"));
            ll_title_time.setVisibility(View.GONE);
            llTitleYcs.setVisibility(View.VISIBLE);
            tvContextYcs.setText(Html.fromHtml("请及时和医生联系，如果72小时后仍未接通，视频自动取消，费用将于<font color='#F84E4D'>3日</font>内退还至您的账户余额"));

        } else if (TextUtils.equals("2", status)) {
            // This branch parses call_time without the empty check used above, so status "2"
            // requires call_time to hold a number.
            String s = "已通话时长: " + DoubleUtils.formatTimeS(Long.parseLong(consultDetailBean.getData().getCall_time()));
            tvState.setText(s);
        } else if (TextUtils.equals("3", status)) {
            ll_title_time.setVisibility(View.GONE);
            llTitleYcs.setVisibility(View.VISIBLE);
            tvContextYcs.setText(Html.fromHtml("视频咨询时长已用完，您可以继续给医生发送图文，如需视频请重新购买"));
            ll_bottom_agent.setVisibility(View.VISIBLE);
            // A view keeps only one click listener, so the buy_type block further down replaces
            // this listener on every call.
            btnAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayDialog();
                }
            });
        } else if (TextUtils.equals("4", status)) {
            ll_title_time.setVisibility(View.VISIBLE);
            llTitleYcs.setVisibility(View.VISIBLE);
            ll_title_time.setVisibility(View.GONE);
            tvContextYcs.setText(Html.fromHtml("由于72小时内视频未接通，视频咨询服务已自动取消，咨询费用将退还至您的账户余额。如需视频，请重新购买"));
            tvState.setText("由于72小时内视频未接通，视频咨询服务已自动取消，咨询费用将退还至您的账户余额。如需视频，请重新购买");
            ll_bottom_agent.setVisibility(View.VISIBLE);
            btnAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayDialog();
                }
            });
        } else {
            online_zhuangtai_iv.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);
        }

        tvSsks.setText("所属科室：" + consultDetailBean.getData().getCategory_name());
        tvScContent.setText(consultDetailBean.getData().getDoctor_good_at());

        // When is_inquiry is "0", the listener routes to onViewClicked, which opens the web form
        // just as the ButterKnife binding does. Any other value opens WZDetailActivity with the
        // inquiry id instead. Either way, setting a listener here replaces the one ButterKnife
        // bound to tv_yizhu.
        if (TextUtils.equals("0", consultDetailBean.getData().getIs_inquiry())) {
            tvYizhuIcon.setVisibility(View.VISIBLE);
            tv_yizhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(tv_yizhu);
                }
            });
        } else {
            tvYizhuIcon.setVisibility(View.GONE);
            tv_yizhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(LookDotorActivity.this,WZDetailActivity.class);
                    intent.putExtra(WebCofig.ID,consultDetailBean.getData().getInquiry_id());
                    startActivity(intent);
                }
            });
        }

        // Each row in the list of earlier consultations opens a new instance of this same activity
        // with that row's consult id. An empty list hides the whole card.
        final List<ConsultDetailBean.DataBean.ConsultListBean> consultList = consultDetailBean.getData().getConsultList();
        if (consultList.size() != 0) {
            LookDoctorListAdapter adapter = new LookDoctorListAdapter(this, consultList);
            recycleConsultRecord.setAdapter(adapter);
            adapter.setOnItemClickListener(new LookDoctorListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(LookDotorActivity.this, LookDotorActivity.class);
                    intent.putExtra(WebCofig.ID, consultList.get(position).getConsult_id());
                    startActivity(intent);
                }
            });
        } else {
            cardviewConsultList.setVisibility(View.GONE);
        }

        String sex = consultDetailBean.getData().getSex();
        String ageByBirth = null;
        try {
            // The age comes from the birthday parsed by DoubleUtils. If anything in this block
            // throws, such as an unparsable date, the patient line keeps its earlier text. Sex "0"
            // appends the male label and every other value the female one, giving a line shaped
            // like name, space, age, space, label.
            ageByBirth = DoubleUtils.getAgeByBirth(DoubleUtils.String2Data(consultDetailBean.getData().getBirthday()));
            tvHuanzhe.setText(TextUtils.equals("0", sex) ? consultDetailBean.getData().getName() + " " + ageByBirth + " 男" : consultDetailBean.getData().getName() + " " + ageByBirth + " 女");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When buy_type is "1", the button becomes a purchase that shows the price, for example a
        // charge of "99" shows the rmb symbol followed by 99, and opens the pay dialog. Otherwise
        // it starts a video call through onViewClicked and SendVideo.
        if (TextUtils.equals("1",consultDetailBean.getData().getBuy_type())){
            btnAgain.setText("视频咨询 "+getResources().getString(R.string.rmb)+consultDetailBean.getData().getDoctor_video_charge());
            btnAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayDialog();
                }
            });
        } else {
            btnAgain.setText("视频咨询");
            btnAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked(btnAgain);
                }
            });
        }

        // A flag of "0" hides the message indicator and "1" shows it. Other values, null included,
        // keep its current visibility.
        String flag = consultDetailBean.getData().getFlag();
        if (TextUtils.equals("0",flag)){
            iv_msg_hd.setVisibility(View.GONE);
        }else if (TextUtils.equals("1",flag)){
            iv_msg_hd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Camera and microphone are requested together in init with request code 0.
     */
    private final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    private final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

    /**
     * One-time setup: status bar colour, view binding, reading the consultation id and preparing
     * the record list. ButterKnife.bind must run before any view field is touched. The layout
     * manager and divider are set here because setData only attaches an adapter.
     */
    @Override
    public void init() {
        setToolBarColor();
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        ButterKnife.bind(this);
        coid_id = getIntent().getStringExtra(WebCofig.ID);
        // Without an ID extra, the screen falls back to consultation id "1".
        if (TextUtils.isEmpty(coid_id)) {
            coid_id = "1";
        }

        String[] permissionArray = new String[]{PERMISSION_CAMERA, RECORD_AUDIO};
        // The success callback is empty, so nothing on this screen waits for the grant; the detail
        // loads whether or not access is given.
        mPermissionUtils.checkAndRequestMorePermissions(this, permissionArray, 0, new mPermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {

            }
        });

        // CustomLinearLayoutManager comes from MainFragment, and scrolling is switched on for this
        // list.
        MainFragment.CustomLinearLayoutManager manager = new MainFragment.CustomLinearLayoutManager(this);
        manager.setScrollEnabled(true);
        recycleConsultRecord.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.commit_order_line);
        divider.setDrawable(drawable);
        recycleConsultRecord.addItemDecoration(divider);
    }

    /**
     * Reloads the detail each time the screen comes to the front, so returning from a child screen
     * or from a payment shows fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetailData();
    }

    /**
     * Posts the consultation id, with the token passed as a separate argument to
     * postNewDataHeader. A successful HTTP response reaches the handler as what 1. A non-success
     * response or a transport failure sends nothing, so the screen keeps its previous content.
     */
    private void getDetailData() {
        // The skip-list map iterates keys in sorted order. With one key the order does not matter,
        // but in the payment requests the fields come out as amount, order_no, payPassword, type.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", coid_id);
        String newToken = MyAppliction.getInstance().getToken();
        NetUtils.getInstance().postNewDataHeader("https://api.example/api/v5/user/getConsultById", newToken, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // A response body can be read only once, so it is read here on the callback's
                    // thread and the handler receives the string rather than the Response.
                    String string1 = response.body().string();
                    Message message = handler.obtainMessage();
                    message.obj = string1;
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
     * Single dispatcher for the bound views. The listeners that setData installs on tv_yizhu and
     * btnAgain also call it directly.
     */
    @OnClick({R.id.number_manager_return_iv, R.id.tv_ziliao, R.id.tv_yizhu, R.id.tv_shipin, R.id.tv_chufang, R.id.tv_pingjia,  R.id.tv_liuyan,R.id.btn_again,R.id.btn_msg_agent})
    public void onViewClicked(View view) {
        // Until the first detail has loaded, only the back button and the video list work, because
        // every other case, or the response it triggers, reads consultDetailBean.
        if (consultDetailBean == null && view.getId() != R.id.number_manager_return_iv && view.getId() != R.id.tv_shipin) {
            return;
        }
        switch (view.getId()) {
            case R.id.number_manager_return_iv:
                finish();
                break;
            case R.id.tv_ziliao:
                Intent intent = new Intent(this, DoctorHomeActivity.class);
                intent.putExtra(WebCofig.DOCTIORID, consultDetailBean.getData().getDoctor_id());
                startActivity(intent);
                break;
            // Opens the web form tagged WZD, passing the consult id and the patient's sex as TYPE.
            case R.id.tv_yizhu:
                Intent intentYz = new Intent(this, WebActivity.class);
                intentYz.putExtra("TAG", WebCofig.WZD);
                intentYz.putExtra(WebCofig.CONSULTID, coid_id);
                intentYz.putExtra(WebCofig.TYPE, consultDetailBean.getData().getSex());
                startActivity(intentYz);
                break;
            case R.id.tv_shipin:
                Intent videoIntent = new Intent(this, VideoListActivity.class);
                videoIntent.putExtra(WebCofig.ID, coid_id);
                startActivity(videoIntent);
                break;
            // Hands the comment screen the full detail data, the consult id and the is_comment
            // flag as TAG.
            case R.id.tv_pingjia:
                String is_comment = consultDetailBean.getData().getIs_comment();
                Intent intent1 = new Intent(this, InsterCommentActivity.class);
                intent1.putExtra("DATA", consultDetailBean.getData());
                intent1.putExtra(WebCofig.ID, coid_id);
                intent1.putExtra("TAG", is_comment);
                startActivity(intent1);
                break;
            case R.id.tv_chufang:
                // Only "0" blocks with a toast. Any other value, null included, opens the
                // prescription by its id.
                if (TextUtils.equals("0",consultDetailBean.getData().getIs_prescription())){
                    Toast.makeText(this, "医师尚未开药方!", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intentChufang=new Intent(this, PrescriptionActivity.class);
                    intentChufang.putExtra(WebCofig.ID,consultDetailBean.getData().getPrescription_id());
                    startActivity(intentChufang);
                }
                break;
            case R.id.tv_liuyan:
                Intent intent2 = new Intent(this, MessageRecordActivitry.class);
                intent2.putExtra(WebCofig.ID, coid_id);
                intent2.putExtra(WebCofig.DOCTIORID, consultDetailBean.getData().getDoctor_id());
                startActivity(intent2);
                break;
            // Reached through the listener that setData installs when buy_type is not "1". The
            // result comes back as what 2.
            case R.id.btn_again:
                SendVideo();
                break;
            // Opens the chat with doctor_id from the field setData filled, plus the consult id and
            // friend id.
            case R.id.btn_msg_agent:
                Intent intentChat1 = new Intent(this, ChartListViewActivity.class);
                intentChat1.putExtra(WebCofig.DOCTIORID, doctor_id);
                intentChat1.putExtra(WebCofig.CONSULTID,coid_id);
                intentChat1.putExtra(WebCofig.FRIENDID,consultDetailBean.getData().getFriend_id());
                startActivity(intentChat1);
                break;
            default:
                break;
        }
    }

    private void sendToNet() {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", coid_id);
        map.put("token", MyAppliction.getInstance().getToken());
        NetUtils.getInstance().postDataAsynToNet("https://api.example/api/v3/optimize/updateDoctorAdvice", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = handler.obtainMessage();
                    message.obj = string;
                    message.what = 4;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * Asks the server to place a video call for this consultation. A successful response is
     * handled as what 2, which starts the video screen and dismisses the loading indicator shown
     * here.
     */
    private void SendVideo() {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", coid_id);
        map.put("token", MyAppliction.getInstance().getToken());
        NetUtils.getInstance().postDataAsynToNet("https://api.example/api/consult/v5/userCallVideo", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = handler.obtainMessage();
                    message.obj = string;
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
     * Bound to the finish button. It asks for confirmation, and only the positive button calls
     * finishCon; the negative button or back just closes the dialog.
     */
    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        new UIAlertDialog.DividerIOSBuilder(this).setMessage("确定要结束咨询吗?")
                .setMessageTextColorResource(R.color.colorAlertMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishCon();
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(true)
                .create().setDimAmount(0.6F).show();
    }


    /**
     * Ends the consultation on the server. The result arrives as what 3, which hides the finish
     * button and reloads the detail.
     */
    private void finishCon(){
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", coid_id);
        map.put("token", MyAppliction.getInstance().getToken());
        NetUtils.getInstance().postDataAsynToNet("https://api.example/api/consult/v5/endConsult", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = handler.obtainMessage();
                    message.obj = string;
                    message.what = 3;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * Opens the payment chooser labelled with the video charge. Each choice sends its own request
     * to the same order endpoint, told apart by the type field: "0" for the Alipay path, "1" for
     * the WX path and "2" for balance with the entered pay password.
     */
    private void showPayDialog() {
        new PayDialog().showPayDialog(getResources().getString(R.string.rmb)+consultDetailBean.getData().getDoctor_video_charge(), this, new PayDialog.PayListener() {

            @Override
            public void OnAlPayInterFace() {
                // 支付宝支付
                createPayToAL();
            }

            @Override
            public void YupayLintener(String payPwd) {
                // 余额支付
                PayForYuee(payPwd);
            }

            @Override
            public void WxpayLintener() {
                // 微信支付
                PayForWx();
            }
        });
    }

    /**
     * Requests a WX order for the existing order number and the video charge, with type "1". Case
     * 7 of the handler then runs the client payment, while a transport failure shows a fixed toast
     * from the callback.
     */
    private void PayForWx() {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String newToken = MyAppliction.getInstance().getToken();
        map.put("order_no", consultDetailBean.getData().getOrder_no());
        map.put("amount", consultDetailBean.getData().getDoctor_video_charge());
        map.put("type", "1");
        NetUtils.getInstance().postNewDataHeader("https://api.example/api/v5/user/payConsultByOrder", newToken, map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    // A fresh Message works the same as obtainMessage here; only what and obj are
                    // read by the handler.
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = json;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    /**
     * The same order request with type "0". The order string comes back to case 5, which launches
     * the Alipay helper, and a transport failure toasts the exception message.
     */
    private void createPayToAL() {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String newToken = MyAppliction.getInstance().getToken();
        map.put("order_no", consultDetailBean.getData().getOrder_no());
        map.put("amount", consultDetailBean.getData().getDoctor_video_charge());
        map.put("type", "0");
        NetUtils.getInstance().postNewDataHeader("https://api.example/api/v5/user/payConsultByOrder", newToken, map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Message msg = new Message();
                    msg.what = 5;
                    msg.obj = json;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });

    }

    /**
     * Pays from the account balance with type "2", sending the entered password as payPassword.
     * The result arrives as what 6, with no further client step.
     */
    private void PayForYuee(String payPwd) {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String newToken = MyAppliction.getInstance().getToken();
        map.put("order_no", consultDetailBean.getData().getOrder_no());
        map.put("amount", consultDetailBean.getData().getDoctor_video_charge());
        map.put("type", "2");
        map.put("payPassword", payPwd);
        NetUtils.getInstance().postNewDataHeader("https://api.example/api/v5/user/payConsultByOrder", newToken, map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Message msg = new Message();
                    msg.what = 6;
                    msg.obj = json;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Initialises WXPay with the order's appid before each payment, then hands it the serialised
     * order. Success refreshes through onResume. Error codes 1 to 3 and a cancel each show a
     * toast, and any other error code shows nothing.
     */
    private void payForWX(String registerOrder, String appid, final String data) {
        WXPay.init(MyAppliction.getContext(), appid);
        WXPay.getInstance().doPay(registerOrder, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                onResume();
            }

            @Override
            public void onError(int error_code) {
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
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showLong("支付取消");
            }
        });
    }

    /**
     * Returns the layout resource for this screen to BaseActivity.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_look_dotor;
    }

    /**
     * Sets the flag and clears every queued message before super.onDestroy. A queued response is
     * then dropped, and one that arrives later stops at the destroyed check in handleMessage.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
