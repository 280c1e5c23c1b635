package com.galnera.component.net.model;

/**
 * The author's ranking award shown beside an article; url opens the award page.
 */
public class AuthorRankInfo extends BaseModel {

    public String url;
    public int view_num;

    public int getViewNum() {
        return view_num;
    }
}
