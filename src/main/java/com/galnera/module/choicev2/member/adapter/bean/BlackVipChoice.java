package com.galnera.module.choicev2.member.adapter.bean;

import com.galnera.component.net.model.BaseModel;

/**
 * One black card VIP option; isSelect marks the chosen one.
 */
public class BlackVipChoice extends BaseModel {
    public boolean isSelect;
}
