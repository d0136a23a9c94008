/*
 * Loads a web page in an AgentWeb view and adds the app's own actions around it: collecting items,
 * paying for a doctor video consultation, booking a clinic and sharing to WeChat. The integer
 * "TAG" extra picks the screen. init uses it to set the title bar and bottom button, builds the
 * page URL from ids, the user id and the token, then loads the page and registers a JavaScript
 * bridge object. Each network request posts its raw JSON body to the shared handler under a
 * numeric what code, and handleMessage parses it to update views or start the next step. Fields
 * such as money, doctor_id, collectId and storeDetailBean carry data between steps, so a payment
 * depends on the doctor detail response arriving first.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.DoctorDetailInfoBean;
import com.brimetra.bean.FeatureBean;
import com.brimetra.bean.GetUserInformationBean;
import com.brimetra.bean.GuanZhuBean;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.bean.OrderInfoBean;
import com.brimetra.bean.ShareBean;
import com.brimetra.bean.StoreDetailBean;
import com.brimetra.bean.SuccessfulAppointmentDoctorBean;
import com.brimetra.bean.VideoBean;
import com.brimetra.bean.VideoDetailInfoBean;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.bean.ZiXunDetailBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.new_interface.AndroidInterface;
import com.brimetra.utils.DoubleUtils;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.utils.PayDialog;
import com.brimetra.view.MBottomDialog;
import com.brimetra.wxpay.WXPay;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import me.curzbin.library.Item;
import me.curzbin.library.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends BaseActivity {
    private String TAG = "tag";
    /**
     * Page used when no branch in init assigns a URL, for example tag 0 from a missing extra or
     * the MZYG_SC tag; tag 1 appends its query string to this value.
     */
    private String url = "https://mall.example/single/html/medicine.html";//默认地址
    private AgentWeb mAgentWeb;
    private PopupWindow popupWindow;
    /**
     * code holds the "code" field of whichever response was parsed last; every handler case
     * overwrites it, so it is not tied to a single request.
     */
    private String userid, token, code;
    /**
     * Screen selector read from the "TAG" extra in init, 0 when the extra is absent; it decides
     * the URL, which widgets are visible and which JavaScript object name is registered.
     */
    private int tag;
    private String doctor_id;
    private CheckBox cb_ye_select, cb_wx_select, cb_zfb_select;
    private Button btn_zhifu;
    private TextView tv_title, tv_yue;
    /**
     * Fee string taken from the doctor detail response in case 1 and sent as "amount" by the
     * Alipay, WeChat and balance requests; it is null until that response has arrived.
     */
    private String money;
    private GetUserInformationBean.DataBean dataBean;
    private Intent intent;
    private int payType = 3;
    /**
     * Id of this item's collect record, filled by the collect response (case 4) or by a detail
     * response (cases 6, 7, 8) whose flag is "1"; setNoGuanzhu sends it as "ids" to delete the
     * record.
     */
    private String collectId;
    /**
     * Clinic detail stored by case 6; both booking listeners attach its data to the booking screen
     * only when this is non-null.
     */
    private StoreDetailBean storeDetailBean;
    /**
     * True only while case 6 sets the collect checkbox from server data, so the checked-change
     * listener returns at once instead of sending a collect or delete request for a state the
     * server already holds.
     */
    private boolean isSyncingCollect;
    /**
     * The views below are injected by ButterKnife from the activity_web layout and stay null until
     * binding has run.
     */
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_fenxiang)
    TextView tvFenxiang;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_bottem)
    Button btnBottem;
    @BindView(R.id.cb_guanzhu)
    CheckBox cbGuanzhu;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_fenxiang)
    LinearLayout llFenxiang;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.rv_title_hotshop)
    RelativeLayout rvTitleHotshop;
    /**
     * Used by image shares: result, error and cancel each dismiss the loading indicator so it does
     * not stay on screen after the share ends; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismissLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismissLoading();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
    /**
     * WeChat share target, set by sendShapeToWX before its request and read by sendShape when the
     * share data comes back: 1 selects a WeChat chat, any other value selects Moments.
     */
    public int isWX;

    /**
     * A Handler made without a Looper binds to the thread that creates the activity, which is the
     * main thread, so handleMessage may touch views; the network callbacks only put the body
     * string in obj and a code in what.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what codes: 1 doctor detail, 2 Alipay order, 3 balance payment, 4 collect, 5 delete
            // collect, 6 clinic detail, 7 lecture video detail, 8 course detail, 9 WeChat order,
            // 10 share data.
            switch (msg.what) {
                case 1://问吧视频获取医生信息成功
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        code = object.getString("code");
                        // Code "0" reads the fee and opens the payment dialog, code "1" shows the
                        // server's msg, and any other code does nothing beyond hiding the loading
                        // indicator.
                        if (TextUtils.equals("0", code)) {
                            DoctorDetailInfoBean bean = GsonUtils.fromJson(msg.obj.toString(), DoctorDetailInfoBean.class);
                            money = bean.getData().getDoctor_video_charge();//支付费用
                            // The dialog label is the rmb string resource followed by the fee;
                            // each of the three listener methods starts one payment route, and all
                            // three read money and doctor_id.
                            new PayDialog().showPayDialog(getResources().getString(R.string.rmb) + money, WebActivity.this, new PayDialog.PayListener() {
                                @Override
                                public void OnAlPayInterFace() {//支付宝支付调用
                                    createPayToAL();
                                }

                                @Override
                                public void YupayLintener(String passWord) {//余额支付调用
                                    PayForYuee(passWord);
                                }

                                @Override
                                public void WxpayLintener() {
                                    PayForWx();
                                }
                            });
                        } else if (TextUtils.equals("1", code)) {
                            ToastUtils.showShort(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://支付宝
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        code = object.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only a "0" code leads to payment: the order string from the response goes to
                    // Alipay, and the order's code_id is carried to the success page if payment
                    // succeeds.
                    if ("0".equals(code)) {
                        final OrderInfoBean orderInfoBean = GsonUtils.fromJson(msg.obj.toString(), OrderInfoBean.class);

                        // The null checks keep a response that has no data object from reaching
                        // Alipay; in that case nothing is shown.
                        if (orderInfoBean != null && orderInfoBean.getData() != null) {
                            Alipay alipay = new Alipay(WebActivity.this, orderInfoBean.getData().getOrderInfo(), new Alipay.AlipayResultCallBack() {
                                @Override
                                public void onSuccess() {//跳转到支付成功界面
                                    ToastUtils.showShort("支付成功");
                                    Intent intent = new Intent(WebActivity.this, PaySuccessActivity.class);
                                    intent.putExtra("TAG", WebCofig.DOCTIOR);
                                    intent.putExtra(WebCofig.ID, orderInfoBean.getData().getCode_id());
                                    startActivity(intent);

                                }

                                @Override
                                public void onDealing() {
                                    ToastUtils.showShort("支付处理中...");
                                }

                                @Override
                                public void onError(int error_code) {
                                    // Codes 1 to 3 get their own messages and any other code gets
                                    // the generic one; cancelling shows nothing.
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
                                }
                            });
                            alipay.doPay();
                        }
                    }
                    break;
                case 3://余额支付
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        code = object.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Balance payment succeeded: a Message with what 666 is posted through
                    // EventBusUtils before the success page is opened with the order's code_id.
                    if ("0".equals(code)) {
                        Message message = new Message();
                        message.what = 666;
                        EventBusUtils.post(message);
                        SuccessfulAppointmentDoctorBean bean = GsonUtils.fromJson(msg.obj.toString(), SuccessfulAppointmentDoctorBean.class);
                        Intent intent = new Intent(WebActivity.this, PaySuccessActivity.class);
                        intent.putExtra("TAG", WebCofig.DOCTIOR);
                        intent.putExtra(WebCofig.ID, bean.getData().getCode_id());
                        startActivity(intent);
                    } else {
                        // For any code other than "0" the body is parsed again only to show the
                        // server's msg.
                        JSONObject object = null;
                        try {
                            object = new JSONObject(msg.obj.toString());
                            ToastUtils.showShort(object.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 4://收藏成功
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        code = object.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A successful collect stores the new record id so that unchecking later
                    // deletes exactly this record.
                    if ("0".equals(code)) {//成功
                        GuanZhuBean bean = GsonUtils.fromJson(msg.obj.toString(), GuanZhuBean.class);
                        if (bean != null) {
                            collectId = bean.getData().getCollectId();
                            ToastUtils.showShort("收藏成功!");
                        }
                    }
                    break;
                case 5://取消收藏成功
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        code = object.getString("code");
                        // Only a toast is shown; collectId keeps its old value.
                        if (TextUtils.equals("0", code)) {
                            ToastUtils.showShort("取消收藏!");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6://医馆详情数据
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        code = object.getString("code");
                        // Clinic detail also drives the collect checkbox: flag "1" means the
                        // clinic is already collected, so the box is checked and the existing
                        // collectId kept for a later delete.
                        if (TextUtils.equals("0", code)) {
                            storeDetailBean = GsonUtils.fromJson(msg.obj.toString(), StoreDetailBean.class);
                            // The guard is raised around both setChecked calls so the change made
                            // from server data sends no request, then lowered within the same
                            // handleMessage call.
                            isSyncingCollect = true;
                            if (TextUtils.equals("1", storeDetailBean.getData().getFlag())) {//说明收藏过
                                cbGuanzhu.setChecked(true);
                                collectId = storeDetailBean.getData().getCollectId();
                            } else {
                                cbGuanzhu.setChecked(false);
                            }
                            isSyncingCollect = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 7://视频详情数据
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        code = object.getString("code");
                        // Same flag handling for a lecture video: flag "1" checks the box and
                        // keeps its collectId, any other flag unchecks it.
                        if (TextUtils.equals("0", code)) {
                            VideoDetailInfoBean bean = GsonUtils.fromJson(msg.obj.toString(), VideoDetailInfoBean.class);
                            if (TextUtils.equals("1", bean.getData().getFlag())) {//说明收藏过
                                cbGuanzhu.setChecked(true);
                                collectId = bean.getData().getCollectId();
                            } else {
                                cbGuanzhu.setChecked(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 8://资讯课程详情数据
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        code = object.getString("code");
                        // Same flag handling for a course opened with tag 1.
                        if (TextUtils.equals("0", code)) {
                            ZiXunDetailBean bean = GsonUtils.fromJson(msg.obj.toString(), ZiXunDetailBean.class);
                            if (TextUtils.equals("1", bean.getData().getFlag())) {//说明收藏过
                                cbGuanzhu.setChecked(true);
                                collectId = bean.getData().getCollectId();
                            } else {
                                cbGuanzhu.setChecked(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 9://微信支付
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        code = object.getString("code");
                        // The order data object is serialized back to JSON and passed with its
                        // appid and code_id to payForWX; an empty serialization stops the flow
                        // here.
                        if (TextUtils.equals("0", code)) {
                            final WechatPayBean bean = GsonUtils.fromJson(msg.obj.toString(), WechatPayBean.class);
                            String json1 = GsonUtils.toJson(bean.getData());
                            String codeId = bean.getData().getCode_id();
                            if (!TextUtils.isEmpty(json1)) {
                                kud.dismiss();
                                payForWX(GsonUtils.toJson(bean.getData()), bean.getData().getAppid(), codeId);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 10://分享微信获取数据
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        code = object.getString("code");
                        // Share data is handed to sendShape, which picks the platform from isWX as
                        // set when the request was made; other codes show the server's msg.
                        if (TextUtils.equals("0", code)) {
                            ShareBean shareBean = GsonUtils.fromJson(msg.obj.toString(), ShareBean.class);
                            sendShape(shareBean.getData());
                        } else {
                            ToastUtils.showShort(object.getString("msg"));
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

    @Override
    public int getContentViewId() {
        // Layout that BaseActivity inflates for this screen.
        return R.layout.activity_web;
    }
    @Override
    public void init() {
        setToolBarColor();

        // Token and user info are read once here and embedded in the URL strings built below, so
        // the page keeps the values from the time init ran.
        token = MyAppliction.getInstance().getToken();
        dataBean = MyAppliction.getInstance().GetUserInfo();
        // With no stored user an empty DataBean is used, so getCode_id can be called without a
        // null check.
        if (dataBean == null) {
            dataBean = new GetUserInformationBean.DataBean();
        }
        userid = dataBean.getCode_id();
        // userid becomes "" because concatenating null yields "null": with no user the URL reads
        // "user_id=&token=..." rather than "user_id=null".
        if (TextUtils.isEmpty(userid)) {
            userid = "";
        }

        intent = getIntent();
        tag = intent.getIntExtra("TAG", 0);
        //添加到Activity容器中
        AddActivitys(this);
        // At most one branch runs; each sets url and adjusts the title bar, bottom button, share
        // and collect views for one screen, and url must be final before the AgentWeb load at the
        // end of init.
        if (tag == 1) {//精品课堂
            // Tag 1 appends its query to the default url through getMztsUrl and fetches the course
            // detail for the collect checkbox.
            getUrl(tag);
        } else if (tag == 2) {//测试界面
            // The test page hides the title bar and passes only the token.
            rvTitle.setVisibility(View.GONE);
            url = "https://mall.example/single/html/test.html?token=" + token;
        } else if (tag == WebCofig.ZYZSK) {//资讯详情
            tvTitle.setText("资讯详情");
            llFenxiang.setVisibility(View.GONE);
            // The share text opens the share sheet.
            tvFenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottonDialog();
                }
            });
            String id = intent.getStringExtra(WebCofig.ID);
            // Example: id "12", an empty userid and token "abc" end the consultation page URL with
            // "?id=12&user_id=&token=abc".
            url = "https://mall.example/single/html/Consultation.html?id=" + id + "&user_id=" + userid + "&token=" + token;
        } else if (tag == WebCofig.DSXQ) {//大师详情界面
            tvTitle.setText("大师详情");
            String doctorId = intent.getStringExtra(WebCofig.ID);
            url = "https://mall.example/single/html/MasterColumn.html?id=" + doctorId + "&user_id=" + userid + "&token=" + token;
        } else if (tag == WebCofig.MZYG) {//医馆详情
            // The DATA extra must hold a StoreListBean, since bean is dereferenced below without a
            // null check.
            MainAllListBean.DataBean.StoreListBean bean = (MainAllListBean.DataBean.StoreListBean) intent.getSerializableExtra("DATA");
            // Kept in the static MyAppliction.store_bean so a YGYS screen opened later can offer
            // booking for this clinic; getYgOnclick clears it once booking is launched.
            MyAppliction.store_bean = bean;//保存医馆
            tvTitle.setText("医馆详情");
            btnBottem.setText("预约项目");
            String storeId = intent.getStringExtra(WebCofig.ISSHOUCANG);
            // When ISSHOUCANG is "1" the store_id is copied into code_id, so the detail request
            // and the collect listener below both use the store_id.
            if (storeId != null && TextUtils.equals("1", storeId)) {
                bean.setCode_id(bean.getStore_id());
            }
            getStoreDetail(bean.getCode_id());
            // A clinic collect uses type 0 and label 999; 999 tells setGuanzhu to leave label out
            // of the request.
            cbGuanzhu.setOnCheckedChangeListener(getOnCheckListener(cbGuanzhu, bean.getCode_id(), 0, 999));
            btnBottem.setVisibility(View.VISIBLE);
            btnBottem.setOnClickListener(getYgOnclick("医馆预约",bean));
            llFenxiang.setVisibility(View.GONE);
            llShoucang.setVisibility(View.VISIBLE);
            tvFenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottonDialog();
                }
            });
            String id1 = intent.getStringExtra(WebCofig.ID);
            url = "https://mall.example/single/html/hospital.html?id=" + id1 + "&user_id=" + userid + "&token=" + token;
        } else if (tag == WebCofig.ZXYS) {//在线医生
            StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.colorPrimary));
            tvTitle.setText("医师详情");
            rvTitle.setVisibility(View.GONE);
            // The purchase button is revealed only when ISLOOK is absent or false; its click
            // listener is attached in either case.
            if(!getIntent().getBooleanExtra(WebCofig.ISLOOK,false)){
                btnBottem.setText("购买视频问诊");
                btnBottem.setVisibility(View.VISIBLE);
            }
            doctor_id = intent.getStringExtra(WebCofig.ID);
            // doctor_id is kept in the field because the payment requests started from the dialog
            // read it there.
            btnBottem.setOnClickListener(getPayForVideo(doctor_id));
            url = "https://mall.example/single/html/medical.html?id=" + doctor_id + "&user_id=" + userid + "&token=" + token;
        } else if (tag == WebCofig.SCSP) {//商城 视频
            // This branch loads the hospital page with only its id, without user id or token.
            VideoBean.DataBean.RowsBean bean = (VideoBean.DataBean.RowsBean) intent.getSerializableExtra("DATA");
            tvTitle.setText("医馆详情");
            btnBottem.setText("预约项目");
            btnBottem.setVisibility(View.VISIBLE);
            btnBottem.setOnClickListener(getSPOnclick("医馆预约",bean));
            String id1 = intent.getStringExtra(WebCofig.ID);
            url = "https://mall.example/single/html/hospital.html?id=" + id1;
        } else if (tag == WebCofig.SPXQ) {//商品详情
            // Product detail swaps the normal title bar for the hot-shop bar and later registers
            // the "shopweb" bridge name.
            rvTitle.setVisibility(View.GONE);//隐藏标题
            tvTitle.setText("商品详情");
            rvTitleHotshop.setVisibility(View.VISIBLE);
            btnBottem.setVisibility(View.GONE);
            String shopID = intent.getStringExtra(WebCofig.ID);
            url = "https://mall.example/single/html/dist/index.html#/goodsinfo?type=1&itemID=" + shopID + "&user_id=" + userid + "&token=" + token;
        } else if (tag == WebCofig.JZXQ) {//讲座详情
            tvTitle.setText("讲座详情");
            String videoId = intent.getStringExtra(WebCofig.ID);
            String doctorID = intent.getStringExtra(WebCofig.DOCTIORID);
            int isInface=intent.getIntExtra("isInface",0);
            // When isInface is 1 the back button opens a new master detail screen (DSXQ) for
            // doctorID and then closes this one.
            if(isInface==1){
                //返回大师详情
                numberManagerReturnIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1=new Intent(WebActivity.this,WebActivity.class);
                        intent1.putExtra(WebCofig.ID,doctorID);
                        intent1.putExtra("TAG",WebCofig.DSXQ);
                        startActivity(intent1);
                        finish();
                    }
                });
            }
            getVideoDetail(videoId, doctorID, userid);
            llFenxiang.setVisibility(View.GONE);
            llShoucang.setVisibility(View.VISIBLE);
            // A lecture collect sends type 1 and label 1.
            cbGuanzhu.setOnCheckedChangeListener(getOnCheckListener(cbGuanzhu, videoId, 1, 1));
            tvFenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottonDialog();
                }
            });
            url = "https://mall.example/single/html/videoinfo.html?id=" + videoId + "&user_id=" + userid + "&token=" + token + "&masterId=" + doctorID;
        } else if (tag == WebCofig.MZYG_SC) {//医馆收藏：使用默认地址
        } else if (tag == WebCofig.ABOUT_MINE) {//关于我们
            tvTitle.setText("关于我们");
            url = "https://mall.example/single/html/aboutus.html";
        } else if (tag == WebCofig.MINE_XY) {//用户协议
            tvTitle.setText("用户协议");
            url = "https://mall.example/single/html/dist/index.html#/Agreement";
        } else if (tag == WebCofig.SHOP_SQSH) {//商城售后
            tvTitle.setText("申请售后");
            String orderId = getIntent().getStringExtra(WebCofig.ID);
            String order_sn = getIntent().getStringExtra("order_sn");
            // The after-sale page also gets the "shopweb" bridge name registered below.
            url = "https://mall.example/single/html/dist/index.html#/AfterSale?token=" + token + "&id=" + orderId + "&order_sn=" + order_sn;
        } else if (tag == WebCofig.YGYS) {//医馆医生 详情
            StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.colorPrimary));
            tvTitle.setText("医师详情");
            rvTitle.setVisibility(View.GONE);
            btnBottem.setText("预约项目");
            btnBottem.setVisibility(View.VISIBLE);
            doctor_id = intent.getStringExtra(WebCofig.ID);
            String storeID = intent.getStringExtra(WebCofig.STORE);
            // Booking is offered only when an earlier MZYG screen stored a clinic; otherwise the
            // bottom button is hidden.
            if (MyAppliction.store_bean != null) {
                btnBottem.setOnClickListener(getYgOnclick("医馆预约", MyAppliction.store_bean));
            } else {
                btnBottem.setVisibility(View.GONE);
            }
            url = "https://mall.example/single/html/MedicalInformation.html?id=" + doctor_id + "&user_id=" + userid + "&token=" + token;
        } else if (tag == WebCofig.YQHY) {//邀请好友界面
            tvTitle.setText("邀请注册");
            rvTitle.setVisibility(View.VISIBLE);
            btnBottem.setVisibility(View.GONE);
            url = "https://mall.example/single/html/dist/#/userbyuser?token=" + token;
        } else if (tag == WebCofig.LBHD) {//轮播图活动
            rvTitle.setVisibility(View.VISIBLE);
            String title=getIntent().getStringExtra(WebCofig.TITLE);
            tvTitle.setText(title);
            btnBottem.setVisibility(View.GONE);
            // The URL extra gets token and user id appended: "page.html" with token "abc" and user
            // "7" becomes "page.html?token=abc&user_id=7".
            url = getIntent().getStringExtra(WebCofig.URL)+"?token=" + token + "&user_id=" + userid;
        } else if (tag == WebCofig.LYQXQ) {//适用医馆
            rvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("适用医馆");
            btnBottem.setVisibility(View.GONE);
            // The is99 extra picks the Identification value 99, otherwise 59 is used.
            if(getIntent().getBooleanExtra("is99",false)){
                url = "https://mall.example/single/html/dist/#/ApplicableMedicalLibraries?Identification=99";
            }else{
                url = "https://mall.example/single/html/dist/#/ApplicableMedicalLibraries?Identification=59";
            }
        } else if(tag==WebCofig.WZD){
            rvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("问诊单");
            String id=getIntent().getStringExtra(WebCofig.CONSULTID);//问诊id
            String type=getIntent().getStringExtra(WebCofig.TYPE);
            // Both consult_id and type come straight from intent extras.
            url = "https://mall.example/single/html/dist/#/InquirySheet?consult_id="+id+"&type="+type;
        }else if(tag==WebCofig.TXMF) {
            rvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(intent.getStringExtra(WebCofig.TITLE));
            String id = intent.getStringExtra("recipe_id");//记录id
            // recipe_id is appended as the only query parameter of the URL extra.
            url = intent.getStringExtra(WebCofig.URL)+"?recipe_id="+id;
        }
        // AgentWeb fills llWeb at match-parent size (-1 is MATCH_PARENT), hides the progress
        // indicator, refuses to open other pages, shows agentweb_error_page when the main frame
        // fails, and loads url.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()//关闭进度条
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他页面
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//设置页面加载失败页
                .createAgentWeb()
                .ready()
                .go(url);
        // Product detail and after-sale pages get the AndroidInterface under "shopweb", every
        // other tag under "freeshow"; page scripts must call the matching name.
        if (mAgentWeb != null && tag == WebCofig.SPXQ||tag== WebCofig.SHOP_SQSH) {
            //如果是申请售后 或者 商品详情都用这个通道去走……
            mAgentWeb.getJsInterfaceHolder().addJavaObject("shopweb",new AndroidInterface(mAgentWeb,this));
        } else {
            //普通JS  代码
            mAgentWeb.getJsInterfaceHolder().addJavaObject("freeshow",new AndroidInterface(mAgentWeb,this));//跟H5对应
        }
    }

    //视频详情
    private void getVideoDetail(String id, String masterId, String userID) {
        // The failed callback is empty and a non-successful response posts nothing, so only a
        // successful response reaches case 7, which dismisses the loading indicator.
        showLoading();
        // ConcurrentSkipListMap keeps keys in sorted order and throws NullPointerException on a
        // null value, so id, masterId and userID must be non-null.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", id);
        map.put("masterId", masterId);
        map.put("user_id", userID);
        NetUtils.getInstance().postNewDataHeader("https://api.example/api/master/getVideoById", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 7;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }
    /*
     *分享
     */
    private void showBottonDialog() {
        // Bottom sheet built from the share menu; tapping any item only dismisses the sheet.
        MBottomDialog bottomDialog = new MBottomDialog(this);
        bottomDialog.title("分享到");
        bottomDialog.layout(1);
        bottomDialog.orientation(1);
        bottomDialog.inflateMenu(R.menu.menu_share, new OnItemClickListener() {
            @Override
            public void click(Item item) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.show();
    }

    //医馆详情
    private void getStoreDetail(String id) {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", id);
        // user_id falls back to "" when the stored user has no id, because the map rejects null
        // values.
        if (!TextUtils.isEmpty(MyAppliction.getInstance().GetUserInfo().getCode_id())) {
            map.put("user_id", MyAppliction.getInstance().GetUserInfo().getCode_id());//用户id
        } else {
            map.put("user_id", "");
        }
        NetUtils.getInstance().postNewDataHeader("https://api.example/api/store/getStoreById", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 6;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    /**
     * @return 收藏的监听
     */
    private CompoundButton.OnCheckedChangeListener getOnCheckListener(CheckBox cbGuanzhu, String id, int type, int label) {
        // The returned listener forwards type and label to setGuanzhu when checked and calls
        // setNoGuanzhu when unchecked.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips changes made by case 6 while the box is synced from server data.
                if (isSyncingCollect) {
                    return;
                }
                // A tap within the DoubleUtils interval is ignored, leaving the box in its new
                // state with no request sent.
                if (!DoubleUtils.isFastDoubleClick()) {//防止重复点击
                    if (!MyAppliction.getInstance().getIsLogin()) {//没有登录的情况下
                        ToastUtils.showShort("请先登录！");
                        startLogin();
                        // Not logged in: the box is flipped back to its state before the tap; that
                        // flip calls this listener again, which passes through the same checks.
                        cbGuanzhu.setChecked(!cbGuanzhu.isChecked());
                    } else {//已经登录
                        // Checked sends an insert request (case 4); unchecked sends a delete that
                        // relies on the collectId from an earlier response.
                        if (isChecked) {
                            setGuanzhu(id, type, label);
                        } else {
                            setNoGuanzhu(type);
                        }
                    }
                }
            }
        };
        return listener;
    }

    private void setNoGuanzhu(int type) {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // ids is sent only when a collectId is known; otherwise the request goes out with an empty
        // map.
        if (!TextUtils.isEmpty(collectId)) {
            map.put("ids", collectId);
        }
        NetUtils.getInstance().postNewDataHeader("https://api.example/api/personal/deleteCollect", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 5;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }

    private void setGuanzhu(String id, int type, int label) {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // The token is read again here rather than taken from the field, so a login since init is
        // used.
        String token = MyAppliction.getInstance().getToken();
        map.put("id", id);
        // 999 means leave the key out: clinic (0, 999) sends id and type=0, course (1, 0) sends
        // type=1 and label=0, lecture (1, 1) sends both as 1.
        if (type != 999) {
            map.put("type", type + "");
        }
        if (label != 999) {
            map.put("label", label + "");
        }
        NetUtils.getInstance().postNewDataHeader("https://api.example/api/personal/insertUserCollect", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 4;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }

    private View.OnClickListener getPayForVideo(String doctor_id) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the login gate the doctor detail is fetched; its response in case 1 opens
                // the payment dialog.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (!MyAppliction.getInstance().getIsLogin()) {
                        ToastUtils.showShort("请先登录！");
                        Intent intent = new Intent(WebActivity.this, Login_Activity.class);
                        startActivity(intent);
                        return;
                    } else {
                        getDoctorDetail(doctor_id);
                    }
                }
            }
        };
        return listener;
    }

    @NonNull
    private View.OnClickListener getSPOnclick(String title, VideoBean.DataBean.RowsBean bean) {
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (!MyAppliction.getInstance().getIsLogin()) {
                        ToastUtils.showShort("请先登录！");
                        Intent intent = new Intent(WebActivity.this, Login_Activity.class);
                        startActivity(intent);
                        return;
                    } else {
                        Intent intent = null;
                        intent = new Intent(WebActivity.this, YuyueYiguanActivity.class);
                        // Clinic detail is attached only when case 6 has stored it; otherwise the
                        // booking screen starts without DATA.
                        if (storeDetailBean != null) {
                            intent.putExtra("DATA", storeDetailBean.getData());
                        }
                        startActivity(intent);
                    }
                }
            }
        };
        return listener1;
    }

    @NonNull
    private View.OnClickListener getYgOnclick(String title, MainAllListBean.DataBean.StoreListBean bean) {
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (!MyAppliction.getInstance().getIsLogin()) {
                        ToastUtils.showShort("请先登录！");
                        Intent intent = new Intent(WebActivity.this, Login_Activity.class);
                        startActivity(intent);
                        return;
                    } else {
                        Intent intent = null;
                        intent = new Intent(WebActivity.this, YuyueYiguanActivity.class);
                        if (storeDetailBean != null) {
                            intent.putExtra("DATA", storeDetailBean.getData());
                        }
                        startActivity(intent);
                        // Clearing the shared clinic after launch means later YGYS screens hide
                        // booking until another clinic screen stores one again.
                        MyAppliction.store_bean = null;//清空本地的医馆
                    }
                }
            }
        };
        return listener1;
    }

    private void getUrl(int tag) {
        // Only tag 1 is handled; the DATA extra must hold a FeatureBean.ListBean, which gives the
        // title and the id.
        if (tag == 1) {//精品课堂
            FeatureBean.ListBean bean = (FeatureBean.ListBean) intent.getSerializableExtra("DATA");
            tvTitle.setText(bean.getName());
            btnBottem.setVisibility(View.GONE);
            String id = bean.getCode_id();
            // Appends to the current url, so it has to run before init loads the page.
            getMztsUrl(id);
            llFenxiang.setVisibility(View.GONE);
            llShoucang.setVisibility(View.GONE);
            // The course detail response (case 8) sets the collect checkbox from its flag.
            getZiXunDetail(bean.getCode_id());
            cbGuanzhu.setOnCheckedChangeListener(getOnCheckListener(cbGuanzhu, bean.getCode_id(), 1, 0));
            tvFenxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBottonDialog();
                }
            });
        }
    }

    private void getZiXunDetail(String codeId) {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("id", codeId);//资讯id
        NetUtils.getInstance().postDataAsynToNet("https://api.example/api/characteristic/get", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 8;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }

    private void getMztsUrl(String id) {
        // Example: id "5", an empty userid and token "abc" turn the default medicine page URL into
        // one ending "?id=5&user_id=&token=abc".
        url += "?id=" + id + "&user_id=" + userid + "&token=" + token;
    }

    @Override
    protected void onDestroy() {
        // Cache clearing and WebView teardown run before super.onDestroy.
        if (mAgentWeb != null) {
            //清理资源
            mAgentWeb.clearWebCache();
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            // Resume and pause are forwarded to AgentWeb before the superclass call so the WebView
            // follows the activity lifecycle.
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @OnClick(R.id.btn_bottem)
    public void onViewClicked_btn() {
        // Click handler bound by ButterKnife to the bottom button; it only shows a toast.
        ToastUtils.showShort("功能开发中");
    }

    private void getDoctorDetail(String id) {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // Reached only after getPayForVideo's login check; the user id comes from the current user
        // info and must be non-null for the map.
        String userId = MyAppliction.getInstance().GetUserInfo().getCode_id();//userId 用户id
        map.put("id", id);//医生id
        map.put("user_id", userId);//用户id
        NetUtils.getInstance().postDataAsynToNet("https://api.example/api/user/doctor/getDoctorById", map, new NetUtils.MyNetCall() {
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

    private void addBackground() {
        // Dims the activity window to alpha 0.7 and restores 1 when popupWindow is dismissed, so
        // popupWindow must be non-null before this is called.
        WindowManager.LayoutParams lp = getWindow().getAttributes();//得到当前界面的视图属性
        lp.alpha = 0.7f;//设置透明度
        getWindow().setAttributes(lp);//将属性设置给当前的Activity
        //给当前pop窗口设置监听，因为上面的代码使用了当前Activity的WindowManager.LayoutParams 所以在这个pop窗口消失的时候需要重新设置当前Activity 的视图属性
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();//得到当前界面的视图属性
                lp.alpha = 1f;//设置透明度
                getWindow().setAttributes(lp);
            }
        });
    }

    private void createPayToAL() {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // The token travels in the request body here, while balance payment sends it as a header;
        // amount is the fee stored by case 1.
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount", money);
        map.put("doctor_id", doctor_id);
        // The response goes to case 2, which hands the order string to Alipay.
        NetUtils.getInstance().postDataAsynToNet("https://api.example/api/alipay/consult", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = json;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    private void PayForWx() {
        // The loading indicator shown here is dismissed in case 9 once the WeChat order response
        // arrives.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount", money);
        map.put("doctor_id", doctor_id);
        NetUtils.getInstance().postDataAsynToNet("https://api.example/api/wxpay/consult", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Message message = new Message();
                    message.what = 9;
                    message.obj = json;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }
    private void PayForYuee(String payPassWord) {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // Balance payment sends the password typed in the dialog and puts the token in the header;
        // the response goes to case 3.
        String token = MyAppliction.getInstance().getToken();
        map.put("amount", money);
        map.put("payPassword", payPassWord);//支付密码
        map.put("doctor_id", doctor_id);
        NetUtils.getInstance().postNewDataHeader("https://api.example/api/balance/consult", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = json;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    public void sendShape(ShareBean.DataBean data) {
        // Builds a web link share from server data (url, title, thumbnail, description) and sends
        // it to the platform chosen by isWX.
        UMWeb web = new UMWeb(data.getUrl());
        web.setTitle(data.getTitle());//标题
        web.setThumb(new UMImage(MyAppliction.getContext(), data.getPic()));  //缩略图
        web.setDescription(data.getDescription());//描述
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(isWX == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(null)
                .share();
    }

    private void payForWX(String bean, String appid, String codeId) {
        // WXPay is initialized with the appid from the order response before paying; success opens
        // the success page with codeId, error codes 1 to 3 show messages, others show nothing.
        WXPay.init(MyAppliction.getContext(), appid);
        WXPay.getInstance().doPay(bean, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {//微信跳转到支付成功界面
                Intent intent = new Intent(WebActivity.this, PaySuccessActivity.class);
                intent.putExtra("TAG", WebCofig.DOCTIOR);
                intent.putExtra(WebCofig.ID, codeId);
                startActivity(intent);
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
    public void sendShapeToWX(String code,int wx) {//跳转到微信
        // isWX is stored before the request so case 10 can pass the right platform to sendShape;
        // recommendCode is the invite code.
        isWX = wx;
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("recommendCode", code);//邀请码
        NetUtils.getInstance().postDataAsynToNet("https://api.example/api/v4/recommend/share", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Message message = new Message();
                    message.what = 10;
                    message.obj = json;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result lets the share SDK receive the outcome of screens it started.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 使用完了每一个Manager后，OnActivityResult方法一定要加上这一句
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * @param address 传入图片的路径 分享到微信好友
     */
    public void sendShapeImageToWX(String address, int wxType) {
        // A null or empty address returns without sharing.
        if (TextUtils.isEmpty(address)) return;
        UMImage umImage = new UMImage(this, address);//图片地址
        // The image is compressed as PNG in quality mode and uses the same file as its thumbnail;
        // shareListener dismisses loading when the share ends.
        umImage.compressStyle = UMImage.CompressStyle.QUALITY;
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        umImage.setThumb(new UMImage(this, address));
        new ShareAction(this)
                .withMedia(umImage)
                .setPlatform(wxType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share();
    }
}
