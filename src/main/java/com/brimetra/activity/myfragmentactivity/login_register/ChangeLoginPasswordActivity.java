/*
 * Displays the change-login-password screen by inflating its layout; no listeners or other
 * behaviour are attached here.
 */
package com.brimetra.activity.myfragmentactivity.login_register;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brimetra.R;

/**
 * 修改登录密码
 */

public class ChangeLoginPasswordActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_login_password);


    }
}
