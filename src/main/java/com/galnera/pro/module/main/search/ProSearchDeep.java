/*
 * Search-result model for a column article, filled from JSON by field name. transform builds a
 * FeedItem from it. The audio fields go into an Mp3Info, and the column fields go into a one-entry
 * VipColumn list, so code written for feed items can show search hits. equals and hashCode use the
 * same six fields. Two hits that agree on aid, author, publish_time, pic, title and
 * vip_column_name are therefore equal, whatever their other fields hold.
 */
package com.galnera.pro.module.main.search;

import com.galnera.common.Transformer2;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.convert.ExternalArticleTypeAdapter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.VipColumn;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Collections;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * pro 搜索 专栏
 */

public class ProSearchDeep extends BaseModel implements MultiItemEntity, Transformer2<FeedItem> {

    public String aid;
    public String author;
    public long publish_time;
    public int status_int;
    public String pic;
    public String title;

    public String vip_column_id;
    public String vip_column_name;

    /**
     * The JSON key pro_article_src is read through ExternalArticleTypeAdapter and lands in this
     * boolean.
     */
    @com.google.gson.annotations.JsonAdapter(ExternalArticleTypeAdapter.class)
    @SerializedName("pro_article_src")
    public boolean is_external_article;
    public boolean is_allow_read;
    public int fav_num;

    public String audio_id;
    public String audio_path;
    public long audio_size;// Audio Size
    public long audio_length;
    public String format_length;
    public String format_length_new;

    /**
     * These flags stay strings and are copied unchanged into the FeedItem.
     */
    public String is_audio;
    public String is_audio_column;
    public String is_free;
    public int agreenum;

    /**
     * getClass is compared rather than instanceof, so a subclass instance never equals a
     * ProSearchDeep.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProSearchDeep ProSearchDeep = (ProSearchDeep) o;
        return (publish_time == ProSearchDeep.publish_time)
                && Objects.equals(aid, ProSearchDeep.aid)
                && Objects.equals(author, ProSearchDeep.author)
                && Objects.equals(pic, ProSearchDeep.pic)
                && Objects.equals(title, ProSearchDeep.title)
                && Objects.equals(vip_column_name, ProSearchDeep.vip_column_name);
    }


    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps equal objects in the same hash
        // bucket.
        return Objects.hash(aid, author, publish_time, pic, title, vip_column_name);
    }

    @Override
    public FeedItem transform() {
        FeedItem article = new FeedItem();
        article.aid = aid;
        article.author = author;
        article.dateline = publish_time;
        article.pic_path = pic;
        article.title = title;
        article.is_audio = is_audio;
        article.is_free = is_free;
        Mp3Info info = new Mp3Info();
        info.path = audio_path;
        info.audio_id = audio_id;
        info.length = audio_length;
        info.format_length = format_length;
        info.format_length_new = format_length_new;
        article.audio_info = info;
        VipColumn column = new VipColumn();
        column.id = vip_column_id;
        column.status_int = status_int;
        column.short_name = vip_column_name;
        column.is_audio_column = is_audio_column;
        // singletonList is immutable, so the FeedItem's column list cannot be added to or removed
        // from later.
        article.vip_column = Collections.singletonList(column);
        article.is_allow_read = is_allow_read;
        article.fav_num = fav_num;
        article.agree_num = agreenum;
        article.is_external_article = is_external_article;
        return article;
    }

    @Override
    public int getItemType() {
        // Every instance reports type 0, so a multi-type adapter treats all of them as one view
        // type.
        return 0;
    }
}
