/*
 * Drives sign-in by phone number and SMS code: the user requests a code, then submits it, and on
 * success the session is stored and the user profile fetched. Each network call uses NetUtils'
 * async callbacks, which turn the response body into a Message with what 1 (code sent), 2 (login
 * result) or 3 (profile), and the single handler parses the JSON on the main thread. The login
 * request relies on getCode having saved the phone number to SpUtils first, and the profile
 * request relies on case 2 having set token. Shared fields such as code, temp and token carry
 * values between these steps.
 */
package com.brimetra.activity.myfragmentactivity.login_register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.MainActivity;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.login.RegistActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.GetUserInformationBean;
import com.brimetra.bean.LoginActivityBean;
import com.brimetra.bean.LoginPasswordBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.SpUtils;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.utils.EventBusUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also binds the push account after login and, depending on the EventForLogin extra, either
 * returns to the caller or opens MainActivity.
 */
public class Login_Activity extends AppCompatActivity {

    private TextView new_user_tv;
    private Button get_number_bt, new_register_bt;
    private EditText edit_et, password_edit_et;
    /**
     * Holds the msg field of the last login or profile response, shown in a toast when code is not
     * "0".
     */
    private String temp;
    /**
     * code is the status of the latest parsed response, with "0" meaning success; token comes from
     * a successful login and is read again by getNetUserData.
     */
    private String code, responseText, token, Smscode;
    private ImageView icon_delect_iv;
    private KProgressHUD kud;
    private TextView login_number_tv;
    private LinearLayout login_return_iv;
    private CloudPushService mPushService;
    private Context context;
    /**
     * True when the launching intent carried EventForLogin=true; case 3 uses it to choose between
     * closing back to the caller and opening MainActivity, and it is passed on to the password
     * login screen.
     */
    private boolean fromTag;
    private TextView tv_bottom_xy;

