/*
 * Exercises the doctor profile screen under Robolectric. Each test builds DoctorHomeActivity
 * through open, which passes a doctor id and returns once the name field has text, then taps views
 * and reads them by id. The first test checks the profile figures, the newest comments and the
 * expand toggle on the specialty text. It also covers the more-comments list with paging and
 * offline refresh, a doctor with no comments, and an offline open. The other two tests check that
 * follow and both consult buttons send a logged-out user to login, and that following, unfollowing
 * and starting consults work once logged in.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brimetra.activity.MoreCommentListActivity;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.consult.TextImageConsultActivity;
import com.brimetra.activity.consult.VideoConsultActivity;
import com.brimetra.activity.myfragmentactivity.health_account.FocusPhysicianActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.base.WebCofig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultDoctorTest extends ConsultTestCase {

    /** The profile as the consult tab's doctor row opens it. */
    private DoctorHomeActivity open(String doctorId) throws Exception {
        // The doctor id travels under WebCofig.DOCTIORID, the same key the consult intents started
        // from this screen are later checked for.
        Intent intent = new Intent().putExtra(WebCofig.DOCTIORID, doctorId);
        DoctorHomeActivity home = Robolectric.buildActivity(DoctorHomeActivity.class, intent).setup().get();
        // The name field is the sign that profile data has arrived; reading other fields before it
        // could see empty views.
        waitUntil(() -> ((TextView) home.findViewById(R.id.tv_name)).length() > 0);
        return home;
    }

    private static String text(DoctorHomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void profileCommentsAndExpand() throws Exception {
        DoctorHomeActivity home = open("1101");
        assertEquals("王建国", text(home, R.id.tv_name));
        assertEquals("所属科室：内科", text(home, R.id.tv_ssks));
        //问诊 3001、3013；没人关注；评分
        assertEquals("2", text(home, R.id.tv_zhpf_number));
        assertEquals("0", text(home, R.id.tv_fwhz_number));
        assertEquals("4.9", text(home, R.id.tv_money_number));
        assertEquals("¥50.00元/次", text(home, R.id.tv_shipinzixun));
        assertTrue(text(home, R.id.tv_doctor_sim_msg).startsWith("从医三十年"));
        //最新的三条评价
        assertTrue(texts(home).containsAll(Arrays.asList("第12条评价：医生很耐心。", "第10条评价：医生很耐心。")));
        assertFalse(texts(home).contains("第9条评价：医生很耐心。"));
        TextView goodAt = home.findViewById(R.id.tv_sc_content);
        // The specialty text starts clamped to two lines; each arrow tap toggles between that
        // clamp and Integer.MAX_VALUE, which means no limit.
        assertEquals(2, goodAt.getMaxLines());
        tap(home, R.id.iv_arrow);
        assertEquals(Integer.MAX_VALUE, goodAt.getMaxLines());
        tap(home, R.id.iv_arrow);
        assertEquals(2, goodAt.getMaxLines());

        tapText(home, "查看更多");
        MoreCommentListActivity more = next(home, MoreCommentListActivity.class);
        // The more-comments screen receives the doctor id under WebCofig.ID, not under DOCTIORID.
        assertEquals("1101", more.getIntent().getStringExtra(WebCofig.ID));
        RecyclerView list = more.findViewById(R.id.rcview);
        // The first page holds ten comments; pulling up must bring in the remaining two of the
        // twelve.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        pullUp((SmartRefreshLayout) more.findViewById(R.id.smartrefreshlayout), list);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        //网络不通时刷新：提示，刷新收起，还能再刷新
        goOffline();
        SmartRefreshLayout refresh = more.findViewById(R.id.smartrefreshlayout);
        refresh.autoRefresh();
        waitForNetworkError();
        // A true result from autoRefresh is taken as proof that the failed refresh has ended and
        // the layout accepts another one.
        assertTrue(refresh.autoRefresh());
        goOnline();

        //没有评价的医生：只提示
        DoctorHomeActivity child = open("1103");
        assertTrue(texts(child).contains("暂无评价"));
        tapText(child, "查看更多");
        // For a doctor with no comments, the more link answers with a toast that there are no more
        // comments.
        assertEquals("无更多评价！", toast());

        //网络不通：提示，加载框收起
        goOffline();
        // Offline, only the error handling is checked, so the built activity is not kept.
        Robolectric.buildActivity(DoctorHomeActivity.class, new Intent().putExtra(WebCofig.DOCTIORID, "1101")).setup();
        waitForNetworkError();
    }

    @Test
    public void followAndConsultNeedLogin() throws Exception {
        DoctorHomeActivity home = open("1101");
        // Follow, text consult and video consult are tried in turn while logged out; each must
        // toast a login prompt and start the login screen.
        for (int id : new int[]{R.id.btn_guanzhu, R.id.btn_tuwen, R.id.btn_video}) {
            pause();
            tap(home, id);
            assertEquals("请先登录！", toast());
            assertEquals(Login_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The follower count is still zero, so none of the refused taps followed the doctor.
        assertEquals("0", text(home, R.id.tv_fwhz_number));
        //登录后回到这位医生：关注用上刚登录的用户
        login10001();
        pause();
        tap(home, R.id.btn_guanzhu);
        waitUntil(() -> "已关注".equals(text(home, R.id.btn_guanzhu)));
        assertEquals("1", text(home, R.id.tv_fwhz_number));
    }

    @Test
    public void followUnfollowAndConsult() throws Exception {
        login10001();
        DoctorHomeActivity home = open("1101");
        assertEquals("关注", text(home, R.id.btn_guanzhu));
        tap(home, R.id.btn_guanzhu);
        waitUntil(() -> "已关注".equals(text(home, R.id.btn_guanzhu)));
        assertEquals("1", text(home, R.id.tv_fwhz_number));
        //我的 → 关注医师：普通医师里有他
        FocusPhysicianActivity focus = Robolectric.buildActivity(FocusPhysicianActivity.class).setup().get();
        waitForText(focus, "王建国");
        pause();
        tap(home, R.id.btn_guanzhu);
        waitUntil(() -> "关注".equals(text(home, R.id.btn_guanzhu)));
        assertEquals("0", text(home, R.id.tv_fwhz_number));
        focus = Robolectric.buildActivity(FocusPhysicianActivity.class).setup().get();
        // Waiting for another followed doctor's name proves the list loaded before checking that
        // the unfollowed doctor is absent.
        waitForText(focus, "刘芳");
        assertFalse(texts(focus).contains("王建国"));

        pause();
        tap(home, R.id.btn_tuwen);
        // getNextStartedActivity removes the intent it returns, so the video check below sees only
        // the start caused by the video button.
        Intent text = shadowOf(home).getNextStartedActivity();
        assertEquals(TextImageConsultActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("1101", text.getStringExtra(WebCofig.DOCTIORID));
        pause();
        tap(home, R.id.btn_video);
        Intent video = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoConsultActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1101", video.getStringExtra(WebCofig.DOCTIORID));
        // The video intent also carries the fee as a bare amount, matching the 50.00 in the
        // per-session price shown on the profile.
        assertEquals("50.00", video.getStringExtra(WebCofig.MONEY));
    }
}
