/*
 * One company news entry parsed from JSON by Gson, in one of three kinds told apart by
 * source_type, which also serves as the list item type. Helper methods derive display values with
 * fallbacks: formatted publish time, a timestamp that prefers pro_timestamp, the free flag,
 * company id, author name and article id. equals and hashCode use the same five fields, so read
 * counts and times do not affect equality.
 */
package com.galnera.module.choicev2.company.news.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.common.base.Objects;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.component.net.convert.ExternalArticleTypeAdapter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.TimeFormatUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class News extends BaseModel implements MultiItemEntity {
    /**
     * 资讯
     */
    public static final int TYPE_EXTERNAL_ARTICLE = 1;
    /**
     * 文章
     */
    public static final int TYPE_ARTICLE = 2;
    /**
     * 动态
     */
    public static final int TYPE_MOMENT = 3;
    /**
     * 新闻id
     */
    public String news_id;
    /**
     * 文章ID
     */
    public String aid;
    /**
     * 标题
     */
    public String title;
    /**
     * 来源
     */
    @SerializedName(alternate = {"author"}, value = "source_root")
    public String source_root;
    /**
     * 新闻配图
     */
    public String pic;
    /**
     * 资讯来源
     */
    public String source;
    /**
     * 状态
     */
    public String status;
    /**
     * 阅读数
     */
    public String read_count;
    public String read_cnt;
    /**
     * 资讯来源时间
     */
    public String source_time;
    /**
     * 来源地址
     */
    public String source_url;
    public Company com_info;
    /**
     * Kept as a string; isFree is true only for exactly "1".
     */
    public String is_free;
    /**
     * Read from the JSON key pro_article_src and turned into a boolean by the custom Gson adapter.
     */
    @SerializedName("pro_article_src")
    @JsonAdapter(ExternalArticleTypeAdapter.class)
    public boolean is_external_article;
    /**
     * 发布时间
     */
    public long publish_time;
    /**
     * 0 means unset, in which case getTimestamp falls back to publish_time.
     */
    public long pro_timestamp;
    /**
     * @see News#TYPE_EXTERNAL_ARTICLE
     * @see News#TYPE_ARTICLE
     * @see News#TYPE_MOMENT
     */
    public int source_type;
    /**
     * Null for entries without an author; the moment holder then hides its user row, and
     * getAuthorName returns null for articles and moments.
     */
    public User user;

    @Override
    public int getItemType() {
        // Returned as is, so values outside the three constants reach the adapter's default
        // holder.
        return source_type;
    }

    @Nullable
    public String getFormatPublishTime() {
        // publish_time is in seconds and the formatter takes milliseconds; for example, 1700
        // becomes 1,700,000.
        return TimeFormatUtils.formatDate(publish_time * 1000);
    }

    /**
     * For example, pro_timestamp 0 with publish_time 500 gives 500, and pro_timestamp 600 gives
     * 600 whatever publish_time is.
     */
    public long getTimestamp() {
        if (pro_timestamp == 0) {
            return publish_time;
        }
        return pro_timestamp;
    }

    public boolean isFree() {
        return "1".equals(is_free);
    }

    public String getCompanyId() {
        if (com_info == null) {
            return null;
        }
        return com_info.companyId;
    }

    /**
     * Articles and moments take the user's name; every other type, including unknown ones, uses
     * source_root, which Gson also fills from an "author" key.
     */
    @Nullable
    public String getAuthorName() {
        if (source_type == TYPE_MOMENT) {
            return user != null ? user.username : null;
        }

        if (source_type == TYPE_ARTICLE) {
            return user != null ? user.username : null;
        }

        return source_root;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance is never equal to a plain News.
        if (o == null || getClass() != o.getClass()) return false;
        News news = (News) o;
        return source_type == news.source_type &&
                Objects.equal(news_id, news.news_id) &&
                Objects.equal(source_root, news.source_root) &&
                Objects.equal(title, news.title) &&
                Objects.equal(aid, news.aid);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so that equal entries hash alike.
        return Objects.hashCode(news_id, source_root, source_type, title, aid);
    }

    @Nullable
    public String getArticleId() {
        // An empty or null aid falls back to news_id; for example, aid "" with news_id "42" gives
        // "42".
        if (!TextUtils.isEmpty(aid)) {
            return aid;
        }
        return news_id;
    }
}
