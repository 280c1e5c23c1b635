package com.galnera.module.choicev2.mine.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * The tip row of the ordered-dynamics list.
 */
public class MineOrderDynamicTip extends BaseMultiItemModel {

    @Override
    public int getItemType() {
        return 13;
    }
}
