/*
 * A Robolectric test of the favourites screen and its three tabs (clinics, products and
 * therapies), each loaded from the backend for the logged-in user. Clinics and products open
 * WebActivity with a tag and the item id, and therapies open LLiaoDetailActivity. The test also
 * checks that a reply from a tab already left is not drawn on the new tab, and covers bulk
 * deletion through edit mode, the button back to the home tab, and tapping edit after a failed
 * load. The tab and row helpers click by child index.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.brimetra.activity.LLiaoDetailActivity;
import com.brimetra.activity.MineCollectionActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.base.WebCofig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** My → 我的收藏: the user's collected clinics, products and therapies; edit, select all, delete; back home. */
public class ShopCollectionTest extends BackendTestCase {

    @Test
    public void collections() throws Exception {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        //首页的请求先答完：切到我的以后首页的控件就解绑了
        waitForText(main, "健脾养胃方");
        waitForText(main, "中药煎煮方法");
        click(main, R.id.my_rb);
        click(main, R.id.iv_wdsc);
        final MineCollectionActivity a = next(main, MineCollectionActivity.class);
        //中医馆：本人收藏的两家，别人的不在
        waitForText(a, "德济堂中医诊所");
        assertTrue(texts(a).contains("仁和国医馆"));
        assertFalse(texts(a).contains("京城御医堂"));
        // Row 0 is the first attached child of the list, here a clinic; its intent carries the
        // MZYG tag, the clinic id and the ISSHOUCANG flag "1".
        row(a, 0).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(WebCofig.MZYG, web.getIntExtra("TAG", 0));
        assertEquals("801", web.getStringExtra(WebCofig.ID));
        assertEquals("1", web.getStringExtra(WebCofig.ISSHOUCANG));

        //商品
        tab(a, 1);
        waitForText(a, "艾灸贴");
        row(a, 0).performClick();
        // Products open the same WebActivity, told apart by the SPXQ tag.
        web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebCofig.SPXQ, web.getIntExtra("TAG", 0));
        assertEquals("901", web.getStringExtra(WebCofig.ID));

        //理疗
        tab(a, 2);
        waitForText(a, "督脉艾灸");
        row(a, 0).performClick();
        // Therapies open a native screen instead of WebActivity, with the id under the same key.
        Intent lliao = shadowOf(a).getNextStartedActivity();
        assertEquals(LLiaoDetailActivity.class.getName(), lliao.getComponent().getClassName());
        assertEquals("1002", lliao.getStringExtra(WebCofig.ID));

        //切走后前一个页签的答复才到：不显示在这个页签上
        tab(a, 0);
        // A real-time sleep gives the tab-0 request time to be answered; going offline then makes
        // the tab-1 load fail, so any clinic name on screen could only come from the late tab-0
        // reply.
        Thread.sleep(500);
        goOffline();
        tab(a, 1);
        waitForNetworkError();
        assertFalse(texts(a).contains("仁和国医馆"));
        goOnline();

        //医馆：编辑、全选、删除，列表变空，服务器里也没有了
        tab(a, 0);
        waitForText(a, "仁和国医馆");
        // The finish button switches the list into edit mode, where its label becomes 取消.
        click(a, R.id.my_favorite_finish);
        assertTrue(texts(a).contains("取消"));
        ((CheckBox) a.findViewById(R.id.my_favorite_all_select_cb)).setChecked(true);
        //按钮防连点：上一次点击后主线程跑过才能再点
        shadowOf(getMainLooper()).idle();
        // With every row checked, this button deletes them; the list then shows its empty view and
        // the finish button reads 编辑 again.
        click(a, R.id.my_favorite_cancel);
        waitUntil(() -> a.findViewById(R.id.ll_emty).getVisibility() == View.VISIBLE);
        assertFalse(texts(a).contains("仁和国医馆"));
        assertEquals("编辑", ((android.widget.TextView) a.findViewById(R.id.my_favorite_finish)).getText().toString());
        //商品的收藏还在
        tab(a, 1);
        // Deleting the clinics left the product favourites on the server.
        waitForText(a, "艾灸贴");

        //去首页：主页切回首页
        click(a, R.id.id_to_main);
        assertTrue(a.isFinishing());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.main_rb)).isChecked());

        //列表还没到（请求失败）时点编辑：提示暂无收藏，不崩
        goOffline();
        // Built offline, so the list request fails and the edit button meets an empty list.
        MineCollectionActivity offline = Robolectric.buildActivity(MineCollectionActivity.class).setup().get();
        click(offline, R.id.my_favorite_finish);
        assertEquals("暂无收藏!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the tablayout's child view at the given index; the test uses 0, 1 and 2 for clinics,
     * products and therapies.
     */
    private static void tab(MineCollectionActivity a, int position) {
        ((ViewGroup) a.findViewById(R.id.tablayout)).getChildAt(position).performClick();
    }

    /**
     * getChildAt returns an attached child view, so index counts rows laid out on screen, not
     * adapter positions.
     */
    private static View row(MineCollectionActivity a, int index) {
        return ((RecyclerView) a.findViewById(R.id.rcview)).getChildAt(index);
    }
}
