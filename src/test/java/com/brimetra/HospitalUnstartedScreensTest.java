/*
 * Starts screens directly with the extras they read: DoctorInformationActivity with a doctor id,
 * and HospitalFragmentOne inside a bare FragmentActivity. Follow state is checked both on the
 * button label and by querying getDoctorById for user_id 10002, where flag "1" goes with 已关注 and
 * "0" with 关注. The store list check confirms that a store tap hands WebActivity the same tag, id
 * and row bean that HospitalStoreDoctorTest builds by hand.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.brimetra.activity.DoctorInformationActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.hospitalfragmentactivity.HospitalFragmentOne;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MainAllListBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens no code starts, started with the extras they read. */
public class HospitalUnstartedScreensTest extends HospitalTestCase {

    @Test
    public void doctorInformationFollowAndUnfollow() throws Exception {
        login("13800000002", "654321");
        DoctorInformationActivity a = Robolectric.buildActivity(DoctorInformationActivity.class,
                new Intent().putExtra(WebCofig.ID, "1101")).setup().get();
        waitForText(a, "王建国");
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("擅长：脾胃病、失眠", "4.9", "主任医师")));
        TextView follow = a.findViewById(R.id.tv_guanzhu);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        // The backend flag must agree with the label after each toggle, so the change is stored on
        // the server and is not only a label change.
        assertEquals("1", post("/api/user/doctor/getDoctorById", "id", "1101", "user_id", "10002")
                .getAsJsonObject("data").get("flag").getAsString());
        follow.performClick();
        waitUntil(() -> "关注".equals(follow.getText().toString()));
        assertEquals("0", post("/api/user/doctor/getDoctorById", "id", "1101", "user_id", "10002")
                .getAsJsonObject("data").get("flag").getAsString());
        // The notice button shows a dialog containing 问诊须知.
        click(a, R.id.tv_xuzhi);
        assertNotNull(findText(dialogView(), "问诊须知"));

        //已关注时打开：取消关注删掉那条收藏
        follow.performClick();
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        // A second page opened while the doctor is followed must load 已关注 on its own, and
        // unfollowing from it resets the backend flag to "0".
        DoctorInformationActivity again = Robolectric.buildActivity(DoctorInformationActivity.class,
                new Intent().putExtra(WebCofig.ID, "1101")).setup().get();
        TextView followed = again.findViewById(R.id.tv_guanzhu);
        waitUntil(() -> "已关注".equals(followed.getText().toString()));
        followed.performClick();
        waitUntil(() -> "关注".equals(followed.getText().toString()));
        assertEquals("0", post("/api/user/doctor/getDoctorById", "id", "1101", "user_id", "10002")
                .getAsJsonObject("data").get("flag").getAsString());
    }

    @Test
    public void hospitalFragmentOneListsStores() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before waitForText starts
        // polling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HospitalFragmentOne()).commitNow();
        waitForText(host, "京城御医堂");
        // Tapping 德济堂中医诊所 starts WebActivity with tag MZYG, store id 802 and the row bean as
        // "DATA".
        tapTextScrolling(host.getWindow().getDecorView(), "德济堂中医诊所");
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebCofig.MZYG, page.getIntExtra("TAG", 0));
        assertEquals("802", page.getStringExtra(WebCofig.ID));
        assertEquals("802", ((MainAllListBean.DataBean.StoreListBean) page.getSerializableExtra("DATA")).getCode_id());
    }
}
