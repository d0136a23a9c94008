/*
 * Shows topic entries as item_feature grid cells, loading each picture through Glide and setting
 * the name under it. Click handling is wired once per holder in its constructor. The position is
 * resolved only at tap time through getAdapterPosition and handed to the listener set with
 * setOnItemClickListener. With no listener set, taps do nothing.
 */
package com.brimetra.adapter;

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
import com.brimetra.bean.FeatureBean;

import java.util.List;

/**
 * Grid cells of the featured-topics screen: each topic's picture with its name under it. A tap
 * reports the cell position; the screen opens the topic page.
 */
public class FeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FeatureBean.ListBean> list;

    public FeatureAdapter(Context context, List<FeatureBean.ListBean> list) {
        this.context = context;
        // A null list is allowed, and getItemCount then reports zero.
        this.list = list;
    }

    public void setNewData(List<FeatureBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        FeatureBean.ListBean bean = list.get(position);
        // The image path is appended to the host prefix. The placeholder shows while loading, so a
        // recycled cell does not keep the previous topic's picture in the meantime.
        Glide.with(context).load("http://image-host.example/" + bean.getImage()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_feature);
        myViewHolder.tv_feature_name.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_feature;
        private TextView tv_feature_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_feature = itemView.findViewById(R.id.iv_feature);
            tv_feature_name = itemView.findViewById(R.id.tv_feature_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at tap time keeps it correct after inserts or moves.
                    // NO_POSITION, which is reported for a removed or not-yet-laid-out cell, is
                    // ignored.
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * The listener can be set after holders exist, because each tap reads this field afresh.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
