/*
 * Shows a payment-success screen whose amount and style labels come from the launching Intent's
 * "money" and "style" string extras. onCreate styles the status bar, inflates the layout and binds
 * the views, then wires the listeners and fills the labels. The return icon only closes the
 * screen, while the main button opens MainActivity with login_id 4 and closes this one.
 */
package com.brimetra.activity.myfragmentactivity.health_account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brimetra.MainActivity;
import com.brimetra.R;
import com.brimetra.common.StatusBarUtil;

public class VipPaySuccessActivity extends AppCompatActivity {

    @BindView(R.id.vip_pay_success_return)
    ImageView vipPaySuccessReturn;
    @BindView(R.id.vip_pay_success_find)
    TextView vipPaySuccessFind;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.vip_pay_success_style)
    TextView vipPaySuccessStyle;
    @BindView(R.id.vip_pay_success_money)
    TextView vipPaySuccessMoney;
    @BindView(R.id.vip_pay_success_bt)
    Button vipPaySuccessBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView; it hides the support action bar and applies a translucent,
        // dark-theme status bar.
        setToolBarColor();
        setContentView(R.layout.activity_vip_pay_success);
        ButterKnife.bind(this);
        onClickListener();
        setData();
    }

    private void setData() {
        // A missing extra gives null, which TextView.setText shows as empty text.
        vipPaySuccessMoney.setText(getIntent().getStringExtra("money"));
        vipPaySuccessStyle.setText(getIntent().getStringExtra("style"));
    }

    private void onClickListener() {
        vipPaySuccessReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vipPaySuccessFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        vipPaySuccessBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipPaySuccessActivity.this, MainActivity.class);
                intent.putExtra("login_id", 4);
                startActivity(intent);
                // Calling finish after startActivity removes this screen from the back stack, so
                // going back from MainActivity does not return here.
                finish();
            }
        });


    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }
}
