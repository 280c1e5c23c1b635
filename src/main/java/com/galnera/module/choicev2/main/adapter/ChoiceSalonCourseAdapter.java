/*
 * Lists the salons of a salon course row: every SalonEntity is drawn with the
 * ChoiceSalonCourseChildHolder layout, and convert lets the base adapter handle the item before
 * the holder binds it.
 */
package com.galnera.module.choicev2.main.adapter;

import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.event.bean.SalonEntity;
import com.galnera.module.choicev2.main.holder.ChoiceSalonCourseChildHolder;

/**
 * Salons of the salon course row.
 */
public class ChoiceSalonCourseAdapter extends BaseAdvancedQuickAdapter<SalonEntity, ChoiceSalonCourseChildHolder> {

    public ChoiceSalonCourseAdapter() {
        super(ChoiceSalonCourseChildHolder.LAYOUT_RES_ID);
    }

    @Override
    protected void convert(ChoiceSalonCourseChildHolder holder, SalonEntity item) {
        // The base conversion runs first, then bind fills the holder from the salon.
        super.convert(holder, item);
        holder.bind(item);
    }
}
