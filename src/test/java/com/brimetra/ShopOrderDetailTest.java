/*
 * Robolectric tests of the product order detail screen for unpaid, shipped and finished orders,
 * opened the way the order list opens it. The tall screen set by the Config qualifier keeps long
 * pages laid out for the text and row checks. open builds each screen through a shared controller,
 * which the lifecycle replay in shippedOrder reuses. Each step is checked on screen and, where
 * money or the order changes, against the backend through direct posts. The same two buttons
 * change role by status: pay, call service, logistics, confirm, review and after-sale.
 */
package com.brimetra;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.brimetra.activity.LogisticsInformationActivity;
import com.brimetra.activity.ShopEvaluationActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.OrderDetailNextActivity;
import com.brimetra.common.MyAppliction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A product order's detail, by status, as the order list opens it (order_sn, and id on 待评价). */
@Config(qualifiers = "h2000dp")
public class ShopOrderDetailTest extends BackendTestCase {

    /**
     * Covers an unpaid order: changing its address, paying by balance, the call-service step, then
     * a second order cancelled from one screen and refused on another, and finally deleted.
     */
    @Test
    public void unpaidOrder() throws Exception {
        setPayPassword("13800000001", "123456", "135790");
        server.setBalanceForTest("10001", "100.00");
        login("13800000001", "123456");
        // Adds an address through the API; it is the only row the address list then shows.
        post("/api/personal/insertAddress", "token", MyAppliction.getInstance().getToken(), "receive_name", "王五",
                "receive_number", "13900000009", "province", "河南省", "city", "洛阳市", "region", "西工区",
                "detail_address", "中州路9号");
        // The id is empty, as it is for every status but 待评价.
        OrderDetailNextActivity detail = open("SO1001", "");
        waitForText(detail, "买家待付款");
        List<String> shown = texts(detail);
        assertTrue(shown.contains("艾灸贴"));
        assertTrue(shown.contains("规格：10贴/盒/数量：2个"));
        assertTrue(shown.contains("河南省郑州市金水区花园路100号"));
        // 39.80 for the goods plus 10.00 makes the 49.80 total.
        assertTrue(shown.contains("¥39.80"));
        assertTrue(shown.contains("¥10.00"));
        assertTrue(shown.contains("¥49.80"));
        //换地址：地址列表里点一个
        click(detail, R.id.rl_address);
        // The address row starts the address list for result with request code 100; the test
        // builds that screen from the same intent and hands its result back with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        AddressManagerActivity addresses = Robolectric.buildActivity(AddressManagerActivity.class, pick.intent).setup().get();
        final RecyclerView rows = addresses.findViewById(R.id.address_manager_rv);
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        shadowOf(detail).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        waitForText(detail, "河南省洛阳市西工区中州路9号");
        // The picked address is saved on the backend order, not only shown.
        assertEquals("王五", detail("SO1001").get("receiver_name").getAsString());
        //余额付款
        click(detail, R.id.order_details_next_bt);
        // Pays by balance: 100.00 − 49.80 = 50.20.
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_balance_ll).performClick();
        typeOnKeypad("135790");
        waitForText(detail, "等待发货");
        assertEquals("50.20", post("/api/user/get", "token", MyAppliction.getInstance().getToken())
                .getAsJsonObject("data").get("balance").getAsString());
        //待发货：联系客服
        click(detail, R.id.order_details_next_bt);
        // Once the order is paid, the same button offers a call, and 呼叫 starts ACTION_CALL with
        // the service number.
        Dialog call = ShadowDialog.getLatestDialog();
        clickText(call.getWindow().getDecorView(), "呼叫");
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:55501234", dial.getData().toString());

