/*
 * Shows messages in two layouts: getItemViewType returns each Data's getType, which picks item2
 * for type 0 and item3 for type 1. Both layouts must contain a TextView with id message, which
 * onBindViewHolder fills with the message text and logs.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.activity.mainfragmentactivity.Data;

import java.util.ArrayList;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.MyHolder> {
    private Context context;
    private ArrayList<Data> list;

    public MyRecyclerViewAdapter(Context context, ArrayList<Data> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=null;
        // Only types 0 and 1 inflate a layout, so getType values must be one of these two for the
        // holder to get a view.
        if (viewType==0){
            view = LayoutInflater.from(context).inflate(R.layout.item2, parent, false);
        }else if (viewType==1){
            view = LayoutInflater.from(context).inflate(R.layout.item3, parent, false);
        }


        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.textView.setText(list.get(position).getMessage());
        Log.i("TAG", "onBindViewHolder: "+list.get(position).getMessage());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.message);


        }
    }
}
