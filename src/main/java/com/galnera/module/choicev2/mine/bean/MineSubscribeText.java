package com.galnera.module.choicev2.mine.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * A text link row of the subscribe list: type 1 shows more columns, 2 leads to the VIP offer.
 */
public class MineSubscribeText extends BaseMultiItemModel {

    public int type;

    public MineSubscribeText(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return 18;
    }
}
