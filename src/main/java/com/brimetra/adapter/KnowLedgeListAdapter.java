/*
 * Binds each knowledge-article row from the list it holds by reference and hands taps back as
 * positions. setNewData swaps the list and redraws. Binding fills title, author and time as given,
 * loads the cover with Glide from the image host plus the row's cover_img path, and writes the
 * view count. The listener gets only the position, so it must read the row from the same list it
 * passed in, or the index may point at a different article.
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
import com.brimetra.bean.KnowLedgeListBean;

import java.util.List;

/**
 * Chinese-medicine knowledge articles: title, cover picture, author, publish time and view count.
 * A tap reports the row position; the screen opens the article page.
 */
public class KnowLedgeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null is allowed and counts as empty; getItemCount then returns 0, so no row is bound.
     */
    private List<KnowLedgeListBean.DataBean.RowsBean> list;

    public KnowLedgeListAdapter(Context context, List<KnowLedgeListBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Takes the list by reference and redraws every row.
     */
    public void setNewData(List<KnowLedgeListBean.DataBean.RowsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_knowledge_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        KnowLedgeListBean.DataBean.RowsBean bean = list.get(position);
        myViewHolder.tv_title.setText(bean.getTitle());
        // The placeholder shows while the cover loads, so a recycled row does not keep its earlier
        // article's picture.
        Glide.with(context).load("http://image-host.example/" + bean.getCover_img()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_cover);
        myViewHolder.tv_author.setText(bean.getRelease_people());
        myViewHolder.tv_time.setText(bean.getCreate_time());
        // An empty or null browse count shows as "0", so the text always starts with a number; a
        // browse of "15" gets the suffix appended directly after 15.
        myViewHolder.tv_browse.setText((TextUtils.isEmpty(bean.getBrowse()) ? "0" : bean.getBrowse()) + "阅读");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private YLCircleImageView iv_cover;
        private TextView tv_author;
        private TextView tv_time;
        private TextView tv_browse;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_author = itemView.findViewById(R.id.tv_author);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_browse = itemView.findViewById(R.id.tv_browse);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Taps are dropped when no listener is set or while the holder has no
                    // position, such as during removal.
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Passing null stops tap reporting.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
