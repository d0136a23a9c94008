/*
 * Checks the hospital tab of MainActivity. openTab selects the tab, waits for its therapy and
 * store lists to load, and keeps the fragment's root view in tab. Later lookups search tab, so ids
 * resolve inside that fragment. One test follows the tab's links and reads the Intents they start.
 * The other changes the city through the address dialog and checks both the label and the city
 * held by MyAppliction.
 */
package com.brimetra;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brimetra.activity.LLiaoDetailActivity;
import com.brimetra.activity.LLiaoListActivity;
import com.brimetra.activity.StoreListActivity;
import com.brimetra.activity.hospitalfragmentactivity.HospitalFragment;
import com.brimetra.activity.hospitalfragmentactivity.StoreDetailActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.common.MyAppliction;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hospital tab of MainActivity: its lists, its links and the city it shows. */
public class HospitalTabTest extends HospitalTestCase {

    private MainActivity main;
    private View tab;

    /**
     * Waits on one text from each list, so both loads have finished before any assertion. If
     * several HospitalFragment instances are listed the last one wins; if none are, tab stays
     * null.
     */
    private void openTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.hospital_rb);
        waitForText(main, "全身推拿");
        waitForText(main, "11人");
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HospitalFragment) {
                tab = fragment.getView();
            }
        }
    }

    /**
     * Clicks the view directly, drains the main looper, and returns the Intent it started, or
     * null.
     */
    private Intent tap(View view) {
        view.performClick();
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listsAndLinks() throws Exception {
        openTab();
        //郑州的热门理疗和医馆；北京的不在
        assertTrue(texts(main).contains("¥198.00"));
        assertFalse(texts(main).contains("针灸调理"));
        assertFalse(texts(main).contains("京城御医堂"));
        // The search box and the store entry both open StoreListActivity, while the therapy entry
        // opens LLiaoListActivity.
        assertEquals(StoreListActivity.class.getName(), tap(tab.findViewById(R.id.et_seach)).getComponent().getClassName());
        assertEquals(StoreListActivity.class.getName(), tap(tab.findViewById(R.id.ll_mzyg)).getComponent().getClassName());
        assertEquals(LLiaoListActivity.class.getName(), tap(tab.findViewById(R.id.ll_llfu)).getComponent().getClassName());
        // The therapy row may need scrolling into view, and it must send its ID to
        // LLiaoDetailActivity.
        tapTextScrolling(tab.findViewById(R.id.rcview_llfw), "督脉艾灸");
        Intent therapy = shadowOf(main).getNextStartedActivity();
        assertEquals(LLiaoDetailActivity.class.getName(), therapy.getComponent().getClassName());
        assertEquals("1002", therapy.getStringExtra(WebCofig.ID));
        tapTextScrolling(tab.findViewById(R.id.rcview_store), "德济堂中医诊所");
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("802", store.getStringExtra(WebCofig.ID));
    }

    @Test
    public void changeCity() throws Exception {
        openTab();
        TextView address = tab.findViewById(R.id.address_tv);
        // The label starts at the city the lists were loaded for.
        assertEquals("郑州", address.getText().toString());
        //开通的城市：记下
        address.performClick();
        idle();
        tapTextScrolling(dialogView(), "北京");
        // The city change is asynchronous, so poll the application-wide city before checking the
        // label.
        waitUntil(() -> "北京".equals(MyAppliction.getInstance().getCity()));
        assertEquals("北京", address.getText().toString());
        //没有医馆的城市：提示，选默认的郑州并刷新
        address.performClick();
        idle();
        tapTextScrolling(dialogView(), "上海");
        // For a city without stores the dialog turns into a prompt, and the stored city stays
        // unchanged until the prompt is answered.
        waitUntil(() -> findText(dialogView(), getString(R.string.tv_city_select)) != null);
        assertEquals("北京", MyAppliction.getInstance().getCity());
        // Choosing the default-city option resets both the label and the stored city.
        tapTextScrolling(dialogView(), getString(R.string.tv_normol_city_select));
        assertEquals("郑州", address.getText().toString());
        assertEquals("郑州", MyAppliction.getInstance().getCity());
    }

    /**
     * Resolves strings against main, so openTab must have run first.
     */
    private String getString(int id) {
        return main.getString(id);
    }
}
