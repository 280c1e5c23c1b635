/*
 * Adapter that inflates pro_list_item_stock_name_code for each row and hands each StockInfo to
 * StockLeftViewHolder.setData when the row is bound.
 */
package com.galnera.pro.module.stock;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

public class StockLeftAdapter extends BaseQuickAdapter<StockInfo, StockLeftViewHolder> {

    public StockLeftAdapter() {
        super(R.layout.pro_list_item_stock_name_code);
    }

    @Override
    protected void convert(@NonNull StockLeftViewHolder helper, StockInfo item) {
        helper.setData(item);
    }
}
