/*
 * Gson model for an article in a list: identity, display and type codes, a timestamp, reading
 * position, several URL variants, a read flag, the author name, video data and special entries.
 * aid defaults to an empty string rather than null.
 */
package com.galnera.component.net.model;

/**
 * @desc 文章信息
 */

public class ArticleInfo extends BaseModel {

    public String aid = "";
    public String title;
    public String pic_path;
    public int show_type;
    public int article_type;
    public long dateline;
    /**
     * 当前文章的阅读进度
     */
    public int position;

    public String url;

    public String h5_url;

    public String share_url;

    public boolean read;

    public UserInfo user_info;

    public String label;

    public String count_label;

    public VideoBean video;

    public SpecialList[] special;

    public class UserInfo extends BaseModel {
        public String username;
    }

    public class SpecialList extends BaseModel {
        public String id;
        public String name;
    }

}
