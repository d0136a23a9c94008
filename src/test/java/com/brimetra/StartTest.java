/*
 * Builds GuideActivity, moves its ViewPager to the last of its 3 pages and clicks
 * tv_goLoginActivity to reach MainActivity. Each tab is then opened with its radio button, and the
 * test waits for a text that only the server's data can fill in before printing that tab. shownTab
 * picks the fragment the user sees, and print joins the texts gathered from that fragment's view.
 * The shop tab has no texts to wait for, so it is checked by the URL last loaded into its WebView.
 */
package com.brimetra;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brimetra.activity.login.GuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as a user runs it: the guide pages, "立即体验", then the five tabs of MainActivity, each
 * showing its first screen from the backend stand-in. Prints what each screen shows.
 */
public class StartTest extends BackendTestCase {

    @Test
    public void start() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pages = findFirst(guide.getWindow().getDecorView(), ViewPager.class);
        assertEquals(3, pages.getAdapter().getCount());
        // With 3 pages, index 2 is the last one, where the enter view is clicked.
        pages.setCurrentItem(2);
        print("引导页", guide.getWindow().getDecorView());
        click(guide, R.id.tv_goLoginActivity);
        final MainActivity main = next(guide, MainActivity.class);

        //首页：商圈里的医馆来自 /api/home/getHomeList
        waitForText(main, "仁和国医馆");
        print("首页", shownTab(main));
        click(main, R.id.hospital_rb);
        //医馆：热门理疗 /api/physiatry/getHotPhysiatryList
        waitForText(main, "全身推拿");
        print("医馆", shownTab(main));
        click(main, R.id.inquiry_rb);
        //问诊：科室和第一个科室的医生
        waitForText(main, "王建国");
        assertTrue(texts(main).contains("内科"));
        print("问诊", shownTab(main));
        click(main, R.id.shopping_rb);
        //商城：网页加载到 web view 里
        final WebView web = findFirst(main.getWindow().getDecorView(), WebView.class);
        // Polls the WebView's last loaded URL, which stays null until something has loaded. Only
        // the "/single/html/" path is checked, not the host.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String url = shadowOf(web).getLastLoadedUrl();
                return url != null && url.contains("/single/html/");
            }
        });
        System.out.println("== 商城: " + shadowOf(web).getLastLoadedUrl());
        click(main, R.id.my_rb);
        waitForText(main, "登录/注册");
        print("我的", shownTab(main));
    }

    /** The view of the tab the user sees. */
    private static View shownTab(MainActivity main) {
        // Returns the first fragment whose user-visible hint is true and whose view exists. If no
        // fragment qualifies, the AssertionError names the failure.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    private static void print(String title, View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        // Prints each screen's texts on one line, joined by " | ", under its title.
        System.out.println("== " + title + ": " + String.join(" | ", out));
    }
}
