/*
 * ChoiceItem subtype with fixed item type 5 and module type 1; the int constructor only records
 * the inherited itemPosition.
 */
package com.galnera.module.choicev2.bean;

import com.galnera.module.choicev2.main.bean.ChoiceItem;

public class ChoiceOrderDynamic extends ChoiceItem {

    @Override
    public int getItemType() {
        return 5;
    }

    @Override
    public int mapOfModuleType() {
        return 1;
    }

    public ChoiceOrderDynamic() {

    }

    public ChoiceOrderDynamic(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
