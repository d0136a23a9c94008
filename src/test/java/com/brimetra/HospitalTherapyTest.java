/*
 * Exercises the therapy list and the therapy detail screens against the backend. The list activity
 * is kept in a field so the rows, name and waitForRows helpers can read its RecyclerView. Rows are
 * read by adapter position, so a row must be bound before its name is read, and each reload
 * (paging, tab, search) is awaited before anything is asserted. The detail test logs in first,
 * then checks the favourite toggle, the call dialog, the buy hand-off and offline loading.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.LLiaoDetailActivity;
import com.brimetra.activity.LLiaoListActivity;
import com.brimetra.activity.ShoppingLLiaoActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.LLiaoDetailBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LLiaoListActivity (from the tab's "理疗服务") and LLiaoDetailActivity (from a therapy). */
public class HospitalTherapyTest extends HospitalTestCase {

    /**
     * Set at the start of tabsSearchAndPages; each helper below dereferences it.
     */
    private LLiaoListActivity list;

    private RecyclerView rows() {
        return list.findViewById(R.id.rcview);
    }

    /**
     * Reads tv_name from the view holder bound at position. findViewHolderForAdapterPosition
     * returns null for a row that is not laid out, which would throw here, so it is only used for
     * rows near the top.
     */
    private String name(int position) {
        return ((TextView) rows().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Waits for an adapter with exactly count items and a bound first row, so name(0) can be
     * called right after it returns.
     */
    private void waitForRows(final int count) throws Exception {
        waitUntil(() -> rows().getAdapter() != null && rows().getAdapter().getItemCount() == count
                && rows().findViewHolderForAdapterPosition(0) != null);
    }

    @Test
    public void tabsSearchAndPages() throws Exception {
        list = Robolectric.buildActivity(LLiaoListActivity.class).setup().get();
        //郑州的 12 个理疗，一页 10 个，上拉加载第二页
        waitForRows(10);
        assertEquals("全身推拿", name(0));
        // Calls the load-more callback directly instead of simulating a pull gesture; 12 is the
        // first page of 10 plus 2 more.
        list.onLoadMore((SmartRefreshLayout) list.findViewById(R.id.smartrefreshlayout));
        waitForRows(12);
        //按价格：从低到高
        tapTextScrolling(list.findViewById(R.id.tablayout), "按价格");
        // Sorting keeps the count at 12, so waitForRows cannot tell the reload apart; the wait is
        // on the first name instead (三伏贴, then 刮痧排毒).
        waitUntil(() -> "三伏贴".equals(name(0)));
        assertEquals("刮痧排毒", name(1));
        EditText search = list.findViewById(R.id.main_search_tv);
        search.setText("推拿");
        // The search action on the keyboard runs the query; three therapies match "推拿", with 颈椎推拿
        // first.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(3);
        assertEquals("颈椎推拿", name(0));
        //没登录：先去登录
        tapTextScrolling(rows(), "颈椎推拿");
        assertEquals("请先登录您的账号", ShadowToast.getTextOfLatestToast());
        assertEquals(Login_Activity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        login("13800000002", "654321");
        // After login the same tap opens the detail page with therapy id 1004.
        tapTextScrolling(rows(), "颈椎推拿");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(LLiaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1004", detail.getStringExtra(WebCofig.ID));
    }

    @Test
    public void detail() throws Exception {
        login("13800000002", "654321");
        LLiaoDetailActivity a = Robolectric.buildActivity(LLiaoDetailActivity.class,
                new Intent().putExtra(WebCofig.ID, "1004")).setup().get();
        waitForText(a, "颈椎推拿");
        // Passing the texts as the message shows what the page did contain if any expected text is
        // missing.
        assertTrue(texts(a).toString(), texts(a).containsAll(java.util.Arrays.asList("仁和国医馆", "价格：¥88.00", "颈椎推拿适用于亚健康调理",
                "购买后7天内到店使用", "颈椎推拿，每次约60分钟。", "大学路88号 距您1.2km")));
        TextView favourite = a.findViewById(R.id.btn_guanzhu);
        // getCreatedFromResId tells which drawable the background came from: icon_shoucang before
        // the click, icon_yishoucang after it, and back again on the second click.
        assertEquals(R.mipmap.icon_shoucang, shadowOf(favourite.getBackground()).getCreatedFromResId());
        favourite.performClick();
        waitUntil(() -> shadowOf(favourite.getBackground()).getCreatedFromResId() == R.mipmap.icon_yishoucang);
        idle();
        favourite.performClick();
        waitUntil(() -> shadowOf(favourite.getBackground()).getCreatedFromResId() == R.mipmap.icon_shoucang);
        idle();
        click(a, R.id.iv_call_phone);
        idle();
        tapTextScrolling(dialogView(), "呼叫");
        assertEquals("tel:0371-66000001", shadowOf(a).getNextStartedActivity().getDataString());
        idle();
        // The buy button hands the loaded bean to ShoppingLLiaoActivity as "DATA"; its code_id
        // must equal the id the page was opened with.
        click(a, R.id.btn_pay);
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(ShoppingLLiaoActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1004", ((LLiaoDetailBean.DataBean) buy.getSerializableExtra("DATA")).getCode_id());

        //网络不通：加载框照样收起
        goOffline();
        Robolectric.buildActivity(LLiaoDetailActivity.class, new Intent().putExtra(WebCofig.ID, "1004")).setup();
        // The latest dialog is this page's loading dialog; the wait ends once it is hidden after
        // the failed request.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
