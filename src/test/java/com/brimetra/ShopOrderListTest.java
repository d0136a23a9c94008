/*
 * Drives the product-order list screen against the test backend. It checks which order numbers
 * each status tab shows as rows are cancelled, paid, received and deleted. Each test logs in
 * through the base-class helpers and opens the list with openFromMy. It then acts on a row with
 * tap and checks the resulting rows with waitForOrders. Rows are identified only by the text of
 * their order-number view, so orders strips the 订单编号： label and row adds it back. Server state
 * carries from step to step within a test, so each expected list depends on every step before it.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brimetra.activity.MineShopOrderActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.OrderDetailNextActivity;
import com.brimetra.common.MyAppliction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My → 商城订单: the product orders by status, and what each row lets the user do. A tall screen shows every row. */
@Config(qualifiers = "h3000dp")
public class ShopOrderListTest extends BackendTestCase {

    @Test
    public void productOrders() throws Exception {
        // The pay password differs from the login password; keypad entries must match it, since
        // 135790 is accepted and any other entry gets 支付密码错误.
        setPayPassword("13800000001", "123456", "135790");
        // Funds the balance payment of SO1002 further down; shortcutsAndRefusals sets no balance
        // and is refused with 余额不足.
        server.setBalanceForTest("10001", "100.00");
        login("13800000001", "123456");
        // The iv_dfk shortcut opens the list on the unpaid tab, which is why the first expected
        // rows are SO1001 and SO1002.
        final MineShopOrderActivity list = openFromMy(R.id.iv_dfk);
        //待付款
        waitForOrders(list, "SO1001", "SO1002");
        // Cancelling asks for confirmation in a dialog. After 确定 the order leaves the unpaid tab,
        // and it shows up again under 全部 as 已关闭.
        tap(list, "SO1001", R.id.btn_cancel);
        clickText(dialogView(), "确定");
        waitForOrders(list, "SO1002");
        //微信：下了单，没付款
        tap(list, "SO1002", R.id.btn_pay);
        // The WeChat choice ends in a 支付取消 toast, and the order stays unpaid, so SO1002 is still
        // listed afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_wx_ll).performClick();
        waitForToast("支付取消");
        waitForOrders(list, "SO1002");
        tap(list, "SO1002", R.id.btn_pay);
        // Balance payment takes the pay password on the keypad, and the balance set above covers
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_balance_ll).performClick();
        typeOnKeypad("135790");
        waitForToast("支付成功!");
        // With no unpaid order left, the empty-state view shows. orders() then returns an empty
        // list because the RecyclerView is not shown.
        waitUntil(() -> list.findViewById(R.id.ll_emty).getVisibility() == View.VISIBLE);
        //待收货：待发货和已发货
        clickText(list.findViewById(R.id.tablayout), "待收货");
        // The receive tab holds orders both before and after shipping, so the just-paid SO1002
        // appears next to SO1003 and SO1004.
        waitForOrders(list, "SO1002", "SO1003", "SO1004");
        // Only SO1004 is confirmed. After the pay password it leaves this tab and joins SO1005
        // under 待评价.
        tap(list, "SO1004", R.id.btn_confirm);
        typeOnKeypad("135790");
        waitForToast("收货成功！");
        waitForOrders(list, "SO1002", "SO1003");
        clickText(list.findViewById(R.id.tablayout), "待评价");
        waitForOrders(list, "SO1004", "SO1005");
        //全部：取消的订单已关闭，可以删除
        clickText(list.findViewById(R.id.tablayout), "全部");
        // 全部 lists all seven orders, including the cancelled SO1001.
        waitForOrders(list, "SO1001", "SO1002", "SO1003", "SO1004", "SO1005", "SO1006", "SO1007");
        assertEquals("已关闭", ((TextView) row(list, "SO1001").findViewById(R.id.tv_status)).getText().toString());
        assertEquals("待发货", ((TextView) row(list, "SO1002").findViewById(R.id.tv_status)).getText().toString());
        // Deleting also goes through the confirm dialog, and afterwards SO1001 is gone even from
        // 全部.
        tap(list, "SO1001", R.id.btn_delete);
        clickText(dialogView(), "确定");
        waitForOrders(list, "SO1002", "SO1003", "SO1004", "SO1005", "SO1006", "SO1007");
    }

    @Test
    public void shortcutsAndRefusals() throws Exception {
        setPayPassword("13800000001", "123456", "135790");
        login("13800000001", "123456");
        // iv_dsh opens the list on the receive tab. Nothing is paid in this test, so only SO1003
        // and SO1004 appear there.
        MineShopOrderActivity received = openFromMy(R.id.iv_dsh);
        waitForOrders(received, "SO1003", "SO1004");
        //收货密码错
        tap(received, "SO1004", R.id.btn_confirm);
        typeOnKeypad("111111");
        waitForToast("支付密码错误");
        //余额不够
        clickText(received.findViewById(R.id.tablayout), "待付款");
        waitForOrders(received, "SO1001", "SO1002");
        tap(received, "SO1001", R.id.btn_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_balance_ll).performClick();
        typeOnKeypad("135790");
        // No balance was set in this test, so the correct password still ends in 余额不足 for SO1001.
        waitForToast("余额不足");
        //网络不通：提示，加载框收起
        goOffline();
        tap(received, "SO1001", R.id.btn_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_balance_ll).performClick();
        typeOnKeypad("135790");
        waitForNetworkError();
        goOnline();
        //在别处取消了的订单：微信下单被拒，提示服务器的话
        post("/api/product/cancelProductOrder", "token", MyAppliction.getInstance().getToken(), "order_sn", "SO1001");
        tap(received, "SO1001", R.id.btn_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_wx_ll).performClick();
        waitForRefusal("订单已支付或已关闭");

        // A second list opened from iv_dpj starts on the review tab, where SO1005 is the only
        // order.
        MineShopOrderActivity review = openFromMy(R.id.iv_dpj);
        waitForOrders(review, "SO1005");
        row(review, "SO1005").performClick();
        // Tapping the row body opens the detail screen, passing both order_sn and the order id.
        // The check at the end shows the list itself stays open.
        Intent detail = shadowOf(review).getNextStartedActivity();
        assertEquals(OrderDetailNextActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SO1005", detail.getStringExtra("order_sn"));
        assertEquals("5005", detail.getStringExtra("id"));
        assertFalse(review.isFinishing());
    }

    /** Opens the order list from the My tab's shortcut. */
    private MineShopOrderActivity openFromMy(int shortcut) throws Exception {
        // A fresh MainActivity is built for each call. Clearing the recorded starts makes
        // getNextStartedActivity below return the intent fired by the shortcut.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        //the home tab has loaded before the user moves on (its answer needs its views)
        waitForText(main, "仁和国医馆");
        click(main, R.id.my_rb);
        click(main, shortcut);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MineShopOrderActivity.class.getName(), intent.getComponent().getClassName());
        // The list is built from the exact intent the shortcut fired, so any extras it carries
        // reach the activity.
        return Robolectric.buildActivity(MineShopOrderActivity.class, intent).setup().get();
    }

    /**
     * Succeeds only when the shown order numbers equal orderSns in the same order. If waitUntil
     * gives up with an AssertionError, it is rethrown with the actual rows, e.g. "orders shown:
     * [SO1002]".
     */
    private void waitForOrders(final MineShopOrderActivity list, final String... orderSns) throws Exception {
        try {
            waitUntil(() -> orders(list).equals(Arrays.asList(orderSns)));
        } catch (AssertionError e) {
            throw new AssertionError("orders shown: " + orders(list), e);
        }
    }

    /**
     * Reads order numbers from the RecyclerView's attached child views, not from its adapter, so
     * only laid-out rows count; the h3000dp qualifier makes room for every row. A hidden list
     * yields an empty list, which is how an empty tab matches a call with no expected orders.
     */
    private static List<String> orders(MineShopOrderActivity list) {
        List<String> out = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.rcview);
        if (rows.isShown()) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                String sn = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_order_sn)).getText().toString();
                // Turns "订单编号：SO1001" into "SO1001".
                out.add(sn.replace("订单编号：", ""));
            }
        }
        return out;
    }

    /**
     * Compares the full label, so asking for SO100 does not match SO1001's row. If no attached row
     * carries that number, it throws an AssertionError.
     */
    private static View row(MineShopOrderActivity list, String orderSn) {
        RecyclerView rows = list.findViewById(R.id.rcview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_order_sn)).getText().toString().equals("订单编号：" + orderSn)) {
                return row;
            }
        }
        throw new AssertionError("no order " + orderSn);
    }

    private static void tap(MineShopOrderActivity list, String orderSn, int button) {
        // Clicks the button inside the matched row, so the button id must exist in that row's
        // layout.
        row(list, orderSn).findViewById(button).performClick();
    }
}
