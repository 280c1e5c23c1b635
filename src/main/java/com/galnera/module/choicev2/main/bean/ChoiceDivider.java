/*
 * Divider row of the Choice list; it carries no data, only a fixed item type.
 */
package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * Divider row between sections.
 */
public class ChoiceDivider extends BaseMultiItemModel {

    @Override
    public int getItemType() {
        return 12;
    }
}
