/*
 * Binds recommended doctors to online_physician_item rows, the same layout DoctorListAdapter_
 * inflates. Each row shows avatar, name, optional label, specialty, score, a fixed score caption
 * and a status text chosen from a state code. setNewData swaps the list and redraws. setCount caps
 * the reported rows when it is non-zero. Row taps go to an optional OnItemClickListener with the
 * adapter position.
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
import com.brimetra.bean.RecommendDoctorBean;
import com.brimetra.common.Circle;

import java.util.List;

public class FastInterRogationDoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RecommendDoctorBean.DataBean.DoctorListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Row cap for getItemCount; 0, the default, means no cap.
     */
    private int count = 0;

    public FastInterRogationDoctorListAdapter(Context context, List<RecommendDoctorBean.DataBean.DoctorListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the cap and calls no notify method, so rows already drawn are not refreshed by
     * this call.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Keeps the given list reference without copying it and redraws all rows.
     */
    public void setNewData(List<RecommendDoctorBean.DataBean.DoctorListBean> list) {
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
        // The avatar path is appended to a fixed media host prefix to build the image URL.
        Glide.with(context).load("http://media.example/" + list.get(position).getDoctor_avatar()).into(myViewHolder.famous_head_iv);
        myViewHolder.name_tv.setText(list.get(position).getDoctor_name());
        // A null or empty label hides the label view; otherwise the view is shown with the label.
        if (!TextUtils.isEmpty(list.get(position).getDoctor_label())) {
            myViewHolder.online_biaoqian_tv.setVisibility(View.VISIBLE);
            myViewHolder.online_biaoqian_tv.setText(list.get(position).getDoctor_label());
        } else {
            myViewHolder.online_biaoqian_tv.setVisibility(View.GONE);
        }
        // Specialty gets a fixed prefix; the score value is passed to setText as it is.
        myViewHolder.online_shanchang_tv.setText("擅长：" + list.get(position).getDoctor_good_at());
        myViewHolder.online_pingjia_tv.setText(list.get(position).getDoctor_score());
        // Written on every bind with the same caption text, whatever the item holds.
        myViewHolder.tv_pj.setText("评价：");
        // "0", "1" and "2" map to online, busy and offline. Other values, null included, keep
        // tv_state's text from the holder's last bind.
        String doctor_state = list.get(position).getDoctor_state();
        if (TextUtils.equals("0", doctor_state)) {
            myViewHolder.tv_state.setText("在线");
        } else if (TextUtils.equals("1", doctor_state)) {
            myViewHolder.tv_state.setText("忙碌");
        } else if (TextUtils.equals("2", doctor_state)) {
            myViewHolder.tv_state.setText("离线");
        }
    }

    /**
     * For example, setCount(2) with 7 doctors reports 2 rows, and with 1 doctor reports 1.
     */
    @Override
    public int getItemCount() {
        // When count is non-zero, no more rows than the list holds are reported.
        return count != 0 ? Math.min(count, list.size()) : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private Circle famous_head_iv;
        private TextView name_tv;
        private TextView online_biaoqian_tv;
        private TextView online_shanchang_tv;
        private TextView online_pingjia_tv;
        private TextView tv_state;
        private TextView tv_pj;

        public MyViewHolder(@NonNull View view) {
            super(view);
            famous_head_iv = (Circle) view.findViewById(R.id.online_head_iv);
            name_tv = (TextView) view.findViewById(R.id.online_name_tv);
            online_biaoqian_tv = (TextView) view.findViewById(R.id.online_biaoqian_tv);
            online_shanchang_tv = (TextView) view.findViewById(R.id.online_shanchang_tv);
            online_pingjia_tv = (TextView) view.findViewById(R.id.online_pingjia_tv);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_pj = (TextView) view.findViewById(R.id.tv_pj);

            // getPosition is read at tap time, and the tap is only reported when a listener is
            // set.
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
