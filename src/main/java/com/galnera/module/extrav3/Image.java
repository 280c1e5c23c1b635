/*
 * A Picture extended with gallery fields: description, link, tag, content and comment ids, publish
 * time and like state. The adapter reads link to decide whether the link button shows and
 * likeCount to decide whether the like-count badge shows. getItemType returns Picture's own type,
 * which the adapter uses as the view type.
 */
package com.galnera.module.extrav3;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.module.picture.Picture;

public class Image extends Picture implements MultiItemEntity {

    public String desc;
    public String link;
    public String tag;
    public String material_id; // 内容Id
    public long publish_time; // 发布时间
    public String content_id; // 评论相关ID
    public int content_type; // 评论相关类型
    public boolean isLike;
    public int likeCount;

    public Image() {
    }

    public Image(String imagePath) {
        super(imagePath);
    }

    public Image(String imagePath, String thumbPath) {
        super(imagePath, thumbPath);
    }

    public Image(String imagePath, int w, int h) {
        super(imagePath, w, h);
    }

    public Image(String imagePath, String thumbPath, int w, int h, int duration, int type) {
        super(imagePath, thumbPath, w, h, duration, type);
    }

    @Override
    public int getItemType() {
        return super.getItemType();
    }
}
