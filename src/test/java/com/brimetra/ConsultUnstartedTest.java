/*
 * Starts screens and fragments directly and checks that they still load and navigate. host places
 * a fragment in a bare AppCompatActivity so its lists load as they would on a real screen. The
 * inquiry fragment logs in first to list records, while the department card runs without a login.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.activity.consult.LookDrugFangActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.fragment.InquiryFragment;
import com.brimetra.fragment.SimpleCardFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens that no code of the app starts, started as they read. */
public class ConsultUnstartedTest extends ConsultTestCase {

    /**
     * Builds a plain activity and adds fragment to its content view. commitNow runs the
     * transaction at once, so the fragment's views exist when this returns.
     */
    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void inquiryFragmentListsRecords() throws Exception {
        login10001();
        AppCompatActivity host = host(new InquiryFragment());
        waitForText(host, "就诊患者：张小明");
        tapText(host, "王建国");
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(LookDotorActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001", detail.getStringExtra(WebCofig.ID));
    }

    @Test
    public void simpleCardFragmentListsADepartment() throws Exception {
        // getInstance takes a department name and code, and the list then holds only that
        // department's doctors.
        AppCompatActivity host = host(SimpleCardFragment.getInstance("妇科", "102"));
        waitForText(host, "刘芳");
        assertFalse(texts(host).contains("王建国"));
        tapText(host, "刘芳");
        Intent doctor = shadowOf(host).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("1102", doctor.getStringExtra(WebCofig.DOCTIORID));
    }

    @Test
    public void lookDrugFangOpens() {
        // Only checks that the screen builds and shows its title text.
        assertTrue(texts(Robolectric.buildActivity(LookDrugFangActivity.class).setup().get()).contains("查看药方"));
    }
}
