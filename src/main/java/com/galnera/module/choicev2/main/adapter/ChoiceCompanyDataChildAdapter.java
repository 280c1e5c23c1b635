package com.galnera.module.choicev2.main.adapter;

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.choicev2.main.holder.ChoiceCompanyDataChildHolder;

/**
 * Companies of the followed-company or hot-company row; origin tells the rows which row holds them.
 */
public class ChoiceCompanyDataChildAdapter extends BaseAdvancedQuickAdapter<Company, ChoiceCompanyDataChildHolder> {

    private final int mOrigin;
    private int mType;

    /**
     * The section type of the list that holds this adapter; its rows use it for click tracking.
     */
    public void setType(int type) {
        mType = type;
    }

    public ChoiceCompanyDataChildAdapter(int origin) {
        super(ChoiceCompanyDataChildHolder.LAYOUT_RES_ID);
        mOrigin = origin;
    }

    @Override
    protected void convert(ChoiceCompanyDataChildHolder holder, Company item) {
        super.convert(holder, item);
        holder.bindOrigin(mOrigin);
        holder.setType(mType);
        holder.bind(item);
    }
}
