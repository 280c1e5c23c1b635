package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * Classify entrance row of the Choice tab.
 */
public class ChoiceClassify extends BaseMultiItemModel {

    @Override
    public int getItemType() {
        return 2;
    }
}
