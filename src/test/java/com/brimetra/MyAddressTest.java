/*
 * Tests the shipping-address screens end to end. AddressManagerActivity lists a user's addresses
 * and opens HarvestAddressActivity to add or edit one. Each result is checked both on screen and
 * through the backend's address list. The list reloads when resumed, so after returning from the
 * editor the tests pause and resume its controller. The tests cover adding, editing, setting a
 * default, a pick mode that returns a row to the caller, deletion, and the editor's field checks.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.activity.myfragmentactivity.harvest_address.HarvestAddressActivity;
import com.brimetra.bean.AddressManagerBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyAddressTest extends BackendTestCase {

    /**
     * Logs in afresh to get a token and fetches that user's address list, so assertions read the
     * server's state, not the screen's.
     */
    private JsonArray addresses(String phone, String password) throws Exception {
        String token = post("/api/user/login/check", "phone", phone, "password", password).getAsJsonObject("data").get("token").getAsString();
        return post("/api/personal/getAddressList", "token", token).getAsJsonObject("data").getAsJsonArray("list");
    }

    /**
     * A holder exists only for rows currently laid out; for other positions this returns null.
     */
    private RecyclerView.ViewHolder row(AddressManagerActivity a, int position) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.address_manager_rv);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Sets only the text fields. The region comes from pickRegion, and saving needs a separate
     * click.
     */
    private void fill(HarvestAddressActivity h, String name, String phone, String detail) {
        ((EditText) h.findViewById(R.id.harvest_address_title_et)).setText(name);
        ((EditText) h.findViewById(R.id.address_contact_et)).setText(phone);
        ((EditText) h.findViewById(R.id.address_careful_et)).setText(detail);
    }

    /** Opens the region picker from assets/province.json and takes its first entries (北京市 北京市 东城区). */
    private void pickRegion(HarvestAddressActivity h) throws Exception {
        // Wait for the picker's confirm button to appear before tapping it.
        click(h, R.id.harvest_address_rl);
        waitForText(h, "确定");
        clickText(h.findViewById(android.R.id.content), "确定");
    }

    @Test
    public void addEditAndList() throws Exception {
        login("13800000001", "123456");
        // The controller is kept so the list can later be paused and resumed to reload it.
        ActivityController<AddressManagerActivity> list = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        AddressManagerActivity a = list.get();
        click(a, R.id.address_manager_bt);
        HarvestAddressActivity add = next(a, HarvestAddressActivity.class);
        assertTrue(texts(add).contains("添加收货地址"));
        fill(add, "张三", "13800000001", "东四大街1号");
        pickRegion(add);
        // The picked region is shown as its three names joined with no separator.
        assertTrue(texts(add).contains("北京市北京市东城区"));
        click(add, R.id.harvest_address_save_tv);
        waitForToast("收货地址添加成功");
        // A successful save finishes the editor.
        assertTrue(add.isFinishing());

        // Pausing and resuming makes the list fetch again, and the row shows the region and detail
        // joined.
        list.pause().resume();
        waitForText(a, "北京市北京市东城区东四大街1号");
        // The first row's edit button opens the same editor in edit mode, prefilled from that row.
        row(a, 0).itemView.findViewById(R.id.address_manager_editor_tv).performClick();
        HarvestAddressActivity edit = next(a, HarvestAddressActivity.class);
        assertTrue(texts(edit).contains("编辑收货地址"));
        assertEquals("张三", ((EditText) edit.findViewById(R.id.harvest_address_title_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.address_careful_et)).setText("东四大街9号");
        click(edit, R.id.harvest_address_save_tv);
        waitForToast("编辑成功");

        list.pause().resume();
        waitForText(a, "北京市北京市东城区东四大街9号");
        JsonObject kept = addresses("13800000001", "123456").get(0).getAsJsonObject();
        assertEquals("东四大街9号", kept.get("detail_address").getAsString());
        // Editing replaced the address rather than adding one, so the server still holds a single
        // entry.
        assertEquals(1, addresses("13800000001", "123456").size());
    }

    @Test
    public void defaultAndPick() throws Exception {
        login("13800000002", "654321");
        AddressManagerActivity a = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        waitForText(a, "李小四");
        // The two rows together show two default-state labels.
        assertEquals(2, texts(a).stream().filter(t -> t.equals("设为默认") || t.equals("默认地址")).count());
        //第二个地址设为默认：服务器只留它一个默认
        row(a, 1).itemView.findViewById(R.id.address_manager_default_cb).performClick();
        waitForToast("设置成功");
        JsonArray kept = addresses("13800000002", "654321");
        assertEquals("1", kept.get(0).getAsJsonObject().get("default_status").getAsString());
        assertEquals("0", kept.get(1).getAsJsonObject().get("default_status").getAsString());

        //选择模式：点一行，带着这一行返回
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class).putExtra("TAG", true);
        AddressManagerActivity picker = Robolectric.buildActivity(AddressManagerActivity.class, pick).setup().get();
        waitForText(picker, "李小四");
        row(picker, 1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(101, shadowOf(picker).getResultCode());
        AddressManagerBean.DataBean.ListBean data = (AddressManagerBean.DataBean.ListBean) shadowOf(picker).getResultIntent().getSerializableExtra("DATA");
        assertEquals("花园路21号", data.getDetail_address());
        // The returned bean reflects the server's state after the default change, with
        // default_status "0".
        assertEquals("0", data.getDefault_status());

        //删除：问过再删，列表重新加载
        row(a, 0).itemView.findViewById(R.id.address_manager_delete_tv).performClick();
        // Deletion goes ahead only after the dialog is confirmed.
        clickText(dialogView(), "确定");
        waitForToast("删除成功");
        // Wait until the deleted row's name is gone from the list before checking that the server
        // keeps one address.
        waitUntil(() -> !texts(a).contains("李四"));
        assertEquals(1, addresses("13800000002", "654321").size());
    }

    @Test
    public void addressChecks() throws Exception {
        login("13800000001", "123456");
        HarvestAddressActivity h = Robolectric.buildActivity(HarvestAddressActivity.class,
                new Intent().putExtra("string", "添加")).setup().get();
        // The checks run in a fixed order: phone format, then name, region and detail. Each later
        // fill fixes one more field, so the next check's toast shows.
        fill(h, "", "12345", "");
        click(h, R.id.harvest_address_save_tv);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        fill(h, "", "13800000001", "");
        click(h, R.id.harvest_address_save_tv);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        // A number starting with 199 passes the phone check, so the name check is reached again.
        fill(h, "", "19912345678", "");
        click(h, R.id.harvest_address_save_tv);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        fill(h, "张三", "13800000001", "");
        click(h, R.id.harvest_address_save_tv);
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        pickRegion(h);
        click(h, R.id.harvest_address_save_tv);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        // With a check still failing, the editor stays open and no address reaches the server.
        assertFalse(h.isFinishing());
        assertEquals(0, addresses("13800000001", "123456").size());
    }
}
