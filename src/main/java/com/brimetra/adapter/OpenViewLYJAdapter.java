/*
 * Shows one row per Recuperate entry with its name and its remark text, and passes row clicks by
 * position to an optional listener. The list given to the constructor can be swapped with
 * setNewData, which redraws every row.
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
import com.brimetra.bean.OpenAccountBean;

import java.util.List;

public class OpenViewLYJAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<OpenAccountBean.Recuperate> list;

    public OpenViewLYJAdapter(Context context, List<OpenAccountBean.Recuperate> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.accountpay_lyj_item, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The remark goes into the time field as it stands, with no formatting.
        MyViewHolder mHolder = (MyViewHolder) holder;

        //名字
        mHolder.account_pay_juan_name.setText(list.get(position).getRecuperate_name());
        //时间
        mHolder.account_pay_juan_time.setText(list.get(position).getRemark());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the new list reference as given; notifyDataSetChanged rebinds every row because no
     * finer change is reported.
     */
    public void setNewData(List<OpenAccountBean.Recuperate> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView account_pay_juan_name;
        private final TextView account_pay_juan_time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            account_pay_juan_name = itemView.findViewById(R.id.account_pay_juan_name);
            account_pay_juan_time = itemView.findViewById(R.id.account_pay_juan_time);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped until a listener is set; the position passed is the
                    // holder's position at click time.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getPosition());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Holders read this field when clicked, so a later call also replaces the listener for rows
     * already on screen.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
