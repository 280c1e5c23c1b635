package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * Title row above the enterprise visits.
 */
public class ChoiceEventTitle extends BaseMultiItemModel {

    @Override
    public int getItemType() {
        return 10;
    }
}
