package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.AllProgectsBean;

import java.util.List;

/**
 * Specialty (project) rows in the store filter popup (single choice). The last tapped row is
 * highlighted; a tap reports the project name (the store list filters by that name).
 */
public class ItemSelectKS_TAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AllProgectsBean.DataBean.ProjectListBean> list;
    private int selectPosition = -1;

    public ItemSelectKS_TAdapter(Context context, List<AllProgectsBean.DataBean.ProjectListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tv_select_name.setText(list.get(position).getName());
        ItemSelectSQAdapter.styleTag(myViewHolder.tv_select_name, position == selectPosition);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_select_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_select_name = itemView.findViewById(R.id.tv_select_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectPosition = position;
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(list.get(position).getName());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
