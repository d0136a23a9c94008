/*
 * Exercises MainActivity's home tab: the version check, the profile, the feed, city choice,
 * search, the banner and every tile. Most tests start from openMain, which returns only once the
 * feed has loaded. Server state is changed between activity builds, through
 * server.setVersionForTest, server.setBalanceForTest or post, and a newly built MainActivity must
 * reflect it. The logged-out checks in bannerTaps and tilesAndRows run before the test's own login
 * call. Each check ends with the intent a tap started and its extras, a toast text, or the
 * visibility of a view.
 */
package com.brimetra;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.ChineseDoctorZXActivity;
import com.brimetra.activity.FastInterrogationActivity;
import com.brimetra.activity.LLiaoListActivity;
import com.brimetra.activity.MsgCenterActivity;
import com.brimetra.activity.RecipeListActivity;
import com.brimetra.activity.SearchDataMoreActivity;
import com.brimetra.activity.StoreSayActivity;
import com.brimetra.activity.StroeSayDetailActivity;
import com.brimetra.activity.mainfragmentactivity.FeatureActivity;
import com.brimetra.activity.mainfragmentactivity.KnowLedgeActivity;
import com.brimetra.activity.mainfragmentactivity.MasterColumnActivity;
import com.brimetra.activity.mainfragmentactivity.OnlinePhysicianActivity;
import com.brimetra.activity.SearchResultActivity;
import com.brimetra.activity.StoreListActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.activity.myfragmentactivity.vip_pay.OpenAccountActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.common.MyAppliction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen's jobs: update check, profile, the home tab's feed, city, search. */
public class HomeMainTest extends HomeTestCase {

    private MainActivity openMain() throws Exception {
        // MainActivity is built without an intent extra here, unlike userProfile, which passes
        // login_id.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for a feed title makes later taps and text checks run against loaded data.
        waitForText(main, "中药煎煮方法");
        return main;
    }

