/*
 * Shows one doctor's profile page for the id passed in the launching intent and lets a logged-in
 * user add or remove a collect entry for that doctor or open a consult screen. getDoctorDetail
 * posts the request; its callback hands the raw body to the handler, which parses it on the main
 * thread and fills the views through setData. The collect and delete-collect requests return
 * through the same handler, and on success they call getDoctorDetail again, so every view is
 * always redrawn from a fresh server response. doctorDetailInfoBean holds that latest response,
 * and the click handlers read their ids and charge from it.
 */
package com.brimetra.activity.consult;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.YLCircleImageView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.activity.MoreCommentListActivity;
import com.brimetra.activity.mainfragmentactivity.MainFragment;
import com.brimetra.adapter.CommentAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.DoctorDetailInfoBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife from the layout returned by getContentViewId; they are then
 * filled only in setData, once a detail response with code "0" arrives.
 */
public class DoctorHomeActivity extends BaseActivity {

    @BindView(R.id.online_head_iv)
    YLCircleImageView onlineHeadIv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_guanzhu)
    TextView btnGuanzhu;
    @BindView(R.id.tv_biaoqian)
    TextView tvBiaoqian;
    @BindView(R.id.tv_zhpf_number)
    TextView tvZhpfNumber;
    @BindView(R.id.tv_fwhz_number)
    TextView tvFwhzNumber;
    @BindView(R.id.tv_money_number)
    TextView tvMoneyNumber;
    @BindView(R.id.ll_zhpf)
    LinearLayout llZhpf;
    @BindView(R.id.ll_fwhz)
    LinearLayout llFwhz;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_tuwenzixun)
    TextView tvTuwenzixun;
    @BindView(R.id.ll_money_eys)
    LinearLayout llMoneyEys;
    @BindView(R.id.tv_shipinzixun)
    TextView tvShipinzixun;
    @BindView(R.id.tuwenzixun)
    RelativeLayout tuwenzixun;
    @BindView(R.id.shipinzixun)
    RelativeLayout shipinzixun;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    @BindView(R.id.tv_pingjia_gengduo)
    TextView tvPingjiaGengduo;
    @BindView(R.id.recycle_pj)
    RecyclerView recyclePj;
    @BindView(R.id.ll_pingjia)
    LinearLayout llPingjia;
    @BindView(R.id.tv_sc_content)
    TextView tvScContent;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    /**
     * True means the next arrow tap expands the specialty and introduction texts, false means it
     * collapses them to two lines.
     */
    public boolean isTelescopic = true;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.master_column_name_ll)
    LinearLayout masterColumnNameLl;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_ssks)
    TextView tvSsks;
    @BindView(R.id.tv_doctor_sim_msg)
    TextView tvDoctorSimMsg;
    @BindView(R.id.btn_tuwen)
    Button btnTuwen;
    @BindView(R.id.btn_video)
    Button btnVideo;
    /**
     * Read once in init and reused for the detail request, the collect request and the
     * more-comments screen.
     */
    private String doctor_id;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Replaced on each successful detail response; the collect toggle and both consult buttons
     * read from it, so they rely on one detail response having been parsed first.
     */
    private DoctorDetailInfoBean doctorDetailInfoBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_doctor_home;
    }

    @Override
    public void init() {
        setToolBarColor();
        // The id has to be read before getDoctorDetail runs, because the request body is built
        // from it.
        doctor_id = getIntent().getStringExtra(WebCofig.DOCTIORID);
        getDoctorDetail();
    }

    /**
     * Network callbacks run off the main thread, so each one posts the raw response body here and
     * all parsing and view updates happen on the main thread. The handler is built when the
     * activity is constructed, so it binds to the main looper. The what codes are 1 for the doctor
     * detail, 2 for following, 3 for unfollowing and 0 for a request that failed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Every case dismisses the loading indicator first, so a JSON error or a nonzero code
        // never leaves it showing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            switch (msg.what) {
                case 0:
                    dismissLoading();
                    break;
                case 1:
                    dismissLoading();
                    try {
                        // The body is parsed twice: once as a JSONObject to read code and msg, and
                        // only when code is "0" again by Gson into the full bean.
                        JSONObject object = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", object.getString("code"))) {
                            doctorDetailInfoBean = GsonUtils.fromJson(obj.toString(), DoctorDetailInfoBean.class);
                            setData();
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(obj.toString());
                        if (object.getString("code").equals("0")) {
                            // Rather than changing the button locally, the detail is fetched again
                            // so the flag and collect id both come from the server.
                            getDoctorDetail();
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 3:
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", object.getString("code"))) {
                            // A refetch is needed here too, since the next delete-collect call
                            // uses the collect id from the newest detail.
                            getDoctorDetail();
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void setData() {
        // The avatar field holds a path that is appended to a fixed host; when it is empty Glide
        // is not called and the layout's own image stays.
        if (!TextUtils.isEmpty(doctorDetailInfoBean.getData().getDoctor_avatar())) {
            Glide.with(this).load("https://oss.medicine.example/" + doctorDetailInfoBean.getData().getDoctor_avatar()).placeholder(R.drawable.img_touxiang).into(onlineHeadIv);
        }
        tvName.setText(doctorDetailInfoBean.getData().getDoctor_name());
        tvMoneyNumber.setText(doctorDetailInfoBean.getData().getDoctor_score());
        String flag = doctorDetailInfoBean.getData().getFlag();
        // The button text is the only record of the collect state that onViewClicked reads; if
        // flag is neither "1" nor "0", the button keeps whatever text it had before.
        if (TextUtils.equals("1", flag)) {
            btnGuanzhu.setText("已关注");
            btnGuanzhu.setTextColor(Color.parseColor("#cccccc"));
        } else if (TextUtils.equals("0", flag)) {
            btnGuanzhu.setText("关注");
            btnGuanzhu.setTextColor(Color.parseColor("#ffc79e6e"));
        }
        tvBiaoqian.setText(doctorDetailInfoBean.getData().getDoctor_label());
        tvSsks.setText("所属科室：" + doctorDetailInfoBean.getData().getCategory_name());
        tvZhpfNumber.setText(doctorDetailInfoBean.getData().getConsultCount());
        tvFwhzNumber.setText(doctorDetailInfoBean.getData().getCollectCount());
        tvMoneyNumber.setText(doctorDetailInfoBean.getData().getDoctor_score());
        tvScContent.setText(doctorDetailInfoBean.getData().getDoctor_good_at());
        tvDoctorSimMsg.setText(doctorDetailInfoBean.getData().getDoctor_introduce());
        // The charge is placed between the rmb string resource and a fixed suffix, so a charge of
        // "30" shows as that resource, then 30, then the suffix.
        tvShipinzixun.setText(getResources().getString(R.string.rmb) + doctorDetailInfoBean.getData().getDoctor_video_charge() + "元/次");
        List<DoctorDetailInfoBean.DataBean.CommentListBean> commentList = doctorDetailInfoBean.getData().getCommentList();
        // A null or empty comment list hides the list and shows the empty text, and the more link
        // then only raises a toast.
        if (commentList != null && commentList.size() > 0) {
            recyclePj.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // A new layout manager and adapter are built on each call, so a refetch replaces the
            // shown comments instead of adding to them.
            MainFragment.CustomLinearLayoutManager mLayoutManager = new MainFragment.CustomLinearLayoutManager(this);
            mLayoutManager.setScrollEnabled(false);//滑动开关
            recyclePj.setLayoutManager(mLayoutManager);
            DividerItemDecoration decor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            decor.setDrawable(getResources().getDrawable(R.drawable.commit_order_line));
            CommentAdapter commentAdapter = new CommentAdapter(this, commentList, true);
            recyclePj.setAdapter(commentAdapter);
            // The listener is set again on each setData, so the more link always matches the
            // latest list state.
            tvPingjiaGengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DoctorHomeActivity.this, MoreCommentListActivity.class);
                    intent.putExtra(WebCofig.ID, doctor_id);
                    startActivity(intent);

                }
            });
        } else {
            recyclePj.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            tvPingjiaGengduo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showShort("无更多评价！");

                }
            });
        }

    }

    /**
     * 获取医生详情
     */

    private void getDoctorDetail() {
        showLoading();
        // ConcurrentSkipListMap keeps keys sorted and rejects null values, so a missing id extra
        // or a null user code id throws here before any request is sent.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", doctor_id);
        // user_id is always sent. It is an empty string when the user is not logged in, so the
        // request shape stays the same. It is read on every call, so a login made after init is
        // picked up here.
        if (MyAppliction.getInstance().getIsLogin()){
            map.put("user_id", MyAppliction.getInstance().GetUserInfo().getCode_id());
        }else {
            map.put("user_id", "");
        }

        NetUtils.getInstance().postDataAsynToNet("https://api.medicine.example/api/user/doctor/getDoctorById", map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                // Reading the body with string() must happen on this background callback thread;
                // only the resulting text is handed to the main thread.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // A non-success HTTP status still sends code 0 so the handler dismisses the
                    // loading indicator.
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    @OnClick({R.id.btn_guanzhu, R.id.btn_tuwen, R.id.btn_video, R.id.iv_arrow, R.id.tv_sc_content, R.id.number_manager_return_iv, R.id.tv_ssks, R.id.tv_doctor_sim_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_guanzhu:
                // Each action runs only when isFastDoubleClick returns false, so a rapid second
                // tap is ignored.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (!MyAppliction.getInstance().getIsLogin()) {
                        ToastUtils.showShort("请先登录！");
                        startLogin();
                    } else {
                        // The choice follows the text setData wrote: flag "0" gives the plain
                        // label and calls setGuanzhu, flag "1" gives the other label and calls
                        // setNoGuanzhu.
                        if (TextUtils.equals("关注", btnGuanzhu.getText().toString())) {
                            setGuanzhu();   // 去关注
                        } else {
                            setNoGuanzhu();  //取消关注
                        }

                    }
                }

                break;
            case R.id.btn_tuwen:
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (MyAppliction.getInstance().getIsLogin()) {
                        Intent intent = new Intent(this, TextImageConsultActivity.class);
                        // The consult screen receives the doctor's code id from the response, not
                        // the id this activity was started with.
                        intent.putExtra(WebCofig.DOCTIORID, doctorDetailInfoBean.getData().getCode_id());
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("请先登录！");
                        startLogin();
                    }
                }

                break;
            case R.id.btn_video:
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (MyAppliction.getInstance().getIsLogin()) {
                        Intent intent = new Intent(this, VideoConsultActivity.class);
                        intent.putExtra(WebCofig.DOCTIORID, doctorDetailInfoBean.getData().getCode_id());
                        // The video charge goes along with the code id so the next screen can show
                        // the same price as this one.
                        intent.putExtra(WebCofig.MONEY, doctorDetailInfoBean.getData().getDoctor_video_charge());
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("请先登录！");
                        startLogin();
                    }
                }

                break;
            case R.id.iv_arrow:
                // Example: from the starting value true, the first tap sets unlimited lines,
                // stores false and rotates the arrow from 0 to 180; the second tap sets two lines,
                // stores true and rotates from -180 back to 0.
                if (isTelescopic) {
                    tvScContent.setMaxLines(Integer.MAX_VALUE);
                    tvDoctorSimMsg.setMaxLines(Integer.MAX_VALUE);
                    isTelescopic = false;
                    doArrowAnim(isTelescopic);
                } else {
                    tvScContent.setMaxLines(2);
                    tvDoctorSimMsg.setMaxLines(2);
                    isTelescopic = true;
                    doArrowAnim(isTelescopic);
                }
                break;
            case R.id.number_manager_return_iv:
                finish();
                break;
        }
    }

    private void setNoGuanzhu() {
        // 取消关注
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        // The delete request is sent only when the last detail response carried a collect id,
        // which it takes as the ids value.
        if (!TextUtils.isEmpty(doctorDetailInfoBean.getData().getCollectId())) {
            map.put("ids", doctorDetailInfoBean.getData().getCollectId());
            NetUtils.getInstance().postNewDataHeader("https://api.medicine.example/api/personal/deleteCollect", token, map, new NetUtils.MyNetCall() {
                @Override
                @SuppressLint("LongLogTag")
                public void success(Call call, Response response) throws IOException {
                    // On success the body goes to the handler with code 3, which shows msg on a
                    // nonzero code or refetches the detail on code "0".
                    if (response.isSuccessful()) {
                        Message message = handler.obtainMessage();
                        message.obj = response.body().string();
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void failed(Call call, IOException e) {
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            });
        }

    }

    /**
     * Sends the activity's doctor id together with fixed type and label values and the user token,
     * and routes the body to handler code 2.
     */
    private void setGuanzhu() {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("id", doctor_id);
        map.put("type", "3");
        map.put("label", "4");
        NetUtils.getInstance().postNewDataHeader("https://api.medicine.example/api/personal/insertUserCollect", token, map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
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
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    /**
     * The arrow's rotation property is animated from the given start to the given end angle, and
     * -180 faces the same way as 180, so each toggle turns the arrow half a turn from where the
     * last one left it.
     */
    private void doArrowAnim(boolean mIsTelescopic) {
        if (mIsTelescopic) {
            ObjectAnimator.ofFloat(ivArrow, "rotation", -180f, 0f).start();
        } else {
            ObjectAnimator.ofFloat(ivArrow, "rotation", 0f, 180f).start();
        }
    }
}
