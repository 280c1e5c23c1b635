/*
 * Holds remaining quota counts and pop-up flags; hasVipRights is true when any of the three counts
 * is above zero, so 0, 0 and 1 gives true.
 */
package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseModel;

public class ProGiftPack extends BaseModel {

    /**
     * 是否弹出弹框
     */
    public boolean is_pop;

    public int num_left_vip_column;

    public int num_left_vip_article;

    public int num_left_company;

    public boolean hasActivity;

    public boolean hasVipRights() {
        return num_left_vip_column > 0 || num_left_company > 0 || num_left_vip_article > 0;
    }
}
