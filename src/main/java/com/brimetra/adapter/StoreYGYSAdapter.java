/*
 * Binds doctor entries to item views: onBindViewHolder loads the avatar from a fixed host prefix
 * plus the entry's relative path, shows a placeholder image until Glide finishes, sets the name,
 * and shows the label view only when the label has text. Click handlers are created once per
 * ViewHolder and pass the current adapter position to the listener from setOnItemClickListener.
 * setNewData replaces the list and redraws all rows.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.StoreDetailBeanV6;

import java.util.List;

/**
 * A store's featured doctors ("主推医生"), in a horizontal row: avatar, name and label. A tap
 * reports the position.
 */
public class StoreYGYSAdapter extends RecyclerView.Adapter<StoreYGYSAdapter.ViewHolder> {

    private Context context;
    /**
     * Held as given; null yields zero rows.
     */
    private List<StoreDetailBeanV6.DataBean.DoctorListBean> list;

    public StoreYGYSAdapter(Context context, List<StoreDetailBeanV6.DataBean.DoctorListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_doctor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreDetailBeanV6.DataBean.DoctorListBean bean = list.get(position);
        // The placeholder also covers a recycled row, so the previous doctor's avatar is not left
        // showing while the new one loads.
        Glide.with(context).load("http://oss.medicine-app.example/" + bean.getDoctor_avatar()).placeholder(R.drawable.img_touxiang).into(holder.iv_avatar);
        holder.tv_name.setText(bean.getDoctor_name());
        String label = bean.getDoctor_label();
        // Both branches set visibility because holders are recycled: a row hidden for a doctor
        // without a label would otherwise stay hidden for the next doctor bound to it. Null and ""
        // both count as empty, and GONE frees the label's space instead of leaving a gap.
        if (!TextUtils.isEmpty(label)) {
            holder.tv_label.setVisibility(View.VISIBLE);
            holder.tv_label.setText(label);
        } else {
            holder.tv_label.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<StoreDetailBeanV6.DataBean.DoctorListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_label;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_label = itemView.findViewById(R.id.tv_label);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Taps are ignored when no listener is set, or when the row has no adapter
                    // position, as happens while it is being removed.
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
