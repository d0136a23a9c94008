/*
 * Activity that only shows the open_vip layout; its init step does nothing.
 */
package com.brimetra.activity;

import com.brimetra.R;
import com.brimetra.base.BaseActivity;

public class OpenVipActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void init() {

    }
}
