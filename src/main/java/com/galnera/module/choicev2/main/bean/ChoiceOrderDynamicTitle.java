package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * Title row above the subscribed dynamics, with the page it heads and the new-item count.
 */
public class ChoiceOrderDynamicTitle extends BaseMultiItemModel {

    public int cur_page;
    public int update_count;

    @Override
    public int getItemType() {
        return 4;
    }
}
