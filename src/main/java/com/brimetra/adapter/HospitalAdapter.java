/*
 * Shows a list of strings as item_hospital text rows, one per string. The list starts empty and
 * can only be replaced through setList, which turns null into an empty list. The field is
 * therefore never null, and binding and counting need no null checks.
 */
package com.brimetra.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain text rows for the medical doctors screen, one line per string handed in through setList.
 */
public class HospitalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the adapter can be attached and counted before any setList call.
     */
    private List<String> list = new ArrayList<>();

    public HospitalAdapter() {
    }

    /**
     * Takes the list by reference and redraws every row; null shows nothing.
     */
    public void setList(List<String> list) {
        // Null becomes a new empty list; a non-null list is kept by reference, so later changes to
        // it need another notify.
        this.list = list == null ? new ArrayList<String>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hospital, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).tv_hospital_item.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // No null check is needed, because neither the initializer nor setList ever leaves the
        // list null.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_hospital_item;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_hospital_item = itemView.findViewById(R.id.tv_hospital_item);
        }
    }
}
