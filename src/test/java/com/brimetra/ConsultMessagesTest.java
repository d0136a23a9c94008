/*
 * Exercises the message screens against the backend as the logged-in user. The thread test opens
 * one consult's message record, sees a whitespace-only reply rejected, sends a real one and checks
 * through ask that the server stored it. The centre test loads the default list, pages it from 10
 * rows to 12 with a pull-up and switches tabs. It follows each consult notification to the screen
 * and extras it starts. The last test shows the centre refusing to load without a login.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brimetra.activity.DoctorAdviceActivity;
import com.brimetra.activity.MessageRecordActivitry;
import com.brimetra.activity.MsgCenterActivity;
import com.brimetra.activity.PrescriptionActivity;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.base.WebCofig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultMessagesTest extends ConsultTestCase {

    @Test
    public void messageThreadAndReply() throws Exception {
        login10001();
        //问诊详情的「留言」
        Intent intent = new Intent().putExtra(WebCofig.ID, "3001").putExtra(WebCofig.DOCTIORID, "1101");
        MessageRecordActivitry thread = Robolectric.buildActivity(MessageRecordActivitry.class, intent).setup().get();
        waitForText(thread, "睡前喝些温水，抬高枕头。");
        assertTrue(texts(thread).contains("孩子夜里咳得厉害怎么办？"));
        EditText field = thread.findViewById(R.id.et_send_msg);
        // Three spaces count as empty input, so the send button shows the prompt toast and posts
        // nothing.
        field.setText("   ");
        tap(thread, R.id.btn_send);
        assertEquals("请先输入内容！", toast());
        field.setText("好的，谢谢医生");
        tap(thread, R.id.btn_send);
        waitForToast("回复成功！");
        waitForText(thread, "好的，谢谢医生");
        // A successful send clears the input field, ready for the next reply.
        assertEquals("", field.getText().toString());
        // Asking the server directly shows the reply was stored and not only drawn: after the
        // send, the thread's list holds three entries.
        assertEquals(3, ask("/api/consult/getMessageList", "id", "3001").getAsJsonArray("list").size());
    }

    /**
     * Taps a centre row by its title, asserts that the started intent targets screen and returns
     * the intent so the caller can check extras. getNextStartedActivity consumes the intent, so
     * each call sees only the activity its own tap started.
     */
    private Intent opened(MsgCenterActivity center, String title, Class<?> screen) throws Exception {
        tapText(center, title);
        Intent intent = shadowOf(center).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void messageCentreTabsPagesAndRows() throws Exception {
        login10001();
        //首页的消息按钮
        MsgCenterActivity center = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.recycle_msg);
        // The first page holds 10 rows. Waiting on the adapter also covers the case where the
        // adapter is attached after the view.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertTrue(texts(center).contains("订单消息12"));
        pullUp((SmartRefreshLayout) center.findViewById(R.id.smartrefreshlayout), list);
        // The pull-up loads the next page, which adds the last 2 rows for 12 in all.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        tapText(center, "问诊通知");
        waitForText(center, "医嘱");
        // The consult-notification tab replaces the list instead of appending to it: 4 rows, and
        // the order message is gone.
        assertEquals(4, list.getAdapter().getItemCount());
        assertFalse(texts(center).contains("订单消息12"));
        Intent thread = opened(center, "医生留言", MessageRecordActivitry.class);
        assertEquals("3001", thread.getStringExtra(WebCofig.ID));
        assertEquals("1101", thread.getStringExtra(WebCofig.DOCTIORID));
        assertEquals("3001", opened(center, "问诊提醒", LookDotorActivity.class).getStringExtra(WebCofig.ID));
        assertEquals("4001", opened(center, "处方通知", PrescriptionActivity.class).getStringExtra(WebCofig.ID));
        // The intent the centre started is used to build the advice screen, so the screen reads
        // the same extras a real launch would give it.
        DoctorAdviceActivity advice = Robolectric.buildActivity(DoctorAdviceActivity.class,
                opened(center, "医嘱", DoctorAdviceActivity.class)).setup().get();
        assertTrue(texts(advice).contains("多喝温水，忌辛辣。"));
        //没有医嘱
        assertTrue(texts(Robolectric.buildActivity(DoctorAdviceActivity.class).setup().get()).contains("暂无医嘱！"));

        tapText(center, "系统消息");
        waitForText(center, "系统升级");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void messageCentreRefusedWithoutLogin() throws Exception {
        // No login happens here, so the centre's request is refused and it toasts the login
        // prompt.
        Robolectric.buildActivity(MsgCenterActivity.class).setup();
        waitForToast("请先登录");
    }
}
