/*
 * Turns article rows into list items: onBindViewHolder loads each cover with Glide from a fixed
 * host prefix plus the row's relative path, fills the title, and builds one summary line in which
 * absent values print as empty text. Each ViewHolder installs its click handler once, when it is
 * created, and hands the row's current adapter position to whichever listener
 * setOnItemClickListener last stored. setNewData replaces the backing list and redraws every row.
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
import com.brimetra.bean.StoreSayBean;

import java.util.List;

/**
 * Store articles ("门店说"): cover, title, and views, comments and publisher in one line, like the
 * article detail header. A tap reports the position.
 */
public class StoreSayListAdapter extends RecyclerView.Adapter<StoreSayListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; a null list shows no rows because getItemCount returns 0, so
     * onBindViewHolder is never reached with it.
     */
    private List<StoreSayBean.DataBean.RowsBean> list;

    public StoreSayListAdapter(Context context, List<StoreSayBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_say_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreSayBean.DataBean.RowsBean bean = list.get(position);
        Glide.with(context).load("http://media.service-storage.example/" + bean.getCover_img()).into(holder.iv_cover);
        holder.tv_title.setText(bean.getTitle());
        // Example: browse "12", comments null and publisher null give "12查看   评论 / ", since
        // nonNull turns each null into "".
        holder.tv_look.setText(nonNull(bean.getBrowse()) + "查看   " + nonNull(bean.getComments()) + "评论 / " + nonNull(bean.getRelease_people()));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<StoreSayBean.DataBean.RowsBean> list) {
        this.list = list;
        // Redraws all rows because the new list may differ from the old one in both length and
        // content.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private TextView tv_title;
        private TextView tv_look;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_look = itemView.findViewById(R.id.tv_look);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // With no listener set, taps do nothing. NO_POSITION appears while the row is
                    // being removed or before its position is laid out, and such taps are dropped
                    // rather than reporting a wrong index.
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setOnItemClickListener(position);
                    }
                }
            });
        }
    }

    /**
     * Called on the main thread with a position that is valid in the list the adapter holds at tap
     * time.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
