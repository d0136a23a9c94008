/*
 * Lists spa packages with their name and expiry time, and shows each package's status. Usable
 * packages show a start image and respond to taps; used-up and expired ones show a status stamp
 * and ignore taps. The click handler is attached in onBindViewHolder instead of in the holder.
 * OnItemClickListener receives the position the row had when it was bound.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.MySpaBean;

import java.util.List;

public class MySpaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MySpaBean.DataBean.RowsBean> list;

    public MySpaAdapter(Context context, List<MySpaBean.DataBean.RowsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setNewData(List<MySpaBean.DataBean.RowsBean> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_spa_item, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        myHolder.my_spa_title_tv.setText(list.get(position).getRecuperate_name());
        myHolder.my_spa_time_tv.setText("有效期至：" + list.get(position).getEnd_time());
        // A null or empty status skips all three branches, so this bind leaves the visibilities
        // and click handler as the holder's previous bind set them.
        String status = list.get(position).getStatus();
        if (!TextUtils.isEmpty(status)) {
            // "0" usable, "1" used up, anything else expired
            if (status.equals("0")) {
                myHolder.my_spa_start_iv.setVisibility(View.VISIBLE);
                myHolder.iv_spa_type.setVisibility(View.GONE);

                // The anonymous listener captures position at bind time, while the adapter's
                // onItemClickListener field is read at click time, so a listener set later still
                // receives taps.
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (onItemClickListener != null) {
                            onItemClickListener.setOnItemClickListener(position);
                        }
                    }
                });
            } else if (status.equals("1")) {
                myHolder.my_spa_start_iv.setVisibility(View.GONE);
                myHolder.iv_spa_type.setVisibility(View.VISIBLE);
                myHolder.iv_spa_type.setImageResource(R.mipmap.yiyongwan);
                // Removing the handler matters because a recycled holder may still carry the
                // handler set for a usable package.
                myHolder.itemView.setOnClickListener(null);
            } else {
                myHolder.my_spa_start_iv.setVisibility(View.GONE);
                myHolder.iv_spa_type.setVisibility(View.VISIBLE);
                myHolder.iv_spa_type.setImageResource(R.mipmap.yiguoqi);
                myHolder.itemView.setOnClickListener(null);
            }
        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView my_spa_title_tv;
        private TextView my_spa_time_tv;
        private ImageView my_spa_start_iv;
        private ImageView iv_spa_type;

        public MyViewHolder(@NonNull View view) {
            super(view);
            my_spa_title_tv = view.findViewById(R.id.my_spa_title_tv);
            my_spa_time_tv = view.findViewById(R.id.my_spa_time_tv);
            my_spa_start_iv = view.findViewById(R.id.my_spa_start_iv);
            iv_spa_type = view.findViewById(R.id.iv_spa_type);


        }
    }


    private OnItemClickListener onItemClickListener;

    /**
     * Its single method shares its name with the adapter's setter, but it is the callback itself
     * and is called with the tapped position.
     */
    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
