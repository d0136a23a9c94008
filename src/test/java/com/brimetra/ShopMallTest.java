/*
 * Robolectric tests of the mall tab, whose WebView loads the mall page with the user's token and
 * id. They cover the calls the page makes into the app through the shopweb JavaScript interface,
 * and paying a mall order from the pay-way popup the page asks for. openMall builds the main
 * screen, switches to the mall and stores main and web in fields that every helper reads. opened
 * and waitForStart pop intents main started, so each page call is checked against exactly one
 * started screen. Payment results are checked both on screen and through direct backend posts.
 */
package com.brimetra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brimetra.activity.BuySecretRecipeActivity;
import com.brimetra.activity.MasterLectureActivity;
import com.brimetra.activity.PaySuccessActivity;
import com.brimetra.activity.StoreDoctorActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.hospitalfragmentactivity.StoreDetailActivity;
import com.brimetra.activity.mainfragmentactivity.KnowLedgeActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.activity.myfragmentactivity.my_list_date.OrderDetailNextActivity;
import com.brimetra.activity.myfragmentactivity.vip_pay.OpenAccountActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.BuySecretRecipeBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.new_interface.AndroidInterface;
import com.brimetra.utils.EventBusUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall tab: its page, the page's calls into the app, and paying a mall order from the page. */
public class ShopMallTest extends BackendTestCase {

    /**
     * Base address of the mall page; the app appends token and user_id as query parameters, and
     * waitForUrl compares the whole string.
     */
    private static final String MALL = "https://mall.remedy-shop.example/single/html/dist/index.html#/home";

    /**
     * Set by openMall; opened and waitForStart read the intents started from it.
     */
    private MainActivity main;
    /**
     * The mall WebView found by openMall; its shadow gives the last URL, back-navigation counts
     * and the registered JavaScript interfaces.
     */
    private WebView web;

