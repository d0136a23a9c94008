/*
 * Shows the doctor's advice text passed in the "DATA" intent extra, or a fixed fallback message
 * when that extra is missing or empty; the back button closes the screen.
 */
package com.brimetra.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimetra.R;
import com.brimetra.base.BaseActivity;

/**
 * 医嘱
 */
public class DoctorAdviceActivity extends BaseActivity {
    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.tv_doctor_advice)
    TextView tvDoctorAdvice;

    @Override
    public void init() {
        setToolBarColor();
        ButterKnife.bind(this);

        Intent intent1 = getIntent();
        String data = intent1.getStringExtra("DATA");
        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as no advice.
        if(!TextUtils.isEmpty(data)){
            tvDoctorAdvice.setText(data);
        }else{
            tvDoctorAdvice.setText("暂无医嘱！");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_doctor_advice;
    }


    @OnClick(R.id.number_manager_return_iv)
    public void onViewClicked() {
        finish();
    }
}
