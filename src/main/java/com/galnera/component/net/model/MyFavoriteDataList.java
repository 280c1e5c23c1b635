/*
 * Holds one favorited entry as parsed from the server, including a nested article list for topic
 * entries.
 */
package com.galnera.component.net.model;

import com.google.gson.Gson;

import java.util.List;

/**
 * 收藏列表数据
 */

public class MyFavoriteDataList extends BaseModel {
    public String name;
    public String cid;
    public String uid;
    public String aid;
    public String haid;
    public String status;
    public int article_type;
    public int is_pdf;
    public String title;
    public String pic_path;
    public String summary;
    public long dateline;
    public String fdateline;
    public long updateline;
    public String url;
    public int is_free;
    public int agreenum;
    public int commentnum;
    public String label;
    public String h5_url;
    public long favorite_time;
    /**
     * 专题列表
     */
    public List<ArticleList> article_list;
    public int article_num;// 专题数量
    public String author;
    public String agree_num;
    public String author_avatar;
    @Override
    public String toString() {
        // Gson serializes every field, including article_list, so the output is JSON rather than a
        // short label.
        return new Gson().toJson(this);
    }
}
