/*
 * One event as plain fields; its state is kept both as text and as the number state_int.
 */
package com.galnera.module.menu.event;

import com.galnera.component.net.model.BaseModel;

/**
 * 活动列表中的一个活动
 */
public class Event extends BaseModel {
    public String hid;
    public String title;
    public String pic;
    public String city;
    public String period_name;
    public String time_text;
    public String state;
    public int state_int;
    public String join_type;
}
