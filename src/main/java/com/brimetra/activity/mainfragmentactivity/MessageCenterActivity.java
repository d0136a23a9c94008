/*
 * Screen that hides the action bar, makes the status bar translucent with dark icons, and shows
 * its layout; this styling runs before setContentView.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.brimetra.R;
import com.brimetra.common.StatusBarUtil;

public class MessageCenterActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_message_center);
    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        //黑色字体
        StatusBarUtil.setStatusBarDarkTheme(this, true);

    }
}
