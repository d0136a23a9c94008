/*
 * Shows the user's refund and after-sale applies as a paged list with pull-to-refresh and
 * load-more, and opens the detail screen for a tapped row. A refresh resets the page to 1, clears
 * the shared rows list and posts the token and page number to the server. The network callback
 * hands the raw body to a main-thread handler, which parses it, reads the total count from the
 * first page only, and appends the page's rows. The adapter holds the same rows list as the
 * activity, so appending and then notifying is enough to show new pages, and load-more compares
 * the rows held against that total.
 */
package com.brimetra.activity.myfragmentactivity.my_list_date;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brimetra.R;
import com.brimetra.activity.myfragmentactivity.refund_after.AfterDetailsActivity;
import com.brimetra.base.BaseActivity;
import com.brimetra.bean.RefundAfterBean;
import com.brimetra.common.AppNetConfig;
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

/**
 * 我的--退款/售后列表：paged like the other record lists; a row opens its after-sale detail.
 */
public class RefundAfterActivity extends BaseActivity {

    private LinearLayout refund_after_return_iv;
    private RecyclerView refund_after_rv;
    private TextView refund_after_empty_tv;
    private SmartRefreshLayout smartrefreshlayout;

    /**
     * Page number sent with the next request; reset to 1 on refresh and raised by one on each
     * load-more.
     */
    private int pages = 1;
    /**
     * Total row count reported by the server on the first page of a refresh; load-more stops once
     * rows.size() reaches it.
     */
    private int total;
    /**
     * True until the first successful page after a refresh has set total, so later pages do not
     * overwrite it.
     */
    private boolean isFirst = true;
    private RefundAfterAdapter refundAfterAdapter;
    /**
     * Owned by the activity and shared by reference with the adapter, which never copies it; every
     * page is appended here.
     */
    private List<RefundAfterBean.DataBean.RowsBean> rows = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            // Both indicators are finished before parsing, so the header or footer stops spinning
            // even when the code is not "0" or the body is not valid JSON.
            smartrefreshlayout.finishRefresh();
            smartrefreshlayout.finishLoadMore();
            String obj = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(obj);
                // Only code "0" is treated as success; any other code shows the server's msg as a
                // toast and leaves the list unchanged.
                if ("0".equals(jsonObject.getString("code"))) {
                    RefundAfterBean refundAfterBean = new Gson().fromJson(obj, RefundAfterBean.class);
                    if (refundAfterBean != null && refundAfterBean.getData() != null) {
                        if (isFirst) {
                            try {
                                // A null or non-numeric total throws NumberFormatException and
                                // falls back to 0, which makes the next load-more mark the list as
                                // having no more data at once.
                                total = Integer.parseInt(refundAfterBean.getData().getTotal());
                            } catch (NumberFormatException e) {
                                total = 0;
                            }
                            isFirst = false;
                        }
                        setRefundAfterAdapter(refundAfterBean.getData().getRows());
                    }
                } else {
                    Toast.makeText(RefundAfterActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Appends one page to rows, creates the adapter on the first call and only notifies it
     * afterwards, then swaps between the list and the empty text. A null or empty page adds
     * nothing but still runs the visibility check, so a refresh that returns no rows shows the
     * empty text.
     */
    private void setRefundAfterAdapter(List<RefundAfterBean.DataBean.RowsBean> rowsBeans) {
        if (rowsBeans != null && rowsBeans.size() != 0) {
            rows.addAll(rowsBeans);
        }
        if (refundAfterAdapter == null) {
            refundAfterAdapter = new RefundAfterAdapter(this, rows);
            refund_after_rv.setAdapter(refundAfterAdapter);
            refundAfterAdapter.setOnItemClickListener(new RefundAfterAdapter.OnItemClickListener() {
                @Override
                public void setOnItemClickListener(int position) {
                    Intent intent = new Intent(RefundAfterActivity.this, AfterDetailsActivity.class);
                    intent.putExtra("id", rows.get(position).getCode_id());
                    startActivity(intent);
                }
            });
        } else {
            refundAfterAdapter.notifyDataSetChanged();
        }
        if (rows.size() == 0) {
            refund_after_rv.setVisibility(View.GONE);
            refund_after_empty_tv.setVisibility(View.VISIBLE);
        } else {
            refund_after_rv.setVisibility(View.VISIBLE);
            refund_after_empty_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the token and current page number to the refund list endpoint; a successful response
     * body is forwarded as a string to the handler with what set to 1. A failed call or a
     * non-successful response sends nothing to the handler.
     */
    private void getRefundAfterNetData() {
        // A sorted map, so the parameters are held in key order, "pages" before "token".
        Map<String, String> map = new ConcurrentSkipListMap<>();
        map.put("token", MyAppliction.getInstance().getToken());
        map.put("pages", pages + "");
        NetUtils.getInstance().postDataHeader(AppNetConfig.REFUND_AFTER, map, new NetUtils.MyNetCall() {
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
            }
        });
    }

    @Override
    public void init() {
        setToolBarColor();
        initView();
        refund_after_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Order matters: page, first-page flag and rows are reset and the adapter notified
                // before the request goes out, so stale rows disappear and click positions never
                // point past the cleared list.
                pages = 1;
                isFirst = true;
                rows.clear();
                if (refundAfterAdapter != null) {
                    refundAfterAdapter.notifyDataSetChanged();
                }
                // Re-enables load-more after an earlier refresh had marked the end of the data.
                smartrefreshlayout.setNoMoreData(false);
                getRefundAfterNetData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // E.g. with total 25 and 10 rows held, page 2 is requested; once 25 rows are held
                // the footer is set to no more data and closed instead of requesting.
                if (rows.size() < total) {
                    pages++;
                    getRefundAfterNetData();
                } else {
                    smartrefreshlayout.setNoMoreData(true);
                    smartrefreshlayout.finishLoadMore();
                }
            }
        });
        // Starts a refresh with no delay, which runs the refresh listener above and so loads page
        // 1 when the screen opens.
        smartrefreshlayout.autoRefresh(0);
    }

