/*
 * Renders a list of ExtraTitle items into the list_item_extra row layout. The adapter base
 * inflates each row, and convert hands each item to ExtraViewHolder.bind.
 */
package com.galnera.module.extra.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.extra.bean.ExtraTitle;
import com.galnera.module.extra.holder.ExtraViewHolder;

public class ExtraListAdapter extends BaseQuickAdapter<ExtraTitle, ExtraViewHolder> {

    public ExtraListAdapter() {
        super(R.layout.list_item_extra);
    }

    @Override
    protected void convert(ExtraViewHolder holder, ExtraTitle item) {
        holder.bind(item);
    }
}