        //另一单：在另一页取消，关闭后删除
        OrderDetailNextActivity other = open("SO1002", "");
        waitForText(other, "买家待付款");
        OrderDetailNextActivity again = open("SO1002", "");
        waitForText(again, "买家待付款");
        click(again, R.id.btn_cancle);
        clickText(dialogView(), "确定");
        waitForText(again, "订单已关闭");
        //前一页还显示待付款：微信付款被拒，提示服务器的话，加载框收起
        click(other, R.id.order_details_next_bt);
        ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_wx_ll).performClick();
        waitForToast("订单已支付或已关闭");
        assertFalse(other.kud.isShowing());
        //网络不通时取消：提示，加载框收起
        goOffline();
        // This screen still shows the unpaid state, so btn_cancle still cancels; offline, the
        // request fails with the network toast.
        click(other, R.id.btn_cancle);
        clickText(dialogView(), "确定");
        waitForToast("网络错误,请稍后重试!");
        assertFalse(other.kud.isShowing());
        goOnline();
        // On the closed order, btn_cancle deletes it; the screen finishes and the backend no
        // longer finds the order.
        click(again, R.id.btn_cancle);
        clickText(dialogView(), "确定");
        waitUntil(again::isFinishing);
        assertEquals("订单不存在", post("/api/product/getProductOrderDetail", "token", MyAppliction.getInstance().getToken(),
                "order_sn", "SO1002").get("msg").getAsString());
        //删掉的订单再打开：提示服务器的话
        open("SO1002", "");
        waitForToast("订单不存在");
    }

    /**
     * Follows a shipped order through logistics, confirming receipt, the review rules, and the
     * after-sale link on the finished order.
     */
    @Test
    public void shippedOrder() throws Exception {
        setPayPassword("13800000001", "123456", "135790");
        login("13800000001", "123456");
        OrderDetailNextActivity detail = open("SO1004", "");
        waitForText(detail, "订单已发货");
        //查询物流：快递公司的轨迹，最新的在上
        click(detail, R.id.btn_cancle);
        LogisticsInformationActivity logistics = next(detail, LogisticsInformationActivity.class);
        waitForText(logistics, "【郑州】快递员正在派送");
        assertTrue(texts(logistics).contains("快递单号：SF1234567890"));
        RecyclerView traces = logistics.findViewById(R.id.recycle_trace);
        assertEquals(3, traces.getChildCount());
        //确认收货
        click(detail, R.id.order_details_next_bt);
        // Confirming receipt asks for the pay password on the keypad.
        typeOnKeypad("135790");
        waitForText(detail, "订单待评价");
        //评价：三项都要打分
        click(detail, R.id.order_details_next_bt);
        ShopEvaluationActivity review = next(detail, ShopEvaluationActivity.class);
        // Each send with a missing rating is refused with a toast naming the first unrated item,
        // so the three ratings are set one step at a time.
        click(review, R.id.btn_send);
        waitForToast("请评价描述相符！");
        //ButterKnife takes the next click once the looper has run
        shadowOf(getMainLooper()).idle();
        ((MaterialRatingBar) review.findViewById(R.id.mrb_good_consultation)).setRating(5);
        ((MaterialRatingBar) review.findViewById(R.id.mrb_good_wuliu)).setRating(4);
        click(review, R.id.btn_send);
        waitForToast("请评价商品质量！");
        shadowOf(getMainLooper()).idle();
        ((MaterialRatingBar) review.findViewById(R.id.mrb_good_shop)).setRating(4);
        ((EditText) review.findViewById(R.id.et_content)).setText("茶很香");
        click(review, R.id.btn_send);
        waitForToast("评价成功！");
        assertTrue(review.isFinishing());
        //回到详情：已完成，可以申请售后
        controller.pause().stop().restart().start().resume();
        waitForText(detail, "订单已完成");
        // On the finished order btn_cancle opens the after-sale web page, whose URL carries the
        // token, the empty id this screen was opened with, and the order number.
        click(detail, R.id.btn_cancle);
        WebActivity afterSale = next(detail, WebActivity.class);
        WebView web = findFirst(afterSale.getWindow().getDecorView(), WebView.class);
        waitUntil(() -> ("https://mall.example/single/html/dist/index.html#/AfterSale?token=" + MyAppliction.getInstance().getToken()
                + "&id=&order_sn=SO1004").equals(shadowOf(web).getLastLoadedUrl()));
    }

    /**
     * Replaced on each open call, so it drives only the detail screen opened most recently.
     */
    private ActivityController<OrderDetailNextActivity> controller;

    /**
     * Builds the intent the order list would send; setup runs the whole start-up, so the order
     * request starts right away.
     */
    private OrderDetailNextActivity open(String orderSn, String id) {
        Intent intent = new Intent(MyAppliction.getContext(), OrderDetailNextActivity.class);
        intent.putExtra("order_sn", orderSn);
        intent.putExtra("id", id);
        controller = Robolectric.buildActivity(OrderDetailNextActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The backend's record of an order, used to confirm changes made through the screen.
     */
    private com.google.gson.JsonObject detail(String orderSn) throws Exception {
        return post("/api/product/getProductOrderDetail", "token", MyAppliction.getInstance().getToken(), "order_sn", orderSn)
                .getAsJsonObject("data");
    }
}
