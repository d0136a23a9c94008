/*
 * Binds doctor entries to online_physician_item rows. Each row shows avatar, name, optional label,
 * specialty, score and a status text chosen from a state code. The list from the constructor or
 * setNewData is read on every bind and count, and a non-zero count from setCount caps the reported
 * rows. Row taps go to an optional OnItemClickListener with the adapter position.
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

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.MainAllListBean;
import com.brimetra.common.Circle;

import java.util.List;

public class DoctorListAdapter_ extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MainAllListBean.DataBean.DoctorListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Row cap for getItemCount; the default 0 means no cap.
     */
    private int count = 0;

    public DoctorListAdapter_(Context context, List<MainAllListBean.DataBean.DoctorListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the cap and calls no notify method, so rows already on screen are not refreshed
     * by this call.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores the list reference as given and redraws every row.
     */
    public void setNewData(List<MainAllListBean.DataBean.DoctorListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_physician_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The avatar path follows a fixed media host prefix to form the URL Glide loads.
        Glide.with(context).load("http://media.example/" + list.get(position).getDoctor_avatar()).into(myViewHolder.famous_head_iv);
        myViewHolder.name_tv.setText(list.get(position).getDoctor_name());
        // A null or empty label sets the label view to GONE; otherwise the view is shown with the
        // label text.
        if (!TextUtils.isEmpty(list.get(position).getDoctor_label())) {
            myViewHolder.online_biaoqian_tv.setVisibility(View.VISIBLE);
            myViewHolder.online_biaoqian_tv.setText(list.get(position).getDoctor_label());
        } else {
            myViewHolder.online_biaoqian_tv.setVisibility(View.GONE);
        }

        // Specialty gets a fixed prefix; the score value goes to setText directly.
        myViewHolder.online_shanchang_tv.setText("擅长：" + list.get(position).getDoctor_good_at());
        myViewHolder.online_pingjia_tv.setText(list.get(position).getDoctor_score());
        // State "0" shows online, "1" shows busy and "2" shows offline. Any other value, including
        // null, leaves tv_state with the text from its last bind.
        String status = list.get(position).getDoctor_state();
        if (TextUtils.equals("0", status)) {
            myViewHolder.tv_state.setText("在线");
        } else if (TextUtils.equals("1", status)) {
            myViewHolder.tv_state.setText("忙碌");
        } else if (TextUtils.equals("2", status)) {
            myViewHolder.tv_state.setText("离线");
        }
    }

    /**
     * For example, setCount(4) with 6 doctors reports 4 rows, and with 1 doctor reports 1.
     */
    @Override
    public int getItemCount() {
        // A non-zero count larger than the list is limited to the list size.
        return count != 0 ? Math.min(count, list.size()) : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private Circle famous_head_iv;
        private TextView name_tv;
        private TextView online_biaoqian_tv;
        private TextView online_shanchang_tv;
        private TextView online_pingjia_tv;
        private TextView tv_state;

        public MyViewHolder(@NonNull View view) {
            super(view);
            famous_head_iv = (Circle) view.findViewById(R.id.online_head_iv);
            name_tv = (TextView) view.findViewById(R.id.online_name_tv);
            online_biaoqian_tv = (TextView) view.findViewById(R.id.online_biaoqian_tv);
            online_shanchang_tv = (TextView) view.findViewById(R.id.online_shanchang_tv);
            online_pingjia_tv = (TextView) view.findViewById(R.id.online_pingjia_tv);
            tv_state = (TextView) view.findViewById(R.id.tv_state);

            // getPosition is read when the tap happens, so a reused holder reports its current
            // row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; null turns tap reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
