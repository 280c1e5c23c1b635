/*
 * Binds each ChoiceItem into a ChoiceRecentChildHolder inflated from the holder's LAYOUT_RES_ID;
 * convert lets the base class run first and then calls the holder's bind.
 */
package com.galnera.module.choicev2.main.adapter;

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.main.holder.ChoiceRecentChildHolder;

/**
 * Recently updated articles of the Choice tab.
 */
public class ChoiceRecentChildAdapter extends BaseAdvancedQuickAdapter<ChoiceItem, ChoiceRecentChildHolder> {

    public ChoiceRecentChildAdapter() {
        super(ChoiceRecentChildHolder.LAYOUT_RES_ID);
    }

    @Override
    protected void convert(ChoiceRecentChildHolder holder, ChoiceItem item) {
        // The base convert runs before bind, so whatever it sets up on the holder is in place
        // first.
        super.convert(holder, item);
        holder.bind(item);
    }
}