    private static Dialog updateDialog() {
        // Looks through every dialog Robolectric recorded and returns the first one still showing
        // that contains tv_msg, or null. That lets it serve both as an absence check and as a poll
        // condition.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.tv_msg) != null) {
                return shown;
            }
        }
        return null;
    }

    @Test
    public void updateCheck() throws Exception {
        //同一版本：不提示
        openMain();
        assertNull(updateDialog());
        //新版本，强制更新
        server.setVersionForTest("1.1.0", "0", "修复了已知问题");
        // The dialog only comes from a MainActivity built after the version change, which is why a
        // second one is built.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // A dialog that is not cancelable cannot be closed by back or by an outside touch.
        assertFalse(shadowOf(dialog).isCancelable());
        //下载在这里不能进行：失败，然后提示必须更新
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // idleFor advances the main looper's clock by one second and runs whatever became due, so
        // the failure message is in place before texts reads the dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts(dialogView()).contains("下载失败"));
        // Dismissing the failure dialog is what leads to the toast checked next.
        ShadowDialog.getLatestDialog().dismiss();
        waitForToast("请更新应用以保证APP能正常使用");
    }

    @Test
    public void userProfile() throws Exception {
        login("13800000001", "123456");
        //what /api/user/get answers now, not what was kept at login
        server.setBalanceForTest("10001", "500.00");
        // The activity is built after the balance change, so its profile request sees 500.00
        // rather than the balance at login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login_id", 4)).setup().get();
        waitForText(main, "500.00");
        assertTrue(texts(main).contains("张三"));
        //张三's consultation 3001 has a doctor's message unread: the consult tab's red dot
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_consult_hd).getVisibility());
        login("13800000002", "654321");
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login_id", 4)).setup().get();
        waitForText(main, "李四");
        // For the second user the same dot must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, main.findViewById(R.id.iv_consult_hd).getVisibility());
    }

    @Test
    public void feed() throws Exception {
        MainActivity main = openMain();
        // Views, comment count and author make up one TextView string, and the three spaces are
        // part of the expected text.
        assertTrue(texts(main).containsAll(Arrays.asList("中医春季养肝", "1203查看   4评论 / 王医生", "二七商圈", "健脾养胃方", "艾灸贴")));
        //a comment made meanwhile shows after pull-to-refresh
        login("13800000002", "654321");
        // The comment is posted with the logged-in token. The count is expected to move from 4 to
        // 5 only after the pull-to-refresh below.
        post("/api/home/insertStoreSpecialComment", "token", MyAppliction.getInstance().getToken(), "special_id", "501", "content", "好文");
        drag(main.findViewById(R.id.smartfreshlayout), 800);
        waitForText(main, "1203查看   5评论 / 王医生");
        //the knowledge list under it
        tapText(main, "四季饮食宜忌");
        Intent web = started(WebActivity.class);
        assertEquals(WebCofig.ZYZSK, web.getIntExtra("TAG", 0));
        assertEquals("1202", web.getStringExtra(WebCofig.ID));
    }

    @Test
    public void city() throws Exception {
        MainActivity main = openMain();
        tap(main, R.id.main_fragment_tv);
        assertTrue(texts(dialogView()).containsAll(Arrays.asList("郑州", "北京", "上海")));
        tapText(dialogView(), "北京");
        // Choosing a city reloads the feed: the new city's business area appears and the old one
        // disappears.
        waitForText(main, "朝阳商圈");
        assertFalse(texts(main).contains("二七商圈"));
        assertEquals("北京", ((TextView) main.findViewById(R.id.main_fragment_tv)).getText().toString());
        //上海 has no clinic: pick again, or 郑州
        tap(main, R.id.main_fragment_tv);
        tapText(dialogView(), "上海");
        // The answer for a city without a clinic arrives asynchronously, so the test waits for the
        // switch option before using the dialog. Re-selecting the same city must lead to the same
        // offer.
        waitUntil(() -> findText(dialogView(), "切换到郑州") != null);
        tapText(dialogView(), "重新选择");
        tapText(dialogView(), "上海");
        waitUntil(() -> findText(dialogView(), "切换到郑州") != null);
        tapText(dialogView(), "切换到郑州");
        waitForText(main, "二七商圈");
        // The choice is stored on the application as well as in the label.
        assertEquals("郑州", MyAppliction.getInstance().getCity());
    }

    private void search(MainActivity main, String word) throws Exception {
        EditText box = main.findViewById(R.id.main_search_tv);
        box.setText(word);
        Thread.sleep(510);
        // onEditorAction with IME_ACTION_SEARCH runs the box's action listener, as the keyboard's
        // search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void search() throws Exception {
        MainActivity main = openMain();
        // An empty word starts no screen; only a toast results.
        search(main, "");
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        //艾灸: a clinic and a product (and doctors)
        search(main, "艾灸");
        // The box is cleared once a search goes through.
        assertEquals("", ((EditText) main.findViewById(R.id.main_search_tv)).getText().toString());
        // Robolectric records a started activity but does not create it, so the result screen is
        // built from the intent waitStarted returns.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, waitStarted(SearchResultActivity.class)).setup().get();
        assertTrue(texts(result).containsAll(Arrays.asList("德济堂中医诊所", "艾灸贴")));
        assertFalse(texts(result).contains("仁和国医馆"));
        tapText(result, "艾灸贴");
        assertEquals("901", started(WebActivity.class).getStringExtra(WebCofig.ID));
        tap(result, R.id.main_yiguan_more_ll);
        Intent more = started(SearchDataMoreActivity.class);
        // The clinic "more" link identifies its section by the string extra tag; the doctor link
        // below passes its list instead.
        assertEquals("2", more.getStringExtra("tag"));
        SearchDataMoreActivity stores = Robolectric.buildActivity(SearchDataMoreActivity.class, more).setup().get();
        tapText(stores, "德济堂中医诊所");
        Intent web = started(WebActivity.class);
        assertEquals(WebCofig.MZYG, web.getIntExtra("TAG", 0));
        assertEquals("802", web.getStringExtra(WebCofig.ID));
        //胃: two doctors, one shown, the whole list under "more"; no clinic, no product
        search(main, "胃");
        result = Robolectric.buildActivity(SearchResultActivity.class, waitStarted(SearchResultActivity.class)).setup().get();
        assertTrue(texts(result).contains("王建国"));
        // Two doctors match, but the result page shows only the first, and empty sections are
        // GONE.
        assertFalse(texts(result).contains("赵德"));
        assertEquals(View.GONE, result.findViewById(R.id.rl_yg).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rl_sp).getVisibility());
        tap(result, R.id.main_yisi_more_ll);
        more = started(SearchDataMoreActivity.class);
        // The whole match list travels as the serializable data extra, so "more" shows both
        // doctors without a new request.
        assertEquals(2, ((List<?>) more.getSerializableExtra("data")).size());
        SearchDataMoreActivity doctors = Robolectric.buildActivity(SearchDataMoreActivity.class, more).setup().get();
        tapText(doctors, "赵德");
        assertEquals("1104", started(DoctorHomeActivity.class).getStringExtra(WebCofig.DOCTIORID));
    }

    /** Taps the banner's page at the position. */
    private void tapBanner(MainActivity main, int position) throws Exception {
        // findFirst finds the ViewPager inside the banner widget.
        ViewPager pager = findFirst(main.findViewById(R.id.main_banner), ViewPager.class);
        // setCurrentItem with smoothScroll false jumps straight to the page, and idle then runs
        // layout so child positions are final.
        pager.setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A child's index need not match the page position, so the page on screen is found by
            // geometry: its left edge equals the pager's scrollX.
            if (page.getLeft() == pager.getScrollX()) {
                Thread.sleep(510);
                page.performClick();
                return;
            }
        }
        // Reached only if no child is aligned with the scroll position after layout.
        throw new AssertionError("no banner page " + position);
    }

    @Test
    public void bannerTaps() throws Exception {
        MainActivity main = openMain();
        //0: the web page of the banner's url
        tapBanner(main, 0);
        Intent web = started(WebActivity.class);
        assertEquals(WebCofig.LBHD, web.getIntExtra("TAG", 0));
        // The URL extra is the banner's relative path exactly as given, with no host added.
        assertEquals("/single/html/activity.html", web.getStringExtra(WebCofig.URL));
        assertEquals("春季养生", web.getStringExtra(WebCofig.TITLE));
        //1, needs login: a logged-out user is asked to log in
        tapBanner(main, 1);
        // Logged out, the same banner only shows a toast and opens Login_Activity; after login it
        // opens OpenAccountActivity.
        waitForToast("请先登录您的账号");
        started(Login_Activity.class);
        login("13800000001", "123456");
        tapBanner(main, 1);
        started(OpenAccountActivity.class);
        //2: the shop tab
        tapBanner(main, 2);
        // This banner starts no activity; it moves the main pager to index 3.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.mainView_pager)).getCurrentItem());
    }

    /** Taps a tile; then the screen it opened (checked), with the int "TAG" extra it got. */
    private Intent tile(MainActivity main, int id, Class<?> opens) throws Exception {
        // tap pauses before clicking; started then checks that the expected screen was launched
        // and returns its intent.
        tap(main, id);
        return started(opens);
    }

    /** Taps a tile that switches tabs; then back to the home tab. */
    private void tabTile(MainActivity main, int id, int tab) throws Exception {
        tap(main, id);
        assertEquals(tab, ((ViewPager) main.findViewById(R.id.mainView_pager)).getCurrentItem());
        // Clicking main_rb returns to the home tab, so the next tile is tapped on the home page
        // again.
        click(main, R.id.main_rb);
    }

    @Test
    public void tilesAndRows() throws Exception {
        MainActivity main = openMain();
        // These tiles stay inside MainActivity and only move the pager to index 1, 2 or 3. The
        // tile calls below each start another activity.
        tabTile(main, R.id.main_wzy, 2);
        tabTile(main, R.id.ll_kswz, 2);
        tabTile(main, R.id.main_mzyg, 1);
        tabTile(main, R.id.main_clinic_more_ll, 1);
        tabTile(main, R.id.ll_find_store, 1);
        tabTile(main, R.id.tv_hotshop_more, 3);
        tile(main, R.id.iv_kswz, FastInterrogationActivity.class);
        tile(main, R.id.main_zyll, LLiaoListActivity.class);
        tile(main, R.id.main_txmf, RecipeListActivity.class);
        tile(main, R.id.ll_zykp, KnowLedgeActivity.class);
        tile(main, R.id.main_zhongyi_iv, KnowLedgeActivity.class);
        tile(main, R.id.ll_ygs, StoreSayActivity.class);
        // The play button passes the article id 501, the same special_id the feed test comments
        // on.
        assertEquals("501", tile(main, R.id.ll_ygs_play, StroeSayDetailActivity.class).getStringExtra(WebCofig.ID));
        tile(main, R.id.main_physician_more_ll, OnlinePhysicianActivity.class);
        tile(main, R.id.main_master_more_ll, MasterColumnActivity.class);
        tile(main, R.id.ll_gyds_more, MasterColumnActivity.class);
        tile(main, R.id.ll_zyzx, ChineseDoctorZXActivity.class);
        tile(main, R.id.ll_mzyg, StoreListActivity.class);
        assertEquals(1, tile(main, R.id.main_tese_iv, FeatureActivity.class).getIntExtra("TAG", 0));
        assertEquals(1, tile(main, R.id.ll_mzts, FeatureActivity.class).getIntExtra("TAG", 0));
        // Both health tiles open WebActivity with TAG 2, and both feature tiles above pass TAG 1
        // to FeatureActivity.
        assertEquals(2, tile(main, R.id.main_jiankang_iv, WebActivity.class).getIntExtra("TAG", 0));
        assertEquals(2, tile(main, R.id.ll_jkzc, WebActivity.class).getIntExtra("TAG", 0));
        //the feed's rows
        tapText(main, "健脾养胃方");
        Intent recipe = started(WebActivity.class);
        assertEquals(WebCofig.TXMF, recipe.getIntExtra("TAG", 0));
        assertEquals("健脾养胃方", recipe.getStringExtra(WebCofig.TITLE));
        // A recipe row passes an absolute URL, and also its id separately under recipe_id.
        assertEquals("http://mall.example/single/html/recipe.html", recipe.getStringExtra(WebCofig.URL));
        assertEquals("601", recipe.getStringExtra("recipe_id"));
        tapText(main, "二七商圈");
        assertEquals("701", started(StoreListActivity.class).getStringExtra(WebCofig.ID));
        tapText(main, "艾灸贴");
        Intent product = started(WebActivity.class);
        assertEquals(WebCofig.SPXQ, product.getIntExtra("TAG", 0));
        assertEquals("901", product.getStringExtra(WebCofig.ID));
        //logged out: the message button and 天下秘方 ask for a login
        tile(main, R.id.btn_messagss, Login_Activity.class);
        // While logged out, the message button and the recipe tile both open Login_Activity, each
        // with its own toast text.
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        tile(main, R.id.ll_txmf, Login_Activity.class);
        assertEquals("请先登录您的账号", ShadowToast.getTextOfLatestToast());
        login("13800000001", "123456");
        // After login the same two tiles open their screens instead.
        tile(main, R.id.btn_messagss, MsgCenterActivity.class);
        tile(main, R.id.ll_txmf, RecipeListActivity.class);
    }
}
