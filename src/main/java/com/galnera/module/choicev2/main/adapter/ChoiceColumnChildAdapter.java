/*
 * Binds each ChoiceColumn into a ChoiceColumnChildHolder inflated from the holder's LAYOUT_RES_ID;
 * convert lets the base class run first and then calls the holder's bind.
 */
package com.galnera.module.choicev2.main.adapter;

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.bean.ChoiceColumn;
import com.galnera.module.choicev2.main.holder.ChoiceColumnChildHolder;

/**
 * Columns of the editor recommendation after the first one.
 */
public class ChoiceColumnChildAdapter extends BaseAdvancedQuickAdapter<ChoiceColumn, ChoiceColumnChildHolder> {

    public ChoiceColumnChildAdapter() {
        super(ChoiceColumnChildHolder.LAYOUT_RES_ID);
    }

    @Override
    protected void convert(ChoiceColumnChildHolder holder, ChoiceColumn item) {
        // The base convert runs before bind, so whatever it sets up on the holder is in place
        // first.
        super.convert(holder, item);
        holder.bind(item);
    }
}
