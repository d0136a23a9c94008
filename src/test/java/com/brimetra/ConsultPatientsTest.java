/*
 * Covers adding, editing and deleting the patients a user consults for. The consult screen lists
 * the user's patients and opens AddMineFriendsActivity to add one. Its save button is driven
 * through each validation toast in turn before a valid save, and friendNamed reads the saved row
 * back from the server. The second test edits and then deletes patients from MineFriendsActivity,
 * pausing and resuming its controller so the list shows each change.
 */
package com.brimetra;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.AddMineFriendsActivity;
import com.brimetra.activity.MineFriendsActivity;
import com.brimetra.activity.consult.TextImageConsultActivity;
import com.brimetra.base.WebCofig;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConsultPatientsTest extends ConsultTestCase {

    /**
     * Sets name and relation on the form. A sex of 0 skips the radio tap and keeps the current
     * selection; any other value is the id of the radio button to tap.
     */
    private static void fill(AddMineFriendsActivity add, String name, int sex, String relation) {
        ((EditText) add.findViewById(R.id.et_friend_name)).setText(name);
        if (sex != 0) {
            tap(add, sex);
        }
        ((EditText) add.findViewById(R.id.et_friend_relation)).setText(relation);
    }

    /**
     * Opens the birthday picker and confirms a date. month is zero-based, as DatePickerDialog
     * expects, so 0 means January.
     */
    private static void pickBirthday(AddMineFriendsActivity add, int year, int month, int day) {
        tap(add, R.id.tv_friend_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Scans one page of up to 1000 friend rows for an exact name match and returns the first one.
     * It returns null when no row matches.
     */
    private JsonObject friendNamed(String name) throws Exception {
        for (com.google.gson.JsonElement row : ask("/api/user/friend/getUserFriendList", "limit", "1000").getAsJsonArray("rows")) {
            if (row.getAsJsonObject().get("name").getAsString().equals(name)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void consultGridListsAndAddsPatients() throws Exception {
        login10001();
        Intent intent = new Intent().putExtra(WebCofig.DOCTIORID, "1101");
        ActivityController<TextImageConsultActivity> controller = Robolectric.buildActivity(TextImageConsultActivity.class, intent).setup();
        TextImageConsultActivity consult = controller.get();
        waitForText(consult, "王丽");
        assertTrue(texts(consult).contains("张小明"));
        assertFalse(texts(consult).contains("李小红"));
        // Some row starts with the female sex label and ends with the mother relation, so sex and
        // relation appear together in one row's text.
        assertTrue(texts(consult).stream().anyMatch(t -> t.startsWith("女 ") && t.endsWith(" 母亲")));
        tapText(consult, "新增就诊患者");
        AddMineFriendsActivity add = next(consult, AddMineFriendsActivity.class);
        assertEquals("新增就诊患者", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        //检查：姓名、性别、出生日期、关系
        pause();
        // Saving an empty form stops at the name check first.
        tap(add, R.id.btn_save_friend);
        assertEquals("请输入姓名!", toast());
        //性别默认「男」
        fill(add, "张建", 0, "父亲");
        pause();
        tap(add, R.id.btn_save_friend);
        assertEquals("请选择出生日期!", toast());
        // Picks 20 January 1960 (month 0), then clears the relation so that the relation check is
        // the only one left to fail.
        pickBirthday(add, 1960, 0, 20);
        fill(add, "张建", R.id.rb_friend_man, "");
        pause();
        tap(add, R.id.btn_save_friend);
        assertEquals("请输入与本人的关系!", toast());
        // With all four fields set, the save succeeds and the add screen finishes itself.
        fill(add, "张建", R.id.rb_friend_man, "父亲");
        pause();
        tap(add, R.id.btn_save_friend);
        waitForToast("保存成功");
        assertTrue(add.isFinishing());
        JsonObject saved = friendNamed("张建");
        // The picker's (1960, 0, 20) comes back from the server as 1960-01-20, and the row belongs
        // to user 10001.
        assertEquals("1960-01-20", saved.get("birthday").getAsString());
        assertEquals("10001", saved.get("user_id").getAsString());
        //回到问诊页：onStart 重新拉取患者
        controller.pause().stop().restart().resume();
        waitForText(consult, "张建");
    }

    @Test
    public void myFriendsEditAndDelete() throws Exception {
        login10001();
        //我的 → 我的亲友
        ActivityController<MineFriendsActivity> controller = Robolectric.buildActivity(MineFriendsActivity.class).setup();
        MineFriendsActivity friends = controller.get();
        waitForText(friends, "王丽");
        tapText(friends, "王丽");
        AddMineFriendsActivity edit = next(friends, AddMineFriendsActivity.class);
        assertEquals("编辑就诊患者", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1962-08-15", ((TextView) edit.findViewById(R.id.tv_friend_birthday)).getText().toString());
        // Passing 0 for sex keeps the loaded sex, and the birthday is left untouched, so only name
        // and relation change.
        fill(edit, "王丽华", 0, "岳母");
        tap(edit, R.id.btn_save_friend);
        waitForToast("保存成功");
        assertEquals("岳母", friendNamed("王丽华").get("relation").getAsString());
        // The renamed row shows in the list only after this pause and resume.
        controller.pause().resume();
        waitForText(friends, "王丽华");
        tapText(friends, "张小明");
        AddMineFriendsActivity delete = next(friends, AddMineFriendsActivity.class);
        tap(delete, R.id.btn_delete_friend);
        // Delete asks for confirmation in a dialog, and the delete toast follows only after its
        // confirm button is tapped.
        tapDialog("确定");
        waitForToast("删除成功");
        assertTrue(delete.isFinishing());
        controller.pause().resume();
        // After the next reload the deleted row is gone while the edited row remains.
        waitUntil(() -> !texts(friends).contains("张小明"));
        assertTrue(texts(friends).contains("王丽华"));
    }
}
