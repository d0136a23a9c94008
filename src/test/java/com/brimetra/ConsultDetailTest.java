/*
 * Drives the consultation detail screen and the screens it opens against the test backend server,
 * checking shown texts, the extras passed on and the server's resulting state. Each test logs in
 * first, builds screens with Robolectric, and waits on the main looper because answers arrive on
 * OkHttp threads. The tests cover three cases: a consultation that still has its form and
 * prescription, one whose video time is used up, and one with video already bought. They also
 * check that another user's consultation, ending a consultation twice, and chatting in an ended
 * one are all refused.
 */
package com.brimetra;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimetra.activity.PrescriptionActivity;
import com.brimetra.activity.VideoListActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.activity.consult.WZDetailActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.chart.ChartListViewActivity;
import com.brimetra.activity.MessageRecordActivitry;
import com.brimetra.video.VideoMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultDetailTest extends ConsultTestCase {

    /** The detail as a record row (ConsultActivity) opens it. */
    private LookDotorActivity open(String consultId) throws Exception {
        // setup() runs create, start and resume, so the detail request is already on its way when
        // this returns.
        LookDotorActivity detail = Robolectric.buildActivity(LookDotorActivity.class,
                new Intent().putExtra(WebCofig.ID, consultId)).setup().get();
        // A filled doctor name shows that the detail answer has arrived and been drawn.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.online_name_tv)).length() > 0);
        //its CAMERA / RECORD_AUDIO request
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // Draining the started intents leaves getNextStartedActivity holding only what later
            // taps start.
            continue;
        }
        return detail;
    }

    private static String text(LookDotorActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static Intent opened(LookDotorActivity detail, int id, Class<?> screen) throws Exception {
        // The pause keeps the tap from being dropped by the 500 ms repeat guard or by
        // ButterKnife's one-frame guard.
        pause();
        tap(detail, id);
        // Reading the next started intent also removes it, so each call checks only the screen its
        // own tap opened.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void detailAndSubPages() throws Exception {
        login10001();
        LookDotorActivity detail = open("3001");
        assertEquals("王建国", text(detail, R.id.online_name_tv));
        assertEquals("所属科室：内科", text(detail, R.id.tv_ssks));
        assertEquals("有效期至：2026-12-31 23:59:59", text(detail, R.id.tv_yxq));
        // The age is derived, so only its digits are matched.
        assertTrue(text(detail, R.id.tv_huanzhe).matches("张小明 \\d+岁 男"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_chufang_icon).getVisibility());
        //医生的消息未读
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_msg_hd).getVisibility());
        assertEquals("视频咨询 ¥50.00", text(detail, R.id.btn_again));

        // Each sub-page gets the ids it needs: the doctor's id, the consultation or form id, the
        // prescription id or the chat partner.
        assertEquals("1101", opened(detail, R.id.tv_ziliao, DoctorHomeActivity.class).getStringExtra(WebCofig.DOCTIORID));
        Intent inquiry = opened(detail, R.id.tv_yizhu, WZDetailActivity.class);
        assertEquals("5001", inquiry.getStringExtra(WebCofig.ID));
        assertEquals("3001", opened(detail, R.id.tv_shipin, VideoListActivity.class).getStringExtra(WebCofig.ID));
        assertEquals("4001", opened(detail, R.id.tv_chufang, PrescriptionActivity.class).getStringExtra(WebCofig.ID));
        Intent messages = opened(detail, R.id.tv_liuyan, MessageRecordActivitry.class);
        assertEquals("3001", messages.getStringExtra(WebCofig.ID));
        assertEquals("1101", messages.getStringExtra(WebCofig.DOCTIORID));
        Intent chat = opened(detail, R.id.btn_msg_agent, ChartListViewActivity.class);
        assertEquals("3001", chat.getStringExtra(WebCofig.CONSULTID));
        assertEquals("2001", chat.getStringExtra(WebCofig.FRIENDID));

        //问诊单
        WZDetailActivity form = Robolectric.buildActivity(WZDetailActivity.class, inquiry).setup().get();
        waitForText(form, "咳嗽三天，夜间加重");
        assertTrue(texts(form).contains("2、是否发热"));
        //网络不通：提示，加载框收起
        goOffline();
        // While offline, the same form screen must show the network error toast and close its
        // loading box.
        Robolectric.buildActivity(WZDetailActivity.class, inquiry).setup();
        waitForNetworkError();
        // Restores the server address before the next screen is opened.
        goOnline();

        //没有问诊单、没有处方、视频已用完（状态 3）
        LookDotorActivity ended = open("3002");
        assertEquals("视频咨询时长已用完，您可以继续给医生发送图文，如需视频请重新购买", text(ended, R.id.tv_context_ycs));
        // With no form on record, the same button opens a web page in form mode (TAG WZD, type
        // "1") for this consultation.
        Intent form2 = opened(ended, R.id.tv_yizhu, WebActivity.class);
        assertEquals(WebCofig.WZD, form2.getIntExtra("TAG", 0));
        assertEquals("3002", form2.getStringExtra(WebCofig.CONSULTID));
        assertEquals("1", form2.getStringExtra(WebCofig.TYPE));
        pause();
        // Uses tap rather than opened because no screen starts here, only a toast.
        tap(ended, R.id.tv_chufang);
        assertEquals("医师尚未开药方!", toast());
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class,
                opened(ended, R.id.tv_shipin, VideoListActivity.class)).setup().get();
        // The video list for the ended consultation must show its second visit.
        waitForText(videos, "第2次视频就诊");
    }

    @Test
    public void endConsultation() throws Exception {
        login10001();
        LookDotorActivity detail = open("3001");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_finish).getVisibility());
        tap(detail, R.id.tv_finish);
        tapDialog("确定");
        // The finish button hides only after the server confirms, so the check waits for it to
        // disappear.
        waitUntil(() -> detail.findViewById(R.id.tv_finish).getVisibility() == View.GONE);
        assertEquals("1", ask("/api/v5/user/getConsultById", "id", "3001").get("text_status").getAsString());
        //结束了的问诊不能再结束
        assertEquals("咨询已结束", post("/api/consult/v5/endConsult", "id", "3001",
                "token", com.brimetra.common.MyAppliction.getInstance().getToken()).get("msg").getAsString());
    }

    @Test
    public void videoCallAndEarlierConsults() throws Exception {
        login10001();
        //3003：视频已购买
        LookDotorActivity detail = open("3003");
        // Once video is bought, the button drops its price and reads just "视频咨询".
        assertEquals("视频咨询", text(detail, R.id.btn_again));
        assertTrue(text(detail, R.id.tv_context_ycs).startsWith("请及时和医生联系"));
        //同一患者与赵德的其它问诊，最新的在前
        tapRow(detail.findViewById(R.id.recycle_consult_record), 0);
        // Row 0 is the newest of the other consultations, so its id must be 3004.
        assertEquals("3004", shadowOf(detail).getNextStartedActivity().getStringExtra(WebCofig.ID));
        pause();
        tap(detail, R.id.btn_again);
        Intent[] started = new Intent[1];
        // The call screen starts only after an answer, and permission intents may come first, so
        // the test waits on videoCall.
        waitUntil(() -> (started[0] = videoCall(detail)) != null);
        VideoMainActivity call = Robolectric.buildActivity(VideoMainActivity.class, started[0]).setup().get();
        assertEquals("10001", call.getIntent().getStringExtra("userId"));
        assertEquals("1104", call.getIntent().getStringExtra("push_id"));
        assertEquals("3003", call.getIntent().getStringExtra(WebCofig.CODE_ID));
        // The room number is generated, so only a positive value is checked.
        assertTrue(call.getIntent().getIntExtra("roomId", 0) > 0);
        assertTrue(texts(call).contains("赵德"));
        assertTrue(texts(call).contains("正在等待对方接听..."));
        // After this one call, the server lists exactly one video record for 3003.
        assertEquals("1", ask("/api/consult/getConsultVideoList", "id", "3003").getAsJsonArray("list").size() + "");
    }

    @Test
    public void rebuyVideoByBalance() throws Exception {
        // The pay password is set through its own login first; login10001 then stores the session
        // the app uses.
        setPayPassword("13800000001", "123456", "135790");
        login10001();
        // Starting from 80.00 and ending at 40.00 means the rebuy cost 80.00 - 40.00 = 40.00.
        server.setBalanceForTest("10001", "80.00");
        LookDotorActivity detail = open("3002");
        //视频时长用完（状态 3）：重新购买
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom_agent).getVisibility());
        tap(detail, R.id.btn_again);
        tapDialog("余额支付");
        // Six digits fill the keypad and send the balance payment.
        typeOnKeypad("135790");
        waitForToast("支付成功");
        // Once paid, the button loses its price, which means video is now available.
        waitUntil(() -> "视频咨询".equals(text(detail, R.id.btn_again)));
        assertEquals("40.00", ask("/api/user/get").get("balance").getAsString());
        //已付：视频通话可用
        pause();
        tap(detail, R.id.btn_again);
        waitUntil(() -> videoCall(detail) != null);
    }

    /** The video call the screen started, or null (skipping its permission request). */
    private static Intent videoCall(LookDotorActivity detail) {
        // Drains started intents until the call screen appears; permission requests, which name no
        // component, are consumed and skipped.
        for (Intent intent; (intent = shadowOf(detail).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(VideoMainActivity.class.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void othersConsultAndEndedChatRefused() throws Exception {
        login10001();
        //李四的问诊
        Robolectric.buildActivity(LookDotorActivity.class, new Intent().putExtra(WebCofig.ID, "3013")).setup();
        // A consultation belonging to another user is refused with a toast instead of being shown.
        waitForToast("问诊不存在");
        //已结束的问诊：聊天发不出去
        ChartListViewActivity chat = Robolectric.buildActivity(ChartListViewActivity.class, new Intent()
                .putExtra(WebCofig.DOCTIORID, "1104").putExtra(WebCofig.CONSULTID, "3004").putExtra(WebCofig.FRIENDID, "2001")).setup().get();
        ((android.widget.EditText) chat.findViewById(R.id.et_send_msg)).setText("还在吗");
        tap(chat, R.id.btn_send);
        waitForToast("咨询已结束");
        // An empty list shows the refused message was not added to the chat locally.
        assertEquals(0, ((android.support.v7.widget.RecyclerView) chat.findViewById(R.id.recycle_chat)).getAdapter().getItemCount());
    }
}
