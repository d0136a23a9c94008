/*
 * Binds store entries to store_list_item rows. Each row shows an image, a name, a doctor count, a
 * distance in km and one tag view per entry of a comma-separated project string. Tag views are
 * created in code on each bind and added to the holder's ll_shanchang container, which is emptied
 * first. A non-zero count from setItemCount caps the rows reported. Row taps go to an optional
 * OnItemClickListener with the adapter position.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class FamousMedicalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MainAllListBean.DataBean.StoreListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Row cap for getItemCount; 0 means all stores are shown.
     */
    private int count = 0;

    public FamousMedicalAdapter(Context context, List<MainAllListBean.DataBean.StoreListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the cap without calling any notify method, so rows on screen are not refreshed by
     * this call alone.
     */
    public void setItemCount(int count) {
        this.count = count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_list_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The store image path is appended to a fixed media host prefix to form the image URL.
        Glide.with(context).load("http://media.example/" + list.get(position).getStore_image()).into(myViewHolder.famous_head_iv);
        myViewHolder.name_tv.setText(list.get(position).getStore_name());
        // Count and distance are joined with fixed text, e.g. a doctor value of 3 gives "坐诊医生：3人"
        // and a distance of 1.5 gives "1.5km".
        myViewHolder.famous_quantity_tv.setText("坐诊医生：" + list.get(position).getDoctor() + "人");
        myViewHolder.famous_distance_name_tv.setText(list.get(position).getDistance() + "km");
        // recycled holders still carry the tags of their previous item
        myViewHolder.ll_shanchang.removeAllViews();
        // contains is called on the project first, so it must not be null. A project with a comma
        // is split into one tag per non-empty piece: "A,,B" gives tags A and B, and String.split
        // drops trailing empty pieces, so "A," gives just A.
        String project = list.get(position).getProject();
        if (project.contains(",")) {
            String[] split = project.split(",");
            for (String data : split) {
                if (!TextUtils.isEmpty(data)) {
                    TextView tv = new TextView(context);
                    tv.setText(data);
                    tv.setBackgroundResource(R.mipmap.tv_xiangmu);
                    tv.setTextColor(Color.parseColor("#926F45"));
                    // setPadding and setMargins take raw pixels, so tag spacing does not scale
                    // with screen density. Every tag, the first one included, gets a 20 px left
                    // margin.
                    tv.setPadding(10, 5, 10, 5);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(20, 0, 0, 0);
                    myViewHolder.ll_shanchang.addView(tv, layoutParams);
                }
            }
        } else {
            // Without a comma, the whole project becomes one tag when it is non-empty, styled like
            // the split tags.
            if (!TextUtils.isEmpty(project) && project.length() > 0) {
                TextView tv = new TextView(context);
                tv.setText(project);
                tv.setBackgroundResource(R.mipmap.tv_xiangmu);
                tv.setTextColor(Color.parseColor("#926F45"));
                tv.setPadding(10, 5, 10, 5);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(20, 0, 0, 0);
                myViewHolder.ll_shanchang.addView(tv, layoutParams);
            }
        }
    }

    /**
     * For example, a cap of 5 with 8 stores reports 5, and with 3 stores reports 3.
     */
    @Override
    public int getItemCount() {
        // A non-zero cap is limited to the list size.
        return count != 0 ? Math.min(count, list.size()) : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private YLCircleImageView famous_head_iv;
        private TextView name_tv;
        private TextView famous_quantity_tv;
        private TextView famous_distance_name_tv;
        private LinearLayout ll_shanchang;

        public MyViewHolder(@NonNull View view) {
            super(view);
            famous_head_iv = (YLCircleImageView) view.findViewById(R.id.famous_head_iv);
            name_tv = (TextView) view.findViewById(R.id.famous_title_name_tv);
            famous_quantity_tv = (TextView) view.findViewById(R.id.famous_quantity_tv);
            famous_distance_name_tv = (TextView) view.findViewById(R.id.famous_distance_name_tv);
            ll_shanchang = (LinearLayout) view.findViewById(R.id.ll_shanchang);

            // Reports getPosition at tap time, only while a listener is set.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(getPosition());
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; passing null turns tap reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
