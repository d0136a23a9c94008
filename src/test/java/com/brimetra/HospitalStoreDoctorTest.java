/*
 * Opens a store's doctor list the way a store web page does, by calling the JavaScript interface
 * registered as "freeshow" on the page's WebView, then checks paging, a doctor tap and an offline
 * refresh. The WebActivity is given a real store row fetched from the backend and parsed with
 * Gson, so the page starts with the extras it reads.
 */
package com.brimetra;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.brimetra.activity.StoreDoctorActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.new_interface.AndroidInterface;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** StoreDoctorActivity, opened by a store page's detailGoYSListAction. */
public class HospitalStoreDoctorTest extends HospitalTestCase {

    @Test
    public void pagedDoctorsOfTheStore() throws Exception {
        // Takes row index 1 of the Zhengzhou store list and parses it into the bean that
        // WebActivity expects under "DATA".
        MainAllListBean.DataBean.StoreListBean row = new Gson().fromJson(
                post("/api/store/v6/getStoreList", "city", "郑州").getAsJsonObject("data").getAsJsonArray("rows").get(1),
                MainAllListBean.DataBean.StoreListBean.class);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("TAG", WebCofig.MZYG)
                .putExtra(WebCofig.ID, row.getCode_id()).putExtra("DATA", row)).setup().get();
        WebView web = findFirst(page.getWindow().getDecorView(), WebView.class);
        ((AndroidInterface) shadowOf(web).getJavascriptInterface("freeshow")).detailGoYSListAction("802");
        StoreDoctorActivity doctors = next(page, StoreDoctorActivity.class);
        RecyclerView rows = doctors.findViewById(R.id.rcview);
        //德济堂的 11 位医师：一页 10 位，上拉再来 1 位
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        waitForText(doctors, "刘芳");
        pullUp(doctors.findViewById(R.id.smartrefreshlayout));
        // 11 is the first page of 10 plus a second page of 1.
        waitUntil(() -> rows.getAdapter().getItemCount() == 11);
        // A doctor row opens WebActivity with the YGYS tag and the doctor id, here 1120 for 王清,
        // rather than a native doctor screen.
        tapTextScrolling(rows, "王清");
        Intent doctor = shadowOf(doctors).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals(WebCofig.YGYS, doctor.getIntExtra("TAG", 0));
        assertEquals("1120", doctor.getStringExtra(WebCofig.ID));

        //网络不通时刷新：提示
        goOffline();
        SmartRefreshLayout refresh = doctors.findViewById(R.id.smartrefreshlayout);
        // Refreshing while offline must end in the network error.
        refresh.autoRefresh();
        waitForNetworkError();
        //刷新清空了列表：滚动不崩
        rows.scrollBy(0, -300);
        idle();
        //刷新收起：还能再刷新
        assertTrue(refresh.autoRefresh());
    }
}
