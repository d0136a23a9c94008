/*
 * Covers the 天下秘方 flows: the recipe catalogue, a recipe's web page, buying it through the page's
 * JavaScript bridge, and the user's recipe orders. myTab builds the main screen and switches to My
 * only after the home tab loaded. tap idles the main looper before each click, and pay picks a
 * method and presses the buy button. buyRecipe follows one purchase from refused attempts to the
 * order detail, and recipeOrders handles a delivered order and an in-store order.
 * balanceNeedsPayPassword, on an account this test gives no pay password, expects the buy button
 * to lead through a confirm dialog to ChangePayPasswordActivity.
 */
package com.brimetra;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.brimetra.activity.BuySecretRecipeActivity;
import com.brimetra.activity.LogisticsInformationActivity;
import com.brimetra.activity.RecipeListActivity;
import com.brimetra.activity.RecipeorderDetailActivity;
import com.brimetra.activity.RecipeorderListActivity;
import com.brimetra.activity.TxmfPaySuccessActivity;
import com.brimetra.activity.WebActivity;
import com.brimetra.activity.hospitalfragmentactivity.StoreDetailActivity;
import com.brimetra.activity.myfragmentactivity.accout_management.ChangePayPasswordActivity;
import com.brimetra.activity.myfragmentactivity.harvest_address.AddressManagerActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.BuySecretRecipeBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.new_interface.AndroidInterface;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 天下秘方: the catalogue, buying a recipe from its page, and the user's recipe orders. */
public class ShopRecipeTest extends BackendTestCase {

    private MainActivity myTab() throws Exception {
        // A fresh main screen is built for each call, and callers continue from the My tab it
        // returns on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        //首页的请求先答完：切到我的以后首页的控件就解绑了
        waitForText(main, "健脾养胃方");
        waitForText(main, "中药煎煮方法");
        click(main, R.id.my_rb);
        return main;
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /** A tap on a ButterKnife-bound view: its debounce lets a click through once the main looper ran. */
    private static void tap(Activity a, int id) {
        shadowOf(getMainLooper()).idle();
        click(a, id);
    }

    /** Chooses the pay method and taps 立即支付. */
    private static void pay(BuySecretRecipeActivity buy, int way) {
        // The method row and the buy button both go through tap, so each click has its own idle
        // before it.
        tap(buy, way);
        tap(buy, R.id.btn_yuyue);
    }

    @Test
    public void buyRecipe() throws Exception {
        setPayPassword("13800000002", "654321", "135790");
        login("13800000002", "654321");
        MainActivity main = myTab();
        // tv_xmf on the My tab opens the catalogue.
        click(main, R.id.tv_xmf);
        RecipeListActivity recipes = next(main, RecipeListActivity.class);
        waitForText(recipes, "健脾养胃方");
        assertTrue(texts(recipes).contains("适用：脾胃虚弱、食欲不振"));
        assertTrue(texts(recipes).contains("安神助眠方"));

        //秘方页：地址加上 recipe_id，页面的 goBuySecretRecipe 打开购买页
        list(recipes, R.id.refund_after_rv).getChildAt(0).performClick();
        // Row 0 is recipe 601, and its page address gets recipe_id=601 appended.
        WebActivity page = next(recipes, WebActivity.class);
        WebView web = findFirst(page.getWindow().getDecorView(), WebView.class);
        assertEquals("http://mall.example/single/html/recipe.html?recipe_id=601", shadowOf(web).getLastLoadedUrl());
        // The bridge object is registered under the name freeshow. Calling goBuySecretRecipe with
        // the recipe as JSON opens the buy screen.
        AndroidInterface js = (AndroidInterface) shadowOf(web).getJavascriptInterface("freeshow");
        js.goBuySecretRecipe("{\"recipe_id\":\"601\",\"recipe_name\":\"健脾养胃方\",\"recipe_type\":\"0\",\"recipe_price\":\"68.00\"}");
        BuySecretRecipeActivity buy = next(page, BuySecretRecipeActivity.class);
        // recipe_type 0 is shown as 纯药品 and needs an address. Type 1 in balanceNeedsPayPassword is
        // shown as 药品+理疗 and needs none.
        assertTrue(texts(buy).contains("健脾养胃方(纯药品)"));
        assertTrue(texts(buy).contains("价格：¥68.00"));

        //纯药品要先选地址
        tap(buy, R.id.btn_yuyue);
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());
        tap(buy, R.id.cardview_address);
        ShadowActivity.IntentForResult asked = shadowOf(buy).getNextStartedActivityForResult();
        AddressManagerActivity picker = Robolectric.buildActivity(AddressManagerActivity.class, asked.intent).setup().get();
        waitForText(picker, "李小四");
        list(picker, R.id.address_manager_rv).findViewHolderForAdapterPosition(1).itemView.performClick();
        // As in ShopPrescriptionTest, the picker's result is handed back to the buy screen here.
        shadowOf(buy).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(texts(buy).contains("李小四"));

        //支付宝、微信：下了单没付款
        pay(buy, R.id.ll_zfb);
        // Alipay ends in 支付取消！ and WeChat in 支付取消; the toasts differ only in the exclamation mark.
        waitForToast("支付取消！");
        pay(buy, R.id.ll_wx);
        waitForToast("支付取消");
        //余额：余额不足不付
        pay(buy, R.id.ll_yue);
        typeOnKeypad("135790");
        waitForToast("余额不足");
        //付款前秘方订单里没有这一单
        assertEquals("0", paidRecipeOrders().get("total").getAsString());
        // 100.00 minus the 68.00 price leaves the 32.00 checked at the end.
        server.setBalanceForTest("10002", "100.00");
        pay(buy, R.id.ll_yue);
        typeOnKeypad("135790");
        // A successful balance payment finishes both the buy screen and the recipe page, then
        // starts the success screen.
        waitUntil(() -> buy.isFinishing());
        assertTrue(page.isFinishing());
        TxmfPaySuccessActivity paid = next(buy, TxmfPaySuccessActivity.class);

        //订单详情：送到选的地址，余额付的，待发货
        tap(paid, R.id.btn_yuyue_jl);
        RecipeorderDetailActivity detail = next(paid, RecipeorderDetailActivity.class);
        waitForText(detail, "待发货");
        assertTrue(texts(detail).contains("李小四"));
        assertTrue(texts(detail).contains("花园路21号"));
        assertTrue(texts(detail).contains("余额"));
        assertTrue(texts(detail).contains("¥68.00"));
        // Paying raised total from 0 to 1.
        assertEquals("1", paidRecipeOrders().get("total").getAsString());
        assertEquals("32.00", post("/api/user/get", "token", MyAppliction.getInstance().getToken())
                .getAsJsonObject("data").get("balance").getAsString());
    }

