package com.brimetra;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.myfragmentactivity.login_register.AccountPasswordActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.common.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyLoginTest extends BackendTestCase {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void smsLoginFromMyTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.my_rb);
        waitForText(main, "登录/注册");
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tv_login);
        controller.pause();
        final Login_Activity login = next(main, Login_Activity.class);
        assertTrue(login.getIntent().getBooleanExtra("EventForLogin", false));
        type(login, R.id.edit_et, "13800000001");
        click(login, R.id.get_number_bt);
        waitUntil(() -> !SpUtils.getInstance().getString("smsCode", "").isEmpty());
        assertTrue(((TextView) login.findViewById(R.id.get_number_bt)).getText().toString().startsWith("验证码("));
        type(login, R.id.password_edit_et, SpUtils.getInstance().getString("smsCode", ""));
        click(login, R.id.new_register_bt);
        waitUntil(login::isFinishing);
        controller.resume();
        waitForText(main, "张三");
    }

    @Test
    public void smsLoginChecksAndWrongCode() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        click(login, R.id.get_number_bt);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        click(login, R.id.new_register_bt);
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_et, "12345678901");
        click(login, R.id.get_number_bt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(login, R.id.new_register_bt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_et, "13800000001");
        click(login, R.id.new_register_bt);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(login, R.id.get_number_bt);
        waitUntil(() -> !SpUtils.getInstance().getString("smsCode", "").isEmpty());
        String wrong = SpUtils.getInstance().getString("smsCode", "").equals("000000") ? "111111" : "000000";
        type(login, R.id.password_edit_et, wrong);
        click(login, R.id.new_register_bt);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordLogin() throws Exception {
        //WebActivity 等页面不带 EventForLogin 打开登录
        Login_Activity sms = Robolectric.buildActivity(Login_Activity.class).setup().get();
        click(sms, R.id.login_number_tv);
        AccountPasswordActivity login = next(sms, AccountPasswordActivity.class);
        type(login, R.id.account_edit_et, "13800000001");
        type(login, R.id.account_password_edit_et, "654321");
        click(login, R.id.account_new_register_bt);
        waitForToast("账号或密码错误");
        type(login, R.id.account_password_edit_et, "123456");
        click(login, R.id.account_new_register_bt);
        waitUntil(login::isFinishing);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("login_id", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitForText(main, "张三");
    }
}
