package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.ShoppingBean;

import java.util.List;

/**
 * Product orders of the user: order number, status, product cover, name, spec, quantity, price,
 * order time and amount paid. Buttons follow the status as described in {@link GoodsOrderAdapter};
 * confirming receipt hands the password on with the order id.
 */
public class ShoppingAdapter extends GoodsOrderAdapter<ShoppingBean.DataBean.RowsBean, ShoppingAdapter.ViewHolder> {

    public ShoppingAdapter(List<ShoppingBean.DataBean.RowsBean> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopping_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShoppingBean.DataBean.RowsBean bean = list.get(position);
        bindOrder(holder, bean.getOrder_sn(), bean.getStatus());
        // The cover path is appended to a fixed host prefix on every bind.
        Glide.with(context).load("http://media.example/" + bean.getProduct_cover()).into(holder.iv_cover);
        holder.tv_name.setText(bean.getProduct_name());
        // nonNull keeps "null" out of the text. Spec "L" with quantity "2" shows "规格：L/数量：2个".
        holder.tv_size.setText("规格：" + nonNull(bean.getProduct_attr()) + "/数量：" + nonNull(bean.getProduct_quantity()) + "个");
        holder.tv_price.setText("¥" + nonNull(bean.getProduct_price()));
        holder.tv_time.setText(nonNull(bean.getCreate_time()));
        holder.tv_amount.setText("实付：¥" + nonNull(bean.getPay_amount()));
    }

    @Override
    protected String orderIdOf(ShoppingBean.DataBean.RowsBean row) {
        // Here the id is code_id, not the order_sn shown in the row.
        return row.getCode_id();
    }

    @Override
    protected void setStatus(ShoppingBean.DataBean.RowsBean row, String status) {
        // Writes the status onto the row itself, so the next bind shows the new status.
        row.setStatus(status);
    }

    /**
     * Removes a deleted order from the list.
     */
    public void deteleItem(int position) {
        removeRow(position);
    }

    /**
     * Marks an order as cancelled (closed).
     */
    public void cancleItem(int position) {
        changeStatus(position, "5");
    }

    /**
     * Marks an order as received: it now waits for a review.
     */
    public void shItem(int position) {
        changeStatus(position, "3");
    }

    class ViewHolder extends ButtonsHolder {
        private ImageView iv_cover;
        private TextView tv_name;
        private TextView tv_size;
        private TextView tv_price;
        private TextView tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView, ShoppingAdapter.this);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_size = itemView.findViewById(R.id.tv_size);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
