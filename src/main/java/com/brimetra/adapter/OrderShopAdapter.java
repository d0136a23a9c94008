/*
 * Lists the products of one shop order. Each row shows a Glide-loaded cover under the media host
 * prefix, the product name, a price prefixed with the currency string resource, and a
 * spec-and-quantity line. The adapter holds the product list from the constructor or from
 * setNewData. It passes clicks by row position to an optional listener whose single method is
 * named setOnItemClickListener.
 */
package com.brimetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.MineShopOrderBean;

import java.util.List;

public class OrderShopAdapter extends RecyclerView.Adapter<OrderShopAdapter.ViewHolder> {

    private Context context;
    private List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> list;

    public OrderShopAdapter(List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the row take layout parameters
        // from the parent, while RecyclerView does the attaching itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.order_shop_item, parent, false);
        return new ViewHolder(inflate);
    }

    /**
     * The spec line is plain concatenation: an attribute of 500g and a quantity of 2 read
     * 规格：500g/数量：2个, and a null value prints as null in its slot.
     */
    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //产品图片
        Glide.with(context).load("http://media.example/" + list.get(position).getProduct_cover()).into(holder.shopping_order_iv);
        //产品名字
        holder.shopping_order_title_name_tv.setText(list.get(position).getProduct_name());
        //价格
        holder.shopping_order_money.setText(context.getResources().getString(R.string.rmb) + list.get(position).getProduct_price());
        //商品规格，数量
        holder.shopping_order_size.setText("规格：" + list.get(position).getProduct_attr() + "/数量：" + list.get(position).getProduct_quantity() + "个");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Takes the new list by reference and redraws all rows.
     */
    public void setNewData(List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView shopping_order_iv;
        private final TextView shopping_order_title_name_tv;
        private final TextView shopping_order_money;
        private final TextView shopping_order_size;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            shopping_order_iv = itemView.findViewById(R.id.shopping_order_iv);
            shopping_order_title_name_tv = itemView.findViewById(R.id.shopping_order_title_name_tv);
            shopping_order_money = itemView.findViewById(R.id.shopping_order_money);
            shopping_order_size = itemView.findViewById(R.id.shopping_order_size);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped until a listener is set; the index passed is the holder's
                    // position at click time.
                    if (onItemClickListener != null) {
                        onItemClickListener.setOnItemClickListener(getPosition());
                    }
                }
            });

        }
    }

    ;

    public interface OnItemClickListener {
        void setOnItemClickListener(int pos);
    }

    /**
     * Read by each holder at click time; null means clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
