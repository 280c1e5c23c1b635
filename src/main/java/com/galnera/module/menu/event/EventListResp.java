/*
 * A page of events with its total, plus the title, description, link and picture used to share the
 * list.
 */
package com.galnera.module.menu.event;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * 活动列表（侧栏和活动列表页共用），带列表的分享信息
 */
public class EventListResp extends BaseModel {
    public int total;
    public String title;
    public String desc;
    public String share_url;
    public String share_pic;
    public List<Event> datalist;
}
