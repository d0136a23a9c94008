/*
 * Tests the talk list and a single talk's detail. storeTalks loads the paged list, pulls up to a
 * second page and opens a talk. It checks the talk's text, video source and comment list with its
 * expand and collapse, then opens both screens offline. comment checks that a logged-out user is
 * sent to login from both comment controls. It also checks that a logged-in user's comment posts,
 * clears the box, raises the comment count and appears last in the expanded list.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.brimetra.activity.StoreSayActivity;
import com.brimetra.activity.StroeSayDetailActivity;
import com.brimetra.activity.myfragmentactivity.login_register.Login_Activity;
import com.brimetra.base.WebCofig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 医馆说: the paged list, a talk with its comments, commenting. */
public class HomeStoreSayTest extends HomeTestCase {

    /**
     * Builds the detail for talk 501 directly, without going through the list.
     */
    private StroeSayDetailActivity openTalk() {
        return Robolectric.buildActivity(StroeSayDetailActivity.class, new Intent().putExtra(WebCofig.ID, "501")).setup().get();
    }

    @Test
    public void storeTalks() throws Exception {
        StoreSayActivity list = Robolectric.buildActivity(StoreSayActivity.class, new Intent()).setup().get();
        RecyclerView rows = list.findViewById(R.id.my_spa_rv);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        // The list is scrolled to its last row before the drag of -800, so the drag acts as a
        // pull-up at the bottom; the second page takes the count from ten to twelve.
        rows.scrollToPosition(9);
        pause();
        drag(list.findViewById(R.id.smartrefreshlayout), -800);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        // Scrolling back to the top brings the first talk's title into view so it can be tapped.
        rows.scrollToPosition(0);
        tapText(list, "中医春季养肝");
        Intent talk = started(StroeSayDetailActivity.class);
        assertEquals("501", talk.getStringExtra(WebCofig.ID));

        StroeSayDetailActivity a = Robolectric.buildActivity(StroeSayDetailActivity.class, talk).setup().get();
        // This header text joins the view count, the comment count and the author; seeing it means
        // the detail has loaded.
        waitForText(a, "1203查看   4评论 / 王医生");
        assertTrue(texts(a).containsAll(Arrays.asList("中医春季养肝", "春季宜养肝，早睡早起，少食辛辣。")));
        assertEquals("http://media.service-storage.example/video/501.mp4", ((Jzvd) a.findViewById(R.id.video_player)).jzDataSource.getCurrentUrl());
        RecyclerView comments = a.findViewById(R.id.recycle);
        // Only the first three of the four comments show until the list is expanded.
        assertEquals(Arrays.asList("讲得很实用", "早睡早起", "少吃辛辣"), column(comments, R.id.tv_content));
        tapText(a, "展开全部评论");
        assertEquals(4, comments.getAdapter().getItemCount());
        tapText(a, "收起部分评论");
        assertEquals(3, comments.getAdapter().getItemCount());
        assertEquals("展开全部评论", ((TextView) a.findViewById(R.id.tv_tip)).getText().toString());

        //网络不通时打开：提示，加载框收起
        goOffline();
        Robolectric.buildActivity(StroeSayDetailActivity.class, talk).setup();
        waitForNetworkError();
        // Clearing the recorded toasts keeps the detail screen's error from satisfying the list
        // screen's wait.
        ShadowToast.reset();
        StoreSayActivity offline = Robolectric.buildActivity(StoreSayActivity.class, new Intent()).setup().get();
        waitForNetworkError();
        //刷新收起：还能再刷新
        assertTrue(((SmartRefreshLayout) offline.findViewById(R.id.smartrefreshlayout)).autoRefresh());
    }

    @Test
    public void comment() throws Exception {
        StroeSayDetailActivity a = openTalk();
        waitForText(a, "中医春季养肝");
        tap(a, R.id.mess_et);
        // Touching the comment box while logged out toasts a login prompt and starts the login
        // screen; the add button below does the same.
        assertEquals("请先登录您的账号", ShadowToast.getTextOfLatestToast());
        started(Login_Activity.class);
        tap(a, R.id.btn_add_say);
        started(Login_Activity.class);

        login("13800000001", "123456");
        // After login the detail is built again rather than reusing the first instance.
        a = openTalk();
        waitForText(a, "中医春季养肝");
        EditText box = a.findViewById(R.id.mess_et);
        box.setText("受益匪浅");
        // Sending goes through the keyboard's send action, not through a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("评论成功");
        assertEquals("", box.getText().toString());
        RecyclerView comments = a.findViewById(R.id.recycle);
        // The comment count in the header rises from four to five after the post.
        waitForText(a, "1203查看   5评论 / 王医生");
        tapText(a, "展开全部评论");
        // Once all comments are expanded, the new one is fifth, at index 4, with the logged-in
        // user's name beside it.
        assertEquals("受益匪浅", column(comments, R.id.tv_content).get(4));
        assertEquals("张三", column(comments, R.id.tv_user_name).get(4));
        //an empty comment is refused
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForToast("请输入评论内容");
    }
}
