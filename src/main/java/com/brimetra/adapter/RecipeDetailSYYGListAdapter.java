/*
 * Binds each store of a recipe order into an item_recipe_detail_store row and routes taps to one
 * listener set from outside. The view holder wires both click handlers once, when the row is
 * created, and reads the current adapter position at tap time. The distance and call views are
 * shown or hidden per row. setNewData swaps the list held by reference and redraws every row.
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
import com.brimetra.bean.RecipeOrderDetailBean;

import java.util.List;

/**
 * Stores where a recipe order can be served ("适用门店"): name, address and distance, with a call
 * button for the store phone. A tap on the row opens the store; the call button reports the phone.
 */
public class RecipeDetailSYYGListAdapter extends RecyclerView.Adapter<RecipeDetailSYYGListAdapter.ViewHolder> {

    private Context context;
    /**
     * Null is allowed and gives zero rows. setNewData replaces it with the caller's own list, not
     * a copy.
     */
    private List<RecipeOrderDetailBean.DataBean.StoresListBean> list;

    public RecipeDetailSYYGListAdapter(Context context, List<RecipeOrderDetailBean.DataBean.StoresListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recipe_detail_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecipeOrderDetailBean.DataBean.StoresListBean bean = list.get(position);
        holder.tv_store_name.setText(bean.getStore_name());
        holder.tv_store_address.setText(bean.getStore_address());
        String distance = bean.getDistance();
        // Both branches set visibility because rows are recycled: a row that hid its distance for
        // one store must show it again for the next. For a distance of "1.2" the text becomes
        // "1.2km".
        if (!TextUtils.isEmpty(distance)) {
            holder.tv_distance.setVisibility(View.VISIBLE);
            holder.tv_distance.setText(distance + "km");
        } else {
            holder.tv_distance.setVisibility(View.GONE);
        }
        // With no phone the call button is gone and cannot be tapped. So onCallPhoneClick only
        // fires for stores whose phone was non-empty at bind time.
        holder.tv_call.setVisibility(TextUtils.isEmpty(bean.getStore_phone()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<RecipeOrderDetailBean.DataBean.StoresListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_store_name;
        private TextView tv_store_address;
        private TextView tv_distance;
        private TextView tv_call;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            tv_store_address = itemView.findViewById(R.id.tv_store_address);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_call = itemView.findViewById(R.id.tv_call);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not captured at bind. NO_POSITION means
                    // the row is being removed, or the list changed and is not yet laid out, so
                    // the tap is dropped.
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onCallPhoneClick(list.get(position).getStore_phone());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCallPhoneClick(String phone);
    }

    /**
     * Read on each tap, so a listener set after the rows appear still gets their taps. While it is
     * null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
