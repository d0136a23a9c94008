/*
 * Lists the products of a shop order for review. Each row carries the order list's product details
 * plus a text field for a review. Text typed in a row is stored in shop_list, one
 * OrderShopEvaluationBean per position with that product's id, and content tracks the most recent
 * text. Entries are made during binding, so shop_list reaches only the highest position bound so
 * far. Callers read the reviews back as JSON through getShop_list and the latest text through
 * getContext.
 */
package com.brimetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.MineShopOrderBean;
import com.brimetra.bean.OrderShopEvaluationBean;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

public class OrderShopEvaluationAdapter extends RecyclerView.Adapter<OrderShopEvaluationAdapter.ViewHolder> {

    private Context context;
    private List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> list;
    /**
     * Holds one review entry per product, indexed by its position.
     */
    private List<OrderShopEvaluationBean> shop_list=new ArrayList<>();
    /**
     * Latest text typed in any row, shared by all rows and not tied to a position; it is null
     * until a text listener first runs.
     */
    private String content;
    public OrderShopEvaluationAdapter(List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> list, Context context) {
        this.list = list;
        this.context = context;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.order_shop_evaluation_item, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // One entry is created per position the first time it is reached.
        while (shop_list.size() <= position) {
            OrderShopEvaluationBean ob=new OrderShopEvaluationBean();
            // The loop fills every gap, so binding position 3 first creates entries 0 to 3. Each
            // entry takes the product id at its own index in list, because shop_list.size() equals
            // the index of the entry being added, and each starts with an empty review.
            ob.setProduct_id(list.get(shop_list.size()).getProduct_id());
            ob.setContent("");
            shop_list.add(ob);
        }
        //产品图片
        Glide.with(context).load("http://media.example/" + list.get(position).getProduct_cover()).into(viewHolder.shopping_order_iv);
        //产品名字
        viewHolder.shopping_order_title_name_tv.setText(list.get(position).getProduct_name());
        //价格
        viewHolder.shopping_order_money.setText(context.getResources().getString(R.string.rmb) + list.get(position).getProduct_price());
        //商品规格，数量
        viewHolder.shopping_order_size.setText("规格：" + list.get(position).getProduct_attr() + "/数量：" + list.get(position).getProduct_quantity() + "个");


        //输入的内容
         viewHolder.et_content.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the whole field text from the holder rather than using the Editable
                // argument, and keeps it in content before storing it in this bind's entry.
                content=viewHolder.et_content.getText().toString();
                // Looks up the entry by the bind position.
                shop_list.get(position).setContent(content);

            }
        });
        // content is saved before setText and restored after it. If refilling the field fires the
        // listener above, the stored text therefore does not replace content. The field always
        // shows this position's entry, which is empty for a fresh one.
        String typed = content;
        viewHolder.et_content.setText(shop_list.get(position).getContent());
        content = typed;

    }

     //外部接口取出评价列表
     public String getShop_list() {
         // Serialises every collected entry, including entries with empty
         // content.
         return GsonUtils.toJson(shop_list);
     }
     /**
      * Returns content, the most recent text from whichever row was edited last, not a review for
      * a particular product.
      */
     public String getContext() {
         return content;
     }

     @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the product list and redraws; shop_list keeps the entries it already holds.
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
        private final XEditText et_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            shopping_order_iv = itemView.findViewById(R.id.shopping_order_iv);
            shopping_order_title_name_tv = itemView.findViewById(R.id.shopping_order_title_name_tv);
            shopping_order_money = itemView.findViewById(R.id.shopping_order_money);
            shopping_order_size = itemView.findViewById(R.id.shopping_order_size);
            et_content = itemView.findViewById(R.id.et_content);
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

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
