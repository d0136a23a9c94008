/*
 * Runs the phone-number step of registration or password reset: it validates the typed number,
 * posts it to the server and, once an SMS code comes back, hands the phone and that code to
 * VerificationCodeActivity. The stored "type" preference chooses the path. With "0" the number is
 * first checked for registration and a code is requested only if it is unregistered; with any
 * other value a code is requested directly. Both network callbacks post their response bodies to
 * one shared Handler, which tells them apart by message.what (1 for the code request, anything
 * else for the registration check).
 */
package com.brimetra.activity.myfragmentactivity.login_register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.bean.LoginActivityBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.NetUtils;
import com.brimetra.common.SpUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewNumberLoginActivity extends AppCompatActivity {
    private CheckBox new_register_next_rb;
    private EditText new_register_number_et;
    private LinearLayout return_iv;
    /**
     * Raw response body of the last message the handler processed; getCode and setPost use their
     * own local of the same name instead.
     */
    private String s;
    private ImageView new_number_icon_delect_iv;
    /**
     * "code" field of the last parsed response, read by the handler to choose its branch.
     */
    private String code;
    /**
     * SMS code taken from a successful send reply and forwarded to VerificationCodeActivity as the
     * "code" extra.
     */
    private String Smscode;
    private TextView new_number_title_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the action bar and sets status bar styling before the layout is inflated.
        setToolBarColor();
        setContentView(R.layout.activity_new_number_login);
        // Views must be looked up before setOnClickListener attaches listeners to them, so these
        // two calls keep this order.
        initView();
        setOnClickListener();
    }

    private void setOnClickListener() {
        new_register_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selection only marks the next control as active once any text is present; the
                // number itself is validated later in getCode.
                if (s.length() > 0) {
                    new_register_next_rb.setSelected(true);
                } else {
                    new_register_next_rb.setSelected(false);
                }
            }
        });
        return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping next always runs getCode, whether or not the control is selected.
        new_register_next_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getCode();
            }
        });
        new_number_icon_delect_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the watcher above, which clears the next control's
                // selected state.
                new_register_number_et.setText("");
            }
        });
    }

    /**
     * Checks for empty input first, then the format, and shows a toast for each failure. Only a
     * valid number starts a network request, and which request depends on the stored "type".
     */
    private void getCode() {
        //判断用户输入的手机号是否正确

        String s = new_register_number_et.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            if (isPhoneNumber(s)) {
                // Type "0" (the default when unset) is the registration path, which must confirm
                // the number is unregistered before sending a code.
                if (SpUtils.getInstance().getString("type", "0").equals("0")) {
                    judgePhoneNumber();
                } else {
                    setPost();
                }
            } else {
                Toast.makeText(NewNumberLoginActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(NewNumberLoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread and may touch views and start activities. Replies from the OkHttp callback threads
     * reach the UI only through this handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Object result = msg.obj;
                s = result.toString();
                // Reset first, so a body that fails to parse leaves code null and falls to the
                // "too frequent" toast below.
                code = null;
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    code = object.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The phone is read from the field when the reply arrives, not when the request
                // was sent.
                String phone = new_register_number_et.getText().toString();
                Log.e("code", String.valueOf(code));
                // "0" means the server sent the SMS. Any other value, including a parse failure,
                // shows the "sending too often" toast.
                if ("0".equals(code)) {

                    Gson gson = new Gson();
                    LoginActivityBean loginActivityBean = gson.fromJson(s, LoginActivityBean.class);
                    // VerificationCodeActivity compares the user's six-digit input against this
                    // value.
                    Smscode = loginActivityBean.getData().getSmsCode();
                    Intent intent = new Intent(NewNumberLoginActivity.this, VerificationCodeActivity.class);
                    intent.putExtra("login_phone_number", phone);
                    intent.putExtra("code", Smscode);
                    startActivity(intent);
                    // Finishing here means back from the code screen does not return to this one.
                    NewNumberLoginActivity.this.finish();

                } else {
                    Toast.makeText(NewNumberLoginActivity.this, "验证码发送过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            } else {
                Object result = msg.obj;
                s = result.toString();
                //判断手机号是否注册
                JSONObject object = null;
                try {
                    object = new JSONObject(s);
                    code = object.getString("code");
                    // On the registration check, "0" means the number is not yet registered, so
                    // registration may go on and a code is requested.
                    if (code.equals("0")) {
                        // When the launcher set the boolean "TAG" extra, an unregistered number
                        // only gets a "not registered" toast and no code is requested.
                        if (getIntent().getBooleanExtra("TAG", false)) {
                            ToastUtils.showShort("当前号码未注册");
                        } else {
                            //启动获取验证码的网络请求
                            setPost();
                        }
                    } else {
                        // Any other code means the number is already registered, so a dialog
                        // offers to go to Login_Activity instead.
                        CustomDialog customDialog = new CustomDialog(NewNumberLoginActivity.this, R.style.CustomDialog);
                        customDialog.setState("0");
                        customDialog.setMsg("手机号已被注册，是否直接登录？");
                        customDialog.setNegate("取消");
                        customDialog.setPositive("确定");
                        customDialog.setOnNegateListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.setOnPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(NewNumberLoginActivity.this, Login_Activity.class));
                                NewNumberLoginActivity.this.finish();
                            }
                        });
                        // Touches outside do not dismiss the dialog, so the user must choose
                        // cancel or confirm.
                        customDialog.setCanceledOnTouchOutside(false);
                        customDialog.show();
                    }


                } catch (JSONException e) {
                    // On a parse failure neither a code request nor the dialog happens.
                    e.printStackTrace();
                }

            }

        }
    };

    /**
     * Posts the current field text as the single "phone" form value to the SMS-code endpoint. Only
     * a successful HTTP response is forwarded to the handler, with what = 1. The body is read to a
     * String on the callback thread before the message is sent.
     */
    private void setPost() {
        String s = new_register_number_et.getText().toString();
        NetUtils.getInstance().postStringDataAsynToNet("https://api.clinic-app.example/api/common/sendSmsCode", "phone", s, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    //判断手机号是否注册
    private void judgePhoneNumber() {
        // Posts the phone to the registration-check endpoint. A successful response goes to the
        // handler with what = 2, which takes its non-1 branch.
        String s = new_register_number_et.getText().toString();
        NetUtils.getInstance().postStringDataAsynToNet("https://api.clinic-app.example/api/user/checkPhone", "phone", s, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void failed(Call call, IOException e) {

            }
        });

    }


    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so the title follows the current "type": "new user
        // registration" for "0", otherwise a prompt to enter the phone number.
        if (SpUtils.getInstance().getString("type", "0").equals("0")) {
            new_number_title_tv.setText("新用户注册");
        } else {
            new_number_title_tv.setText("请输入手机号码");
        }
    }

    private void initView() {
        return_iv = findViewById(R.id.return_iv);
        new_register_number_et = findViewById(R.id.new_register_number_et);
        new_number_icon_delect_iv = findViewById(R.id.new_number_icon_delect_iv);
        new_register_next_rb = findViewById(R.id.new_register_next_rb);
        new_number_title_tv = findViewById(R.id.new_number_title_tv);
        // Restricts the keyboard to digits, matching the digit check in isPhoneNumber.
        new_register_number_et.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 验证手机格式
     */
    public static boolean isPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            // The length must be exactly 11. Because of this, the optional 0/86/17951 prefix in
            // the pattern below can never take part in a match.
            if (number.length() != 11) {
                return false;
            } else {
                // Each of the 11 characters must be an ISO digit 0–9 before the pattern is tried.
                for (int i = 0; i < 11; i++) {
                    if (!PhoneNumberUtils.isISODigit(number.charAt(i))) {
                        return false;
                    }
                }
                //可选前缀 0、86 或 17951
                String reg = "^(0|86|17951)?(13[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9]|14[0-9])[0-9]{8}$";
                // Example: "13812345678" has no prefix, matches 13[0-9] with "138", then eight
                // more digits, giving 11 characters in all, so it matches. "12812345678" fails
                // because "12" is not an allowed second and third digit.
                Pattern pattern = Pattern.compile(reg);
                Matcher matcher = pattern.matcher(number);
                return matcher.matches();
            }
        }
    }
}
