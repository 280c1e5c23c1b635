/*
 * Gson model for an advertisement entry whose media paths, link, display type, title and author
 * avatar are all strings; toString renders the whole object as JSON.
 */
package com.galnera.component.net.model;

import com.google.gson.Gson;

public class Advertisement extends BaseModel {

    public String aid;
    public String pic_path;
    public String sd_path;
    public String url;
    public String ad_time_length;
    public String article_type;
    public String show_type;
    public String title;
    public String label;
    public String author_avatar;

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
