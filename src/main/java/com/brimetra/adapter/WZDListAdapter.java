/*
 * Binds each question-and-answer entry into a row: the question gets a running number from its
 * position followed by "、", and the answer text is set as given. Rows take no clicks, and
 * setNewData replaces the list and redraws everything.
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
import com.brimetra.bean.WZDetailBean;

import java.util.List;

/**
 * The answers of a consultation form ("问诊单"): each row shows the question and the patient's
 * answer.
 */
public class WZDListAdapter extends RecyclerView.Adapter<WZDListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; null shows nothing.
     */
    private List<WZDetailBean.DataBean.ListBean> list;

    public WZDListAdapter(Context context, List<WZDetailBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wzd_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WZDetailBean.DataBean.ListBean bean = list.get(position);
        // Example: position 2 with the title "Age" reads "3、Age"; a null title leaves just "3、",
        // so the numbering stays continuous even for blank questions.
        holder.tv_question.setText((position + 1) + "、" + (bean.getTitle() == null ? "" : bean.getTitle()));
        holder.tv_answer.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<WZDetailBean.DataBean.ListBean> list) {
        // After the redraw, the numbering follows the order of the new list.
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_question;
        private TextView tv_answer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_question = itemView.findViewById(R.id.tv_question);
            tv_answer = itemView.findViewById(R.id.tv_answer);
        }
    }
}
