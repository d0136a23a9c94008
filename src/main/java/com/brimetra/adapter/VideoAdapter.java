package com.brimetra.adapter;

import android.content.Context;

import com.brimetra.R;
import com.brimetra.bean.VideoBean;

import java.util.List;

/**
 * Favourite physiotherapy items: image, name and price per row, with the edit-mode check boxes
 * and the select-all events of {@link CollectAdapter}.
 */
public class VideoAdapter extends CollectAdapter<VideoBean.DataBean.RowsBean> {

    /**
     * Arguments come in the order list, then context, unlike the other adapters here.
     */
    public VideoAdapter(List<VideoBean.DataBean.RowsBean> list, Context context) {
        // The favourites fragment stores its edit state under "CheckBox3" before building adapters.
        super(list, context, "CheckBox3", R.layout.item_video_collect);
    }

    @Override
    protected String coverOf(VideoBean.DataBean.RowsBean row) {
        return row.getPhysiatry_image();
    }

    @Override
    protected String nameOf(VideoBean.DataBean.RowsBean row) {
        return row.getPhysiatry_name();
    }

    @Override
    protected String priceOf(VideoBean.DataBean.RowsBean row) {
        return row.getPhysiatry_price();
    }

    @Override
    protected boolean isChecked(VideoBean.DataBean.RowsBean row) {
        return row.isCheck();
    }

    @Override
    protected void setChecked(VideoBean.DataBean.RowsBean row, boolean check) {
        // Writes the flag into the row bean. It survives rebinding and is visible to anyone
        // holding the same list.
        row.setCheck(check);
    }

    @Override
    protected String collectIdOf(VideoBean.DataBean.RowsBean row) {
        return row.getCollect_id();
    }
}
