/*
 * Lets the user pick a patient from their friends list, checks with the server whether that
 * patient already has a consultation with the doctor named in the intent, creates a consultation
 * order and pays for it in one of three ways. Each network reply becomes a Message whose what code
 * picks a branch in the single Handler, so all JSON parsing and view work happens there. The codes
 * are 1 for the friends list, 2 for the purchase check, 3 for the new order, 4, 5 and 6 for the
 * three payment replies, and 0 for a failure that only clears the loading indicator. Branch 2 or
 * branch 3 fills order_no and newChartBean before the pay dialog can open, and every payment path
 * reads them afterwards.
 */
package com.brimetra.activity.consult;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.activity.AddMineFriendsActivity;
import com.brimetra.activity.PaySuccessActivity;
import com.brimetra.adapter.MineFrienfTextImageActivityAdapter;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.IsBuyTextConsultBean;
import com.brimetra.bean.MineFriensBean;
import com.brimetra.bean.NewChartBean;
import com.brimetra.bean.OrderInfoBean;
import com.brimetra.bean.VideoOrderBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.impl.CharNumberTextWatcher;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.utils.PayDialog;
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
 * Screen that turns a patient choice, an illness description and optional allergy text into a paid
 * video consultation order for one doctor.
 */
public class VideoConsultActivity extends BaseActivity {

    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.et_bingqing)
    EditText etBingqing;
    @BindView(R.id.tv_bingqing_number)
    TextView tvBingqingNumber;
    @BindView(R.id.et_guomin)
    EditText etGuomin;
    @BindView(R.id.tv_guomin_number)
    TextView tvGuominNumber;
    @BindView(R.id.recycle_qy)
    RecyclerView recycleQy;
    @BindView(R.id.btn_start_consult)
    Button btnStartConsult;
    /**
     * Friend rows from the last successful list request. They back the grid adapter and map a
     * tapped position to a code_id. The list is null until the first reply arrives.
     */
    private List<MineFriensBean.DataBean.RowsBean> mineFriendsData;
    private MineFrienfTextImageActivityAdapter mineFrienfTextImageActivityAdapter;
    /**
     * Doctor id read from the launching intent. It is sent with the purchase check and with the
     * new-order request.
     */
    private String doctor_id;
    /**
     * Price string from the launching intent. It is shown in the pay dialog after the currency
     * resource and sent unchanged as "amount" by all three payment requests.
     */
    private String money;
    /**
     * Holds the order that is about to be paid. Every payment success path reads
     * getData().getCode_id() from it to pass on to PaySuccessActivity. Branch 2 builds it by hand
     * and branch 3 parses it from the server, always before showPayDialog runs.
     */
    private NewChartBean newChartBean;
    /**
     * Order number sent with every payment request. It is set in the same handler branches as
     * newChartBean.
     */
    private String order_no;
    /**
     * code_id of the tapped patient. It is stored before the server has confirmed the choice, and
     * the start button requires it to be non-empty.
     */
    private String select_code_id;
    /**
     * Grid position of the tapped patient. It is handed to the adapter's setCheck only when the
     * purchase check returns neither flag "1" nor flag "2".
     */
    private int select_pos;

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_consult;
    }

    @Override
    public void init() {
        setToolBarColor();
        // Attaches a counter watcher to each input, with limit 200 for the illness text and 100
        // for the allergy text. Each watcher gets its own counter TextView.
        etBingqing.addTextChangedListener(new CharNumberTextWatcher(etBingqing, tvBingqingNumber, 200));
        etGuomin.addTextChangedListener(new CharNumberTextWatcher(etGuomin, tvGuominNumber, 100));
        // Three-column grid. For example, four friends plus the trailing add entry make five
        // cells, laid out in two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycleQy.setLayoutManager(gridLayoutManager);
        // Either extra may be absent. A null doctor_id is caught by the empty check before an
        // order is created.
        doctor_id = getIntent().getStringExtra(WebCofig.DOCTIORID);
        money = getIntent().getStringExtra(WebCofig.MONEY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from AddMineFriendsActivity reloads the list. The
        // reply builds a new adapter each time.
        getFriendsData();
    }

    /**
     * Requests up to 1000 friends in one page and hands the raw body to the handler as what 1. A
     * failure or a non-2xx status sends what 0.
     */
    private void getFriendsData() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();
        String url = "https://api.medicine-app.example/api/user/friend/getUserFriendList";
        // ConcurrentSkipListMap keeps the keys sorted and rejects null keys and values, so every
        // value put here must be non-null.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("pages", "1");
        map.put("limit", "1000");
        netUtils.postNewDataHeader(url, token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // An OkHttp response body can be read only once, so the string is read here
                    // and passed along as message.obj.
                    String string = response.body().string();
                    Message message = handler.obtainMessage();
                    message.obj = string;
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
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

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object o = msg.obj;
            // Runs for every message, including what 0 from failed requests, which has no case of
            // its own and falls to default.
            dismissLoading();
            switch (msg.what) {
                case 1:
                    dismissLoading();
                    try {
                        JSONObject object = new JSONObject(o.toString());
                        // Android's JSONObject.getString coerces a numeric code to text, so a
                        // reply of 0 or "0" both match "0" below.
                        String code = object.getString("code");
                        if (TextUtils.equals("0", code)) {
                            MineFriensBean mineFrienActivityBean = GsonUtils.fromJson(o.toString(), MineFriensBean.class);
                            mineFriendsData = mineFrienActivityBean.getData().getRows();
                            mineFrienfTextImageActivityAdapter = new MineFrienfTextImageActivityAdapter(VideoConsultActivity.this,
                                    mineFriendsData);
                            recycleQy.setAdapter(mineFrienfTextImageActivityAdapter);
                            mineFrienfTextImageActivityAdapter.setOnItemClickListener(new MineFrienfTextImageActivityAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    // Positions 0 to size-1 are friends. Position size is treated
                                    // as the trailing add-friend cell, so with four friends,
                                    // tapping position 4 opens AddMineFriendsActivity with the ADD
                                    // flag set.
                                    if (pos != mineFriendsData.size()) {
                                        select_pos = pos;
                                        select_code_id = mineFriendsData.get(pos).getCode_id();
                                        // The selection is not shown yet. The highlight depends on
                                        // the purchase check reply handled in case 2.
                                        isBuyVideoConsult();
                                    } else {
                                        Intent intent = new Intent(VideoConsultActivity.this, AddMineFriendsActivity.class);
                                        intent.putExtra(WebCofig.ADD, true);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            String errorMsg = object.getString("msg");
                            ToastUtils.showShort(errorMsg);
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 2:
                    dismissLoading();
                    //是否已购买视频问诊
                    try {
                        JSONObject freiChartObject = new JSONObject(o.toString());
                        String httpCode = freiChartObject.getString("code");
                        if (TextUtils.equals("0", httpCode)) {
                            IsBuyTextConsultBean isBuyTextConsultBean = GsonUtils.fromJson(o.toString(),
                                    IsBuyTextConsultBean.class);
                            // Flag "2" means a video consultation already runs for this patient.
                            // The dialog offers to open it by consult_id instead of buying again.
                            if (TextUtils.equals("2", isBuyTextConsultBean.getData().getFlag())) {
                                showIsBuyDialog(isBuyTextConsultBean.getData().getConsult_id());
                            } else if (TextUtils.equals("1", isBuyTextConsultBean.getData().getFlag())
                                    && !TextUtils.isEmpty(isBuyTextConsultBean.getData().getOrder_no())) {
                                // Flag "1" with an order number is an existing order that still
                                // needs payment. A NewChartBean is assembled locally so the
                                // payment success paths can read code_id the same way as after
                                // branch 3.
                                newChartBean = new NewChartBean();
                                NewChartBean.DataBean dataBean = new NewChartBean.DataBean();
                                dataBean.setOrder_no(isBuyTextConsultBean.getData().getOrder_no());
                                dataBean.setCode_id(isBuyTextConsultBean.getData().getConsult_id());
                                newChartBean.setData(dataBean);
                                order_no = isBuyTextConsultBean.getData().getOrder_no();
                                showIsBuyVudeoDialog();
                            } else {
                                // Any other flag, or flag "1" without an order number, lets the
                                // patient be chosen. The adapter is told which position is now
                                // checked.
                                mineFrienfTextImageActivityAdapter.setCheck(select_pos);
                            }

                        } else {
                            String errorMsg = freiChartObject.getString("msg");
                            ToastUtils.showShort(errorMsg);
                        }
                    } catch (Exception e) {
                        Log.e("henan", e.getMessage());
                    }

                    break;
                case 3:
                    //下视频框单
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        String code1 = jsonObject.getString("code");
                        if (TextUtils.equals("0", code1)) {
                            // The newly created order replaces any bean left from an earlier
                            // check. Its order number then feeds the pay dialog's requests.
                            newChartBean = GsonUtils.fromJson(o.toString(), NewChartBean.class);
                            order_no = newChartBean.getData().getOrder_no();
                            showPayDialog();
                        } else {
                            String massage = jsonObject.getString("msg");
                            ToastUtils.showShort(massage);
                        }
                    } catch (Exception e) {

                    }

                    break;
                case 4:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        String code1 = jsonObject.getString("code");
                        // Unlike the other branches, a non-"0" code here shows no message. Only a
                        // parsed bean with non-null data starts the Alipay flow, using the
                        // server-built order string.
                        if (code1.equals("0")) {
                            OrderInfoBean orderInfoBean = GsonUtils.fromJson(o.toString(), OrderInfoBean.class);
                            if (orderInfoBean != null && orderInfoBean.getData() != null) {
                                new Alipay(VideoConsultActivity.this,
                                        orderInfoBean.getData().getOrderInfo(),
                                        new Alipay.AlipayResultCallBack() {
                                            @Override
                                            public void onSuccess() {
                                                ToastUtils.showShort("支付成功");
                                                Intent intent = new Intent(VideoConsultActivity.this, PaySuccessActivity.class);
                                                intent.putExtra("TAG", WebCofig.DOCTIOR);
                                                // newChartBean is set by branch 2 or 3 before the
                                                // pay dialog opens, so its code_id identifies the
                                                // consultation on the success screen.
                                                intent.putExtra(WebCofig.ID, newChartBean.getData().getCode_id());
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onDealing() {
                                                ToastUtils.showShort("支付处理中...");
                                            }

                                            @Override
                                            public void onError(int error_code) {
                                                // Known error codes 1 to 3 each get their own toast.
                                                // Any other code gets the generic payment-error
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

                                            @Override
                                            public void onCancel() {

                                            }
                                        }).doPay();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    dismissLoading();
                    //余额
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        String code1 = jsonObject.getString("code");
                        if (code1.equals("0")) {
                            // A separate Message with what 666 goes through EventBusUtils so other
                            // subscribers can react to the balance payment. It is not sent to this
                            // handler.
                            Message message = new Message();
                            message.what = 666;
                            EventBusUtils.post(message);
                            OrderInfoBean orderInfoBean1 = GsonUtils.fromJson(o.toString(), OrderInfoBean.class);
                            Intent intent = new Intent(VideoConsultActivity.this, PaySuccessActivity.class);
                            intent.putExtra("TAG", WebCofig.DOCTIOR);
                            intent.putExtra(WebCofig.ID, newChartBean.getData().getCode_id());
                            startActivity(intent);
                        } else {
                            String errorMsg = jsonObject.getString("msg");
                            ToastUtils.showShort(errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    dismissLoading();
                    //微信支付返回
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        String code1 = jsonObject.getString("code");
                        if (TextUtils.equals("0", code1)) {
                            VideoOrderBean videoOrderBean = GsonUtils.fromJson(o.toString(), VideoOrderBean.class);
                            // The orderInfo object is serialised back to JSON for WXPay. The appid
                            // comes from the same object, and the code_id comes from newChartBean
                            // as in the other success paths.
                            String orderInfo = GsonUtils.toJson(videoOrderBean.getData().getOrderInfo());
                            if (!TextUtils.isEmpty(orderInfo)) {
                                payForWX(orderInfo, videoOrderBean.getData().getOrderInfo().getAppid(), newChartBean.getData().getCode_id());
                            }
                        } else {
                            String errorMsg = jsonObject.getString("msg");
                            ToastUtils.showShort(errorMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
            }
        }
    };


    @OnClick({R.id.number_manager_return_iv, R.id.btn_start_consult})
    public void onViewClicked(View view) {
        // Only the back control and the start button are bound to this method.
        switch (view.getId()) {
            case R.id.number_manager_return_iv:
                finish();
                break;
            case R.id.btn_start_consult:
                // These checks also keep nulls out of the ConcurrentSkipListMap in sendVideo. An
                // empty doctor_id is reported with the generic network-error toast.
                if (TextUtils.isEmpty(doctor_id)) {
                    ToastUtils.showShort("网络错误,请稍后重试!");
                    return;
                }
                if (TextUtils.isEmpty(select_code_id)) {
                    ToastUtils.showShort("请先选择患者!");
                    return;
                }
                // The illness text is required. The allergy text may be left empty.
                if (TextUtils.isEmpty(etBingqing.getText().toString())) {
                    ToastUtils.showShort("请先填写病情!");
                    return;
                }
                sendVideo();
                break;
        }
    }

    /**
     * 发起图文问诊
     */
    private void sendVideo() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();
        // The reply arrives as what 3. On code "0" it creates the order and opens the pay dialog.
        String url = "https://api.medicine-app.example/api/v5/user/startTextChat";
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("doctor_id", doctor_id);
        map.put("friend_id", select_code_id);
        map.put("illness", etBingqing.getText().toString());
        // "allergy" is left out of the request entirely when the field is blank, rather than being
        // sent as an empty string.
        if (!TextUtils.isEmpty(etGuomin.getText().toString())) {
            map.put("allergy", etGuomin.getText().toString());
        }
        netUtils.postNewDataHeader(url, token, map, new NetUtils.MyNetCall() {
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
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    /**
     * 是否可以创建
     */
    private void isBuyVideoConsult() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();
        String url = "https://api.medicine-app.example/api/v5/user/isBuyVideoConsult";
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("doctor_id", doctor_id);
        map.put("friend_id", select_code_id);
        netUtils.postNewDataHeader(url, token, map, new NetUtils.MyNetCall() {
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
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    /**
     * Not cancellable by back or outside touch, so the user must choose one of the two buttons.
     * The positive button opens LookDotorActivity with the running consultation's id.
     */
    private void showIsBuyDialog(String consult_id) {                            //是否能问诊的dialog
        new UIAlertDialog.DividerIOSBuilder(this)
                .setMessage("该患者正在和医生进行视频问诊，是否进入问诊？")
                .setMessageTextColorResource(R.color.colorAlertMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton("进入问诊", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(VideoConsultActivity.this, LookDotorActivity.class);
                        intent.putExtra(WebCofig.ID, consult_id);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
                .setDimAmount(0.6f)
                .show();
    }

    /**
     * Reached only from flag "1" in case 2, which has just set order_no and newChartBean. The
     * positive button goes straight to the pay dialog without creating a new order.
     */
    private void showIsBuyVudeoDialog() {        //已有图文问诊，视频咨询需先支付
        new UIAlertDialog.DividerIOSBuilder(this)
                .setMessage("该患者正在和医生进行图文问诊，如需视频咨询请先支付")
                .setMessageTextColorResource(R.color.colorAlertMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showPayDialog();
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
                .setDimAmount(0.6f)
                .show();
    }

    private void showBuyDialog(String consult_id) {
        new UIAlertDialog.DividerIOSBuilder(this)
                .setMessage("该患者正在和医生进行图文问诊，确定要购买视频咨询？")
                .setMessageTextColorResource(R.color.colorAlertMessage)
                .setNegativeButton("进入图文", null)
                .setPositiveButton("购买视频", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create()
                .setDimAmount(0.6f)
                .show();
    }

    /**
     * 支付
     */
    private void showPayDialog() {
        // The label is the currency string resource followed by money. For example, money "30"
        // gives that prefix then "30". Each of the three listener callbacks starts the matching
        // payment request.
        PayDialog payDialog = new PayDialog();
        payDialog.showPayDialog(getResources().getString(R.string.rmb) + money, this,
                new PayDialog.PayListener() {
                    @Override
                    public void OnAlPayInterFace() {
                        createPayToAL();
                    }

                    @Override
                    public void YupayLintener(String yupassword) {
                        PayForYuee(yupassword);
                    }

                    @Override
                    public void WxpayLintener() {
                        PayForWx();

                    }
                });
    }

    /**
     * // 0 支付宝, 1 微信, 2 余额
     */
    private void PayForWx() {
        showLoading();
        // Sends type "1" with the current order number and price. The reply comes back as what 6,
        // which prepares the WXPay call.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("order_no", order_no);
        map.put("amount", money);
        map.put("type", "1");
        String url = "https://api.medicine-app.example/api/v5/user/payConsultByOrder";
        NetUtils.getInstance().postNewDataHeader(url, token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 6;
                    message.obj = string;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // A failure here shows a toast only and sends no message to the handler.
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    /**
     * // 0 支付宝, 1 微信, 2 余额
     */
    private void PayForYuee(String yu) {
        showLoading();
        // Sends type "2" plus the password typed into the pay dialog. The reply, handled as what
        // 5, completes the payment server-side with no further client step.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("order_no", order_no);
        map.put("amount", money);
        map.put("type", "2");
        map.put("payPassword", yu);
        String url = "https://api.medicine-app.example/api/v5/user/payConsultByOrder";
        NetUtils.getInstance().postNewDataHeader(url, token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 5;
                    message.obj = string;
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
     * // 0 支付宝, 1 微信, 2 余额
     */
    private void createPayToAL() {
        showLoading();
        // Sends type "0". The reply, handled as what 4, carries the order string that the Alipay
        // helper needs to start the payment.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("order_no", order_no);
        map.put("amount", money);
        map.put("type", "0");
        String url = "https://api.medicine-app.example/api/v5/user/payConsultByOrder";
        NetUtils.getInstance().postNewDataHeader(url, token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 4;
                    message.obj = string;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    private void payForWX(String s, String appid, String coid_id) {
        // WXPay.init must run before getInstance so the instance is registered with the appid from
        // this order's reply.
        WXPay.init(MyAppliction.getContext(), appid);
        WXPay.getInstance().doPay(s, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                // On success the user goes to PaySuccessActivity with the same TAG and ID extras
                // as the other two payment paths.
                Intent intent = new Intent(VideoConsultActivity.this, PaySuccessActivity.class);
                intent.putExtra("TAG", WebCofig.DOCTIOR);
                intent.putExtra(WebCofig.ID, coid_id);
                startActivity(intent);
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 each show a long toast. Any other code shows nothing.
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
}
