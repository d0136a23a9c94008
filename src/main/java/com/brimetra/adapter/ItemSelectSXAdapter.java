/*
 * Draws one group's physiatry cells as tags and toggles their names in the selects list, so
 * several can be chosen at once. Binding highlights a cell when its name is in selects, using
 * ItemSelectSQAdapter.styleTag. A tap adds or removes the name, redraws only that cell and passes
 * the name to the listener. Because the list is held by reference, adapters given the same list
 * see each other's choices.
 */
package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;
import com.brimetra.bean.AllProgectsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Physiatry cells of one group in the store filter popup (multiple choice). The chosen physiatry
 * names live in the selects list handed in (shared with the popup); a tap adds the cell's name to
 * it or removes it, redraws the cell and reports the name.
 */
public class ItemSelectSXAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AllProgectsBean.DataBean.PhysiatryListBean.SonListBeanXX> list;
    /**
     * Chosen names, matched by equals; a name is added only when absent, so taps keep it at most
     * once.
     */
    private List<String> selects;

    public ItemSelectSXAdapter(Context context, List<AllProgectsBean.DataBean.PhysiatryListBean.SonListBeanXX> list, List<String> selects) {
        this.context = context;
        this.list = list;
        // With null, a fresh list is used, so choices stay inside this adapter and no caller sees
        // them.
        this.selects = selects == null ? new ArrayList<String>() : selects;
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
        String name = list.get(position).getName();
        myViewHolder.tv_select_name.setText(name);
        // The null check keeps a nameless cell unselected.
        ItemSelectSQAdapter.styleTag(myViewHolder.tv_select_name, name != null && selects.contains(name));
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
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String name = list.get(position).getName();
                    // A nameless cell ignores taps: nothing is toggled or reported.
                    if (name == null) {
                        return;
                    }
                    // Example: with selects holding "A", tapping the "A" cell empties it; tapping
                    // a "B" cell then leaves only "B".
                    if (selects.contains(name)) {
                        selects.remove(name);
                    } else {
                        selects.add(name);
                    }
                    // Only this cell's look changes, so a single-item redraw is enough.
                    notifyItemChanged(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(name);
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
