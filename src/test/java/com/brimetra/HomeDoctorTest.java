/*
 * Checks the doctor list and the fast-consultation screens by reading each list's column of names.
 * The list test walks through paging, sorting by rating, keyword search, filtering by department
 * from a popup and the login-gated consult button. After each step it waits for the names to match
 * what the server returns. The fast-consultation test checks that the listed doctors are shown as
 * online and that a row opens the doctor's home screen.
 */
package com.brimetra;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brimetra.activity.FastInterrogationActivity;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.consult.TextImageConsultActivity;
import com.brimetra.activity.mainfragmentactivity.OnlinePhysicianActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.base.WebCofig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The doctors the home tab leads to: the doctor list and the fast consultation. */
public class HomeDoctorTest extends HomeTestCase {

    private static List<String> names(RecyclerView list) {
        // Reads the name text of each bound row, in order.
        return column(list, R.id.online_name_tv);
    }

    private void waitForNames(RecyclerView list, String... expected) throws Exception {
        // Waits until the names equal expected exactly, order included, so an extra or a missing
        // row keeps it waiting.
        waitUntil(() -> names(list).equals(Arrays.asList(expected)));
    }

    private void search(OnlinePhysicianActivity a, String word) {
        EditText box = a.findViewById(R.id.et_seach);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The box is emptied right after the search action fires, and this assertion checks that.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void doctorList() throws Exception {
        OnlinePhysicianActivity a = Robolectric.buildActivity(OnlinePhysicianActivity.class, new Intent()).setup().get();
        RecyclerView list = a.findViewById(R.id.rcview);
        waitUntil(() -> names(list).size() == 10);
        assertEquals(Arrays.asList("王建国", "刘芳", "陈明", "赵德", "孙立"), names(list).subList(0, 5));
        //scrolled to the end, the next page
        int total = Integer.parseInt(post("/api/user/doctor/getDoctorList").getAsJsonObject("data").get("total").getAsString());
        list.scrollToPosition(9);
        pause();
        // Dragging the refresh layout up by 800 from the last row triggers the next page.
        drag(a.findViewById(R.id.smartrefreshlayout), -800);
        waitUntil(() -> names(list).size() == Math.min(20, total));
        //by rating
        ((TabLayout) a.findViewById(R.id.physician_fragment_tl)).getTabAt(1).select();
        // The rating tab reloads a first page of 10 rows in another order.
        waitUntil(() -> names(list).size() == 10 && names(list).subList(0, 5).equals(Arrays.asList("孙立", "王建国", "刘芳", "陈明", "赵德")));
        //search
        search(a, "胃");
        waitForNames(list, "王建国", "赵德");
        // An empty search brings back the full first page.
        search(a, "");
        waitUntil(() -> names(list).size() == 10);
        //a department of the popup
        tap(a, R.id.physician_shaixuan_rl);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapText(popup.getContentView(), "妇科");
        // Picking a department closes the popup and shows that department's name in the filter
        // label.
        assertFalse(popup.isShowing());
        waitForNames(list, "刘芳");
        assertEquals("妇科", ((TextView) a.findViewById(R.id.shaixuan_tv)).getText().toString());
        //a row, and its consult button (needs a login)
        tapText(a, "刘芳");
        assertEquals("1102", started(DoctorHomeActivity.class).getStringExtra(WebCofig.DOCTIORID));
        // Logged out, the consult button starts login and toasts. After login, the same button
        // starts the consult screen for the filtered doctor.
        tap(a, R.id.btn_kszx);
        started(Login_Activity.class);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        login("13800000001", "123456");
        tap(a, R.id.btn_kszx);
        assertEquals("1102", started(TextImageConsultActivity.class).getStringExtra(WebCofig.DOCTIORID));
        //全部科室 (code "1"): every department again
        tap(a, R.id.physician_shaixuan_rl);
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "全部科室");
        waitUntil(() -> names(list).size() == 10);
    }

    @Test
    public void fastConsultation() throws Exception {
        FastInterrogationActivity a = Robolectric.buildActivity(FastInterrogationActivity.class, new Intent()).setup().get();
        RecyclerView list = a.findViewById(R.id.recycle_doctor);
        //the doctors online now
        waitForNames(list, "陈明", "孙立", "周平", "吴静", "郑和", "冯雪", "褚琳", "卫东");
        // Every listed doctor shows the online state, and the empty view stays hidden.
        assertEquals(Arrays.asList("在线", "在线", "在线", "在线", "在线", "在线", "在线", "在线"), column(list, R.id.tv_state));
        assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility());
        tapText(a, "陈明");
        assertEquals("1103", started(DoctorHomeActivity.class).getStringExtra(WebCofig.DOCTIORID));
    }
}
