/*
 * Holds one topic: its id and name, plus the entries in datalist.
 */
package com.galnera.component.net.model;

public class SpecialItem extends BaseModel {
    public Specials[] datalist;
    public String id;// 专题id
    public String name; // 专题名

    /**
     * Specials is an inner (non-static) class, so each instance belongs to an enclosing
     * SpecialItem.
     */
    public class Specials extends BaseModel {
        public String url;
        public String pic_path;
        public String title;
        public String count_label;
        public long dateline;
        public String label;
        public String name;

        public String aid;
        public String author;
        public int article_type;
        public int show_type;
        public int fav_num;
        public VideoBean video;
        /**
         * islook starts false and showTitle starts true when an entry is constructed.
         */
        public boolean islook = false;
        public boolean showTitle = true;
    }
}
