/*
 * Tests the booking records list and a booking's detail. The main test sets a payment password,
 * logs in, funds the balance and books ten times through the server, so the list has more than one
 * page. It pulls up to load the rest, opens an unused and a used booking, and checks their texts,
 * badges and the two phone dialogs. It ends with an offline refresh and an expired-session
 * refresh. The second test checks that another user's booking is refused.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.brimetra.activity.LLiaoOrderDetailActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.ReservationRecordActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ReservationRecordActivity (My → 预约记录) and a booking's LLiaoOrderDetailActivity. */
public class HospitalBookingsTest extends HospitalTestCase {

    /**
     * Finds the named row in the records list, taps it and waits until the detail shows the same
     * name.
     */
    private LLiaoOrderDetailActivity openBooking(ReservationRecordActivity records, String name) throws Exception {
        tapTextScrolling(records.findViewById(R.id.reservation_rv), name);
        LLiaoOrderDetailActivity detail = next(records, LLiaoOrderDetailActivity.class);
        waitForText(detail, name);
        return detail;
    }

    /**
     * Returns the resource id that the type icon's drawable was created from, which tells the used
     * and unused badges apart.
     */
    private int badge(LLiaoOrderDetailActivity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_type)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagedBookingsAndTheirDetails() throws Exception {
        setPayPassword("13800000001", "123456", "246810");
        login("13800000001", "123456");
        server.setBalanceForTest("10001", "2000.00");
        // Each of the ten server bookings must answer code 0; with the older booking opened below,
        // the total then exceeds one page of ten.
        for (int i = 0; i < 10; i++) {
            assertEquals("0", post("/api/balance/physiatry", "token", MyAppliction.getInstance().getToken(),
                    "physiatry_id", "1001", "payPassword", "246810").get("code").getAsString());
        }
        ReservationRecordActivity records = Robolectric.buildActivity(ReservationRecordActivity.class).setup().get();
        final RecyclerView rows = records.findViewById(R.id.reservation_rv);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        //第二页：更早的一条，已使用
        int total = post("/api/physiatry/order/getPhysiatryList", "token", MyAppliction.getInstance().getToken())
                .getAsJsonObject("data").get("total").getAsInt();
        assertTrue(total > 10);
        pullUp(records.findViewById(R.id.smartrefreshlayout));
        // Pulling up must load every remaining row, up to the total the server reports.
        waitUntil(() -> rows.getAdapter().getItemCount() == total);
        LLiaoOrderDetailActivity paid = openBooking(records, "全身推拿");
        assertTrue(texts(paid).containsAll(java.util.Arrays.asList("仁和国医馆", "¥128.00", "余额", "大学路88号", "1.2km")));
        // A freshly paid booking carries the unused badge, while the older one below carries the
        // used badge.
        assertEquals(R.mipmap.biaoqian_weishiyong, badge(paid));
        LLiaoOrderDetailActivity used = openBooking(records, "足底按摩");
        assertTrue(texts(used).containsAll(java.util.Arrays.asList("58201734", "微信", "订单编号：202611201030001234", "下单时间：2026-11-20 10:30:00")));
        assertEquals(R.mipmap.biaoqian_yishiyong, badge(used));
        //退款售后的电话、医馆的电话
        click(used, R.id.tv_tksh);
        idle();
        // Each phone link asks for confirmation, and confirming starts an intent whose data is a
        // tel: URI.
        tapTextScrolling(dialogView(), "呼叫");
        assertEquals("tel:55501234", shadowOf(used).getNextStartedActivity().getDataString());
        click(used, R.id.iv_call_phone);
        idle();
        tapTextScrolling(dialogView(), "呼叫");
        assertEquals("tel:0371-66000001", shadowOf(used).getNextStartedActivity().getDataString());

        //网络不通时打开：提示，加载框收起
        goOffline();
        ReservationRecordActivity offline = Robolectric.buildActivity(ReservationRecordActivity.class).setup().get();
        waitForNetworkError();
        //刷新收起：还能再刷新
        SmartRefreshLayout refresh = offline.findViewById(R.id.smartrefreshlayout);
        // A true result shows that the failed refresh has ended and another can start.
        assertTrue(refresh.autoRefresh());
        //这次登录已过期：提示服务器的话，刷新收起
        SpUtils.getInstance().save("token", "expired");
        goOnline();
        waitForToast("请先登录");
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void anotherUsersBookingIsRefused() throws Exception {
        login("13800000002", "654321");
        // Booking 1801 is opened directly by id while logged in as a second user.
        LLiaoOrderDetailActivity detail = Robolectric.buildActivity(LLiaoOrderDetailActivity.class,
                new Intent().putExtra(WebCofig.ID, "1801")).setup().get();
        waitForToast("订单不存在");
        // After the refusal, the detail never shows that booking's service name.
        assertTrue(!texts(detail).contains("足底按摩"));
    }
}
