/*
 * Search screen that inflates its layout, then makes the status bar translucent with dark icons
 * and hides the support action bar.
 */
package com.brimetra.activity.mainfragmentactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brimetra.R;
import com.brimetra.common.StatusBarUtil;

public class SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setToolBarColor();
    }
    private void setToolBarColor(){
        StatusBarUtil.setTranslucentStatus(this);
        // Assumes the activity's theme supplies a support action bar to hide.
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }
}
