/*
 * Home screen's find-a-doctor page. It applies the translucent, dark status bar and hides the
 * action bar, then sets its layout.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brimetra.R;
import com.brimetra.common.StatusBarUtil;

//首页，找医生
public class LookingForDoctorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here the status bar settings are applied before setContentView, unlike in
        // CitySwitchActivity.
        setToolBarColor();
        setContentView(R.layout.activity_looking_for_doctor);

    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }
}
