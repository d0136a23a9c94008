/*
 * Drives StoreDetailActivity under Robolectric with store ids from the backend and checks what the
 * page shows and which screens its taps start. Every page is built with the store id as the
 * WebCofig.ID extra and is used only after its address text appears. Started intents are read back
 * one at a time with getNextStartedActivity, so each tap is checked before the next tap. The
 * favourite test logs in between two page instances and uses a freshly built collection screen to
 * read the backend's current state.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.brimetra.activity.LLiaoDetailActivity;
import com.brimetra.activity.MineCollectionActivity;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.hospitalfragmentactivity.StoreDetailActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.base.WebCofig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** StoreDetailActivity, opened from a store row with the store's id. */
public class HospitalStoreDetailTest extends HospitalTestCase {

    /**
     * Builds and sets up the page for the given id, then blocks until the address "大学路88号" is on
     * screen so later assertions see loaded data. Because it waits on that one address, it only
     * suits store 801; store 802 is built inline below.
     */
    private StoreDetailActivity open(String id) throws Exception {
        StoreDetailActivity a = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent().putExtra(WebCofig.ID, id)).setup().get();
        waitForText(a, "大学路88号");
        return a;
    }

    @Test
    public void storeAndItsLinks() throws Exception {
        StoreDetailActivity a = open("801");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("仁和国医馆", "擅长：推拿,针灸", "王建国", "赵德", "全身推拿", "颈椎推拿", "艾草足浴包", "收藏")));
        // 刘芳 is one of store 802's doctors in HospitalStoreDoctorTest, so her absence shows the
        // page lists only this store's doctors.
        assertFalse(texts(a).contains("刘芳"));
        //医馆的秘方：特效秘方
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.cardview_txmf).getVisibility());
        // Lets the recipe list bind its rows before its texts are read.
        idle();
        assertTrue(texts(a.findViewById(R.id.recycleview_txmf)).contains("健脾养胃方"));
        // Store 801 has two banner images and two qualification rows; store 802 below has one of
        // each, so both counts are covered.
        assertEquals(2, findFirst(a.findViewById(R.id.main_banner), ViewPager.class).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycleview_xgzz)).getAdapter().getItemCount());
        //简介：点箭头展开，再点收起
        assertFalse(texts(a).contains("传承百年的中医馆。"));
        // The first tap shows the intro text and the second hides it again; idle after each tap
        // applies the layout change before texts is read.
        click(a, R.id.iv_arrow);
        idle();
        assertTrue(texts(a).contains("传承百年的中医馆。"));
        click(a, R.id.iv_arrow);
        idle();
        assertFalse(texts(a).contains("传承百年的中医馆。"));
        //电话
        click(a, R.id.iv_call_phone);
        idle();
        // The dialog must show the store number, and its 呼叫 button must start ACTION_CALL with a
        // tel: URI built from that same number.
        assertTrue(findText(dialogView(), "0371-66000001") != null);
        tapTextScrolling(dialogView(), "呼叫");
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0371-66000001", call.getDataString());
        // A doctor row starts DoctorHomeActivity with the doctor id under WebCofig.DOCTIORID, here
        // 1104 for 赵德.
        tapTextScrolling(a.findViewById(R.id.recycleview_ztys), "赵德");
        Intent doctor = shadowOf(a).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("1104", doctor.getStringExtra(WebCofig.DOCTIORID));
        // A therapy row starts LLiaoDetailActivity with the therapy id under WebCofig.ID, here
        // 1001 for 全身推拿.
        tapTextScrolling(a.findViewById(R.id.recycleview_zyll), "全身推拿");
        Intent therapy = shadowOf(a).getNextStartedActivity();
        assertEquals(LLiaoDetailActivity.class.getName(), therapy.getComponent().getClassName());
        assertEquals("1001", therapy.getStringExtra(WebCofig.ID));

        //只有一张图、一张资质的医馆：也显示出来
        StoreDetailActivity one = Robolectric.buildActivity(StoreDetailActivity.class, new Intent().putExtra(WebCofig.ID, "802")).setup().get();
        waitForText(one, "花园路21号");
        assertEquals(1, findFirst(one.findViewById(R.id.main_banner), ViewPager.class).getAdapter().getCount());
        assertEquals(1, ((RecyclerView) one.findViewById(R.id.recycleview_xgzz)).getAdapter().getItemCount());
        //网络不通：提示，加载框收起
        goOffline();
        Robolectric.buildActivity(StoreDetailActivity.class, new Intent().putExtra(WebCofig.ID, "801")).setup();
        // The page built just above is not kept; only the network-error handling is checked.
        waitForNetworkError();
    }

    @Test
    public void favourite() throws Exception {
        StoreDetailActivity a = open("801");
        //收藏防连点：与上一次点击隔开
        Thread.sleep(600);
        // Not logged in, so the click shows a toast and starts Login_Activity instead of changing
        // the favourite.
        click(a, R.id.tv_sc);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(Login_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login("13800000002", "654321");
        // A new page is built after login, so the logged-in user is in effect from the start.
        a = open("801");
        Thread.sleep(600);
        click(a, R.id.tv_sc);
        // Each click toggles the label between 已收藏 and 收藏, and the store's presence in the
        // collection list follows the label.
        waitForText(a, "已收藏");
        assertTrue(collections().contains("仁和国医馆"));
        Thread.sleep(600);
        click(a, R.id.tv_sc);
        waitForText(a, "收藏");
        assertFalse(collections().contains("仁和国医馆"));
    }

    /** The stores My → 我的收藏 lists. */
    private java.util.List<String> collections() throws Exception {
        // A new MineCollectionActivity is built on each call so it loads the list again. It waits
        // on 京城御医堂, which must be in the list whether or not 仁和国医馆 is, so the wait ends in both
        // states.
        MineCollectionActivity mine = Robolectric.buildActivity(MineCollectionActivity.class).setup().get();
        waitForText(mine, "京城御医堂");
        return texts(mine);
    }
}
