/*
 * Shows online doctors, binding each row with an avatar loaded by Glide from a fixed base URL plus
 * the doctor's avatar value, the name, an optional label, the specialty and the score.
 * setItemCount limits how many leading doctors are shown. Taps are reported through
 * OnItemClickListener with the row position, which equals the list index. The list is given once
 * at construction, and this adapter has no method to replace it.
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

public class OnLinePhysicianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MainAllListBean.DataBean.DoctorListBean> list;
    // when non-zero, overrides the number of shown items
    private int count = 0;

    /**
     * Zero shows all doctors; with 8 doctors, setItemCount(4) shows the first 4. The setter does
     * not call notifyDataSetChanged, so set the count before the list is bound or notify
     * afterwards.
     */
    public void setItemCount(int count) {
        this.count = count;
    }

    public OnLinePhysicianAdapter(Context context, List<MainAllListBean.DataBean.DoctorListBean> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_physician_item, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        Glide.with(context).load("http://media.example/" + list.get(position).getDoctor_avatar()).into(myHolder.famous_head_iv);
        myHolder.name_tv.setText(list.get(position).getDoctor_name());
        String doctor_label = list.get(position).getDoctor_label();
        // The label is set to GONE when it is null or empty, so a recycled holder does not keep an
        // earlier doctor's label and the row closes up the gap.
        if (!TextUtils.isEmpty(doctor_label)) {
            myHolder.online_biaoqian_tv.setVisibility(View.VISIBLE);
            myHolder.online_biaoqian_tv.setText(doctor_label);
        } else {
            myHolder.online_biaoqian_tv.setVisibility(View.GONE);
        }
        myHolder.online_shanchang_tv.setText("擅长：" + list.get(position).getDoctor_good_at());
        myHolder.online_pingjia_tv.setText(list.get(position).getDoctor_score());
    }

    @Override
    public int getItemCount() {
        // A count above the list size shows only the doctors in the list.
        return count != 0 ? Math.min(count, list.size()) : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private Circle famous_head_iv;
        private TextView name_tv, online_biaoqian_tv, online_shanchang_tv, online_pingjia_tv;


        public MyViewHolder(@NonNull View view) {
            super(view);

            famous_head_iv = (Circle) view.findViewById(R.id.online_head_iv);
            name_tv = view.findViewById(R.id.online_name_tv);
            online_biaoqian_tv = view.findViewById(R.id.online_biaoqian_tv);
            online_shanchang_tv = view.findViewById(R.id.online_shanchang_tv);
            online_pingjia_tv = view.findViewById(R.id.online_pingjia_tv);


            // The listener field is read at click time, so a listener set after the holders are
            // created still receives taps.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getPosition());
                    }
                }
            });
        }


    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
