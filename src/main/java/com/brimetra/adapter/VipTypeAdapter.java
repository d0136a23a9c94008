/*
 * Draws each membership type with its name and a price prefixed by the yuan sign, and keeps a
 * single chosen index in checked. Taps in the ViewHolder update checked, redraw every card and
 * then report the change through the listener, while setCheck changes checked without any
 * callback. onBindViewHolder compares each position with checked to pick the selected or the plain
 * colours.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.OpenAccountBean;

import java.util.List;

/**
 * VIP membership types as cards in a horizontal row: name and price. One card at most is chosen:
 * tapping an unchosen card chooses it (onCheckClick), tapping the chosen one clears the choice
 * (onCancleClick).
 */
public class VipTypeAdapter extends RecyclerView.Adapter<VipTypeAdapter.ViewHolder> {

    private Context context;
    private List<OpenAccountBean.List_> list;
    // position of the chosen card, -1 for none
    private int checked = -1;

    public VipTypeAdapter(Context context, List<OpenAccountBean.List_> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Chooses the card at position without calling the listener; -1 clears the choice.
     */
    public void setCheck(int position) {
        this.checked = position;
        // Every card is redrawn so that the previously chosen card loses its highlight.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OpenAccountBean.List_ bean = list.get(position);
        holder.tv_name.setText(bean.getName());
        // A null amount shows just "¥".
        holder.tv_amount.setText("¥" + (bean.getAmount() == null ? "" : bean.getAmount()));
        boolean selected = position == checked;
        // The selected state lets state-based drawables in the item layout react along with the
        // colours set below. Both branches set colours because holders are recycled and would
        // otherwise keep the previous card's look.
        holder.itemView.setSelected(selected);
        holder.itemView.setBackgroundColor(selected ? Color.parseColor("#FDF3E6") : Color.parseColor("#F5F5F5"));
        holder.tv_name.setTextColor(selected ? Color.parseColor("#D0A476") : Color.parseColor("#333333"));
        holder.tv_amount.setTextColor(selected ? Color.parseColor("#D0A476") : Color.parseColor("#333333"));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<OpenAccountBean.List_> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_amount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_amount = itemView.findViewById(R.id.tv_amount);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Taps on a row that is being removed are ignored, and the choice stays
                    // unchanged.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Example: with checked at 1, tapping card 1 sets checked to -1 and calls
                    // onCancleClick(1); tapping card 3 instead sets checked to 3 and calls
                    // onCheckClick(3). The listener is optional, and the state changes even when
                    // none is set.
                    if (position == checked) {
                        checked = -1;
                        notifyDataSetChanged();
                        if (onItemClickListener != null) {
                            onItemClickListener.onCancleClick(position);
                        }
                    } else {
                        checked = position;
                        notifyDataSetChanged();
                        if (onItemClickListener != null) {
                            onItemClickListener.onCheckClick(position);
                        }
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onCheckClick(int position);

        void onCancleClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
