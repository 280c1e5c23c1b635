/*
 * Row model of type 2021 that carries only the id of the timeline it belongs to.
 */
package com.galnera.module.article.info;

import com.galnera.component.net.model.BaseMultiItemModel;

/**
 * 时间线详情页“告诉我们”入口（类型 2021）
 */
public class TimelineChatEntity extends BaseMultiItemModel {
    public String mTimeLineId;

    @Override
    public int getItemType() {
        return 2021;
    }
}
