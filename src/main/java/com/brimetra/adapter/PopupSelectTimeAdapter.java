/*
 * Binds each open-time entry's time and weekday text into a grid cell and reports taps only as an
 * adapter position. The receiver therefore has to resolve that position against the same list this
 * adapter holds. setNewData swaps that list by reference and redraws everything.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.DoctorTimeBean;

import java.util.List;

/**
 * Grid of a doctor's open visit times in the booking popup: each cell shows the time and its
 * weekday; a tap reports the cell's position.
 */
public class PopupSelectTimeAdapter extends RecyclerView.Adapter<PopupSelectTimeAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and may be null, which shows an empty grid.
     */
    private List<DoctorTimeBean.DataBean.ListBean> list;

    public PopupSelectTimeAdapter(Context context, List<DoctorTimeBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor. attachToRoot is false because
        // RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_popup_select_time, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DoctorTimeBean.DataBean.ListBean bean = list.get(position);
        holder.tv_time.setText(bean.getTime());
        holder.tv_week.setText(bean.getWeek());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<DoctorTimeBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_week;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_week = itemView.findViewById(R.id.tv_week);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up at tap time because a recycled holder may now show a different
                    // entry. NO_POSITION appears while a cell is being removed or the data is
                    // being reset, and the tap is then dropped.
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

    /**
     * Null until it is set, and taps do nothing in the meantime.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
