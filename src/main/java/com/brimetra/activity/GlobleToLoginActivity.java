/*
 * Shows a modal alert telling the user that the account has been signed in on another device. The
 * dialog is built and shown in onCreate, and the back key and taps outside it do nothing, so the
 * user must pick one of its two buttons. Cancel just closes the activity. "Log in again" asks the
 * cloud push service to unbind the account and then asks a second time from inside the success
 * callback. The login screen opens only when both requests succeed, and if the second one fails
 * the activity simply closes.
 */
package com.brimetra.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.aries.ui.widget.alert.UIAlertDialog;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.common.StatusBarUtil;

public class GlobleToLoginActivity extends Activity {
    /**
     * Assigned in onCreate before the dialog is shown, so it is set by the time the positive
     * button can use it.
     */
    private CloudPushService mPushService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_globle_to_login);
        StatusBarUtil.setTranslucentStatus(this);
        mPushService = PushServiceFactory.getCloudPushService();
        new UIAlertDialog.DividerIOSBuilder(this)
                .setTitle("提示")
                .setTitleTextColor(Color.parseColor("#333333"))
                .setTitleTextSize(16)
                .setTitleTextGravity(Gravity.CENTER)
                .setTitleTextFakeBoldEnable(true)
                .setMessage("账户在其他设备上登录")
                .setMessageTextColorResource(R.color.colorAlertMessage)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//解绑账号
                        // The unbind request is asynchronous, so the dialog's click handler
                        // returns before either callback runs.
                        mPushService.unbindAccount(new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                // This second unbind uses a service instance fetched again from
                                // the factory instead of the mPushService field.
                                PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // Calling finish first keeps this activity off the back
                                        // stack, and the login screen still launches.
                                        finish();
                                        startActivity(new Intent(GlobleToLoginActivity.this, Login_Activity.class));
                                    }

                                    @Override
                                    public void onFailed(String errorCode, String errorMessage) {
                                        // On failure the activity closes without opening the login
                                        // screen.
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onFailed(String s, String s1) {

                            }
                        });

                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(false) // 返回键无响应
                .setCanceledOnTouchOutside(false) // 点击空白处无响应
                .create()
                .setDimAmount(.6f)
                .show();

    }
}