    /**
     * Created in a field initializer of the activity, so it handles messages on the main thread,
     * and each branch may touch views and start activities; the network callbacks reach the UI
     * only by sending messages here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //every message closes the loading box; what 0 (obj "") is a request that failed
            kud.dismiss();
            Object obj = msg.obj;
            // The senders shown put either a response body string or an empty string in obj; what
            // 0 matches no case below, so only the dismissal above takes effect.
            responseText = obj.toString();
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        code = jsonObject.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Any code other than "0" is treated as the SMS request being refused for
                    // sending too often.
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        LoginActivityBean loginActivityBean = gson.fromJson(responseText, LoginActivityBean.class);
                        Smscode = loginActivityBean.getData().getSmsCode();
                        // The returned code is stored in SpUtils under smsCode; nothing in this
                        // class reads it back.
                        SpUtils.getInstance().save("smsCode", Smscode);
                    } else {
                        Toast.makeText(Login_Activity.this, "验证码发送过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        code = jsonObject.getString("code");
                        temp = jsonObject.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        LoginPasswordBean loginPasswordBean = gson.fromJson(responseText, LoginPasswordBean.class);
                        token = loginPasswordBean.getData().getToken();
                        // Expects the token to be at least 32 characters long; its last 32
                        // characters become the push account id, so a 40-character token yields
                        // characters 8 through 39.
                        String accountId = token.substring(token.length() - 32);
                        // Binding is best effort: both callbacks are empty, so a push binding
                        // failure does not affect the login flow.
                        if (mPushService != null) {
                            mPushService.bindAccount(accountId, new CommonCallback() {

                                @Override
                                public void onSuccess(String response) {

                                }

                                @Override
                                public void onFailed(String errorCode, String errorMessage) {

                                }

                            });
                        }
                        //保存登录状态
                        SpUtils.getInstance().save("token", token);
                        // Login state is written before the profile is fetched, so a failed
                        // profile request still leaves the user marked as logged in with this
                        // token.
                        SpUtils.getInstance().save("isLogin", true);

                        // Posting defers the profile request until this message has finished being
                        // handled, with token already set for getNetUserData to read.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getNetUserData();
                            }
                        });
                    } else {

                        Toast.makeText(Login_Activity.this, temp, Toast.LENGTH_SHORT).show();
                    }
                    break;
//                获取用户信息
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        code = jsonObject.getString("code");
                        temp = jsonObject.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if ("0".equals(code)) {
                        Gson gson = new Gson();
                        GetUserInformationBean getUserInformationBean = gson.fromJson(responseText, GetUserInformationBean.class);
                        GetUserInformationBean.DataBean data = getUserInformationBean.getData();
                        MyAppliction.getInstance().SaveUserInfo(data);
                        // When opened for an event, message 8 is posted through EventBusUtils so
                        // the caller can react, and this screen just closes; otherwise
                        // MainActivity is started with login_id 4 and this screen closes.
                        if (fromTag) {
                            Message message = new Message();
                            message.what = 8;
                            EventBusUtils.post(message);
                            Login_Activity.this.finish();
                        } else {
                            Intent intent = new Intent(Login_Activity.this, MainActivity.class);
                            intent.putExtra("login_id", 4);
                            startActivity(intent);
                            finish();

                        }
                        if (kud.isShowing()) {
                            kud.dismiss();
                        }
                    } else {
                        Toast.makeText(Login_Activity.this, temp, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_login_);
        // One indeterminate spinner serves the requests; setPost and getTokenData show it, and the
        // handler hides it on every message it receives.
        kud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        mPushService = PushServiceFactory.getCloudPushService();
        this.context = context;
        initView();
        setOnClickListener();

    }

    //    POST请求
    private void setPost() {
        kud.show();
        //创建集合保存需要保存的东西
        Map map = new ConcurrentSkipListMap();
        String phone = edit_et.getText().toString();
        map.put("phone", phone);
        // Sends the phone as a single string field; a successful HTTP response is forwarded as
        // message 1, and a failed call sends message 0 so the spinner closes.
        NetUtils.getInstance().postStringDataAsynToNet("https://api.medapp.example/api/common/sendSmsCode", "phone", phone, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = new Message();
                    message.what = 1;
                    // The body is read into a string here in the callback, and only that string is
                    // handed across to the handler.
                    Object obj = response.body().string();
                    message.obj = obj;
                    handler.sendMessage(message);

                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.obtainMessage(0, "").sendToTarget();
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    private void setOnClickListener() {
        edit_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The login button looks active only when the phone field has 11 characters and
                // the code field has 6, so 11 and 5 leaves it unselected; setSelected changes only
                // the look, and clicks still reach isLogin.
                if (editable.length() == 11 && password_edit_et.getText().length() == 6) {
                    new_register_bt.setSelected(true);
                } else {
                    new_register_bt.setSelected(false);
                }
            }
        });
        password_edit_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the phone watcher, so the button state updates whichever of the two
                // fields changes last.
                if (editable.length() == 6 && edit_et.getText().length() == 11) {
                    new_register_bt.setSelected(true);
                } else {
                    new_register_bt.setSelected(false);
                }
            }
        });
        login_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        new_user_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = SpUtils.getInstance().getString("type", "0");
                Intent intent = new Intent(Login_Activity.this, RegistActivity.class);
                startActivity(intent);
            }
        });
        login_number_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes fromTag on to the password login screen and closes this one, so pressing
                // back from there does not return here.
                Intent intent = new Intent(Login_Activity.this, AccountPasswordActivity.class);
                intent.putExtra("EventForLogin", fromTag);
                startActivity(intent);
                finish();
            }
        });
        get_number_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();

            }
        });
        new_register_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogin();
            }
        });
    }

    private void getCode() {

        //获得手机号
        String phone = edit_et.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            if (!isPhoneNumber(phone)) {
                Toast.makeText(Login_Activity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // 60000 ms with a 1000 ms tick locks the button for one minute and updates its
                // countdown once per second.
                TimeCount timeCount = new TimeCount(60000, 1000);
                //保存手机号
                SpUtils.getInstance().save("phone_number", phone);
                get_number_bt.setBackgroundResource(R.drawable.clr_normal);
                timeCount.start();
                // The countdown starts before the request is sent, so the button stays locked for
                // the full minute even if sending fails.
                setPost();

            }
        } else {
            Toast.makeText(Login_Activity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }

    }

    //登录或注册判断
    private void isLogin() {
        // Checks run in order: phone present, phone well formed, code present; the code's length
        // is not checked here.
        String phone = edit_et.getText().toString();
        String smsCode = password_edit_et.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            if (!isPhoneNumber(phone)) {
                Toast.makeText(Login_Activity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(smsCode)) {
                Toast.makeText(Login_Activity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            getTokenData();
        } else {
            Toast.makeText(Login_Activity.this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Sends the saved phone and the typed code; the reply comes back as message 2, and both a
     * non-success status and a failed call send message 0 so the spinner closes.
     */
    private void getTokenData() {
        kud.show();
        Map<String, String> params = new ConcurrentSkipListMap<>();
        // Falls back to an empty string if getCode has not saved a number.
        String phoneNumber = SpUtils.getInstance().getString("phone_number", "");
        String smsCode = password_edit_et.getText().toString();
        params.put("phone", phoneNumber);
        params.put("smsCode", smsCode);
        NetUtils.getInstance().postDataAsynToNet("https://api.medapp.example/api/user/login/smsCheck", params, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = new Message();
                    Object object = response.body().string();
                    message.what = 2;
                    message.obj = object;
                    handler.sendMessage(message);
                } else {
                    handler.obtainMessage(0, "").sendToTarget();
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.obtainMessage(0, "").sendToTarget();
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    /**
     * Called before setContentView in onCreate; makes the status bar translucent with dark icons
     * and hides the action bar.
     */
    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        // Read here, during onCreate, so fromTag is set before any click listener or handler case
        // uses it.
        fromTag = getIntent().getBooleanExtra("EventForLogin", false);
        new_user_tv = (TextView) findViewById(R.id.new_user_tv);
        edit_et = (EditText) findViewById(R.id.edit_et);
        icon_delect_iv = (ImageView) findViewById(R.id.icon_delect_iv);
        password_edit_et = (EditText) findViewById(R.id.password_edit_et);
        get_number_bt = (Button) findViewById(R.id.get_number_bt);
        new_register_bt = (Button) findViewById(R.id.new_register_bt);
        login_number_tv = (TextView) findViewById(R.id.login_number_tv);
        tv_bottom_xy = findViewById(R.id.tv_bottom_xy);
        tv_bottom_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Login_Activity.this, WebActivity.class);
                intent.putExtra("TAG", WebCofig.MINE_XY);
                startActivity(intent);
            }
        });
        icon_delect_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_et.setText("");
            }
        });
        login_return_iv = (LinearLayout) findViewById(R.id.login_return_iv);
        // A numeric input type on both fields limits the keyboard to digits, in line with the
        // digit check in isPhoneNumber.
        edit_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        password_edit_et.setInputType(InputType.TYPE_CLASS_NUMBER);


    }

    /**
     * Returns true only for 11 ISO digits that also match the mobile pattern; null or empty input
     * returns false.
     */
    public static boolean isPhoneNumber(String mobileNumber) {
        // 11 位数字，且号段为 13x、14x、15x、16x、17x、18x、19x
        if (TextUtils.isEmpty(mobileNumber))
            return false;
        else {
            // Any length other than 11 falls through to the final false.
            if (mobileNumber.length() == 11) {
                for (int i = 0; i < 11; i++) {
                    if (!PhoneNumberUtils.isISODigit(mobileNumber.charAt(i))) {
                        return false;
                    }
                }
                // With the length fixed at 11, the optional 0, 86 or 17951 prefix can never take
                // part in a match, so the test reduces to a 13x through 19x start followed by
                // eight digits: 13900000000 passes and 12900000000 fails.
                Pattern pattern = Pattern.compile("^(0|86|17951)?(13[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9]|14[0-9])[0-9]{8}$");
                Matcher matcher = pattern.matcher(mobileNumber);
                return matcher.matches();
            }
        }
        return false;
    }


    /**
     * Requests the profile with the token set in case 2; a successful reply becomes message 3,
     * while a failed call only shows the exception message in a toast.
     */
    private void getNetUserData() {

        Map<String, String> params = new ConcurrentSkipListMap<>();
        params.put("token", token);
        NetUtils.getInstance().postDataAsynToNet("https://api.medapp.example/api/user/get", params, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = new Message();
                    message.obj = response.body().string();
                    message.what = 3;
                    handler.sendMessage(message);
                }

            }

            @Override
            public void failed(Call call, IOException e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    //获取验证码实现倒计时
    class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * millisUntilFinished / 1000 uses integer division, so 59999 ms remaining shows 59; the
         * button is set unclickable on every tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            get_number_bt.setClickable(false);
            get_number_bt.setText("验证码(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Restores the label, clickability and pressed background that getCode replaced with
            // the normal background when the countdown began.
            get_number_bt.setText("获取验证码");
            get_number_bt.setClickable(true);
            get_number_bt.setBackgroundResource(R.drawable.clr_pressed);
        }
    }
}
