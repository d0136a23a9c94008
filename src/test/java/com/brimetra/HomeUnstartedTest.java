/*
 * Builds home-area screens directly with Robolectric, giving each the extras it reads, and checks
 * what they render once their data arrives. booking starts OrderInformationActivity with a
 * code_id. host attaches a fragment to a bare AppCompatActivity and returns the fragment's view.
 * The tests cover a pending booking, a cancelled one and a failed lookup; a WebView's URL, its
 * token header and its JavaScript bridge; and the city index list. Several placeholder screens
 * only need to finish setup() without throwing.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ListView;

import com.brimetra.activity.mainfragmentactivity.CitySwitchActivity;
import com.brimetra.activity.mainfragmentactivity.HealthSelfTestActivity;
import com.brimetra.activity.mainfragmentactivity.LookingForDoctorActivity;
import com.brimetra.activity.mainfragmentactivity.MedicalDoctorsActivity;
import com.brimetra.activity.mainfragmentactivity.MessageCenterActivity;
import com.brimetra.activity.mainfragmentactivity.OrderInformationActivity;
import com.brimetra.activity.mainfragmentactivity.SearchActivity;
import com.brimetra.activity.mainfragmentactivity.TestResultActivity;
import com.brimetra.common.MyAppliction;
import com.brimetra.item.Focus_Physician_a;
import com.brimetra.item.KnowLedgeActivityItemA;
import com.brimetra.item.OnlinePhysicianFragmentA;
import com.brimetra.item.OnlinePhysicianFragmentB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home area's screens that no code starts, started with the extras they read. */
public class HomeUnstartedTest extends HomeTestCase {

    private OrderInformationActivity booking(String id) {
        // code_id is read as a string, so an unknown value such as "none" reaches the lookup and
        // ends in a toast.
        return Robolectric.buildActivity(OrderInformationActivity.class, new Intent().putExtra("code_id", id)).setup().get();
    }

    @Test
    public void bookingDetail() throws Exception {
        OrderInformationActivity a = booking("1601");
        waitForText(a, "待就诊");
        assertTrue(texts(a).containsAll(Arrays.asList("仁和国医馆", "河南省郑州市二七区大学路88号", "王建国", "2026-12-20 09:00",
                "全身推拿", "张三", "¥128.00", "支付宝", "86001601")));
        // The cancel marker is GONE for a pending booking and VISIBLE for the cancelled one below.
        assertEquals(View.GONE, a.findViewById(R.id.iv_cancle).getVisibility());
        //the clinic's phone
        tap(a, R.id.iv_call_phone);
        assertTrue(texts(dialogView()).containsAll(Arrays.asList("联系电话", "0371-66000001")));
        tapText(dialogView(), "呼叫");
        // The dial intent is read from the application's shadow, which records every
        // startActivity. ACTION_DIAL only fills in the dialer with the tel: URI.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0371-66000001", dial.getDataString());
        //a cancelled one, paid from the balance
        a = booking("1602");
        waitForText(a, "已取消");
        assertTrue(texts(a).containsAll(Arrays.asList("德济堂中医诊所", "余额", "86001602")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_cancle).getVisibility());
        // No booking matches this id, so no fields fill in and a failure toast is shown instead.
        booking("none");
        waitForToast("获取信息失败");
    }

    @Test
    public void healthSelfTest() throws Exception {
        // The login is needed because the page is loaded with the session token as an extra HTTP
        // header.
        login("13800000001", "123456");
        HealthSelfTestActivity a = Robolectric.buildActivity(HealthSelfTestActivity.class, new Intent()).setup().get();
        WebView web = a.findViewById(R.id.health_self_wb);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/single/html/test.html"));
        assertEquals(MyAppliction.getInstance().getToken(), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        //the page's decoObject.openImage()
        Object page = shadowOf(web).getJavascriptInterface("decoObject");
        // WebView exposes only methods annotated @JavascriptInterface to page scripts, so the
        // annotation is checked before the reflective call.
        assertNotNull(page.getClass().getMethod("openImage").getAnnotation(JavascriptInterface.class));
        // Calling openImage by reflection stands for the page calling it, and it must start
        // TestResultActivity.
        page.getClass().getMethod("openImage").invoke(page);
        started(TestResultActivity.class);
    }

    @Test
    public void citySwitch() throws Exception {
        CitySwitchActivity a = Robolectric.buildActivity(CitySwitchActivity.class, new Intent()).setup().get();
        // The first ListView in the window is the letter index, and the first RecyclerView is the
        // city list.
        ListView letters = findFirst(a.getWindow().getDecorView(), ListView.class);
        assertEquals(27, letters.getAdapter().getCount());
        RecyclerView cities = findFirst(a.getWindow().getDecorView(), RecyclerView.class);
        // pause lets the list lay out, so getChildAt(0) is the first row.
        pause();
        assertEquals("A", texts(cities.getChildAt(0)).get(0));
        //a letter scrolls its header to the top
        letters.performItemClick(null, 3, 3);
        pause();
        // The header is read from the first visible position after scrolling, not from child 0.
        int first = ((LinearLayoutManager) cities.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("C", texts(cities.getLayoutManager().findViewByPosition(first)).get(0));
        // More than one text is visible, so rows follow the header.
        assertTrue(texts(cities).size() > 1);
    }

    private static View host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so getView is non-null when host returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void otherScreens() throws Exception {
        //lists of the stand-in: knowledge of every category (asked without pages: all of it), the first page of doctors
        KnowLedgeActivityItemA knowledge = Robolectric.buildActivity(KnowLedgeActivityItemA.class, new Intent()).setup().get();
        RecyclerView articles = knowledge.findViewById(R.id.know_ledge_item_rv);
        // Polls for both the adapter and all 16 titles, since the adapter may be set before the
        // data arrives.
        waitUntil(() -> articles.getAdapter() != null && column(articles, R.id.tv_title).size() == 16);
        assertEquals("中药煎煮方法", column(articles, R.id.tv_title).get(0));
        View doctors = host(new OnlinePhysicianFragmentA());
        RecyclerView list = doctors.findViewById(R.id.online_physician_rl);
        // Ten rows means only the first page of doctors is loaded.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("王建国", column(list, R.id.physician_name_tv).get(0));
        //placeholders
        MedicalDoctorsActivity medical = Robolectric.buildActivity(MedicalDoctorsActivity.class, new Intent()).setup().get();
        // This screen's adapter has a fixed 11 rows and needs no request.
        assertEquals(11, ((RecyclerView) medical.findViewById(R.id.hospital_rv)).getAdapter().getItemCount());
        // These screens pass if setup() completes without throwing.
        Robolectric.buildActivity(LookingForDoctorActivity.class, new Intent()).setup();
        Robolectric.buildActivity(MessageCenterActivity.class, new Intent()).setup();
        Robolectric.buildActivity(SearchActivity.class, new Intent()).setup();
        Robolectric.buildActivity(Focus_Physician_a.class, new Intent()).setup();
        assertNotNull(host(new OnlinePhysicianFragmentB()));
    }
}
