/*
 * Tests starting a text-and-image consultation. open logs in, builds TextImageConsultActivity with
 * an optional doctor id and waits for a patient name, which means the patient list has loaded. The
 * first test checks that picking a patient with an unfinished consultation offers to enter it,
 * then starts a new consultation and chats in the resulting screen. The second covers the start
 * checks, the input counters, the 200-character limit, a missing doctor and an offline open.
 */
package com.brimetra;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.activity.consult.TextImageConsultActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.chart.ChartListViewActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConsultTextTest extends ConsultTestCase {

    /** The screen as the doctor row's 快速咨询 and the profile's 图文咨询 open it. */
    private TextImageConsultActivity open(String doctorId) throws Exception {
        login10001();
        Intent intent = new Intent();
        // Passing null leaves the doctor extra out entirely.
        if (doctorId != null) {
            intent.putExtra(WebCofig.DOCTIORID, doctorId);
        }
        TextImageConsultActivity consult = Robolectric.buildActivity(TextImageConsultActivity.class, intent).setup().get();
        waitForText(consult, "王丽");
        return consult;
    }

    @Test
    public void startTextConsultAndChat() throws Exception {
        TextImageConsultActivity consult = open("1101");
        //张小明和王建国的问诊 3001 还没结束：进入它
        tapText(consult, "张小明");
        // Choosing a patient with an open consultation raises a dialog, and its button is waited
        // on before it is tapped.
        waitUntil(() -> findText(dialogView(), "进入问诊") != null);
        tapDialog("进入问诊");
        Intent existing = shadowOf(consult).getNextStartedActivity();
        assertEquals(LookDotorActivity.class.getName(), existing.getComponent().getClassName());
        // Entering opens the existing consultation's detail with that consultation's id, instead
        // of starting a new one.
        assertEquals("3001", existing.getStringExtra(WebCofig.ID));

        tapText(consult, "王丽");
        EditText illness = consult.findViewById(R.id.et_bingqing);
        illness.setText("头晕乏力");
        ((EditText) consult.findViewById(R.id.et_guomin)).setText("青霉素");
        // The counters show the typed lengths: four characters of illness text and three of
        // allergy text.
        assertEquals("4", ((TextView) consult.findViewById(R.id.tv_bingqing_number)).getText().toString());
        assertEquals("3", ((TextView) consult.findViewById(R.id.tv_guomin_number)).getText().toString());
        pause();
        tap(consult, R.id.btn_start_consult);
        // A successful start finishes this screen and opens the chat with the new consultation id,
        // the doctor id and the chosen patient's friend id.
        waitUntil(consult::isFinishing);
        ChartListViewActivity chat = next(consult, ChartListViewActivity.class);
        String consultId = chat.getIntent().getStringExtra(WebCofig.CONSULTID);
        assertEquals("1101", chat.getIntent().getStringExtra(WebCofig.DOCTIORID));
        assertEquals("2002", chat.getIntent().getStringExtra(WebCofig.FRIENDID));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_fast_tip).getVisibility());
        //病情是这次问诊的第一条消息
        waitForText(chat, "头晕乏力");
        ((EditText) chat.findViewById(R.id.et_send_msg)).setText("  ");
        tap(chat, R.id.btn_send);
        assertEquals("请先输入内容！", toast());
        EditText field = chat.findViewById(R.id.et_send_msg);
        field.setText("还有点咳嗽");
        tap(chat, R.id.btn_send);
        //发出去了：输入框清空，消息列在会话里
        waitUntil(() -> field.length() == 0);
        assertTrue(texts(chat).contains("还有点咳嗽"));
        JsonArray rows = ask("/api/v5/user/getChatMsgList", "consult_id", consultId).getAsJsonArray("rows");
        // The server holds two messages: the illness text, sent as the first message, and the one
        // just typed.
        assertEquals(2, rows.size());
        assertEquals("还有点咳嗽", rows.get(1).getAsJsonObject().get("msg").getAsString());
        //记录里有了这次问诊
        assertEquals("王丽", ask("/api/v5/user/getConsultById", "id", consultId).get("friend_name").getAsString());
    }

    @Test
    public void startChecksAndCounters() throws Exception {
        TextImageConsultActivity consult = open("1101");
        tap(consult, R.id.btn_start_consult);
        assertEquals("请先选择患者!", toast());
        //张小明有没结束的问诊：取消后他没选上
        tapText(consult, "张小明");
        waitUntil(() -> findText(dialogView(), "取消") != null);
        tapDialog("取消");
        tap(consult, R.id.btn_start_consult);
        assertEquals("请先选择患者!", toast());
        tapText(consult, "王丽");
        pause();
        tap(consult, R.id.btn_start_consult);
        assertEquals("请先填写病情!", toast());
        //病情最多 200 字
        EditText illness = consult.findViewById(R.id.et_bingqing);
        // new char[200] holds 200 null chars, and each is replaced by the same character to build
        // a string that fills the box to its limit.
        illness.setText(new String(new char[200]).replace('\0', '痛'));
        illness.setSelection(200);
        // Appending one more character is rejected, so the length stays at 200 and a limit toast
        // appears.
        illness.append("多");
        assertEquals(200, illness.length());
        assertEquals("您最多输入200个字", toast());
        //没有医生：不能发起
        TextImageConsultActivity noDoctor = Robolectric.buildActivity(TextImageConsultActivity.class).setup().get();
        tap(noDoctor, R.id.btn_start_consult);
        // Without a doctor id, the start button answers with the generic network error toast and
        // the screen stays open.
        assertEquals("网络错误,请稍后重试!", toast());
        assertTrue(!noDoctor.isFinishing());
        //网络不通：提示，加载框收起
        goOffline();
        Robolectric.buildActivity(TextImageConsultActivity.class, new Intent().putExtra(WebCofig.DOCTIORID, "1101")).setup();
        waitForNetworkError();
    }
}
