/*
 * Lets the user finish a phone-number change by entering the SMS code sent to the new number. The
 * new number comes from the launching intent. When the code view reports completed input of six
 * characters, the token, that number and the typed code are posted, and the reply body is handed
 * to a Handler that parses it as JSON. A reply code of "0" shows a success toast and closes the
 * screen; any other code shows the server's msg text in a toast.
 */
package com.brimetra.activity.myfragmentactivity.accout_management;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brimetra.R;
import com.brimetra.common.CustomerCodeView;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.common.StatusBarUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNumberCodeActivity extends AppCompatActivity {
    private LinearLayout change_return_iv;
    private TextView change_phone_number_tv;
    private String login_phone_number;
    private String code;
    private String Smscode;
    private CustomerCodeView change_number_number_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs after this so findViewById can locate the views of this layout.
        setContentView(R.layout.activity_cheng_number_code);
        setToolBarColor();
        initView();
        getIntentData();
        setOnClickListener();
    }

    private void setOnClickListener() {
        change_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        change_number_number_et.setInputCompleteListener(new CustomerCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

                // Only a full six-character entry sends the request; a shorter completion does
                // nothing.
                if (change_number_number_et.getEditContent().length() == 6) {
                    postDataSetPassword();
                }
            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });
    }


    private void postDataSetPassword() {
        // A skip-list map keeps its entries ordered by key and does not accept null values, so the
        // token and login_phone_number must both be non-null when this runs.
        Map<String, String> map = new ConcurrentSkipListMap<String, String>();
        String token = MyAppliction.getInstance().getToken();
        map.put("token", token);
        map.put("phone", login_phone_number);
        map.put("smsCode", change_number_number_et.getEditContent().toString());

        // An empty token ends here with no request and no message to the user.
        if (TextUtils.isEmpty(token)) {

            return;
        }
        NetUtils.getInstance().postDataHeader("https://api.medicine-shop.example/api/user/updatePhone", map, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {

                Message message = handler.obtainMessage();
                // The body is read once here and passed on as a plain string, because a response
                // body cannot be read a second time.
                message.obj = response.body().string();
                // Sending through the Handler moves JSON parsing, the toasts and finish onto the
                // thread that created the Activity.
                handler.sendMessage(message);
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
            String result = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws if the reply has no code field; the catch below only logs it,
                // so no toast appears.
                code = jsonObject.getString("code");
                if (code.equals("0")) {
                    Toast.makeText(ChangeNumberCodeActivity.this, "手机号修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ChangeNumberCodeActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    };


    @SuppressLint("SetTextI18n")
    private void getIntentData() {
        Intent intent = getIntent();
        // The previous step puts the new number typed there under this key, and it is sent as
        // phone in postDataSetPassword.
        login_phone_number = intent.getStringExtra("login_phone_number");
        Smscode = intent.getStringExtra("code");
        Log.e("login_phone_number", login_phone_number + "123");


    }

    private void initView() {
        change_return_iv = (LinearLayout) findViewById(R.id.change_return_iv);
        change_phone_number_tv = (TextView) findViewById(R.id.change_phone_number_tv);
        change_number_number_et = (CustomerCodeView) findViewById(R.id.change_number_number_et);

    }


    /**
     * 设置状态栏的颜色
     */
    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }


}
