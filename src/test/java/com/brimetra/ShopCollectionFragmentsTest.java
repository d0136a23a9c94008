/*
 * Each test hosts one favourites fragment in a plain FragmentActivity and waits for its rows to
 * load from the server. It then posts the edit and select-all events, waits until the expected
 * number of visible CheckBoxes is checked, and posts delete. A delete must show "取消收藏成功", remove
 * the row and leave the server's total for that type at "0". A second delete, with nothing
 * selected, must show "取消收藏失败". The clinic and video fragments take Message events by their what
 * value, and the product fragment takes EventBusCarrier events by their type.
 */
package com.brimetra;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.brimetra.activity.OpenVipActivity;
import com.brimetra.bean.EventBusCarrier;
import com.brimetra.common.MyAppliction;
import com.brimetra.item.MyFavoriteFragmenta;
import com.brimetra.item.MyFavoriteFragmentb;
import com.brimetra.item.MyFavoriteFragmentc;
import com.brimetra.utils.EventBusUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Screens no code starts: the favourites fragments (clinics, products, videos), driven by the
 * EventBus messages they listen for (edit, select all, delete); OpenVipActivity.
 */
public class ShopCollectionFragmentsTest extends BackendTestCase {

    /**
     * commitNow adds the fragment at once, so its view exists when host returns; each test calls
     * destroy at its end.
     */
    private ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /**
     * Only what is set. The clinic test writes 0x0012, 0x000f and 0x0014, which are the same
     * values as the 18, 15 and 20 the video test sends.
     */
    private static void send(int what) {
        Message message = new Message();
        message.what = what;
        EventBusUtils.post(message);
    }

    /**
     * The product fragment takes "end", "全选" and "cancel" as the event type instead of a Message.
     */
    private static void send(String eventType) {
        EventBusCarrier carrier = new EventBusCarrier();
        carrier.setEventType(eventType);
        EventBusUtils.post(carrier);
    }

    /**
     * Counts only CheckBoxes that are shown and checked among the touchable views, so boxes hidden
     * outside edit mode are not counted.
     */
    private static int checked(FragmentActivity a) {
        int n = 0;
        for (android.view.View v : a.getWindow().getDecorView().getTouchables()) {
            if (v instanceof CheckBox && v.isShown() && ((CheckBox) v).isChecked()) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void clinics() throws Exception {
        login("13800000001", "123456");
        final ActivityController<FragmentActivity> host = host(new MyFavoriteFragmenta());
        waitForText(host.get(), "德济堂中医诊所");
        assertTrue(texts(host.get()).contains("仁和国医馆"));
        //编辑、全选、删除
        send(0x0012);
        send(0x000f);
        // 2 because both listed clinics are selected by select-all.
        waitUntil(() -> checked(host.get()) == 2);
        send(0x0014);
        waitForToast("取消收藏成功");
        waitUntil(() -> !texts(host.get()).contains("仁和国医馆"));
        // The type strings the tests use are "0" for clinics, "2" for products and "1" for videos.
        assertEquals("0", collects("0"));
        send(0x0014);
        waitForToast("取消收藏失败");
        host.destroy();
    }

    @Test
    public void products() throws Exception {
        login("13800000001", "123456");
        final ActivityController<FragmentActivity> host = host(new MyFavoriteFragmentb());
        waitForText(host.get(), "艾灸贴");
        send("end");
        send("全选");
        waitUntil(() -> checked(host.get()) == 1);
        send("cancel");
        waitForToast("取消收藏成功");
        waitUntil(() -> !texts(host.get()).contains("艾灸贴"));
        assertEquals("0", collects("2"));
        send("cancel");
        waitForToast("取消收藏失败");
        host.destroy();
    }

    @Test
    public void videos() throws Exception {
        login("13800000001", "123456");
        String token = MyAppliction.getInstance().getToken();
        // The video is collected through the API first, so the list starts with exactly one row.
        post("/api/personal/insertUserCollect", "token", token, "id", "7001", "type", "1", "label", "1");
        final ActivityController<FragmentActivity> host = host(new MyFavoriteFragmentc());
        final RecyclerView rows = (RecyclerView) host.get().findViewById(R.id.my_favorite_rv_c);
        // The adapter can be null until the list loads, so it is checked before its count.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        send(18);
        send(15);
        waitUntil(() -> checked(host.get()) == 1);
        send(20);
        waitForToast("取消收藏成功");
        assertEquals("0", collects("1"));
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        //没有选中的：服务器不删，提示失败
        send(20);
        waitForToast("取消收藏失败");
        host.destroy();
    }

    /** How many collects of the type the user has, by the stand-in. */
    private String collects(String type) throws Exception {
        // Reads data.total of the collect list of the logged-in user's token as a string, so "0"
        // means that none are left.
        return post("/api/personal/getMyCollectList", "token", MyAppliction.getInstance().getToken(), "type", type)
                .getAsJsonObject("data").get("total").getAsString();
    }

    @Test
    public void openVip() {
        OpenVipActivity a = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        assertTrue(texts(a).contains("开通会员"));
    }
}
