package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brimetra.R;

import java.util.List;

/**
 * Shared part of the goods order lists (product orders, shop orders): order number, status text
 * and the buttons that follow the status, as on the order detail screen: "0" unpaid (cancel,
 * pay), "1" waiting for shipping, "2" shipped (confirm receipt, which first asks for the six-digit
 * pay password), "3" waiting for a review (opens the order), "4" finished, "5" closed and "6"
 * invalid (delete).
 */
public abstract class GoodsOrderAdapter<T, VH extends RecyclerView.ViewHolder>
        extends OrderAdapter<T, VH, GoodsOrderAdapter.OnItemClickListener> {

    protected GoodsOrderAdapter(List<T> list, Context context) {
        super(list, context);
    }

    /**
     * Fills the order number and status and shows the buttons the status allows.
     */
    protected void bindOrder(ButtonsHolder holder, String orderSn, String status) {
        holder.tv_order_sn.setText("订单编号：" + nonNull(orderSn));
        holder.tv_status.setText(statusText(status));
        // Every button's visibility is set on each bind because holders are recycled. Status "1",
        // status "4", null and unknown codes show no button at all.
        holder.btn_cancel.setVisibility(TextUtils.equals("0", status) ? View.VISIBLE : View.GONE);
        holder.btn_pay.setVisibility(TextUtils.equals("0", status) ? View.VISIBLE : View.GONE);
        holder.btn_confirm.setVisibility(TextUtils.equals("2", status) ? View.VISIBLE : View.GONE);
        // The review button's tap opens the order, the same as a tap on the row.
        holder.btn_comment.setVisibility(TextUtils.equals("3", status) ? View.VISIBLE : View.GONE);
        holder.btn_delete.setVisibility(TextUtils.equals("5", status) || TextUtils.equals("6", status) ? View.VISIBLE : View.GONE);
    }

    /**
     * Null and unknown codes give an empty status text rather than a wrong label.
     */
    private static String statusText(String status) {
        if (status == null) {
            return "";
        }
        // The null check above must come first, because a switch on a null String throws
        // NullPointerException.
        switch (status) {
            case "0":
                return "待付款";
            case "1":
                return "待发货";
            case "2":
                return "已发货";
            case "3":
                return "待评价";
            case "4":
                return "已完成";
            case "5":
                return "已关闭";
            case "6":
                return "无效订单";
            default:
                return "";
        }
    }

    /**
     * The views every goods order row has, and what a tap on the row or a button does (reported
     * to the given adapter's listener).
     */
    static class ButtonsHolder extends RecyclerView.ViewHolder {
        protected TextView tv_order_sn;
        protected TextView tv_status;
        protected TextView tv_amount;
        protected TextView btn_cancel;
        protected TextView btn_pay;
        protected TextView btn_confirm;
        protected TextView btn_comment;
        protected TextView btn_delete;

        /**
         * The handler reads the adapter's listener at tap time, so a listener set after the holder
         * is built still receives taps.
         */
        public ButtonsHolder(@NonNull View itemView, final GoodsOrderAdapter<?, ?> adapter) {
            super(itemView);
            tv_order_sn = itemView.findViewById(R.id.tv_order_sn);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            btn_cancel = itemView.findViewById(R.id.btn_cancel);
            btn_pay = itemView.findViewById(R.id.btn_pay);
            btn_confirm = itemView.findViewById(R.id.btn_confirm);
            btn_comment = itemView.findViewById(R.id.btn_comment);
            btn_delete = itemView.findViewById(R.id.btn_delete);

            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // With no listener, or on a row being removed, every tap does nothing,
                    // including confirm.
                    if (adapter.onItemClickListener == null || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int id = v.getId();
                    if (id == R.id.btn_cancel) {
                        adapter.onItemClickListener.setCancleClickListener(position);
                    } else if (id == R.id.btn_pay) {
                        adapter.onItemClickListener.setPayClickListener(position);
                    } else if (id == R.id.btn_confirm) {
                        // Confirm goes through askPassword rather than straight to the listener.
                        adapter.askPassword(position);
                    } else if (id == R.id.btn_delete) {
                        adapter.onItemClickListener.setDeleteClickListener(position);
                    } else {
                        // the row itself and the review button open the order detail
                        adapter.onItemClickListener.setOnItemClickListener(position);
                    }
                }
            };
            // One handler serves the row and all five buttons and tells them apart by view id. Any
            // id not listed falls through to opening the order.
            itemView.setOnClickListener(click);
            btn_cancel.setOnClickListener(click);
            btn_pay.setOnClickListener(click);
            btn_confirm.setOnClickListener(click);
            btn_comment.setOnClickListener(click);
            btn_delete.setOnClickListener(click);
        }
    }

    /**
     * setPayClickListener, which the handler also calls, comes from OrderAdapter.OrderListener.
     */
    public interface OnItemClickListener extends OrderAdapter.OrderListener {
        /** The row (or its review button) was tapped: open the order. */
        void setOnItemClickListener(int position);

        void setCancleClickListener(int position);

        void setDeleteClickListener(int position);
    }
}
