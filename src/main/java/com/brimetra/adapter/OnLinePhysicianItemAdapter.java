/*
 * Renders physician rows into a RecyclerView. Each row shows an avatar loaded by Glide from the
 * media host prefix, plus a name, an optional label, a specialty line, a score and visiting hours.
 * The caller passes the list to the constructor and may cap how many rows show with setItemCount,
 * which getItemCount applies whenever RecyclerView asks for the count. Clicks are passed by row
 * position to an optional listener. Holders read that listener when clicked, so it can be set
 * before or after rows exist.
 */
package com.brimetra.adapter;

import android.annotation.SuppressLint;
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
import com.brimetra.bean.FocusPhysicianBeanB;
import com.brimetra.common.Circle;

import java.util.List;

public class OnLinePhysicianItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Row cap read by getItemCount; it starts at 0, which shows every row until setItemCount is
     * called.
     */
    private int count = 0;
    private List<FocusPhysicianBeanB.DataBean.RowsBean> list;

    public OnLinePhysicianItemAdapter(Context context, List<FocusPhysicianBeanB.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }


    /**
     * Caps the rows shown; 0 means show the whole list. A cap larger than the list size shows
     * the whole list.
     */
    public void setItemCount(int count) {
        this.count = count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_focus_physician_item, null);
        return new MyViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder mHolder = (MyViewHolder) holder;

        //头像
        Glide.with(context).load("http://media.example/" + list.get(position).getDoctor_avatar()).into(mHolder.famous_head_iv);
        //名字
        mHolder.name_tv.setText(list.get(position).getDoctor_name());
        //标签
        if (!TextUtils.isEmpty(list.get(position).getDoctor_label())) {
            // The label view is shown only for a non-empty label and set to GONE otherwise, so a
            // recycled row that showed a label does not keep it for a row without one.
            mHolder.online_biaoqian_tv.setVisibility(View.VISIBLE);
            mHolder.online_biaoqian_tv.setText(list.get(position).getDoctor_label());
        } else mHolder.online_biaoqian_tv.setVisibility(View.GONE);
        //擅长
        mHolder.online_shanchang_tv.setText("擅长：" + list.get(position).getDoctor_good_at());
        //评分
        mHolder.online_pingjia_tv.setText(list.get(position).getDoctor_score());
        //坐诊时间
        mHolder.online_focus_jianjie_tv.setText("坐诊时间" + list.get(position).getVisit());
    }

    @Override
    public int getItemCount() {
        // With 8 rows in list, a cap of 3 gives 3, a cap of 20 gives 8 and a cap of 0 gives 8.
        return count == 0 ? list.size() : Math.min(count, list.size());
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private Circle famous_head_iv;
        private TextView name_tv;
        private TextView online_biaoqian_tv;
        private TextView online_shanchang_tv;
        private TextView online_pingjia_tv;
        private TextView online_focus_jianjie_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            famous_head_iv = itemView.findViewById(R.id.online_focus_head_iv);
            name_tv = itemView.findViewById(R.id.online_focus_name_tv);
            online_biaoqian_tv = itemView.findViewById(R.id.online__focus_biaoqian_one_tv);
            online_shanchang_tv = itemView.findViewById(R.id.online_focus_shanchang_tv);
            online_pingjia_tv = itemView.findViewById(R.id.online_focus_pingjia_tv);
            online_focus_jianjie_tv = itemView.findViewById(R.id.online_focus_jianjie_tv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped while no listener is set; getPosition is read at click
                    // time, so the number passed is the row's current index into list.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getPosition());
                    }
                }
            });
        }
    }
}
