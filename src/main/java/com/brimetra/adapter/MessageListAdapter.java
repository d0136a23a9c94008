/*
 * Renders one consult's message history as rows of avatar, name, time and text, using a single
 * layout for both sides. Only is_from tells the sides apart, and it decides the fallback name and
 * the name's colour. No tap handling is attached. The list is replaced as a whole through
 * setNewData with a full redraw.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.brimetra.bean.MessageBean;

import java.util.List;

/**
 * The message record of one consult, oldest first as the server sends it: sender's avatar and
 * name, time and text. is_from "1" marks a doctor's reply, anything else the user's own message
 * (the name falls back to "医生" or "我" when the server sends none).
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null, which getItemCount turns into zero rows.
     */
    private List<MessageBean.DataBean.ListBean> list;

    public MessageListAdapter(Context context, List<MessageBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setNewData(List<MessageBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        MessageBean.DataBean.ListBean bean = list.get(position);
        // TextUtils.equals accepts null, so a missing is_from falls on the user's side, the same
        // as any value other than "1".
        boolean fromDoctor = TextUtils.equals("1", bean.getIs_from());
        // The avatar path is appended to a fixed base address and loaded asynchronously by Glide,
        // with a placeholder drawable shown until the load completes.
        Glide.with(context).load("http://media.example/" + bean.getAvatar()).placeholder(R.drawable.img_touxiang).into(myViewHolder.iv_head);
        String name = bean.getName();
        // isEmpty is true for both null and "", so either case gets that side's default name.
        if (TextUtils.isEmpty(name)) {
            name = fromDoctor ? "医生" : "我";
        }
        myViewHolder.tv_name.setText(name);
        // Set on every bind, not just for doctor rows, so a view recycled from a doctor row does
        // not carry its colour onto a user row.
        myViewHolder.tv_name.setTextColor(fromDoctor ? Color.parseColor("#D0A476") : Color.parseColor("#333333"));
        myViewHolder.tv_time.setText(bean.getCreate_time());
        myViewHolder.tv_content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private YLCircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
