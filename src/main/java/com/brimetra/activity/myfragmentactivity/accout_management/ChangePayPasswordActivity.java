/*
 * Sets the user's payment password after an SMS code check. The phone number comes from SpUtils
 * under phone_number. Tapping the get-code view posts that number to the SMS endpoint, and the
 * reply reaches the Handler as message 1, which starts a 60-second countdown when the reply code
 * is "0". Submitting checks the entered code and both password fields, then posts token, smsCode,
 * password and type "0". That reply arrives as message 2, which stops the countdown and, on code
 * "0", saves pay_status as "1" and closes the screen. Both replies write the shared code field.
 */
package com.brimetra.activity.myfragmentactivity.accout_management;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.bean.LoginActivityBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.SpUtils;
import com.brimetra.common.StatusBarUtil;
import com.brimetra.impl.CodeCountDownTimer;
import com.brimetra.impl.LoginPhoneTextChangeListenerImpl;
import com.xw.repo.XEditText;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePayPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout set_pay_return_iv;
    private TextView set_pay_submit, set_pay_get_number_code;
    private XEditText set_pay_phone_number;
    private EditText set_pay_into_phone_code, set_pay_password_et, set_pay_next_password_et;
    private Button set_pay_duihao_one, set_pay_delete_bt;
    private String code;
    /**
     * Built in setOnClickListener and started only after a successful code request; onDestroy
     * cancels it.
     */
    private CodeCountDownTimer codeCountDownTimer;
    /**
     * Written to SpUtils under smsCode when a code request succeeds.
     */
    private String mSmscode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        // Must run before initView and setOnClickListener, which look up and wire views from this
        // layout.
        setContentView(R.layout.activity_change_pay_password);
        initView();
        setOnClickListener();
    }

    private void setOnClickListener() {
        set_pay_phone_number.setOnXTextChangeListener(new LoginPhoneTextChangeListenerImpl(this, set_pay_get_number_code, set_pay_into_phone_code));
        // Counts down 60000 ms in 1000 ms ticks on the get-code view; it needs that view, so
        // initView must have run first.
        codeCountDownTimer = new CodeCountDownTimer(this, set_pay_get_number_code, 60000, 1000);
        set_pay_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        set_pay_get_number_code.setOnClickListener(this);
        set_pay_into_phone_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        set_pay_next_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets the confirm field's mark by length: empty hides it, 6 to 16 characters
                // shows it selected, and any other length shows it unselected; for example, 5 or
                // 17 characters give a visible, unselected mark.
                if (s.length() == 0) {

                    set_pay_delete_bt.setVisibility(View.INVISIBLE);
                } else if (s.length() >= 6 && s.length() <= 16) {
                    set_pay_delete_bt.setVisibility(View.VISIBLE);
                    set_pay_delete_bt.setSelected(true);

                } else if (s.length() < 6 || s.length() > 16) {
                    set_pay_delete_bt.setSelected(false);
                    set_pay_delete_bt.setVisibility(View.VISIBLE);

                }

            }
        });
        set_pay_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Applies the same length rule to the first password's mark.
                if (s.length() == 0) {

                    set_pay_duihao_one.setVisibility(View.INVISIBLE);
                } else if (s.length() >= 6 && s.length() <= 16) {
                    set_pay_duihao_one.setVisibility(View.VISIBLE);
                    set_pay_duihao_one.setSelected(true);

                } else if (s.length() < 6 || s.length() > 16) {
                    set_pay_duihao_one.setSelected(false);
                    set_pay_duihao_one.setVisibility(View.VISIBLE);

                }

            }
        });
        set_pay_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPasswordSubmit();
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 is the SMS code reply from getCode; what 2 is the set-password reply from
            // setPasswordSubmit.
            if (msg.what == 1) {
                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    // If the body is not JSON or has no code field, code keeps the value from an
                    // earlier reply, and the check below tests that value.
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Gson gson = new Gson();
                // Comparing from the literal keeps this null-safe while code has never been set.
                if ("0".equals(code)) {
                    LoginActivityBean loginActivityBean = gson.fromJson(obj, LoginActivityBean.class);
                    SpUtils.getInstance().save("smsCode", mSmscode);
                    codeCountDownTimer.start();
                } else {
                    // Any non-zero reply code shows the too-frequent message, whatever the
                    // server's reason.
                    Toast.makeText(ChangePayPasswordActivity.this, "验证码发送过于频繁", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 2) {
                if (codeCountDownTimer != null) {
                    // The countdown stops as soon as a submit reply arrives, whether or not it
                    // succeeded.
                    codeCountDownTimer.cancel();
                }
                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    code = jsonObject.getString("code");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!"0".equals(code)) {
                    Toast.makeText(ChangePayPasswordActivity.this, "密码设置失败", Toast.LENGTH_SHORT).show();
                } else {
                    // pay_status "1" records in SpUtils that a payment password now exists.
                    SpUtils.getInstance().save("pay_status", "1");
                    Toast.makeText(ChangePayPasswordActivity.this, "密码设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Only the get-code view is routed through this listener; the other views have their own
        // listeners.
        if (v.getId() == R.id.set_pay_get_number_code) {
            getCode();

        }

    }

    private void getCode() {
        // Uses the stored number rather than the text field, so editing the field does not change
        // where the code is sent; a missing entry sends an empty phone.
        String number = SpUtils.getInstance().getString("phone_number", "");
        Map<String, String> map = new ConcurrentSkipListMap<String, String>();
        map.put("phone", number);
        NetUtils.getInstance().postDataAsynToNet("https://api.medicine-shop.example/api/common/sendSmsCode", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {

                // Non-2xx replies and network failures produce no message, and the countdown does
                // not start.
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

    /**
     * 设置支付密码
     * * post请求
     * * 传入参数:token,smsCode,password,type
     */

    private void setPasswordSubmit() {
        String password = set_pay_password_et.getText().toString();
        String nextPassword = set_pay_next_password_et.getText().toString();
        String smsCode = set_pay_into_phone_code.getText().toString();

        Map<String, String> map = new ConcurrentSkipListMap<String, String>();
        String token = MyAppliction.getInstance().getToken();

        // Checks run in this order: empty code, both passwords empty, mismatch, then length; for
        // example, "12345" typed twice passes the first three and fails the length check.
        if (TextUtils.isEmpty(smsCode)) {
            Toast.makeText(ChangePayPasswordActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // If only one field is empty, the two strings differ, so the mismatch check below reports
        // that case.
        if (TextUtils.isEmpty(password) && TextUtils.isEmpty(nextPassword)) {
            Toast.makeText(ChangePayPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(nextPassword)) {
            Toast.makeText(ChangePayPasswordActivity.this, "密码不相同", Toast.LENGTH_SHORT).show();
            return;
        }
        // The two strings are equal here, so they share one length; 6 characters is the minimum,
        // and no upper limit is checked on submit.
        if (password.length() >= 6 && nextPassword.length() >= 6) {

            // The map rejects null values, so a null token throws here instead of sending the
            // request.
            map.put("token", token);
            map.put("smsCode", smsCode);
            map.put("password", password);
            // This screen always sends type "0".
            map.put("type", "0");
            NetUtils.getInstance().postDataHeader("https://api.medicine-shop.example/api/user/setPassword", map, new NetUtils.MyNetCall() {


                @SuppressLint("LongLogTag")
                @Override
                public void success(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {
                        Message message = handler.obtainMessage();
                        message.obj = response.body().string();
                        message.what = 2;
                        // Only successful HTTP replies reach message 2; otherwise the countdown
                        // keeps running and no toast appears.
                        handler.sendMessage(message);

                    }
                }

                @Override
                public void failed(Call call, IOException e) {

                }
            });
        } else {
            Toast.makeText(ChangePayPasswordActivity.this, "您输入的密码少于六位", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 设置状态栏的颜色
     */
    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        set_pay_return_iv = (LinearLayout) findViewById(R.id.set_pay_return_iv);
        set_pay_submit = (TextView) findViewById(R.id.set_pay_submit);
        set_pay_phone_number = (XEditText) findViewById(R.id.set_pay_phone_number);
        set_pay_get_number_code = (TextView) findViewById(R.id.set_pay_get_number_code);
        set_pay_into_phone_code = (EditText) findViewById(R.id.set_pay_into_phone_code);
        set_pay_password_et = (EditText) findViewById(R.id.set_pay_password_et);

        set_pay_duihao_one = (Button) findViewById(R.id.set_pay_duihao_one);
        set_pay_next_password_et = (EditText) findViewById(R.id.set_pay_next_password_et);
        set_pay_delete_bt = (Button) findViewById(R.id.set_pay_delete_bt);
        // Pre-fills the phone field with the same stored number that getCode sends.
        set_pay_phone_number.setText(SpUtils.getInstance().getString("phone_number", ""));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the screen is gone.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
    }

}
