package com.galnera.module.choicev2.mine.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * The divider row between subscribe sections.
 */
public class MineSubscribeLine extends BaseMultiItemModel {

    @Override
    public int getItemType() {
        return 17;
    }
}
