/*
 * Exercises StoreListActivity's narrowing of its store list. Each test opens the list, then
 * changes it through the speciality, filter and business-circle popups, the search box, or an ID
 * extra. After every step it waits until exactly the expected stores are shown. The shared list
 * field is set by open and read by every helper, so open must run first.
 */
package com.brimetra;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetra.activity.StoreListActivity;
import com.brimetra.activity.hospitalfragmentactivity.StoreDetailActivity;
import com.brimetra.base.WebCofig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** StoreListActivity: the stand-in's stores, narrowed by the popup's filters and by search. */
public class HospitalStoreListTest extends HospitalTestCase {

    private StoreListActivity list;

    private void open(Intent intent) throws Exception {
        list = Robolectric.buildActivity(StoreListActivity.class, intent).setup().get();
    }

    /**
     * Polls until each of the two known stores is shown exactly when it appears in names. With no
     * names, both must be gone. For example, names holding only the second store passes once the
     * first store's row has disappeared and the second's is present.
     */
    private void waitForStores(final String... names) throws Exception {
        waitUntil(() -> {
            View rows = list.findViewById(R.id.recycle_store);
            for (String store : new String[]{"仁和国医馆", "德济堂中医诊所"}) {
                if ((findText(rows, store) != null) != java.util.Arrays.asList(names).contains(store)) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Clicks a header tab and drains the main looper so its popup is shown. It then taps each
     * choice in order inside the latest popup; a multi-select ends with the confirm choice.
     */
    private void filter(int tab, String... choices) {
        click(list, tab);
        idle();
        for (String choice : choices) {
            tapTextScrolling(popup(), choice);
        }
    }

    @Test
    public void filtersAndSearch() throws Exception {
        open(new Intent());
        waitForStores("仁和国医馆", "德济堂中医诊所");
        //专长
        filter(R.id.tv_sc, "艾灸");
        waitForStores("德济堂中医诊所");
        filter(R.id.tv_sc, "全部");
        waitForStores("仁和国医馆", "德济堂中医诊所");
        //理疗项目：多选后确定
        filter(R.id.tv_sx, "全身推拿", "确定");
        waitForStores("仁和国医馆");
        // The filter tab's label counts the selected items, so one selection reads (1).
        assertEquals("筛选(1)", ((TextView) list.findViewById(R.id.tv_sx)).getText().toString());
        //取消选中后不再按它筛选
        filter(R.id.tv_sx, "全身推拿", "确定");
        waitForStores("仁和国医馆", "德济堂中医诊所");
        // Selecting the item again restores the narrowed list, so the toggle is checked in both
        // directions.
        filter(R.id.tv_sx, "全身推拿", "确定");
        waitForStores("仁和国医馆");
        //商圈
        filter(R.id.tv_tj, "金水商圈");
        // With no names, this circle leaves neither store listed, yet the tab label still shows
        // the chosen circle.
        waitForStores();
        assertEquals("金水商圈", ((TextView) list.findViewById(R.id.tv_tj)).getText().toString());
        filter(R.id.tv_tj, "二七商圈");
        waitForStores("仁和国医馆");
        // Tapping a row opens StoreDetailActivity with that store's ID.
        tapTextScrolling(list.findViewById(R.id.recycle_store), "仁和国医馆");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("801", detail.getStringExtra(WebCofig.ID));
    }

    @Test
    public void search() throws Exception {
        open(new Intent());
        waitForStores("仁和国医馆", "德济堂中医诊所");
        EditText box = list.findViewById(R.id.et_seach);
        //搜索防连点：与上一次点击隔开
        Thread.sleep(600);
        // An empty box is rejected with a toast before any search runs.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容!", ShadowToast.getTextOfLatestToast());
        // A second pause, so this search is not taken as a repeat of the first.
        Thread.sleep(1000);
        box.setText("德济");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForStores("德济堂中医诊所");
        // After a search the box is cleared.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void fromHomeBusinessCircle() throws Exception {
        //首页商圈条目给的商圈 id
        open(new Intent().putExtra(WebCofig.ID, "702"));
        // An ID extra preselects that business circle: only the second store shows, and the tab
        // carries the circle's name.
        waitForStores("德济堂中医诊所");
        assertEquals("金水商圈", ((TextView) list.findViewById(R.id.tv_tj)).getText().toString());
    }
}
