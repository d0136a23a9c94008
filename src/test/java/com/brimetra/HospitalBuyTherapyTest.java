/*
 * Walks the purchase of therapy 1004 from its detail screen into ShoppingLLiaoActivity and pays
 * for it by Alipay, WeChat and balance. openBuy follows the detail's buy button to the order
 * screen. pay selects a payment row, confirms, and idles after each click. paidBookings reads the
 * total of the physiatry order list, which must stay "0" after cancelled payments and become "1"
 * after a balance payment. Alipay only reports success while PayTask.setPaidForTest(true) is on,
 * and the finally block switches it back off.
 */
package com.brimetra;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.brimetra.activity.LLiaoDetailActivity;
import com.brimetra.activity.LLiaoPaySuccessActivity;
import com.brimetra.activity.ShoppingLLiaoActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.ReservationRecordActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.common.MyAppliction;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ShoppingLLiaoActivity, from a therapy's "立即购买": Alipay, WeChat and balance. */
public class HospitalBuyTherapyTest extends HospitalTestCase {

    private static final String PHONE = "13800000002";

    private ShoppingLLiaoActivity openBuy() throws Exception {
        LLiaoDetailActivity detail = Robolectric.buildActivity(LLiaoDetailActivity.class,
                new Intent().putExtra(WebCofig.ID, "1004")).setup().get();
        waitForText(detail, "价格：¥88.00");
        click(detail, R.id.btn_pay);
        // next turns the intent the detail screen started into a built ShoppingLLiaoActivity.
        ShoppingLLiaoActivity buy = next(detail, ShoppingLLiaoActivity.class);
        assertTrue(texts(buy).containsAll(java.util.Arrays.asList("仁和国医馆", "颈椎推拿", "¥88.00")));
        return buy;
    }

    /**
     * method is the view id of a payment row, which must be selected before btn_yuyue is clicked.
     */
    private void pay(ShoppingLLiaoActivity buy, int method) {
        click(buy, method);
        idle();
        click(buy, R.id.btn_yuyue);
        idle();
    }

    private String paidBookings() throws Exception {
        return post("/api/physiatry/order/getPhysiatryList", "token", MyAppliction.getInstance().getToken())
                .getAsJsonObject("data").get("total").getAsString();
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        login(PHONE, "654321");
        ShoppingLLiaoActivity buy = openBuy();
        pay(buy, R.id.ll_zfb);
        waitForToast("支付取消！");
        pay(buy, R.id.ll_wx);
        waitForToast("支付取消");
        assertEquals("0", paidBookings());
        // After both cancellations no order counts as paid, and the screen stays open for another
        // try.
        assertFalse(buy.isFinishing());
        //只有测试能让支付宝答复已付：成功页
        PayTask.setPaidForTest(true);
        try {
            pay(buy, R.id.ll_zfb);
            waitForToast("支付成功");
        } finally {
            PayTask.setPaidForTest(false);
        }
        Intent success = shadowOf(buy).getNextStartedActivity();
        assertEquals(LLiaoPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen gets an ID extra; its value is only checked to be present.
        assertNotNull(success.getStringExtra(WebCofig.ID));
    }

    @Test
    public void balance() throws Exception {
        login(PHONE, "654321");
        ShoppingLLiaoActivity buy = openBuy();
        //没有支付密码：去设置
        pay(buy, R.id.ll_yue);
        assertNotNull(findText(dialogView(), "支付密码暂未设置，是否前往设置支付密码？"));
        tapTextScrolling(dialogView(), "确定");
        // Confirming the prompt opens the password screen, and the password is then set directly.
        assertEquals(ChangePayPasswordActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        setPayPassword(PHONE, "654321", "135790");
        login(PHONE, "654321");
        pay(buy, R.id.ll_yue);
        typeOnKeypad("000000");
        // Each wrong-password and low-balance attempt leaves the screen open, so pay can be called
        // again.
        waitForToast("支付密码错误");
        pay(buy, R.id.ll_yue);
        typeOnKeypad("135790");
        waitForToast("余额不足");
        // Raising user 10002's balance to 500.00 lets the third attempt go through.
        server.setBalanceForTest("10002", "500.00");
        pay(buy, R.id.ll_yue);
        typeOnKeypad("135790");
        waitUntil(buy::isFinishing);
        Intent success = shadowOf(buy).getNextStartedActivity();
        assertEquals(LLiaoPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // The 88.00 price is debited from the 500.00 balance: 500.00 − 88.00 = 412.00.
        assertEquals("412.00", post("/api/user/get", "token", MyAppliction.getInstance().getToken())
                .getAsJsonObject("data").get("balance").getAsString());
        ReservationRecordActivity records = Robolectric.buildActivity(ReservationRecordActivity.class).setup().get();
        waitForText(records, "颈椎推拿");
        // The balance payment is the only one that counts, taking the total from "0" to "1".
        assertEquals("1", paidBookings());
    }
}
