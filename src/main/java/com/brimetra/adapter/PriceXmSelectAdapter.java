/*
 * Binds each bookable project's name and price into a grid cell and passes taps on as adapter
 * positions, which the receiver resolves against the list it gave this adapter. The list is
 * swapped by reference in setNewData with a full redraw. Cells keep no selection state, so any
 * highlight of the chosen project is left to the caller.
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
import com.brimetra.bean.DoctorXmBean;

import java.util.List;

/**
 * Grid of a doctor's bookable projects in the booking popup: each cell shows the project name and
 * its price; a tap reports the cell's position.
 */
public class PriceXmSelectAdapter extends RecyclerView.Adapter<PriceXmSelectAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null, which getItemCount turns into zero cells.
     */
    private List<DoctorXmBean.DataBean.ListBean> list;

    public PriceXmSelectAdapter(Context context, List<DoctorXmBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the constructor's context. attachToRoot is false since RecyclerView attaches the
        // cell itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_price_xm_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DoctorXmBean.DataBean.ListBean bean = list.get(position);
        holder.tv_project.setText(bean.getProject());
        // The price is shown as received with a yuan sign in front and no formatting or rounding.
        // Because of string concatenation, a null price prints as the text null after the sign.
        holder.tv_price.setText("¥" + bean.getPrice());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<DoctorXmBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_project;
        private TextView tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_project = itemView.findViewById(R.id.tv_project);
            tv_price = itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken at tap time, not at bind time, so the reported index follows the item
                    // the cell shows now. A cell that is being removed yields NO_POSITION and its
                    // tap is ignored.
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
     * With no listener set, taps are dropped without any effect.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
