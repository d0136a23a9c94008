/*
 * Shows one recipe name per card from a list held by reference and reports taps by position.
 * setNewData swaps the list and redraws all cards, and the tap position indexes that current list.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.MainDataBean;

import java.util.List;

/**
 * Horizontal strip of folk secret recipes on the home page, one card per recipe name. A tap
 * reports the card position; the screen opens the recipe page.
 */
public class MainTxmfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null is treated as empty by getItemCount.
     */
    private List<MainDataBean.DataBean.SecretListBean> list;

    public MainTxmfAdapter(Context context, List<MainDataBean.DataBean.SecretListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it show only after a
     * notify call.
     */
    public void setNewData(List<MainDataBean.DataBean.SecretListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_txmf, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).tv_recipe_name.setText(list.get(position).getRecipe_name());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_recipe_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_recipe_name = itemView.findViewById(R.id.tv_recipe_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind, so inserts or
                    // removals since binding still give the current index; NO_POSITION taps are
                    // ignored.
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setOnItemClickListener(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped card's index in the list last given.
         */
        void setOnItemClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
