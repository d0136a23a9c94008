/*
 * Binds physiatry cells from a list held by reference and reports taps as positions. Each bind
 * loads the therapy picture with Glide from the image host plus physiatry_image, shows name and
 * store as given, and formats price and distance with fallbacks for empty values. setNewData
 * replaces the list and redraws all cells. The position passed to the listener indexes whatever
 * list is current at tap time.
 */
package com.brimetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.LLiaoListBean;

import java.util.List;

/**
 * Physiatry (therapy) cells, two per row: picture, name, price, the store offering it and its
 * distance. A tap reports the cell position; the screen opens the therapy page.
 */
public class LLiaoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null, which getItemCount treats as no cells.
     */
    private List<LLiaoListBean.DataBean.RowsBean> list;

    public LLiaoListAdapter(Context context, List<LLiaoListBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Takes the list by reference and redraws every cell.
     */
    public void setNewData(List<LLiaoListBean.DataBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lliao_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        LLiaoListBean.DataBean.RowsBean bean = list.get(position);
        // The placeholder shows while loading, so a reused cell does not keep the previous
        // therapy's picture.
        Glide.with(context).load("http://image-host.example/" + bean.getPhysiatry_image()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_head);
        myViewHolder.tv_name.setText(bean.getPhysiatry_name());
        // The price string is shown as stored after the currency sign: empty or null becomes
        // "¥0.00", while "35" becomes "¥35" with no added decimals.
        myViewHolder.tv_price.setText("¥" + (TextUtils.isEmpty(bean.getPhysiatry_price()) ? "0.00" : bean.getPhysiatry_price()));
        myViewHolder.tv_store_name.setText(bean.getStore_name());
        // Only a non-empty distance gets the km unit: "1.2" shows as "1.2km", while null or empty
        // clears the text, so a reused cell shows no old distance.
        myViewHolder.tv_store_jl.setText(TextUtils.isEmpty(bean.getDistance()) ? "" : bean.getDistance() + "km");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private YLCircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_store_name;
        private TextView tv_store_jl;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            tv_store_jl = itemView.findViewById(R.id.tv_store_jl);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The listener's method is called only when a listener is set and the holder
                    // still has a valid position.
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setOnItemClickListener(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int postion);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
