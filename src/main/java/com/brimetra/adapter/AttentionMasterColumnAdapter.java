/*
 * Lists the masters the user follows by filling MasterRowAdapter's hooks from
 * AttentionMasterColumnBean rows with the row layout, avatar, name, title and introduction, and
 * passes row taps on to a listener the screen sets.
 */
package com.brimetra.adapter;

import android.content.Context;

import com.brimetra.R;
import com.brimetra.bean.AttentionMasterColumnBean;

import java.util.List;

/**
 * Lists the masters the user follows: avatar, name, title and a short introduction. A tap reports
 * the row position; the screen opens the master's detail page.
 */
public class AttentionMasterColumnAdapter extends MasterRowAdapter<AttentionMasterColumnBean.DataBean.RowsBean> {

    public AttentionMasterColumnAdapter(Context context, List<AttentionMasterColumnBean.DataBean.RowsBean> list) {
        super(context, list, R.layout.item_attention_master_column);
    }

    @Override
    protected String avatarOf(AttentionMasterColumnBean.DataBean.RowsBean row) {
        return row.getMaster_avatar();
    }

    @Override
    protected String nameOf(AttentionMasterColumnBean.DataBean.RowsBean row) {
        return row.getMaster_name();
    }

    @Override
    protected String titleOf(AttentionMasterColumnBean.DataBean.RowsBean row) {
        return row.getMaster_title();
    }

    @Override
    protected String introduceOf(AttentionMasterColumnBean.DataBean.RowsBean row) {
        return row.getMaster_introduce();
    }

    @Override
    protected void onRowClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.setOnItemClickListener(position);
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
