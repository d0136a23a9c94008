/*
 * Shows a paged list of doctors for one store, whose id arrives in the launching Intent under
 * WebCofig.ID. init wires the return button, pull-to-refresh and load-more, then requests the
 * first page. getListData posts the id and page number off the main thread and hands the raw body
 * to handler, which parses it on the main thread and appends the rows. pages, rows and total are
 * shared by these steps: refresh resets pages to 1 and clears rows, and load-more advances pages
 * only while rows holds fewer items than total.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.adapter.MoreDoctorListAdapter;
import com.brimetra.base.BaseActivity;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.StoreDoctorBean;
import com.brimetra.common.NetUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreDoctorActivity extends BaseActivity {

    @BindView(R.id.number_manager_return_iv)
    LinearLayout numberManagerReturnIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_title)
    RelativeLayout rvTitle;
    @BindView(R.id.rcview)
    RecyclerView rcview;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Cleared after the first successful response, so total is read from that response only; later
     * pages and refreshes leave total unchanged.
     */
    private boolean isFirst = true;
    private String code_id;
    /**
     * Item count reported by the server, compared with rows.size() to decide whether load-more
     * fetches another page.
     */
    private int total;
    /**
     * Accumulates the rows of every page received since the last refresh; the adapter and the item
     * click both read it by position.
     */
    private List<StoreDoctorBean.Rows> rows = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_store_doctor;
    }

    @Override
    public void init() {
        setToolBarColor();
        code_id = getIntent().getStringExtra(WebCofig.ID);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcview.setLayoutManager(layoutManager);
        // Load-more stays off while the list does not fill the screen, so a short first page does
        // not trigger an extra request.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);
        numberManagerReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pages and rows are reset before the request, and the adapter is notified at
                // once, so the visible list matches the emptied rows while page 1 loads.
                pages = 1;
                rows.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getListData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with total 25 and 20 rows loaded, the next page is fetched; at 25 rows
                // the footer switches to no-more-data and the load-more animation stops without a
                // request.
                if (rows.size() < total) {
                    pages++;
                    getListData();
                } else {
                    //没有数据
                    smartrefreshlayout.setNoMoreData(true);
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });
        getListData();
    }

    /**
     * 1-based page number sent as the "pages" parameter; only the refresh and load-more listeners
     * change it.
     */
    private int pages = 1;

    private void getListData() {
        // Values are sent as strings; the skip-list map keeps the parameters sorted by key.
        ConcurrentSkipListMap<String, String> requestParams = new ConcurrentSkipListMap<>();
        requestParams.put("id", code_id);
        requestParams.put("pages", pages + "");
        NetUtils.getInstance().postDataAsynToNet("https://api.medapp.example/api/store/getStoreDoctorList", requestParams, new NetUtils.MyNetCall() {
            @Override
            @SuppressLint("LongLogTag")
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    msg.obj = response.body().string();
                    msg.what = 1;
                    handler.sendMessage(msg);

                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // what 0 makes handler stop both the refresh and the load-more indicators.
                handler.sendEmptyMessage(0);
                ToastUtils.showShort("网络错误,请稍后重试!");
            }
        });
    }

    private StoreDoctorBean doctorBean;
    private MoreDoctorListAdapter adapter;
    private String code;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object obj = msg.obj;
            if (msg.what == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    code = jsonObject.getString("code");
                    // Only code "0" stops the indicators and updates the list; a missing code
                    // raises JSONException, which is printed and dropped.
                    if (code.equals("0")) {
                        smartrefreshlayout.finishRefresh();
                        smartrefreshlayout.finishLoadMore();
                        doctorBean = GsonUtils.fromJson(obj.toString(), StoreDoctorBean.class);
                        if (isFirst) {
                            total = Integer.parseInt(doctorBean.getData().getTotal());
                            isFirst = false;
                        }
                        // The page's rows are appended; the adapter is built once from the first
                        // page and afterwards given the whole rows list through setNewData.
                        List<StoreDoctorBean.Rows> rows1 = doctorBean.getData().getRows();
                        if (rows1.size() != 0) {
                            rows.addAll(rows1);
                        }
                        if (adapter == null) {
                            adapter = new MoreDoctorListAdapter(StoreDoctorActivity.this, doctorBean.getData().getRows());
                            rcview.setAdapter(adapter);
                        } else {
                            adapter.setNewData(rows);
                        }
                        // The listener is set again after every response; it opens WebActivity
                        // with tag WebCofig.YGYS and the code id of the row at that position.
                        adapter.setOnItemClickListener(new MoreDoctorListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent(StoreDoctorActivity.this, WebActivity.class);
                                intent.putExtra("TAG", WebCofig.YGYS);
                                // the list holds every loaded page, not only the last response
                                intent.putExtra(WebCofig.ID, rows.get(position).getCode_id());
                                startActivity(intent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 0) {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
            }
        }
    };
}
