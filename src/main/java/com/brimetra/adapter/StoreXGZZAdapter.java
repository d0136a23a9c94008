/*
 * Shows one image per list entry: each string is a relative path that onBindViewHolder appends to
 * a fixed host prefix and loads into the row's image with Glide. The rows take no clicks, and
 * setNewData swaps the list and redraws everything.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brimetra.R;

import java.util.List;

/**
 * A store's qualification certificates ("相关资质"): one image per path, in a horizontal row.
 */
public class StoreXGZZAdapter extends RecyclerView.Adapter<StoreXGZZAdapter.ViewHolder> {

    private Context context;
    /**
     * Relative image paths, held by reference; null means zero rows because getItemCount checks
     * for it.
     */
    private List<String> list;

    public StoreXGZZAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_xgzz, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load("http://oss.medicine-app.example/" + list.get(position)).into(holder.iv_quality);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<String> list) {
        this.list = list;
        // Every row is rebound, so both added and removed paths show up.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_quality;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_quality = itemView.findViewById(R.id.iv_quality);
        }
    }
}
