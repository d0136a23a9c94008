/*
 * Exercises MineOrderActivity and the two order fragments, each built directly with Robolectric.
 * mineOrders goes through the prescription tab and then the product tab's row actions: open
 * detail, cancel, delete, pay and confirm receipt. It checks each step both on screen and on the
 * server through productOrder. Both tabs fill the same RecyclerView, so the rows reference taken
 * on the product tab is reused after switching back. orderFragments adds both fragments to one
 * host and checks that each shows only the logged-in user's orders.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brimetra.activity.MineOrderActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.OrderDetailNextActivity;
import com.brimetra.common.MyAppliction;
import com.brimetra.fragment.MyOrderFragmentA;
import com.brimetra.fragment.MyOrderFragmentB;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens no code starts: MineOrderActivity (药方 / 商品 tabs and the product orders' actions), MyOrderFragmentA and B. */
public class ShopPrescriptionMineOrderTest extends BackendTestCase {

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out. The receipt
     * step below therefore scrolls to its row before calling this.
     */
    private static View button(RecyclerView rows, int position, int id) {
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Returns the whole response, so callers can read either data.status or msg.
     */
    private JsonObject productOrder(String orderSn) throws Exception {
        return post("/api/product/getProductOrderDetail", "token", MyAppliction.getInstance().getToken(), "order_sn", orderSn);
    }

    @Test
    public void mineOrders() throws Exception {
        setPayPassword("13800000001", "123456", "246810");
        login("13800000001", "123456");
        // The controller is kept so the screen can be paused and resumed at the end of the test.
        ActivityController<MineOrderActivity> screen = Robolectric.buildActivity(MineOrderActivity.class).setup();
        final MineOrderActivity a = screen.get();
        //药方：本人的处方订单
        waitForText(a, "诊断：脾胃虚弱");
        // Only this account's prescriptions show; 风寒感冒 belongs to the other account used in
        // ShopPrescriptionTest.
        assertTrue(texts(a).contains("诊断：失眠多梦"));
        assertFalse(texts(a).contains("诊断：风寒感冒"));
        // This count is compared after each later reload, to prove rows are not added twice.
        int prescriptions = ((RecyclerView) a.findViewById(R.id.rcview)).getAdapter().getItemCount();

        //商品：本人的商城订单
        ((ViewGroup) a.findViewById(R.id.tablayout)).getChildAt(1).performClick();
        // Tab index 1 switches the same list to product orders.
        waitForText(a, "订单编号：SO1001");
        final RecyclerView rows = (RecyclerView) a.findViewById(R.id.rcview);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailNextActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SO1001", detail.getStringExtra("order_sn"));

        //取消（以订单 id 传）：行变成已关闭，再删除：行没了
        button(rows, 0, R.id.btn_cancel).performClick();
        waitUntil(() -> button(rows, 0, R.id.btn_delete).getVisibility() == View.VISIBLE);
        assertEquals("5", productOrder("SO1001").getAsJsonObject("data").get("status").getAsString());
        // After the delete, SO1002 moves up to position 0, and the server answers 订单不存在 for
        // SO1001.
        button(rows, 0, R.id.btn_delete).performClick();
        waitForText(a, "订单编号：SO1002");
        waitUntil(() -> !texts(a).contains("订单编号：SO1001"));
        assertEquals("订单不存在", productOrder("SO1001").get("msg").getAsString());

        //余额付款：余额不足不付；有钱了付款，列表重载成待发货
        button(rows, 0, R.id.btn_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_balance_ll).performClick();
        typeOnKeypad("246810");
        waitForToast("余额不足");
        // The 21.00 left after paying means SO1002 cost 50.00 - 21.00 = 29.00.
        server.setBalanceForTest("10001", "50.00");
        button(rows, 0, R.id.btn_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_balance_ll).performClick();
        typeOnKeypad("246810");
        waitForToast("支付成功!");
        assertEquals("1", productOrder("SO1002").getAsJsonObject("data").get("status").getAsString());
        assertEquals("21.00", post("/api/user/get", "token", MyAppliction.getInstance().getToken())
                .getAsJsonObject("data").get("balance").getAsString());

        //确认收货：输支付密码，行变成待评价
        waitUntil(() -> {
            // The receipt row may be off screen, so each check scrolls to position 2 before asking
            // for its holder, which stays null until laid out.
            rows.scrollToPosition(2);
            return rows.findViewHolderForAdapterPosition(2) != null && button(rows, 2, R.id.btn_confirm).getVisibility() == View.VISIBLE;
        });
        // A wrong password leaves the row unchanged. The right one turns it into a review row, and
        // the server reports status 3 for SO1004.
        button(rows, 2, R.id.btn_confirm).performClick();
        typeOnKeypad("000000");
        waitForToast("支付密码错误");
        button(rows, 2, R.id.btn_confirm).performClick();
        typeOnKeypad("246810");
        waitForToast("收货成功！");
        waitUntil(() -> button(rows, 2, R.id.btn_comment).getVisibility() == View.VISIBLE);
        assertEquals("3", productOrder("SO1004").getAsJsonObject("data").get("status").getAsString());

        //回到药方：列表换回处方订单，一单一行
        ((ViewGroup) a.findViewById(R.id.tablayout)).getChildAt(0).performClick();
        waitForText(a, "诊断：脾胃虚弱");
        assertEquals(prescriptions, rows.getAdapter().getItemCount());
        //从别的页回来：重新载入，一单一行
        screen.pause().resume();
        // The loading dialog closing marks the end of the reload, so the count below is taken only
        // after new data arrived.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(prescriptions, rows.getAdapter().getItemCount());
        //网络不通：提示，加载框收起
        goOffline();
        screen.pause().resume();
        waitForNetworkError();
    }

    @Test
    public void orderFragments() throws Exception {
        login("13800000001", "123456");
        // A plain FragmentActivity hosts both fragments. commitNow attaches them before the wait
        // starts.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Fragment prescriptions = new MyOrderFragmentA();
        Fragment goods = new MyOrderFragmentB();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, prescriptions).add(android.R.id.content, goods).commitNow();
        // Each fragment loads its own list, so the wait needs one text from each.
        waitUntil(() -> texts(host.get()).contains("诊断：失眠多梦") && texts(host.get()).contains("订单编号：SO1001"));
        assertFalse(texts(host.get()).contains("诊断：风寒感冒"));
        assertFalse(texts(host.get()).contains("订单编号：SO2001"));
    }
}
