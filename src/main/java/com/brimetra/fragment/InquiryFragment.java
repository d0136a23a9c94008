/*
 * Shows the current user's consultation list with pull-to-refresh and load-more paging, and opens
 * LookDotorActivity for a tapped row. onResume calls autoRefresh, whose refresh listener resets
 * pages to 1, clears rows and calls getListData. Load-more increments pages until rows reaches the
 * total taken from the first response. getListData posts the token and page to the consult list
 * endpoint and sends the body to the handler as what 1, or what 2 on a non-success status. The
 * handler checks the JSON code, appends rows, creates or updates the adapter and ends the refresh
 * and load-more indicators.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.consult.LookDotorActivity;
import com.brimetra.adapter.ConsultAdapter;
import com.brimetra.base.BaseFragment;
import com.brimetra.base.WebCofig;
import com.brimetra.bean.ConsultBean;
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

public class InquiryFragment extends BaseFragment {


    LinearLayout numberManagerReturnIv;
    TextView tvTitle;
    RelativeLayout rvTitle;
    RecyclerView rcview;
    SmartRefreshLayout smartrefreshlayout;

    private boolean isLogin;   //判断当前用户是否已经登入了

    private String token;

    private ConsultAdapter adapter;
    private LinearLayout ll_emty;

    private Gson gson;

    /**
     * Holds the code field of the most recent parsed response; a body that fails JSON parsing
     * leaves the previous value in place.
     */
    private String code;

    /**
     * Server-reported row count, taken only from the first successful response; load-more compares
     * rows.size() against it.
     */
    private int total;

    /**
     * Cleared after the first successful response, so later refreshes leave total as it was.
     */
    private boolean isFirst = true;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                Object obj = msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    // getString throws JSONException when the key is missing or the body is not a
                    // JSON object; the exception is only printed.
                    code = jsonObject.getString("code");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the code "0" counts as success; any other code just stops the refresh and
                // load-more indicators.
                if ("0".equals(code)){
                    ConsultBean consultBean = gson.fromJson(obj.toString(), ConsultBean.class);
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();

                    if (isFirst){
                        // parseInt needs total to be a decimal integer string, e.g. "25" gives 25;
                        // anything else throws NumberFormatException.
                        total = Integer.parseInt(consultBean.getData().getTotal());
                        isFirst = false;
                    }


                    List<ConsultBean.Rows_> rows_list    = consultBean.getData().getRows();
                    // Pages are appended in arrival order onto the shared rows list; an empty page
                    // leaves it unchanged.
                    if (rows_list.size() != 0 && !rows.contains(rows_list)) {
                        rows.addAll(rows_list);
                    }

                    // The adapter is created once over the shared rows list and afterwards given
                    // the same list again through setNewData.
                    if (adapter == null) {
                        adapter = new ConsultAdapter(getActivity(), rows);
                        rcview.setAdapter(adapter);
                    } else {
                        adapter.setNewData(rows);
                    }

                    // The empty view follows the adapter's item count, so a refresh that returns
                    // no rows shows the placeholder.
                    if (adapter.getItemCount() == 0) {
                        rcview.setVisibility(View.GONE);
                        ll_emty.setVisibility(View.VISIBLE);
                    } else {
                        rcview.setVisibility(View.VISIBLE);
                        ll_emty.setVisibility(View.GONE);
                    }

                    // The listener indexes into rows, the list the adapter displays, so positions
                    // match after appends and after a refresh clears it.
                    adapter.setOnItemClickListener(new ConsultAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            Intent    intent  = getIntent(LookDotorActivity.class);
                            intent.putExtra(WebCofig.ID, rows.get(position).getCode_id());
                            startToActivity(intent);
                        }
                    });


                } else {
                    smartrefreshlayout.finishRefresh();
                    smartrefreshlayout.finishLoadMore();
                }

            } else if (msg.what == 2) {
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
            }
        }
    };




    /**
     * Accumulates rows across pages; cleared on refresh before page 1 is fetched again.
     */
    private List<ConsultBean.Rows_> rows = new ArrayList<>();

    /**
     * Page number sent as "pages", starting at 1; reset to 1 on refresh and incremented on
     * load-more.
     */
    int  pages=1;

    private void getListData() {
        Map<String, String> map = new ConcurrentSkipListMap<>();
        // A null token makes this put throw NullPointerException, since ConcurrentSkipListMap
        // rejects null values.
        map.put("token", token);
        map.put("pages", pages + "");
        NetUtils.getInstance().postDataAsynToNet( "https://api.clinic.example/api/consult/getConsultList", map, new NetUtils.MyNetCall() {
            @SuppressLint("LongLogTag")
            @Override
            public void success(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    Message message = handler.obtainMessage();
                    message.obj = response.body().string();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    // Signals the handler to end the indicators without touching the list.
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void failed(Call call, IOException e) {
                // The failure path ends the indicators directly from the callback instead of
                // through the handler.
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public Object setLayout(Context context) {
        return R.layout.fragment_inquiry;
    }

    @Override
    public void onBindView(View view, @Nullable Bundle savedInstanceState) {
        token = MyAppliction.getInstance().getToken();
        isLogin  = MyAppliction.getInstance().getIsLogin();
        gson = new Gson();
        initView(view);
        setOnClick();
    }

    private void setOnClick() {

        /**
         * 下拉刷新和上拉加载更多
         */
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page and list are reset before the request, so page 1 replaces the old rows
                // instead of being appended to them.
                pages = 1;
                rows.clear();
                getListData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with total 25 and 20 rows loaded, 20 < 25, so pages moves up by one
                // (say 2 to 3) and another page is fetched. Once rows holds 25 or more,
                // no-more-data is set and no request is sent.
                if (rows.size() >= total) {
                    smartrefreshlayout.setNoMoreData(true);
                } else {
                    pages++;
                    getListData();
                }
            }
        });
    }

    private void initView(View view) {
        numberManagerReturnIv = view.findViewById(R.id.number_manager_return_iv);
        tvTitle = view.findViewById(R.id.tv_title);
        rvTitle = view.findViewById(R.id.rv_title);
        rcview = view.findViewById(R.id.rcview);
        ll_emty = view.findViewById(R.id.ll_emty);
        smartrefreshlayout =    view.findViewById(R.id.smartrefreshlayout);
        // Load-more is disabled while the content does not fill the screen.
        smartrefreshlayout.setEnableLoadMoreWhenContentNotFull(false);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcview.setLayoutManager(manager);

    }


    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh(0) starts a refresh at once and fires the refresh listener, so every resume
        // reloads from page 1.
        smartrefreshlayout.autoRefresh(0);
    }
}
