package com.galnera.component.mysubscribe.entity;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

/**
 * One page of the user's subscribed timelines.
 */
public class TimelineListEntity extends BaseModel {
    public List<TimelineEntity> datalist;
}
