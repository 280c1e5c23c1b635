package com.galnera.module.choicev2.mine.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * The "open more" row of a subscribe section: type 1 columns, 2 activities, 3 articles; number is how many remain.
 */
public class MineSubscribeMore extends BaseMultiItemModel {

    public String number;
    public int type;

    public MineSubscribeMore(String number, int type) {
        this.number = number;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return 16;
    }
}
