/*
 * Opens the consult-records list for the logged-in user. It checks that the newest record heads
 * the first page of 10, then pulls up to load the last 2 rows. Finally it scrolls back and taps
 * row 0, which opens LookDotorActivity with that record's id.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brimetra.activity.consult.ConsultActivity;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.base.WebCofig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultRecordsTest extends ConsultTestCase {

    @Test
    public void recordsPagedAndOpened() throws Exception {
        login10001();
        //问诊页的「我的问诊」、我的页的「咨询记录」都这样打开
        ConsultActivity records = Robolectric.buildActivity(ConsultActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rcview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        //最新的在前：3001 王建国 / 张小明
        assertEquals("王建国", texts(records).get(texts(records).indexOf("我的问诊") + 1));
        assertTrue(texts(records).contains("就诊患者：张小明"));
        pullUp((SmartRefreshLayout) records.findViewById(R.id.smartrefreshlayout), list);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // After the pull-up, row 0 has scrolled off screen. tapRow needs its view holder, so the
        // list is scrolled back and the test waits until the holder exists.
        list.scrollToPosition(0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        tapRow(list, 0);
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(LookDotorActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001", detail.getStringExtra(WebCofig.ID));
    }
}
