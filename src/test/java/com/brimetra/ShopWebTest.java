/*
 * Robolectric tests that open WebActivity from Intents carrying a TAG plus key/value extras. Each
 * page test checks the exact URL its WebView loads and the name of the JavaScript bridge it
 * registers. The helpers chain as web, then start, then assertPage: web packs the extras, start
 * builds and sets up the activity, and assertPage polls for the first loaded URL. Within collect
 * and buyVideoConsult the steps depend on server state left by earlier steps, such as a store
 * already collected or a balance already spent, so their order matters.
 */
package com.brimetra;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.brimetra.activity.PaySuccessActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.YuyueYiguanActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.FeatureBean;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.bean.StoreDetailBean;
import com.brimetra.bean.VideoBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.new_interface.AndroidInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebActivity: each TAG's page, collecting, buying a video consultation, and the page's shares. */
public class ShopWebTest extends BackendTestCase {

    /**
     * Base of every expected page URL except LBHD and TXMF, which take their address from the URL
     * extra.
     */
    private static final String PAGES = "https://mall.example/single/html/";

    @Test
    public void pagesByTag() throws Exception {
        // Logging in first gives the session token and user 10001 that most expected URLs carry.
        login("13800000001", "123456");
        // Suffix most pages append after their own query; for example the feature page becomes
        // medicine.html?id=21&user_id=10001&token=….
        String me = "&user_id=10001&token=" + MyAppliction.getInstance().getToken();
        String token = MyAppliction.getInstance().getToken();
        FeatureBean.ListBean feature = new FeatureBean.ListBean();
        feature.setCode_id("21");
        feature.setName("艾灸");
        // Tag 1 takes the id from the FeatureBean's code_id, here 21.
        assertPage(web(1, "DATA", feature), PAGES + "medicine.html?id=21" + me, "freeshow");
        // Tag 2 carries only the token, as the first query parameter.
        assertPage(web(2), PAGES + "test.html?token=" + token, "freeshow");
        assertPage(web(WebCofig.ZYZSK, WebCofig.ID, "2001"), PAGES + "Consultation.html?id=2001" + me, "freeshow");
        assertPage(web(WebCofig.DSXQ, WebCofig.ID, "1301"), PAGES + "MasterColumn.html?id=1301" + me, "freeshow");
        // Besides loading the hospital page, MZYG is expected to keep the passed store as
        // MyAppliction.store_bean, checked on the next line.
        assertPage(web(WebCofig.MZYG, WebCofig.ID, "801", "DATA", store("801")), PAGES + "hospital.html?id=801" + me, "freeshow");
        assertEquals("801", MyAppliction.store_bean.getCode_id());
        assertPage(web(WebCofig.ZXYS, WebCofig.ID, "1101"), PAGES + "medical.html?id=1101" + me, "freeshow");
        // With ISLOOK set, the same doctor page must hide the bottom buy button.
        WebActivity looked = start(web(WebCofig.ZXYS, WebCofig.ID, "1101").putExtra(WebCofig.ISLOOK, true));
        assertEquals(android.view.View.GONE, looked.findViewById(R.id.btn_bottem).getVisibility());
        // SCSP loads the hospital page without the user and token suffix.
        assertPage(web(WebCofig.SCSP, WebCofig.ID, "801", "DATA", new VideoBean.DataBean.RowsBean()), PAGES + "hospital.html?id=801", "freeshow");
        // SPXQ and SHOP_SQSH are the cases here whose bridge is named "shopweb" rather than
        // "freeshow".
        assertPage(web(WebCofig.SPXQ, WebCofig.ID, "901"),
                PAGES + "dist/index.html#/goodsinfo?type=1&itemID=901&user_id=10001&token=" + token, "shopweb");
        // DOCTIORID is appended after the user suffix as masterId.
        assertPage(web(WebCofig.JZXQ, WebCofig.ID, "3001", WebCofig.DOCTIORID, "1301"),
                PAGES + "videoinfo.html?id=3001" + me + "&masterId=1301", "freeshow");
        assertPage(web(WebCofig.MZYG_SC), PAGES + "medicine.html", "freeshow");
        assertPage(web(WebCofig.ABOUT_MINE), PAGES + "aboutus.html", "freeshow");
        assertPage(web(WebCofig.MINE_XY), PAGES + "dist/index.html#/Agreement", "freeshow");
        assertPage(web(WebCofig.SHOP_SQSH, WebCofig.ID, "5007", "order_sn", "SO1006"),
                PAGES + "dist/index.html#/AfterSale?token=" + token + "&id=5007&order_sn=SO1006", "shopweb");
        // The STORE extra does not show up in the expected URL.
        assertPage(web(WebCofig.YGYS, WebCofig.ID, "1101", WebCofig.STORE, "801"), PAGES + "MedicalInformation.html?id=1101" + me, "freeshow");
        assertPage(web(WebCofig.YQHY), PAGES + "dist/#/userbyuser?token=" + token, "freeshow");
        // LBHD appends token then user_id to the given URL, the reverse of the order used in me.
        assertPage(web(WebCofig.LBHD, WebCofig.TITLE, "冬季养生", WebCofig.URL, "http://mall.example/single/html/winter.html"),
                "http://mall.example/single/html/winter.html?token=" + token + "&user_id=10001", "freeshow");
        // The is99 flag switches Identification from 59 to 99, as the next two assertions show.
        Intent is99 = web(WebCofig.LYQXQ).putExtra("is99", true);
        assertPage(is99, PAGES + "dist/#/ApplicableMedicalLibraries?Identification=99", "freeshow");
        assertPage(web(WebCofig.LYQXQ), PAGES + "dist/#/ApplicableMedicalLibraries?Identification=59", "freeshow");
        assertPage(web(WebCofig.WZD, WebCofig.CONSULTID, "3001", WebCofig.TYPE, "1"),
                PAGES + "dist/#/InquirySheet?consult_id=3001&type=1", "freeshow");
        // TXMF appends only recipe_id to the given URL, with no token.
        assertPage(web(WebCofig.TXMF, WebCofig.TITLE, "安神方", WebCofig.URL, "http://mall.example/single/html/recipe.html", "recipe_id", "601"),
                "http://mall.example/single/html/recipe.html?recipe_id=601", "freeshow");
    }

