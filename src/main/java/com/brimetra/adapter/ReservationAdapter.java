/*
 * Binds booking rows into item_reservation_record cells. The picture loads through Glide from a
 * fixed host prefix plus the row's image path, and the other fields are text with null guards.
 * Each row tap hands its adapter position and row view to the one listener set from outside.
 * setNewData replaces the list reference and redraws every row.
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
import com.brimetra.bean.ReservationBean;

import java.util.List;

/**
 * Physiotherapy bookings of the user: image, name, store, payment time, amount and whether the
 * booking was used (status "1" unused, "2" used, as on the booking detail screen). A tap reports
 * the position and the row view.
 */
public class ReservationAdapter extends RecyclerView.Adapter<ReservationAdapter.ViewHolder> {

    private Context context;
    /**
     * Null is allowed until data arrives. getItemCount then reports zero, so onBindViewHolder is
     * never asked for a row.
     */
    private List<ReservationBean.DataBean.RowsBean> list;

    public ReservationAdapter(Context context, List<ReservationBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_reservation_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReservationBean.DataBean.RowsBean bean = list.get(position);
        Glide.with(context).load("https://images.medapp.example/" + bean.getPhysiatry_image()).into(holder.iv_image);
        holder.tv_name.setText(bean.getPhysiatry_name());
        holder.tv_store_name.setText(bean.getStore_name());
        // A null time is shown as empty text instead of "null".
        holder.tv_time.setText(bean.getPay_time() == null ? "" : bean.getPay_time());
        // A missing amount still shows the "¥" sign with nothing after it. An amount of "120"
        // shows as "¥120".
        holder.tv_amount.setText("¥" + (bean.getOrder_amount() == null ? "" : bean.getOrder_amount()));
        String status = bean.getStatus();
        // An unknown or null status clears the label, so a recycled row never keeps the status of
        // the booking it showed before.
        if (TextUtils.equals("1", status)) {
            holder.tv_status.setText("未使用");
        } else if (TextUtils.equals("2", status)) {
            holder.tv_status.setText("已使用");
        } else {
            holder.tv_status.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<ReservationBean.DataBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_status;
        private TextView tv_store_name;
        private TextView tv_time;
        private TextView tv_amount;

        /**
         * Final so the click handler can hand this same view to the listener.
         */
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_amount = itemView.findViewById(R.id.tv_amount);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time because the bound position can shift after items change.
                    // NO_POSITION drops the tap.
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setOnItemClickListener(position, itemView);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position, View view);
    }

    /**
     * While it is null, taps are ignored. It is read on each tap, so it may be set before or after
     * the rows appear.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
