/*
 * Supplies the activity_look_drug_fang layout id through getContentViewId, and init only calls
 * setToolBarColor.
 */
package com.brimetra.activity.consult;

import com.brimetra.R;
import com.brimetra.base.BaseActivity;

public class LookDrugFangActivity extends BaseActivity {

    @Override
    public void init() {
        setToolBarColor();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_look_drug_fang;
    }
}
