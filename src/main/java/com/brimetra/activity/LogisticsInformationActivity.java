/*
 * Shows a parcel's courier, tracking number and order number from the intent, then loads its
 * tracking steps. init fills the header and the list, and starts getLogistics only when a tracking
 * number is present. The GET reply reaches handler as what 1 with the body, or as what 2 on error.
 * showTraces parses the body into traces, which TraceAdapter shares by reference. It reverses the
 * order so the newest step comes first, and shows the empty text when no step is left.
 */
package com.brimetra.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetra.R;
import com.brimetra.base.BaseActivity;
import com.brimetra.common.AppNetConfig;
import com.brimetra.common.NetUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 物流信息：按订单详情传来的快递单号和快递公司，向快递查询接口（AppNetConfig.GET_WLXX）查询轨迹，
 * 显示快递公司、快递单号和每一步的时间与描述（最新的在最上面）。
 * 页面传值：order_sn 订单号、delivery_sn 快递单号、delivery_company 快递公司。
 */
public class LogisticsInformationActivity extends BaseActivity {

    private LinearLayout numberManagerReturnIv;
    private TextView tvTitle;
    private TextView tvCompany;
    private TextView tvDeliverySn;
    private TextView tvOrderSn;
    private TextView tvEmpty;
    private RecyclerView recycleTrace;

    private String order_sn;
    private String delivery_sn;
    private String delivery_company;
    /**
     * The activity owns this list and traceAdapter reads it directly; showTraces rewrites it and
     * then notifies the adapter.
     */
    private List<Trace> traces = new ArrayList<>();
    private TraceAdapter traceAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // dismissLoading runs on every message, because each request path sends exactly one
            // message.
            dismissLoading();
            switch (msg.what) {
                case 1:
                    showTraces(msg.obj.toString());
                    break;
                case 2:
                    ToastUtils.showShort("网络错误,请稍后重试!");
                    // A failed request leaves the list empty, so the empty text is shown along
                    // with the toast.
                    tvEmpty.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    public void init() {
        setToolBarColor();
        numberManagerReturnIv = findViewById(R.id.number_manager_return_iv);
        tvTitle = findViewById(R.id.tv_title);
        tvCompany = findViewById(R.id.tv_company);
        tvDeliverySn = findViewById(R.id.tv_delivery_sn);
        tvOrderSn = findViewById(R.id.tv_order_sn);
        tvEmpty = findViewById(R.id.tv_empty);
        recycleTrace = findViewById(R.id.recycle_trace);

        tvTitle.setText("物流信息");
        numberManagerReturnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        order_sn = getIntent().getStringExtra("order_sn");
        delivery_sn = getIntent().getStringExtra("delivery_sn");
        delivery_company = getIntent().getStringExtra("delivery_company");
        // A missing extra is shown as the bare label instead of "null".
        tvCompany.setText("快递公司：" + (delivery_company == null ? "" : delivery_company));
        tvDeliverySn.setText("快递单号：" + (delivery_sn == null ? "" : delivery_sn));
        tvOrderSn.setText("订单编号：" + (order_sn == null ? "" : order_sn));

        recycleTrace.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        traceAdapter = new TraceAdapter(this, traces);
        recycleTrace.setAdapter(traceAdapter);

        if (TextUtils.isEmpty(delivery_sn)) {
            // 没有快递单号就无从查询
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        getLogistics();
    }

    /**
     * 查询物流轨迹：GET GET_WLXX?n=快递单号&t=快递公司
     */
    private void getLogistics() {
        showLoading();
        // Both values are URL-encoded; for example, a company "a b" is sent as "a+b". A null
        // company still sends an empty t.
        String url = AppNetConfig.GET_WLXX + "?n=" + encode(delivery_sn) + "&t=" + encode(delivery_company);
        NetUtils.getInstance().getDataAsynFromNet(url, new NetUtils.MyNetCall() {
            @Override
            public void success(Call call, Response response) throws IOException {
                Message message = handler.obtainMessage();
                if (response.isSuccessful()) {
                    message.obj = response.body().string();
                    message.what = 1;
                } else {
                    message.what = 2;
                }
                handler.sendMessage(message);
            }

            @Override
            public void failed(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Returns an empty string for null input or if encoding throws, so the URL never contains
     * "null".
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 回复：{"Success":true,"Reason":"","LogisticCode":"单号","ShipperCode":"公司",
     * "Traces":[{"AcceptTime":"时间","AcceptStation":"描述"}...]}，Traces 按时间先后排列。
     */
    private void showTraces(String json) {
        // Clearing first means that a parse failure ends with an empty list and the empty text.
        traces.clear();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // An unsuccessful reply only shows a toast when Reason is non-empty; any Traces in
            // that reply are still listed.
            if (!jsonObject.optBoolean("Success")) {
                String reason = jsonObject.optString("Reason");
                if (!TextUtils.isEmpty(reason)) {
                    ToastUtils.showShort(reason);
                }
            }
            JSONArray array = jsonObject.optJSONArray("Traces");
            if (array != null) {
                // 最新的一步显示在最上面
                for (int i = array.length() - 1; i >= 0; i--) {
                    // Walking from the end reverses the order; indices 0, 1, 2 are added as 2, 1,
                    // 0.
                    JSONObject item = array.getJSONObject(i);
                    // optString gives an empty string for a missing time or text, so a step with a
                    // missing field still shows.
                    traces.add(new Trace(item.optString("AcceptTime"), item.optString("AcceptStation")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A full refresh, because the whole list was rebuilt.
        traceAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(traces.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 一步物流轨迹
     */
    static class Trace {
        /**
         * Both values are shown as received; the time is not parsed or reformatted.
         */
        String time;
        String text;

        Trace(String time, String text) {
            this.time = time;
            this.text = text;
        }
    }

    /**
     * Binds each Trace to item_logistics_trace and highlights only position 0, which is the newest
     * step once showTraces has reversed the order.
     */
    static class TraceAdapter extends RecyclerView.Adapter<TraceAdapter.MyViewHolder> {
        private Context context;
        private List<Trace> list;

        TraceAdapter(Context context, List<Trace> list) {
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_logistics_trace, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Trace trace = list.get(position);
            holder.tv_trace_text.setText(trace.text);
            holder.tv_trace_time.setText(trace.time);
            // 最新的一步用主题色，其余用灰色
            int color = position == 0 ? 0xFFD0A476 : 0xFF999999;
            // The text color is set on every row, not only the first, because a recycled holder
            // keeps whatever color it had last; the dot's color is set on every row for the same
            // reason.
            holder.tv_trace_text.setTextColor(position == 0 ? 0xFF333333 : 0xFF999999);
            holder.v_trace_dot.setBackgroundColor(color);
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows showTraces once notifyDataSetChanged is
            // called.
            return list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_trace_time;
            private TextView tv_trace_text;
            private View v_trace_dot;

            MyViewHolder(@NonNull View view) {
                super(view);
                tv_trace_time = view.findViewById(R.id.tv_trace_time);
                tv_trace_text = view.findViewById(R.id.tv_trace_text);
                v_trace_dot = view.findViewById(R.id.v_trace_dot);
            }
        }
    }
}
