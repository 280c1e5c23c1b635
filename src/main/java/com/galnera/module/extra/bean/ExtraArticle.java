/*
 * Holds one list article: its title, summary, author, publish data, sponsor flag, and an optional
 * video or outside link. It reports its row type for a multi-type list adapter.
 */
package com.galnera.module.extra.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;

public class ExtraArticle extends BaseModel implements MultiItemEntity {

    public String title;
    public String summary;
    public String head_img;
    public String object_id;
    public String publish_time;
    public boolean is_sponsor;
    public String tag;
    public String object_type;
    public User user_info;
    // 是否是视频
    public boolean is_video_article;
    // 视频信息
    public Video video_info;
    // 外链跳转链接
    public String url;

    public String getOutsideUrl() {
        return url;
    }

    // 普通文章
    public static final int TYPE_TEXT_ARTICLE = 1;
    // 视频文章
    public static final int TYPE_VIDEO = 2;
    // 图片文章
    public static final int TYPE_IMAGE = 3;


    public boolean isVideoType() {
        return object_type.equals(String.valueOf(TYPE_VIDEO));
    }

    @Override
    public int getItemType() {
        // Only object_type "1" gives TYPE_TEXT_ARTICLE. Every other value, including null and "3",
        // gives TYPE_VIDEO, so image articles get the video row type.
        return String.valueOf(TYPE_TEXT_ARTICLE).equals(object_type) ? TYPE_TEXT_ARTICLE : TYPE_VIDEO;
    }
}
