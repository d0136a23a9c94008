/*
 * Fills StoreGoodsAdapter's picture, name and price cells from a store's product rows, using the
 * item_store_detail_shopping layout. The base class does the binding and tap handling.
 */
package com.brimetra.adapter;

import android.content.Context;

import com.brimetra.R;
import com.brimetra.bean.StoreDetailBeanV6;

import java.util.List;

/**
 * Products a store sells ("经销好物"), in a horizontal row: cover, name and price. A tap reports
 * the position.
 */
public class StoreDetail_shopping_Adapter extends StoreGoodsAdapter<StoreDetailBeanV6.DataBean.StoreProductListBean> {

    public StoreDetail_shopping_Adapter(Context context, List<StoreDetailBeanV6.DataBean.StoreProductListBean> list) {
        super(context, list, R.layout.item_store_detail_shopping);
    }

    @Override
    protected String imageOf(StoreDetailBeanV6.DataBean.StoreProductListBean row) {
        // The base class joins this cover path to its image host. It also adds the "¥" to the
        // price string.
        return row.getProduct_cover();
    }

    @Override
    protected String nameOf(StoreDetailBeanV6.DataBean.StoreProductListBean row) {
        return row.getProduct_name();
    }

    @Override
    protected String priceOf(StoreDetailBeanV6.DataBean.StoreProductListBean row) {
        return row.getProduct_price();
    }
}
