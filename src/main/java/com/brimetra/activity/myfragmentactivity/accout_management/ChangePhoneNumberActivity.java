/*
 * Handles the first step of changing the phone number: the user types a new number and taps next.
 * The number must be non-empty, pass isPhoneNumber and differ from the logged-in user's phone
 * before it is posted to the check endpoint. The Handler chains the two requests. A check reply
 * with code "0" (message 1) sends an SMS code to that number. A send reply with code "0" (message
 * 2) opens ChangeNumberCodeActivity with the number and the returned code, then closes this
 * screen. Non-zero replies only show a toast.
 */
package com.brimetra.activity.myfragmentactivity.accout_management;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.bean.LoginActivityBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneNumberActivity extends AppCompatActivity {
    private String code;
    private LinearLayout change_return_iv;
    private EditText change_number_et;
    private ImageView change_icon_delete_iv;
    private CheckBox change_next_rb;
    /**
     * Filled from the send-code reply and passed on as the code extra.
     */
    private String Smscode="";
    /**
     * Holds the text of the latest reply handled by the Handler.
     */
    private String s;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_change_phone_number);
        initView();
        setOnClickListener();

    }

    private void setOnClickListener() {
        change_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        change_icon_delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change_number_et.setText("");
            }
        });

        change_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The next box's selected state only tracks whether any text is present; real
                // validation happens on tap in isLogin.
                if (s.length() > 0) {
                    change_next_rb.setSelected(true);
                } else {
                    change_next_rb.setSelected(false);
                }
            }
        });
        change_next_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogin();
            }
        });
    }

    private void isLogin() {
        String phoneNumber = change_number_et.getText().toString();
        // The logged-in user's phone, compared below with the typed number.
        String loginUserPhone = MyAppliction.getInstance().GetUserInfo().getPhone();

        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // An invalid number shows a toast and falls out of the method; only the last branch sends
        // a request.
        if (!isPhoneNumber(phoneNumber)) {
            Toast.makeText(ChangePhoneNumberActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(phoneNumber, loginUserPhone)) {
               ToastUtils.showShort("更换手机号跟登录账号相同");
            return;
        } else {
            checkPhone();
        }
    }

    private void checkPhone() {

        String phoneNumber = change_number_et.getText().toString();
        // Sends the number as a single phone field; the reply returns as message 1.
        NetUtils.getInstance().postStringDataAsynToNet("https://api.medicine-shop.example/api/user/checkPhone", "phone", phoneNumber, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {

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

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object o1 = msg.obj;
            // Each reply is kept as text in s before the switch on what.
            s = o1.toString();
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        code = jsonObject.getString("code");
                        // Only code "0" from the check goes on to send the SMS; otherwise the
                        // server's msg is shown.
                        if (code.equals("0")) {
                            setPost();
                        }else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:

                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // A parse failure leaves code at its earlier value, and the check below
                        // then tests that value.
                        code = jsonObject.getString("code");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The field is read again when the reply arrives, so the extra carries
                    // whatever the field holds at that moment.
                    String number = change_number_et.getText().toString();
                    Log.e("code", String.valueOf(code));
                    if ("0".equals(code)) {
                        Gson gson = new Gson();

                        LoginActivityBean loginActivityBean = gson.fromJson(s, LoginActivityBean.class);
                        // A "0" reply must include data, since its smsCode is read without a null
                        // check.
                        Smscode = loginActivityBean.getData().getSmsCode();
                        Intent intent = new Intent(ChangePhoneNumberActivity.this, ChangeNumberCodeActivity.class);
                        intent.putExtra("login_phone_number", number);
                        intent.putExtra("code", Smscode);
                        startActivity(intent);
                        // Finishing here takes this step off the back stack once the code screen
                        // opens.
                        finish();
                    } else {
                        Toast.makeText(ChangePhoneNumberActivity.this, "验证码发送过于频繁，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                    break;


            }
        }
    };


    private void setPost() {
        String number = change_number_et.getText().toString();
        // Sends the SMS to the typed number; the reply returns as message 2.
        NetUtils.getInstance().postStringDataAsynToNet("https://api.medicine-shop.example/api/common/sendSmsCode", "phone", number, new NetUtils.MyNetCall() {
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

    /**
     * 判断是否是手机号
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        } else if (phoneNumber.length() == 11) {
            for (int i = 0; i < 11; i++) {
                // Rejects any character that is not an ASCII digit before the regex runs.
                if (!PhoneNumberUtils.isISODigit(phoneNumber.charAt(i))) {
                    return false;
                }
            }
            // With exactly 11 digits, the optional prefix would leave too few digits, so a match
            // needs a 1, then a digit from 3 to 9, then nine more digits; for example, 13812345678
            // passes and 12812345678 fails on its second digit.
            String str = "^(0|86|17951)?(13[0-9]|15[0-9]|16[0-9]|17[0-9]|18[0-9]|19[0-9]|14[0-9])[0-9]{8}$";
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(phoneNumber);
            return m.matches();
        }
        return false;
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
        change_return_iv = (LinearLayout) findViewById(R.id.change_return_iv);
        change_number_et = (EditText) findViewById(R.id.change_number_et);
        change_icon_delete_iv = (ImageView) findViewById(R.id.change_icon_delete_iv);
        change_next_rb = (CheckBox) findViewById(R.id.change_next_rb);
    }
}
