/*
 * Feeds a RecyclerView with one row per list item, each showing an image loaded by Glide from the
 * image host, a name, a "¥"-prefixed price, a store name and a distance in km. The constructor
 * takes the first list, and setNewData swaps in another and redraws the rows. onCreateViewHolder
 * inflates a row and onBindViewHolder fills it by position, while getItemCount reports the list
 * size. A tap on a row goes to the listener given to setOnItemClickListener, if there is one, as
 * that row's adapter position.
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
import com.brimetra.bean.StoreLLFWBean;

import java.util.List;

public class LLiaoStoreList_HosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * Read by position on every bind and sized by getItemCount, so it must not be null once the
     * RecyclerView is attached.
     */
    private List<StoreLLFWBean.DataBean.PhysiatryListsBean> list;

    public LLiaoStoreList_HosAdapter(Context context, List<StoreLLFWBean.DataBean.PhysiatryListsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The holder looks up its child views once here, so later binds only set values on them.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lliao_list_hos_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        // The stored path is appended to the host prefix. The placeholder shows while the image
        // loads, and a new load into a reused row's ImageView replaces the earlier request.
        Glide.with(context).load("http://image-host.example/" + list.get(position).getPhysiatry_image()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_head);

        myViewHolder.tv_name.setText(list.get(position).getPhysiatry_name());

        // The price is concatenated as given, so a value of 58 shows as "¥58", with no rounding or
        // formatting.
        myViewHolder.tv_price.setText("¥" + list.get(position).getPhysiatry_price());

        myViewHolder.tv_store_name.setText(list.get(position).getStore_name());
        // The distance is shown unchanged with "km" appended, e.g. 1.5 becomes "1.5km".
        myViewHolder.tv_store_jl.setText(list.get(position).getDistance() + "km");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the caller's list reference rather than a copy, then rebinds every visible row.
     */
    public void setNewData(List<StoreLLFWBean.DataBean.PhysiatryListsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_head;
        public TextView tv_name;
        public TextView tv_price;
        public TextView tv_store_name;
        public TextView tv_store_jl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            tv_store_jl = itemView.findViewById(R.id.tv_store_jl);

            // The listener is attached once per holder, not per bind, so it reads the holder's
            // current position when tapped.
            itemView.setOnClickListener(

                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // Taps before a listener is registered are ignored.
                            if (onItemClickListener != null) {
                                onItemClickListener.setOnItemClickListener(getPosition());
                            }
                        }
                    }
            );
        }
    }

    //定义接口
    public interface OnItemClickListener {
        //点击事件
        void setOnItemClickListener(int position);
    }

    /**
     * Holds only one listener; each call to setOnItemClickListener replaces the previous one.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
