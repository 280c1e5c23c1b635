package com.galnera.module.choicev2.main.adapter;

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.main.holder.ChoiceRelatedChildHolder;

/**
 * Dynamics of the related values list or of the important changes.
 */
public class ChoiceRelatedChildAdapter extends BaseAdvancedQuickAdapter<Dynamic, ChoiceRelatedChildHolder> {

    private int mType;

    /**
     * The section type of the list that holds this adapter; its rows use it for click tracking.
     */
    public void setType(int type) {
        mType = type;
    }

    public ChoiceRelatedChildAdapter() {
        super(ChoiceRelatedChildHolder.LAYOUT_RES_ID);
    }

    @Override
    protected void convert(ChoiceRelatedChildHolder holder, Dynamic item) {
        super.convert(holder, item);
        holder.setType(mType);
        holder.bind(item);
    }
}
