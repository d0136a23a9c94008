/*
 * Shows the payment-success page: onCreate makes the status bar translucent, inflates the layout,
 * looks up three views and wires a click handler on the back control only, which opens
 * OpenAccountActivity and finishes this screen.
 */
package com.brimetra.activity.myfragmentactivity.vip_pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.common.StatusBarUtil;

public class PaymentSuccessActivity extends AppCompatActivity {

    private LinearLayout payment_return_iv;      //返回
    private TextView payment_check_order_tv;    //查看订单
    private Button payment_return_center_bt;    //返回个人中心-点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView; the action bar it hides belongs to the activity, not to the
        // inflated layout.
        setToolBarColor();
        setContentView(R.layout.activity_payment_success);
        initView();
        setPaymentOnClickListener(); //设置一些点击事件
    }

    private void setPaymentOnClickListener() {
        payment_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new OpenAccountActivity is started rather than returning to an existing one,
                // then this page finishes so Back does not lead to it again.
                startActivity(new Intent(PaymentSuccessActivity.this,OpenAccountActivity.class));
                finish();
            }
        });
    }

    //设置沉浸式
    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(PaymentSuccessActivity.this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(PaymentSuccessActivity.this,true);
    }

    //初始化控件
    private void initView() {
        payment_return_iv = (LinearLayout) findViewById(R.id.payment_return_iv);
        payment_check_order_tv = (TextView) findViewById(R.id.payment_check_order_tv);
        payment_return_center_bt = (Button) findViewById(R.id.payment_return_center_bt);
    }
}
