/*
 * Runs the first step of registering by phone number. The next button checks the agreement box and
 * the number, then posts the number to a phone-check service. If that reply has code "0", a second
 * post asks for an SMS code. Both network callbacks pass the raw response text to the one handler,
 * with what set to 1 or 2, so the JSON is parsed and the screen updated on the handler's thread.
 * If the SMS reply has code "0", SmsCodeActivity opens with the number and the returned code, and
 * this screen closes.
 */
package com.brimetra.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.WebActivity;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.LoginActivityBean;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity {
    @BindView(R.id.cb_wx_select)
    CheckBox cb_wx_select;

    @BindView(R.id.new_number_title_tv)
    TextView new_number_title_tv;
    @BindView(R.id.new_register_number_et)
    EditText new_register_number_et;
    @BindView(R.id.new_number_icon_delect_iv)
    ImageView new_number_icon_delect_iv;
    @BindView(R.id.new_register_next_rb)
    CheckBox new_register_next_rb;
    @BindView(R.id.return_iv)
    LinearLayout return_iv;
    @BindView(R.id.tv_privateRule)
    TextView tv_privateRule;


    /**
     * Holds the code field of whichever server reply was parsed last; both handler branches
     * overwrite it before comparing it with "0".
     */
    private String code;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs before the switch so every message, including the what 0 sent on network
            // failure, closes the loading indicator opened by showLoading.
            dismissLoading();
            Object ob = msg.obj;
            switch (msg.what) {
                case 1:
                    try {
                        // A body that is not JSON, or that lacks a code key, throws here and is
                        // swallowed by the catch below, so nothing more happens once the loading
                        // indicator has closed.
                        JSONObject o = new JSONObject(ob.toString());
                         code = o.getString("code");
                         // Code "0" means the number is free, so the SMS request is sent next,
                         // which shows loading again. Any other code opens a dialog saying the
                         // number is already registered and asking whether to log in; confirm
                         // finishes this screen and cancel only closes the dialog.
                         if(code.equals("0")){
                             setPost();
                         }else {
                             CustomDialog customDialog = new CustomDialog(RegistActivity.this,R.style.CustomDialog);
                             customDialog.setState("0");
                             customDialog.setMsg("手机号已被注册，是否直接登录？");
                             customDialog.setNegate("取消");
                             customDialog.setPositive("确定");
                             customDialog.setOnNegateListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View view) {
                                     customDialog.dismiss();
                                 }
                             });
                             customDialog.setOnPositiveListener(new View.OnClickListener() {
                                 @Override
                                 public void onClick(View view) {
                                     finish();
                                 }
                             });
                             // Touching outside cannot close the dialog, so it closes only through
                             // its two buttons.
                             customDialog.setCanceledOnTouchOutside(false);
                             customDialog.show();
                         }
                    }catch (Exception e){}
                    break;
                case 2:
                    try {
                        JSONObject j=new JSONObject(ob.toString());
                        code=j.getString("code");
                        // The number is read from the field when the reply arrives, not taken from
                        // the request, and is passed on as login_phone_number.
                        String numberContent=new_register_number_et.getText().toString();
                        if(code.equals("0")){
                            Gson gson = new Gson();
                            // The same body is parsed again into LoginActivityBean to reach
                            // data.smsCode, which is forwarded under the extra key code.
                            LoginActivityBean bean = gson.fromJson(ob.toString(), LoginActivityBean.class);
                            String smsCode = bean.getData().getSmsCode();
                            Intent intentSmsCode=new Intent(RegistActivity.this,SmsCodeActivity.class);
                            intentSmsCode.putExtra("login_phone_number",numberContent);
                            intentSmsCode.putExtra("code",smsCode);
                            startActivity(intentSmsCode);
                            finish();
                        }else {
                            // A non-zero code shows the server's msg text, and the user stays on
                            // this screen.
                            ToastUtils.showShort( j.getString("msg"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void init() {
        setToolBarColor();
        new_register_number_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Selected only changes how the button looks; the click listener still calls
                // getCode when the field is empty, and getCode catches the empty case.
                if (editable.length() > 0) {
                    new_register_next_rb.setSelected(true);

                } else {
                    new_register_next_rb.setSelected(false);

                }
            }
        });
        return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        new_register_next_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
        new_number_icon_delect_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new_register_number_et.setText("");
            }
        });
    }

    private void getCode() {
        // Checks run in order: agreement box, then empty number, then phone format, and
        // judgePhoneNumber is called only when all three pass. For example, an empty number with
        // the box unchecked shows only the agreement toast.
        if(!cb_wx_select.isChecked()){
            ToastUtils.showShort("请查看并勾选用户协议!");
            return;
        }
        String registrPhone=new_register_number_et.getText().toString();
        if (!TextUtils.isEmpty(registrPhone)) {
            if (!DoubleUtils.isPhoneNumber(registrPhone)) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }else {
                judgePhoneNumber();
            }
        } else {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void judgePhoneNumber() {
        // The loading shown here is dismissed by the handler when message 1 or 0 arrives.
        showLoading();
        String phone=new_register_number_et.getText().toString();
        NetUtils mNetUtils=NetUtils.getInstance();
        mNetUtils.postStringDataAsynToNet("https://api.clinic-app.example/api/user/checkPhone",
                "phone",phone, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        // A response with an unsuccessful HTTP status sends no message to the
                        // handler.
                        if (response.isSuccessful()) {
                            Message msg = handler.obtainMessage();
                            // string() reads the whole body on the callback thread; only the text,
                            // not the Response, is handed to the handler.
                            msg.obj = response.body().string();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        // Message 0 has no case in the handler and only triggers the loading
                        // dismissal.
                        handler.sendEmptyMessage(0);
                        ToastUtils.showShort("网络错误,请稍后重试!");
                    }
                });
    }

    @OnClick({R.id.return_iv, R.id.new_number_icon_delect_iv, 2131231481})
    public void onViewClicked(View view) {
        // Only the return view has an action here; the delete case does nothing in this method,
        // and clearing the field is done by the listener set in init.
        switch (view.getId()) {
            case R.id.return_iv:
                finish();
                break;
            case R.id.new_number_icon_delect_iv:
                break;
        }
    }
    /**
     * Reached only from handler case 1 when the phone check returns code "0"; its reply arrives as
     * message what 2.
     */
    private void setPost() {
        showLoading();
        String phoneNumber=new_register_number_et.getText().toString();
        NetUtils mNetUtils = NetUtils.getInstance();
        mNetUtils.postStringDataAsynToNet("https://api.clinic-app.example/api/common/sendSmsCode",
                "phone", phoneNumber, new NetUtils.MyNetCall() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            Message msg = handler.obtainMessage();
                            msg.obj = response.body().string();
                            msg.what = 2;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        handler.sendEmptyMessage(0);
                        ToastUtils.showShort("网络错误,请稍后重试!");
                    }
                });
    }
  @OnClick(R.id.tv_privateRule)
   public void onViewClicked() {
      // Opens WebActivity and tells it which page to show through the TAG extra, set to
      // WebCofig.MINE_XY.
      Intent intent = new Intent(this, WebActivity.class);
      intent.putExtra("TAG", WebCofig.MINE_XY);
      startActivity(intent);
   }

    @Override
    public int getContentViewId() {
        // The layout supplies every view bound by the @BindView fields above.
        return R.layout.activity_regist;
    }
}
