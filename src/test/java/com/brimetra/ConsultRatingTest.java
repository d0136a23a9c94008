/*
 * Tests rating a finished consultation. openFromDetail opens the consultation detail, taps its
 * rate link and builds the rating screen from the intent that tap started. rateThenReadBack checks
 * each required field in order, and an offline submit that keeps the screen open. It then checks a
 * successful submit read back through the server and the doctor profile, and a second open that
 * shows the stored rating read-only.
 */
package com.brimetra;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brimetra.activity.InsterCommentActivity;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.base.WebCofig;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConsultRatingTest extends ConsultTestCase {

    /** The rating screen as the consultation detail's 评价 opens it. */
    private InsterCommentActivity openFromDetail(String consultId) throws Exception {
        // The detail screen is waited on until the doctor's name shows, so the rate link is tapped
        // only after its data has loaded.
        LookDotorActivity detail = Robolectric.buildActivity(LookDotorActivity.class,
                new Intent().putExtra(WebCofig.ID, consultId)).setup().get();
        waitForText(detail, "王建国");
        tap(detail, R.id.tv_pingjia);
        // Building from the recorded intent carries over whatever extras the detail screen set,
        // such as the TAG checked on the second open.
        return Robolectric.buildActivity(InsterCommentActivity.class, started(InsterCommentActivity.class)).setup().get();
    }

    private static MaterialRatingBar bar(InsterCommentActivity rate, int id) {
        return rate.findViewById(id);
    }

    @Test
    public void rateThenReadBack() throws Exception {
        login10001();
        InsterCommentActivity rate = openFromDetail("3001");
        assertTrue(texts(rate).contains("科室：内科"));
        // Validation runs in a fixed order: consultation effect, service attitude, doctor level,
        // then comment text. Each step fills one more gap and moves the toast on to the next
        // missing field.
        tap(rate, R.id.btn_complete);
        assertEquals("请评价咨询效果！", toast());
        bar(rate, R.id.mrb_good_consultation).setRating(4);
        tap(rate, R.id.btn_complete);
        assertEquals("请评价服务态度！", toast());
        bar(rate, R.id.mrb_good_service).setRating(5);
        tap(rate, R.id.btn_complete);
        assertEquals("请评价医师水平！", toast());
        bar(rate, R.id.mrb_good_doctor).setRating(3);
        tap(rate, R.id.btn_complete);
        assertEquals("评价内容不能为空！", toast());
        ((EditText) rate.findViewById(R.id.et_comment)).setText("孩子不咳了");
        //网络不通：提示，加载框收起，还在这页
        goOffline();
        tap(rate, R.id.btn_complete);
        // Submitting first asks for confirmation in a dialog.
        tapDialog("确定");
        waitForNetworkError();
        // A failed submit leaves the screen open so the rating can be sent again.
        assertFalse(rate.isFinishing());
        goOnline();
        tap(rate, R.id.btn_complete);
        tapDialog("确定");
        waitForToast("评价成功！");
        assertTrue(rate.isFinishing());
        JsonObject comment = ask("/api/consult/getDoctorComment", "id", "3001", "doctor_id", "1101");
        assertEquals("孩子不咳了", comment.get("content").getAsString());
        // The first bar's rating of 4 comes back from the server as effect "4.0".
        assertEquals("4.0", comment.get("effect").getAsString());
        //医生主页的评价里有它
        assertEquals("孩子不咳了", post("/api/user/doctor/getDoctorById", "id", "1101").getAsJsonObject("data")
                .getAsJsonArray("commentList").get(0).getAsJsonObject().get("content").getAsString());

        //再打开：TAG "1"，只读，读回评价
        InsterCommentActivity again = openFromDetail("3001");
        assertEquals("1", again.getIntent().getStringExtra("TAG"));
        // The stored comment arrives after the screen is built, so its length is waited on before
        // the values are compared.
        waitUntil(() -> ((EditText) again.findViewById(R.id.et_comment)).length() > 0);
        assertEquals("孩子不咳了", ((EditText) again.findViewById(R.id.et_comment)).getText().toString());
        assertEquals(4f, bar(again, R.id.mrb_good_consultation).getRating(), 0);
        assertEquals(5f, bar(again, R.id.mrb_good_service).getRating(), 0);
        assertEquals(3f, bar(again, R.id.mrb_good_doctor).getRating(), 0);
        // In read-only mode the submit button is gone and the comment box is disabled, while the
        // three bars still show 4, 5 and 3.
        assertEquals(View.GONE, again.findViewById(R.id.btn_complete).getVisibility());
        assertFalse(again.findViewById(R.id.et_comment).isEnabled());
    }
}
