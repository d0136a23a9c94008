/*
 * Drives the knowledge, news, feature and master screens and checks two things: what their lists
 * show, and which WebActivity intent a tap on a row produces. Each test builds one activity with
 * setup() and polls with waitUntil until the list, which fills in asynchronously, reaches an
 * expected size. It then taps a row by its text and checks the TAG and id extras of the intent
 * that was started. Paging is tested by scrolling to the last row and dragging the refresh layout
 * upward, which must grow a 10-row list to 12.
 */
package com.brimetra;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.brimetra.activity.ChineseDoctorZXActivity;
import com.brimetra.activity.MasterLectureActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.mainfragmentactivity.FeatureActivity;
import com.brimetra.activity.mainfragmentactivity.KnowLedgeActivity;
import com.brimetra.activity.mainfragmentactivity.MasterColumnActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.FeatureBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Knowledge, news, features and masters, as the home tab's tiles open them. */
public class HomeKnowledgeTest extends HomeTestCase {

    /**
     * Reads tv_title from every adapter row through column, so rows that are off screen count too.
     * A list with no adapter yet gives an empty list, which keeps the waits below polling instead
     * of failing.
     */
    private static List<String> titles(RecyclerView list) {
        return column(list, R.id.tv_title);
    }

    /**
     * getIntExtra returns 0 when TAG is absent, so a missing tag fails the ZYZSK check rather than
     * throwing.
     */
    private static void article(String id) {
        Intent web = started(WebActivity.class);
        assertEquals(WebCofig.ZYZSK, web.getIntExtra("TAG", 0));
        assertEquals(id, web.getStringExtra(WebCofig.ID));
    }

    @Test
    public void knowledgeTabs() throws Exception {
        KnowLedgeActivity a = Robolectric.buildActivity(KnowLedgeActivity.class, new Intent()).setup().get();
        TabLayout tabs = a.findViewById(R.id.health_tl);
        // The tabs arrive asynchronously, so the test waits for exactly five tabs and for the last
        // one's label before it reads any of them.
        waitUntil(() -> tabs.getTabCount() == 5 && "四季调理".equals(tabs.getTabAt(4).getText().toString()));
        assertEquals("中医养生", tabs.getTabAt(0).getText().toString());
        //the first tab: all of its category
        RecyclerView first = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.know_ledge_rv);
        // Twelve rows means the whole first category has loaded, so the row tapped next is already
        // in the adapter.
        waitUntil(() -> titles(first).size() == 12);
        tapText(a, "四季饮食宜忌");
        article("1202");
        // After the tab changes, the index of that tab's fragment in getFragments() is not fixed.
        // The wait therefore scans every fragment that has a view.
        tabs.getTabAt(1).select();
        waitUntil(() -> {
            for (Fragment tab : a.getSupportFragmentManager().getFragments()) {
                // equals against a one-element list requires the tab to show that single title and
                // nothing else.
                if (tab.getView() != null && titles(tab.getView().findViewById(R.id.know_ledge_rv)).equals(Arrays.asList("人参的用法"))) {
                    return true;
                }
            }
            return false;
        });
        tapText(a, "人参的用法");
        article("1221");
    }

    @Test
    public void chineseDoctorNews() throws Exception {
        ChineseDoctorZXActivity a = Robolectric.buildActivity(ChineseDoctorZXActivity.class, new Intent()).setup().get();
        RecyclerView list = a.findViewById(R.id.recycleview_chinese_doctor);
        //the first tab loads itself: one page, then the next
        waitUntil(() -> titles(list).size() == 10);
        assertTrue(texts(a).containsAll(Arrays.asList("中医养生", "中药常识", "四季调理")));
        // The list is moved to its last row, index 9 of 10, and settled before the upward drag.
        // The test then expects the next page to add 2 rows, so 10 + 2 = 12.
        list.scrollToPosition(9);
        pause();
        drag(a.findViewById(R.id.smartrefreshlayout), -800);
        waitUntil(() -> titles(list).size() == 12);
        //refresh: the first page again
        list.scrollToPosition(0);
        pause();
        // A downward drag starts 10 px from the top. The count must fall from 12 back to 10, so
        // the refresh replaces the list instead of appending to it.
        drag(a.findViewById(R.id.smartrefreshlayout), 800);
        waitUntil(() -> titles(list).size() == 10);
        tapText(a, "食疗药膳");
        // Tapping a category filters the same RecyclerView, here down to exactly one title.
        waitUntil(() -> titles(list).equals(Arrays.asList("山药粥的做法")));
        tapText(a, "山药粥的做法");
        article("1241");
    }

    @Test
    public void featuresAndMasters() throws Exception {
        FeatureActivity features = Robolectric.buildActivity(FeatureActivity.class, new Intent().putExtra("TAG", 1)).setup().get();
        waitForText(features, "推拿");
        assertTrue(texts(features).containsAll(Arrays.asList("针灸", "艾灸")));
        tapText(features, "推拿");
        Intent web = started(WebActivity.class);
        assertEquals(1, web.getIntExtra("TAG", 0));
        // Feature rows pass their whole bean as the serializable DATA extra instead of an id
        // string, so the code_id is read from the cast bean.
        assertEquals("1402", ((FeatureBean.ListBean) web.getSerializableExtra("DATA")).getCode_id());

        MasterColumnActivity masters = Robolectric.buildActivity(MasterColumnActivity.class, new Intent()).setup().get();
        waitForText(masters, "张仲医");
        tapText(masters, "张仲医");
        web = started(WebActivity.class);
        // The master tapped here has id 1301, the same id the lecture screen below is given.
        assertEquals(WebCofig.DSXQ, web.getIntExtra("TAG", 0));
        assertEquals("1301", web.getStringExtra(WebCofig.ID));

        //the mall page's detailVideoListAction opens the master's lectures
        MasterLectureActivity lectures = Robolectric.buildActivity(MasterLectureActivity.class, new Intent().putExtra(WebCofig.ID, "1301")).setup().get();
        RecyclerView list = lectures.findViewById(R.id.rcview);
        waitUntil(() -> titles(list).size() == 10);
        list.scrollToPosition(9);
        pause();
        drag(lectures.findViewById(R.id.smartrefreshlayout), -800);
        // Load-more appends in order: index 11, the last of 12, must be lecture 12.
        waitUntil(() -> titles(list).size() == 12);
        assertEquals("张仲医讲伤寒论第12讲", titles(list).get(11));
        //the list stays where the user scrolled to
        tapText(lectures, "张仲医讲伤寒论第10讲");
        web = started(WebActivity.class);
        // A lecture's intent carries both ids: the lecture id under ID and its master under
        // DOCTIORID.
        assertEquals(WebCofig.JZXQ, web.getIntExtra("TAG", 0));
        assertEquals("1510", web.getStringExtra(WebCofig.ID));
        assertEquals("1301", web.getStringExtra(WebCofig.DOCTIORID));
    }
}
