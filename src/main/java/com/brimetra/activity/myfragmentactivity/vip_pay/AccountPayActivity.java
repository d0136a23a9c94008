/*
 * Sells membership plans: it fetches the plan list, shows it with any vouchers a plan includes,
 * and pays for the chosen plan through the WXPay class, the Alipay class, or the account balance
 * guarded by a six-digit payment password. Every network callback hands the raw response body to
 * the one Handler with a what code: 1 for the plan list, 2 for an Alipay order, 3 for a balance
 * purchase, 4 for a WXPay order and 0 for a failed request. The Handler parses the body and
 * carries the flow forward. The state shared by all parts is select_pay_type, the index into the
 * fetched plan list, with -1 meaning no plan is chosen. onCreate builds the views and listeners,
 * and onStart fetches the plans again each time the screen becomes visible.
 */
package com.brimetra.activity.myfragmentactivity.vip_pay;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.activity.myfragmentactivity.health_account.VipPaySuccessActivity;
import com.brimetra.adapter.OpenViewLYJAdapter;
import com.brimetra.adapter.VipTypeAdapter;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.OpenAccountBean;
import com.brimetra.bean.OrderRechargeBean;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.DialogUtils;
import com.brimetra.common.KeyBoardView;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.PsView;
import com.brimetra.common.SpUtils;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.wxpay.WXPay;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*账户支付界面*/
public class AccountPayActivity extends AppCompatActivity {
    private LinearLayout account_pay_return_iv;
    private LinearLayout ll_liaoyangjian_list;
    private CheckBox account_pay_cb1;
    private RelativeLayout account_pay_ll1;
    private CheckBox account_pay_cb2;
    private RelativeLayout account_pay_ll2;
    private CheckBox account_pay_cb3;
    private RelativeLayout account_pay_ll3;
    private TextView account_pay_money_tv;

    private Button account_pay_pay_bt;
    /**
     * Digits typed so far on the password keyboard. It is cleared after a six-digit submit and
     * when the keyboard dialog is closed, so each opening starts empty.
     */
    String ps = "";
    /**
     * The password keyboard dialog. setPassword assigns a new one on each call, and the keyboard
     * listeners dismiss whichever one is current.
     */
    private Dialog dialog;
    /**
     * Read from SpUtils. A value of "1" sends balance payment to the password keyboard; any other
     * value, including the empty default, opens the prompt to set a password.
     */
    private String pay_status;
    private TextView account_pay_hint;

    @BindView(R.id.account_pay_balance_tv)
    TextView accountPayBalanceTv;
    @BindView(R.id.recycle_vip)
    RecyclerView recycleVip;

    @BindView(R.id.recycle_lyj)
    RecyclerView recycleLyj;
    @BindView(R.id.ll_liaoyangjuan)
    LinearLayout llLiaoyangjuan;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;

    /**
     * The last successfully parsed plan list. The pay button and the three request builders index
     * its list with select_pay_type, so it is replaced on every refetch.
     */
    private OpenAccountBean openAccountBean;
    /**
     * The index of the chosen plan in openAccountBean's list, or -1 when none is chosen. It starts
     * from the intent extra, changes through the adapter's check and cancel callbacks, and is kept
     * across refetches.
     */
    private int select_pay_type;
    private OrderRechargeBean orderInfoBean;
    private String style;
    /**
     * The spinner behind showLoading and disMissLoading. It is created in onCreate before any
     * request can start.
     */
    private KProgressHUD kud;
    private String price_id;
    private RecyclerView rc_view_lyj;
    private RelativeLayout rl;
    private String vipId;


