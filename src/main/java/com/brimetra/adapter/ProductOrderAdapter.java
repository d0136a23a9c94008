/*
 * Builds the prescription order list on the OrderAdapter base. It inflates and binds rows, maps
 * status codes to a label and to button visibility, and supplies the base's two hooks: order_sn as
 * the order key and a status setter. Row, pay and confirm taps all go to one listener, with
 * confirm going first through the base's password pad, which then calls setSHToNet. The screen
 * updates a single row in place through deteleItem, cancleItem or shItem.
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
import com.brimetra.bean.ProductOrderBean;

import java.util.List;

/**
 * Prescription orders of the user: order number, status, diagnosis, medicines, time and amount.
 * An unpaid order (status "0") offers payment; a shipped one (status "3") offers confirming
 * receipt, which first asks for the six-digit pay password. Statuses follow the prescription
 * detail screen: "0" unpaid, "1"/"2"/"7" waiting for shipping, "3" shipped, "4" finished, "5"/"6"
 * cancelled or closed.
 */
public class ProductOrderAdapter extends OrderAdapter<ProductOrderBean.DataBean.RowsBean,
        ProductOrderAdapter.ViewHolder, ProductOrderAdapter.OnItemClickListener> {

    public ProductOrderAdapter(List<ProductOrderBean.DataBean.RowsBean> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductOrderBean.DataBean.RowsBean bean = list.get(position);
        holder.tv_order_sn.setText("订单编号：" + bean.getOrder_sn());
        // statusText returns an empty label for null or unknown codes instead of failing.
        holder.tv_status.setText(statusText(bean.getStatus()));
        // nonNull swaps a missing field for "", so the label is not followed by the text null.
        holder.tv_diagnosis.setText("诊断：" + nonNull(bean.getDiagnosis()));
        holder.tv_drug_name.setText("药品：" + nonNull(bean.getDrug_name()));
        holder.tv_time.setText(nonNull(bean.getCreate_time()));
        holder.tv_amount.setText("实付：¥" + nonNull(bean.getPay_amount()));

        String status = bean.getStatus();
        // Both buttons are set to visible or gone on every bind, so a recycled holder never keeps
        // a button from another order's status. At most one of them shows, since a status cannot
        // be both "0" and "3".
        holder.btn_pay.setVisibility(TextUtils.equals("0", status) ? View.VISIBLE : View.GONE);
        holder.btn_confirm.setVisibility(TextUtils.equals("3", status) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected String orderIdOf(ProductOrderBean.DataBean.RowsBean row) {
        // This is the key that the confirm-receipt request receives through setSHToNet.
        return row.getOrder_sn();
    }

    @Override
    protected void setStatus(ProductOrderBean.DataBean.RowsBean row, String status) {
        row.setStatus(status);
    }

    /**
     * Removes a deleted order from the list.
     */
    public void deteleItem(int position) {
        removeRow(position);
    }

    /**
     * Marks an order as cancelled.
     */
    public void cancleItem(int position) {
        // statusText shows "5" as cancelled. changeStatus ignores positions outside the list, so a
        // stale position left after a removal does nothing instead of throwing.
        changeStatus(position, "5");
    }

    /**
     * Marks an order as received, i.e. finished.
     */
    public void shItem(int position) {
        // On the redraw, "4" shows as finished and hides both the pay and confirm buttons.
        changeStatus(position, "4");
    }

    /**
     * Example: "2" and "7" both read as waiting for shipping, while "8" or null give an empty
     * label.
     */
    private static String statusText(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "0":
                return "待付款";
            case "1":
            case "2":
            case "7":
                return "待发货";
            case "3":
                return "已发货";
            case "4":
                return "已完成";
            case "5":
            case "6":
                return "已取消";
            default:
                return "";
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_order_sn;
        private TextView tv_status;
        private TextView tv_diagnosis;
        private TextView tv_drug_name;
        private TextView tv_time;
        private TextView tv_amount;
        private TextView btn_pay;
        private TextView btn_confirm;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_order_sn = itemView.findViewById(R.id.tv_order_sn);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_diagnosis = itemView.findViewById(R.id.tv_diagnosis);
            tv_drug_name = itemView.findViewById(R.id.tv_drug_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            btn_pay = itemView.findViewById(R.id.btn_pay);
            btn_confirm = itemView.findViewById(R.id.btn_confirm);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        // Only taps on the row itself arrive here. The pay and confirm buttons are
                        // clickable children with their own listeners, so taps on them do not also
                        // fire this one.
                        onItemClickListener.onclick(position);
                    }
                }
            });
            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setPayClickListener(position);
                    }
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The listener is checked before the pad opens, so with no listener no
                    // password is asked for. The base checks the list bounds again when the six
                    // digits arrive, since rows may have changed while the pad was open.
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        askPassword(position);
                    }
                }
            });
        }
    }

    /**
     * Besides payment and the receipt password ({@link OrderAdapter.OrderListener}), a tap on the
     * row opens the prescription.
     */
    public interface OnItemClickListener extends OrderAdapter.OrderListener {
        /**
         * Fires for taps anywhere on the row outside the two buttons.
         */
        void onclick(int position);
    }
}
