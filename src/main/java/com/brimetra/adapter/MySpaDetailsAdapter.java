/*
 * Shows the stores where one spa package can be used, taking its rows from the store list of a
 * single MySpaDetailsBean.DataBean. Each row shows the store name, an address and an image loaded
 * by Glide from a fixed base URL plus the store image value. The address joins province, city,
 * area and street with no separators. The isTrue flag, fixed at construction, decides whether the
 * usage time line is hidden or filled with the package's start time.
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
import com.brimetra.bean.MySpaDetailsBean;

public class MySpaDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private MySpaDetailsBean.DataBean list;
    private boolean isTrue;

    public MySpaDetailsAdapter(Context context, MySpaDetailsBean.DataBean list,  boolean isTrue) {
        this.context = context;
        this.list=list;
        this.isTrue = isTrue;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_spa_details_item, null);

        return new MyViewHolder(view);
    }
        @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.my_spa_title_tv.setText(list.getStoreList().get(position).getStore_name());
            // The parts are concatenated directly, so a null part appears as the text "null".
            myHolder.my_spa_details_item_address.setText("地址："+ list.getStoreList().get(position).getProvince()+ list.getStoreList().get(position).getCity()+ list.getStoreList().get(position).getArea()+ list.getStoreList().get(position).getStore_address());
        Glide.with(context).load("http://media.example/"+list.getStoreList().get(position).getStore_image()).into(myHolder.my_spa_details_item_iv);
        // The start time belongs to the package, not the store, so every row shows the same time.
        // Because isTrue never changes, every holder takes the same branch, and with false the
        // time view keeps the visibility it was inflated with.
        if (isTrue) {
            myHolder.my_spa_details_item_time.setVisibility(View.GONE);

        } else {
            myHolder.my_spa_details_item_time.setText("使用时间："+list.getStart_time());
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows the store list size, so getStoreList must not return null.
        return list.getStoreList().size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView my_spa_title_tv,my_spa_details_item_address;
        private ImageView my_spa_details_item_iv;
        private TextView my_spa_details_item_time;

        public MyViewHolder(@NonNull View view) {
            super(view);
            my_spa_title_tv = view.findViewById(R.id.my_spa_details_item_title);
            my_spa_details_item_address = view.findViewById(R.id.my_spa_details_item_address);
            my_spa_details_item_iv = view.findViewById(R.id.my_spa_details_item_iv);
            my_spa_details_item_time = view.findViewById(R.id.my_spa_details_item_time);

            // The listener field is read at click time, and getPosition passes the index into the
            // store list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.setOnItemClickListener(getPosition());
                    }
                }
            });
        }


    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
