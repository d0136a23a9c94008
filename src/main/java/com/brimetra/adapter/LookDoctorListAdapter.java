/*
 * Lists consultation records in a RecyclerView, one row per record, showing its creation time and,
 * for records that have an end time, that time with its label. Rows are inflated from
 * mine_sick_detail_item. The list from the constructor or setNewData is read by position when a
 * row is bound. A tap passes the row's position to the optional listener.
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

import com.brimetra.R;
import com.brimetra.bean.ConsultDetailBean;

import java.util.List;

public class LookDoctorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Must be non-null before the RecyclerView asks for the item count, since getItemCount calls
     * size on it directly.
     */
    private List<ConsultDetailBean.DataBean.ConsultListBean> list;


    public LookDoctorListAdapter(Context context, List<ConsultDetailBean.DataBean.ConsultListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mine_sick_detail_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // The creation time is shown as the raw string from the record.
        myViewHolder.tv_start_time.setText(list.get(position).getCreate_time());
        // Both branches set visibility because rows are recycled. Without the else, a row reused
        // for an unfinished record would keep showing the previous record's end time.
        if (!TextUtils.isEmpty(list.get(position).getEnd_time())){
            //不为空:已结束
            myViewHolder.tv_end_title.setVisibility(View.VISIBLE);
            myViewHolder.tv_end_time.setVisibility(View.VISIBLE);
            myViewHolder.tv_end_time.setText(list.get(position).getEnd_time());
        }else {
            //为空:进行中
            myViewHolder.tv_end_title.setVisibility(View.INVISIBLE);
            myViewHolder.tv_end_time.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public void setNewData(List<ConsultDetailBean.DataBean.ConsultListBean> list) {
        // Keeps the caller's list reference and redraws all rows.
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_start_time;
        private TextView tv_end_time;
        private TextView tv_end_title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_end_time = itemView.findViewById(R.id.tv_end_time);
            tv_end_title = itemView.findViewById(R.id.tv_end_title);

            // Registered once per holder, so the position reported is the one current at tap time,
            // not the one from the first bind.
            itemView.setOnClickListener(

                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // A tap with no listener set does nothing.
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(getPosition());
                            }
                        }
                    }
            );
        }
    }

    //定义接口
    public interface OnItemClickListener {
        //点击事件
        void onItemClick(int position);
    }

    /**
     * Only one listener is kept; a later setOnItemClickListener call replaces it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