    @Test
    public void collect() throws Exception {
        //没登录：先登录，勾选退回
        WebActivity page = start(web(WebCofig.MZYG, WebCofig.ID, "803", "DATA", store("803")));
        // Logged out, a tap must toast, route to Login_Activity and leave the box unchecked.
        CheckBox box = page.findViewById(R.id.cb_guanzhu);
        tap(box);
        assertEquals("请先登录！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(Login_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(box.isChecked());

        login("13800000001", "123456");
        page = start(web(WebCofig.MZYG, WebCofig.ID, "803", "DATA", store("803")));
        // Lets the store detail load before tapping, so the later booking intent can carry it.
        waitForStoreDetail();
        tap((CheckBox) page.findViewById(R.id.cb_guanzhu));
        waitForToast("收藏成功!");
        //再打开：已收藏（不再收藏一次），取消
        pause();
        // Toast count before reopening; it must not grow, showing the reopened page reads the
        // collected state without collecting again.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        page = start(web(WebCofig.MZYG, WebCofig.ID, "803", "DATA", store("803")));
        final CheckBox collected = page.findViewById(R.id.cb_guanzhu);
        // The box becomes checked only after the page loads its state, so this polls rather than
        // asserting at once.
        waitUntil(collected::isChecked);
        pause();
        assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount());
        tap(collected);
        waitForToast("取消收藏!");
        page = start(web(WebCofig.MZYG, WebCofig.ID, "803", "DATA", store("803")));
        waitForStoreDetail();
        assertFalse(((CheckBox) page.findViewById(R.id.cb_guanzhu)).isChecked());
        //预约项目：带上医馆详情
        Thread.sleep(600);
        click(page, R.id.btn_bottem);
        Intent book = shadowOf(page).getNextStartedActivity();
        assertEquals(YuyueYiguanActivity.class.getName(), book.getComponent().getClassName());
        // The booking screen receives the store detail as DATA, with the code_id of the page's
        // store.
        assertEquals("803", ((StoreDetailBean.StoreData) book.getSerializableExtra("DATA")).getCode_id());

        //讲座视频：收藏后再打开是已收藏
        page = start(web(WebCofig.JZXQ, WebCofig.ID, "3001", WebCofig.DOCTIORID, "1301"));
        // Lecture videos follow the same collect flow; reopening must show the box checked.
        tap((CheckBox) page.findViewById(R.id.cb_guanzhu));
        waitForToast("收藏成功!");
        page = start(web(WebCofig.JZXQ, WebCofig.ID, "3001", WebCofig.DOCTIORID, "1301"));
        final CheckBox video = page.findViewById(R.id.cb_guanzhu);
        waitUntil(video::isChecked);
    }

