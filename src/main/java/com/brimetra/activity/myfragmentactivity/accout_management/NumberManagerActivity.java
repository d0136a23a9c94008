/*
 * Shows the account management screen: a menu of five rows, each opening another screen through an
 * explicit Intent, plus a back control that closes this one. onCreate styles the status bar,
 * inflates the layout, looks up the six views into fields and only then attaches the click
 * listeners, so the fields are filled before any listener reads them. No data is loaded or
 * returned. Each row simply starts its target activity on top of this one, which stays on the back
 * stack.
 */
package com.brimetra.activity.myfragmentactivity.accout_management;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.common.StatusBarUtil;

/*
* 账号管理页面
*
*
*/
public class NumberManagerActivity extends AppCompatActivity {

    private LinearLayout number_manager_return_iv;
    private RelativeLayout number_manager_personal_rl;//个人资料
    private RelativeLayout number_manager_address_rl;//常用地址
    private RelativeLayout number_manager_phone_rl;//手机号码
    private RelativeLayout number_manager_password_rl;//账号密码
    private RelativeLayout number_manager_pay_rl;//支付密码

    /**
     * Order matters here. The status bar setup runs before setContentView, and initView must come
     * before setNumberOnClickListener because the listeners are set on the fields it assigns.
     * Swapped, each setOnClickListener call would hit a null field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarColor();
        setContentView(R.layout.activity_number_manager);
        initView();
        setNumberOnClickListener();
    }

    /**
     * Each row leaves this activity running, so pressing back in a target screen returns here.
     * Only the back control calls finish.
     */
    private void setNumberOnClickListener() {
        //账号密码
        number_manager_password_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberManagerActivity.this, SetLoginPasswordActivity.class);
                startActivity(intent);
            }
        });

        //支付密码
        number_manager_pay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberManagerActivity.this, ChangePayPasswordActivity.class);
                startActivity(intent);
            }
        });

        //手机号码
        number_manager_phone_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberManagerActivity.this, SetPhoneNumberActivity.class);
                startActivity(intent);
            }
        });

        //个人资料
        number_manager_personal_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberManagerActivity.this, PersonalInformationActivity.class);
                startActivity(intent);
            }
        });

        //常用地址
        number_manager_address_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NumberManagerActivity.this, AddressManagerActivity.class);
                startActivity(intent);
            }
        });

        //返回
        number_manager_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Makes the status bar translucent, hides the support action bar supplied by the theme, and
     * turns on StatusBarUtil's dark status bar theme.
     */
    private void setTitleBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    /**
     * The casts must match the view types in activity_number_manager: the back control is a
     * LinearLayout and the five rows are RelativeLayouts. A mismatch fails with ClassCastException
     * when the screen is created.
     */
    private void initView() {
        number_manager_return_iv = (LinearLayout) findViewById(R.id.number_manager_return_iv);
        number_manager_personal_rl = (RelativeLayout) findViewById(R.id.number_manager_personal_rl);
        number_manager_address_rl = (RelativeLayout) findViewById(R.id.number_manager_address_rl);
        number_manager_phone_rl = (RelativeLayout) findViewById(R.id.number_manager_phone_rl);
        number_manager_password_rl = (RelativeLayout) findViewById(R.id.number_manager_password_rl);
        number_manager_pay_rl = (RelativeLayout) findViewById(R.id.number_manager_pay_rl);
    }
}
