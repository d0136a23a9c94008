/*
 * Covers the video-consult screen, opened with a doctor id and a price. Tapping a patient shows a
 * dialog that either enters an already-paid consult or offers payment. consultOf asks the server
 * for the consult id of a patient's video order with doctor 1101. ask on getConsultById reads that
 * order's buy_type, which is 1 after an unpaid attempt and 0 after a balance payment. Balance
 * payment goes through only after the test sets a pay password and a balance on the server.
 */
package com.brimetra;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.PaySuccessActivity;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.activity.consult.VideoConsultActivity;
import com.brimetra.base.WebCofig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ConsultVideoTest extends ConsultTestCase {

    /** The screen as the profile's 视频咨询 opens it. */
    private VideoConsultActivity open(String doctorId, String money) throws Exception {
        // The doctor id and the money extra are the two values the screen reads; the money is what
        // the pay dialog shows.
        Intent intent = new Intent().putExtra(WebCofig.DOCTIORID, doctorId).putExtra(WebCofig.MONEY, money);
        VideoConsultActivity video = Robolectric.buildActivity(VideoConsultActivity.class, intent).setup().get();
        // Returns only once the patient list has loaded, so later taps can find rows.
        waitForText(video, "王丽");
        return video;
    }

    /** Taps a patient who has an unpaid video order with the doctor: "去支付" opens the pay dialog. */
    private void payAgain(VideoConsultActivity video, String patient) throws Exception {
        tapText(video, patient);
        // Waits until the latest dialog contains the pay button before tapping it.
        waitUntil(() -> findText(dialogView(), "去支付") != null);
        tapDialog("去支付");
    }

    private String consultOf(String friend) throws Exception {
        // The doctor is fixed at 1101; only the friend varies between calls.
        return ask("/api/v5/user/isBuyVideoConsult", "doctor_id", "1101", "friend_id", friend).get("consult_id").getAsString();
    }

    @Test
    public void videoOrderPaidByBalance() throws Exception {
        login10001();
        //赵德和张小明的视频问诊 3003 已付款：进入它
        VideoConsultActivity paid = open("1104", "60.00");
        tapText(paid, "张小明");
        waitUntil(() -> findText(dialogView(), "进入问诊") != null);
        tapDialog("进入问诊");
        // Entering a paid consult starts a screen that carries the consult's id.
        assertEquals("3003", shadowOf(paid).getNextStartedActivity().getStringExtra(WebCofig.ID));

        VideoConsultActivity video = open("1101", "50.00");
        tapText(video, "王丽");
        ((EditText) video.findViewById(R.id.et_bingqing)).setText("失眠");
        pause();
        tap(video, R.id.btn_start_consult);
        // The pay dialog shows the price passed in the intent, 50.00, with the currency sign.
        waitUntil(() -> findText(dialogView(), "¥50.00") != null);
        // The order exists once the start button is tapped, so its id can be read before any
        // payment.
        String consultId = consultOf("2002");
        //支付宝：订单留着未付，页面不跳转
        tapDialog("支付宝支付");
        // A short sleep followed by a pass of the looper lets the payment attempt's result arrive
        // before the test checks that no screen started.
        Thread.sleep(300);
        toast();
        assertNull(shadowOf(video).getNextStartedActivity());
        assertEquals("1", ask("/api/v5/user/getConsultById", "id", consultId).get("buy_type").getAsString());
        //微信：取消
        payAgain(video, "王丽");
        tapDialog("微信支付");
        waitForToast("支付取消");
        //余额：设了支付密码、有钱才付得了
        setPayPassword("13800000001", "123456", "135790");
        login10001();
        // With the pay password set and 500.00 on the account, the balance option can complete.
        server.setBalanceForTest("10001", "500.00");
        payAgain(video, "王丽");
        tapDialog("余额支付");
        typeOnKeypad("135790");
        waitUntil(() -> shadowOf(video).peekNextStartedActivity() != null);
        PaySuccessActivity success = next(video, PaySuccessActivity.class);
        assertEquals(WebCofig.DOCTIOR, success.getIntent().getStringExtra("TAG"));
        assertEquals(consultId, success.getIntent().getStringExtra(WebCofig.ID));
        // 500.00 minus the 50.00 price leaves 450.00.
        assertEquals("450.00", ask("/api/user/get").get("balance").getAsString());
        assertEquals("0", ask("/api/v5/user/getConsultById", "id", consultId).get("buy_type").getAsString());
        tap(success, R.id.btn_yuyue_jl);
        LookDotorActivity detail = next(success, LookDotorActivity.class);
        assertEquals(consultId, detail.getIntent().getStringExtra(WebCofig.ID));
    }

    @Test
    public void balanceRefused() throws Exception {
        login10001();
        VideoConsultActivity video = open("1101", "50.00");
        //张小明和王建国的问诊 3001：视频待支付 CS3001
        payAgain(video, "张小明");
        tapDialog("余额支付");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With no pay password yet, the balance option asks whether to go and set one.
        assertEquals("支付密码暂未设置，是否前往设置支付密码？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_confirm_dialog_msg_tv)).getText().toString());
        setPayPassword("13800000001", "123456", "135790");
        login10001();
        payAgain(video, "张小明");
        tapDialog("余额支付");
        // A wrong password is refused. With the right one, the payment then fails on the balance,
        // which this test never raises.
        typeOnKeypad("246801");
        waitForToast("支付密码错误");
        payAgain(video, "张小明");
        tapDialog("余额支付");
        typeOnKeypad("135790");
        waitForToast("余额不足");
        // After both refusals the order is still unpaid (buy_type 1), and no screen was started.
        assertEquals("1", ask("/api/v5/user/getConsultById", "id", "3001").get("buy_type").getAsString());
        assertNull(shadowOf(video).getNextStartedActivity());
    }
}
