/*
 * Plain holder for one moment search hit; every field, including the ids and the time, is a
 * string.
 */
package com.galnera.component.net.model;

public class MomentSearchResultItem extends BaseModel {

    public String moment_id;
    public String aid;//TV关联文章id
    public String author;
    public String content;
    public String publish_time;

}
