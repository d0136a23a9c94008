/*
 * Final step after the SMS code has been verified. The user enters a six-or-more-digit password
 * twice, and the result is sent either to the registration endpoint (stored "type" is "0") or to
 * the forgotten-password endpoint. The phone and verified code come in as intent extras. On click
 * they are written to SpUtils, and the request methods read them back from there. Both request
 * callbacks pass their bodies to one main-thread Handler, which uses message.what 0 for a
 * registration reply and 1 for a reset reply.
 */
package com.brimetra.activity.myfragmentactivity.login_register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brimetra.MainActivity;
import com.brimetra.R;
import com.brimetra.bean.PhoneNumberBean;
import com.brimetra.common.NetUtils;
import com.brimetra.common.SpUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordActivity extends AppCompatActivity {
    private EditText set_password_et;
    private EditText set_password_next_et;
    private Button set_password_login_bt;
    private Context context;
    private ImageView set_password_delete;
    private ImageView set_password_next_delete;
    private LinearLayout set_password_return_iv;
    /**
     * The verified SMS code from VerificationCodeActivity, carried under the "number_number_et"
     * extra and saved as the "code" preference.
     */
    private String number_number_et;
    /**
     * The phone number entered two screens earlier, saved as the "phone_number" preference.
     */
    private String login_phone_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_set_password);
        context = this;
        // The extras are read before any listener can fire, so the click handler always sees the
        // incoming phone and code.
        getIntentData();
        initView();
        setPasswordActivityOnClickListener();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        number_number_et = intent.getStringExtra("number_number_et");
        login_phone_number = intent.getStringExtra("login_phone_number");


    }

    private void setPasswordActivityOnClickListener() {
        // Only the confirmation field is watched here; the first field's length is enforced in the
        // click handler.
        set_password_next_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Editable is the confirmation field's own text, so both checks test the same
                // field. Reaching six characters marks the button selected, and this watcher never
                // clears that state.
                if (editable.length() >= 6) {
                    if (set_password_next_et.length() >= 6) {
                        set_password_login_bt.setSelected(true);
                    }
                }

            }
        });
        set_password_login_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries need at least six characters; the text must then match exactly
                // before any request is sent.
                if (set_password_et.length() >= 6 && set_password_next_et.length() >= 6) {
                    if (set_password_et.getText().toString().equals(set_password_next_et.getText().toString())) {
                        // Phone and code are stored before the request because getTokenData and
                        // findPassword read them from SpUtils, not from these fields.
                        SpUtils.getInstance().save("code", number_number_et);
                        SpUtils.getInstance().save("phone_number", login_phone_number);
                        // "0" sends a registration request; any other type resets the password for
                        // the number.
                        if (SpUtils.getInstance().getString("type", "0").equals("0")) {
                            getTokenData();
                        } else {
                            findPassword();
                        }
                        // The request is asynchronous, so this logs the code field from the
                        // previously handled reply (null before the first one).
                        Log.e("code", code + "");
                    } else {
                        Toast.makeText(SetPasswordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SetPasswordActivity.this, "密码输入少于6位", Toast.LENGTH_SHORT).show();
                }

            }
        });
        set_password_next_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                set_password_next_et.setText("");
            }
        });
        set_password_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                set_password_et.setText("");
            }
        });
        set_password_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetPasswordActivity.this.finish();
            }
        });
    }

    /**
     * "code" value of the last reply the handler parsed.
     */
    private String code;

    /**
     * Receives reply bodies on the main thread. what 0 is a registration reply and what 1 is a
     * password-reset reply; other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String toString = msg.obj.toString();
                JSONObject object = null;
                try {
                    object = new JSONObject(toString);
                    code = object.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // "0" means registration succeeded. Any other value is shown as "this phone is
                // already registered".
                if ("0".equals(code)) {
                    Gson gson = new Gson();
                    PhoneNumberBean phoneNumberBean = gson.fromJson(toString, PhoneNumberBean.class);
                    String token = phoneNumberBean.getData().getToken();
                    Intent intent = new Intent(SetPasswordActivity.this, MainActivity.class);
                    intent.putExtra("login_id", 4);
                    String password = set_password_et.getText().toString();
                    // Password, the login flag and the token are stored only after a "0" reply, so
                    // a failed registration leaves the saved login state as it was.
                    SpUtils.getInstance().save("password", password);
                    SpUtils.getInstance().save("isLogin", true);
                    SpUtils.getInstance().save("token", token);
                    // This activity is not finished after starting MainActivity.
                    startActivity(intent);

                } else {

                    Toast.makeText(SetPasswordActivity.this, "您的手机号已经被注册", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 1) {
                final String toString = msg.obj.toString();
                JSONObject object = null;
                try {
                    object = new JSONObject(toString);
                    code = object.getString("code");
                    // "0" means the reset succeeded, so a toast is shown and the screen closes.
                    // Otherwise the server's "msg" text is shown, and if that key is missing the
                    // JSONException is caught and nothing is shown.
                    if (code.equals("0")) {
                        Toast.makeText(SetPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                        SetPasswordActivity.this.finish();

                    } else {
                        Toast.makeText(SetPasswordActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }
    };

    private void getTokenData() {
        // A ConcurrentSkipListMap keeps keys sorted, so the form fields go in key order: password,
        // phone, smsCode.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // The empty-string defaults apply only if the click handler has not saved these values.
        String phone_number = SpUtils.getInstance().getString("phone_number", "");
        String code = SpUtils.getInstance().getString("code", "");
        map.put("password", set_password_et.getText().toString());
        map.put("phone", phone_number);
        map.put("smsCode", code);
        // Only a successful HTTP response reaches the handler, as what = 0; the body is read to a
        // String on the callback thread.
        NetUtils.getInstance().postDataAsynToNet("https://api.clinic-app.example/api/user/register", map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    private void findPassword() {
        // Same three form fields as getTokenData; only the endpoint and the reply's what = 1
        // differ.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String phone_number = SpUtils.getInstance().getString("phone_number", "");
        String code = SpUtils.getInstance().getString("code", "");
        map.put("password", set_password_et.getText().toString());
        map.put("phone", phone_number);
        map.put("smsCode", code);
        NetUtils.getInstance().postDataAsynToNet("https://api.clinic-app.example/api/user/forgetPassword", map, new NetUtils.MyNetCall() {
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

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the button label on each start: "log in" for type "0", otherwise "confirm".
        if (SpUtils.getInstance().getString("type", "0").equals("0")) {
            set_password_login_bt.setText("登   录");
        } else {
            set_password_login_bt.setText("确   定");
        }
    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        set_password_return_iv = findViewById(R.id.set_password_return_iv);
        set_password_et = findViewById(R.id.set_password_et);
        set_password_next_et = findViewById(R.id.set_password_next_et);
        set_password_login_bt = findViewById(R.id.set_password_login_bt);
        set_password_delete = findViewById(R.id.set_password_delete);
        set_password_next_delete = findViewById(R.id.set_password_next_delete);
        // Both password fields use a numeric keyboard, so passwords typed here are digits only.
        set_password_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        set_password_next_et.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
