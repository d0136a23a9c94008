package com.brimetra;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.myfragmentactivity.accout_management.ChangeNumberCodeActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePhoneNumberActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.SetLoginPasswordActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.SetPhoneNumberActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountManagementTest extends BackendTestCase {

    private static final String PHONE = "13800000001";

    private SetLoginPasswordActivity openSetPassword() throws Exception {
        login(PHONE, "123456");
        return Robolectric.buildActivity(SetLoginPasswordActivity.class).setup().get();
    }

    private void fillPassword(SetLoginPasswordActivity a, String code, String password, String again) {
        ((EditText) a.findViewById(R.id.set_login_into_phone_code)).setText(code);
        ((EditText) a.findViewById(R.id.set_login_password_et)).setText(password);
        ((EditText) a.findViewById(R.id.set_login_next_password_et)).setText(again);
        click(a, R.id.set_login_submit);
    }

    @Test
    public void setLoginPassword() throws Exception {
        final SetLoginPasswordActivity a = openSetPassword();
        assertEquals(PHONE, ((TextView) a.findViewById(R.id.set_login_phone_number)).getText().toString());
        click(a, R.id.set_login_get_number_code);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) a.findViewById(R.id.set_login_get_number_code)).getText().toString().startsWith("验证码(");
            }
        });
        JsonObject sms = post("/api/common/sendSmsCode", "phone", PHONE);
        fillPassword(a, sms.getAsJsonObject("data").get("smsCode").getAsString(), "newpass1", "newpass1");
        waitForToast("密码修改成功");
        assertTrue(a.isFinishing());
        assertEquals("0", post("/api/user/login/check", "phone", PHONE, "password", "newpass1").get("code").getAsString());
    }

    @Test
    public void setLoginPasswordChecks() throws Exception {
        SetLoginPasswordActivity a = openSetPassword();
        fillPassword(a, "", "newpass1", "newpass1");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        fillPassword(a, "123456", "", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        fillPassword(a, "123456", "newpass1", "newpass2");
        assertEquals("密码不相同", ShadowToast.getTextOfLatestToast());
        fillPassword(a, "123456", "abc", "abc");
        assertEquals("您输入的密码少于六位", ShadowToast.getTextOfLatestToast());
        //没有发过的验证码：服务器拒绝，页面留着
        fillPassword(a, "000000", "newpass1", "newpass1");
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void setLoginPasswordLoggedOut() throws Exception {
        SetLoginPasswordActivity a = Robolectric.buildActivity(SetLoginPasswordActivity.class).setup().get();
        //没有手机号：服务器拒绝发送，页面一律提示发送过于频繁
        click(a, R.id.set_login_get_number_code);
        waitForToast("验证码发送过于频繁");
        //没有 token：服务器拒绝修改
        fillPassword(a, "123456", "newpass1", "newpass1");
        waitForToast("请先登录");
        assertFalse(a.isFinishing());
    }

    @Test
    public void changePhoneNumber() throws Exception {
        login(PHONE, "123456");
        SetPhoneNumberActivity current = Robolectric.buildActivity(SetPhoneNumberActivity.class).setup().get();
        assertEquals(PHONE, ((TextView) current.findViewById(R.id.set_phone_number_tv)).getText().toString());
        click(current, R.id.set_phone_number_bt);
        final ChangePhoneNumberActivity change = next(current, ChangePhoneNumberActivity.class);
        ((EditText) change.findViewById(R.id.change_number_et)).setText("13912345678");
        click(change, R.id.change_next_rb);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.isFinishing();
            }
        });
        ChangeNumberCodeActivity code = next(change, ChangeNumberCodeActivity.class);
        ViewGroup codeView = (ViewGroup) code.findViewById(R.id.change_number_number_et);
        ((EditText) codeView.getChildAt(1)).setText(code.getIntent().getStringExtra("code"));
        waitForToast("手机号修改成功");
        assertTrue(code.isFinishing());
        assertEquals("0", post("/api/user/login/check", "phone", "13912345678", "password", "123456").get("code").getAsString());
    }

    @Test
    public void changePhoneNumberChecks() throws Exception {
        login(PHONE, "123456");
        ChangePhoneNumberActivity a = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        EditText number = (EditText) a.findViewById(R.id.change_number_et);
        click(a, R.id.change_next_rb);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        number.setText("12345");
        click(a, R.id.change_next_rb);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        number.setText(PHONE);
        click(a, R.id.change_next_rb);
        assertEquals("更换手机号跟登录账号相同", ShadowToast.getTextOfLatestToast());
        //别人已注册的号码：服务器拒绝
        number.setText("13800000002");
        click(a, R.id.change_next_rb);
        waitForToast("该手机号已注册");
        assertFalse(a.isFinishing());
    }
}
