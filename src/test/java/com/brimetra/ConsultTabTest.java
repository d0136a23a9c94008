/*
 * Drives the consult tab of MainActivity, reached through openConsultTab, both logged in and
 * logged out. Logged in, it checks the unread and prescription badges and switches department
 * tabs. It picks a department from the all-departments dialog and follows the doctor,
 * quick-consult, master and shortcut taps to the activities and extras they start. Logged out, the
 * gated shortcuts toast a login prompt and start Login_Activity, while the open ones still start
 * their screens.
 */
package com.brimetra;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.brimetra.activity.MineDrugOrderActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.consult.ConsultActivity;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.consult.TextImageConsultActivity;
import com.brimetra.activity.mainfragmentactivity.FeatureActivity;
import com.brimetra.activity.mainfragmentactivity.MasterColumnActivity;
import com.brimetra.activity.mainfragmentactivity.OnlinePhysicianActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.base.WebCofig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultTabTest extends ConsultTestCase {

    @Test
    public void departmentsDoctorsAndMasters() throws Exception {
        login10001();
        MainActivity main = openConsultTab();
        //张三的问诊 3001 有未读的医生消息、开了处方：两个角标
        waitUntil(() -> main.findViewById(R.id.iv_consult_hd).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_drug_hd).getVisibility());
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("内科", "妇科", "儿科", "赵德")));
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Tab 1 loads another department, whose doctors replace those of the first tab.
        tabs.getTabAt(1).select();
        waitForText(main, "刘芳");
        assertFalse(texts(main).contains("王建国"));
        //全部科室弹框选儿科：标签和医生都换成儿科的
        tap(main, R.id.iv_all_kebie);
        tapDialog("儿科");
        waitForText(main, "陈明");
        assertTrue(tabs.getTabAt(2).isSelected());
        tapText(main, "陈明");
        Intent doctor = shadowOf(main).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("1103", doctor.getStringExtra(WebCofig.DOCTIORID));
        pause();
        // Quick consult carries the doctor id of the department now shown, the same id as the
        // doctor row tapped just before.
        tapText(main, "快速咨询");
        Intent consult = shadowOf(main).getNextStartedActivity();
        assertEquals(TextImageConsultActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("1103", consult.getStringExtra(WebCofig.DOCTIORID));
        //公益大师
        tapText(main, "张仲医");
        Intent master = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), master.getComponent().getClassName());
        assertEquals(WebCofig.DSXQ, master.getIntExtra("TAG", 0));
        assertEquals("1301", master.getStringExtra(WebCofig.ID));
        pause();
        // Each shortcut's intent is read right after its own tap, so the three checks do not mix
        // up their started screens.
        tap(main, R.id.ll_gyds);
        assertEquals(MasterColumnActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.ll_consult);
        assertEquals(ConsultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main, R.id.ll_order_drug);
        assertEquals(MineDrugOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shortcutsAndLoginGates() throws Exception {
        MainActivity main = openConsultTab();
        // Logged out, the unread badge stays gone.
        assertEquals(View.GONE, main.findViewById(R.id.iv_consult_hd).getVisibility());
        tap(main, R.id.ll_consult);
        assertEquals("请先登录!", toast());
        // This login screen is started through the application context, so its intent is read from
        // the application's shadow, with EventForLogin set to true.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("EventForLogin", false));
        tap(main, R.id.ll_order_drug);
        assertEquals(Login_Activity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The quick-consult gate toasts its own prompt text, and it starts login from the
        // activity, so its intent is read from the activity's shadow.
        tapText(main, "快速咨询");
        assertEquals("请先登录！", toast());
        assertEquals(Login_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // This shortcut is not open yet and only toasts.
        tap(main, R.id.iv_znwz);
        assertEquals("暂未开放", toast());
        // The title row needs no login. It opens the doctor list with a boolean TAG of true.
        tap(main, R.id.rv_title);
        Intent online = shadowOf(main).getNextStartedActivity();
        assertEquals(OnlinePhysicianActivity.class.getName(), online.getComponent().getClassName());
        assertTrue(online.getBooleanExtra("TAG", false));
        pause();
        // The two feature shortcuts pass integer TAG values 1 and 2 to their screens.
        tap(main, R.id.iv_mzts);
        Intent feature = shadowOf(main).getNextStartedActivity();
        assertEquals(FeatureActivity.class.getName(), feature.getComponent().getClassName());
        assertEquals(1, feature.getIntExtra("TAG", 0));
        pause();
        tap(main, R.id.iv_jkzc);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(2, web.getIntExtra("TAG", 0));
    }
}
