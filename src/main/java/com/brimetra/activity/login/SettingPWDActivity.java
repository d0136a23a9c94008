/*
 * Screen where the user chooses and confirms a password to finish registration. init reads the
 * phone number and code from the launching Intent and wires the clear buttons and the confirm
 * button. When both fields hold at least six characters and match, the phone and code are written
 * to SpUtils. getTokenData then posts password, phone and smsCode to the register endpoint. The
 * network callback passes the response body to handler as a what=0 message, and handleMessage
 * parses it, shows a toast and finishes the activity.
 */
package com.brimetra.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.common.NetUtils;
import com.brimetra.common.SpUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码
 */
@SuppressLint("HandlerLeak")
public class SettingPWDActivity extends BaseActivity {

    /**
     * These views are filled in by SettingPWDActivity_ViewBinding and are null before binding and
     * after unbind.
     */
    @BindView(R.id.set_password_return_iv)
    LinearLayout set_password_return_iv;
    @BindView(R.id.set_password_et)
    EditText set_password_et;
    @BindView(R.id.set_password_delete)
    ImageView set_password_delete;
    @BindView(R.id.set_password_next_et)
    EditText set_password_next_et;
    @BindView(R.id.set_password_next_delete)
    ImageView set_password_next_delete;
    @BindView(R.id.set_password_login_bt)
    Button set_password_login_bt;
    /**
     * Value of the "login_phone_number" Intent extra; it is saved under "phone_number" when the
     * user confirms.
     */
    private String login_phone_number;
    /**
     * Value of the "number_number_et" Intent extra; it is saved under "code" when the user
     * confirms.
     */
    private String number_number_et;
    @Override
    public int getContentViewId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    public void init() {
        setToolBarColor();
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and that null is passed on to SpUtils
        // unchanged.
        number_number_et = intent.getStringExtra("number_number_et");
        login_phone_number = intent.getStringExtra("login_phone_number");

        //密码满6位时选中按钮
        set_password_next_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the confirmation field is watched, so its text alone decides when the
                // button turns selected. The selected state is purely visual, because the click
                // handler below repeats its own checks.
                if (editable.length() >= 6 && set_password_next_et.length() >= 6) {
                    set_password_login_bt.setSelected(true);
                }
            }
        });
        //登录按钮
        set_password_login_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked before equality. For example, "12345" with "123456" shows the
                // fewer-than-six toast, and nothing is compared or sent.
                if (set_password_et.length() < 6 || set_password_next_et.length() < 6) {
                    Toast.makeText(SettingPWDActivity.this, "密码输入少于6位", Toast.LENGTH_SHORT).show();
                } else {
                    // The comparison is exact, including case and spaces, so "abc123" and "abc123
                    // " count as different.
                    if (set_password_et.getText().toString().equals(set_password_next_et.getText().toString())) {
                        // The values are stored before the request because getTokenData reads
                        // phone and code back from SpUtils, not from these fields.
                        SpUtils.getInstance().save("code",number_number_et);//保存验证码
                        SpUtils.getInstance().save("phone_number",login_phone_number);//保存手机号
                        getTokenData();
                    } else {
                        Toast.makeText(SettingPWDActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //删除确定密码一栏
        set_password_next_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing a field does not reset the login button's selected state.
                set_password_next_et.setText("");
            }
        });
        //删除密码一栏
        set_password_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                set_password_et.setText("");
            }
        });


    }

    /**
     * 处理注册请求结果
     */
    private Handler handler = new Handler() {
        // Runs on the thread that created the handler, the main thread here, so toasts and
        // finish() are allowed.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only what 0 is handled, and getTokenData sends no other value.
            switch (msg.what) {
                case 0:
                     String  res = msg.obj.toString();

                    Log.e("toString",res);

                    JSONObject register_json = null;
                    try {
                        // The body must be a JSON object with a "code" key. Bad JSON or a missing
                        // key throws JSONException, which is only printed, and the screen stays
                        // open.
                        register_json = new JSONObject(res);
                        String code = register_json.getString("code");
                        // "0" means success; any other code shows the server's "msg" text. Both
                        // branches close the screen.
                        if (code.equals("0")){
                            ToastUtils.showShort("注册成功");
                            finish();
                        }else {
                            ToastUtils.showShort(register_json.getString("msg"));
                            finish();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * 注册网络请求
     */
    private void getTokenData() {
        //请求的数据
        Map<String, String> userOnLogin = new ConcurrentSkipListMap<>();

        String phone_number = SpUtils.getInstance().getString("phone_number", "");
        String code = SpUtils.getInstance().getString("code", "");
        String img_URI = "https://api.pharmacy.example/api/user/register";
        userOnLogin.put("password", set_password_et.getText().toString());
        userOnLogin.put("phone", phone_number);
        userOnLogin.put("smsCode", code);



        NetUtils.getInstance().postDataAsynToNet(img_URI, userOnLogin, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Only a successful HTTP status produces a message; other statuses and the failed
                // callback leave the screen unchanged.
                if (response.isSuccessful()){//回调的方法执行在子线程。
                    Message message = handler.obtainMessage();
                    // string() reads the whole body on the callback thread, and only the resulting
                    // text is handed to the main-thread handler.
                    message.obj = response.body().string();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }


    /**
     * Bound through the view-binding class; leaves the screen without saving anything.
     */
    @OnClick(R.id.set_password_return_iv)
    public void onViewClicked() {
        finish();
    }
}
