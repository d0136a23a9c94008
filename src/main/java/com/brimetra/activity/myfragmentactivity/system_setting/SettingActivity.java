/*
 * Shows the settings screen, whose only wired behaviour is the back button that finishes the
 * activity.
 */
package com.brimetra.activity.myfragmentactivity.system_setting;

import android.view.View;
import android.widget.LinearLayout;

import com.brimetra.R;
import com.brimetra.base.BaseActivity;

/**
 * 设置页面：opened from the 设置 entry of MyFragment; a titled screen with its back button.
 */
public class SettingActivity extends BaseActivity {

    private LinearLayout setting_return_iv;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        setToolBarColor();
        // Looked up after the content view from getContentViewId is in place; the back control is
        // a LinearLayout.
        setting_return_iv = findViewById(R.id.setting_return_iv);
        setting_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
