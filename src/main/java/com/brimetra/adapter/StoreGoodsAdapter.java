/*
 * Binds a list of any row type into cells of a layout chosen by the subclass. It asks the subclass
 * for each row's image path, name and price through three abstract methods. onBindViewHolder loads
 * the picture through Glide from a fixed host prefix plus the path, and adds "¥" to the price.
 * Taps go by adapter position to one listener set from outside, and setNewData swaps the list and
 * redraws every cell.
 */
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

import java.util.List;

/**
 * Shared part of the horizontal rows on the store detail screen (physiotherapy items, products):
 * picture, name and price per cell (layout with iv_image, tv_name and tv_price). A tap reports the
 * position.
 */
public abstract class StoreGoodsAdapter<T> extends RecyclerView.Adapter<StoreGoodsAdapter<T>.ViewHolder> {

    protected Context context;
    protected List<T> list;
    /**
     * The layout must contain views with the ids iv_image, tv_name and tv_price, since the view
     * holder looks them up there.
     */
    private final int layoutId;

    protected StoreGoodsAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    /** Path of the cell's picture, appended to the image host. */
    protected abstract String imageOf(T row);

    protected abstract String nameOf(T row);

    protected abstract String priceOf(T row);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T bean = list.get(position);
        Glide.with(context).load("http://oss.medicine-app.example/" + imageOf(bean)).into(holder.iv_image);
        holder.tv_name.setText(nameOf(bean));
        String price = priceOf(bean);
        // A null price shows as a bare "¥". A price of "35" shows as "¥35".
        holder.tv_price.setText("¥" + (price == null ? "" : price));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * An inner class, so each holder reads the adapter's current listener at tap time.
     */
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
                    // NO_POSITION means the cell is leaving, or the data changed without a new
                    // layout yet. The tap is then dropped.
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
