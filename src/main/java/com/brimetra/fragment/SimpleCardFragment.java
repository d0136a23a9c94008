/*
 * Shows a paged, pull-to-refresh list of doctors for one category, and opens a doctor's page when
 * a row is tapped. getListData sends one page request, and its callbacks only post the raw body
 * (what 1) or a failure (what 2) to the handler, which parses the reply and updates the views. The
 * fields pages, rows and total are shared by the refresh and load-more listeners and the handler.
 * Refresh resets pages and rows, load-more advances pages while rows is shorter than total, and
 * the handler appends each page to rows and steps pages back on failure.
 */
package com.brimetra.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.brimetra.R;
import com.brimetra.activity.consult.DoctorHomeActivity;
import com.brimetra.adapter.ConsultFragmentListAdapter;
import com.brimetra.base.BaseFragment;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.DoctorBean;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.common.NetUtils;
import com.brimetra.utils.DoubleUtils;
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
 * Doctor list for one category; getInstance writes the title and category id straight into fields.
 */
@SuppressLint("ValidFragment")
public class SimpleCardFragment extends BaseFragment {

    private String mTitle;
    RecyclerView rcview;
    SmartRefreshLayout smartrefreshlayout;
    private ConsultFragmentListAdapter adapter_;
    /**
     * Row count reported by the server, compared with rows.size() to decide whether another page
     * exists.
     */
    private int total;
    private String coid_id;
    /**
     * 1-based page number sent with each request; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pages=1;
    private LinearLayout ll_emty;
    private boolean isFirst=true;
    /**
     * Rows from every page loaded so far; the adapter and the click listener both use this same
     * list object, so it is cleared and appended to in place.
     */
    private List<MainAllListBean.DataBean.DoctorListBean> rows=new ArrayList<>();

    /**
     * Both values go into fields, not the arguments bundle; a null or empty id leaves "id" out of
     * the request.
     */
    public static SimpleCardFragment getInstance(String title,String id) {
        SimpleCardFragment sf = new SimpleCardFragment();
        sf.mTitle = title;
        sf.coid_id = id;
        return sf;
    }

    @Override
    public Object setLayout(Context context) {
        return R.layout.fr_simple_card;
}
    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {
        // The request starts before the views below are looked up; its reply reaches the handler
        // only after this method returns, because both run on the same looper thread.
        getListData();
        rcview=view.findViewById(R.id.rcview);
        smartrefreshlayout=view.findViewById(R.id.smartrefreshlayout);
        ll_emty=view.findViewById(R.id.ll_emty);
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list at once through the adapter;
                // total and isFirst are not reset, so the first load's count is kept.
                pages=1;
                rows.clear();
                if (adapter_ != null) {
                    adapter_.notifyDataSetChanged();
                }
                getListData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with total 25 and 20 rows loaded, pages goes from 1 to 2 and the next
                // page is fetched; with 25 loaded, the layout is marked as having no more data and
                // the spinner stops without a request.
                if (rows.size() < total) {
                    pages++;
                    getListData();
                } else {
                    smartrefreshlayout.setNoMoreData(true);
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });
    }
    private void getListData() {
        // The sorted map keeps the parameters in key order; "type" is always "0" here.
        Map<String, String> map = new ConcurrentSkipListMap<>();
        if (!TextUtils.isEmpty(coid_id)){
            map.put("id",coid_id);
        }
        map.put("pages",pages+"");
        map.put("type","0");
        NetUtils.getInstance().postDataAsynToNet("https://api.medapp.example/api/user/doctor/getCategoryDoctorList", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                // Non-2xx replies and failures are posted as what 2 so the spinner stops and the
                // page counter is restored on the main thread.
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    // The body is read to a string on the callback's thread, and only that string
                    // is passed to the handler.
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }
        });
    }
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2){
                // Undoes the load-more increment so the same page is requested again next time;
                // e.g. a failed request for page 3 leaves pages at 2, while a failed refresh keeps
                // pages at 1.
                if (pages > 1) {
                    pages--;
                }
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
                Toast.makeText(getActivity(),"暂时无法获取到数据",Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 1){
                String obj = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    // The body is parsed twice, first as a JSONObject to read "code" and then by
                    // Gson into DoctorBean; a missing "code" or invalid JSON raises a
                    // JSONException, which is only printed.
                    String code=jsonObject.getString("code");
                    // Only code "0" updates the list; any other code shows a toast and leaves rows
                    // unchanged.
                    if (code.equals("0")){
                        smartrefreshlayout.finishRefresh();
                        smartrefreshlayout.finishLoadMore();
                        DoctorBean doctorBean = GsonUtils.fromJson(obj, DoctorBean.class);
                        // The total count is taken from the first response only
                        if (isFirst) {
                            total = Integer.parseInt(doctorBean.getData().getTotal());
                            isFirst = false;
                        }
                        // The layout manager is attached on the first successful reply and kept
                        // afterwards.
                        if (rcview.getLayoutManager() == null) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            rcview.setLayoutManager(linearLayoutManager);
                        }
                        List<MainAllListBean.DataBean.DoctorListBean> list = doctorBean.getData().getRows();
                        // An empty page adds nothing, so rows keeps what it already held.
                        if (list.size() != 0) {
                            rows.addAll(list);
                        }
                        // The adapter is built once around the shared rows list, and later replies
                        // hand it the same list through setNewData.
                        if (adapter_ == null) {
                            adapter_ = new ConsultFragmentListAdapter(getActivity(), rows);
                            rcview.setAdapter(adapter_);
                        } else {
                            adapter_.setNewData(rows);
                        }
                        // With no rows at all, the refresh layout is hidden and ll_emty is shown
                        // in its place.
                        if (rows.size()>0) {
                            smartrefreshlayout.setVisibility(View.VISIBLE);
                            ll_emty.setVisibility(View.GONE);
                        }else {
                            smartrefreshlayout.setVisibility(View.GONE);
                            ll_emty.setVisibility(View.VISIBLE);
                        }
                        adapter_.setOnItemClickListener(new ConsultFragmentListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int i) {
                                // Taps for which isFastDoubleClick returns true are ignored; other
                                // taps open DoctorHomeActivity with the tapped row's code id under
                                // WebCofig.DOCTIORID.
                                if (!DoubleUtils.isFastDoubleClick()) {
                                    Intent intent = new Intent(getActivity(), DoctorHomeActivity.class);
                                    intent.putExtra(WebCofig.DOCTIORID,rows.get(i).getCode_id());
                                    startActivity(intent);
                                }
                            }
                        });
                    }else {
                        Toast.makeText(getActivity(),"暂时无法获取到数据",Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };


}
