/*
 * Shows the user's balance screen. It has a back button, a link to billing details and a recharge
 * button that opens the recharge screen. onCreate styles the status bar, inflates the layout and
 * binds every view to a field, then attaches the listeners and fills in the balance. The balance
 * text is read from SpUtils under the key "balance". It is read once, inside the listener setup,
 * so it shows the value stored when this activity was created.
 */
package com.brimetra.activity.myfragmentactivity.health_account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.common.SpUtils;
import com.brimetra.common.StatusBarUtil;

/**
 * 我的余额--界面
 */

public class MyBalanceActivity extends AppCompatActivity {

    private LinearLayout my_balance_return_iv;
    private TextView my_balance_detail;
    private Button my_balance_recharge;
    private TextView my_balance_explain;
    private TextView my_balance_money_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_my_balance);
        // The listener setup below uses the fields filled here, including the balance text view,
        // so this call must come first.
        initView();
        setMyBalanceOnClickListener();
    }

    private void setMyBalanceOnClickListener() {
        my_balance_return_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        my_balance_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the next screen without finishing this one, so pressing back from billing
                // details or recharge returns here.
                startActivity(new Intent(MyBalanceActivity.this, BillingDetailsActivity.class));
            }
        });

        my_balance_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyBalanceActivity.this, RechargeActivity.class));
            }
        });

        // Falls back to an empty string when nothing is stored, leaving the amount blank. The
        // string is shown as stored, with no number formatting. Because this runs only in
        // onCreate, coming back from RechargeActivity does not re-read the value.
        String balance = SpUtils.getInstance().getString("balance", "");
        my_balance_money_tv.setText(balance);
    }

    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(MyBalanceActivity.this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(MyBalanceActivity.this, true);
    }

    private void initView() {
        my_balance_return_iv = (LinearLayout) findViewById(R.id.my_balance_return_iv);
        my_balance_detail = (TextView) findViewById(R.id.my_balance_detail);
        my_balance_recharge = (Button) findViewById(R.id.my_balance_recharge);
        my_balance_explain = (TextView) findViewById(R.id.my_balance_explain);
        my_balance_money_tv = (TextView) findViewById(R.id.my_balance_money_tv);
    }
}
