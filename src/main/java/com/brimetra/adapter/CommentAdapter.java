/*
 * Turns a doctor's comment entries into item_comment rows. Each bind loads the avatar through
 * Glide over a placeholder, falls back to a fixed name for anonymous users, and joins three string
 * scores into one line. getItemCount alone decides how many rows exist, so preview mode trims what
 * shows but leaves the list itself whole. setNewData swaps the list and redraws.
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

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.DoctorDetailInfoBean;

import java.util.List;

/**
 * Patient comments on a doctor: avatar, name, time, the three scores given when commenting
 * (consult effect, service attitude, doctor level) and the text.
 * <p>
 * With isPreview true (the doctor's home page) at most {@link #PREVIEW_COUNT} comments show, the
 * rest being behind the page's "more" link; with false (the full comment list) all rows show.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row cap in preview mode: five comments show 3, two comments show 2.
     */
    public static final int PREVIEW_COUNT = 3;

    private Context context;
    private List<DoctorDetailInfoBean.DataBean.CommentListBean> list;
    /**
     * Set only at construction, with no setter, so switching between preview and full list needs a
     * new adapter.
     */
    private boolean isPreview;

    public CommentAdapter(Context context, List<DoctorDetailInfoBean.DataBean.CommentListBean> list, boolean isPreview) {
        this.context = context;
        this.list = list;
        this.isPreview = isPreview;
    }

    public void setNewData(List<DoctorDetailInfoBean.DataBean.CommentListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // In preview mode positions only reach min(3, size) - 1, so entries past the third are
        // never bound.
        DoctorDetailInfoBean.DataBean.CommentListBean bean = list.get(position);
        // The avatar path is appended to the fixed host prefix, and the placeholder shows while
        // the picture loads.
        Glide.with(context).load("http://media.example/" + bean.getAvatar()).placeholder(R.drawable.img_touxiang).into(myViewHolder.iv_head);
        // An empty or null user name falls back to the fixed anonymous-user label.
        myViewHolder.tv_name.setText(TextUtils.isEmpty(bean.getUser_name()) ? "匿名用户" : bean.getUser_name());
        myViewHolder.tv_time.setText(bean.getCreate_time());
        // The three scores are separated by three spaces. Each empty or null score prints "0.0",
        // so effect "4.5" with no other scores reads 4.5, 0.0 and 0.0 after their labels.
        myViewHolder.tv_score.setText("咨询效果 " + score(bean.getEffect())
                + "   服务态度 " + score(bean.getAttitude())
                + "   医师水平 " + score(bean.getLevel()));
        myViewHolder.tv_content.setText(bean.getContent());
    }

    private static String score(String value) {
        // Any other value is returned exactly as given, with no number parsing or rounding.
        return TextUtils.isEmpty(value) ? "0.0" : value;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        // Math.min keeps preview mode from running past a short list: size 2 gives 2, size 10
        // gives 3.
        return isPreview ? Math.min(PREVIEW_COUNT, list.size()) : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private YLCircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_score;
        private TextView tv_content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
