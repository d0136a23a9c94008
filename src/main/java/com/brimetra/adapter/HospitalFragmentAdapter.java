/*
 * Binds store entries into item_hospital_fragment rows: a Glide picture, the name, doctor count
 * and distance text. Each bind then rebuilds a row of tag views created in code by addProjectTags
 * inside ll_shanchang. The tags are rebuilt on every bind because holders are recycled. Taps
 * resolve the row position at click time and pass it to the listener, if one is set.
 */
package com.brimetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.MainAllListBean;

import java.util.List;

/**
 * Store (clinic) rows of the hospital tab: picture, name, number of doctors, distance and the
 * store's good-at projects as tags (the comma-separated "project" string). A tap reports the row
 * position; the screen opens the store page.
 */
public class HospitalFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MainAllListBean.DataBean.StoreListBean> list;

    public HospitalFragmentAdapter(Context context, List<MainAllListBean.DataBean.StoreListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setNewData(List<MainAllListBean.DataBean.StoreListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hospital_fragment, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        MainAllListBean.DataBean.StoreListBean bean = list.get(position);
        Glide.with(context).load("http://image-host.example/" + bean.getStore_image()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_store);
        myViewHolder.tv_name.setText(bean.getStore_name());
        // An empty or null doctor count shows "0"; otherwise the string, such as "12", sits
        // between the fixed prefix and suffix unchanged.
        myViewHolder.tv_doctor_number.setText("医师：" + (TextUtils.isEmpty(bean.getDoctor()) ? "0" : bean.getDoctor()) + "人");
        // An empty distance clears the text instead of showing a bare "km", while "3.2" becomes
        // "3.2km". Setting the text in both cases stops a recycled row from keeping an older
        // distance.
        myViewHolder.tv_distance.setText(TextUtils.isEmpty(bean.getDistance()) ? "" : bean.getDistance() + "km");
        // Runs on every bind; addProjectTags removes the previous tags before adding new ones.
        addProjectTags(context, myViewHolder.ll_shanchang, bean.getProject());
    }

    /**
     * Rebuilds the tag row from a comma-separated project string, skipping empty entries.
     */
    static void addProjectTags(Context context, LinearLayout layout, String project) {
        // Clearing first matters: without it, a recycled row would keep the previous store's tags
        // and append the new ones after them.
        layout.removeAllViews();
        // A null or empty project string leaves the tag row empty.
        if (TextUtils.isEmpty(project)) {
            return;
        }
        // For example, "a, ,b," splits into "a", " " and "b", because split drops trailing empty
        // strings. The blank entry is skipped, leaving two tags, a and b.
        for (String string : project.split(",")) {
            if (TextUtils.isEmpty(string.trim())) {
                continue;
            }
            TextView tv_tag = new TextView(context);
            tv_tag.setText(string.trim());
            // The single-argument setTextSize uses sp, while the padding below and the margin are
            // raw pixels, so tag spacing does not scale with screen density the way the text does.
            tv_tag.setTextSize(12);
            tv_tag.setSingleLine(true);
            tv_tag.setGravity(Gravity.CENTER);
            tv_tag.setBackgroundResource(R.mipmap.tv_xiangmu);
            tv_tag.setTextColor(Color.parseColor("#926F45"));
            tv_tag.setPadding(10, 5, 10, 5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every tag, the last included, gets a 20-pixel right margin to space the tags apart.
            params.setMargins(0, 0, 20, 0);
            layout.addView(tv_tag, params);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private YLCircleImageView iv_store;
        private TextView tv_name;
        private TextView tv_doctor_number;
        private TextView tv_distance;
        private LinearLayout ll_shanchang;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_store = itemView.findViewById(R.id.iv_store);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_doctor_number = itemView.findViewById(R.id.tv_doctor_number);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            ll_shanchang = itemView.findViewById(R.id.ll_shanchang);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time; NO_POSITION, reported for a removed row,
                    // is ignored.
                    int position = getAdapterPosition();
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

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
