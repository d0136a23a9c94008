/*
 * Subclasses supply each row's fields through the four getters, tap handling through onRowClick,
 * and the layout id that onCreateViewHolder inflates. The holder is static and is given the
 * adapter, so clicks reach onRowClick without an inner-class link. setNewData swaps the list by
 * reference and redraws every row. Binding calls each getter once per row per bind.
 */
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

import java.util.List;

/**
 * Shared part of the master lists: avatar, name, title (hidden when empty) and a short
 * introduction per row (layout with iv_head, tv_name, tv_title and tv_introduce). A tap goes to
 * {@link #onRowClick(int)}, which each list hands to its own listener.
 */
public abstract class MasterRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> list;
    /**
     * Set once by the subclass constructor; every row uses this one layout, so there is a single
     * view type.
     */
    private final int layoutId;

    protected MasterRowAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    protected abstract String avatarOf(T row);

    protected abstract String nameOf(T row);

    protected abstract String titleOf(T row);

    protected abstract String introduceOf(T row);

    /** A row was tapped (the position is a valid adapter position). */
    protected abstract void onRowClick(int position);

    public void setNewData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // The adapter is handed in so the static holder can call back onRowClick.
        return new MyViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        T bean = list.get(position);
        Glide.with(context).load("http://image-host.example/" + avatarOf(bean)).placeholder(R.drawable.img_touxiang).into(myViewHolder.iv_head);
        myViewHolder.tv_name.setText(nameOf(bean));
        String title = titleOf(bean);
        // Visibility is set in both branches because holders are recycled: a row with a title that
        // follows one without would otherwise stay GONE.
        if (!TextUtils.isEmpty(title)) {
            myViewHolder.tv_title.setVisibility(View.VISIBLE);
            myViewHolder.tv_title.setText(title);
        } else {
            // GONE rather than INVISIBLE, so an empty title takes no space in the row.
            myViewHolder.tv_title.setVisibility(View.GONE);
        }
        myViewHolder.tv_introduce.setText(introduceOf(bean));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private YLCircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_title;
        private TextView tv_introduce;

        public MyViewHolder(@NonNull View itemView, final MasterRowAdapter<?> adapter) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_introduce = itemView.findViewById(R.id.tv_introduce);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Only valid positions reach onRowClick, so subclasses can index the list
                    // without checking for NO_POSITION.
                    if (position != RecyclerView.NO_POSITION) {
                        adapter.onRowClick(position);
                    }
                }
            });
        }
    }
}
