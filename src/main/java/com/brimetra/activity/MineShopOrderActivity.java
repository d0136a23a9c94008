/*
 * Shows the signed-in user's shop orders in a tabbed, pull-to-refresh list and lets each row be
 * opened, cancelled, deleted, paid or marked as received. Every request posts its raw response
 * body to the single handler, tagged with a message code: 0 is a failure, 1 a page of orders, 2 a
 * cancel, 3 an Alipay order string, 4 a balance payment, 5 a delete, 6 a receipt confirmation and
 * 7 WeChat pay data. The fields pages, isFirst, rows and total hold the paging state that
 * onRefresh, onLoadMore and onTabSelect reset or advance before calling getListData. Successful
 * cancel, payment, delete and receipt results all reload the list from page 1.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.my_list_date.OrderDetailNextActivity;
import com.brimetra.adapter.ShopOrderAdapter;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.MineShopOrderBean;
import com.brimetra.bean.ProductOrderInfo;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.entity.TabEntity;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.utils.PayDialog;
import com.brimetra.wxpay.WXPay;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the tab, refresh and load-more listener in init, so those callbacks drive
 * every list reload.
 */
public class MineShopOrderActivity extends BaseActivity implements OnTabSelectListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.btn_bottem)
    LinearLayout btnBottem;
    @BindView(R.id.ll_emty)
    LinearLayout llEmty;
    @BindView(R.id.my_order_return_iv)
    LinearLayout myOrderReturnIv;
    @BindView(R.id.rcview)
    RecyclerView rcview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;

    /**
     * Tab titles in display order; index 0 is the "all" tab, which getListData treats specially.
     */
    private final String[] mTitles = {"全部", "待付款", "待收货", "待评价"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Server-side order filter sent as the "type" parameter. onTabSelect maps tab positions 0 and
     * 1 to 0, 2 to 1 and 3 to 2.
     */
    private int type = 0;
    /**
     * One-based page number sent with each list request; reset to 1 whenever the list is rebuilt.
     */
    private int pages = 1;
    private ShopOrderAdapter adapter;
    /**
     * When true, the next page-1 response replaces rows and refreshes total instead of appending.
     */
    private boolean isFirst = true;
    /**
     * Accumulated orders across loaded pages. The adapter is given this same list, and click
     * handlers index into it by adapter position.
     */
    private List<MineShopOrderBean.DataBean.RowsBean> rows = new ArrayList<>();
    /**
     * Total order count reported by the first page; onLoadMore compares rows.size() against it.
     */
    private int total;
    /**
     * Adapter position of the row last acted on by cancel, delete or confirm-receipt.
     */
    private int position;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For empty messages obj is null and this becomes the string "null"; those cases don't
            // parse it.
            String result = String.valueOf(msg.obj);
            switch (msg.what) {
                // Request failure: just stops the loading spinner and both refresh animations so
                // the list isn't left stuck.
                case 0:
                    dismissLoading();
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    break;
                case 1:
                    //成功
                    dismissLoading();
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        if (TextUtils.equals("0", code)) {
                            final MineShopOrderBean bean = GsonUtils.fromJson(result, MineShopOrderBean.class);
                            // Page 1 (after refresh, tab change or a successful action) discards
                            // old rows here, after the response arrives, so the list doesn't flash
                            // empty while loading.
                            if (isFirst) {
                                total = Integer.parseInt(bean.getData().getTotal());
                                isFirst = false;
                                rows.clear();
                            }
                            List<MineShopOrderBean.DataBean.RowsBean> nextrows = bean.getData().getRows();
                            // Appends in page order. For example, with total 25 and 20 rows per
                            // page, page 1 gives 20 rows and page 2 adds 5.
                            if (nextrows.size() != 0) {

                                rows.addAll(nextrows);

                            }
                            // The adapter is built once on the first successful load and only
                            // refreshed afterwards, so the RecyclerView keeps the same adapter
                            // instance.
                            if (adapter == null) {
                                adapter = new ShopOrderAdapter(rows, MineShopOrderActivity.this);

                                rcview.setAdapter(adapter);
                            } else {

                                adapter.setNewData(rows);
                            }
                            // Switches between the list and the empty placeholder based on the
                            // accumulated rows, not just this page.
                            if (rows.size() == 0) {
                                smartrefreshlayout.setVisibility(View.GONE);
                                llEmty.setVisibility(View.VISIBLE);
                            } else {
                                smartrefreshlayout.setVisibility(View.VISIBLE);
                                llEmty.setVisibility(View.GONE);
                            }

                            // The listener is set again on every successful load. Each callback
                            // reads rows at click time, so positions always refer to the current
                            // list.
                            adapter.setOnItemClickListener(new ShopOrderAdapter.OnItemClickListener() {
                                @Override
                                public void setOnItemClickListener(int position) {
                                    //进入详情

                                    Intent intent = new Intent(MineShopOrderActivity.this, OrderDetailNextActivity.class);
                                    intent.putExtra("order_sn", rows.get(position).getOrder_sn());
                                    // Only for type 2 (the fourth tab) does the detail screen get
                                    // the first product's code_id; other tabs pass an empty id.
                                    if (type == 2) {
                                        intent.putExtra("id", rows.get(position).getProductList().get(0).getCode_id());
                                    } else {
                                        intent.putExtra("id", "");
                                    }
                                    startActivity(intent);
                                }

                                // Cancel and delete both ask for confirmation first and only then
                                // call the server.
                                @Override
                                public void setCancleClickListener(int position) {
                                    //取消
                                    senCancleToNet(rows.get(position).getOrder_sn(), position);
                                }

                                @Override
                                public void setPayClickListener(int position) {
                                    //去支付
                                    sendPayToNet(rows.get(position));
                                }

                                @Override
                                public void setDeleteClickListener(int position) {
                                    //删除
                                    sendDeleteToNet(rows.get(position).getOrder_sn(), position);
                                }

                                //确认收货
                                @Override
                                public void setSHToNet(String order_sn, String payPassword, int position) {
                                    sendSHToNet(order_sn, payPassword, position);
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Successful cancel: resets paging and reloads page 1 so the cancelled order's new
                // state or absence shows up.
                case 2:
                    //取消成功
                    dismissLoading();
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");

                        if (TextUtils.equals("0", code)) {
                            // Clearing rows here and setting isFirst makes the next case-1
                            // response rebuild the list from scratch.
                            pages = 1;
                            isFirst = true;
                            rows.clear();
                            getListData();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Alipay order created on the server: its orderInfo string is handed to the Alipay
                // helper, which launches the payment. A non-zero code shows the server's msg
                // instead.
                case 3:

                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if (code.equals("0")) {
                            //成功
                            final ProductOrderInfo productpayInfoBean = GsonUtils.fromJson(result, ProductOrderInfo.class);
                            // Leaves the handler without paying if the body has no data object.
                            if (productpayInfoBean == null || productpayInfoBean.getData() == null) {
                                return;
                            }
                            // The result callbacks reload the order list on success and only show
                            // a toast for pending or error states. Cancel does nothing.
                            final Alipay alipay = new Alipay(MineShopOrderActivity.this, productpayInfoBean.getData().getOrderInfo(), new Alipay.AlipayResultCallBack() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.showShort("支付成功");
                                    //支付成功之后回到订单列表
                                    pages = 1;
                                    isFirst = true;
                                    rows.clear();
                                    getListData();

                                }

                                @Override
                                public void onDealing() {
                                    ToastUtils.showShort("支付处理中...");

                                }

                                @Override
                                public void onError(int error_code) {
                                    // Maps the helper's numeric error codes to toasts; any code
                                    // other than 1, 2 or 3 falls to the generic message.
                                    switch (error_code) {
                                        case 1:
                                            ToastUtils.showShort("支付失败:支付结果解析错误!");
                                            break;

                                        case 3:
                                            ToastUtils.showShort("支付失败:网络连接错误!");
                                            break;

                                        case 2:
                                            ToastUtils.showShort("支付错误:支付码支付失败!");
                                            break;

                                        default:
                                            ToastUtils.showShort("支付错误!");
                                            break;
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            alipay.doPay();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Balance payment result: on success it broadcasts a what=666 Message through
                // EventBusUtils for other listening screens, then reloads from page 1.
                case 4:

                    //余额支付
                    //成功
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if (code.equals("0")) {
                            //成功
                            Message message = new Message();
                            message.what = 666;
                            EventBusUtils.post(message);
                            ToastUtils.showShort("支付成功!");
                            //支付成功之后回到订单列表
                            pages = 1;
                            isFirst = true;
                            rows.clear();
                            getListData();


                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                // Successful delete triggers autoRefresh(0), which runs onRefresh and so reloads
                // page 1 with the refresh animation.
                case 5:
                    //删除成功
                    dismissLoading();
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.getString("code");
                        if (TextUtils.equals("0", code)) {
                            smartrefreshlayout.autoRefresh(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Receipt confirmation reloads the same way as delete, but also shows the server's
                // msg when the code is non-zero.
                case 6:

                    //收货成功
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            //成功
                            ToastUtils.showShort("收货成功！");
                            smartrefreshlayout.autoRefresh(0);
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // WeChat pay data: only when the parsed data object serializes to non-empty JSON
                // is the raw "data" JSON string passed on with its appid.
                case 7:
                    //微信支付回调
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            //成功
                            //解析
                            final WechatPayBean wechatPayBean = GsonUtils.fromJson(result, WechatPayBean.class);


                            if (!TextUtils.isEmpty(GsonUtils.toJson(wechatPayBean.getData()))) {

                                kud.dismiss();
                                payForWX(jsonObject.getString("data"), wechatPayBean.getData().getAppid());

                            }

                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;

            }
        }
    };

    /**
     * Runs the WeChat payment. On success it reloads the list from page 1; errors and cancel only
     * show a toast.
     */
    private void payForWX(String data, String appid) {
        // Initialises the WeChat helper with the app id from the server response, which
        // getInstance relies on.
        WXPay.init(MyAppliction.getContext(), appid);  //要在支付前调用
        WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                ToastUtils.showLong("支付成功");
                //支付成功之后回到订单列表
                pages = 1;
                isFirst = true;
                rows.clear();
                getListData();
            }

            @Override
            public void onError(int error_code) {
                // Error codes other than 1, 2 and 3 show no message.
                switch (error_code) {
                    case 1:
                        ToastUtils.showLong("未安装微信或微信版本过低");
                        break;

                    case 2:
                        ToastUtils.showLong("参数错误");
                        break;

                    case 3:
                        ToastUtils.showLong("支付失败");
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.showLong("支付取消");
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_shop_order;
    }

    /**
     * Sets up the list, divider, tabs and listeners. Data loading starts from onResume, not here.
     */
    @Override
    public void init() {

        setToolBarColor();

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcview.setLayoutManager(manager);

        // With this off, load-more doesn't fire when a short first page fills less than the
        // screen.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
        DividerItemDecoration decoration = new DividerItemDecoration(MineShopOrderActivity.this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.commit_order_line));
        rcview.addItemDecoration(decoration);

        // Tab entities are built from mTitles with no icons (0, 0).
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(this);

        smartrefreshlayout.setOnRefreshListener(this);
        smartrefreshlayout.setOnLoadMoreListener(this);


    }

    /**
     * Runs on every return to the screen, so the list always reloads to page 1 and reapplies the
     * tab requested by the launching intent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The intent's ID extra (default 0) is taken as the order type to show.
        type = getIntent().getIntExtra(WebCofig.ID, 0);

        // Shifted by one because tab 0 is the unfiltered list, e.g. type 1 selects tab 2.
        tablayout.setCurrentTab(type + 1);
        // Triggers onRefresh, which resets paging and calls getListData.
        smartrefreshlayout.autoRefresh(0);
    }

    //获取列表数据
    private void getListData() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils netUtils = NetUtils.getInstance();
        // Sorted map, so request parameters are sent in key order.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // The "all" tab sends an empty type, so it ignores the type field, which stays 0 after tab
        // 0 is chosen.
        if (tablayout.getCurrentTab() == 0) {
            map.put("type", "");
        } else {
            map.put("type", "" + type);
        }
        map.put("pages", "" + pages);


        // The token goes in a header here, whereas the payment and receipt calls put it in the
        // form body.
        netUtils.postNewDataHeader("https://api.shop-backend.example/api/product/getProductOrderList", token, map, new NetUtils.MyNetCall() {

            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                // Only HTTP-success bodies reach case 1. Other statuses go to case 0 with a toast.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);

                } else {
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
                Log.e("getKnowLedgeListData", "404");
            }
        });
    }

    @OnClick(R.id.my_order_return_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Resets to page 1 and reloads; rows are cleared only when the response arrives, via isFirst.
     */
    @Override
    public void onTabSelect(int position) {
        isFirst = true;
        pages = 1;

        // Positions 0 and 1 both give type 0. getListData tells them apart by checking the current
        // tab, not type.
        if (position == 0) {
            type = position;
        } else if (position == 1) {
            type = 0;
        } else if (position == 2) {
            type = 1;
        } else if (position == 3) {
            type = 2;
        }

        getListData();


    }

    /**
     * Asks for the next page only while fewer rows are loaded than the server's total. Otherwise
     * it marks the footer as having no more data.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, total 25 with 20 rows loaded requests page 2; with 25 loaded, it stops.
        if (rows.size() < total) {
            pages += 1;
            getListData();
        } else {
            smartrefreshlayout.setNoMoreData(true);
            smartrefreshlayout.finishLoadMore();
        }

    }

    /**
     * Full reload: clears rows immediately, unlike tab switches, which wait for the response.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pages = 1;
        isFirst = true;
        rows.clear();
        getListData();
    }

    @Override
    public void onTabReselect(int position) {

    }

    //删除
    private void sendDeleteToNet(final String order_sn, int position) {
        // The request runs only after the user confirms the dialog. Success reaches case 5, a
        // network failure reaches case 0, and a non-2xx response posts nothing.
        this.position = position;
        showUIAlertDialog("确定要删除此订单吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading();
                String token = MyAppliction.getInstance().getToken();
                NetUtils netUtils = NetUtils.getInstance();
                Map<String, String> map = new ConcurrentSkipListMap<>();
                map.put("order_sn", order_sn);

                netUtils.postNewDataHeader("https://api.shop-backend.example/api/product/deleteProductOrder", token, map, new NetUtils.MyNetCall() {
                    @Override
                    @SuppressLint("LongLogTag")
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            Message message = handler.obtainMessage();
                            message.obj = response.body().string();
                            message.what = 5;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        handler.sendEmptyMessage(0);
                        ToastUtils.showShort("网络错误,请稍后重试!");
                    }
                });
            }

        });
    }

    //取消订单
    private void senCancleToNet(final String code_id, int position) {
        // The parameter holds the order_sn, sent as "order_sn". Success reaches case 2; a non-2xx
        // response posts nothing, so the loading state set in onClick is not cleared by this call.
        this.position = position;
        showUIAlertDialog("确定要取消此订单吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading();
                String token = MyAppliction.getInstance().getToken();
                NetUtils netUtils = NetUtils.getInstance();
                Map<String, String> map = new ConcurrentSkipListMap<>();
                map.put("order_sn", code_id);

                netUtils.postNewDataHeader("https://api.shop-backend.example/api/product/cancelProductOrder", token, map, new NetUtils.MyNetCall() {
                    @Override
                    @SuppressLint("LongLogTag")
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            Message message = handler.obtainMessage();
                            message.obj = response.body().string();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    public void failed(Call call, IOException e) {
                        handler.sendEmptyMessage(0);
                        ToastUtils.showShort("网络错误,请稍后重试!");
                    }
                });

            }
        });

    }

    //支付
    private void sendPayToNet(final MineShopOrderBean.DataBean.RowsBean rowsBean) {

        final PayDialog payDialog = new PayDialog();
        // Shows the amount prefixed with the currency string and routes the user's choice to
        // Alipay, balance or WeChat. Each is sent with an empty note.
        payDialog.showPayDialog(getResources().getString(R.string.rmb) + rowsBean.getPay_amount(), MineShopOrderActivity.this, new PayDialog.PayListener() {
            @Override
            public void OnAlPayInterFace() {
                //创建支付宝支付对象
                createPayToAL(rowsBean.getPay_amount(), rowsBean.getOrder_sn(),"");

            }

            @Override
            public void YupayLintener(final String pw) {
                // Arguments are positional: PayForYuee sends its first as payPassword, second as
                // amount, third as order_sn and fourth as note, so this call sends the password,
                // amount and order number correctly.
                PayForYuee(pw, rowsBean.getPay_amount(), rowsBean.getOrder_sn(),"");
            }

            @Override
            public void WxpayLintener() {
                //创建微信支付对象
                createWxPay(rowsBean.getPay_amount()+"", rowsBean.getOrder_sn(),"");

            }
        });

    }

    /**
     * 微信支付
     */
    private void createWxPay(String amount, String order_sn, String pw) {
        // Requests WeChat payment parameters for the order. The response is handled in case 7.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // Token, amount, order_sn and note go in the form body. The caller passes an empty note.
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount",amount);
        map.put("order_sn", order_sn);
        map.put("note", pw);

        NetUtils.getInstance().postDataAsynToNet("https://api.shop-backend.example/api/wxpay/product", map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String soap = response.body().string();
                    Message message = new Message();
                    message.what = 7;
                    message.obj = soap;
                    handler.sendMessage(message);
                }
            }
            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    /**
     * 支付宝支付
     */
    //创建支付宝
    private void createPayToAL(String cost, String code_id, String pw) {
        // Asks the server to create an Alipay order. The response is handled in case 3, which
        // starts the SDK payment.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("amount", cost);
        map.put("order_sn", code_id);
        map.put("note", pw);
        NetUtils.getInstance().postDataAsynToNet("https://api.shop-backend.example/api/alipay/product", map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String soap = response.body().string();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = soap;
                    handler.sendMessage(message);
                }
            }
            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    /**
     * 余额支付
     */
    private void PayForYuee(String cost, String code_id, String pw, String amounts) {
        // Pays from account balance with the given password; the result is handled in case 4.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        // Parameter names don't match their use: cost is the password, code_id the amount, pw the
        // order number and amounts the note, as the keys here show.
        map.put("payPassword", cost);
        map.put("amount", code_id);
        map.put("order_sn", pw);
        map.put("note", amounts);
        NetUtils.getInstance().postNewDataHeader("https://api.shop-backend.example/api/balance/product", token, map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String soap = response.body().string();
                    Message message = new Message();
                    message.what = 4;
                    message.obj = soap;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    //确认收货
    private void sendSHToNet(String order_sn, String payPassword, int position) {
        // Sends the password entered in the adapter's receipt flow along with the order number;
        // the result is handled in case 6.
        this.position = position;
        showLoading();

        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("order_sn", order_sn);
        map.put("payPassword", payPassword);
        // As with the other body-token calls, a non-2xx response posts nothing, so the loading
        // indicator stays until another message arrives.
        NetUtils.getInstance().postDataAsynToNet("https://api.shop-backend.example/api/product/confirmGoods", map, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String soap = response.body().string();
                    Message message = new Message();
                    message.what = 6;
                    message.obj = soap;
                    handler.sendMessage(message);
                }
            }
            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });

    }
}
