/*
 * Lets the user set a new login password after entering a verification code sent for the phone
 * number saved in SpUtils under phone_number. Two network calls go through NetUtils and hand their
 * raw reply text to one Handler, tagged what 1 for the code request and what 2 for the password
 * submit. The handler parses the JSON code field into the shared field code and updates the
 * screen. A code of "0" on the first reply starts the resend countdown, and on the second it
 * closes the screen. Text watchers on both password fields only toggle indicator buttons; the real
 * checks run at submit.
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

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 设置登录密码页面
*
*
*/
public class SetLoginPasswordActivity extends AppCompatActivity {

    private LinearLayout set_login_return_iv;
    private TextView set_login_phone_number;
    private TextView set_login_get_number_code;
    private EditText set_login_into_phone_code;
    private EditText set_login_password_et;//密码框
    private Button set_login_duihao_one;
    private EditText set_login_next_password_et;//再次确认密码输入框
    private Button set_login_delete_bt;
    private TextView set_login_submit;
    /**
     * Created in initView, started only after a successful code request, and cancelled in
     * onDestroy.
     */
    private CodeCountDownTimer codeCountDownTimer;
    /**
     * Holds the last JSON code field read by the handler and is shared by both reply types. The
     * local variable in setPasswordSubmit has the same name and does not touch it.
     */
    private String code;
    /**
     * Built during construction, so its no-argument constructor binds it to the creating thread's
     * looper, which is the main thread for an activity. The network callbacks post here so that
     * toasts, the timer and finish run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //获取短信验证码回调
            if (msg.what == 1) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A reply that does not parse is ignored.
                    code = jsonObject.getString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Leaving before the comparison keeps the check below from running on a field
                    // that still holds an earlier reply's code, or null if none was read yet.
                    return;
                }

                Gson gson = new Gson();
                // Only "0" counts as success. Any other code, whatever its cause, shows the same
                // too-frequent toast.
                if (code.equals("0")) {
                    LoginActivityBean loginActivityBean = gson.fromJson(json, LoginActivityBean.class);
                    codeCountDownTimer.start();
                    SpUtils.getInstance().save("smsCode", mSmscode);

                } else {
                    Toast.makeText(SetLoginPasswordActivity.this, "验证码发送过于频繁", Toast.LENGTH_SHORT).show();
                }
            }
            //设置密码回调
            else if (msg.what == 2) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    code = jsonObject.getString("code");
                    // On "0" the screen closes after the toast. Otherwise the server's msg is
                    // shown; if msg is absent, getString throws, the catch below prints the trace
                    // and no toast appears.
                    if (code.equals("0")) {
                        Toast.makeText(SetLoginPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        Toast.makeText(SetLoginPasswordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private String mSmscode = "";

    /**
     * initView has to precede setOnClickListener, since the listeners are attached to the fields
     * it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_set_login_password);
        initView();
        setOnClickListener();
    }

    //点击事件
    private void setOnClickListener() {

        //返回
        set_login_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //获取验证码
        set_login_get_number_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

        //验证码输入监听
        set_login_into_phone_code.addTextChangedListener(new TextWatcher() {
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

        //二次密码输入监听
        set_login_next_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Indicator rule for the confirm field: empty hides it, 6 to 16 characters shows it
            // selected, and any other length shows it unselected. For example, 4 characters gives
            // visible and unselected, 8 gives visible and selected, and 17 gives visible and
            // unselected again. The last else-if is always true when reached, because the empty
            // case was handled first.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    set_login_delete_bt.setVisibility(View.INVISIBLE);
                } else if (s.length() >= 6 && s.length() <= 16) {
                    set_login_delete_bt.setVisibility(View.VISIBLE);
                    set_login_delete_bt.setSelected(true);
                } else if (s.length() < 6 || s.length() > 16) {
                    set_login_delete_bt.setSelected(false);
                    set_login_delete_bt.setVisibility(View.VISIBLE);
                }
            }
        });

        //密码输入监听
        set_login_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Applies the same three-way rule to set_login_duihao_one, so each field's length is
            // shown on its own, whether or not the two passwords match.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    set_login_duihao_one.setVisibility(View.INVISIBLE);
                } else if (s.length() >= 6 && s.length() <= 16) {
                    set_login_duihao_one.setVisibility(View.VISIBLE);
                    set_login_duihao_one.setSelected(true);
                } else if (s.length() < 6 || s.length() > 16) {
                    set_login_duihao_one.setSelected(false);
                    set_login_duihao_one.setVisibility(View.VISIBLE);
                }
            }
        });

        //提交
        set_login_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPasswordSubmit();
            }
        });

    }


    /*
   * 获取验证码
   *
   * */
    private void getCode() {
        // Reads the phone number stored under phone_number, defaulting to an empty string, and
        // posts it. The reply body goes to the handler as what 1.
        String phone = SpUtils.getInstance().getString("phone_number", "");

        // ConcurrentSkipListMap keeps its keys sorted and rejects null keys and values, so every
        // value put into it must be non-null.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("phone", phone);
        NetUtils.getInstance().postDataAsynToNet("https://api.medshop.example/api/common/sendSmsCode", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // A non-successful HTTP status or a failed call posts nothing. The handler is then
                // never reached and the countdown does not start.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // string() reads the whole body here in the callback, before the message is
                    // posted, so the handler only receives the text.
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

    /*
  * 提交
  *
  * */
    private void setPasswordSubmit() {
        // Checks run in a fixed order and stop at the first failure: empty code, both passwords
        // empty, passwords differ, either shorter than six. For example, "abc123" with
        // confirmation "abc124" passes the first two checks and stops at the mismatch toast. A
        // case where only one password is blank is caught by the equality check, since an empty
        // string never equals a non-empty one.
        String newPassword = set_login_password_et.getText().toString();
        String word = set_login_next_password_et.getText().toString();
        String code = set_login_into_phone_code.getText().toString();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // The token is read before validation. It must be non-null when it is put into the map
        // below, since ConcurrentSkipListMap refuses null values.
        String token = MyAppliction.getInstance().getToken();
        if (TextUtils.isEmpty(code)){
            Toast.makeText(this,"验证码不能为空",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(newPassword)&&TextUtils.isEmpty(word)) {
            Toast.makeText(this,"请输入密码",Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPassword.equals(word)) {
            Toast.makeText(this,"密码不相同",Toast.LENGTH_SHORT).show();
            return;
        }
        if (newPassword.length()<6||word.length()<6){
            Toast.makeText(this,"您输入的密码少于六位",Toast.LENGTH_SHORT).show();
           return;
        }
        map.put("token", token);
        map.put("password", newPassword);
        map.put("smsCode", code);
        map.put("type", "1");

        // Uses postDataHeader rather than postDataAsynToNet. The reply reaches the handler as what
        // 2, and non-successful responses or failures show nothing.
        NetUtils.getInstance().postDataHeader("https://api.medshop.example/api/user/setPassword", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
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

            }
        });
    }


    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    private void initView() {
        set_login_return_iv = (LinearLayout) findViewById(R.id.set_login_return_iv);
        set_login_phone_number = (TextView) findViewById(R.id.set_login_phone_number);
        set_login_get_number_code = (TextView) findViewById(R.id.set_login_get_number_code);
        set_login_into_phone_code = (EditText) findViewById(R.id.set_login_into_phone_code);
        set_login_password_et = (EditText) findViewById(R.id.set_login_password_et);
        set_login_duihao_one = (Button) findViewById(R.id.set_login_duihao_one);
        set_login_next_password_et = (EditText) findViewById(R.id.set_login_next_password_et);
        set_login_delete_bt = (Button) findViewById(R.id.set_login_delete_bt);
        set_login_submit = (TextView) findViewById(R.id.set_login_submit);
        // Shows the same stored phone_number value that getCode later sends.
        set_login_phone_number.setText(SpUtils.getInstance().getString("phone_number", ""));
        // Receives the get-code view, with 60000 ms and 1000 ms as its arguments. It is not
        // started here, only after the code request succeeds.
        codeCountDownTimer = new CodeCountDownTimer(this, set_login_get_number_code, 60000L, 1000L);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView assigned the timer.
        // Cancelling keeps the timer from running on after the activity is gone.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
    }
}
