/*
 * Shows the phone number and checks the six-digit code the user types against the code received
 * from the previous screen. On a match it opens SetPasswordActivity with the phone and code. A
 * resend control requests a new SMS, and the main-thread Handler replaces the expected code with
 * the one in the reply.
 */
package com.brimetra.activity.myfragmentactivity.login_register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brimetra.R;
import com.brimetra.bean.LoginActivityBean;
import com.brimetra.common.CustomerCodeView;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VerificationCodeActivity extends AppCompatActivity implements CustomerCodeView.InputCompleteListener {
    private LinearLayout return_iv;
    private TextView phone_number_tv;
    private String login_phone_number;
    private CustomerCodeView number_number_et;
    /**
     * Expected SMS code. It starts from the "code" intent extra and is replaced after each
     * successful resend.
     */
    private String Smscode;
    private LinearLayout verification_again_ll;
    private String s;
    private String code;
    private TextView verification_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_verification_code);
        // initView must come first, because getIntentData writes the phone into phone_number_tv
        // and the listeners attach to the views found there.
        initView();
        getIntentData();
        setVerificationCodeResult();


    }

    @SuppressLint("SetTextI18n")
    private void getIntentData() {
        Intent intent = getIntent();
        login_phone_number = intent.getStringExtra("login_phone_number");
        Smscode = intent.getStringExtra("code");
        phone_number_tv.setText(login_phone_number);
    }

    private void setVerificationCodeResult() {
        verification_again_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends one request for a new code to the stored phone number.
                setPost();
            }
        });
        return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VerificationCodeActivity.this.finish();
            }
        });

        // Set after initView registered the activity itself as listener. The activity's own
        // callbacks are empty; this anonymous listener does the checking.
        number_number_et.setInputCompleteListener(new CustomerCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String editContent = number_number_et.getEditContent();
                // Nothing happens unless exactly six characters are present.
                if (editContent.length() == 6) {
                    if (Smscode.equals(editContent)) {
                        Intent intent = new Intent(VerificationCodeActivity.this, SetPasswordActivity.class);
                        intent.putExtra("login_phone_number", login_phone_number);
                        // The typed code goes on as "number_number_et". SetPasswordActivity saves
                        // it as "code" and sends it as smsCode.
                        intent.putExtra("number_number_et",editContent);
                        startActivity(intent);
                        VerificationCodeActivity.this.finish();

                    }else {
                        // On a mismatch only a toast is shown; the entered digits are left as they
                        // are.
                        Toast.makeText(VerificationCodeActivity.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });


    }

    private void setPost() {
        // The message's what is left at its default because this handler handles every message the
        // same way.
        NetUtils.getInstance().postStringDataAsynToNet("https://api.clinic-app.example/api/common/sendSmsCode", "phone", login_phone_number, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    handler.sendMessage(message);
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void failed(Call call, IOException e) {

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Object result = msg.obj;
            s = result.toString();
            JSONObject object = null;
            try {
                object = new JSONObject(s);
                // If the body is not JSON or has no "code", the previous field value stays and
                // drives the branch below.
                code = object.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("code", String.valueOf(code));
            if ("0".equals(code)) {
                //重发后只认新的验证码
                Smscode = new Gson().fromJson(s, LoginActivityBean.class).getData().getSmsCode();
                Toast.makeText(VerificationCodeActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
            } else {
                // Any non-"0" reply keeps the current expected code and shows the "sending too
                // often" toast.
                Toast.makeText(VerificationCodeActivity.this, "验证码发送过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    @Override
    public void deleteContent(boolean isDelete) {

    }

    @Override
    public void inputComplete() {

    }


    private void initView() {
        return_iv = findViewById(R.id.return_iv);
        phone_number_tv = findViewById(R.id.phone_number_tv);
        number_number_et = findViewById(R.id.number_number_et);
        // This registration is overridden when setVerificationCodeResult registers its own
        // listener later in onCreate.
        number_number_et.setInputCompleteListener(this);
        verification_again_ll = findViewById(R.id.verification_again_ll);
        verification_tv = findViewById(R.id.verification_tv);
    }
}
