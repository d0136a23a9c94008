package com.brimetra.adapter;

import android.content.Context;

import com.brimetra.R;
import com.brimetra.bean.StoreDetailBeanV6;

import java.util.List;

/**
 * A store's main physiotherapy items ("主要理疗"), in a horizontal row: image, name and price. A
 * tap reports the position.
 */
public class StoreDetail_lliao_Adapter extends StoreGoodsAdapter<StoreDetailBeanV6.DataBean.PhysiatryListBean> {

    /**
     * The row layout goes to the base class. Image, name and price come from the physiatry fields
     * below.
     */
    public StoreDetail_lliao_Adapter(Context context, List<StoreDetailBeanV6.DataBean.PhysiatryListBean> list) {
        super(context, list, R.layout.item_store_detail_lliao);
    }

    @Override
    protected String imageOf(StoreDetailBeanV6.DataBean.PhysiatryListBean row) {
        return row.getPhysiatry_image();
    }

    @Override
    protected String nameOf(StoreDetailBeanV6.DataBean.PhysiatryListBean row) {
        return row.getPhysiatry_name();
    }

    @Override
    protected String priceOf(StoreDetailBeanV6.DataBean.PhysiatryListBean row) {
        return row.getPhysiatry_price();
    }
}
