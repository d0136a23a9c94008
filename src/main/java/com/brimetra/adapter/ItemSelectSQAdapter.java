/*
 * Draws one group's business-area cells as styled tags and keeps a single chosen code_id in
 * select_id. Binding compares each cell's code_id with select_id and passes the result to
 * styleTag, which ItemSelectSXAdapter also calls. A tap, or setSelectId from outside, replaces
 * select_id and redraws every cell so the old highlight clears. The listener receives the cell's
 * name, not its code_id.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.AllProgectsBean;

import java.util.List;

/**
 * Business-area cells of one area group in the store filter popup (single choice). The cell whose
 * code_id equals select_id is highlighted; a tap makes that cell the chosen one and reports its
 * name (the store list filters by the business-area name).
 */
public class ItemSelectSQAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AllProgectsBean.DataBean.BusinessListBean.SonListBeanX> list;
    /**
     * Code_id of the chosen cell; null or empty means no cell is highlighted.
     */
    private String select_id;

    public ItemSelectSQAdapter(Context context, List<AllProgectsBean.DataBean.BusinessListBean.SonListBeanX> list, String select_id) {
        this.context = context;
        this.list = list;
        this.select_id = select_id;
    }

    public void setSelectId(String select_id) {
        this.select_id = select_id;
        // A full redraw is needed because both the previously chosen cell and the new one change
        // style.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        AllProgectsBean.DataBean.BusinessListBean.SonListBeanX bean = list.get(position);
        myViewHolder.tv_select_name.setText(bean.getName());
        // The isEmpty check matters because TextUtils.equals treats two nulls as equal: without
        // it, a null select_id would highlight every cell whose code_id is null. Example:
        // select_id "12" lights only the cell with code_id "12".
        boolean selected = !TextUtils.isEmpty(select_id) && TextUtils.equals(select_id, bean.getCode_id());
        styleTag(myViewHolder.tv_select_name, selected);
    }

    /**
     * Gold text and border for a chosen cell, grey for the others.
     */
    static void styleTag(TextView textView, boolean selected) {
        // Sizes scale with screen density: at density 2.0 the corner radius is 8 px and the stroke
        // 2 px; at 1.5 the stroke is cast down to 1 px.
        float density = textView.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        background.setColor(selected ? Color.parseColor("#FBF4EC") : Color.parseColor("#F5F5F5"));
        // An unselected cell gets a stroke in the same colour as its fill, so no border shows.
        background.setStroke((int) density, selected ? Color.parseColor("#D0A476") : Color.parseColor("#F5F5F5"));
        textView.setBackground(background);
        textView.setTextColor(selected ? Color.parseColor("#D0A476") : Color.parseColor("#333333"));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_select_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_select_name = itemView.findViewById(R.id.tv_select_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION arrives when the holder is being removed or the data changed
                    // before layout; the tap is then dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    AllProgectsBean.DataBean.BusinessListBean.SonListBeanX bean = list.get(position);
                    // Choosing is not a toggle: tapping the chosen cell again keeps it chosen and
                    // still reports its name.
                    select_id = bean.getCode_id();
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(bean.getName());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
