/*
 * The constructor replaces a null event list with an empty one so the list can be iterated without
 * a null check. event may still be null, and showMore starts false.
 */
package com.galnera.module.article.info;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间线长图分享的数据：时间线信息和要画出的事件进展
 */
public class TimelineDetailShareEntity extends BaseModel {
    public Timeline event;
    public List<BaseMultiItemModel> eventList;
    public boolean showMore;

    public TimelineDetailShareEntity(Timeline event, List<BaseMultiItemModel> eventList) {
        this.event = event;
        this.eventList = eventList == null ? new ArrayList<>() : eventList;
    }
}
