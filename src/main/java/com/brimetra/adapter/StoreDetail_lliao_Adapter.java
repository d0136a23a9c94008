package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.bean.StoreDetailBeanV6;

import java.util.List;

/**
 * A store's main physiotherapy items ("主要理疗"), in a horizontal row: image, name and price. A
 * tap reports the position.
 */
public class StoreDetail_lliao_Adapter extends RecyclerView.Adapter<StoreDetail_lliao_Adapter.ViewHolder> {

    private Context context;
    private List<StoreDetailBeanV6.DataBean.PhysiatryListBean> list;

    public StoreDetail_lliao_Adapter(Context context, List<StoreDetailBeanV6.DataBean.PhysiatryListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_detail_lliao, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StoreDetailBeanV6.DataBean.PhysiatryListBean bean = list.get(position);
        Glide.with(context).load("http://oss.medicine-app.example/" + bean.getPhysiatry_image()).into(holder.iv_image);
        holder.tv_name.setText(bean.getPhysiatry_name());
        holder.tv_price.setText("¥" + (bean.getPhysiatry_price() == null ? "" : bean.getPhysiatry_price()));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<StoreDetailBeanV6.DataBean.PhysiatryListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_price;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.setOnItemClickListener(position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