    /**
     * The Handler is created while the activity object is constructed, so it is bound to the main
     * thread's Looper and can update views directly. Each branch reads "code" from the JSON body
     * into the field code and treats "0" as success. If parsing throws, code keeps whatever value
     * the previous message left in it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Plan list: a successful parse stores the bean and rebuilds both lists and the total.
            if (msg.what == 1) {
                String result = (String) msg.obj;
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("0".equals(code)) {

                    openAccountBean = gson.fromJson(result, OpenAccountBean.class);
                    setMySpaAdapter(openAccountBean);


                } else {
                    Toast.makeText(AccountPayActivity.this, "数据解析错误", Toast.LENGTH_SHORT).show();
                }

            } else if (msg.what == 2) {
                String result = (String) msg.obj;
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("0".equals(code)) {
                    orderInfoBean = gson.fromJson(result, OrderRechargeBean.class);
                    setFavoriteListData(orderInfoBean);
                } else {
                    ToastUtils.showShort("支付失败");
                }

            } else if (msg.what == 3) {
                disMissLoading();
                String result = (String) msg.obj;

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("0".equals(code)) {
                    Message message = new Message();
                    message.what = 666;
                    EventBusUtils.post(message);
                    Intent intent = new Intent(AccountPayActivity.this, VipPaySuccessActivity.class);
                    intent.putExtra("money", account_pay_money_tv.getText().toString());
                    intent.putExtra("style", "余额支付");
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("支付失败");
                }

            } else if (msg.what == 4) {
                disMissLoading();
                String result = (String) msg.obj;


                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        WechatPayBean wechatPayBean = GsonUtils.fromJson(result, WechatPayBean.class);
                        if (!TextUtils.isEmpty(GsonUtils.toJson(wechatPayBean.getData()))) {
                            kud.dismiss();
                            payForWX(GsonUtils.toJson(wechatPayBean.getData()), wechatPayBean.getData().getAppid());
                        }

                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //every answer closes the loading box, and so does what 0, a request that failed
            disMissLoading();
        }
    };

    /**
     * The last "code" value the Handler read. Every branch overwrites it before comparing it with
     * "0".
     */
    private String code;


