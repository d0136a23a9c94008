package com.brimetra.adapter;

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
import com.brimetra.bean.AttentionMasterColumnBean;

import java.util.List;

/**
 * Lists the masters the user follows: avatar, name, title and a short introduction. A tap reports
 * the row position; the screen opens the master's detail page.
 */
public class AttentionMasterColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AttentionMasterColumnBean.DataBean.RowsBean> list;

    public AttentionMasterColumnAdapter(Context context, List<AttentionMasterColumnBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setNewData(List<AttentionMasterColumnBean.DataBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attention_master_column, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        AttentionMasterColumnBean.DataBean.RowsBean bean = list.get(position);
        Glide.with(context).load("http://image-host.example/" + bean.getMaster_avatar()).placeholder(R.drawable.img_touxiang).into(myViewHolder.iv_head);
        myViewHolder.tv_name.setText(bean.getMaster_name());
        if (!TextUtils.isEmpty(bean.getMaster_title())) {
            myViewHolder.tv_title.setVisibility(View.VISIBLE);
            myViewHolder.tv_title.setText(bean.getMaster_title());
        } else {
            myViewHolder.tv_title.setVisibility(View.GONE);
        }
        myViewHolder.tv_introduce.setText(bean.getMaster_introduce());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private YLCircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_title;
        private TextView tv_introduce;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_introduce = itemView.findViewById(R.id.tv_introduce);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setOnItemClickListener(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