    private void initView() {
        refund_after_return_iv = findViewById(R.id.refund_after_return_iv);
        refund_after_rv = findViewById(R.id.refund_after_rv);
        refund_after_empty_tv = findViewById(R.id.refund_after_empty_tv);
        smartrefreshlayout = findViewById(R.id.smartrefreshlayout);
        refund_after_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_refund_after;
    }

    /**
     * One row per after-sale apply: the product, its price and count, the order number and the
     * apply's state.
     */
    static class RefundAfterAdapter extends RecyclerView.Adapter<RefundAfterAdapter.MyViewHolder> {
        /**
         * Context used only for Glide image loading.
         */
        private Context context;
        /**
         * The activity's rows list itself; additions made there appear here after
         * notifyDataSetChanged.
         */
        private List<RefundAfterBean.DataBean.RowsBean> list;
        private OnItemClickListener onItemClickListener;

        RefundAfterAdapter(Context context, List<RefundAfterBean.DataBean.RowsBean> list) {
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_after_list, parent, false);
            return new MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            RefundAfterBean.DataBean.RowsBean bean = list.get(position);
            // Null order numbers and specs show as an empty value after their label rather than
            // the text "null".
            holder.refund_after_item_order_tv.setText("订单编号：" + (bean.getOrder_no() == null ? "" : bean.getOrder_no()));
            holder.refund_after_item_state_tv.setText(getStatusText(bean.getStatus()));
            Glide.with(context).load("http://images.clinic-app.example/" + bean.getProduct_cover()).into(holder.refund_after_item_iv);
            holder.refund_after_item_name_tv.setText(bean.getProduct_name());
            holder.refund_after_item_attr_tv.setText("规格：" + (bean.getProduct_attr() == null ? "" : bean.getProduct_attr()));
            holder.refund_after_item_money_tv.setText("¥" + bean.getProduct_price());
            holder.refund_after_item_number_tv.setText("x" + bean.getProduct_quantity());
        }

        // The same states AfterDetailsActivity shows for an apply.
        private static String getStatusText(String status) {
            if ("0".equals(status)) {
                return "待处理";
            } else if ("1".equals(status)) {
                return "处理中";
            } else if ("2".equals(status)) {
                return "已完成";
            } else if ("3".equals(status)) {
                return "已拒绝";
            }
            return "";
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView refund_after_item_order_tv, refund_after_item_state_tv;
            private ImageView refund_after_item_iv;
            private TextView refund_after_item_name_tv, refund_after_item_attr_tv;
            private TextView refund_after_item_money_tv, refund_after_item_number_tv;

            MyViewHolder(@NonNull View view) {
                super(view);
                refund_after_item_order_tv = view.findViewById(R.id.refund_after_item_order_tv);
                refund_after_item_state_tv = view.findViewById(R.id.refund_after_item_state_tv);
                refund_after_item_iv = view.findViewById(R.id.refund_after_item_iv);
                refund_after_item_name_tv = view.findViewById(R.id.refund_after_item_name_tv);
                refund_after_item_attr_tv = view.findViewById(R.id.refund_after_item_attr_tv);
                refund_after_item_money_tv = view.findViewById(R.id.refund_after_item_money_tv);
                refund_after_item_number_tv = view.findViewById(R.id.refund_after_item_number_tv);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips taps on a row that has no adapter position, such as one being
                        // removed during an update, and taps made before a listener is set.
                        if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onItemClickListener.setOnItemClickListener(getAdapterPosition());
                        }
                    }
                });
            }
        }

        interface OnItemClickListener {
            void setOnItemClickListener(int position);
        }

        void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }
}
