/*
 * Row model whose fixed item type 2023 selects its layout in a multi-type list.
 */
package com.galnera.module.article;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * 时间线详情页投票区的标题行（类型 2023）
 */
public class TimelineVoteTitle extends BaseMultiItemModel {
    public String vote_title;

    @Override
    public int getItemType() {
        return 2023;
    }
}
