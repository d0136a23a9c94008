/*
 * Binds recipe rows into item_recipe_list cells. The cover loads through Glide from a fixed host
 * prefix joined to the row's cover path, and the text fields come straight from the row. Row taps
 * go to the one listener set on the adapter, together with the tapped row view. setNewData swaps
 * the list held by reference and redraws every cell.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.RecipeListBean;

import java.util.List;

/**
 * Special recipes ("特效秘方"): cover, name, the diseases it suits and its price. A tap reports the
 * position and the row view.
 */
public class RecipeListAdapter extends RecyclerView.Adapter<RecipeListAdapter.ViewHolder> {

    private Context context;
    private List<RecipeListBean.DataBean.RowsBean> list;

    public RecipeListAdapter(Context context, List<RecipeListBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recipe_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecipeListBean.DataBean.RowsBean bean = list.get(position);
        // Glide ties the load to this ImageView, so a recycled cell drops the request it made for
        // its earlier row.
        Glide.with(context).load("http://media.example/" + bean.getCover_img()).into(holder.iv_cover);
        holder.tv_name.setText(bean.getRecipe_name());
        String disease = bean.getUsable_disease();
        // The label is hidden when empty so the row closes up. The other branch sets it visible
        // because a recycled cell may have been hidden. For example, "感冒" shows as "适用：感冒".
        if (!TextUtils.isEmpty(disease)) {
            holder.tv_disease.setVisibility(View.VISIBLE);
            holder.tv_disease.setText("适用：" + disease);
        } else {
            holder.tv_disease.setVisibility(View.GONE);
        }
        String price = bean.getRecipe_price();
        // An empty or null price clears the text instead of leaving a bare "¥". A price of "98"
        // shows as "¥98".
        holder.tv_price.setText(TextUtils.isEmpty(price) ? "" : "¥" + price);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<RecipeListBean.DataBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private TextView tv_name;
        private TextView tv_disease;
        private TextView tv_price;

        /**
         * itemView is final so the click handler can pass it on as the row view.
         */
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_disease = itemView.findViewById(R.id.tv_disease);
            tv_price = itemView.findViewById(R.id.tv_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The tap is dropped when no listener is set, or when the row has no adapter
                    // position, as during removal.
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setOnItemClickListener(position, itemView);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position, View view);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
