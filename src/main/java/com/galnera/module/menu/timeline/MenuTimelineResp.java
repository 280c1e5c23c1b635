/*
 * One page of timeline entries, with the total count beside the listed items.
 */
package com.galnera.module.menu.timeline;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * 时间线列表（侧栏和时间线页共用）
 */
public class MenuTimelineResp extends BaseModel {
    public int total;
    public List<MenuTimeline> datalist;
}
