/*
 * Group header row in a timeline list whose row type is whatever was passed in or set; the title
 * constructor fixes it at 3001.
 */
package com.galnera.module.article.info;

import com.galnera.component.net.model.BaseMultiItemModel;

import java.util.List;

public class TimelineEvent extends BaseMultiItemModel {
    public String title;
    public long   create_time;
    public String status_text;
    private int type;
    public List<TimelineEventContent> event_list;
    public boolean hideBottomLine;
    public boolean showBottomView;//这个条目是在上拉加载的时候显示

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TimelineEvent(String title){
        this.title = title;
        this.type = 3001;

    }

    /**
     * Leaves title null, and the row type is exactly the argument.
     */
    public TimelineEvent(int type){
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
