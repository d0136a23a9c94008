/*
 * Lists doctors, binding each row with an avatar loaded by Glide from a fixed base URL plus the
 * doctor's avatar value, the name, an optional label, specialty, score and visiting time. An
 * optional count set through setCount trims the list to its leading rows. Taps are reported
 * through OnItemClickListener with the row position, which stays equal to the list index because
 * only the tail is trimmed.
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
import com.brimetra.bean.StoreDoctorBean;
import com.brimetra.common.Circle;

import java.util.List;

public class MoreDoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<StoreDoctorBean.Rows> list;

    /**
     * Zero shows the whole list. With 10 doctors, setCount(3) shows the first 3 and setCount(20)
     * shows all 10. This setter does not notify the RecyclerView, so call it before binding or
     * notify afterwards.
     */
    public void setCount(int count) {
        this.count=count;
    }

    // when non-zero, overrides the number of shown items
    private int count=0;

    public MoreDoctorListAdapter(Context context, List<StoreDoctorBean.Rows> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The new list keeps any count set earlier.
     */
    public void setNewData(List<StoreDoctorBean.Rows> list){
        this.list=list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_doctor_item, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        Glide.with(context).load("http://media.example/"+list.get(position).getDoctor_avatar()).into(myHolder.famous_head_iv);
        myHolder.name_tv.setText(list.get(position).getDoctor_name());
        // The label is hidden explicitly when it is null or empty, because a recycled holder may
        // still show an earlier doctor's label.
        if (!TextUtils.isEmpty(list.get(position).getDoctor_label())) {
            myHolder.online_focus_biaoqian_tv.setVisibility(View.VISIBLE);
            myHolder.online_focus_biaoqian_tv.setText(list.get(position).getDoctor_label());
        } else {
            myHolder.online_focus_biaoqian_tv.setVisibility(View.GONE);
        }
        myHolder.online_shanchang_tv.setText("擅长："+list.get(position).getDoctor_good_at());
        myHolder.online_pingjia_tv.setText(list.get(position).getDoctor_score());
        myHolder.online_shijian_tv.setText("坐诊时间："+list.get(position).getVisit());
    }


    @Override
    public int getItemCount() {
        // A count larger than the list is limited to the list size.
        return count!=0?Math.min(count, list.size()):list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private Circle famous_head_iv;
        private TextView name_tv,online_focus_biaoqian_tv,online_shanchang_tv,online_pingjia_tv,online_shijian_tv;


        public MyViewHolder(@NonNull View view) {
            super(view);

            famous_head_iv = (Circle) view.findViewById(R.id.online_head_iv);
            name_tv = view.findViewById(R.id.online_name_tv);
            online_focus_biaoqian_tv = view.findViewById(R.id.online_focus_biaoqian_tv);
            online_shanchang_tv = view.findViewById(R.id.online_shanchang_tv);
            online_pingjia_tv = view.findViewById(R.id.online_pingjia_tv);
            online_shijian_tv = view.findViewById(R.id.online_shijian_tv);



            // The listener field is read when the tap happens, so setOnItemClickListener can be
            // called after the holders are created.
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
