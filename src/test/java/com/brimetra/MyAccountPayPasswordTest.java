/*
 * Covers the payment password. The first test starts a balance payment with no password set and
 * follows the prompt into ChangePayPasswordActivity, where it sets a password using a fresh SMS
 * code. It then pays again by typing that password on the keypad and checks the balance the
 * backend reports. The second test submits bad forms and reads the toast each check shows. fill
 * sets all three fields and submits, so every call runs the form's checks afresh.
 */
package com.brimetra;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.activity.myfragmentactivity.health_account.VipPaySuccessActivity;
import com.brimetra.activity.myfragmentactivity.vip_pay.AccountPayActivity;
import com.brimetra.common.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyAccountPayPasswordTest extends BackendTestCase {

    private static final String PHONE = "13800000001";

    /**
     * Asks the backend to send a code and reads it back from the response's data.smsCode.
     */
    private String smsCode() throws Exception {
        return post("/api/common/sendSmsCode", "phone", PHONE).getAsJsonObject("data").get("smsCode").getAsString();
    }

    private static void fill(Activity a, String code, String password, String again) {
        ((EditText) a.findViewById(R.id.set_pay_into_phone_code)).setText(code);
        ((EditText) a.findViewById(R.id.set_pay_password_et)).setText(password);
        ((EditText) a.findViewById(R.id.set_pay_next_password_et)).setText(again);
        click(a, R.id.set_pay_submit);
    }

    @Test
    public void setPayPasswordThenBalancePaymentAsksForIt() throws Exception {
        login(PHONE, "123456");
        // A balance of 500.00 covers the 99.00 total, and 500.00 - 99.00 = 401.00 is the balance
        // checked at the end.
        server.setBalanceForTest("10001", "500.00");
        //开通会员、余额支付：还没有支付密码，问是否去设置
        AccountPayActivity pay = Robolectric.buildActivity(AccountPayActivity.class,
                new Intent().putExtra("select_pay_type", 0)).setup().get();
        waitForText(pay, "总计：¥99.00");
        click(pay, R.id.account_pay_pay_bt);
        // With no password set, the first payment attempt shows a confirm dialog, and its positive
        // button leads to the set-password screen.
        TextView ok = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_confirm_dialog_positive_tv);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        final ChangePayPasswordActivity set = next(pay, ChangePayPasswordActivity.class);
        // The phone field is prefilled with the logged-in user's number.
        assertEquals(PHONE, ((TextView) set.findViewById(R.id.set_pay_phone_number)).getText().toString());
        click(set, R.id.set_pay_get_number_code);
        // Wait until the code button's label takes its 验证码( form before filling the form.
        waitUntil(() -> ((TextView) set.findViewById(R.id.set_pay_get_number_code)).getText().toString().startsWith("验证码("));
        fill(set, smsCode(), "135790", "135790");
        waitForToast("密码设置成功");
        assertTrue(set.isFinishing());
        // Success is recorded locally as pay_status "1".
        assertEquals("1", SpUtils.getInstance().getString("pay_status", ""));
        //再付款：输入刚设的支付密码
        click(pay, R.id.account_pay_pay_bt);
        // This time payment asks for the password, and the six digits typed are the ones just set.
        typeOnKeypad("135790");
        // Payment completes asynchronously, so wait for a started activity before taking it.
        waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        next(pay, VipPaySuccessActivity.class);
        assertEquals("401.00", post("/api/user/get", "token", SpUtils.getInstance().getString("token", ""))
                .getAsJsonObject("data").get("balance").getAsString());
    }

    @Test
    public void payPasswordChecks() throws Exception {
        login(PHONE, "123456");
        ChangePayPasswordActivity set = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        // Each fill trips one rule in turn: empty code, empty password, mismatch, then fewer than
        // six digits. Each is caught on the client, so its toast is already shown with no wait.
        fill(set, "", "135790", "135790");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        fill(set, "123456", "", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        fill(set, "123456", "135790", "135791");
        assertEquals("密码不相同", ShadowToast.getTextOfLatestToast());
        fill(set, "123456", "1357", "1357");
        assertEquals("您输入的密码少于六位", ShadowToast.getTextOfLatestToast());
        //没有发过的验证码：服务器拒绝
        fill(set, "000000", "135790", "135790");
        // The server rejects the code, the failure toast appears, and the screen stays open.
        waitForToast("密码设置失败");
        assertFalse(set.isFinishing());
    }
}
