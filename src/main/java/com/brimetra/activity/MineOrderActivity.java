/*
 * Shows the user's orders in two tabs, prescriptions and goods, that share one RecyclerView and
 * one SmartRefreshLayout. Each request goes out through NetUtils, and its reply body comes back as
 * a Message whose what code picks the branch in handler. The handler parses the JSON, then grows
 * the current tab's list or changes one row. The fields type, pages, isFirst, total, position and
 * the two row lists are shared by the requests, the handler and the refresh, load-more, tab and
 * resume entry points. Every reload clears the list and resets pages and isFirst before it
 * fetches, so the first reply can set total again.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.brimetra.adapter.ProductOrderAdapter;
import com.brimetra.adapter.ShoppingAdapter;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseActivity;
import com.brimetra.bean.ProductOrderBean;
import com.brimetra.bean.ProductOrderInfo;
import com.brimetra.bean.ShoppingBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
import com.brimetra.entity.TabEntity;
import com.brimetra.utils.EventBusUtils;
import com.brimetra.utils.PayDialog;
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
 * Also serves as the tab bar's listener, so tab index 0 or 1 is copied into type and picks which
 * list, adapter and request are used.
 */
public class MineOrderActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.my_order_return_iv)
    LinearLayout myOrderReturnIv;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.rcview)
    RecyclerView rcview;
    /**
     * The order of the titles gives the tab indexes: the first tab is prescriptions (type 0) and
     * the second is goods (type 1).
     */
    private final String[] mTitles = {
            "药方", "商品"
    };
    /**
     * Holds 0 for the prescription tab and 1 for the goods tab. Reply branches for delete, cancel
     * and receipt use it to decide which adapter to change.
     */
    private int type = 0;
    /**
     * The 1-based page number sent with the next list request. Load-more raises it, and every
     * reload sets it back to 1.
     */
    private int pages = 1;
    /**
     * True until the first successful list reply after a reset. Only that reply sets total, so
     * later pages can't overwrite it.
     */
    private boolean isFirst = true;
    private ShoppingAdapter shoppingAdapter;
    private ProductOrderAdapter productAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>();
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Holds the raw response body string for codes 1 to 7. It is null for code 0, which is
            // sent with sendEmptyMessage and never reads it.
            Object response = msg.obj;
            switch (msg.what) {
                // Code 0 comes from every request's failure callback. It only stops the spinner
                // and the refresh or load-more animation, and leaves the lists unchanged.
                case 0://请求失败
                    dismissLoading();
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    break;
                case 1://药方数据
                    dismissLoading();
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    try {
                        // A reply counts as successful only when its JSON code field is the string
                        // "0". Any other code, or any exception during parsing (including a
                        // non-numeric total), skips the rest of this branch without changing the
                        // list.
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            ProductOrderBean productOrderBean = GsonUtils.fromJson(response.toString(), ProductOrderBean.class);
                            if (isFirst) {
                                // total is the server's count of all rows, and load-more compares
                                // the accumulated list size against it.
                                total = Integer.parseInt(productOrderBean.getData().getTotal());
                                isFirst = false;
                            }
                            // The page's rows are appended to rows_prug, so the list grows page by
                            // page until a refresh, resume, tab switch or payment clears it.
                            List<ProductOrderBean.DataBean.RowsBean> rows = productOrderBean.getData().getRows();
                            if (rows.size() != 0) {
                                rows_prug.addAll(rows);
                            }
                            // The adapter is created once and attached on first use (onTabSelect
                            // attaches it again). Later replies only hand it the accumulated list.
                            if (productAdapter == null) {
                                productAdapter = new ProductOrderAdapter(rows_prug, getActivity());
                                rcview.setAdapter(productAdapter);
                            } else {
                                productAdapter.setNewData(rows_prug);
                            }
                            // Hiding the RecyclerView when the accumulated list is empty shows the
                            // layout behind it in place of an empty list.
                            if (rows_prug.size() == 0) {
                                rcview.setVisibility(View.GONE);
                            } else {
                                rcview.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2://商品数据
                    dismissLoading();
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            // Follows the same steps as the prescription branch, using
                            // ShoppingBean, rows_shop and shoppingAdapter.
                            ShoppingBean shoppingBean = GsonUtils.fromJson(response.toString(), ShoppingBean.class);
                            if (isFirst) {
                                total = Integer.parseInt(shoppingBean.getData().getTotal());
                                isFirst = false;
                            }
                            List<ShoppingBean.DataBean.RowsBean> rows = shoppingBean.getData().getRows();
                            if (rows.size() != 0) {
                                rows_shop.addAll(rows);
                            }
                            if (shoppingAdapter == null) {
                                shoppingAdapter = new ShoppingAdapter(rows_shop, getActivity());
                                rcview.setAdapter(shoppingAdapter);
                            } else {
                                shoppingAdapter.setNewData(rows_shop);
                            }
                            if (rows_shop.size() == 0) {
                                rcview.setVisibility(View.GONE);
                            } else {
                                rcview.setVisibility(View.VISIBLE);
                            }
                            //商品订单
                            shoppingAdapter.setOnItemClickListener(new ShoppingAdapter.OnItemClickListener() {
                                @Override
                                public void setOnItemClickListener(int position) {
                                    // Positions from the adapter are used as indexes into
                                    // rows_shop. The adapter was given rows_shop, so a position
                                    // names the same order in both. The detail screen gets the
                                    // order's order_sn and its code_id, sent as order_id.
                                    Intent intent = new Intent(getActivity(), OrderDetailNextActivity.class);
                                    intent.putExtra("order_sn", rows_shop.get(position).getOrder_sn());
                                    intent.putExtra("order_id", rows_shop.get(position).getCode_id());
                                    startActivity(intent);
                                }

                                @Override
                                public void setCancleClickListener(int position) {
                                    // The cancel, delete and receipt requests all store position
                                    // in the shared field. The reply handler reads it there to
                                    // change the clicked row.
                                    senCancleToNet(rows_shop.get(position).getCode_id(), position);
                                }

                                @Override
                                public void setDeleteClickListener(int position) {
                                    sendDeleteToNet(rows_shop.get(position).getCode_id(), position);
                                }

                                @Override
                                public void setSHToNet(String orderid, String psw, int position) {
                                    sendSHToNet(orderid, psw, position);
                                }

                                @Override
                                public void setPayClickListener(int position) {
                                    sendPayToNet(rows_shop.get(position));
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 3://删除
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            // On success the row at the saved position is removed through the
                            // adapter of the current tab. The row lists are not reloaded from the
                            // server.
                            if (type == 0) {
                                productAdapter.deteleItem(position);
                            } else if (type == 1) {
                                shoppingAdapter.deteleItem(position);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 4://支付（支付宝）
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String code = jsonObject.getString("code");
                        // Code 4 is the reply to createPayToAL. On success its data carries the
                        // order info string that Alipay needs. On failure the server's msg is
                        // shown.
                        if (code.equals("0")) {
                            //获得支付实例对象
                            ProductOrderInfo payInfoBean = GsonUtils.fromJson(response.toString(), ProductOrderInfo.class);
                            // The payment starts only when both the parsed object and its data are
                            // present. Otherwise the handler returns with nothing shown.
                            if (payInfoBean != null && payInfoBean.getData() != null) {
                            } else {
                                return;
                            }
                            //调用支付宝支付
                            Alipay mAlipay = new Alipay(getActivity(), payInfoBean.getData().getOrderInfo(), new Alipay.AlipayResultCallBack() {
                                @Override
                                public void onSuccess() {
                                    //支付成功
                                    ToastUtils.showShort("支付成功");
                                    // A completed payment reloads the current tab from page 1, the
                                    // same way a pull-to-refresh does, so the order's new state
                                    // replaces the cached rows.
                                    pages = 1;
                                    isFirst = true;
                                    if (type == 0) {
                                        rows_prug.clear();
                                        getDrugListData();
                                    } else if (type == 1) {
                                        rows_shop.clear();
                                        getShopListData();
                                    }
                                }

                                @Override
                                public void onDealing() {
                                    //支付处理中
                                    ToastUtils.showShort("支付处理中...");
                                }

                                @Override
                                public void onError(int error_code) {
                                    //支付出错
                                    switch (error_code) {
                                        // The Alipay callback reports errors as codes. Codes 1, 2
                                        // and 3 each get their own toast, and every other code
                                        // gets the generic one.
                                        case 1:
                                            ToastUtils.showShort("支付失败:支付结果解析错误!");
                                            break;
                                        case 2:
                                            ToastUtils.showShort("支付错误:支付码支付失败!");
                                            break;
                                        case 3:
                                            ToastUtils.showShort("支付失败:网络连接错误!");
                                            break;
                                        default:
                                            ToastUtils.showShort("支付错误!");
                                            break;
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    //退出支付
                                }
                            });
                            // The result of the payment comes back later through the callback
                            // methods above, not from this call.
                            mAlipay.doPay();
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5://余额预消费
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String code = jsonObject.getString("code");
                        // Code 5 is the reply to PayForYuee. On success other subscribers are told
                        // through EventBusUtils, then the current tab reloads from page 1, as it
                        // does after an Alipay success.
                        if (code.equals("0")) {
                            Message message = new Message();
                            message.what = 666;
                            EventBusUtils.post(message);
                            ToastUtils.showShort("支付成功!");
                            pages = 1;
                            isFirst = true;
                            if (type == 0) {
                                rows_prug.clear();
                                getDrugListData();
                            } else if (type == 1) {
                                rows_shop.clear();
                                getShopListData();
                            }
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6://取消订单
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String code = jsonObject.getString("code");
                        if (TextUtils.equals("0", code)) {
                            // On success the row at the saved position is updated through
                            // cancleItem in the current tab's adapter. No reload is done.
                            if (type == 0) {
                                productAdapter.cancleItem(position);
                            } else if (type == 1) {
                                shoppingAdapter.cancleItem(position);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 7://商品订单收货
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        String code = jsonObject.getString("code");
                        // Code 7 is the reply to sendSHToNet, which confirms receipt. On success
                        // the saved row is updated through shItem. Otherwise the server's msg is
                        // shown.
                        if (TextUtils.equals("0", code)) {
                            ToastUtils.showShort("收货成功！");
                            if (type == 0) {
                                productAdapter.shItem(position);
                            } else if (type == 1) {
                                shoppingAdapter.shItem(position);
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
     * Confirms receipt of a goods order. The request carries the token, the order id and the
     * payment password from the adapter callback, and its reply is handled as code 7.
     */
    private void sendSHToNet(String orderid, String psw, int position) {
        this.position = position;
        showLoading();
        // Every request builds its form fields in a ConcurrentSkipListMap, which keeps the keys in
        // sorted order.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("token", token);
        map.put("order_id", orderid);
        map.put("payPassword", psw);
        // This call and createPayToAL send the token only as a form field. The list, delete and
        // cancel requests pass it to postNewDataHeader as a separate argument, and PayForYuee does
        // both.
        NetUtils.getInstance().postDataAsynToNet("https://api.medorder.example/api/product/confirmGoods", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Only a successful HTTP status forwards the body. The body string is read inside
                // the callback and passed to the handler as msg.obj.
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 7;
                    message.obj = string;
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
     * Opens the payment dialog for one goods row. Each choice starts a different request: Alipay
     * goes through createPayToAL and its handler reply code 4, and the password choice goes
     * through PayForYuee and code 5.
     */
    private void sendPayToNet(ShoppingBean.DataBean.RowsBean dataBean) {
        //支付
        PayDialog payDialog = new PayDialog();
        payDialog.showPayDialog(dataBean.getPay_amount(), this, new PayDialog.PayListener() {
            @Override
            public void OnAlPayInterFace() {
                // The order's amount and order_sn come from the row, and the note is always sent
                // empty from here.
                createPayToAL(dataBean.getPay_amount(), dataBean.getOrder_sn(), "");
            }

            @Override
            public void YupayLintener(String palyPsw) {
                PayForYuee(palyPsw, dataBean.getPay_amount(), dataBean.getOrder_sn(), "");
            }

            @Override
            public void WxpayLintener() {
            }
        });
    }

    /**
     * Pays an order with the password the user typed into the dialog. The reply is handled as code
     * 5, which reloads the current tab when the server's code is "0".
     */
    private void PayForYuee(String palyPsw, String pay_amount, String order_sn, String comment) {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("token", token);
        map.put("payPassword", palyPsw);
        map.put("amount", pay_amount);
        map.put("order_sn", order_sn);
        map.put("note", comment);
        NetUtils.getInstance().postNewDataHeader("https://api.medorder.example/api/balance/product", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 5;
                    message.obj = string;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("预约失败，请联系管理员！");
            }
        });
    }

    //支付宝支付
    private void createPayToAL(String pay_amount, String order_sn, String comment) {
        // Asks the server for Alipay order info for this amount and order_sn. Only after the code
        // 4 reply is the Alipay SDK wrapper started.
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        map.put("token", token);
        map.put("amount", pay_amount);
        map.put("order_sn", order_sn);
        map.put("note", comment);
        NetUtils.getInstance().postDataAsynToNet("https://api.medorder.example/api/alipay/product", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 4;
                    message.obj = string;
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
     * Row index of the latest cancel, delete or receipt request. It is written before the request
     * goes out and read by the reply branches 3, 6 and 7.
     */
    private int position;

    /**
     * Deletes one order by its code_id. The reply is handled as code 3, which removes the row at
     * the stored position.
     */
    private void sendDeleteToNet(String code_id, int position) {
        this.position = position;
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("order_id", code_id);
        instance.postNewDataHeader("https://api.medorder.example/api/product/deleteProductOrder", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // obtainMessage takes a pooled Message that is already targeted at this
                    // handler. The other senders build their Messages with new Message() instead.
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 3;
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
     * Cancels one order by its code_id. The reply is handled as code 6, which marks the row at the
     * stored position through cancleItem.
     */
    private void senCancleToNet(String code_id, int position) {
        this.position = position;
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("order_id", code_id);
        instance.postNewDataHeader("https://api.medorder.example/api/product/cancelProductOrder", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 6;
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

    @Override
    public int getContentViewId() {
        return R.layout.activity_mine_order;
    }

    @Override
    public void init() {
        // Sets up the list's layout, divider and tabs, and wires up the refresh and load-more
        // listeners. Data is fetched later, from onResume, not here.
        setToolBarColor();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcview.setLayoutManager(layoutManager);
        // Load-more is not offered while the rows don't fill the screen, so a short first page
        // can't trigger a second request.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.commit_order_line));
        rcview.addItemDecoration(dividerItemDecoration);

        // One TabEntity is built per title, with 0 and 0 for both icon arguments.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tablayout.setTabData(mTabEntities);
        tablayout.setOnTabSelectListener(this);

        //刷新
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh clears only the current tab's list. The other tab keeps its
                // rows until that tab is selected again.
                pages = 1;
                isFirst = true;
                if (type == 0) {
                    rows_prug.clear();
                    getDrugListData();
                } else if (type == 1) {
                    rows_shop.clear();
                    getShopListData();
                }
            }
        });
        //加载更多
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (type == 0) {
                    // More pages are fetched only while fewer rows are held than total. For
                    // example, with total 25 and ten rows per page, pulls ask for pages 2 and 3.
                    // Once 25 rows are held, the next pull marks no more data and stops the
                    // footer.
                    if (rows_prug.size() < total) {
                        pages++;
                        getDrugListData();
                    } else {
                        // Marking no more data and ending the load-more here is required, because
                        // no request goes out that would end it in the handler.
                        smartrefreshlayout.setNoMoreData(true);
                        smartrefreshlayout.finishLoadMore();
                    }
                } else if (type == 1) {
                    if (rows_shop.size() < total) {
                        pages++;
                        getShopListData();
                    } else {
                        smartrefreshlayout.setNoMoreData(true);
                        smartrefreshlayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * The current tab is reloaded from page 1 on every resume, as a refresh does, so orders changed
     * on another screen show their new state once.
     */
    @Override
    protected void onResume() {
        // Because the list reloads here, a fresh activity loads its first page from onResume,
        // after init has run.
        super.onResume();
        pages = 1;
        isFirst = true;
        if (type == 0) {
            rows_prug.clear();
            getDrugListData();
        } else if (type == 1) {
            rows_shop.clear();
            getShopListData();
        }
    }

    @OnClick(R.id.my_order_return_iv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Switching tabs resets pages and isFirst and reloads the tab's list from page 1.
     */
    @Override
    public void onTabSelect(int position) {
        isFirst = true;
        pages = 1;
        // The tab's list starts over and its adapter, if made already, goes back on the shared
        // RecyclerView.
        if (position == 0) {
            type = 0;
            rows_prug.clear();
            rcview.setAdapter(productAdapter);
            getDrugListData();
        } else if (position == 1) {
            type = 1;
            rows_shop.clear();
            rcview.setAdapter(shoppingAdapter);
            getShopListData();
        }

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Accumulated goods rows across loaded pages. shoppingAdapter holds this same list, and the
     * click callbacks index into it.
     */
    private List<ShoppingBean.DataBean.RowsBean> rows_shop = new ArrayList<>();
    /**
     * Accumulated prescription rows across loaded pages. productAdapter is built with this list
     * and handed it again on each reply.
     */
    private List<ProductOrderBean.DataBean.RowsBean> rows_prug = new ArrayList<>();
    /**
     * Row count reported by the first reply after each reset. It is compared with the current
     * tab's list size, so the value is only meaningful for the tab it was last loaded for.
     */
    private int total;

    /**
     * Requests one page of prescription orders, using the current pages value. The reply is
     * handled as code 1, which appends the page to rows_prug.
     */
    private void getDrugListData() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // Both tabs call the same endpoint. The type field picks the list: "1" for prescriptions
        // here and "0" for goods in getShopListData.
        map.put("type", "1");
        // pages goes out as a decimal string, so page 1 is sent as "1".
        map.put("pages", pages + "");
        instance.postNewDataHeader("https://api.medorder.example/api/prescription/getPrescriptionOrderList", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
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
     * Requests one page of goods orders, using the current pages value. The reply is handled as
     * code 2, which appends the page to rows_shop and sets the row click handlers again.
     */
    private void getShopListData() {
        showLoading();
        String token = MyAppliction.getInstance().getToken();
        NetUtils instance = NetUtils.getInstance();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("type", "0");
        map.put("pages", pages + "");
        instance.postNewDataHeader("https://api.medorder.example/api/prescription/getPrescriptionOrderList", token, map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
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
                Log.e("getKnowLedgeListData", "404");
            }
        });
    }

    /**
     * Returns this activity, so the anonymous callbacks can pass it where an Activity or Context
     * is needed.
     */
    private Activity getActivity() {
        return this;
    }

}
