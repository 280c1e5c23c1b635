package com.galnera.component.net.model;

/**
 * One page of the event list, with the share text of the list.
 */
public class ActivityList extends BaseModel {

    public String title;
    public String desc;
    public String share_url;
    public String share_pic;
    public ActivityItem[] datalist;

    public static class ActivityItem extends BaseModel {
        public String hid;
        public String title;
        public String pic;
        public String city;
        public String period_name;
        public String time_text;
        public String state;
        public int state_int;
        public int join_type;
    }
}
