/*
 * Simulates an incoming video-call push by starting GlobalDialogActivity with the extras such a
 * push carries. The tests then check hanging up, answering and the call screen's timer. After a
 * call ends, the test reads the consult's call log from the backend to confirm the recorded
 * call_time. Each test logs in first, because calls() sends the application's token.
 */
package com.brimetra;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Message;

import com.brimetra.activity.GlobalDialogActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.common.MyAppliction;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.video.VideoMainActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GlobalDialogActivity, started with the extras of a video-call push, and the call screen it opens. */
public class HospitalVideoCallTest extends HospitalTestCase {

    /**
     * Every ring uses the same consult, room and caller, so calls() always inspects this one
     * consult's log.
     */
    private GlobalDialogActivity ring() {
        Intent push = new Intent().putExtra("consult_id", "3003").putExtra("userId", "1104").putExtra("push_id", "1104")
                .putExtra("userToken", "sig3003").putExtra("name", "赵德").putExtra("type", "1").putExtra("roomId", "100001")
                .putExtra("avatar", "doctor/1104.png").putExtra("_ALIYUN_NOTIFICATION_ID_", "7");
        return Robolectric.buildActivity(GlobalDialogActivity.class, push).setup().get();
    }

    private JsonArray calls() throws Exception {
        return post("/api/consult/getConsultVideoList", "token", MyAppliction.getInstance().getToken(), "id", "3003")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void hangUp() throws Exception {
        login("13800000001", "123456");
        GlobalDialogActivity call = ring();
        assertTrue(texts(call).contains("赵德"));
        //铃声载入后循环播放
        Field field = GlobalDialogActivity.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool bell = (SoundPool) field.get(call);
        shadowOf(bell).notifyResourceLoaded(R.raw.waiting, true);
        assertTrue(shadowOf(bell).wasResourcePlayed(R.raw.waiting));
        click(call, R.id.tv_guaduan);
        // Hanging up finishes the screen asynchronously. The unanswered call is then logged with a
        // call_time of "0".
        waitUntil(call::isFinishing);
        assertEquals("0", calls().get(0).getAsJsonObject().get("call_time").getAsString());
        //医生那边先挂断：EventBus 13 关掉来电
        call = ring();
        Message closed = new Message();
        closed.what = 13;
        EventBusUtils.post(closed);
        // The ring screen must already be finishing when post returns, with no waiting.
        assertTrue(call.isFinishing());
    }

    @Test
    public void answerThenHangUp() throws Exception {
        login("13800000001", "123456");
        GlobalDialogActivity call = ring();
        // Answering finishes the ring screen and starts VideoMainActivity. The string roomId
        // "100001" arrives as the int 100001, and the consult id arrives under WebCofig.CODE_ID.
        click(call, R.id.tv_jieting);
        assertTrue(call.isFinishing());
        VideoMainActivity video = next(call, VideoMainActivity.class);
        assertEquals(100001, video.getIntent().getIntExtra("roomId", 0));
        assertEquals("3003", video.getIntent().getStringExtra(WebCofig.CODE_ID));
        assertTrue(texts(video).contains("医生"));
        assertTrue(texts(video).contains("通话中 00:00:00"));
        // Advancing the main looper by three seconds moves the timer text from 00:00:00 to
        // 00:00:03.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(texts(video).contains("通话中 00:00:03"));
        click(video, R.id.im_g);
        assertTrue(video.isFinishing());
        //未接通的通话页：接听后开始计时
        VideoMainActivity waiting = Robolectric.buildActivity(VideoMainActivity.class,
                new Intent().putExtra(WebCofig.CODE_ID, "3003").putExtra("roomId", 100001)).setup().get();
        // Started directly, with no answered call, the screen shows a waiting text.
        assertTrue(texts(waiting).contains("正在等待对方接听..."));
        click(waiting, R.id.im_q);
        assertTrue(texts(waiting).contains("通话中 00:00:00"));
        // Poll until one call is logged. Its call_time, "3", is the three seconds the answered
        // call ran before being hung up.
        waitUntil(() -> calls().size() == 1);
        assertEquals("3", calls().get(0).getAsJsonObject().get("call_time").getAsString());
    }
}
