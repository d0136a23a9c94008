/*
 * Shows the current user's phone number and offers a button that opens the phone-change screen.
 * onCreate styles the status bar, inflates the layout, fills the views and attaches listeners, in
 * that order.
 */
package com.brimetra.activity.myfragmentactivity.accout_management;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.StatusBarUtil;

/*
* 设置手机号码页面
*
*
*/
public class SetPhoneNumberActivity extends AppCompatActivity {

    private LinearLayout set_phone_number_return_iv;
    private TextView set_phone_number_tv;//电话号码文本
    private Button set_phone_number_bt;//更换手机号码按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarColor();
        setContentView(R.layout.activity_set_phone_number);
        initView();
        setOnClickListener();
    }

    /**
     * The replace button starts ChangePhoneNumberActivity and then finishes this activity, so
     * backing out of the change screen skips this one. The back control just finishes.
     */
    private void setOnClickListener() {
        //返回
        set_phone_number_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //更换
        set_phone_number_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetPhoneNumberActivity.this, ChangePhoneNumberActivity.class);
                startActivity(intent);
                finish();
            }
        });


    }

    private void initView() {
        set_phone_number_return_iv = (LinearLayout) findViewById(R.id.set_phone_number_return_iv);
        set_phone_number_tv = (TextView) findViewById(R.id.set_phone_number_tv);
        set_phone_number_bt = (Button) findViewById(R.id.set_phone_number_bt);
        // The number comes from the user info object held by MyAppliction, not from the
        // phone_number value that SetLoginPasswordActivity reads from SpUtils. GetUserInfo must
        // return a non-null object, or this line throws.
        String phone = MyAppliction.getInstance().GetUserInfo().getPhone();
        set_phone_number_tv.setText(phone);
    }


    /**
     * Same status bar setup as the other account screens: translucent status bar, theme action bar
     * hidden, and dark status bar theme on.
     */
    private void setToolBarColor() {
        StatusBarUtil.setTranslucentStatus(this);
        getSupportActionBar().hide();
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }
}
