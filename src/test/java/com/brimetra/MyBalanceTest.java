/*
 * Checks the balance screens against the backend. One test pays for a membership from the balance
 * directly through the API, then verifies the balance and the bill entry the app shows. The other
 * starts two recharges whose payments end cancelled and confirms the balance is unchanged.
 */
package com.brimetra;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brimetra.activity.myfragmentactivity.health_account.BillingDetailsActivity;
import com.brimetra.activity.myfragmentactivity.health_account.MyBalanceActivity;
import com.brimetra.activity.myfragmentactivity.health_account.RechargeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyBalanceTest extends BackendTestCase {

    private static final String PHONE = "13800000001";

    /**
     * Logs in over the API and returns a token, separate from the app's own session.
     */
    private String token() throws Exception {
        return post("/api/user/login/check", "phone", PHONE, "password", "123456").getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void balanceAndBills() throws Exception {
        //一笔余额支付：设支付密码，测试给 500，开通 1 个月会员 99.00
        String token = token();
        // The code is sent twice, and only the second response's code goes to setPassword.
        post("/api/common/sendSmsCode", "phone", PHONE);
        String code = post("/api/common/sendSmsCode", "phone", PHONE).getAsJsonObject("data").get("smsCode").getAsString();
        // Sets the payment password that buyMember checks.
        post("/api/user/setPassword", "token", token, "smsCode", code, "password", "147258", "type", "0");
        server.setBalanceForTest("10001", "500.00");
        // A code of "0" marks success, and 500.00 - 99.00 leaves 401.00.
        assertEquals("0", post("/api/balance/buyMember", "token", token, "payPassword", "147258", "amount", "99.00", "price_id", "1401").get("code").getAsString());
        // The app logs in only after the purchase, so its screens load the new balance.
        login(PHONE, "123456");

        // With login_id 4 the main screen shows the balance; wait until it reads 401.00.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login_id", 4)).setup().get();
        waitForText(main, "401.00");
        click(main, R.id.my_health_ll);
        MyBalanceActivity balance = next(main, MyBalanceActivity.class);
        assertTrue(texts(balance).contains("401.00"));
        click(balance, R.id.my_balance_detail);
        BillingDetailsActivity bills = next(balance, BillingDetailsActivity.class);
        // The purchase appears in the bills as a 99.00 debit.
        waitForText(bills, "开通1个月VIP");
        assertTrue(texts(bills).contains("-99.00"));
    }

    @Test
    public void rechargeUnpaid() throws Exception {
        login(PHONE, "123456");
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        click(balance, R.id.my_balance_recharge);
        RechargeActivity recharge = next(balance, RechargeActivity.class);
        click(recharge, R.id.recharge_bt);
        // An empty amount is rejected before any payment starts.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) recharge.findViewById(R.id.recharge_et)).setText("50");
        recharge.findViewById(R.id.recharge_cb_zfb).performClick();
        click(recharge, R.id.recharge_bt);
        waitForToast("支付取消");
        // Clearing the toasts means the second wait cannot match the first cancel toast.
        ShadowToast.reset();
        recharge.findViewById(R.id.recharge_cb_wx).performClick();
        assertTrue(((CheckBox) recharge.findViewById(R.id.recharge_cb_wx)).isChecked());
        click(recharge, R.id.recharge_bt);
        waitForToast("支付取消");
        //两笔充值单都未支付，余额没有变
        JsonObject user = post("/api/user/get", "token", token()).getAsJsonObject("data");
        // Both orders stayed unpaid, so the balance still reads 0.00.
        assertEquals("0.00", user.get("balance").getAsString());
    }
}
