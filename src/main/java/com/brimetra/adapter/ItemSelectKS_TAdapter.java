package com.brimetra.adapter;

import android.content.Context;

import com.brimetra.bean.AllProgectsBean;

import java.util.List;

/**
 * Specialty (project) rows in the store filter popup (single choice). The last tapped row is
 * highlighted; a tap reports the project name (the store list filters by that name).
 */
public class ItemSelectKS_TAdapter extends SingleSelectAdapter<AllProgectsBean.DataBean.ProjectListBean> {

    public ItemSelectKS_TAdapter(Context context, List<AllProgectsBean.DataBean.ProjectListBean> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(AllProgectsBean.DataBean.ProjectListBean row) {
        return row.getName();
    }

    /**
     * Reports the row's name rather than its position, because the store list filters by name. A
     * null name is passed on as it is, and with no listener set the pick is not reported.
     */
    @Override
    protected void onPicked(AllProgectsBean.DataBean.ProjectListBean row) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(row.getName());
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
