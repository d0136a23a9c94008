/*
 * Binds recipe order rows into item_recipe_order cells, turning the recipe_type and status codes
 * into display text. onBindViewHolder fills each text view. statusText maps the pair of codes to a
 * label, and nonNull keeps absent fields from printing as "null" in the prefixed strings. Row taps
 * go by position to one listener set from outside, and setNewData swaps the list and redraws every
 * row.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.RecipeOrderBean;

import java.util.List;

/**
 * Recipe orders of the user: order number, status, recipe name, how it is served, order time and
 * amount. As on the order detail screen, recipe_type "0" is home delivery (status "1" waiting for
 * shipping, "2" shipped, "3" received) and "1" is served in a store ("1"/"2" unused, "3" used).
 */
public class RecipeorderListAdapter extends RecyclerView.Adapter<RecipeorderListAdapter.ViewHolder> {

    private Context context;
    private List<RecipeOrderBean.DataBean.RowsBean> list;

    public RecipeorderListAdapter(Context context, List<RecipeOrderBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recipe_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecipeOrderBean.DataBean.RowsBean bean = list.get(position);
        // Java string concatenation prints a null as "null", so each labelled field goes through
        // nonNull first.
        holder.tv_order_sn.setText("订单编号：" + nonNull(bean.getOrder_sn()));
        holder.tv_status.setText(statusText(bean.getRecipe_type(), bean.getStatus()));
        holder.tv_recipe_name.setText(bean.getRecipe_name());
        String type = bean.getRecipe_type();
        // TextUtils.equals accepts null, so a missing type falls into the last branch and shows
        // nothing.
        if (TextUtils.equals("0", type)) {
            holder.tv_type.setText("送货上门");
        } else if (TextUtils.equals("1", type)) {
            holder.tv_type.setText("到店服务");
        } else {
            // Cleared explicitly, since a recycled cell may still hold the text of another order.
            holder.tv_type.setText("");
        }
        holder.tv_time.setText("下单时间：" + nonNull(bean.getCreate_time()));
        holder.tv_amount.setText("¥" + nonNull(bean.getPay_amount()));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<RecipeOrderBean.DataBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The status code only has meaning together with the type. Type "0" with status "2" gives
     * "已发货", while type "1" with status "2" gives "未使用". Any other type, or an unknown status such
     * as type "0" with "4", falls through to "".
     */
    private static String statusText(String type, String status) {
        if (TextUtils.equals("0", type)) {
            if (TextUtils.equals("1", status)) {
                return "待发货";
            } else if (TextUtils.equals("2", status)) {
                return "已发货";
            } else if (TextUtils.equals("3", status)) {
                return "已收货";
            }
        } else if (TextUtils.equals("1", type)) {
            // For store service, "1" and "2" both count as not used yet.
            if (TextUtils.equals("1", status) || TextUtils.equals("2", status)) {
                return "未使用";
            } else if (TextUtils.equals("3", status)) {
                return "已使用";
            }
        }
        return "";
    }

    /**
     * Returns "" for null and the string itself otherwise.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_order_sn;
        private TextView tv_status;
        private TextView tv_recipe_name;
        private TextView tv_type;
        private TextView tv_time;
        private TextView tv_amount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_order_sn = itemView.findViewById(R.id.tv_order_sn);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_recipe_name = itemView.findViewById(R.id.tv_recipe_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_amount = itemView.findViewById(R.id.tv_amount);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time. NO_POSITION means the row is leaving
                    // or not yet laid out, so the tap is dropped.
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setOnItemClickListener(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    /**
     * Read on each tap, so setting it after the rows appear still works. While it is null, taps
     * are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