    /**
     * Checks that the mall URL follows the logged-in user through three reload paths, how the back
     * key is handled, and each call the page can make through shopweb.
     */
    @Test
    public void mallTab() throws Exception {
        login("13800000001", "123456");
        openMall();
        waitForUrl(MALL + "?token=" + MyAppliction.getInstance().getToken() + "&user_id=10001");
        //支付成功页“回商城”（12）和 16 重新加载：换了用户就是新的 token 和 id
        login("13800000002", "654321");
        // The success page gets the SHOP tag and an order number; its back-to-shop button finishes
        // it, and main reloads the mall for whoever is now logged in.
        Intent paid = new Intent(main, PaySuccessActivity.class).putExtra("TAG", WebCofig.SHOP).putExtra("DATA", "SO2001");
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        click(success, R.id.tv_back_to_shop);
        assertTrue(success.isFinishing());
        waitForUrl(MALL + "?token=" + MyAppliction.getInstance().getToken() + "&user_id=10002");
        login("13800000001", "123456");
        // Message 16 is posted through EventBusUtils with only its what field set, and main
        // reloads the mall with the current token.
        EventBusUtils.post(message(16));
        waitForUrl(MALL + "?token=" + MyAppliction.getInstance().getToken() + "&user_id=10001");
        //返回键先在网页里后退（用户在商城里点开了下一页），退到头才提示退出
        shadowOf(web).setCanGoBack(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With a back history, onKeyDown returns false and calls goBack once; without one it
        // returns true, adds no goBack call and shows the exit toast.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());

        // The bridge is fetched from the WebView by its registered name, so these calls reach the
        // same object the page uses.
        AndroidInterface js = (AndroidInterface) shadowOf(web).getJavascriptInterface("shopweb");
        js.hiddenTabBar();
        // The tab bar change is polled for because it is not yet visible when the call returns.
        waitUntil(() -> main.findViewById(R.id.main_Rg).getVisibility() == View.GONE);
        js.showTabBar();
        waitUntil(() -> main.findViewById(R.id.main_Rg).getVisibility() == View.VISIBLE);
        // Each call below opens one screen from main; opened pops that one intent and checks its
        // class, so calls and checks must stay one to one.
        js.detailGoRepositoryListAction("{}");
        opened(KnowLedgeActivity.class);
        js.detailVideoListAction("1301");
        assertEquals("1301", opened(MasterLectureActivity.class).getStringExtra(WebCofig.ID));
        js.goNewsDetailAction("2001");
        Intent news = opened(WebActivity.class);
        assertEquals(WebCofig.ZYZSK, news.getIntExtra("TAG", 0));
        assertEquals("2001", news.getStringExtra(WebCofig.ID));
        js.goClinicDetail("801");
        assertEquals("801", opened(StoreDetailActivity.class).getStringExtra(WebCofig.ID));
        // The recipe arrives as JSON and reaches BuySecretRecipeActivity as a BuySecretRecipeBean
        // in the DATA extra.
        js.goBuySecretRecipe("{\"recipe_id\":\"601\",\"recipe_name\":\"安神方\",\"recipe_type\":\"0\",\"recipe_price\":\"99.00\"}");
        BuySecretRecipeBean recipe = (BuySecretRecipeBean) opened(BuySecretRecipeActivity.class).getSerializableExtra("DATA");
        assertEquals("安神方", recipe.getRecipe_name());
        js.goMemberAction();
        opened(OpenAccountActivity.class);
        js.goAddressList();
        opened(AddressManagerActivity.class);
        js.detailGoYSListAction("801");
        assertEquals("801", opened(StoreDoctorActivity.class).getStringExtra(WebCofig.ID));
        js.goOnlineYSDetailAction("1101", "801");
        Intent doctor = opened(WebActivity.class);
        assertEquals(WebCofig.YGYS, doctor.getIntExtra("TAG", 0));
        assertEquals("801", doctor.getStringExtra(WebCofig.STORE));
        // goLogin shows a toast and starts the login screen with FLAG_ACTIVITY_NEW_TASK set.
        js.goLogin();
        waitForToast("请先登录");
        assertTrue((opened(Login_Activity.class).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        //讲座详情：打开后关掉所在的页面（这里是主页）
        js.goVideoDetailAction("3001", "1301");
        Intent video = opened(WebActivity.class);
        assertEquals(WebCofig.JZXQ, video.getIntExtra("TAG", 0));
        assertEquals(1, video.getIntExtra("isInface", 0));
        // This call finishes main, so it has to stay the last bridge call in the test.
        assertTrue(main.isFinishing());
    }

    /**
     * With a 100.00 balance and a 49.8 order, the third-party ways leave the order at status "0",
     * while balance pays it, leaves 50.20, and leads through the success page to the order detail.
     */
    @Test
    public void payMallOrder() throws Exception {
        setPayPassword("13800000001", "123456", "135790");
        server.setBalanceForTest("10001", "100.00");
        login("13800000001", "123456");
        openMall();
        AndroidInterface js = (AndroidInterface) shadowOf(web).getJavascriptInterface("shopweb");
        // The order as the page would send it; an amount of 49.8 shows as ¥49.8 on the pay-way
        // popup.
        String order = "{\"order_sn\":\"SO1001\",\"amount\":49.8,\"note\":\"请尽快发货\"}";

        //支付宝、微信：下了单，没付款
        tapPayWay(js, order, "¥49.8", R.id.pay_way_alipay_ll);
        // The note from the JSON appearing in the backend's order detail shows the Alipay choice
        // stored the order.
        waitUntil(() -> "请尽快发货".equals(detail("SO1001").get("note").getAsString()));
        tapPayWay(js, order, "¥49.8", R.id.pay_way_wx_ll);
        waitForToast("支付取消");
        // A cancelled payment starts no success page.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("0", detail("SO1001").get("status").getAsString());

        tapPayWay(js, order, "¥49.8", R.id.pay_way_balance_ll);
        // Enters the password set at the start; 100.00 − 49.80 = 50.20 is the balance checked at
        // the end.
        typeOnKeypad("135790");
        // The success page starts after the payment answer, so waitForStart polls for it.
        Intent paid = waitForStart(PaySuccessActivity.class);
        assertEquals(WebCofig.SHOP, paid.getStringExtra("TAG"));
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        click(success, R.id.btn_yuyue_jl);
        OrderDetailNextActivity detail = next(success, OrderDetailNextActivity.class);
        waitForText(detail, "等待发货");
        assertTrue(texts(detail).contains("订单编号：SO1001"));
        assertEquals("50.20", post("/api/user/get", "token", MyAppliction.getInstance().getToken())
                .getAsJsonObject("data").get("balance").getAsString());
    }

    /**
     * Covers each balance refusal: no password asks to set one, then a wrong password, a 20.00
     * balance below the 49.8 order, and an order that belongs to another user; none of them pays
     * or starts a screen.
     */
    @Test
    public void payMallOrderByBalanceRefused() throws Exception {
        //没有支付密码：去设置
        login("13800000001", "123456");
        openMall();
        AndroidInterface js = (AndroidInterface) shadowOf(web).getJavascriptInterface("shopweb");
        String order = "{\"order_sn\":\"SO1001\",\"amount\":49.8,\"note\":\"\"}";
        tapPayWay(js, order, "¥49.8", R.id.pay_way_balance_ll);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("支付密码暂未设置，是否前往设置支付密码？"));
        ask.findViewById(R.id.custom_confirm_dialog_positive_tv).performClick();
        opened(ChangePayPasswordActivity.class);

        setPayPassword("13800000001", "123456", "135790");
        // Logs in again after the password is set, then lowers the balance to 20.00, below the
        // 49.8 order.
        login("13800000001", "123456");
        server.setBalanceForTest("10001", "20.00");
        tapPayWay(js, order, "¥49.8", R.id.pay_way_balance_ll);
        typeOnKeypad("111111");
        waitForToast("支付密码错误");
        tapPayWay(js, order, "¥49.8", R.id.pay_way_balance_ll);
        typeOnKeypad("135790");
        waitForToast("余额不足");
        // Both refusals left the order unpaid on the backend.
        assertEquals("0", detail("SO1001").get("status").getAsString());
        //别人的订单
        tapPayWay(js, "{\"order_sn\":\"SO2001\",\"amount\":39.0,\"note\":\"\"}", "¥39.0", R.id.pay_way_balance_ll);
        typeOnKeypad("135790");
        // The backend's answer for an order the user does not own is shown as a toast.
        waitForToast("订单不存在");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Builds a fresh main screen, switches it to the mall tab and stores main and web for the
     * other helpers.
     */
    private void openMall() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        //the home tab has loaded before the user moves on (its answer needs its views)
        waitForText(main, "仁和国医馆");
        click(main, R.id.shopping_rb);
        // Drops the intents main started before the mall, so opened and waitForStart see only the
        // ones the mall causes.
        shadowOf(main).clearNextStartedActivities();
        // findFirst searches the window's view tree for the first WebView, the mall page.
        web = findFirst(main.getWindow().getDecorView(), WebView.class);
        // Waits until the mall has loaded at least once.
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
    }

    /**
     * Polls until the last loaded URL is exactly this string, so the token and user_id must match
     * in both value and order.
     */
    private void waitForUrl(final String url) throws Exception {
        waitUntil(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
    }

    /**
     * Builds the EventBus payload with only what set; every other Message field keeps its default.
     */
    private static android.os.Message message(int what) {
        android.os.Message message = new android.os.Message();
        message.what = what;
        return message;
    }

    /**
     * Pops the next intent main started and asserts its screen; if nothing was started, the null
     * intent makes the class lookup throw.
     */
    private Intent opened(Class<? extends Activity> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Polls main for its next started intent; the one-element array holds it because the lambda
     * cannot assign a local, and the first intent popped must be the expected screen.
     */
    private Intent waitForStart(final Class<? extends Activity> screen) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** The page asks to pay, from its own thread; the user taps a way to pay on the popup. */
    private void tapPayWay(final AndroidInterface js, final String order, String shown, int way) throws Exception {
        // Remembers the dialog showing beforehand, so the wait below accepts only a new popup and
        // not an earlier pay popup.
        final Dialog before = ShadowDialog.getLatestDialog();
        // The call runs on its own thread and is joined, so the bridge is called off the main
        // thread, as from the page, and has returned before the wait.
        Thread page = new Thread(() -> js.goOderAirPay(order));
        page.start();
        page.join();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        TextView amount = popup.findViewById(R.id.pay_way_amount_tv);
        // The popup's amount must equal shown exactly, e.g. ¥49.8 for an amount of 49.8.
        assertEquals(shown, amount.getText().toString());
        popup.findViewById(way).performClick();
    }

    /**
     * The backend's own record of an order for the logged-in user, used to check what a screen
     * claims.
     */
    private JsonObject detail(String orderSn) throws Exception {
        return post("/api/product/getProductOrderDetail", "token", MyAppliction.getInstance().getToken(), "order_sn", orderSn)
                .getAsJsonObject("data");
    }
}