    /** The user's paid recipe orders as the list shows them. */
    private JsonObject paidRecipeOrders() throws Exception {
        return post("/api/recipe/order/getRecipeOrderList", "token", MyAppliction.getInstance().getToken()).getAsJsonObject("data");
    }

    @Test
    public void recipeOrders() throws Exception {
        setPayPassword("13800000001", "123456", "246810");
        login("13800000001", "123456");
        MainActivity main = myTab();
        click(main, R.id.ll_txmf_title);
        RecipeorderListActivity orders = next(main, RecipeorderListActivity.class);
        // Waiting for 已发货 ensures the list has loaded. It holds one home-delivery order and one
        // unused in-store order.
        waitForText(orders, "已发货");
        assertTrue(texts(orders).contains("送货上门"));
        assertTrue(texts(orders).contains("未使用"));
        assertTrue(texts(orders).contains("到店服务"));

        //送货上门、已发货：物流，输支付密码确认收货
        list(orders, R.id.refund_after_rv).getChildAt(0).performClick();
        // Row 0 is the shipped home-delivery order.
        RecipeorderDetailActivity delivered = next(orders, RecipeorderDetailActivity.class);
        waitForText(delivered, "已发货");
        // On this order, btn_cancle opens logistics with the tracking number, while
        // order_details_next_bt confirms receipt after the pay password.
        tap(delivered, R.id.btn_cancle);
        Intent logistics = shadowOf(delivered).getNextStartedActivity();
        assertEquals(LogisticsInformationActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("YT9876543210", logistics.getStringExtra("delivery_sn"));
        tap(delivered, R.id.order_details_next_bt);
        typeOnKeypad("111111");
        waitForToast("支付密码错误");
        tap(delivered, R.id.order_details_next_bt);
        typeOnKeypad("246810");
        waitForText(delivered, "已收货");
        assertEquals("收货成功！", ShadowToast.getTextOfLatestToast());

        //到店服务：核销码、可选门店，门店打开医馆详情，退款售后打电话
        list(orders, R.id.refund_after_rv).getChildAt(1).performClick();
        RecipeorderDetailActivity store = next(orders, RecipeorderDetailActivity.class);
        // The in-store order shows its verification code and the clinics where it can be used.
        waitForText(store, "73920516");
        assertTrue(texts(store).contains("仁和国医馆"));
        // Tapping a clinic opens its detail screen, with the clinic id under WebCofig.ID.
        list(store, R.id.recycle_syyg).getChildAt(0).performClick();
        Intent clinic = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), clinic.getComponent().getClassName());
        assertEquals("801", clinic.getStringExtra(WebCofig.ID));
        // tv_tksh opens a dialog holding the number to call. Dismissing it keeps it from being
        // picked up as the latest dialog later.
        tap(store, R.id.tv_tksh);
        List<String> shown = texts(dialogView());
        assertTrue(shown.contains("55500100"));
        ShadowDialog.getLatestDialog().dismiss();

        //网络不通时打开订单：提示
        goOffline();
        // The list is built directly while offline, so the network error comes from its first
        // load.
        RecipeorderListActivity offline = Robolectric.buildActivity(RecipeorderListActivity.class).setup().get();
        waitForNetworkError();
        //刷新收起：还能再刷新
        assertTrue(((SmartRefreshLayout) offline.findViewById(R.id.smartrefreshlayout)).autoRefresh());
    }

    @Test
    public void balanceNeedsPayPassword() throws Exception {
        login("13800000001", "123456");
        BuySecretRecipeBean recipe = new com.google.gson.Gson().fromJson(
                "{\"recipe_id\":\"602\",\"recipe_name\":\"安神助眠方\",\"recipe_type\":\"1\",\"recipe_price\":\"88.00\"}", BuySecretRecipeBean.class);
        // The recipe is parsed from JSON into BuySecretRecipeBean and handed in under the DATA
        // extra, skipping the catalogue and the web page.
        BuySecretRecipeActivity buy = Robolectric.buildActivity(BuySecretRecipeActivity.class,
                new Intent().putExtra("DATA", recipe)).setup().get();
        //到店服务：不要地址
        assertTrue(texts(buy).contains("安神助眠方(药品+理疗)"));
        // No address is shown for this recipe type.
        assertFalse(texts(buy).contains("李小四"));
        tap(buy, R.id.btn_yuyue);
        // Confirming the dialog starts ChangePayPasswordActivity instead of a payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_confirm_dialog_positive_tv).performClick();
        assertEquals(ChangePayPasswordActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
    }
}
