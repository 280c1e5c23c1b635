package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * Title row above the column list.
 */
public class ChoiceColumnTitle extends BaseMultiItemModel {

    @Override
    public int getItemType() {
        return 7;
    }
}
