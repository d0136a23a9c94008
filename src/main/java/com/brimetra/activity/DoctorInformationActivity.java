/*
 * Shows one doctor's detail page and lets the user follow or unfollow that doctor. init reads the
 * doctor id from the launching intent and the user id and token from the application, then
 * getDoctorDetail posts them. Each network callback reads the body on its own thread and forwards
 * it to the shared handler, whose what code (0 failure, 1 detail, 2 follow, 3 unfollow) selects
 * how the main thread parses it. The views are filled and the follow and notice listeners
 * installed only after a detail reply with code "0", so sendNetGuanzhu can rely on
 * doctorDetailInfoBean. The follow view's own text holds the follow state, and collectId carries
 * the record id from setData or a follow reply to the unfollow request.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chaychan.viewlib.expandabletextview.ExpandableTextView;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.DoctorDetailInfoBean;
import com.brimetra.bean.GuanZhuBean;
import com.brimetra.common.Circle;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorInformationActivity extends BaseActivity {

    @BindView(R.id.number_manager_return_iv)
    LinearLayout number_manager_return_iv;

    @BindView(R.id.rv_title)
    RelativeLayout rv_title;

    @BindView(R.id.online_head_iv)
    Circle online_head_iv;
    @BindView(R.id.name_tv)
    TextView name_tv;

    @BindView(R.id.online_biaoqian_tv)
    TextView online_biaoqian_tv;

    @BindView(R.id.tv_pingfen)
    TextView tv_pingfen;

    @BindView(R.id.master_column_name_ll)
    RelativeLayout master_column_name_ll;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_shanchang)
    TextView tv_shanchang;

    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;

    @BindView(R.id.tv_jianjie)
    ExpandableTextView tv_jianjie;

    @BindView(R.id.tv_xuzhi)
    TextView tv_xuzhi;

    @BindView(R.id.vodia_money)
    TextView vodia_money;

    @BindView(R.id.tv_pingjia)
    TextView tv_pingjia;

    @BindView(R.id.tv_pingjia_gengduo)
    TextView tv_pingjia_gengduo;

    @BindView(R.id.recycle_pj)
    RecyclerView recycle_pj;

    @BindView(R.id.btn_pay_video)
    Button btn_pay_video;


    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;

    @BindView(R.id.iv_fenxiang)
    ImageView iv_fenxiang;


    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Response code of the last message the handler parsed; every reply overwrites it, so it only
     * reflects the most recent request.
     */
    private String code;

    /**
     * Doctor id taken from the intent under WebCofig.ID; sent as "id" by both the detail and the
     * follow requests.
     */
    private String coid_id;
    private String token;
    /**
     * Replaced by an empty string when the user info has no id, so the detail request never puts
     * null into its map.
     */
    private String user_id;
    /**
     * Body of the notice dialog; a null value is shown as an empty message.
     */
    private String notes;


    /**
     * Assigned only when a detail reply has code "0"; null until then, and both setData and
     * sendNetGuanzhu dereference it.
     */
    private DoctorDetailInfoBean doctorDetailInfoBean;//医生详情

    @Override
    public void init() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();

        StatusBarUtil.setStatusBarColor(DoctorInformationActivity.this, Color.parseColor("#C79E6E"));
        // Binding must come before any view field is used; it also attaches onViewClicked to the
        // ids listed on that method.
        ButterKnife.bind(this);

        coid_id = getIntent().getStringExtra(WebCofig.ID);
        user_id = MyAppliction.getInstance().GetUserInfo().getCode_id();
        token = MyAppliction.getInstance().getToken();
        if(TextUtils.isEmpty(user_id)) {
            user_id="";
        }
        // Nothing else on the page is filled until this request's reply reaches the handler.
        getDoctorDetail();
    }

    private void getDoctorDetail() {
        showLoading();
        String url = "https://api.medapp.example/api/user/doctor/getDoctorById";
        // ConcurrentSkipListMap keeps keys sorted and throws NullPointerException on a null value,
        // so coid_id must be non-null by this point.
        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("id", coid_id);
        params.put("user_id", user_id);

        NetUtils.getInstance().postDataAsynToNet(url, params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    Message message = handler.obtainMessage();
                    // The body is read to a string here on the callback thread because it can be
                    // consumed only once, and views may be touched only from the handler.
                    message.obj = response.body().string();

                    message.what = 1;
                    handler.sendMessage(message);

                } else {
                    // A non-2xx status and an IOException both end as what 0, which just hides the
                    // loading indicator.
                    handler.sendEmptyMessage(0);
                }
            }
            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }
        });

    }


    /**
     * Id of the follow record, needed by senDCancleGuanzhu; set from the detail data when flag is
     * "1" or from a follow reply.
     */
    private String collectId;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object task = msg.obj;
            switch (msg.what) {

                case 0:
                    dismissLoading();
                    break;

                case 1:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(task.toString());
                        code = jsonObject.getString("code");
                        // Only code "0" fills the page; "1" shows the server's msg, and any other
                        // code leaves the page as it is.
                        if (TextUtils.equals("0", code)) {
                            doctorDetailInfoBean = GsonUtils.fromJson(task.toString(), DoctorDetailInfoBean.class);
                            setData();

                            // Runs after setData so the follow view's text is already set; Android
                            // views keep one click listener, so this replaces the ButterKnife one
                            // on tv_guanzhu and tv_xuzhi.
                            setOnclick();
                        } else if (TextUtils.equals("1", code)) {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 2:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(task.toString());
                        code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            GuanZhuBean guanZhuBean = GsonUtils.fromJson(task.toString(), GuanZhuBean.class);
                            // On success the label flips to the followed text and the new record
                            // id is stored so the next tap can unfollow.
                            if(guanZhuBean!=null) {
                                tv_guanzhu.setText("已关注");
                                collectId=guanZhuBean.getData().getCollectId();
                            }
                        } else if (TextUtils.equals("1", code)) {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case 3:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(task.toString());
                        code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            // Only the label changes; collectId keeps the old id until a later
                            // follow or detail reply replaces it.
                            tv_guanzhu.setText("关注");
                        } else if (TextUtils.equals("1", code)) {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void setOnclick() {

        tv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String guanzhu_str = tv_guanzhu.getText().toString();
                // The displayed text decides the request: the follow text sends a follow, the
                // followed text an unfollow, any other text does nothing.
                if(TextUtils.equals("关注",guanzhu_str)) {
                    sendNetGuanzhu();
                } else if(TextUtils.equals("已关注",guanzhu_str)) {
                    senDCancleGuanzhu();
                }



            }
        });


        tv_xuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showXuzhiDialog();
            }
        });
    }

    private void senDCancleGuanzhu() {
        showLoading();
        String url = "https://api.medapp.example/api/personal/deleteCollect";
        Map<String, String> params = new ConcurrentSkipListMap<>();
        // When no record id is known the request is sent with an empty parameter map.
        if(!TextUtils.isEmpty(collectId)) {
            params.put("ids", collectId);
        }


        // Unlike the other two requests this one hands the token to postNewDataHeader separately
        // instead of putting it in params.
        NetUtils.getInstance().postNewDataHeader(url, token, params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 3;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    private void sendNetGuanzhu() {
        showLoading();
        String url = "https://api.medapp.example/api/personal/insertUserCollect";
        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("id", coid_id);
        params.put("token", token);
        // The doctor's label text is mapped to a numeric label, for example the clinic doctor text
        // gives "3" and the featured treatment text "0"; an unmatched label sends no label key.
        params.put("type", "3");
        if(TextUtils.equals("平台医师",doctorDetailInfoBean.getData().getDoctor_label())) {
            params.put("label", "4");
        } else if(TextUtils.equals("医馆医师",doctorDetailInfoBean.getData().getDoctor_label())) {
            params.put("label", "3");
        } else if(TextUtils.equals("大师讲座",doctorDetailInfoBean.getData().getDoctor_label())) {
            params.put("label", "1");
        } else if(TextUtils.equals("特色诊疗",doctorDetailInfoBean.getData().getDoctor_label())) {
            params.put("label", "0");
        }

        NetUtils.getInstance().postDataAsynToNet(url, params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();

                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }
        });

    }

    private void showXuzhiDialog() {

        new UIAlertDialog.DividerIOSBuilder(this)
                .setTitle("问诊须知")
                .setTitleTextColor(Color.parseColor("#333333"))
                .setTitleTextSize(20)
                .setTitleTextGravity(Gravity.CENTER)
                .setTitleTextFakeBoldEnable(true)

                .setMessage(notes==null?"":notes)
                .setMessageTextColorResource(R.color.colorAlertMessage)

                .setNegativeButton("我知道了",null)
                .setNegativeButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(true)
                .create()
                .setDimAmount(0.6f)
                .show();
    }


    private void setData() {
        // The avatar field is treated as a path and appended to the asset host before Glide loads
        // it into the round view.
        Glide.with(this).load("http://assets.medapp.example/" + doctorDetailInfoBean.getData().getDoctor_avatar()).into(online_head_iv);
        name_tv.setText(doctorDetailInfoBean.getData().getDoctor_name());

        tv_pingfen.setText(doctorDetailInfoBean.getData().getDoctor_score());
        tv_shanchang.setText("擅长：" + doctorDetailInfoBean.getData().getDoctor_good_at());




        String status = doctorDetailInfoBean.getData().getDoctor_state();
        // State "0", "1" and "2" map to online, busy and offline; any other value leaves the
        // view's existing text.
        if(TextUtils.equals("0",status)) {
            tv_status.setText("当前状态：在线");
        } else if(TextUtils.equals("1",status)) {
            tv_status.setText("当前状态：忙碌");
        } else if(TextUtils.equals("2",status)) {
            tv_status.setText("当前状态：离线");
        }


       String flag =  doctorDetailInfoBean.getData().getFlag(); //0：未关注 1：已关注
        // flag "1" also captures collectId so unfollowing works without first following; flag "0"
        // resets the label to the follow text.
        if(TextUtils.equals("1",flag)) {
            tv_guanzhu.setText("已关注");
            collectId = doctorDetailInfoBean.getData().getCollectId();
        } else if(TextUtils.equals("0",flag)) {
            tv_guanzhu.setText("关注");
        }

        online_biaoqian_tv.setText(doctorDetailInfoBean.getData().getDoctor_label());

         tv_jianjie.setText(doctorDetailInfoBean.getData().getDoctor_introduce());


    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_doctor_information;
    }

    /**
     * Only the return button is handled here and finishes the page; the other listed ids fall
     * through doing nothing, and tv_guanzhu and tv_xuzhi are taken over by setOnclick once the
     * detail loads.
     */
    @OnClick({R.id.number_manager_return_iv, R.id.tv_guanzhu, R.id.tv_xuzhi, R.id.tv_pingjia_gengduo, R.id.btn_pay_video, R.id.iv_fenxiang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.number_manager_return_iv:
                finish();
                break;
        }
    }
}