    /**
     * WXPay is initialized with the app id from each order before doPay runs. On success the
     * screen opens VipPaySuccessActivity with the total and a style label, then finishes. onError
     * shows a toast only for error codes 1, 2 and 3; any other code is silent.
     */
    private void payForWX(String appBudle, String appId) {
        WXPay.init(MyAppliction.getContext(), appId);
        WXPay.getInstance().doPay(appBudle, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {

                Intent intent = new Intent(AccountPayActivity.this, VipPaySuccessActivity.class);
                intent.putExtra("money",account_pay_money_tv.getText().toString());
                intent.putExtra("style","微信支付");
                startActivity(intent);

                finish();

            }

            @Override
            public void onError(int errorCode) {
                switch (errorCode) {
                    case 1:
                        ToastUtils.showLong("未安装微信或微信版本过低");
                        break;
                    case 2:
                        ToastUtils.showLong("参数错误");
                        break;
                    case 3:
                        ToastUtils.showLong("支付失败" + errorCode);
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
     * Passes the order_info string from the server's Alipay response to the Alipay helper and
     * starts the payment with doPay. The result callbacks match payForWX: success opens the
     * success screen and finishes, and the other outcomes show a toast.
     */
    private void setFavoriteListData(OrderRechargeBean orderRechargeBean) {

        new Alipay(this, orderRechargeBean.getData().getOrder_info().toString(), new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {

                Intent intent = new Intent(AccountPayActivity.this, VipPaySuccessActivity.class);
                intent.putExtra("money",account_pay_money_tv.getText().toString());
                intent.putExtra("style","支付宝支付");
                startActivity(intent);

                finish();
            }

            @Override
            public void onDealing() {
                ToastUtils.showShort("支付中..");
            }

            @Override
            public void onError(int error_code) {
                ToastUtils.showShort("支付失败");
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort("支付取消");
            }
        }).doPay();
    }

    /**
     * Fills the plan list and the voucher panel for the current selection. The total label is
     * "总计：", then the R.string.rmb text, then the chosen plan's amount. For example, with
     * select_pay_type 1 and an item 1 amount of 199.00, the label reads 总计： + rmb + 199.00.
     */
    @SuppressLint("SetTextI18n")
    private void setMySpaAdapter(OpenAccountBean accountBean) {


        List<OpenAccountBean.List_> list = accountBean.getData().getList();
        if (list != null) {
            VipTypeAdapter vipTypeAdapter = new VipTypeAdapter(this, list);
            vipTypeAdapter.setCheck(select_pay_type);


            //no type chosen (select_pay_type -1): nothing to pay
            account_pay_money_tv.setText("总计：" + getResources().getString(R.string.rmb) + (select_pay_type == -1 ? "0.00" : openAccountBean.getData().getList().get(select_pay_type).getAmount()));
            recycleVip.setAdapter(vipTypeAdapter);


            // Checking a plan selects it, shows its amount and rebuilds the voucher panel for that
            // plan. Cancelling resets the selection to -1 only when the cancelled plan is the
            // selected one. The voucher panel is hidden in either case of cancel.
            vipTypeAdapter.setOnItemClickListener(new VipTypeAdapter.OnItemClickListener() {

                @Override
                public void onCheckClick(int position1) {
                    select_pay_type = position1;
                    List<OpenAccountBean.Recuperate> recuperateList1 = openAccountBean.getData().getList().get(position1).getRecuperateList();
                    account_pay_money_tv.setText("总计：" + getResources().getString(R.string.rmb) + openAccountBean.getData().getList().get(position1).getAmount());
                    if (recuperateList1.size() > 0) {

                        llLiaoyangjuan.setVisibility(View.VISIBLE);

                        account_pay_hint.setText("开通后可获" + recuperateList1.size() + "张疗养券");

                        OpenViewLYJAdapter openViewLYJAdapter = new OpenViewLYJAdapter(AccountPayActivity.this, recuperateList1);
                        recycleLyj.setAdapter(openViewLYJAdapter);

                        openViewLYJAdapter.setOnItemClickListener(new OpenViewLYJAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int positionlyqxq) {


                                Intent intent = new Intent(AccountPayActivity.this, WebActivity.class);
                                intent.putExtra("TAG", WebCofig.LYQXQ);
                                // When a voucher's name contains "99", the web page receives is99
                                // as true; otherwise it receives false.
                                if (recuperateList1.get(positionlyqxq).getRecuperate_name().contains("99")) {
                                    intent.putExtra("is99", true);
                                } else {
                                    intent.putExtra("is99", false);
                                }

                                startActivity(intent);
                            }
                        });
                    } else {
                        llLiaoyangjuan.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onCancleClick(int position1) {
                    if (select_pay_type == position1) {
                        select_pay_type = -1;
                        account_pay_money_tv.setText("总计：" + getResources().getString(R.string.rmb) + "0.00");
                    }
                    llLiaoyangjuan.setVisibility(View.GONE);
                }
            });

        }

        // Builds the voucher panel for the selection as it stands after a fetch. An index of -1
        // yields an empty list, which hides the panel. This step also overrides the visibility
        // that initView set from getIsAccount.
        List<OpenAccountBean.Recuperate> recuperateList = select_pay_type == -1 ? new ArrayList<OpenAccountBean.Recuperate>() : openAccountBean.getData().getList().get(select_pay_type).getRecuperateList();
        if (recuperateList.size() > 0) {
            llLiaoyangjuan.setVisibility(View.VISIBLE);

            account_pay_hint.setText("开通后可获" + recuperateList.size() + "张疗养券");

            OpenViewLYJAdapter openViewLYJAdapter = new OpenViewLYJAdapter(this, recuperateList);
            recycleLyj.setAdapter(openViewLYJAdapter);

            openViewLYJAdapter.setOnItemClickListener(new OpenViewLYJAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {


                    Intent intent = new Intent(AccountPayActivity.this, WebActivity.class);
                    intent.putExtra("TAG", WebCofig.LYQXQ);
                    if (recuperateList.get(position).getRecuperate_name().contains("99")) {
                        intent.putExtra("is99", true);
                    } else {
                        intent.putExtra("is99", false);
                    }

                    startActivity(intent);
                }
            });
        } else {
            llLiaoyangjuan.setVisibility(View.GONE);

        }


    }

    /**
     * The order of these steps matters. ButterKnife.bind must run before initView, which writes to
     * the bound views accountPayBalanceTv, llLiaoyangjuan, recycleVip and recycleLyj.
     * setPayOnClickListener must run after initView has found the rows and the button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setToolBarColor();
        setContentView(R.layout.activity_account_pay);
        pay_status = SpUtils.getInstance().getString("pay_status", "");
        kud = KProgressHUD.create(AccountPayActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        ButterKnife.bind(this);
        initView();
        setPayOnClickListener();


    }

    private void showLoading() {

        kud.show();
    }

    private void disMissLoading() {
        kud.dismiss();
    }

    /**
     * Buys the plan from the account balance. The key "¥" is stripped from the amount, so
     * "¥199.00" is sent as 199.00. The parameters go into a ConcurrentSkipListMap, which sends
     * them sorted by key and throws NullPointerException if any value is null. The user's token
     * travels as a header. The body becomes a what 3 message; a non-success status or an
     * IOException sends what 0 instead.
     */
    private void postOrderRechargeInfo(String pay_word, String amount, String ___price_id) {
        showLoading();
        String mToken = MyAppliction.getInstance().getToken();


        NetUtils netUtils = NetUtils.getInstance();

        Map<String, String> parm = new ConcurrentSkipListMap<>();
        parm.put("payPassword", pay_word);

        if (amount.contains("¥")) {
            amount = amount.replace("¥", "");
        }

        parm.put("amount", amount);

        parm.put("price_id", ___price_id);
        netUtils.postNewDataHeader("https://api.service.example/api/balance/buyMember", mToken, parm, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // OkHttp lets a response body be read only once. The body is turned into a
                    // String here and only that String travels in the Message.
                    String resp = response.body().string();
                    message.obj = resp;
                    message.what = 3;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                    Log.e("getKnowLedgeListData", "400");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
                Log.e("getKnowLedgeListData", "404");
            }
        });

    }

