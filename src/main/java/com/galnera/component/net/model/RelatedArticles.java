/*
 * Article list entry that always reports item type 0. getPicPath turns the raw pic_path into an
 * 800 by 450 interlaced image URL.
 */
package com.galnera.component.net.model;

import com.galnera.common.ImageUrlBuilder;

public class RelatedArticles extends BaseMultiItemModel {
    public String aid;
    public String title;
    public String pic_path;
    public String url;
    public String h5_url;
    public Video video;
    public int qiangxian;
    public User author_info;
    public int is_free;
    public int type;
    public int is_report;
    public String video_article_tag;
    public String is_qxk;
    public String algorithm;

    public String getPicPath() {
        // The URL is built on each call through ImageUrlBuilder, and the pic_path field itself is
        // never changed.
        return ImageUrlBuilder.buildInterlacedUrl(pic_path, 800, 450);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A non-static inner class, so each Video instance belongs to an enclosing RelatedArticles.
     */
    public class Video extends BaseModel {
        public String duration;
    }
}
