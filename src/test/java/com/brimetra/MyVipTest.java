/*
 * Robolectric tests that drive the VIP membership screens against the test backend held in the
 * inherited server field. They cover choosing a membership card, reading the notes, paying from
 * balance, WeChat or Alipay, and how an existing member sees the open-account screen. payReady
 * first prepares the user through direct API posts. Each test then logs in through the app, walks
 * the screens, and checks both the text shown and the backend's own record afterwards. The helpers
 * idle the main looper before reading RecyclerView rows, and type the pay password one key at a
 * time on the dialog keypad.
 */
package com.brimetra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.activity.myfragmentactivity.health_account.MySpaActivity;
import com.brimetra.activity.myfragmentactivity.health_account.VipPaySuccessActivity;
import com.brimetra.activity.myfragmentactivity.vip_pay.AccountPayActivity;
import com.brimetra.activity.myfragmentactivity.vip_pay.OpenAccountActivity;
import com.brimetra.common.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class MyVipTest extends BackendTestCase {

    /**
     * Login phone of the user that payReady prepares; this phone logs into user id 10001, whose
     * balance payReady sets.
     */
    private static final String PHONE = "13800000001";
    /**
     * Six-digit pay password that payReady sets and typePassword enters key by key; payRules types
     * different digits to get a refusal.
     */
    private static final String PAY_PASSWORD = "147258";

    /** The user's token; with a pay password and 500.00 given by the test. */
    private String payReady() throws Exception {
        // Logs in through the API, not the UI, only to get a token for setPassword; the tests
        // still log the app in separately with login.
        String token = post("/api/user/login/check", "phone", PHONE, "password", "123456").getAsJsonObject("data").get("token").getAsString();
        // The SMS code comes back in the response data, so it can go straight into setPassword
        // without a phone.
        String code = post("/api/common/sendSmsCode", "phone", PHONE).getAsJsonObject("data").get("smsCode").getAsString();
        // Must follow the two posts above, since it needs both the token and the code; type "0" is
        // passed as it stands.
        post("/api/user/setPassword", "token", token, "smsCode", code, "password", PAY_PASSWORD, "type", "0");
        // Sets the balance directly on the test server, overriding whatever earlier steps left, so
        // later totals start from 500.00.
        server.setBalanceForTest("10001", "500.00");
        return token;
    }

    /**
     * Taps the key labelled with each character in turn, inside the view dialogView gives, so the
     * keypad dialog must already be showing.
     */
    private static void typePassword(String password) {
        View keys = dialogView();
        for (char c : password.toCharArray()) {
            clickText(keys, String.valueOf(c));
        }
    }

    /**
     * Idles the main looper first so the RecyclerView has laid out its rows; without a laid-out
     * row, findViewHolderForAdapterPosition returns null and reading itemView throws.
     */
    private static View vipCard(Activity a, int position) {
        shadowOf(getMainLooper()).idle();
        RecyclerView cards = (RecyclerView) a.findViewById(R.id.recycle_vip);
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks from the My tab to a paid one-month VIP: the 500.00 balance minus the 99.00 price
     * leaves 401.00, and the one voucher the pay screen promises shows on the My tab.
     */
    @Test
    public void openVipByBalance() throws Exception {
        payReady();
        login(PHONE, "123456");
        // The login_id extra is passed as it stands; the balance is waited for before any click so
        // the screen has its data.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login_id", 4)).setup().get();
        waitForText(main, "500.00");
        click(main, R.id.iv_vip);
        OpenAccountActivity open = next(main, OpenAccountActivity.class);
        waitForText(open, "1个月VIP");
        assertTrue(texts(open).contains("VIP专属疗养券(0张)"));
        assertTrue(texts(open).contains("开通VIP会员即得专属疗养券，到合作医馆免费体验理疗项目。"));
        // No card is chosen yet, so the open button only shows a toast and starts no pay screen.
        click(open, R.id.account_bt);
        assertEquals("请选择你要开通的会员类型", ShadowToast.getTextOfLatestToast());
        // The notes dialog text is checked as one string, line breaks included, then the dialog is
        // closed with its own button before going on.
        click(open, R.id.tv_xuzhi);
        Dialog notes = ShadowDialog.getLatestDialog();
        assertTrue(texts(notes.getWindow().getDecorView()).contains("1. 会员自支付之日起生效；\n2. 疗养券须在有效期内使用，过期作废；\n3. 会员费用支付后不予退还。"));
        clickText(notes.getWindow().getDecorView(), "我知道了");
        // The voucher row opens the voucher list even though this user has no vouchers yet.
        click(open, R.id.rv_myspajuan);
        next(open, MySpaActivity.class);

        // Selects the first card, the one the pay screen then totals at 99.00.
        vipCard(open, 0).performClick();
        click(open, R.id.account_bt);
        AccountPayActivity pay = next(open, AccountPayActivity.class);
        waitForText(pay, "总计：¥99.00");
        assertTrue(texts(pay).contains("开通后可获1张疗养券"));
        assertTrue(texts(pay).contains("¥500.00"));
        // The pay button opens the keypad dialog that typePassword types into.
        click(pay, R.id.account_pay_pay_bt);
        typePassword(PAY_PASSWORD);
        //the permission request MainActivity makes is passed over
        VipPaySuccessActivity success = Robolectric.buildActivity(VipPaySuccessActivity.class,
                waitStarted(VipPaySuccessActivity.class)).setup().get();
        assertTrue(texts(success).contains("总计：¥99.00"));
        assertTrue(texts(success).contains("余额支付"));
        click(success, R.id.vip_pay_success_bt);
        // next gives the main screen started by the success page's button; the VIP tag is polled
        // because the data arrives after the screen is built.
        final MainActivity my = next(success, MainActivity.class);
        waitUntil(() -> my.findViewById(R.id.iv_vip_tag).getVisibility() == View.VISIBLE);
        // 500.00 − 99.00 = 401.00, the balance the backend now holds after the payment.
        assertEquals("401.00", ((TextView) my.findViewById(R.id.tv_money)).getText().toString());
        // The voucher count matches the one voucher promised on the pay screen.
        assertEquals("1", ((TextView) my.findViewById(R.id.my_volume_tv)).getText().toString());
    }

    /**
     * Checks each way the pay screen can refuse or leave a payment unfinished, and that none of
     * them changes the backend: the balance stays 200.00 and user_type stays "0" until Alipay is
     * made to report success.
     */
    @Test
    public void payRules() throws Exception {
        String token = payReady();
        // Lowers the balance payReady set, so the 268.00 total this screen starts with is more
        // than the user has.
        server.setBalanceForTest("10001", "200.00");
        login(PHONE, "123456");
        //没有支付密码（本地 pay_status 不是 "1"）：问是否去设置
        SpUtils.getInstance().save("pay_status", "0");
        ActivityController<AccountPayActivity> payScreen = Robolectric.buildActivity(AccountPayActivity.class,
                new Intent().putExtra("select_pay_type", 1)).setup();
        AccountPayActivity pay = payScreen.get();
        waitForText(pay, "总计：¥268.00");
        // With pay_status "0", the pay button asks to set a password instead of opening the
        // keypad; confirming starts the password screen.
        click(pay, R.id.account_pay_pay_bt);
        clickText(dialogView(), "确定");
        next(pay, ChangePayPasswordActivity.class);

        //余额不足、密码错误：拒绝，余额不变
        SpUtils.getInstance().save("pay_status", "1");
        // 268.00 is more than the 200.00 balance, so even the correct password is refused.
        click(pay, R.id.account_pay_pay_bt);
        typePassword(PAY_PASSWORD);
        waitForToast("支付失败");
        // Clears the recorded toasts so the next failure check cannot pass on this one.
        ShadowToast.reset();
        // Clicking the first card changes the choice away from the preset type; the attempt after
        // it is refused for the wrong password.
        vipCard(pay, 0).performClick();
        click(pay, R.id.account_pay_pay_bt);
        typePassword("111111");
        waitForToast("支付失败");
        //取消所选类型
        vipCard(pay, 0).performClick();
        click(pay, R.id.account_pay_pay_bt);
        assertEquals("请选择会员类型", ShadowToast.getTextOfLatestToast());
        //离开再回来：价目重载，仍然没选
        payScreen.pause().stop().restart().start().resume();
        // The total is read only after the latest dialog has closed, so the reloaded prices are in
        // place.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(pay).contains("总计：¥0.00"));
        //没有疗养券的类型：总计也跟着换
        vipCard(pay, 0).performClick();
        vipCard(pay, 3).performClick();
        assertTrue(texts(pay).contains("总计：¥19.90"));
        // Picks card 0 again so the WeChat and Alipay attempts below have a type selected.
        vipCard(pay, 0).performClick();
        ShadowToast.reset();

        //微信、支付宝：订单未支付
        click(pay, R.id.account_pay_ll1);
        click(pay, R.id.account_pay_pay_bt);
        waitForToast("支付取消");
        ShadowToast.reset();
        click(pay, R.id.account_pay_ll2);
        click(pay, R.id.account_pay_pay_bt);
        waitForToast("支付取消");
        // Reads the user straight from the backend, proving that none of the refused or cancelled
        // attempts touched the balance or the membership type.
        JsonObject user = post("/api/user/get", "token", token).getAsJsonObject("data");
        assertEquals("200.00", user.get("balance").getAsString());
        assertEquals("0", user.get("user_type").getAsString());

        //只有测试让支付宝答复已支付时，才走成功页
        PayTask.setPaidForTest(true);
        // The paid flag is reset in finally, so a failing assertion here cannot leave Alipay
        // answering paid for later tests.
        try {
            // The Alipay row is still the chosen way from the last attempt, so one tap on pay is
            // enough.
            click(pay, R.id.account_pay_pay_bt);
            VipPaySuccessActivity success = Robolectric.buildActivity(VipPaySuccessActivity.class,
                    waitStarted(VipPaySuccessActivity.class)).setup().get();
            assertTrue(texts(success).contains("支付宝支付"));
        } finally {
            PayTask.setPaidForTest(false);
        }
    }

    /**
     * A user who is already a member sees the member text, nine vouchers and the VIP mark; then
     * both VIP screens, built offline, report a network error.
     */
    @Test
    public void memberSeesMembership() throws Exception {
        login("13700000001", "111111");
        OpenAccountActivity open = Robolectric.buildActivity(OpenAccountActivity.class).setup().get();
        waitForText(open, "您已开通VIP会员尊享服务");
        assertTrue(texts(open).contains("VIP专属疗养券(9张)"));
        assertEquals(View.VISIBLE, open.findViewById(R.id.open_account_vip_iv).getVisibility());
        //网络不通：提示，加载框收起
        goOffline();
        Robolectric.buildActivity(OpenAccountActivity.class).setup();
        waitForNetworkError();
        // Each screen is built right after goOffline so that its first load fails.
        goOffline();
        Robolectric.buildActivity(AccountPayActivity.class).setup();
        waitForNetworkError();
    }
}
