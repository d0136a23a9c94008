/*
 * Binds goods entries into item_hot_shop_ cells with a Glide cover, a name and a price. The count
 * field, set through setItemCount, limits what getItemCount reports, so positions past the cap are
 * never bound while the list stays whole. Both setters redraw every cell. Taps map through
 * getAdapterPosition to the listener, if one is set.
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
import com.brimetra.bean.MainAllListBean;

import java.util.List;

/**
 * Goods cells (two per row in the search screens): cover picture, name and price. setItemCount
 * caps how many cells show (0 shows the whole list). A tap reports the cell position; the screen
 * opens the goods page.
 */
public class HotShopAdapter_ extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MainAllListBean.DataBean.HotShop> list;
    /**
     * Zero means no cap, and it is the default, so a new adapter shows the whole list.
     */
    private int count = 0;

    public HotShopAdapter_(Context context, List<MainAllListBean.DataBean.HotShop> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A non-zero count caps the shown cells (never beyond the list size); zero shows all.
     */
    public void setItemCount(int count) {
        // The cap is kept across setNewData, so a cap of 4 still applies to a replacement list.
        this.count = count;
        notifyDataSetChanged();
    }

    public void setNewData(List<MainAllListBean.DataBean.HotShop> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_shop_, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // Only positions within the capped count reach this line, so the list's later entries are
        // skipped, not removed.
        MainAllListBean.DataBean.HotShop bean = list.get(position);
        Glide.with(context).load("http://image-host.example/" + bean.getProduct_cover()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_icon);
        myViewHolder.tv_name.setText(bean.getName());
        // An empty or null price shows "¥0.00"; otherwise the string follows the sign exactly as
        // given, so "88" becomes "¥88".
        myViewHolder.tv_price.setText("¥" + (TextUtils.isEmpty(bean.getPrice()) ? "0.00" : bean.getPrice()));
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        // Count 4 with 10 goods gives 4, count 4 with 2 goods gives 2, and count 0 with 10 goods
        // gives 10.
        return count != 0 ? Math.min(count, list.size()) : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private YLCircleImageView iv_icon;
        private TextView tv_name;
        private TextView tv_price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time; NO_POSITION, reported for a removed cell,
                    // is ignored.
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
