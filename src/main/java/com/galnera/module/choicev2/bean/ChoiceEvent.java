package com.galnera.module.choicev2.bean;

import com.galnera.module.choicev2.main.bean.ChoiceItem;

/**
 * One event (activity) entry, shown as an event card.
 */
public class ChoiceEvent extends ChoiceItem {

    @Override
    public int getItemType() {
        return 11;
    }

    @Override
    public int mapOfModuleType() {
        return 4;
    }
}
