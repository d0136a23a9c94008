/*
 * Displays business circles in a RecyclerView. Each row shows the circle's name, its store count
 * followed by "家中医馆", and up to three store previews, each an image and a name. onBindViewHolder
 * first makes all six preview views visible, then hides the slots that the circle's store list
 * cannot fill, because rows are reused for circles with different numbers of stores. The list
 * enters through the constructor or setNewData. Taps reach the optional listener as the row's
 * adapter position.
 */
package com.brimetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.MainDataBean;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

public class MainStoreCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set up in the constructor with the indeterminate spin style; it is not displayed just by
     * being created.
     */
    private KProgressHUD kud;
    private Context context;
    /**
     * Must be non-null, since getItemCount and every bind call into it without a check.
     */
    private List<MainDataBean.DataBean.BusinessCircleListBean> list;


    public MainStoreCircleAdapter(Context context, List<MainDataBean.DataBean.BusinessCircleListBean> list) {
        this.context = context;
        this.list = list;
        kud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated from main_store_circle_list_item; the holder finds its eight child views once.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_store_circle_list_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        //图片
        if (list.get(position).getStoreList() != null && !list.get(position).getStoreList().isEmpty()) {
            //复用的条目先恢复显示
            myViewHolder.iv_1.setVisibility(View.VISIBLE);
            myViewHolder.tv_name1.setVisibility(View.VISIBLE);
            myViewHolder.iv_2.setVisibility(View.VISIBLE);
            myViewHolder.iv_3.setVisibility(View.VISIBLE);
            myViewHolder.tv_name2.setVisibility(View.VISIBLE);
            myViewHolder.tv_name3.setVisibility(View.VISIBLE);
            // The size branches run after the reset above and hide only the slots they leave
            // empty. For example, a circle with 2 stores fills slots 1 and 2 and hides iv_3 and
            // tv_name3. Reversing that order would leave hidden slots visible or shown slots
            // hidden.
            if (list.get(position).getStoreList().size() == 1) {
                // Each Glide load replaces any request still running into that view from the row's
                // previous binding, and the placeholder shows until the new image arrives.
                Glide.with(context).load("http://image-host.example/" + list.get(position).getStoreList().get(0).getStore_image()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_1);
                myViewHolder.tv_name1.setText(list.get(position).getStoreList().get(0).getStore_name());
                //2,3不显示
                myViewHolder.iv_2.setVisibility(View.GONE);
                myViewHolder.iv_3.setVisibility(View.GONE);
                myViewHolder.tv_name2.setVisibility(View.GONE);
                myViewHolder.tv_name3.setVisibility(View.GONE);
            } else if (list.get(position).getStoreList().size() == 2) {
                Glide.with(context).load("http://image-host.example/" + list.get(position).getStoreList().get(0).getStore_image()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_1);
                myViewHolder.tv_name1.setText(list.get(position).getStoreList().get(0).getStore_name());

                Glide.with(context).load("http://image-host.example/" + list.get(position).getStoreList().get(1).getStore_image()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_2);
                myViewHolder.tv_name2.setText(list.get(position).getStoreList().get(1).getStore_name());

                //3不显示
                myViewHolder.iv_3.setVisibility(View.GONE);
                myViewHolder.tv_name3.setVisibility(View.GONE);
            } else if (list.get(position).getStoreList().size() >= 3) {
                Glide.with(context).load("http://image-host.example/" + list.get(position).getStoreList().get(0).getStore_image()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_1);
                myViewHolder.tv_name1.setText(list.get(position).getStoreList().get(0).getStore_name());

                Glide.with(context).load("http://image-host.example/" + list.get(position).getStoreList().get(1).getStore_image()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_2);
                myViewHolder.tv_name2.setText(list.get(position).getStoreList().get(1).getStore_name());

                Glide.with(context).load("http://image-host.example/" + list.get(position).getStoreList().get(2).getStore_image()).placeholder(R.drawable.normol_touxiang).into(myViewHolder.iv_3);
                myViewHolder.tv_name3.setText(list.get(position).getStoreList().get(2).getStore_name());
            }
        } else {
            // With no stores, all six views are set to GONE so they take no space. The next bind
            // that has stores turns them back on through the reset at the top.
            myViewHolder.iv_1.setVisibility(View.GONE);
            myViewHolder.iv_2.setVisibility(View.GONE);
            myViewHolder.iv_3.setVisibility(View.GONE);
            myViewHolder.tv_name1.setVisibility(View.GONE);
            myViewHolder.tv_name2.setVisibility(View.GONE);
            myViewHolder.tv_name3.setVisibility(View.GONE);
        }


        myViewHolder.tv_cricle_name.setText(list.get(position).getName());
        // The count comes from getStore_count, not from the store list size, so 4 gives "4家中医馆"
        // even when fewer previews are shown.
        myViewHolder.tv_cricle_store_number.setText(list.get(position).getStore_count() + "家中医馆");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setNewData(List<MainDataBean.DataBean.BusinessCircleListBean> list) {
        // Keeps the caller's list reference and triggers a full rebind of the visible rows.
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_cricle_name;
        public TextView tv_cricle_store_number;
        public YLCircleImageView iv_1;
        public YLCircleImageView iv_2;
        public YLCircleImageView iv_3;
        public TextView tv_name1;
        public TextView tv_name2;
        public TextView tv_name3;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_cricle_name = itemView.findViewById(R.id.tv_cricle_name);
            tv_cricle_store_number = itemView.findViewById(R.id.tv_cricle_store_number);

            iv_1 = itemView.findViewById(R.id.iv_1);
            iv_2 = itemView.findViewById(R.id.iv_2);
            iv_3 = itemView.findViewById(R.id.iv_3);

            tv_name1 = itemView.findViewById(R.id.tv_name1);
            tv_name2 = itemView.findViewById(R.id.tv_name2);
            tv_name3 = itemView.findViewById(R.id.tv_name3);

            // Attached once per holder, so the position sent is whatever the holder holds at tap
            // time.
            itemView.setOnClickListener(

                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            if (onItemClickListener != null) {
                                // Only fires when a listener has been registered; otherwise the
                                // tap is ignored.
                                onItemClickListener.setOnItemClickListener(getPosition());
                            }
                        }
                    }
            );
        }
    }

    //定义接口
    public interface OnItemClickListener {
        //点击事件
        void setOnItemClickListener(int position);
    }

    /**
     * One listener at a time; setOnItemClickListener overwrites the previous one.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }




}
