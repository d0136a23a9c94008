package com.brimetra.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimetra.R;

import java.util.List;

/**
 * Shared part of the single-choice tag lists in the filter popups (item_select_tag cells): the
 * last tapped cell is highlighted, and what the tap means is left to {@link #onPicked(Object)}.
 */
public abstract class SingleSelectAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> list;
    /**
     * -1 means no cell is highlighted yet. The value is a position, not a row, so it points at
     * whatever row sits there.
     */
    private int selectPosition = -1;

    protected SingleSelectAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** The text shown in the cell. */
    protected abstract String nameOf(T row);

    /** A cell was tapped; it is already highlighted. */
    protected abstract void onPicked(T row);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false);
        return new MyViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.tv_select_name.setText(nameOf(list.get(position)));
        // The highlight is set on every bind, true or false, so a recycled cell drops an old
        // highlight.
        ItemSelectSQAdapter.styleTag(myViewHolder.tv_select_name, position == selectPosition);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Highlights the tapped cell and hands its row on.
     */
    private void pick(int position) {
        // Position and redraw come before onPicked, so subclasses see the cell already
        // highlighted. A full redraw clears the previously highlighted cell as well.
        selectPosition = position;
        notifyDataSetChanged();
        onPicked(list.get(position));
    }

    /**
     * The holder is static, so the adapter is passed in to reach pick.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_select_name;

        public MyViewHolder(@NonNull View itemView, final SingleSelectAdapter<?> adapter) {
            super(itemView);
            tv_select_name = itemView.findViewById(R.id.tv_select_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Taps on a cell with no current position are ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    adapter.pick(position);
                }
            });
        }
    }
}
