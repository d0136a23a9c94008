/*
 * Checks the followed-physicians screen for the user that login10001 logs in. It waits for the
 * followed master and doctor rows and confirms that one unfollowed doctor is absent. It then taps
 * a master row, which starts WebActivity with the DSXQ tag and the master's id. Last, it taps a
 * doctor row on the second tab, which starts DoctorHomeActivity with the doctor id.
 */
package com.brimetra;

import android.content.Intent;

import com.brimetra.activity.WebActivity;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.myfragmentactivity.health_account.FocusPhysicianActivity;
import com.brimetra.base.WebCofig;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultFocusTest extends ConsultTestCase {

    @Test
    public void followedMastersAndDoctors() throws Exception {
        login10001();
        //我的 → 关注医师
        FocusPhysicianActivity focus = Robolectric.buildActivity(FocusPhysicianActivity.class).setup().get();
        waitForText(focus, "张仲医");
        waitForText(focus, "刘芳");
        assertFalse(texts(focus).contains("王建国"));
        // A doctor row shows its consulting hours as one text, so the whole string has to match.
        assertTrue(texts(focus).contains("坐诊时间周二、周四上午"));
        tapText(focus, "张仲医");
        Intent master = shadowOf(focus).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), master.getComponent().getClassName());
        assertEquals(WebCofig.DSXQ, master.getIntExtra("TAG", 0));
        assertEquals("1301", master.getStringExtra(WebCofig.ID));
        ((android.support.design.widget.TabLayout) focus.findViewById(R.id.focus_physician_tl)).getTabAt(1).select();
        tapText(focus, "刘芳");
        Intent doctor = shadowOf(focus).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("1102", doctor.getStringExtra(WebCofig.DOCTIORID));
    }
}
