/*
 * Tests booking a service at a store through YuyueYiguanActivity. storePage fetches the store list
 * from the server, turns one row into the bean the store page expects and opens WebActivity in
 * MZYG mode, waiting until the loading dialog closes. bookAndPay walks the doctor, item and time
 * pickers with their ordering checks, then the friend choice and two external payments that end
 * cancelled. It then pays from the balance, passing through password setup, a wrong password, too
 * little balance and success. The other tests cover the login gate on the booking button and
 * opening the booking screen with no store.
 */
package com.brimetra;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brimetra.activity.PaySuccessActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.YuyueYiguanActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.activity.myfragmentactivity.my_list_date.ReservationRecordActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MainAllListBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** YuyueYiguanActivity, from a store's page (WebActivity MZYG) "预约项目". */
public class HospitalBookTest extends HospitalTestCase {

    private static final String PHONE = "13800000001";

    /** The store's page as a store row opens it: TAG MZYG, the id and the row. */
    private WebActivity storePage(int position) throws Exception {
        // The server row is parsed with Gson into the bean type a store row carries, so the DATA
        // extra has the shape the store page reads.
        MainAllListBean.DataBean.StoreListBean row = new Gson().fromJson(
                post("/api/store/v6/getStoreList", "city", "郑州").getAsJsonObject("data").getAsJsonArray("rows").get(position),
                MainAllListBean.DataBean.StoreListBean.class);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("TAG", WebCofig.MZYG)
                .putExtra(WebCofig.ID, row.getCode_id()).putExtra("DATA", row)).setup().get();
        //医馆详情到了：加载框收起
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(600);
        return page;
    }

    /**
     * Clicks the view, lets pending work run, then waits for a toast with the given text.
     */
    private void toast(YuyueYiguanActivity a, int id, String message) throws Exception {
        click(a, id);
        idle();
        waitForToast(message);
    }

    @Test
    public void loginGate() throws Exception {
        WebActivity page = storePage(0);
        click(page, R.id.btn_bottem);
        // Logged out, the bottom button refuses with a login toast and starts the login screen
        // instead of the booking screen.
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(Login_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noStore() {
        //没带医馆打开：提示后关闭，不崩
        YuyueYiguanActivity a = Robolectric.buildActivity(YuyueYiguanActivity.class).create().get();
        assertTrue(a.isFinishing());
        assertEquals("医馆错误，请重新选择！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookAndPay() throws Exception {
        login(PHONE, "123456");
        WebActivity page = storePage(0);
        //收藏过的医馆：页面的医馆详情到了
        waitUntil(((CheckBox) page.findViewById(R.id.cb_guanzhu))::isChecked);
        Thread.sleep(600);
        click(page, R.id.btn_bottem);
        YuyueYiguanActivity a = next(page, YuyueYiguanActivity.class);
        assertTrue(texts(a).containsAll(java.util.Arrays.asList("仁和国医馆", "坐诊医生：2人", "地址：河南省郑州二七区大学路88号", "推拿", "针灸")));
        waitForText(a, "张父");
        // Before a doctor is chosen, the book button, the item field and the time field each
        // refuse.
        toast(a, R.id.btn_yuyue, "请先选择医师");
        toast(a, R.id.ll_select_xiangmu, "请先选择医师！");
        toast(a, R.id.ll_select_time, "请先选择医师");
        //医师 → 项目（自动弹出）→ 时间（自动弹出）
        click(a, R.id.ll_select_doctor);
        idle();
        tapTextScrolling(popup(), "王建国");
        waitUntil(() -> findText(popup(), "针灸") != null);
        toast(a, R.id.ll_select_time, "请先选择项目");
        tapTextScrolling(popup(), "针灸");
        waitUntil(() -> findText(popup(), "2026-12-15 09:00") != null);
        tapTextScrolling(popup(), "2026-12-15 09:00");
        // The chosen slot is shown with its weekday appended in parentheses.
        assertEquals("2026-12-15 09:00(周二)", ((TextView) a.findViewById(R.id.tv_select_time)).getText().toString());
        //换医师：项目、时间都重选；空的时间表也会弹出
        click(a, R.id.ll_select_doctor);
        idle();
        tapTextScrolling(popup(), "赵德");
        waitUntil(() -> findText(popup(), "中药调理") != null);
        assertEquals("", ((TextView) a.findViewById(R.id.tv_select_xiangmu)).getText().toString());
        tapTextScrolling(popup(), "中药调理");
        // The total updates to 60.00 as soon as the item is chosen, before any time is picked.
        waitUntil(() -> "总价：60.00".equals(((TextView) a.findViewById(R.id.tv_price)).getText().toString()));
        waitUntil(() -> popup().findViewById(R.id.ll_title_time).getVisibility() == android.view.View.VISIBLE);
        // With this doctor's empty timetable, the time field and the book button each refuse with
        // their own toast.
        toast(a, R.id.ll_select_time, "暂无可选时间！");
        toast(a, R.id.btn_yuyue, "请先选择时间");
        click(a, R.id.ll_select_doctor);
        idle();
        tapTextScrolling(popup(), "王建国");
        waitUntil(() -> findText(popup(), "针灸") != null);
        tapTextScrolling(popup(), "针灸");
        waitUntil(() -> findText(popup(), "2026-12-15 09:00") != null);
        tapTextScrolling(popup(), "2026-12-15 09:00");
        // Going back to the first doctor and item gives a total of 120.00, the amount paid later.
        assertEquals("总价：120.00", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());
        toast(a, R.id.btn_yuyue, "请先选择亲友");
        tapTextScrolling(a.findViewById(R.id.ll_mine_friends), "张父");
        //支付宝、微信：下单未付
        click(a, R.id.ll_zfb);
        idle();
        toast(a, R.id.btn_yuyue, "支付取消！");
        click(a, R.id.ll_wx);
        idle();
        toast(a, R.id.btn_yuyue, "支付取消");
        //余额：没有支付密码先去设置
        click(a, R.id.ll_yue);
        idle();
        click(a, R.id.btn_yuyue);
        idle();
        // Confirming this dialog sends a user with no payment password to the password screen.
        tapTextScrolling(dialogView(), "确定");
        assertEquals(ChangePayPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.mine_friends_manager);
        assertEquals("com.brimetra.activity.MineFriendsActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        setPayPassword(PHONE, "123456", "112233");
        login(PHONE, "123456");
        idle();
        click(a, R.id.btn_yuyue);
        idle();
        // The six typed digits do not match, and the toast names the wrong password rather than
        // the low balance.
        typeOnKeypad("000000");
        waitForToast("支付密码错误");
        idle();
        click(a, R.id.btn_yuyue);
        idle();
        typeOnKeypad("112233");
        waitForToast("余额不足");
        // Raising the balance to 150.00 lets the 120.00 booking through and leaves the 30.00
        // checked below.
        server.setBalanceForTest("10001", "150.00");
        idle();
        click(a, R.id.btn_yuyue);
        idle();
        typeOnKeypad("112233");
        waitUntil(a::isFinishing);
        PaySuccessActivity paid = next(a, PaySuccessActivity.class);
        // TAG tells the success screen that the payment came from a store booking.
        assertEquals(WebCofig.STORE, paid.getIntent().getStringExtra("TAG"));
        assertEquals("30.00", post("/api/user/get", "token", com.brimetra.common.MyAppliction.getInstance().getToken())
                .getAsJsonObject("data").get("balance").getAsString());
        tapTextScrolling(paid.getWindow().getDecorView(), "预约记录");
        ReservationRecordActivity records = next(paid, ReservationRecordActivity.class);
        waitForText(records, "针灸");
        assertNotNull(findText(records.getWindow().getDecorView(), "¥120.00"));

        //德济堂：十一位医师都能选
        WebActivity other = storePage(1);
        click(other, R.id.btn_bottem);
        YuyueYiguanActivity b = next(other, YuyueYiguanActivity.class);
        assertTrue(texts(b).contains("坐诊医生：11人"));
        waitForText(b, "张父");
        click(b, R.id.ll_select_doctor);
        idle();
        tapTextScrolling(popup(), "王清");
        assertEquals("王清", ((TextView) b.findViewById(R.id.tv_select_doctor)).getText().toString());

        //网络不通：亲友列表没到，提示，加载框收起；医师列表没到，选医师只提示
        goOffline();
        // Reusing the second booking screen's intent opens the same store while offline.
        YuyueYiguanActivity offline = Robolectric.buildActivity(YuyueYiguanActivity.class, b.getIntent()).setup().get();
        waitForNetworkError();
        // With no doctor list loaded, the doctor picker only toasts that none are available.
        toast(offline, R.id.ll_select_doctor, "暂无可选医师！");
    }
}
