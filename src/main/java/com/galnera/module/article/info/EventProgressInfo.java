/*
 * List row holding a run of timeline events together with the controller that pages that single
 * timeline up and down.
 */
package com.galnera.module.article.info;

import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.article.EventProgressDataController;

import java.util.List;

public class EventProgressInfo extends BaseMultiItemModel {
    public List<TimelineEvent>      event_progress;
    public EventProgressDataController progressDataController;//控制单个时间线向上加载更多以及向下加载更多。
    /**
     * Starts true until a caller clears it.
     */
    public boolean loadMoreEvent = true;

    public EventProgressInfo(List<TimelineEvent> events) {
        this.event_progress = events;
    }

    @Override
    public int getItemType() {
        return 2018;
    }
}
