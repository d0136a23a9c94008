/*
 * A Robolectric test of the after-sale list reached from the My tab. A guest only gets a login
 * toast, while a logged-in user sees just their own requests with their statuses. A refused
 * request opens a detail with the reason, item, count, order number and a call dialog. The test
 * ends by destroying a detail screen before its reply arrives and then loading a fresh one.
 */
package com.brimetra;

import android.support.v7.widget.RecyclerView;

import com.brimetra.activity.myfragmentactivity.my_list_date.RefundAfterActivity;
import com.brimetra.activity.myfragmentactivity.refund_after.AfterDetailsActivity;
import com.brimetra.common.CustomDialog;

import org.junit.Test;

import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** My → 退换/售后: the user's after-sale requests; a row opens its detail, shown by status. */
public class ShopAfterSaleTest extends BackendTestCase {

    @Test
    public void afterSale() throws Exception {
        // Built with no one logged in, so the first tap on the after-sale icon is refused.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        //首页的请求先答完：切到我的以后首页的控件就解绑了
        waitForText(main, "健脾养胃方");
        waitForText(main, "中药煎煮方法");
        click(main, R.id.my_rb);
        // Drains every intent the main screen has started so far, so the later assertNull sees
        // only what the icon tap started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            //主页启动时的权限申请
        }
        //没登录：只提示
        click(main, R.id.iv_thsh);
        assertEquals("请先登录您的账号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        login("13800000001", "123456");
        shadowOf(getMainLooper()).idle();
        click(main, R.id.iv_thsh);
        RefundAfterActivity list = next(main, RefundAfterActivity.class);
        waitForText(list, "按摩精油");
        assertTrue(texts(list).contains("枸杞茶"));
        assertTrue(texts(list).contains("处理中"));
        assertTrue(texts(list).contains("已拒绝"));
        //别人的申请不在
        assertFalse(texts(list).contains("艾灸贴"));

        ((RecyclerView) list.findViewById(R.id.refund_after_rv)).getChildAt(1).performClick();
        AfterDetailsActivity detail = next(list, AfterDetailsActivity.class);
        waitForText(detail, "已拒绝");
        assertTrue(texts(detail).contains("很抱歉您的售后申请不在服务范围内，详情请咨询平台客服！"));
        assertTrue(texts(detail).contains("按摩精油"));
        assertTrue(texts(detail).contains("x2"));
        assertTrue(texts(detail).contains("202611011015021002"));
        assertTrue(texts(detail).contains("不想要了"));
        // The phone row opens the app's CustomDialog, which shows the service number.
        click(detail, R.id.after_details_rl_phone);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        List<String> shown = texts(dialogView());
        assertTrue(shown.contains("0000-12345678"));

        //离开详情后才到的答复不再碰那一页
        Robolectric.buildActivity(AfterDetailsActivity.class, detail.getIntent()).create().start().stop().destroy();
        waitForText(Robolectric.buildActivity(AfterDetailsActivity.class, detail.getIntent()).setup().get(), "已拒绝");
    }
}
