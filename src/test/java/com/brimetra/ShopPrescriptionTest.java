/*
 * Tests the prescription order list reached from the My tab, and the prescription screen a row
 * opens, for the account PHONE. openList sets the pay password, logs in, opens the list and checks
 * it holds only this account's prescriptions. open taps a row and waits for a given text, and
 * payWith opens the pay dialog and picks a method. The tests check address choice, WeChat, Alipay
 * and balance payment, logistics and receipt confirmation, reading the results back from the
 * server with prescription. Row 0 is prescription 3203, awaiting payment, and row 1 is 3204,
 * already shipped.
 */
package com.brimetra;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brimetra.activity.LogisticsInformationActivity;
import com.brimetra.activity.MineDrugOrderActivity;
import com.brimetra.activity.PrescriptionActivity;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My → 处方订单: the user's prescriptions; a row opens the prescription: address, the three pay methods, logistics, receipt. */
public class ShopPrescriptionTest extends BackendTestCase {

    /**
     * The prescriptions checked here belong to this account, while the first account's 脾胃虚弱 must
     * not show.
     */
    private static final String PHONE = "13800000002";

    private MineDrugOrderActivity openList() throws Exception {
        // Every test here starts with openList, so each one gets the pay password 135790 that the
        // keypad steps use.
        setPayPassword(PHONE, "654321", "135790");
        login(PHONE, "654321");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        //首页的请求先答完：切到我的以后首页的控件就解绑了
        waitForText(main, "健脾养胃方");
        waitForText(main, "中药煎煮方法");
        click(main, R.id.my_rb);
        click(main, R.id.iv_cfdd);
        MineDrugOrderActivity list = next(main, MineDrugOrderActivity.class);
        // Waiting for one known diagnosis ensures the list has loaded before the contains checks.
        waitForText(list, "诊断：风寒感冒");
        assertTrue(texts(list).contains("诊断：肝郁气滞"));
        //别人的处方不在
        assertFalse(texts(list).contains("诊断：脾胃虚弱"));
        return list;
    }

    private PrescriptionActivity open(MineDrugOrderActivity list, int row, String state) throws Exception {
        // Runs queued main-looper work before the click. The row is taken by child index, so it
        // must already be laid out.
        shadowOf(getMainLooper()).idle();
        ((RecyclerView) list.findViewById(R.id.rcview)).getChildAt(row).performClick();
        PrescriptionActivity p = next(list, PrescriptionActivity.class);
        // The waited-for text confirms the right prescription opened. The second call in
        // payPrescription passes an address text instead of a status.
        waitForText(p, state);
        return p;
    }

    private void payWith(Activity a, int way) {
        shadowOf(getMainLooper()).idle();
        // order_details_bt opens the pay dialog, and way is the id of a method row inside it.
        click(a, R.id.order_details_bt);
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
    }

    /**
     * Returns only the data object of the server record.
     */
    private JsonObject prescription(String id) throws Exception {
        String token = com.brimetra.common.MyAppliction.getInstance().getToken();
        return post("/api/prescription/getPrescriptionById", "token", token, "id", id).getAsJsonObject("data");
    }

