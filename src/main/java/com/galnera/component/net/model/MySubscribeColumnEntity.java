package com.galnera.component.net.model;

import java.util.List;

/**
 * One page of the columns the user subscribes to.
 */
public class MySubscribeColumnEntity extends BaseModel {

    public List<ColumnEntity> datalist;

    public static class ColumnEntity extends BaseModel {
        public int id;
        public String name;
        public String head_img;
        public String label;
        public long show_time;
        public boolean is_follow;
    }
}
