package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * Row telling how many subscribed dynamics are new.
 */
public class ChoiceOrderDynamicTip extends BaseMultiItemModel {

    public int updateCount;

    @Override
    public int getItemType() {
        return 6;
    }
}
