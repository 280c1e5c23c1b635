/*
 * List row model holding a section title string. Its item type is always 14, so the subscription
 * adapter shows it with MineSubscribeTitleHolder.
 */
package com.galnera.module.choicev2.mine.bean;

import com.galnera.component.net.model.BaseMultiItemModel;

public class MineSubscribeTitle extends BaseMultiItemModel {

    public static final int TYPE_MINE_SUBSCRIBE_TITLE = 14;

    public String title;

    public MineSubscribeTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return TYPE_MINE_SUBSCRIBE_TITLE;
    }
}
