/*
 * Walks the SMS login, password login, registration and forgotten-password flows screen by screen
 * against the backend. Each step types into fields by id, clicks, and takes the next screen from
 * the started intent with next. SMS codes are read back from the SpUtils key "smsCode", from the
 * intent extra "code", or from a direct sendSmsCode call, and wrong codes come from otherThan so
 * they always differ from the code sent. Local validation is asserted at once on the latest toast,
 * while server replies are awaited with waitForToast or waitUntil. Offline branches call
 * goOffline, and goOnline where later steps still need the server.
 */
package com.brimetra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.login.RegistActivity;
import com.brimetra.activity.login.SettingPWDActivity;
import com.brimetra.activity.login.SmsCodeActivity;
import com.brimetra.activity.myfragmentactivity.login_register.AccountPasswordActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.activity.myfragmentactivity.login_register.NewNumberLoginActivity;
import com.brimetra.activity.myfragmentactivity.login_register.SetPasswordActivity;
import com.brimetra.activity.myfragmentactivity.login_register.VerificationCodeActivity;
import com.brimetra.common.CustomDialog;
import com.brimetra.common.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyLoginTest extends BackendTestCase {

    /**
     * Sets the text directly, with no key events, so only text-change handling runs.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The code entry holds its EditText inside the number_number_et view, so findFirst locates it.
     * On the code screens, setting the text alone submits the code, with no button click.
     */
    private static void typeCode(Activity a, String code) {
        findFirst(a.findViewById(R.id.number_number_et), EditText.class).setText(code);
    }

    /**
     * Returns a six-digit code that differs from code: "000000", or "111111" when code is itself
     * "000000". For example, sent "482913" gives "000000", and sent "000000" gives "111111".
     */
    private static String otherThan(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    /**
     * Puts the phone under "login_phone_number" and the code under both "code" and
     * "number_number_et", so the screen finds them under whichever of those keys it reads.
     */
    private static Intent withPhone(Class<?> screen, String phone, String code) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("login_phone_number", phone)
                .putExtra("code", code).putExtra("number_number_et", code);
    }

    @Test
    public void smsLoginFromMyTab() throws Exception {
        // login_id 4 is the extra that a password login hands back to MainActivity; here the
        // screen it opens shows the 登录/注册 entry.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login_id", 4)).setup();
        MainActivity main = controller.get();
        waitForText(main, "登录/注册");
        // Drops intents started during setup so that next returns the login screen.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.tv_login);
        // Main is paused while login runs and resumed after login finishes, as when the user
        // returns to it, and the user's name is awaited only after the resume.
        controller.pause();
        final Login_Activity login = next(main, Login_Activity.class);
        // Opened from the My tab, login carries EventForLogin true; the password test below opens
        // it without that extra.
        assertTrue(login.getIntent().getBooleanExtra("EventForLogin", false));
        type(login, R.id.edit_et, "13800000001");
        click(login, R.id.get_number_bt);
        // Requesting a code stores it under "smsCode" in SpUtils; the button then counts down with
        // a label starting "验证码(".
        waitUntil(() -> !SpUtils.getInstance().getString("smsCode", "").isEmpty());
        assertTrue(((TextView) login.findViewById(R.id.get_number_bt)).getText().toString().startsWith("验证码("));
        type(login, R.id.password_edit_et, SpUtils.getInstance().getString("smsCode", ""));
        click(login, R.id.new_register_bt);
        // A successful login finishes the login screen.
        waitUntil(login::isFinishing);
        controller.resume();
        waitForText(main, "张三");
    }

    @Test
    public void smsLoginChecksAndWrongCode() throws Exception {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        click(login, R.id.get_number_bt);
        // With no phone number, getting a code and submitting give different toasts, so each check
        // is asserted separately.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        click(login, R.id.new_register_bt);
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_et, "12345678901");
        click(login, R.id.get_number_bt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The second click shows the same message, so the toast record is cleared first to prove a
        // new toast appeared.
        ShadowToast.reset();
        click(login, R.id.new_register_bt);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_et, "13800000001");
        click(login, R.id.new_register_bt);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        click(login, R.id.get_number_bt);
        waitUntil(() -> !SpUtils.getInstance().getString("smsCode", "").isEmpty());
        // Same rule as otherThan: sent "000000" gives "111111", anything else gives "000000".
        String wrong = SpUtils.getInstance().getString("smsCode", "").equals("000000") ? "111111" : "000000";
        type(login, R.id.password_edit_et, wrong);
        click(login, R.id.new_register_bt);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        //网络不通：提示，加载框收起
        goOffline();
        // The code is resubmitted while offline; the screen must show the network error and stay
        // open.
        click(login, R.id.new_register_bt);
        waitForNetworkError();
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
        // 654321 is rejected for this account and 123456 is accepted.
        click(login, R.id.account_new_register_bt);
        waitForToast("账号或密码错误");
        type(login, R.id.account_password_edit_et, "123456");
        click(login, R.id.account_new_register_bt);
        waitUntil(login::isFinishing);
        // After finishing, login starts MainActivity with login_id 4, and a main screen built from
        // that intent shows the user's name.
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("login_id", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitForText(main, "张三");
    }

    @Test
    public void register() throws Exception {
        Login_Activity sms = Robolectric.buildActivity(Login_Activity.class).setup().get();
        click(sms, R.id.new_user_tv);
        RegistActivity regist = next(sms, RegistActivity.class);
        type(regist, R.id.new_register_number_et, "13912345678");
        ((CheckBox) regist.findViewById(R.id.cb_wx_select)).setChecked(true);
        // Agreement checked and number entered, so next sends a code and opens SmsCodeActivity
        // with it in the "code" extra.
        click(regist, R.id.new_register_next_rb);
        waitUntil(regist::isFinishing);
        SmsCodeActivity code = next(regist, SmsCodeActivity.class);
        assertTrue(texts(code).contains("13912345678"));
        // Uses the code that RegistActivity passed on, so the typed code matches the one sent.
        typeCode(code, code.getIntent().getStringExtra("code"));
        waitUntil(code::isFinishing);
        SettingPWDActivity password = next(code, SettingPWDActivity.class);
        type(password, R.id.set_password_et, "abc123");
        type(password, R.id.set_password_next_et, "abc123");
        click(password, R.id.set_password_login_bt);
        waitForToast("注册成功");
        assertTrue(password.isFinishing());
        // A login check returning code "0" confirms the new account accepts the chosen password.
        assertEquals("0", post("/api/user/login/check", "phone", "13912345678", "password", "abc123").get("code").getAsString());
    }

    @Test
    public void registerChecksAndCodes() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // Checks run in order: agreement first, then empty number, then number format.
        click(regist, R.id.new_register_next_rb);
        assertEquals("请查看并勾选用户协议!", ShadowToast.getTextOfLatestToast());
        ((CheckBox) regist.findViewById(R.id.cb_wx_select)).setChecked(true);
        click(regist, R.id.new_register_next_rb);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.new_register_number_et, "12345");
        click(regist, R.id.new_register_next_rb);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        //已注册的号码：询问是否直接登录，确定回到登录
        type(regist, R.id.new_register_number_et, "13800000001");
        click(regist, R.id.new_register_next_rb);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("手机号已被注册，是否直接登录？", ((TextView) dialog.findViewById(R.id.custom_confirm_dialog_msg_tv)).getText().toString());
        dialog.findViewById(R.id.custom_confirm_dialog_positive_tv).performClick();
        assertTrue(regist.isFinishing());

        // Sends a code for the unregistered number through the API and opens SmsCodeActivity with
        // it, skipping RegistActivity.
        String sent = post("/api/common/sendSmsCode", "phone", "13912345678").getAsJsonObject("data").get("smsCode").getAsString();
        SmsCodeActivity code = Robolectric.buildActivity(SmsCodeActivity.class, withPhone(SmsCodeActivity.class, "13912345678", sent)).setup().get();
        typeCode(code, otherThan(sent));
        waitForToast("验证码错误");
        assertFalse(code.isFinishing());
        click(code, R.id.verification_again_ll);
        // Resending confirms with a toast; the screen stays open after the wrong code.
        waitForToast("验证码已发送");
        //网络不通：提示，加载框收起
        goOffline();
        // The correct code typed offline must give the network error and keep the screen open.
        typeCode(code, sent);
        waitForNetworkError();
        assertFalse(code.isFinishing());
        RegistActivity offline = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((CheckBox) offline.findViewById(R.id.cb_wx_select)).setChecked(true);
        type(offline, R.id.new_register_number_et, "13912345678");
        // Cleared so the network error awaited next comes from this click.
        ShadowToast.reset();
        click(offline, R.id.new_register_next_rb);
        waitForNetworkError();
        // Back online for the remaining steps.
        goOnline();

        SettingPWDActivity password = Robolectric.buildActivity(SettingPWDActivity.class, withPhone(SettingPWDActivity.class, "13912345678", sent)).setup().get();
        // Six characters is the minimum, so "abc" fails first; then "abc123" against "abc124"
        // fails the match check.
        type(password, R.id.set_password_et, "abc");
        type(password, R.id.set_password_next_et, "abc");
        click(password, R.id.set_password_login_bt);
        assertEquals("密码输入少于6位", ShadowToast.getTextOfLatestToast());
        type(password, R.id.set_password_next_et, "abc124");
        type(password, R.id.set_password_et, "abc123");
        click(password, R.id.set_password_login_bt);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgetPassword() throws Exception {
        AccountPasswordActivity login = Robolectric.buildActivity(AccountPasswordActivity.class).setup().get();
        click(login, R.id.account_forget_password);
        NewNumberLoginActivity number = next(login, NewNumberLoginActivity.class);
        assertTrue(texts(number).contains("请输入手机号码"));
        type(number, R.id.new_register_number_et, "13800000001");
        click(number, R.id.new_register_next_rb);
        waitUntil(number::isFinishing);
        VerificationCodeActivity code = next(number, VerificationCodeActivity.class);
        // Unlike registration, the password screen is taken right after typing, with no wait for
        // this screen to finish.
        typeCode(code, code.getIntent().getStringExtra("code"));
        SetPasswordActivity password = next(code, SetPasswordActivity.class);
        type(password, R.id.set_password_et, "778899");
        type(password, R.id.set_password_next_et, "778899");
        click(password, R.id.set_password_login_bt);
        waitForToast("密码修改成功");
        assertTrue(password.isFinishing());
        // The login check returns "0" with the new password 778899.
        assertEquals("0", post("/api/user/login/check", "phone", "13800000001", "password", "778899").get("code").getAsString());
    }

    @Test
    public void forgetPasswordChecks() throws Exception {
        //忘记密码进来时记下的类型
        SpUtils.getInstance().save("type", "1");
        NewNumberLoginActivity number = Robolectric.buildActivity(NewNumberLoginActivity.class).setup().get();
        click(number, R.id.new_register_next_rb);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(number, R.id.new_register_number_et, "12345");
        click(number, R.id.new_register_next_rb);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String sent = post("/api/common/sendSmsCode", "phone", "13912345678").getAsJsonObject("data").get("smsCode").getAsString();
        VerificationCodeActivity code = Robolectric.buildActivity(VerificationCodeActivity.class, withPhone(VerificationCodeActivity.class, "13912345678", sent)).setup().get();
        typeCode(code, otherThan(sent));
        // A wrong code is rejected at once on this screen, so the toast is asserted without
        // waiting.
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        click(code, R.id.verification_again_ll);
        waitForToast("验证码已发送");
        //重发以后旧的验证码不再算数
        typeCode(code, sent);
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());

        // 13912345678 is not registered, so after the local length and match checks pass, the
        // server refuses the change and the screen stays open.
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, withPhone(SetPasswordActivity.class, "13912345678", sent)).setup().get();
        type(password, R.id.set_password_et, "123");
        type(password, R.id.set_password_next_et, "123");
        click(password, R.id.set_password_login_bt);
        assertEquals("密码输入少于6位", ShadowToast.getTextOfLatestToast());
        type(password, R.id.set_password_next_et, "123457");
        type(password, R.id.set_password_et, "123456");
        click(password, R.id.set_password_login_bt);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        //没注册的号码：服务器拒绝
        type(password, R.id.set_password_next_et, "123456");
        click(password, R.id.set_password_login_bt);
        waitForToast("该手机号未注册");
        assertFalse(password.isFinishing());
    }
}
