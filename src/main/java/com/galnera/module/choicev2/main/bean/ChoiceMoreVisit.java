package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * Row with the link to more enterprise visits.
 */
public class ChoiceMoreVisit extends BaseMultiItemModel {

    @Override
    public int getItemType() {
        return 13;
    }
}
