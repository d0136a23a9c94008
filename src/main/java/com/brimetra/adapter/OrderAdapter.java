package com.brimetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.brimetra.common.DialogUtils;

import java.util.List;

/**
 * Shared part of the user's order lists (prescription, product and shop orders): the rows, the
 * row updates after a delete, cancel or confirmed receipt, and the confirm-receipt flow, which
 * asks for the six-digit pay password on the project's password pad and hands it to the screen
 * with the row's order key.
 *
 * @param <T>  the row type
 * @param <VH> the subclass's view holder
 * @param <L>  the subclass's listener, which at least takes payment and receipt requests
 */
public abstract class OrderAdapter<T, VH extends RecyclerView.ViewHolder, L extends OrderAdapter.OrderListener>
        extends RecyclerView.Adapter<VH> {

    /**
     * What every order list reports to its screen: the pay button, and the password typed to
     * confirm receipt together with the order key.
     */
    public interface OrderListener {
        void setPayClickListener(int position);

        void setSHToNet(String order_sn, String pass, int position);
    }

    protected Context context;
    protected List<T> list;
    protected L onItemClickListener;

    protected OrderAdapter(List<T> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /** The key the screen's confirm-receipt request takes for this row (order number or id). */
    protected abstract String orderIdOf(T row);

    protected abstract void setStatus(T row, String status);

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setNewData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(L onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Removes a deleted order from the list.
     */
    protected void removeRow(int position) {
        // Out-of-range positions and a null list are ignored.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        list.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so their positions stay current. Removing
        // position 2 of 6 leaves 5 rows and redraws positions 2 to 4 (5 - 2 = 3 rows).
        notifyItemRangeChanged(position, list.size() - position);
    }

    /**
     * Gives an order a new status (cancelled, received ...) and redraws it.
     */
    protected void changeStatus(int position, String status) {
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        // The row object is changed in place through the subclass, and only that row is redrawn.
        setStatus(list.get(position), status);
        notifyItemChanged(position);
    }

    /**
     * Asks for the six-digit pay password on the password pad; once six digits are typed the pad
     * closes and the password goes to the screen with the row's order key.
     */
    protected void askPassword(final int position) {
        // The position is captured when the pad opens.
        DialogUtils.ShowPsdDialog(context, new DialogUtils.OnPsdFinishListener() {
            @Override
            public void onPsdFinish(String password) {
                // The order key is read when six digits are finished, from whatever row sits at
                // that position then. A position past the end is dropped.
                if (onItemClickListener != null && list != null && position < list.size()) {
                    onItemClickListener.setSHToNet(orderIdOf(list.get(position)), password, position);
                }
            }
        });
    }

    /**
     * The subclasses use this so a missing value shows as empty text instead of "null" after a
     * label.
     */
    protected static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