    /**
     * Asks the server for an Alipay order for the chosen plan, with type "0" and the plan's
     * code_id as price_id. The "¥" sign is stripped from the amount first. The reply becomes a
     * what 2 message, and failures become what 0.
     */
    private void postRechargeInfo(String amount) {

        if (amount.contains("¥")) {
            amount = amount.replace("¥", "");
        }
        showLoading();

        String mToken = MyAppliction.getInstance().getToken();


        NetUtils netUtils = NetUtils.getInstance();


        Map<String, String> parm = new ConcurrentSkipListMap<>();
        parm.put("amount", amount);
        parm.put("price_id", openAccountBean.getData().getList().get(select_pay_type).getCode_id());
        parm.put("type", "0");

        netUtils.postNewDataHeader("https://api.service.example/api/alipay/member_recharge", mToken, parm, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    String resp = response.body().string();
                    message.obj = resp;
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                    Log.e("getKnowLedgeListData", "400");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
                Log.e("getKnowLedgeListData", "404");
            }
        });


    }

    /**
     * Fetches the plan list with an empty parameter map and no token header. The reply becomes a
     * what 1 message, and failures become what 0 so the spinner closes.
     */
    private void getMySpaNetData() {
        showLoading();
        ConcurrentSkipListMap<String, String> parm = new ConcurrentSkipListMap<String, String>();
        String data = "https://api.service.example/api/personal/getMemberPriceList";
        // 使用单例的方式
        NetUtils netInstance = NetUtils.getInstance();
        netInstance.postDataAsynToNet(data, parm, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Message message = handler.obtainMessage();
                    message.obj = result;
                    message.what = 1;
                    handler.sendMessage(message);

                } else {
                    response.close();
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

    /**
     * The three payment rows act as a radio group: tapping a row checks its own checkbox, unchecks
     * the other two and makes only its own checkbox visible. The pay button reads which box is
     * checked.
     */
    @SuppressLint("SetTextI18n")
    private void setPayOnClickListener() {


        account_pay_ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account_pay_cb1.setVisibility(View.VISIBLE);
                account_pay_cb1.setChecked(true);
                account_pay_cb2.setChecked(false);
                account_pay_cb3.setChecked(false);
                account_pay_cb2.setVisibility(View.INVISIBLE);
                account_pay_cb3.setVisibility(View.INVISIBLE);
            }
        });
        account_pay_ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account_pay_cb1.setVisibility(View.INVISIBLE);
                account_pay_cb2.setVisibility(View.VISIBLE);
                account_pay_cb3.setVisibility(View.INVISIBLE);
                account_pay_cb1.setChecked(false);
                account_pay_cb2.setChecked(true);
                account_pay_cb3.setChecked(false);

            }
        });
        account_pay_ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                account_pay_cb1.setChecked(false);
                account_pay_cb2.setChecked(false);
                account_pay_cb3.setChecked(true);

                account_pay_cb1.setVisibility(View.INVISIBLE);
                account_pay_cb2.setVisibility(View.INVISIBLE);
                account_pay_cb3.setVisibility(View.VISIBLE);
            }
        });


        // With no plan chosen, the button only shows a toast. Otherwise cb1 leads to WXPay, cb2 to
        // Alipay and cb3 to balance payment. If no box is checked, nothing happens.
        account_pay_pay_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (select_pay_type == -1) {
                    ToastUtils.showShort("请选择会员类型");
                    return;
                }


                if (account_pay_cb1.isChecked()) {
                    createWxPay(openAccountBean.getData().getList().get(select_pay_type).getAmount());

                } else if (account_pay_cb2.isChecked()) {
                    postRechargeInfo(openAccountBean.getData().getList().get(select_pay_type).getAmount());
                }

                else if (account_pay_cb3.isChecked()) {
                    // pay_status is read again at click time, so a password set in
                    // ChangePayPasswordActivity after this screen opened is picked up here.
                    pay_status = SpUtils.getInstance().getString("pay_status", "");
                    if (pay_status.equals("1")) {
                        String amount = openAccountBean.getData().getList().get(select_pay_type).getAmount();
                        String _price_id = openAccountBean.getData().getList().get(select_pay_type).getCode_id();
                        setPassword(amount, _price_id);
                    } else {
                        setDialog();
                    }

                }
            }
        });
        account_pay_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asks the server for a WXPay order for the chosen plan. Here the R.string.rmb text is
     * stripped from the amount, not the literal "¥" used by the other two requests. The reply
     * becomes a what 4 message, and failures become what 0.
     */
    private void createWxPay(String amount) {


        showLoading();
        String mToken = MyAppliction.getInstance().getToken();


        NetUtils netUtils = NetUtils.getInstance();


        Map<String, String> parm = new ConcurrentSkipListMap<>();
        parm.put("amount", amount.replace(getResources().getString(R.string.rmb), ""));
        parm.put("price_id", openAccountBean.getData().getList().get(select_pay_type).getCode_id());
        parm.put("type", "0");

        netUtils.postNewDataHeader("https://api.service.example/api/wxpay/member_recharge", mToken, parm, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    String resp = response.body().string();
                    message.obj = resp;
                    message.what = 4;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
                Log.e("getKnowLedgeListData", "404");
            }
        });

    }

    /**
     * Offers to open ChangePayPasswordActivity when no payment password is set. This local dialog
     * shadows the field dialog, so both buttons dismiss this prompt and not the keyboard dialog. A
     * touch outside the prompt does not close it.
     */
    private void setDialog() {
        CustomDialog dialog = new CustomDialog(AccountPayActivity.this, R.style.CustomDialog);
        dialog.setState("0");
        dialog.setMsg("支付密码暂未设置，是否前往设置支付密码？");
        dialog.setNegate("再想想");
        dialog.setPositive("确定");
        dialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountPayActivity.this.startActivity(new Intent(AccountPayActivity.this, ChangePayPasswordActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Shows the password keyboard and sends the balance purchase once six digits have been
     * entered. The key array fills a 12-key grid, with an empty key at position 9 and "backspace"
     * as the last key.
     */
    private String setPassword(String amount, String ___price_id) {
        //加载密码键盘布局
        View pslayout = getLayoutInflater().inflate(R.layout.layout_psd_keyboard, null);
        //获取自定义输入框
        final PsView ps_view = pslayout.findViewById(R.id.ps_view);
        //获取自定义键盘
        KeyBoardView key_board = pslayout.findViewById(R.id.key_board);
        ImageView diess_dialog = pslayout.findViewById(R.id.diess_dialog);
        //设置键盘值
        key_board.setKeyBoardData(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "backspace"});
        //通过观察者模式让输入框和控件大小在OnGlobalLayoutListener监听器一致
        ps_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the adapter is set only once.
                // By then the view has been laid out, so getWidth returns the measured width
                // rather than 0.
                ps_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //给自定义输入框添加适配器
                ps_view.setAdapter(ps_view.getWidth());
            }
        });
        //将界面添加到dialog
        dialog = DialogUtils.ShowPsdDialog(this, pslayout);
        getWindowManager().getDefaultDisplay();

        // The height is set to WRAP_CONTENT so the dialog is only as tall as the keyboard layout.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);

        diess_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ps = "";
            }
        });

        key_board.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View view, String num) {
                // Digits are appended without a limit, so past six characters onTotalNum will not
                // submit until backspace brings ps back to six.
                ps += num;
            }

            @Override
            public void onBackSpaceClick(View view) {
                // Backspace on an empty entry does nothing, which avoids substring(0, -1).
                if (ps.length() >= 1) {
                    ps = ps.substring(0, ps.length() - 1);
                }
            }

            @Override
            public void onTotalNum(View view1) {
                // Only an entry of exactly six characters is submitted. postOrderRechargeInfo
                // receives the current String value, so clearing ps afterwards does not change the
                // request. The notify call then receives length 0 and empties the shown dots.
                if (ps.length() == 6) {
                    postOrderRechargeInfo(ps, amount, ___price_id);


                    ps = "";
                    dialog.dismiss();
                }
                ps_view.notifyDataSetChangedPs(ps.length());
            }
        });


        return ps;
    }

    /**
     * The result is true only when the user's type is exactly "1". initView uses it to hide the
     * voucher panel from the start.
     */
    public boolean getIsAccount() {
        if (TextUtils.equals("1", MyAppliction.getInstance().GetUserInfo().getUser_type())) {
            return true;
        }
        return false;
    }

    /**
     * The plans are fetched on every start, including returns from the password or success
     * screens. setMySpaAdapter then rebuilds the lists with the kept select_pay_type.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getMySpaNetData();
    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // The first plan is preselected unless the caller passes another index. This index is used
        // on the first fetch.
        select_pay_type = getIntent().getIntExtra("select_pay_type", 0);


        account_pay_return_iv = findViewById(R.id.account_pay_return_iv);
        ll_liaoyangjian_list = findViewById(R.id.ll_liaoyangjian_list);
        account_pay_cb1 = (CheckBox) findViewById(R.id.account_pay_cb1);
        account_pay_ll1 = (RelativeLayout) findViewById(R.id.account_pay_ll1);
        account_pay_cb2 = (CheckBox) findViewById(R.id.account_pay_cb2);
        account_pay_ll2 = (RelativeLayout) findViewById(R.id.account_pay_ll2);
        account_pay_cb3 = (CheckBox) findViewById(R.id.account_pay_cb3);
        account_pay_ll3 = (RelativeLayout) findViewById(R.id.account_pay_ll3);
        account_pay_money_tv = (TextView) findViewById(R.id.account_pay_money_tv);
        account_pay_pay_bt = (Button) findViewById(R.id.account_pay_pay_bt);
        account_pay_hint = (TextView) findViewById(R.id.account_pay_hint);

        String balance = MyAppliction.getInstance().GetUserInfo().getBalance();
        // The balance is shown with a literal "¥" prefix, not the R.string.rmb text used for the
        // total.
        accountPayBalanceTv.setText("¥" + balance);

        if (getIsAccount()) {
            llLiaoyangjuan.setVisibility(View.GONE);
        } else {
            llLiaoyangjuan.setVisibility(View.VISIBLE);
        }


        // Plans scroll horizontally and vouchers scroll vertically. Each list needs its own
        // LinearLayoutManager, because a layout manager can belong to only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleVip.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleLyj.setLayoutManager(layoutManager1);


        // Balance payment is the default method. The visibility of the three checkboxes at start
        // comes from the layout, because this method changes only the checked state.
        account_pay_cb3.setChecked(true);
    }

}
