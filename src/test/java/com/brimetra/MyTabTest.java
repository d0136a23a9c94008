/*
 * Tests the "我的" tab of MainActivity, first logged out and then logged in. When logged out, every
 * shortcut in GATED must show the login toast and start Login_Activity with EventForLogin set to
 * true. When logged in, each shortcut must start the screen at the same index in OPENS, and that
 * screen is then built with the Intent it was given. tap() clicks a view, runs the main looper and
 * returns the Intent that the click started. openMyTab clears what setup started, so the first tap
 * reads only its own Intent.
 */
package com.brimetra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimetra.activity.MineCollectionActivity;
import com.brimetra.activity.MineDrugOrderActivity;
import com.brimetra.activity.MineFriendsActivity;
import com.brimetra.activity.MineShopOrderActivity;
import com.brimetra.activity.RecipeListActivity;
import com.brimetra.activity.RecipeorderListActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.consult.ConsultActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.NumberManagerActivity;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.activity.myfragmentactivity.health_account.FocusPhysicianActivity;
import com.brimetra.activity.myfragmentactivity.health_account.MyBalanceActivity;
import com.brimetra.activity.myfragmentactivity.health_account.MySpaActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.activity.myfragmentactivity.my_list_date.RefundAfterActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.ReservationRecordActivity;
import com.brimetra.activity.myfragmentactivity.system_setting.SettingActivity;
import com.brimetra.activity.myfragmentactivity.vip_pay.OpenAccountActivity;
import com.brimetra.base.WebCofig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyTabTest extends BackendTestCase {

    /**
     * GATED and OPENS are parallel arrays of 14 entries each, so GATED[i] must open OPENS[i]. The
     * logged-in loop runs over GATED.length, so a shortcut added to only one array breaks the
     * pairing or throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] GATED = {R.id.iv_cfdd, R.id.iv_dfk, R.id.iv_dsh, R.id.iv_dpj, R.id.iv_shdz, R.id.iv_wdsc,
            R.id.iv_wdqy, R.id.iv_yyjl, R.id.iv_zxjl, R.id.iv_yqhy, R.id.iv_vip, R.id.my_focus_ll, R.id.my_health_ll,
            R.id.my_convalesce_ll};
    private static final Class<?>[] OPENS = {MineDrugOrderActivity.class, MineShopOrderActivity.class,
            MineShopOrderActivity.class, MineShopOrderActivity.class, AddressManagerActivity.class,
            MineCollectionActivity.class, MineFriendsActivity.class, ReservationRecordActivity.class, ConsultActivity.class,
            WebActivity.class, OpenAccountActivity.class, FocusPhysicianActivity.class, MyBalanceActivity.class,
            MySpaActivity.class};

    private MainActivity openMyTab() {
        //开在“我的”上，如登录页所开（不经首页，首页的请求不会晚到）
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login_id", 4)).setup().get();
        // Without this, an activity started during setup would be returned by the first tap
        // instead of the one the tapped view started.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /**
     * Returns null when the click started nothing. getNextStartedActivity removes the Intent it
     * returns, so each tap reads at most one started activity.
     */
    private Intent tap(MainActivity main, int id) throws Exception {
        //设置、登录名、编辑有 DoubleUtils 的 500 毫秒间隔
        if (id == R.id.tv_login || id == R.id.iv_edit_user || id == R.id.tv_setting) {
            // Waiting 510 ms puts the click just past the 500 ms interval since the previous tap
            // of one of these three views, so the click is not dropped.
            Thread.sleep(510);
        }
        click(main, id);
        //ButterKnife 的防抖在主线程上放开
        shadowOf(getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The shortcut started the screen, and the screen opens with the Intent it was given. */
    @SuppressWarnings("unchecked")
    private static Activity opens(Intent intent, Class<?> screen) {
        // Checks the target class first; an Intent with no component would throw here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the screen with the very same Intent runs its setup on the extras the tab put
        // in, so a screen that fails on them fails the test.
        return Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
    }

    @Test
    public void loggedOutHeaderAndGates() throws Exception {
        MainActivity main = openMyTab();
        waitForText(main, "登录/注册");
        assertTrue(texts(main).contains("登录后获取更多精彩中医内容"));
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.iv_vip_tag).getVisibility());
        // Every gated shortcut is tapped in turn on the same activity; each tap must give the
        // toast and a Login_Activity Intent.
        for (int id : GATED) {
            Intent login = tap(main, id);
            assertEquals("请先登录您的账号", ShadowToast.getTextOfLatestToast());
            assertEquals(Login_Activity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("EventForLogin", false));
        }
        assertEquals(Login_Activity.class.getName(), tap(main, R.id.tv_login).getComponent().getClassName());
        //退换/售后：未登录只提示
        int toasts = ShadowToast.shownToastCount();
        assertNull(tap(main, R.id.iv_thsh));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void loggedInHeaderShortcutsAndRecipeOrders() throws Exception {
        // The balance is set on the server before the tab loads, and tv_money must show it exactly
        // as "12.50".
        server.setBalanceForTest("20001", "12.50");
        login("13700000001", "111111");
        MainActivity main = openMyTab();
        waitForText(main, "王五");
        assertEquals("12.50", ((TextView) main.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("9", ((TextView) main.findViewById(R.id.my_volume_tv)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.my_focus_tv)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip_tag).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_edit_user).getVisibility());
        //王五有一张处方订单
        waitUntil(() -> main.findViewById(R.id.ll_txmf_item).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rl_txmf_no).getVisibility());
        for (int i = 0; i < GATED.length; i++) {
            // iv_dfk, iv_dsh and iv_dpj all open MineShopOrderActivity; only their extras tell
            // them apart.
            opens(tap(main, GATED[i]), OPENS[i]);
        }
        // A second tap on iv_dsh reads its extra: WebCofig.ID must be 1. The default of 0 makes a
        // missing extra fail.
        assertEquals(1, tap(main, R.id.iv_dsh).getIntExtra(WebCofig.ID, 0));
        assertEquals(WebCofig.YQHY, tap(main, R.id.iv_yqhy).getIntExtra("TAG", 0));
        opens(tap(main, R.id.iv_thsh), RefundAfterActivity.class);
        // When logged in, tv_login and iv_edit_user both open NumberManagerActivity, whereas
        // logged out tv_login opens Login_Activity.
        opens(tap(main, R.id.tv_login), NumberManagerActivity.class);
        opens(tap(main, R.id.iv_edit_user), NumberManagerActivity.class);
        opens(tap(main, R.id.tv_setting), SettingActivity.class);
        opens(tap(main, R.id.ll_txmf_title), RecipeorderListActivity.class);
        opens(tap(main, R.id.tv_xmf), RecipeListActivity.class);
        // tv_txmf_ck puts the order's id "9001" under WebCofig.ID as a String, unlike iv_dsh,
        // which puts an int under the same key.
        assertEquals("9001", opens(tap(main, R.id.tv_txmf_ck), RecipeListActivity.class).getIntent().getStringExtra(WebCofig.ID));
    }
}
