/*
 * Shows the signed-in user's prescription orders as a paged list, and lets the user pay for an
 * order or confirm its receipt. Each network request here runs asynchronously through NetUtils.
 * Its callback passes the raw JSON body to the shared handler as a Message, and the Message's what
 * code picks the branch, so all list and view updates happen in handleMessage. Paging state
 * (pages, total, isFirst, rows) is shared by onRefresh, onLoadMore and the handler. A refresh, a
 * successful Alipay or balance payment, or a confirmed receipt resets that state to page 1 and
 * clears rows before getListData runs again. onResume starts an automatic refresh, so the list
 * reloads each time the screen comes back to the front.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.brimetra.R;
import com.brimetra.adapter.ProductOrderAdapter;
import com.brimetra.alpay.Alipay;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.ProductOrderBean;
import com.brimetra.bean.ProductOrderInfo;
import com.brimetra.bean.WechatPayBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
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
 * 类说明：处方单/我的处方单
 */
public class MineDrugOrderActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Bound by the generated view binding, which also routes clicks on this view to onViewClicked,
     * and that finishes the activity.
     */
    @BindView(R.id.my_order_return_iv)
    LinearLayout myOrderReturnIv;
    @BindView(R.id.rcview)
    RecyclerView rcview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Empty-state view, shown in place of the refresh layout when the accumulated list has no
     * rows.
     */
    @BindView(R.id.ll_emty)
    LinearLayout ll_emty;
    @BindView(R.id.btn_bottem)
    LinearLayout btnBottem;
    private int type = 0;
    private ProductOrderAdapter productAdapter;
    /**
     * Page number sent as the "pages" form field, starting at 1; onLoadMore increments it, and a
     * refresh, payment success or receipt confirmation resets it to 1.
     */
    private int pages = 1;
    /**
     * Total row count reported by the server, read only from the first page after a reset;
     * onLoadMore compares rows.size() against it to decide whether another page exists.
     */
    private int total;
    /**
     * Stays true until the first page after a reset has been parsed, so total is captured once per
     * reload rather than on every page.
     */
    private boolean isFirst = true;
    /**
     * Rows from every page loaded since the last reset; the adapter is built on this same list,
     * and item callbacks index into it by click position.
     */
    private List<ProductOrderBean.DataBean.RowsBean> rows = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            final Object obj = msg.obj;
            // what values: 0 request failed, 1 list page, 2 Alipay order, 3 balance payment,
            // 4 receipt confirmation, 5 WeChat order.
            switch (msg.what) {
                // A failed or non-successful request only stops both spinners, so the layout does
                // not stay busy; rows are left unchanged.
                case 0:
                    dismissLoading();
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    break;
                case 1:
                    dismissLoading();
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    try {
                        // The code field is checked before the body is mapped to ProductOrderBean,
                        // so only replies with code "0" change the list; any other code leaves it
                        // as it was.
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        String code = jsonObject.getString("code");

                        if (TextUtils.equals("0", code)) {
                            ProductOrderBean productOrderBean = GsonUtils.fromJson
                                    (obj.toString(), ProductOrderBean.class);

                            if (isFirst) {
                                // parseInt throws if total is not numeric, and the catch below
                                // then drops the whole reply, so no rows from it are added.
                                total = Integer.parseInt(productOrderBean.getData().getTotal());
                                isFirst = false;
                            }
                            List<ProductOrderBean.DataBean.RowsBean> row = productOrderBean.getData().getRows();
                            // An empty page adds nothing; for example, a later page with no rows
                            // leaves the rows from earlier pages in place.
                            if (row.size() != 0) {
                                rows.addAll(row);
                            }


                            // The adapter is created once, on the first successful reply; later
                            // replies hand the same rows list to setNewData.
                            if (productAdapter == null) {
                                productAdapter = new ProductOrderAdapter(rows, getActivity());
                                rcview.setAdapter(productAdapter);
                            } else {
                                productAdapter.setNewData(rows);


                            }
                            // The choice is made from the accumulated list, not from the page just
                            // received, so an empty later page still keeps earlier rows on screen.
                            if (rows.size() == 0) {
                                smartrefreshlayout.setVisibility(View.GONE);
                                ll_emty.setVisibility(View.VISIBLE);

                            } else {
                                smartrefreshlayout.setVisibility(View.VISIBLE);
                                ll_emty.setVisibility(View.GONE);
                            }

                            // The listener is attached again on every successful list reply; each
                            // callback reads rows at click time, so the position refers to the
                            // current list.
                            productAdapter.setOnItemClickListener(new ProductOrderAdapter.OnItemClickListener() {
                                @Override
                                public void onclick(int position) {
                                    // Opens PrescriptionActivity for the clicked row, passing its
                                    // code_id under WebCofig.ID.
                                    Intent intent = new Intent(MineDrugOrderActivity.this, PrescriptionActivity.class);
                                    intent.putExtra(WebCofig.ID, rows.get(position).getCode_id());
                                    startActivity(intent);
                                }

                                @Override
                                public void setPayClickListener(int position) {
                                    sendPayToNet(rows.get(position));
                                }

                                @Override
                                public void setSHToNet(String order_sn, String pass, int position) {
                                    sendSHToNet(order_sn, pass, position);
                                }
                            });

                        }

                    } catch (Exception ignored) {
                    }
                    break;
                //支付:支付宝
                case 2:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        // The order string from data.orderInfo goes to Alipay.doPay only when code
                        // is "0" and both info and its data are present; otherwise nothing is
                        // shown unless the server sent a msg.
                        if (jsonObject.getString("code").equals("0")) {
                            ProductOrderInfo info = GsonUtils.fromJson
                                    (obj.toString(), ProductOrderInfo.class);
                            if (info != null && info.getData() != null) {
                                //添加支付结果回调
                                new Alipay(getActivity(), info.getData().getOrderInfo(), new Alipay.AlipayResultCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showShort("支付成功");
                                        // Only a confirmed payment resets paging and reloads from
                                        // page 1, so the paid order's new status shows.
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
                                        // Codes 1, 2 and 3 get their own messages and any other
                                        // code falls to the generic one; onCancel below does
                                        // nothing, so a cancelled payment leaves the list as it
                                        // is.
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
                                }).doPay();
                            }
                        } else {
                            // A reply whose code is not "0" shows the server's msg text as a
                            // toast.
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //支付：余额
                case 3:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (jsonObject.getString("code").equals("0")) {
                            // After a successful balance payment, a Message with what set to 666
                            // is posted through EventBusUtils, and then the list is reloaded from
                            // page 1.
                            Message message = new Message();
                            message.what = 666;
                            EventBusUtils.post(message);
                            ToastUtils.showShort("支付成功!");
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
                //收货
                case 4:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        // A confirmed receipt reloads from page 1 with the same reset steps as a
                        // payment success.
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            ToastUtils.showShort("收货成功！");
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
                case 5:
                    dismissLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        if (TextUtils.equals("0", jsonObject.getString("code"))) {
                            WechatPayBean mData = GsonUtils.fromJson(obj.toString(), WechatPayBean.class);
                            // The data object is serialized back to JSON, and that string is
                            // passed to payForWX together with the appid read from the same
                            // object.
                            if (!TextUtils.isEmpty(GsonUtils.toJson(mData.getData()))) {
                                kud.dismiss();
                                payForWX(GsonUtils.toJson(mData.getData()), mData.getData().getAppid());
                            }
                        } else {
                            ToastUtils.showShort(jsonObject.getString("msg"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;

            }

        }
    };

    /**
     * 通过微信支付
     *
     * @param json 微信支付所需必须参数
     */
    private void payForWX(String json, String appId) {
        // WXPay is initialized with the appId from the server reply on each payment, before
        // getInstance().doPay is called.
        WXPay.init(MyAppliction.getContext(), appId);
        WXPay.getInstance().doPay(json, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                // Unlike the Alipay and balance paths, a WeChat success only shows a toast and
                // does not reload the list.
                ToastUtils.showLong("支付成功");
            }

            @Override
            public void onError(int error_code) {
                // Only codes 1 to 3 have a message; any other error code shows nothing.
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

    /**
     * Sends the order number and the payment password to confirm receipt, with the token as a form
     * field; the reply goes to handler branch 4.
     */
    private void sendSHToNet(String order_sn, String pass, final int position) {
        showLoading();
        Map<String, String> dataMap = new ConcurrentSkipListMap<>();
        dataMap.put("token", MyAppliction.getInstance().getToken());
        dataMap.put("order_sn", order_sn);
        dataMap.put("payPassword", pass);
        NetUtils.getInstance().postDataAsynToNet("https://api.pharmacy.example/api/prescription/confirmReceipt", dataMap, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                // A non-successful response is closed without reading its body, and what 0 stops
                // the spinners.
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 4;
                    message.obj = string;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });

    }

    //支付
    private void sendPayToNet(ProductOrderBean.DataBean.RowsBean rowsBean) {
        // The dialog shows the amount prefixed with the rmb string resource and routes the user's
        // choice to one of three payment requests; each request passes an empty note.
        new PayDialog().showPayDialog(getResources().getString(R.string.rmb) + rowsBean.getPay_amount(), this, new PayDialog.PayListener() {
            @Override
            public void OnAlPayInterFace() {
                createPayToAL(rowsBean.getPay_amount(), rowsBean.getOrder_sn(), "");
            }

            @Override
            public void YupayLintener(String pass) {
                PayForYuee(pass, rowsBean.getPay_amount(), rowsBean.getOrder_sn(), "");

            }

            @Override
            public void WxpayLintener() {
                createWxPay(rowsBean.getPay_amount() + "", rowsBean.getOrder_sn(), "");
            }
        });

    }

    @Override
    public void init() {
        // Sets up the list only; no data is requested here, because onResume starts the first
        // load.
        setToolBarColor();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcview.setLayoutManager(mLinearLayoutManager);
        // Load-more stays off while the rows don't fill the screen, so a short first page cannot
        // trigger a page request.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);

        DividerItemDecoration decoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.commit_order_line));

        //添加分割线
        rcview.addItemDecoration(decoration);

        smartrefreshlayout.setOnRefreshListener(this);
        smartrefreshlayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh(0) starts a refresh with no delay, which calls onRefresh and so getListData;
        // this also runs after returning from PrescriptionActivity or a payment screen.
        smartrefreshlayout.autoRefresh(0);
    }

    //获取数据
    private void getListData() {
        showLoading();

        String token = MyAppliction.getInstance().getToken();
        // The token travels through postNewDataHeader, and the page number sits in an anonymous
        // map subclass that reads pages when this call is made.
        NetUtils.getInstance().postNewDataHeader("https://api.pharmacy.example/api/prescription/getPrescriptionList"
                , token, new ConcurrentSkipListMap<String, String>() {
                    {
                        put("pages", pages + "");
                    }
                }, new NetUtils.MyNetCall() {
                    @Override
                    @SuppressLint("LongLogTag")
                    public void success(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            // The reply body is read here on the callback thread, and the string
                            // is handed to handler branch 1.
                            Message message = handler.obtainMessage();
                            message.obj = response.body().string();
                            message.what = 1;
                            handler.sendMessage(message);

                        } else {
                            response.close();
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

    //支付宝支付
    private void createPayToAL(String pay_amount, String order_sn, String id) {
        // Requests an Alipay order for this order number and amount, with the token as a form
        // field; the reply goes to handler branch 2.
        showLoading();
        Map<String, String> tMap = new ConcurrentSkipListMap<>();
        tMap.put("token", MyAppliction.getInstance().getToken());
        tMap.put("amount", pay_amount);
        tMap.put("order_sn", order_sn);
        tMap.put("note", id);
        NetUtils.getInstance().postDataAsynToNet("https://api.pharmacy.example/api/alipay/prescription", tMap, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 2;
                    message.obj = string;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    //微信支付
    private void createWxPay(String pay_amount, String order_sn, String id) {
        // Requests WeChat payment parameters for this order, with the token as a form field; the
        // reply goes to handler branch 5.
        showLoading();
        showLoading();
        Map<String, String> tMap = new ConcurrentSkipListMap<>();
        tMap.put("token", MyAppliction.getInstance().getToken());
        tMap.put("amount", pay_amount);
        tMap.put("order_sn", order_sn);
        tMap.put("note", id);
        NetUtils.getInstance().postDataAsynToNet("https://api.pharmacy.example/api/wxpay/prescription", tMap, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 5;
                    message.obj = string;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    //余额支付
    private void PayForYuee(String pass, String pay_amount, String order_sn, String id) {
        // Pays from the account balance using the payment password; the token is sent through
        // postNewDataHeader rather than in the form map, and the reply goes to handler branch 3.
        showLoading();
        Map<String, String> tMap = new ConcurrentSkipListMap<>();
        String token = MyAppliction.getInstance().getToken();
        tMap.put("payPassword", pass);
        tMap.put("amount", pay_amount);
        tMap.put("order_sn", order_sn);
        tMap.put("note", id);
        NetUtils.getInstance().postNewDataHeader("https://api.pharmacy.example/api/balance/prescription", token, tMap, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    Message message = new Message();
                    message.what = 3;
                    message.obj = string;
                    handler.sendMessage(message);
                } else {
                    response.close();
                    handler.sendEmptyMessage(0);
                    ToastUtils.showShort("网络错误,请稍后重试!");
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
        return R.layout.activity_mine_drug_order;
    }


    @OnClick(R.id.my_order_return_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // All three pieces of paging state are reset and rows is cleared before the fetch, so the
        // page-1 reply replaces the list instead of being appended to it.
        pages = 1;
        isFirst = true;
        rows.clear();

        getListData();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, with total 25 and 20 rows loaded, the next page is requested; with 25 rows
        // loaded, load-more is marked as having no more data and its spinner stops.
        if (rows.size() < total) {
            pages++;
            getListData();
        } else {
            smartrefreshlayout.setNoMoreData(true);
            smartrefreshlayout.finishLoadMore();
        }

    }

    /**
     * Returns the activity itself, used as the Context for the adapter and for Alipay.
     */
    private Context getActivity() {
        return this;

    }
}
