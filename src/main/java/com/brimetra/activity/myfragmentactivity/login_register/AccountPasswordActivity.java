/*
 * Signs a user in with a phone number and password. The login button posts both fields off the
 * main thread, and the response body returns to the main-thread handler as message 1. That step
 * parses the status, stores the token, binds a push alias and then requests the user profile,
 * which returns as message 2. On profile success the user data is saved and broadcast on the event
 * bus. The screen then either posts a what=8 event and closes, when started with EventForLogin
 * true, or opens the main screen. The handler cases share the code, temp and token fields.
 */
package com.brimetra.activity.myfragmentactivity.login_register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.google.gson.Gson;
import com.brimetra.MainActivity;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.login.RegistActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.GetUserInformationBean;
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
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountPasswordActivity extends AppCompatActivity {

    private TextView account_new_user_tv;
    private ImageView icon_delect_iv;
    private AppCompatEditText account_password_edit_et;
    private TextView account_forget_password;
    private Button account_new_register_bt;
    private TextView account_login_number_tv;
    private LinearLayout account_return_iv;
    /**
     * Status code from the most recently parsed response; the handler and isLogin treat "0" as
     * success.
     */
    private String code;
    /**
     * The msg text from the most recent response, shown as a toast when code is not "0".
     */
    private String temp;
    private EditText account_edit_et;
    /**
     * Login token from the message 1 response; it is the push alias source and is sent with the
     * profile request.
     */
    private String token;
    /**
     * Obtained in onCreate; checked for null before binding an account.
     */
    private CloudPushService mPushService;
    /**
     * Spinner shown by setPost and dismissed by the first handled message of either kind.
     */
    private KProgressHUD kud;
    /**
     * Set from the "EventForLogin" extra (default false); it chooses between closing with an event
     * and opening MainActivity.
     */
    private Boolean fromTag;
    private TextView tv_bottom_xy;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_account_password);
        kud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        mPushService = PushServiceFactory.getCloudPushService();
        // initView must run before setOnAccountClickListener, because the listeners attach to the
        // views it looks up.
        initView();
        setOnAccountClickListener();
        getEditTextData();
    }

    private void getEditTextData() {

    }

    /**
     * Checks run in order: phone present, then phone valid per isPhoneNumber, then password
     * present, each failure showing its own toast. Only when all pass does it read code, which
     * holds whatever the last handled response left there.
     */
    private void isLogin() {
        String number = account_edit_et.getText().toString();
        Log.e("number", number);
        String password = account_password_edit_et.getText().toString();
        if (!TextUtils.isEmpty(number)) {
            if (!isPhoneNumber(number)) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (code.equals("0")) {
                        if (fromTag) {
                            Message message = new Message();
                            message.what = 8;
                            EventBusUtils.post(message);
                            this.finish();
                        } else {
                            Intent intent = new Intent(AccountPasswordActivity.this, MainActivity.class);
                            intent.putExtra("login_id", 4);
                            // The login flag is saved only on this path; the fromTag path leaves
                            // SpUtils unchanged.
                            SpUtils.getInstance().save("isLogin", true);
                            startActivity(intent);// 跳转到一级页面
                            this.finish();
                        }

                    } else {
                        Toast.makeText(this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            Toast.makeText(this, "请输入您的手机号", Toast.LENGTH_SHORT).show();

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both senders put the response body string in obj, so the text is always JSON text
            // from the server.
            String json = msg.obj.toString();
            if (kud.isShowing()) {
                kud.dismiss();
            }
            switch (msg.what) {
                case 1:
                    {
                        try {
                            JSONObject obj = new JSONObject(json);
                            // getString throws when the key is absent, leaving code and temp
                            // unchanged from before.
                            code = obj.getString("code");
                            temp = obj.getString("msg");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // The code is still read when parsing fails, so it keeps the value from
                        // the previous response; on the first response it is null.
                        if ("0".equals(code)) {
                            Gson gson = new Gson();
                            // Gson maps the whole body; the token is expected under data.token.
                            LoginPasswordBean loginActivityBean = gson.fromJson(json, LoginPasswordBean.class);
                            Log.e("loginActivityBean", loginActivityBean.getData().getToken());
                            token = loginActivityBean.getData().getToken();
                            // The alias is the last 32 characters of the token. For a 40-character
                            // token this is substring(8); a token shorter than 32 characters
                            // throws StringIndexOutOfBoundsException here.
                            String alias = token.substring(token.length() - 32);
                            if (mPushService != null) {
                                // Both callbacks are empty, so a failed bind does not stop the
                                // login from continuing.
                                mPushService.bindAccount(alias, new CommonCallback() {
                                    @Override
                                    public void onSuccess(String s) {

                                    }

                                    @Override
                                    public void onFailed(String s, String s1) {

                                    }
                                });
                            }
                            code = loginActivityBean.getCode();
                            // Token and login flag are persisted before the profile request, so
                            // they stay saved even if that request never succeeds.
                            SpUtils.getInstance().save("token", token);
                            SpUtils.getInstance().save("isLogin", true);
                            // Chains the second request, whose result comes back to this handler
                            // as what=2.
                            getNetUserData();
                        } else {
                            Toast.makeText(AccountPasswordActivity.this, temp, Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;

                case 2:
                    {
                        if (kud.isShowing()) {
                            kud.dismiss();
                        }

                        try {
                            JSONObject obj = new JSONObject(json);
                            code = obj.getString("code");
                            temp = obj.getString("msg");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        if ("0".equals(code)) {
                            Gson gson = new Gson();
                            GetUserInformationBean getUserInformationBean = gson.fromJson(json, GetUserInformationBean.class);
                            GetUserInformationBean.DataBean data = getUserInformationBean.getData();
                            // Stores the profile in the application singleton before notifying
                            // listeners.
                            MyAppliction.getInstance().SaveUserInfo(data);
                            // Broadcasts the profile as a what=3 event so other subscribers can
                            // refresh with the new user data.
                            Message message = new Message();
                            message.obj = data;
                            message.what = 3;
                            EventBusUtils.post(message);

                            if (fromTag) {
                                Message message1 = new Message();
                                message1.what = 8;
                                EventBusUtils.post(message1);
                                AccountPasswordActivity.this.finish();
                            } else {
                                // login_id 4 is passed to MainActivity; what it selects is decided
                                // there.
                                Intent intent = new Intent(AccountPasswordActivity.this, MainActivity.class);
                                intent.putExtra("login_id", 4);
                                startActivity(intent);// 跳转到一级页面
                                AccountPasswordActivity.this.finish();
                            }
                        } else {
                            Toast.makeText(AccountPasswordActivity.this, temp, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Wires every click and text listener; the views must already be found by initView.
     */
    private void setOnAccountClickListener() {
        // 忘记密码
        account_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新旧用户，0是新用户，1是旧用户
                SpUtils.getInstance().save("type", "1");
                // TAG true is passed so the next screen knows it was opened from the
                // forgot-password link.
                Intent intent2 = new Intent(AccountPasswordActivity.this, NewNumberLoginActivity.class);
                intent2.putExtra("TAG", true);
                startActivity(intent2);
            }
        });
        account_edit_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s and account_edit_et.getText() are the same phone text, so the test reduces to
                // exactly 11 characters. Each time that holds, one more watcher is added to the
                // password field, and added watchers stay registered.
                if (s.length() == 11 && account_edit_et.getText().length() >= 6) {
                    account_password_edit_et.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The button is selected only with an 11-character phone and a
                            // password of 6 or more characters. With phone 13800000000 and
                            // password abc123 it is selected; deleting one password character
                            // (length 5) clears it.
                            if (s.length() >= 6 && account_edit_et.getText().length() == 11) {
                                account_new_register_bt.setSelected(true);
                            } else {
                                account_new_register_bt.setSelected(false);
                            }
                        }
                    });
                } else {
                    // Any phone length other than 11 clears the selection at once.
                    account_new_register_bt.setSelected(false);
                }
            }
        });

        account_password_edit_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher: with a 6+ character password and an 11-character
                // phone, one more watcher is added to the phone field.
                if (s.length() >= 6 && account_edit_et.getText().length() == 11) {
                    account_edit_et.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Both checks read the phone field, so this is effectively phone
                            // length == 11.
                            if (s.length() == 11 && account_edit_et.getText().length() >= 6) {
                                account_new_register_bt.setSelected(true);
                            } else {
                                account_new_register_bt.setSelected(false);
                            }
                        }
                    });
                } else {
                    account_new_register_bt.setSelected(false);
                }

            }
        });

        // 返回上一页
        account_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 新用户注册
        account_new_user_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新旧用户，0是新用户，1是旧用户
                SpUtils.getInstance().save("type", "0");
                startActivity(new Intent(AccountPasswordActivity.this, RegistActivity.class));
            }
        });

        // 清空手机号
        icon_delect_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                account_edit_et.setText("");
            }
        });
        // 确认登录
        account_new_register_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click posts whether or not the button is selected, and setPost runs no
                // validation of its own.
                setPost();
            }
        });

        // 切换到手机号登录
        account_login_number_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen so the code-login screen replaces it rather than stacking
                // on top.
                startActivity(new Intent(AccountPasswordActivity.this, Login_Activity.class));
                AccountPasswordActivity.this.finish();

            }
        });

    }

    /**
     * Shows the spinner and sends phone and password without validating them. Only a 2xx response
     * reaches the handler; a non-2xx response or a failure sends nothing, so the spinner is not
     * dismissed in those cases.
     */
    private void setPost() {
        kud.show();
        // ConcurrentSkipListMap keeps keys sorted, so the parameters iterate as password, then
        // phone.
        Map<String, String> parms = new ConcurrentSkipListMap<>();
        String number = account_edit_et.getText().toString();
        String password = account_password_edit_et.getText().toString();
        parms.put("phone", number);
        parms.put("password", password);

        NetUtils.getInstance().postDataAsynToNet("https://api.pharmacy.example/api/user/login/check", parms, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // obtainMessage reuses a pooled Message bound to this handler; sendMessage
                    // queues it for the main thread.
                    Message message = handler.obtainMessage();
                    // The response body can be read only once; the string is taken here before it
                    // is handed over.
                    String string = response.body().string();
                    message.what = 1;
                    message.obj = string;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    private void initView() {
        // Read first, so fromTag is set before any response can arrive.
        fromTag = getIntent().getBooleanExtra("EventForLogin", false);
        account_new_user_tv = (TextView) findViewById(R.id.account_new_user_tv);
        account_edit_et = (EditText) findViewById(R.id.account_edit_et);
        icon_delect_iv = (ImageView) findViewById(R.id.icon_delect_iv);
        account_password_edit_et = (AppCompatEditText) findViewById(R.id.account_password_edit_et);
        account_forget_password = (TextView) findViewById(R.id.account_forget_password);
        account_new_register_bt = (Button) findViewById(R.id.account_new_register_bt);
        account_login_number_tv = (TextView) findViewById(R.id.account_login_number_tv);
        account_return_iv = (LinearLayout) findViewById(R.id.account_return_iv);
        // Restricts the phone field to a numeric keyboard.
        account_edit_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv_bottom_xy = (TextView) findViewById(R.id.tv_bottom_xy);
        tv_bottom_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountPasswordActivity.this, WebActivity.class);
                // Passes WebCofig.MINE_XY as TAG for WebActivity to choose its content.
                intent.putExtra("TAG", WebCofig.MINE_XY);
                startActivity(intent);
            }
        });
    }

    /**
     * Makes the status bar translucent with dark icons and hides the action bar.
     * getSupportActionBar returns null when the theme has no action bar, which would throw here.
     */
    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    /**
     * 判断手机号码是否合理
     *
     * @param phoneNumbers
     */
    public static boolean isPhoneNumber(String phoneNumbers) {
        // Null or empty input returns false before any length check.
        if (TextUtils.isEmpty(phoneNumbers))
            return false;
        /**
         * 判断手机号码是否是11位
         */
        if (phoneNumbers.length() == 11) {
            /**
             * 判断手机号码是否都是数字
             */
            for (int i = 0; i < 11; i++) {
                // Any non-ISO digit among the 11 characters rejects the number before the pattern
                // is tried.
                if (!PhoneNumberUtils.isISODigit(phoneNumbers.charAt(i))) {
                    return false;
                }
            }

            /**
             * 判断手机号码是否符合格式
             */
            String num = "^(0|86|17951)?(13[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9]|14[0-9])[0-9]{8}$";
            // Only 11-character input reaches this point, so an optional prefix (0, 86, 17951)
            // would exceed the length and never matches. In effect a number must be 1 followed by
            // 3–9 and eight more digits: 13800000000 passes, while 12000000000 fails because "12"
            // is not listed.
            Pattern p = Pattern.compile(num);
            return p.matcher(phoneNumbers).matches();
        } else {
            return false;
        }
    }

    /**
     * Needs token set by the message 1 step. It sends the token through postDataHeader, and only a
     * 2xx response reaches the handler as what=2; failures send nothing.
     */
    private void getNetUserData() {
        Map<String, String> parms = new ConcurrentSkipListMap<>();
        parms.put("token", token);
        NetUtils.getInstance().postDataHeader("https://api.pharmacy.example/api/user/get", parms, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    String string = response.body().string();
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

}
