package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

import java.util.List;

/**
 * VIP message bar: the messages it rotates through.
 */
public class ChoiceVipMessageTipBar extends BaseMultiItemModel {

    public List<VipMessageTipBar> datalist;

    @Override
    public int getItemType() {
        return 21;
    }
}
