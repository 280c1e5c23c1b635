package com.galnera.component.mysubscribe.entity;

import com.galnera.component.net.model.BaseModel;

/**
 * A subscribed timeline: its id, name, label, cover and the time it was last shown.
 */
public class TimelineEntity extends BaseModel {
    public String id;
    public String name;
    public String label;
    public String cover_path;
    public long show_time;
}
