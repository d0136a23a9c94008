/*
 * Lists stores in a RecyclerView. Each row shows up to three banner images, the store name, a
 * doctor count followed by "人", a distance in km, and a row of tag views built from the store's
 * project string. onBindViewHolder splits the banner and project strings on commas. The banner
 * pieces fill or clear three fixed image slots, and the project pieces rebuild the tag
 * LinearLayout from scratch on every bind. The list comes from the constructor or setNewData, and
 * taps go by position to the optional listener.
 */
package com.brimetra.adapter;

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

public class MainStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * Must not be null, because getItemCount and each bind use it directly.
     */
    private List<MainAllListBean.DataBean.StoreListBean> list;


    public MainStoreListAdapter(Context context, List<MainAllListBean.DataBean.StoreListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated from main_store_list_item; view lookups happen once in the holder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_store_list_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        String banner = list.get(position).getBanner();
        // The banner is a comma-separated list of paths. Each path loads into its own slot, and
        // slots without a path are cleared so a recycled row shows no old images.
        if (!TextUtils.isEmpty(banner)) {
            String[] strings = banner.split(",");
            // For example, "a,b" gives length 2: slots 1 and 2 load and slot 3 is cleared.
            // "a,b,c,d" fills the three slots with a, b and c and does not use d.
            if (strings != null && strings.length > 1) {
                Glide.with(context).load("http://image-host.example/" + strings[0]).into(myViewHolder.iv_store1);
                Glide.with(context).load("http://image-host.example/" + strings[1]).into(myViewHolder.iv_store2);
                if (strings.length > 2) {
                    Glide.with(context).load("http://image-host.example/" + strings[2]).into(myViewHolder.iv_store3);
                } else {
                    Glide.with(context).load((String) null).into(myViewHolder.iv_store3);
                }
            } else if (strings != null && strings.length == 1) {
                Glide.with(context).load("http://image-host.example/" + strings[0]).into(myViewHolder.iv_store1);
                Glide.with(context).load((String) null).into(myViewHolder.iv_store2);
                Glide.with(context).load((String) null).into(myViewHolder.iv_store3);
            }
        }

        myViewHolder.tv_name.setText(list.get(position).getStore_name());
        // The doctor count and distance are concatenated unformatted, e.g. 3 gives "3人" and 2.4
        // gives "2.4km".
        myViewHolder.tv_doctor_number.setText(list.get(position).getDoctor() + "人");
        myViewHolder.tv_distance.setText(list.get(position).getDistance() + "km");

        // project must be non-null: contains is called on it with no check.
        String project = list.get(position).getProject();

        //复用的条目先清掉旧标签
        myViewHolder.ll_shanchang.removeAllViews();
        // Comma-separated projects become one tag per non-empty piece. For example, ",a,,b" splits
        // into "", "a", "", "b", and the isEmpty check keeps only a and b.
        if (project.contains(",")) {
            String[] strings = project.split(",");
            for (String string : strings) {
                //擅长项目
                if (!TextUtils.isEmpty(string)) {
                    TextView tv_fenlei = new TextView(context);
                    tv_fenlei.setText(string);
                    tv_fenlei.setTextSize(12);
                    tv_fenlei.setSingleLine(true);
                    tv_fenlei.setGravity(Gravity.CENTER);
                    tv_fenlei.setBackgroundResource(R.mipmap.tv_xiangmu);
                    tv_fenlei.setTextColor(Color.parseColor("#926F45"));
                    tv_fenlei.setPadding(10, 5, 10, 5);
                    // Each tag wraps its text and gets a left margin of 20; setMargins and
                    // setPadding take raw pixel values.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(20, 0, 0, 0);
                    myViewHolder.ll_shanchang.addView(tv_fenlei, params);
                }
            }
        } else {
            //擅长项目
            if (!TextUtils.isEmpty(project) && project.length() > 0) {
                TextView tv_fenlei = new TextView(context);
                tv_fenlei.setText(project);
                tv_fenlei.setBackgroundResource(R.mipmap.tv_xiangmu);
                tv_fenlei.setTextColor(Color.parseColor("#926F45"));
                tv_fenlei.setPadding(10, 5, 10, 5);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 0, 0, 0);
                myViewHolder.ll_shanchang.addView(tv_fenlei, params);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setNewData(List<MainAllListBean.DataBean.StoreListBean> list) {
        // Stores the caller's list reference, not a copy, then rebinds the visible rows.
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private YLCircleImageView iv_store1;
        private YLCircleImageView iv_store2;
        private YLCircleImageView iv_store3;
        private TextView tv_name;
        private TextView tv_doctor_number;
        private TextView tv_distance;
        /**
         * Holds the project tag views, which onBindViewHolder removes and re-adds on every bind.
         */
        private LinearLayout ll_shanchang;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_store1 = itemView.findViewById(R.id.iv_store1);
            iv_store2 = itemView.findViewById(R.id.iv_store2);
            iv_store3 = itemView.findViewById(R.id.iv_store3);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_doctor_number = itemView.findViewById(R.id.tv_doctor_number);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            ll_shanchang = itemView.findViewById(R.id.ll_shanchang);


            // Set once per holder, so the tap reports the holder's current position rather than
            // the one from its first bind.
            itemView.setOnClickListener(

                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            if (onItemClickListener != null) {
                                // If no listener has been set, the tap has no effect.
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
     * Only one listener is kept; each setter call replaces it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
