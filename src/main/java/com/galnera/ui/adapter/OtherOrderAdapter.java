/*
 * Shows order items in one row layout and hands each item, null included, straight to the holder's
 * bind.
 */
package com.galnera.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.MyOrderItem;
import com.galnera.ui.holder.OtherOrderViewHolder;

public class OtherOrderAdapter extends BaseQuickAdapter<MyOrderItem, OtherOrderViewHolder> {

    public OtherOrderAdapter() {
        super(R.layout.list_item_order_other);
    }

    @Override
    protected void convert(OtherOrderViewHolder holder, MyOrderItem item) {
        holder.bind(item);

    }
}
