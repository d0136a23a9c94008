/*
 * Fills one row per call entry: a numbered heading taken from the row's position, the start time
 * with null shown as empty, and the call length converted by DoubleUtils.formatTimeS. The call
 * length falls back to the raw string when it is not a whole number, and to nothing when it is
 * absent. Rows take no clicks; setNewData swaps the list and redraws all rows.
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
import com.brimetra.utils.DoubleUtils;

import java.util.List;

/**
 * A patient's video consultation records for one consult: the call's number, when it started and
 * how long it lasted (call_time in seconds, shown as hh:mm:ss like the consult screen does).
 */
public class VideoRecordAdapter extends RecyclerView.Adapter<VideoRecordAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; null means no rows.
     */
    private List<VideoJiuzhenBean.DataBean.ListBean> list;

    public VideoRecordAdapter(Context context, List<VideoJiuzhenBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoJiuzhenBean.DataBean.ListBean bean = list.get(position);
        // Numbering follows list order, so the row at position 0 reads "第1次视频就诊" and the third row
        // reads "第3次视频就诊".
        holder.tv_index.setText("第" + (position + 1) + "次视频就诊");
        holder.tv_start_time.setText("就诊时间：" + (bean.getStart_time() == null ? "" : bean.getStart_time()));
        String call_time = bean.getCall_time();
        String duration = "";
        // Null and "" skip parsing and leave the duration blank.
        if (!TextUtils.isEmpty(call_time)) {
            try {
                duration = DoubleUtils.formatTimeS(Long.parseLong(call_time));
            } catch (NumberFormatException e) {
                duration = call_time;
            }
        }
        holder.tv_call_time.setText("通话时长：" + duration);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<VideoJiuzhenBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_index;
        private TextView tv_start_time;
        private TextView tv_call_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_start_time = itemView.findViewById(R.id.tv_start_time);
            tv_call_time = itemView.findViewById(R.id.tv_call_time);
        }
    }
}
