/*
 * Shows the VIP membership page: it binds views, loads the member price list from the server and
 * lets the user pick a plan before moving on to AccountPayActivity. onCreate wires the listeners,
 * then getMySpaNetData posts the request and forwards either the body or a failure code to
 * handler, which parses it and hands a successful bean to setMySpaAdapter. setMySpaAdapter stores
 * the bean in mySpaBean and fills the user header, plan list and notices. The plan adapter's
 * callbacks write select_type_string, which the open button reads to build the intent for the
 * payment screen.
 */
package com.brimetra.activity.myfragmentactivity.vip_pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.myfragmentactivity.health_account.MySpaActivity;
import com.brimetra.adapter.VipTypeAdapter;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.OpenAccountBean;
import com.brimetra.common.Circle;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAccountActivity extends AppCompatActivity {

    @BindView(R.id.open_account_title_iv)   //BindView注解标识
    Circle openAccountTitleIv;
    @BindView(R.id.open_account_vip_iv)
    ImageView openAccountVipIv;
    @BindView(R.id.open_account_introduce_tv)
    TextView openAccountIntroduceTv;
    @BindView(R.id.open_account_spa_number)
    TextView openAccountSpaNumber;

    @BindView(R.id.open_account_money1)
    TextView openAccountMoney1;
    @BindView(R.id.open_account_zhekou1)
    TextView openAccountZhekou1;
    @BindView(R.id.open_account_money2)
    TextView openAccountMoney2;
    @BindView(R.id.open_account_zhekou2)
    TextView openAccountZhekou2;
    @BindView(R.id.open_account_money3)
    TextView openAccountMoney3;
    @BindView(R.id.open_account_lang)
    TextView openAccountLang;


    /**
     * The fields below, unlike the bound ones, are looked up by hand with findViewById in
     * initView.
     */
    private RelativeLayout rv_myspajuan; //我的疗养卷
    private TextView tv_time1;   //1个月-资费
    private TextView tv_time2;//3个月-资费
    private TextView tv_time3;//1年-资费
    private TextView account_name_tv;
    private TextView account_phone_tv;
    private TextView tv_xuzhi;//须知
    private CheckBox account_cb_one,//1个月-选择按钮
            account_cb_two,  //3个月-选择按钮
            account_cb_three;    //1年-选择按钮
    private CheckBox account_bt;               //立即开通
    private KProgressHUD kud;           //等待框
    private OpenAccountBean mySpaBean;  //首页VIP疗养列表Bean
    /**
     * Holds the code string of the last response as read in handler; only "0" leads to the bean
     * being parsed and shown.
     */
    private String code; //请求服务器状态码code，0表示正确
    private LinearLayout open_account_return_iv;  //返回键
    /**
     * Index of the checked plan checkbox, 0, 1 or 2, set only when a box becomes checked;
     * unchecking a box leaves the old value in place.
     */
    private int select_type = 0;


    //当前选中的VIP类型下标，未选择时为空
    private String select_type_string;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_account);
        // Must come before initView, which calls methods on recycleVip and tvSyyg; those fields
        // are filled in only by the binding.
        ButterKnife.bind(this);    //ButterKnife初始化
        setToolBarColor();  // 设置沉浸式
        initView();  // 初始化控件
        setAccountOnClickListener(); // OnCLick点击
        // Both branches install the same click handler; user type "1" differs only in leaving
        // account_bt unselected, while every other type, including a null one, marks it selected.
        if (TextUtils.equals("1", MyAppliction.getInstance().GetUserInfo().getUser_type())) {
            account_bt.setSelected(false);
            account_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // select_type_string holds the adapter position as text, or null or "" when no
                    // plan is chosen; for position 2 the string "2" is parsed back to 2 for the
                    // select_pay_type extra.
                    if (!TextUtils.isEmpty(select_type_string)) {
                        Intent intent = new Intent(OpenAccountActivity.this, AccountPayActivity.class);
                        intent.putExtra("select_pay_type", Integer.parseInt(select_type_string));
                        intent.putExtra("DATA", mySpaBean);
                        startActivity(intent);
                    } else {
                        Toast.makeText(OpenAccountActivity.this, "请选择你要开通的会员类型", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            account_bt.setSelected(true);
            //“立即开通”开始点击
            account_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!TextUtils.isEmpty(select_type_string)) {
                        Intent intent = new Intent(OpenAccountActivity.this, AccountPayActivity.class);
                        intent.putExtra("select_pay_type", Integer.parseInt(select_type_string));
                        intent.putExtra("DATA", mySpaBean);
                        startActivity(intent);
                    } else {
                        Toast.makeText(OpenAccountActivity.this, "请选择你要开通的会员类型", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // The HUD is created before the request because getMySpaNetData calls showLoading straight
        // away and needs kud to exist.
        kud = KProgressHUD.create(OpenAccountActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        getMySpaNetData();  //获取首页VIP疗养列表网路数据
    }

    //显示等待框
    private void showLoading() {
        kud.show();
    }

    //隐藏等待框
    private void disMissLoading() {
        kud.dismiss();
    }

    /**
     * Reports back only through handler, so parsing and view updates happen in handleMessage on
     * the thread that created handler, the main thread.
     */
    private void getMySpaNetData() {
        showLoading();  //等待框-show
        // A ConcurrentSkipListMap keeps its keys sorted; no entries are added here, so the request
        // carries no parameters.
        ConcurrentSkipListMap<String, String> params = new ConcurrentSkipListMap<>();  //参数声明
        NetUtils.getInstance().postDataAsynToNet("https://api.app.example/api/personal/getMemberPriceList", params, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {

                // On a non-success status or a network failure, what 1 closes the HUD.
                if (response.isSuccessful()) {   //isSuccessful（） 判断是否成功
                    // The body is read once into a String here, because an OkHttp response body
                    // can be consumed only once.
                    String result = response.body().string(); //拿到字符串数据
                    // obtainMessage leaves what at 0, so handleMessage treats this message as a
                    // result and never mistakes it for the what 1 failure signal.
                    Message message = handler.obtainMessage();
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(1);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(1);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    //handler
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 comes only from the two failure paths in getMySpaNetData; it just closes the
            // HUD and skips parsing.
            if (msg.what == 1) {
                disMissLoading();
                return;
            }
            String result = (String) msg.obj;
            //解析json串的工具，fromJson（）方法之后就可以得到Bean类数据
            Gson gson = new Gson();
            try {
                //使用JSON串解析器，得到JSONObject对象
                JSONObject object = new JSONObject(result);
                // getString throws JSONException when code is missing, as does the constructor
                // above on a body that is not a JSON object; both land in the catch and skip the
                // toast and the bean.
                code = object.getString("code");

                if (!code.equals("0")) {
                    Toast.makeText(OpenAccountActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    //如果出现错误状态码，则提示服务器返回的错误信息
                } else {
                    // This local bean shadows the field; setMySpaAdapter copies it into the field
                    // so the open button can pass it on.
                    OpenAccountBean mySpaBean = gson.fromJson(result, OpenAccountBean.class);
                    setMySpaAdapter(mySpaBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sits after the try/catch so the HUD closes for server error codes and after a
            // JSONException as well as on success.
            disMissLoading();  //取消等待框
        }
    };

    // 状态赋值设置
    @SuppressLint("SetTextI18n")
    private void setMySpaAdapter(final OpenAccountBean mySpaBean) {
        // Stored before the null check, so a null bean also replaces any earlier one.
        OpenAccountActivity.this.mySpaBean = mySpaBean;

        if (mySpaBean != null) {

            String user_name = MyAppliction.getInstance().GetUserInfo().getUser_name();
            String user_type = MyAppliction.getInstance().GetUserInfo().getUser_type();
            String avatar = MyAppliction.getInstance().GetUserInfo().getAvatar();
            account_name_tv.setText(user_name);
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(this).load("http://oss.app.example/" + avatar).into(openAccountTitleIv);
            }
            // Only user type "1" changes the header: the VIP badge shows, the phone line hides,
            // account_bt is checked and the intro text changes; other types keep the layout's
            // defaults.
            if (user_type != null) {
                if (user_type.equals("1")) {
                    openAccountVipIv.setVisibility(View.VISIBLE);
                    account_phone_tv.setVisibility(View.GONE);
                    account_bt.setChecked(true);
                    openAccountIntroduceTv.setText("您已开通VIP会员尊享服务");
                }
            }
            // getData() must be non-null here; only the inner list is checked, and with a null
            // list no adapter is set, so no plan can be chosen.
            List<OpenAccountBean.List_> list = mySpaBean.getData().getList();

            if (list != null) {
                VipTypeAdapter adapter1 = new VipTypeAdapter(OpenAccountActivity.this, list);
                recycleVip.setAdapter(adapter1);
                adapter1.setOnItemClickListener(new VipTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onCheckClick(int position) {
                        // Records the tapped position as text; a later check on another item
                        // overwrites it, so only one position is remembered.
                        select_type_string = "" + position;
                    }

                    @Override
                    public void onCancleClick(int position) {
                        // Clears the choice only when the cancelled item is the remembered one:
                        // with "2" stored, cancelling 1 keeps "2", while cancelling 2 leaves "".
                        if (TextUtils.equals(select_type_string, "" + position)) {
                            select_type_string = "";
                        }
                    }
                });

            }


            // Both discount labels are hidden whatever the loaded data holds.
            openAccountZhekou1.setVisibility(View.GONE);
            openAccountZhekou2.setVisibility(View.GONE);

            // Reads the voucher count from the cached user info rather than from this response; a
            // null or empty value is shown as 0.
            String recuperates = MyAppliction.getInstance().GetUserInfo().getRecuperates();
            if (!TextUtils.isEmpty(recuperates)) {
                openAccountSpaNumber.setText("VIP专属疗养券(" + recuperates + "张)");
            } else {
                openAccountSpaNumber.setText("VIP专属疗养券(0张)");
            }
            openAccountLang.setText(mySpaBean.getData().getSm());
            // The dialog reads the notice text from the bean captured when this listener was set,
            // so it shows the xz value of the response that installed it.
            tv_xuzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new UIAlertDialog.DividerIOSBuilder(OpenAccountActivity.this)
                            .setTitle("须知")
                            .setTitleTextColor(Color.parseColor("#333333"))
                            .setTitleTextSize(20.0f)
                            .setTitleTextGravity(Gravity.CENTER)
                            .setTitleTextFakeBoldEnable(true)
                            .setMessage(mySpaBean.getData().getXz())
                            .setMessageTextColorResource(R.color.colorAlertMessage)
                            .setNegativeButton("我知道了", null)
                            .setNegativeButtonTextColor(Color.parseColor("#D0A476"))
                            .setCancelable(true)
                            .create()
                            .setDimAmount(0.6f)
                            .show();
                }
            });
        }
    }

    //设置一些点击事件
    private void setAccountOnClickListener() {
        //"1个月VIP"选择按钮
        account_cb_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three checkboxes act as one radio group: checking one records its index and
                // unchecks the other two, so checking the 3-month box sets select_type to 1 and
                // clears boxes one and three.
                if (account_cb_one.isChecked()) {
                    select_type = 0;
                    account_cb_two.setChecked(false);
                    account_cb_three.setChecked(false);
                }
            }
        });
        //"3个月VIP"选择按钮
        account_cb_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (account_cb_two.isChecked()) {
                    select_type = 1;
                    account_cb_one.setChecked(false);
                    account_cb_three.setChecked(false);
                }
            }
        });
        //"1年VIP"选择按钮
        account_cb_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (account_cb_three.isChecked()) {
                    select_type = 2;
                    account_cb_two.setChecked(false);
                    account_cb_one.setChecked(false);
                }
            }
        });
        //返回键
        open_account_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //设置沉浸式
    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(OpenAccountActivity.this);
        // getSupportActionBar returns null when the theme has no action bar, so this line relies
        // on an AppCompat theme that has one.
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(OpenAccountActivity.this, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //初始化控件
    private void initView() {
        account_name_tv = (TextView) findViewById(R.id.account_name_tv);
        tv_time1 = (TextView) findViewById(R.id.tv_time1);
        tv_time2 = (TextView) findViewById(R.id.tv_time2);
        tv_time3 = (TextView) findViewById(R.id.tv_time_3);
        account_phone_tv = (TextView) findViewById(R.id.account_phone_tv);
        tv_xuzhi = (TextView) findViewById(R.id.tv_xuzhi);

        account_cb_one = (CheckBox) findViewById(R.id.account_cb_one);
        account_cb_two = (CheckBox) findViewById(R.id.account_cb_two);
        account_cb_three = (CheckBox) findViewById(R.id.account_cb_three);

        account_bt = (CheckBox) findViewById(R.id.account_bt);
        open_account_return_iv = (LinearLayout) findViewById(R.id.open_account_return_iv);

        //我的疗养卷
        rv_myspajuan = (RelativeLayout) findViewById(R.id.rv_myspajuan);
        rv_myspajuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's voucher list; this page stays on the back stack underneath it.
                startActivity(new Intent(OpenAccountActivity.this, MySpaActivity.class));
            }
        });

        // A horizontal manager makes the plan cards from VipTypeAdapter scroll side by side; it is
        // set here, before setMySpaAdapter attaches the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycleVip.setLayoutManager(layoutManager);

        tvSyyg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenAccountActivity.this, WebActivity.class);
                // WebActivity picks its page from the TAG extra, here WebCofig.LYQXQ, and receives
                // is99 as false.
                intent.putExtra("TAG", WebCofig.LYQXQ);
                intent.putExtra("is99",false);
                startActivity(intent);
            }
        });
    }

    @BindView(R.id.recycle_vip)
    RecyclerView recycleVip;
    @BindView(R.id.tv_syyg)
    TextView tvSyyg;


}
