/*
 * Wraps a list of ChoiceCustomizedForYou entries as one list entry that reports the fixed item
 * type 26.
 */
package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

import java.util.List;

public class ChoiceCustomizedForYouWrapper extends BaseMultiItemModel {
    public List<ChoiceCustomizedForYou> data;

    @Override
    public int getItemType() {
        return 26;
    }
}
