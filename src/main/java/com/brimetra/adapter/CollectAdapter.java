package com.brimetra.adapter;

import android.content.Context;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetra.R;
import com.brimetra.common.SpUtils;
import com.brimetra.utils.EventBusUtils;

import java.util.List;

/**
 * Shared part of the favourites lists whose rows show a cover, a name and a price (products,
 * physiotherapy items). In edit mode every row shows a check box; the checked rows' collect ids
 * are what the screen sends to delete.
 * <p>
 * The screen's select-all box is kept in step through EventBus messages: what 17 (toggle it) is
 * posted when the user's own ticks make every row checked, what 18 (clear it) when a row is
 * unticked while it is set.
 * <p>
 * A subclass names its item layout (with cb_check, iv_cover, tv_name and tv_price), the
 * preference that holds the edit state, and how to read a row's fields and check flag.
 */
public abstract class CollectAdapter<T> extends RecyclerView.Adapter<CollectAdapter<T>.ViewHolder> {

    protected Context context;
    protected List<T> list;
    private final int layoutId;
    // edit mode: rows show their check box and a tap ticks instead of opening
    private boolean showCheck;
    // what the screen's select-all box is believed to show
    private boolean allChecked = false;
    // true only while our own what 18 is delivered, so the box's callback keeps the other ticks
    private boolean keepChecks = false;

    /**
     * @param checkFlag the SpUtils key under which the favourites fragment stores its edit state
     *                  before building adapters
     * @param layoutId  the row layout
     */
    protected CollectAdapter(List<T> list, Context context, String checkFlag, int layoutId) {
        this.list = list;
        this.context = context;
        this.layoutId = layoutId;
        // The edit state is read once here. Later changes come only through setCheckBox.
        this.showCheck = SpUtils.getInstance().getBoolean(checkFlag, false);
    }

    /** Path of the row's picture, appended to the media host. */
    protected abstract String coverOf(T row);

    protected abstract String nameOf(T row);

    protected abstract String priceOf(T row);

    protected abstract boolean isChecked(T row);

    protected abstract void setChecked(T row, boolean check);

    protected abstract String collectIdOf(T row);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T bean = list.get(position);
        Glide.with(context).load("http://media.example/" + coverOf(bean)).into(holder.iv_cover);
        holder.tv_name.setText(nameOf(bean));
        holder.tv_price.setText("¥" + priceOf(bean));
        // Visibility and check state are both set on every bind because holders are recycled.
        holder.cb_check.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        holder.cb_check.setChecked(isChecked(bean));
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
     * Shows or hides the check boxes. Hiding them also unticks every row and clears the screen's
     * select-all box.
     */
    public void setCheckBox(boolean show) {
        showCheck = show;
        if (!show) {
            setRowsChecked(false);
            // 18 is posted only when the box is believed set, so a box that is already clear gets
            // no message.
            if (allChecked) {
                allChecked = false;
                postBoxEvent(18);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Called from the screen's select-all box: ticks or unticks every row.
     */
    public void setAllCheckBox(boolean all) {
        allChecked = all;
        // allChecked is already recorded above, so it follows the box even when the rows are left
        // as they are.
        if (keepChecks) {
            return;
        }
        setRowsChecked(all);
        notifyDataSetChanged();
    }

    /**
     * Collect ids of the ticked rows joined by commas, e.g. "3,7"; empty when none is ticked.
     */
    public String getSelectIDS() {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (T bean : list) {
                if (isChecked(bean)) {
                    // A comma goes only between ids, so there is never a leading or trailing
                    // comma.
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(collectIdOf(bean));
                }
            }
        }
        return builder.toString();
    }

    private void setRowsChecked(boolean check) {
        if (list != null) {
            for (T bean : list) {
                setChecked(bean, check);
            }
        }
    }

    /**
     * Flips one row and keeps the select-all box in step. It posts 17 once every row is ticked
     * while the box is clear. It posts 18 when this tap unticked a row while the box is set.
     * Ticking a row without completing the set posts nothing.
     */
    private void toggle(int position) {
        T bean = list.get(position);
        setChecked(bean, !isChecked(bean));
        notifyItemChanged(position);
        boolean every = true;
        for (T row : list) {
            if (!isChecked(row)) {
                every = false;
                break;
            }
        }
        if (every && !allChecked) {
            // 17 toggles the box, so it is posted only while the box is believed clear. A second
            // 17 would clear the box again.
            postBoxEvent(17);
            allChecked = true;
        } else if (!isChecked(bean) && allChecked) {
            // While this flag is set, the box's callback reaches setAllCheckBox(false) and returns
            // there, so the other ticked rows keep their ticks. This holds only if the message is
            // handled inside postBoxEvent, before the flag is reset.
            keepChecks = true;
            postBoxEvent(18);
            keepChecks = false;
            allChecked = false;
        }
    }

    private void postBoxEvent(int what) {
        Message message = new Message();
        message.what = what;
        EventBusUtils.post(message);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox cb_check;
        private ImageView iv_cover;
        private TextView tv_name;
        private TextView tv_price;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            cb_check = itemView.findViewById(R.id.cb_check);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);

            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A tap on a row that is being removed or not yet laid out is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (showCheck) {
                        toggle(position);
                    } else if (onItemClickListener != null) {
                        onItemClickListener.setOnItemClickListener(position, itemView);
                    }
                }
            };
            itemView.setOnClickListener(click);
            // A tap on the check box goes through the same handler. That way the bean's flag and
            // the select-all bookkeeping change, and notifyItemChanged redraws the box from the
            // bean.
            cb_check.setOnClickListener(click);
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int pos, View view);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
