package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * Row inviting the user to add companies when none are followed.
 */
public class ChoiceCompanyNewsAdd extends BaseMultiItemModel {

    @Override
    public int getItemType() {
        return 19;
    }
}
