/*
 * Drives the SMS-code step of the login flow: it shows the phone number passed in, checks the
 * six-digit code the user types, and can ask the server to send a new code. The two network calls
 * report back on worker threads, so each one passes its raw response body to a shared handler as a
 * message tagged with a number, and the handler acts on it on the main thread. A verified code
 * opens the password-setting screen and closes this one.
 */
package com.brimetra.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.bean.LoginActivityBean;
import com.brimetra.common.CustomerCodeView;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class SmsCodeActivity extends BaseActivity {

    @BindView(R.id.return_iv)
    LinearLayout return_iv;
    @BindView(R.id.number_number_et)
    CustomerCodeView number_number_et;
    @BindView(R.id.verification_again_ll)
    LinearLayout verification_again_ll;
    @BindView(R.id.phone_number_tv)
    TextView phone_number_tv;
    @BindView(R.id.verification_tv)
    TextView verification_tv;
    /**
     * Phone number taken from the launching intent; it is sent as the phone field in both requests
     * and passed on to the next screen.
     */
    private String login_phone_number;
    /**
     * Starts as the "code" extra and is replaced by the server's smsCode after a successful
     * resend.
     */
    private String smscode;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sms_code;
    }

    @Override
    public void init() {
        setToolBarColor();

        Intent intent1 = getIntent();
        login_phone_number = intent1.getStringExtra("login_phone_number");
        smscode = intent1.getStringExtra("code");
        phone_number_tv.setText(login_phone_number);
        // The listener fires as input completes; checkCode runs only when exactly six characters
        // are present, so a shorter entry sends nothing.
        number_number_et.setInputCompleteListener(new CustomerCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                String editContent = number_number_et.getEditContent();
                if (editContent.length() == 6) {
                    checkCode(editContent);//下一步
                }

            }

            @Override
            public void deleteContent(boolean isDelete) {

            }
        });
    }


    /**
     * Back finishes the screen at once; the resend row starts a new send request.
     */
    @OnClick({R.id.return_iv, R.id.verification_again_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.verification_again_ll://请求手机验证码
               setPost();
                break;
        }
    }

    /**
     * 处理网络请求结果
     */

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // The what value picks the branch: 0 is a failed request, 1 a resend reply, 2 a check
        // reply; obj holds the body string for 1 and 2.
        public void handleMessage(Message msg) {
            Object res = msg.obj;

            switch (msg.what) {
                case 0:
                    dismissLoading();
                    break;
                case 1:
                    dismissLoading();
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(res.toString());
                        String code = jsonObject.getString("code");
                        // Only a code of "0" counts as success; any other code shows the server's
                        // msg text.
                        if (code.equals("0")) {
                            LoginActivityBean gankShuJuBean = GsonUtils.fromJson(res.toString(),LoginActivityBean.class);
                            // The data field is read into the bean only on success, since other
                            // replies may carry no data.
                            smscode = gankShuJuBean.getData().getSmsCode();
                            ToastUtils.showShort("验证码已发送");
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:

                    dismissLoading();

                    JSONObject  json_res = null;
                    try {
                        json_res = new JSONObject(res.toString());
                        String code = json_res.getString("code");
                        if ( code.equals("0")){
                            Intent intent = new Intent(SmsCodeActivity.this,SettingPWDActivity.class);
//                        将手机号与验证码传给设置密码界面
                            intent.putExtra("login_phone_number",login_phone_number);
                            // The typed digits are passed under the key number_number_et, next to
                            // the phone number, for the password screen to use.
                            intent.putExtra("number_number_et",number_number_et.getEditContent());

                            startActivity(intent);
                            // Finishing here keeps this screen off the back stack once the code is
                            // accepted.
                            finish();
                        }else {
                            ToastUtils.showShort(json_res.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };
    /**
     * 校验验证码网路请求
     */
    private void checkCode(String code) {
        // Each handler branch calls dismissLoading, matching this showLoading.
        showLoading();
        //请求的数据
        Map<String, String> userOnLogin = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        String img_URI = "https://api.pharmacy.example/api/common/checkCode";

        userOnLogin.put("phone", login_phone_number);
        userOnLogin.put("smsCode", code);
        userOnLogin.put("token", token);

        NetUtils.getInstance().postDataHeader(img_URI, userOnLogin, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Responses that are not successful send no message; the body can be read only
                // once, so it is read here and handed over as a string.
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // An empty message with what 0 only dismisses the loading view before the error
                // toast.
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    /**
     * 重新发送验证码网络请求
     */
    private void setPost() {
        showLoading();
        // The resend request sends one form field, phone, and the reply is read as what 1.
        NetUtils.getInstance().postStringDataAsynToNet("https://api.pharmacy.example/api/common/sendSmsCode", "phone",login_phone_number, new NetUtils.MyNetCall() {

            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);

                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }

        });
    }

}
