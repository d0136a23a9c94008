/*
 * Fills a RecyclerView with physician rows. Each row shows a Glide-loaded avatar under the media
 * host prefix, plus the name, label, specialty line and score from the list given to the
 * constructor. The row count is always the full list size.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.PhysicianBean;
import com.brimetra.common.Circle;

import java.util.List;

public class PhysicianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PhysicianBean.DataBean.RowsBean> list;

    public PhysicianAdapter(Context context, List<PhysicianBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the inflater does not apply the layout_
        // attributes on the row's root.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.physician_item_a, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;

        Glide.with(context).load("http://media.example/" + list.get(position).getDoctor_avatar()).into(mHolder.famous_head_iv);

        mHolder.name_tv.setText(list.get(position).getDoctor_name());
        // The label is written as it stands for every row, with no visibility change, so an empty
        // label leaves an empty view in place.
        mHolder.online_biaoqian_tv.setText(list.get(position).getDoctor_label());
        // The specialty text follows a fixed prefix; a null value prints as null after it.
        mHolder.online_shanchang_tv.setText("擅长：" + list.get(position).getDoctor_good_at());
        mHolder.online_pingjia_tv.setText(list.get(position).getDoctor_score());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(List list);
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private Circle famous_head_iv;
        private TextView name_tv;
        private TextView online_biaoqian_tv;
        private TextView online_shanchang_tv;
        private TextView online_pingjia_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            famous_head_iv = itemView.findViewById(R.id.physician_head_iv);
            name_tv = itemView.findViewById(R.id.physician_name_tv);
            online_biaoqian_tv = itemView.findViewById(R.id.physician_biaoqian_tv);
            online_shanchang_tv = itemView.findViewById(R.id.physician_shanchang_tv);
            online_pingjia_tv = itemView.findViewById(R.id.physician_pingjia_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                    }
                }
            });
        }
    }
}
