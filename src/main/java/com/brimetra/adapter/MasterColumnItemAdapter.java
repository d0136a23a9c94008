package com.brimetra.adapter;

import android.content.Context;

import com.brimetra.R;
import com.brimetra.bean.MasterColumnBean;

import java.util.List;

/**
 * Full list of masters on the master column screen: avatar, name, title and a short
 * introduction. A tap reports the row position; the screen opens the master's detail page.
 */
public class MasterColumnItemAdapter extends MasterRowAdapter<MasterColumnBean.DataBean.RowsBean> {

    public MasterColumnItemAdapter(Context context, List<MasterColumnBean.DataBean.RowsBean> list) {
        // Passes this screen's row layout to the base. The hooks below supply the avatar path,
        // name, title and introduction of each row.
        super(context, list, R.layout.item_master_column_item);
    }

    @Override
    protected String avatarOf(MasterColumnBean.DataBean.RowsBean row) {
        return row.getMaster_avatar();
    }

    @Override
    protected String nameOf(MasterColumnBean.DataBean.RowsBean row) {
        return row.getMaster_name();
    }

    @Override
    protected String titleOf(MasterColumnBean.DataBean.RowsBean row) {
        return row.getMaster_title();
    }

    @Override
    protected String introduceOf(MasterColumnBean.DataBean.RowsBean row) {
        return row.getMaster_introduce();
    }

    /**
     * Called with the tapped row's position. With no listener set the tap is not reported.
     */
    @Override
    protected void onRowClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