    @Test
    public void payPrescription() throws Exception {
        MineDrugOrderActivity list = openList();
        PrescriptionActivity p = open(list, 0, "买家待付款");
        assertTrue(texts(p).contains("处方编号：202611280800001203"));
        assertTrue(texts(p).contains("诊断：风寒感冒"));
        //没有地址不能付款
        click(p, R.id.order_details_bt);
        // Without an address, the pay button is answered with this toast.
        assertEquals("请先选择地址!", ShadowToast.getTextOfLatestToast());

        //选地址：地址列表的选择模式，带回一行后处方用上它
        p.findViewById(R.id.rl_address).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(p).getNextStartedActivityForResult();
        // The picker is asked with the TAG extra set to true.
        assertTrue(asked.intent.getBooleanExtra("TAG", false));
        AddressManagerActivity picker = Robolectric.buildActivity(AddressManagerActivity.class, asked.intent).setup().get();
        waitForText(picker, "李小四");
        ((RecyclerView) picker.findViewById(R.id.address_manager_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric does not deliver results between activities on its own, so the picker's
        // result code and intent are handed to p here.
        shadowOf(p).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForText(p, "李小四");
        // The chosen address is stored on the server at once, not just shown on screen.
        assertEquals("花园路21号", prescription("3203").get("receiver_detail_address").getAsString());
        //再从处方订单打开：地址已选，不再提示选地址
        p = open(list, 0, "李小四");

        //微信：只下单，微信那边没付
        payWith(p, R.id.pay_way_wx_ll);
        waitForToast("支付取消");
        //余额：密码错、余额不足都不付
        server.setBalanceForTest("10002", "50.00");
        payWith(p, R.id.pay_way_balance_ll);
        typeOnKeypad("111111");
        waitForToast("支付密码错误");
        payWith(p, R.id.pay_way_balance_ll);
        typeOnKeypad("135790");
        waitForToast("余额不足");
        assertEquals("0", prescription("3203").get("status").getAsString());
        // After this payment the balance is 22.00, so the prescription cost 100.00 - 22.00 =
        // 78.00.
        server.setBalanceForTest("10002", "100.00");
        payWith(p, R.id.pay_way_balance_ll);
        typeOnKeypad("135790");
        waitForText(p, "等待发货");
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", prescription("3203").get("status").getAsString());
        assertEquals("22.00", post("/api/user/get", "token", com.brimetra.common.MyAppliction.getInstance().getToken())
                .getAsJsonObject("data").get("balance").getAsString());
    }

    @Test
    public void listPayAndReceipt() throws Exception {
        final MineDrugOrderActivity list = openList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rcview);
        //列表上付款：支付宝只下单，支付宝那边没付，还是待付款
        rows.getChildAt(0).findViewById(R.id.btn_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_alipay_ll).performClick();
        // No text is awaited here. The test sleeps briefly and idles the looper, then checks the
        // server still has status 0.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals("0", prescription("3203").get("status").getAsString());
        //微信：没选地址，服务器拒绝，提示它
        ShadowToast.reset();
        rows.getChildAt(0).findViewById(R.id.btn_pay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_wx_ll).performClick();
        waitForRefusal("请先选择地址!");
        //列表上确认收货：输支付密码，列表重新加载
        rows.getChildAt(1).findViewById(R.id.btn_confirm).performClick();
        typeOnKeypad("135790");
        waitForToast("收货成功！");
        waitForText(list, "已完成");
        assertEquals("4", prescription("3204").get("status").getAsString());

        //网络不通时打开列表：提示，加载框收起
        goOffline();
        // The list is built directly, without going through the My tab, since only the offline
        // path is checked.
        MineDrugOrderActivity offline = Robolectric.buildActivity(MineDrugOrderActivity.class).setup().get();
        waitForNetworkError();
        //刷新收起：还能再刷新
        assertTrue(((SmartRefreshLayout) offline.findViewById(R.id.smartrefreshlayout)).autoRefresh());
    }

    @Test
    public void shippedPrescription() throws Exception {
        MineDrugOrderActivity list = openList();
        PrescriptionActivity p = open(list, 1, "订单已发货");
        // For a shipped prescription, the same bottom button opens logistics, passing the tracking
        // number and carrier from the record.
        click(p, R.id.order_details_bt);
        Intent logistics = shadowOf(p).getNextStartedActivity();
        assertEquals(LogisticsInformationActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("ZTO7700012204", logistics.getStringExtra("delivery_sn"));
        assertEquals("中通快递", logistics.getStringExtra("delivery_company"));
        //确认收货：输支付密码
        click(p, R.id.btn_confirm_receipt);
        typeOnKeypad("000000");
        waitForToast("支付密码错误");
        // Runs queued looper work before the second press.
        shadowOf(getMainLooper()).idle();
        click(p, R.id.btn_confirm_receipt);
        typeOnKeypad("135790");
        waitForText(p, "订单已完成");
        assertEquals("收货成功！", ShadowToast.getTextOfLatestToast());
        // Receipt from the detail screen leaves 3204 at status 4, the same as receipt from the
        // list.
        assertEquals("4", prescription("3204").get("status").getAsString());
    }

    @Test
    public void fromConsultation() throws Exception {
        login("13800000001", "123456");
        //问诊记录里医师开的处方
        LookDotorActivity consult = Robolectric.buildActivity(LookDotorActivity.class,
                new Intent().putExtra(WebCofig.ID, "3001")).setup().get();
        // Waiting for the validity line ensures the consultation has loaded before tv_chufang is
        // pressed.
        waitForText(consult, "有效期至：2026-12-31 23:59:59");
        shadowOf(getMainLooper()).idle();
        click(consult, R.id.tv_chufang);
        PrescriptionActivity p = next(consult, PrescriptionActivity.class);
        waitForText(p, "诊断：风热咳嗽");
        assertTrue(texts(p).contains("买家待付款"));
    }
}
