/*
 * Adapter that inflates pro_list_item_stock_data for each row and hands each StockInfo to
 * StockRightViewHolder.setData when the row is bound.
 */
package com.galnera.pro.module.stock;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

public class StockRightAdapter extends BaseQuickAdapter<StockInfo, StockRightViewHolder> {

    public StockRightAdapter() {
        super(R.layout.pro_list_item_stock_data);
    }

    @Override
    protected void convert(@NonNull StockRightViewHolder helper, StockInfo item) {
        helper.setData(item);
    }

}
