/*
 * Drives the pay-success screens under Robolectric. Each test builds a screen from an Intent
 * holding the extras its caller would set and taps a labelled button through tap. It then checks
 * either the Intent the screen started next or that the screen is finishing. PaySuccessActivity
 * switches on its "TAG" extra into store, doctor and shop variants, while TxmfPaySuccessActivity
 * and LLiaoPaySuccessActivity take only an ID extra. Each button is tried on a freshly started
 * screen, so one tap's effect, such as finishing, does not carry into the next check.
 */
package com.brimetra;

import android.content.Intent;
import android.webkit.WebView;

import com.brimetra.activity.LLiaoOrderDetailActivity;
import com.brimetra.activity.LLiaoPaySuccessActivity;
import com.brimetra.activity.PaySuccessActivity;
import com.brimetra.activity.RecipeorderDetailActivity;
import com.brimetra.activity.TxmfPaySuccessActivity;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.OrderDetailNextActivity;
import com.brimetra.activity.myfragmentactivity.my_list_date.ReservationRecordActivity;
import com.brimetra.base.WebCofig;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay-success screens, started with the extras their callers give. */
public class HospitalPaySuccessTest extends HospitalTestCase {

    /**
     * setup() runs create, start and resume, so the screen's views exist and are visible before
     * any tap; get() returns the live activity.
     */
    private <T extends android.app.Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps the view showing text, scrolling a list if needed, and returns the Intent the activity
     * started in response, or null if none. getNextStartedActivity removes that Intent from
     * Robolectric's queue, so a later call will not see it again.
     */
    private Intent tap(android.app.Activity a, String text) {
        tapTextScrolling(a.getWindow().getDecorView(), text);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void storeAndDoctor() throws Exception {
        PaySuccessActivity store = start(PaySuccessActivity.class, new Intent().putExtra("TAG", WebCofig.STORE));
        // With TAG set to WebCofig.STORE, the appointment-record button must open
        // ReservationRecordActivity.
        assertEquals(ReservationRecordActivity.class.getName(), tap(store, "预约记录").getComponent().getClassName());
        // A fresh screen, so the return-button check starts from an activity that is not yet
        // finishing.
        store = start(PaySuccessActivity.class, new Intent().putExtra("TAG", WebCofig.STORE));
        tap(store, "返回医馆详情");
        assertTrue(store.isFinishing());
        // The doctor variant needs WebCofig.ID, and the consult button must pass the same value,
        // "1101", on to LookDotorActivity.
        PaySuccessActivity doctor = start(PaySuccessActivity.class, new Intent().putExtra("TAG", WebCofig.DOCTIOR).putExtra(WebCofig.ID, "1101"));
        Intent consult = tap(doctor, "立即开始咨询");
        assertEquals(LookDotorActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("1101", consult.getStringExtra(WebCofig.ID));
        doctor = start(PaySuccessActivity.class, new Intent().putExtra("TAG", WebCofig.DOCTIOR).putExtra(WebCofig.ID, "1101"));
        tap(doctor, "返回医师详情");
        assertTrue(doctor.isFinishing());
    }

    @Test
    public void shop() throws Exception {
        // In the shop variant DATA holds an order number. The plain details label must be absent,
        // and the order-details button forwards DATA under "order_sn".
        PaySuccessActivity shop = start(PaySuccessActivity.class, new Intent().putExtra("TAG", WebCofig.SHOP).putExtra("DATA", "202612010001"));
        assertFalse(texts(shop).contains("查看详情"));
        Intent order = tap(shop, "查看订单详情");
        assertEquals(OrderDetailNextActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("202612010001", order.getStringExtra("order_sn"));
        //回商城：商城页重新加载
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the shopping tab makes MainActivity's WebView load the mall page, and the test
        // records that URL.
        click(main, R.id.shopping_rb);
        WebView web = findFirst(main.getWindow().getDecorView(), WebView.class);
        // Loading is asynchronous, so poll until the shadow has seen a URL.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String mall = shadowOf(web).getLastLoadedUrl();
        // Blanking the page means the final assertion passes only if something loads the mall URL
        // again.
        web.loadUrl("about:blank");
        shop = start(PaySuccessActivity.class, new Intent().putExtra("TAG", WebCofig.SHOP).putExtra("DATA", "202612010001"));
        tap(shop, "返回首页");
        assertTrue(shop.isFinishing());
        // Tapping return-to-home must both finish the pay screen and reload the already open main
        // screen's WebView with the recorded mall URL.
        assertEquals(mall, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void recipeAndTherapy() throws Exception {
        // TxmfPaySuccessActivity's appointment-record button forwards its ID to
        // RecipeorderDetailActivity, and its details button must finish the screen.
        TxmfPaySuccessActivity recipe = start(TxmfPaySuccessActivity.class, new Intent().putExtra(WebCofig.ID, "3901"));
        Intent detail = tap(recipe, "预约记录");
        assertEquals(RecipeorderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3901", detail.getStringExtra(WebCofig.ID));
        recipe = start(TxmfPaySuccessActivity.class, new Intent().putExtra(WebCofig.ID, "3901"));
        tap(recipe, "查看详情");
        assertTrue(recipe.isFinishing());
        // LLiaoPaySuccessActivity sends the same button label to LLiaoOrderDetailActivity instead,
        // again carrying the ID through unchanged.
        LLiaoPaySuccessActivity therapy = start(LLiaoPaySuccessActivity.class, new Intent().putExtra(WebCofig.ID, "1801"));
        Intent booking = tap(therapy, "预约记录");
        assertEquals(LLiaoOrderDetailActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("1801", booking.getStringExtra(WebCofig.ID));
    }
}
