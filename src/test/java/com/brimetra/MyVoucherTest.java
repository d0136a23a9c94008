/*
 * Robolectric tests of the voucher list against the test backend: a member's vouchers load ten to
 * a page, used and expired ones carry a mark and ignore taps, pulling up at the end adds the next
 * page, and a usable one opens its detail. A user with none sees an empty state leading to VIP
 * sign-up, and a refused token or a lost network ends the load with a toast.
 */
package com.brimetra;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brimetra.activity.myfragmentactivity.health_account.MySpaActivity;
import com.brimetra.activity.myfragmentactivity.health_account.MySpaDetailsActivity;
import com.brimetra.activity.myfragmentactivity.vip_pay.OpenAccountActivity;
import com.brimetra.common.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyVoucherTest extends BackendTestCase {

    @Test
    public void vouchersPagedByStatus() throws Exception {
        login("13700000001", "111111");
        final MySpaActivity spa = Robolectric.buildActivity(MySpaActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) spa.findViewById(R.id.my_spa_rv);
        // The first page holds ten vouchers; the adapter is polled because the list fills after
        // the screen is built.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        //第 2 张已用完，第 3 张已过期：显示标记，点了不打开
        View used = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, used.findViewById(R.id.iv_spa_type).getVisibility());
        // The mark is identified by the drawable's source resource id, which tells the used and
        // expired images apart.
        assertEquals(R.mipmap.yiyongwan, shadowOf(((ImageView) used.findViewById(R.id.iv_spa_type)).getDrawable()).getCreatedFromResId());
        View expired = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(R.mipmap.yiguoqi, shadowOf(((ImageView) expired.findViewById(R.id.iv_spa_type)).getDrawable()).getCreatedFromResId());
        assertTrue(texts(spa).contains("有效期至：2025-06-30"));
        // A used voucher starts nothing; a null next started activity shows that no detail screen
        // opened.
        used.performClick();
        assertNull(shadowOf(spa).getNextStartedActivity());

        //翻到底再上拉：第二页的两张
        list.scrollToPosition(9);
        shadowOf(getMainLooper()).idle();
        swipeUp(spa.findViewById(R.id.smartrefreshlayout));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        //可用的一张：详情里是它能用的医馆
        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        MySpaDetailsActivity details = next(spa, MySpaDetailsActivity.class);
        // The detail screen receives the voucher's id as a string extra.
        assertEquals("1601", details.getIntent().getStringExtra("id"));
        waitForText(details, "德济堂中医诊所");
        assertTrue(texts(details).contains("仁和国医馆"));
        assertTrue(texts(details).contains("使用时间：2026-01-01"));
    }

    @Test
    public void noVouchersOpensVip() throws Exception {
        login("13800000001", "123456");
        MySpaActivity spa = Robolectric.buildActivity(MySpaActivity.class).setup().get();
        waitUntil(() -> spa.findViewById(R.id.my_spa_visibility_state_rl).getVisibility() == View.VISIBLE);
        click(spa, R.id.my_spa_roll_start_bt);
        next(spa, OpenAccountActivity.class);
        // The list finishes itself when it hands over to the VIP screen.
        assertTrue(spa.isFinishing());
        //登录过期、网络不通：提示，刷新收起
        SpUtils.getInstance().save("token", "expired");
        MySpaActivity refused = Robolectric.buildActivity(MySpaActivity.class).setup().get();
        waitForToast("数据解析错误");
        SmartRefreshLayout refresh = refused.findViewById(R.id.smartrefreshlayout);
        goOffline();
        // autoRefresh returns true only when a refresh can start, so a second true shows the
        // failed offline refresh had already ended.
        assertTrue(refresh.autoRefresh());
        waitForToast("网络错误,请稍后重试!");
        assertTrue(refresh.autoRefresh());
    }
}
