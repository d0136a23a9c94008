/*
 * Robolectric tests that open the settings screen from the logged-in "我的" tab and close it again,
 * then drive several screens directly: the re-login dialog, the payment-success page and the
 * change-password page. Each screen is built with Robolectric and checked by the texts it shows
 * and by the activity each button starts or finishes.
 */
package com.brimetra;

import android.app.Dialog;
import android.content.Intent;

import com.brimetra.activity.GlobleToLoginActivity;
import com.brimetra.activity.myfragmentactivity.login_register.ChangeLoginPasswordActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.activity.myfragmentactivity.system_setting.SettingActivity;
import com.brimetra.activity.myfragmentactivity.vip_pay.OpenAccountActivity;
import com.brimetra.activity.myfragmentactivity.vip_pay.PaymentSuccessActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertTrue;

public class MySettingTest extends BackendTestCase {

    @Test
    public void settingsOpenAndReturn() throws Exception {
        login("13800000001", "123456");
        // The "login_id" extra of 4 is the same one MyTabTest's openMyTab uses to open
        // MainActivity on the "我的" tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login_id", 4)).setup().get();
        // Waiting for the user's name makes sure the logged-in header has loaded before tv_setting
        // is clicked.
        waitForText(main, "张三");
        click(main, R.id.tv_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        assertTrue(texts(setting).contains("设置"));
        click(setting, R.id.setting_return_iv);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void screensNoCodeStarts() throws Exception {
        //在其他设备上登录：重新登录打开登录页，取消只关掉自己
        final GlobleToLoginActivity relogin = Robolectric.buildActivity(GlobleToLoginActivity.class).setup().get();
        // GlobleToLoginActivity shows its dialog during setup, so the latest dialog is the one to
        // check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("账户在其他设备上登录"));
        clickText(dialog.getWindow().getDecorView(), "重新登录");
        waitUntil(relogin::isFinishing);
        next(relogin, Login_Activity.class);
        // A second activity is built for the cancel path because the first one has already
        // finished.
        GlobleToLoginActivity cancel = Robolectric.buildActivity(GlobleToLoginActivity.class).setup().get();
        clickText(dialogView(), "取消");
        assertTrue(cancel.isFinishing());

        //支付成功页：返回打开开通会员页
        PaymentSuccessActivity paid = Robolectric.buildActivity(PaymentSuccessActivity.class).setup().get();
        assertTrue(texts(paid).contains("支付成功"));
        click(paid, R.id.payment_return_iv);
        next(paid, OpenAccountActivity.class);
        // The return icon must both start OpenAccountActivity and finish the payment page.
        assertTrue(paid.isFinishing());

        ChangeLoginPasswordActivity change = Robolectric.buildActivity(ChangeLoginPasswordActivity.class).setup().get();
        assertTrue(texts(change).contains("修改登录密码"));
    }
}