    @Test
    public void buyVideoConsult() throws Exception {
        // Logged out, the buy button must toast and route to login instead of opening payment.
        WebActivity page = start(web(WebCofig.ZXYS, WebCofig.ID, "1101"));
        click(page, R.id.btn_bottem);
        assertEquals("请先登录！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(Login_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The pay password and an 80.00 balance are set before login, so the session sees them.
        setPayPassword("13800000001", "123456", "135790");
        server.setBalanceForTest("10001", "80.00");
        login("13800000001", "123456");
        final WebActivity buy = start(web(WebCofig.ZXYS, WebCofig.ID, "1101"));
        page = buy;
        assertEquals("购买视频问诊", ((android.widget.Button) page.findViewById(R.id.btn_bottem)).getText().toString());
        //支付宝、微信：没付款
        payWay(page, R.id.pay_way_wx_ll);
        waitForToast("支付取消");
        payWay(page, R.id.pay_way_balance_ll);
        // A wrong password is rejected, leaving the balance at 80.00.
        typeOnKeypad("111111");
        waitForToast("支付密码错误");
        payWay(page, R.id.pay_way_balance_ll);
        typeOnKeypad("135790");
        // Polls with peek so the started intent is not consumed; getNextStartedActivity then takes
        // it.
        waitUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent paid = shadowOf(page).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        assertEquals(WebCofig.DOCTIOR, paid.getStringExtra("TAG"));
        assertNotNull(paid.getStringExtra(WebCofig.ID));
        // The price shown in the dialog is 50.00, so 80.00 minus 50.00 leaves 30.00.
        assertEquals("30.00", post("/api/user/get", "token", MyAppliction.getInstance().getToken())
                .getAsJsonObject("data").get("balance").getAsString());
        //余额不够了
        payWay(page, R.id.pay_way_balance_ll);
        typeOnKeypad("135790");
        waitForToast("余额不足");
    }

    @Test
    public void shares() throws Exception {
        login("13800000001", "123456");
        WebActivity page = start(web(WebCofig.SPXQ, WebCofig.ID, "901"));
        WebView view = findFirst(page.getWindow().getDecorView(), WebView.class);
        // Calls the page's bridge directly, as the loaded page's JavaScript would.
        AndroidInterface js = (AndroidInterface) shadowOf(view).getJavascriptInterface("shopweb");
        String share = "{\"url\":\"http://mall.example/single/html/dist/index.html#/goodsinfo?itemID=901\",\"title\":\"艾灸贴\","
                + "\"pic\":\"http://media.example/product/901.png\",\"description\":\"暖宫驱寒\",\"haibaoUrl\":\"http://media.example/poster/901.png\"}";
        // goShareWX sets isWX to 1 and goSharePYQ sets it back to 0.
        js.goShareWX(share);
        assertEquals(1, page.isWX);
        js.goSharePYQ(share);
        assertEquals(0, page.isWX);
        js.shareImageWX(share);
        js.shareImagePYQ(share);
        //分享服务不在：分享报错，页面还在
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        // backHome is expected to finish the activity.
        js.backHome();
        assertTrue(page.isFinishing());
    }

    /**
     * A store whose code_id and store_id are both the given id.
     */
    private static MainAllListBean.DataBean.StoreListBean store(String id) {
        MainAllListBean.DataBean.StoreListBean store = new MainAllListBean.DataBean.StoreListBean();
        store.setCode_id(id);
        store.setStore_id(id);
        return store;
    }

    /**
     * Extras are alternating key/value pairs; an odd count throws ArrayIndexOutOfBoundsException,
     * and a non-String value that isn't Serializable throws ClassCastException. Boolean extras are
     * added by callers with putExtra.
     */
    private static Intent web(int tag, Object... extras) {
        Intent intent = new Intent(MyAppliction.getContext(), WebActivity.class).putExtra("TAG", tag);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        return intent;
    }

    private WebActivity start(Intent intent) {
        // setup drives the activity through create, start, resume and visible, so the WebView has
        // begun loading on return.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * Compares the first URL the page loads, exactly, and checks that jsName maps to an
     * AndroidInterface bridge.
     */
    private void assertPage(Intent intent, final String url, String jsName) throws Exception {
        WebActivity page = start(intent);
        final WebView view = findFirst(page.getWindow().getDecorView(), WebView.class);
        waitUntil(() -> shadowOf(view).getLastLoadedUrl() != null);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getJavascriptInterface(jsName) instanceof AndroidInterface);
    }

    /** A tap on the collect box, past the screen's double-tap guard. */
    private static void tap(CheckBox box) throws Exception {
        Thread.sleep(600);
        box.performClick();
    }

    private void waitForStoreDetail() throws Exception {
        // Gives the detail request time to answer, then runs the callbacks it posted to the main
        // looper.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void payWay(WebActivity page, int way) throws Exception {
        Thread.sleep(600);
        // Remembers the current dialog so the wait below only passes for a new, showing payment
        // dialog with its amount view.
        final android.app.Dialog before = ShadowDialog.getLatestDialog();
        click(page, R.id.btn_bottem);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_amount_tv) != null);
        // Every purchase here is the same consultation, so the amount is always ¥50.00.
        assertEquals("¥50.00", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_way_amount_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(way).performClick();
    }
}
