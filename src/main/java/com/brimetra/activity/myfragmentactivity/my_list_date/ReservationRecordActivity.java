/*
 * Shows a paged list of the user's reservations with pull-to-refresh and load-more, and lets a
 * reservation be cancelled after a confirmation dialog. Each network request posts its JSON reply
 * to a Handler, which parses it and updates the list on the thread that created the Handler. The
 * rows list is the shared state. Refresh and a successful cancel clear it and reset pages to 1,
 * and each loaded page is appended to it. Load-more compares its size with total to decide whether
 * another page exists. The adapter is built once and is afterwards handed the same rows list
 * again.
 */
package com.brimetra.activity.myfragmentactivity.my_list_date;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.LLiaoOrderDetailActivity;
import com.brimetra.adapter.ReservationAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.ReservationBean;
import com.brimetra.common.MyAppliction;
import com.brimetra.common.NetUtils;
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

public class ReservationRecordActivity extends BaseActivity {

    private LinearLayout reservation_return_iv;
    private RecyclerView reservation_rv;

    private String code;
    /**
     * Server-reported count of reservations, read only from the first successful page; load-more
     * stops once rows holds this many.
     */
    private int total;

    /**
     * Lets total be set once; it stays false afterwards, so later pages and refreshes keep the
     * first value of total.
     */
    private boolean isFirst = true;

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * One-based page number sent as the pages parameter; refresh and a successful cancel put it
     * back to 1, and load-more increments it before fetching.
     */
    private int pages = 1;

    // what 1: reservation list page loaded, what 2: cancel request finished, what 0: a request failed
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null for what 0, since sendEmptyMessage carries no object; case 0 never reads it.
            String obj = (String) msg.obj;
            JSONObject jsonObject;
            Gson gson = new Gson();
            switch (msg.what) {
                case 0:
                    // Failure path: stop the loading view and both refresh animations so the list
                    // can be pulled again; the error toast was already shown by the network
                    // callback.
                    dismissLoading();
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    break;
                case 1:
                    // Spinners are stopped before parsing, so a malformed reply still ends the
                    // refresh but leaves the list as it was.
                    dismissLoading();
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                    try {
                        jsonObject = new JSONObject(obj);
                        code = jsonObject.getString("code");
                        // Any code other than "0" is treated as a server-side error and its msg is
                        // shown as a toast.
                        if (code.equals("0")) {
                            ReservationBean reservationBean = gson.fromJson(obj, ReservationBean.class);
                            if (isFirst) {
                                total = Integer.parseInt(reservationBean.getData().getTotal());
                                isFirst = false;
                            }
                            setMySpaAdapter(reservationBean);
                        } else {
                            Toast.makeText(ReservationRecordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    break;
                case 2:
                    dismissLoading();
                    try {
                        jsonObject = new JSONObject(obj);
                        code = jsonObject.getString("code");
                        if (code.equals("0")) {
                            ToastUtils.showShort("取消成功");
                            // A successful cancel reloads from page 1 with an emptied list so the
                            // cancelled entry's new state is shown; this repeats what the refresh
                            // listener does.
                            pages = 1;
                            rows.clear();
                            getReservationNetData();
                        } else {
                            Toast.makeText(ReservationRecordActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private ReservationAdapter reservationAdapter;
    private List<ReservationBean.DataBean.RowsBean> rows = new ArrayList<>();

    /**
     * Appends one page of rows to the shared list and shows the whole list. Example: page 1 with
     * 10 rows and then page 2 with 10 rows leave rows holding 20 entries in page order. The layout
     * manager and the click listener are set again on every call.
     */
    private void setMySpaAdapter(final ReservationBean reservationBean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        reservation_rv.setLayoutManager(linearLayoutManager);

        List<ReservationBean.DataBean.RowsBean> rowsBeans = reservationBean.getData().getRows();
        // An empty page adds nothing, but the adapter is still refreshed with the existing rows.
        if (rowsBeans.size() != 0) {
            rows.addAll(rowsBeans);
        }
        if (reservationAdapter == null) {
            reservationAdapter = new ReservationAdapter(this, rows);
            reservation_rv.setAdapter(reservationAdapter);
        } else {
            // rows is the same list object the adapter was created with, so this hands back the
            // accumulated list rather than only the new page.
            reservationAdapter.setNewData(rows);
        }


        reservationAdapter.setOnItemClickListener(new ReservationAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int position, View view) {
                Intent intent = new Intent(ReservationRecordActivity.this, LLiaoOrderDetailActivity.class);
                // position indexes the shared rows list, so the detail screen gets the code_id of
                // the tapped reservation.
                intent.putExtra(WebCofig.ID, rows.get(position).getCode_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for confirmation before cancelling; only the positive button sends the request, and the
     * dialog can't be dismissed by back or an outside touch, so one of the two buttons must be
     * chosen.
     */
    private void showCancleDialog(final int position) {
        new UIAlertDialog.DividerIOSBuilder(ReservationRecordActivity.this)
                .setTitle("提示")
                .setTitleTextColor(Color.parseColor("#333333"))
                .setTitleTextSize(16)
                .setTitleTextGravity(Gravity.CENTER)
                .setTitleTextFakeBoldEnable(true)
                .setMessage("取消预约后,您的支付金额将于3个工作日内返回您的余额.")
                .setMessageTextColorResource(R.color.colorAlertMessage)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sendCancleToNet(position);
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#D0A476"))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create()
                .setDimAmount(0.6f)
                .show();
    }

    /**
     * Sends the cancel request for the reservation at position in rows; a successful reply is
     * delivered as what 2 and a failure as what 0.
     */
    private void sendCancleToNet(int position) {
        showLoading();
        // ConcurrentSkipListMap keeps its keys sorted, so the parameters are ordered by key name.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("id", rows.get(position).getCode_id());
        NetUtils.getInstance().postDataHeader("https://api.clinic-app.example/api/v3/optimize/cancelAppointment", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read here in the callback and passed on as a string; string()
                    // consumes the response body.
                    message.obj = response.body().string();
                    message.what = 2;
                    handler.sendMessage(message);
                } else {
                    // An unsuccessful response is closed without reading its body.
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

    /**
     * Requests the page numbered by pages with the user's token; the reply goes to the Handler as
     * what 1, and failures go as what 0.
     */
    private void getReservationNetData() {
        showLoading();
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("pages", pages + "");
        NetUtils.getInstance().postDataHeader("https://api.clinic-app.example/api/physiatry/order/getPhysiatryList", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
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
            }
        });
    }

    private void setHealthOnClickListener() {
        reservation_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void init() {
        setToolBarColor();
        initView();
        setHealthOnClickListener();
        smartrefreshlayout.autoRefresh(0);
        // Pull-to-refresh restarts from page 1 with an empty list, so the pages already loaded are
        // not appended a second time.
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pages = 1;
                rows.clear();
                getReservationNetData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with total 25, 20 loaded rows lead to a request for the next page; at
                // 25 rows, setNoMoreData disables further load-more and the footer animation is
                // stopped.
                if (rows.size() < total) {
                    pages++;
                    getReservationNetData();
                } else {
                    smartrefreshlayout.setNoMoreData(true);
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });
    }

    private void initView() {
        reservation_return_iv = findViewById(R.id.reservation_return_iv);
        reservation_rv = findViewById(R.id.reservation_rv);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen triggers a refresh, which reloads the list from page 1 so
        // changes made elsewhere appear.
        smartrefreshlayout.autoRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_reservation_record;
    }
}
