/*
 * Binds shop order rows whose order header and buttons come from GoodsOrderAdapter through
 * bindOrder, and adds a nested vertical list of the order's products. Each bind builds a fresh
 * OrderShopAdapter for that order, sums the product quantities for the total line and forwards
 * product taps as taps on the whole order. orderIdOf and setStatus give the base class the order
 * number and a way to write a new status into the row.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetra.R;
import com.brimetra.bean.MineShopOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop orders of the user: order number, status, the order's products (shown by OrderShopAdapter:
 * cover, name, price, spec and quantity), the item count and the amount paid. Buttons follow the
 * status as described in {@link GoodsOrderAdapter}; confirming receipt hands the password on with
 * the order number.
 */
public class ShopOrderAdapter extends GoodsOrderAdapter<MineShopOrderBean.DataBean.RowsBean, ShopOrderAdapter.ViewHolder> {

    public ShopOrderAdapter(List<MineShopOrderBean.DataBean.RowsBean> list, Context context) {
        super(list, context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MineShopOrderBean.DataBean.RowsBean bean = list.get(position);
        bindOrder(holder, bean.getOrder_sn(), bean.getStatus());

        List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> products = bean.getProductList();
        // A null product list is shown as an empty nested list with a count of 0.
        if (products == null) {
            products = new ArrayList<>();
        }
        int count = 0;
        for (MineShopOrderBean.DataBean.RowsBean.ProductListBean product : products) {
            // Quantities are strings. One that does not parse, including null, counts as one item,
            // so "2", "3" and "x" give a total of 6.
            try {
                count += Integer.parseInt(product.getProduct_quantity());
            } catch (NumberFormatException e) {
                count += 1;
            }
        }
        OrderShopAdapter goodsAdapter = new OrderShopAdapter(products, context);
        // Tapping a product opens the order, like tapping the row.
        goodsAdapter.setOnItemClickListener(new OrderShopAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(int pos) {
                // Reads the outer row's position at tap time. The product's own position is
                // ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.setOnItemClickListener(position);
                }
            }
        });
        holder.rv_goods.setAdapter(goodsAdapter);
        // With three items and a pay_amount of "59", the line reads "共3件商品  实付：¥59".
        holder.tv_amount.setText("共" + count + "件商品  实付：¥" + nonNull(bean.getPay_amount()));
    }

    @Override
    protected String orderIdOf(MineShopOrderBean.DataBean.RowsBean row) {
        return row.getOrder_sn();
    }

    @Override
    protected void setStatus(MineShopOrderBean.DataBean.RowsBean row, String status) {
        row.setStatus(status);
    }

    class ViewHolder extends ButtonsHolder {
        private RecyclerView rv_goods;

        public ViewHolder(@NonNull View itemView) {
            super(itemView, ShopOrderAdapter.this);
            rv_goods = itemView.findViewById(R.id.rv_goods);
            rv_goods.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Turned off so the nested list does not scroll on its own inside the outer list.
            rv_goods.setNestedScrollingEnabled(false);
        }
    }
}
