/*
 * Binds store article comments into item_store_say_comment rows: the avatar loads through Glide
 * with a default image while loading, followed by name, time and text. The count field limits
 * getItemCount, so only the first rows of the list are bound. setItem changes that limit and
 * setNewData changes the list, and both redraw every row. There is no tap handling.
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
import com.brimetra.bean.StoreSayDetailBean;

import java.util.List;

/**
 * Comments under a store article: avatar, user name, time and text. setItem caps how many are
 * shown (0 shows all), for the screen's expand/collapse switch.
 */
public class StoreSayComMentsAdapter extends RecyclerView.Adapter<StoreSayComMentsAdapter.ViewHolder> {

    private Context context;
    /**
     * A null list gives zero rows, whatever the cap.
     */
    private List<StoreSayDetailBean.DataBean.CommentListBean> list;
    // non-zero caps the number of shown comments
    private int count = 0;

    public StoreSayComMentsAdapter(Context context, List<StoreSayDetailBean.DataBean.CommentListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows at most count comments, e.g. 3 shows the first three; 0 shows them all.
     */
    public void setItem(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_say_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreSayDetailBean.DataBean.CommentListBean bean = list.get(position);
        // The placeholder shows while the avatar loads. It also replaces the previous image in a
        // recycled row until the new one arrives.
        Glide.with(context).load("http://media.service-storage.example/" + bean.getAvatar()).placeholder(R.drawable.img_touxiang).into(holder.iv_head);
        holder.tv_user_name.setText(bean.getUser_name());
        holder.tv_time.setText(bean.getCreate_time());
        holder.tv_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        // Only a positive count caps the rows, so 0 or a negative value shows all. With 5
        // comments, a count of 3 gives 3 rows and a count of 8 gives 5.
        return count > 0 ? Math.min(count, list.size()) : list.size();
    }

    public void setNewData(List<StoreSayDetailBean.DataBean.CommentListBean> list) {
        this.list = list;
        // The current cap stays in force for the new list.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head;
        private TextView tv_user_name;
        private TextView tv_time;
        private TextView tv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
