/*
 * Drives the account-management screens under Robolectric against the test backend from
 * BackendTestCase, logging in through its helper before a screen is built. Each test types into
 * fields and taps buttons, then runs the main looper until the toast or text from the server's
 * answer appears. It then checks the outcome on screen and again by posting straight to the
 * server. Covered are setting the login password, changing the phone number across three screens,
 * the local checks and server refusals of both flows, and editing personal information from the
 * main screen's account menu.
 */
package com.brimetra;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.myfragmentactivity.accout_management.ChangeNumberCodeActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePhoneNumberActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.NumberManagerActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.PersonalInformationActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.SetLoginPasswordActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.SetPhoneNumberActivity;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.common.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class AccountManagementTest extends BackendTestCase {

    /**
     * Must be an account the server accepts with password 123456, since login asserts code 0.
     * Every test gets a new server, so changes made by one test do not carry into the next.
     */
    private static final String PHONE = "13800000001";

    /**
     * Logging in first stores the phone number and token the screen reads; setup runs the
     * lifecycle up to resume before the activity is returned.
     */
    private SetLoginPasswordActivity openSetPassword() throws Exception {
        login(PHONE, "123456");
        return Robolectric.buildActivity(SetLoginPasswordActivity.class).setup().get();
    }

    /**
     * Fills the code, the new password and its repetition, then submits. Local checks answer with
     * a toast at once, while a request that passes them answers only after a wait.
     */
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
        // The label turning into a countdown starting with "验证码(" shows the send succeeded, so a
        // code exists to fetch below.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) a.findViewById(R.id.set_login_get_number_code)).getText().toString().startsWith("验证码(");
            }
        });
        // Whatever code the server returns in data.smsCode for this phone is the one typed into
        // the screen.
        JsonObject sms = post("/api/common/sendSmsCode", "phone", PHONE);
        fillPassword(a, sms.getAsJsonObject("data").get("smsCode").getAsString(), "newpass1", "newpass1");
        waitForToast("密码修改成功");
        assertTrue(a.isFinishing());
        // Logging in through the API with the new password proves the change reached the server,
        // not just the screen.
        assertEquals("0", post("/api/user/login/check", "phone", PHONE, "password", "newpass1").get("code").getAsString());
    }

    @Test
    public void setLoginPasswordChecks() throws Exception {
        SetLoginPasswordActivity a = openSetPassword();
        // Each call breaks exactly one rule, so the latest toast names that rule, and these local
        // refusals need no waiting.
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
        // The screen must stay open after a server refusal so the user can try again.
        assertFalse(a.isFinishing());
    }

    @Test
    public void setLoginPasswordLoggedOut() throws Exception {
        // No login here, so nothing is stored: the screen has neither a phone number nor a token.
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
        // next checks that the started intent names the expected class and builds the screen from
        // that intent, extras included.
        final ChangePhoneNumberActivity change = next(current, ChangePhoneNumberActivity.class);
        ((EditText) change.findViewById(R.id.change_number_et)).setText("13912345678");
        click(change, R.id.change_next_rb);
        // The change screen finishes only after the server answers, so this wait covers the round
        // trip before the code screen is taken from its started intent.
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
        // The old password must now work with the new number.
        assertEquals("0", post("/api/user/login/check", "phone", "13912345678", "password", "123456").get("code").getAsString());
    }

    @Test
    public void changePhoneNumberChecks() throws Exception {
        login(PHONE, "123456");
        ChangePhoneNumberActivity a = Robolectric.buildActivity(ChangePhoneNumberActivity.class).setup().get();
        EditText number = (EditText) a.findViewById(R.id.change_number_et);
        // The taps test the empty, malformed and same-as-login cases in turn; each toast is
        // immediate.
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

    @Test
    public void personalInformation() throws Exception {
        login(PHONE, "123456");
        // The controller is kept so the main screen can be paused and later resumed like a screen
        // the user left.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login_id", 4)).setup();
        MainActivity main = controller.get();
        waitForText(main, "张三");
        // Clearing intents started during setup makes next below pick the one the edit button
        // starts.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.iv_edit_user);
        controller.pause();
        NumberManagerActivity manager = next(main, NumberManagerActivity.class);
        int[] rows = {R.id.number_manager_address_rl, R.id.number_manager_phone_rl, R.id.number_manager_password_rl, R.id.number_manager_pay_rl};
        Class<?>[] opens = {AddressManagerActivity.class, SetPhoneNumberActivity.class, SetLoginPasswordActivity.class, ChangePayPasswordActivity.class};
        // rows and opens are parallel: each row tap must start the matching class. The intent is
        // only taken, not built, so the manager stays the current screen for the next tap.
        for (int i = 0; i < rows.length; i++) {
            click(manager, rows[i]);
            assertEquals(opens[i].getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        }
        click(manager, R.id.number_manager_personal_rl);
        PersonalInformationActivity info = next(manager, PersonalInformationActivity.class);
        EditText name = (EditText) info.findViewById(R.id.personal_information_name_et);
        assertEquals("张三", name.getText().toString());
        assertTrue(texts(info).containsAll(Arrays.asList(PHONE, "1990-05-01", "河南省郑州市金水区")));
        // An empty nickname is refused locally before any request is made.
        name.setText("");
        click(info, R.id.personal_information_save_tv);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        name.setText("张小三");
        click(info, R.id.personal_information_birthday_rl);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months here count from zero, so 1991, 5, 2 must show as 1991-06-02 below.
        picker.updateDate(1991, 5, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the looper lets the date callback write the birthday label.
        shadowOf(getMainLooper()).idle();
        assertEquals("1991-06-02", ((TextView) info.findViewById(R.id.personal_information_birthday_tv)).getText().toString());
        click(info, R.id.personal_information_save_tv);
        waitForToast("成功");
        // Reading the user back with the stored token proves both the name and the birthday were
        // saved.
        JsonObject user = post("/api/user/get", "token", SpUtils.getInstance().getString("token", "")).getAsJsonObject("data");
        assertEquals("张小三", user.get("user_name").getAsString());
        assertEquals("1991-06-02", user.get("birthday").getAsString());
        info.finish();
        // Resuming the main screen after the edit screen closes must bring the new name onto it.
        controller.resume();
        waitForText(main, "张小三");
    }
}
