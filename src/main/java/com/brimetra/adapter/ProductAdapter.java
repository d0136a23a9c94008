package com.brimetra.adapter;

import android.content.Context;

import com.brimetra.R;
import com.brimetra.bean.ProductBean;

import java.util.List;

/**
 * Favourite products: cover, name and price per row, with the edit-mode check boxes and the
 * select-all events of {@link CollectAdapter}.
 */
public class ProductAdapter extends CollectAdapter<ProductBean.DataBean.RowsBean> {

    /**
     * Edit mode is kept under "CheckBox2", separate from the store list's "CheckBox", so the two
     * favourite lists keep their own state.
     */
    public ProductAdapter(List<ProductBean.DataBean.RowsBean> list, Context context) {
        // The favourites fragment stores its edit state under "CheckBox2" before building adapters.
        super(list, context, "CheckBox2", R.layout.item_product_collect);
    }

    @Override
    protected String coverOf(ProductBean.DataBean.RowsBean row) {
        return row.getProduct_cover();
    }

    @Override
    protected String nameOf(ProductBean.DataBean.RowsBean row) {
        return row.getProduct_name();
    }

    @Override
    protected String priceOf(ProductBean.DataBean.RowsBean row) {
        return row.getProduct_price();
    }

    /**
     * The tick is stored on the row object, so it stays with the row across rebinds and recycled
     * holders.
     */
    @Override
    protected boolean isChecked(ProductBean.DataBean.RowsBean row) {
        return row.isCheck();
    }

    @Override
    protected void setChecked(ProductBean.DataBean.RowsBean row, boolean check) {
        row.setCheck(check);
    }

    @Override
    protected String collectIdOf(ProductBean.DataBean.RowsBean row) {
        return row.getCollect_id();
    }
}
