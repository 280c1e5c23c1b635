package com.galnera.module.choicev2.main.adapter;

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceRunning;
import com.galnera.module.choicev2.main.holder.ChoiceRunningArticleHolder;

/**
 * Articles of the running row.
 */
public class ChoiceMainRunningAdapter extends BaseAdvancedQuickAdapter<ChoiceRunning.Item, ChoiceRunningArticleHolder> {

    private int mType;

    /**
     * The section type of the list that holds this adapter; its rows use it for click tracking.
     */
    public void setType(int type) {
        mType = type;
    }

    public ChoiceMainRunningAdapter() {
        super(ChoiceRunningArticleHolder.LAYOUT_RES_ID);
    }

    @Override
    protected void convert(ChoiceRunningArticleHolder holder, ChoiceRunning.Item item) {
        super.convert(holder, item);
        holder.setType(mType);
        holder.bind(item);
    }
}
