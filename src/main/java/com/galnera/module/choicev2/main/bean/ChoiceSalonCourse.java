/*
 * Salon course row of the Choice list, carrying its salons and a fixed item type.
 */
package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.choicev2.event.bean.SalonEntity;

import java.util.List;

/**
 * Salon course row: the salons it lists.
 */
public class ChoiceSalonCourse extends BaseMultiItemModel {

    /**
     * Has no default, so it stays null until filled.
     */
    public List<SalonEntity> datalist;

    @Override
    public int getItemType() {
        return 25;
    }
}
