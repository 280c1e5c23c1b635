/*
 * One entry of a content feed, bound into multi-type lists through getItemType. getItemType
 * derives a layout constant from object_type, column_type, is_top, video, vip_column and
 * show_type. The paid-column helpers look up the column's name, type and id in vip_column first,
 * then vip_column_info, then relation_info.vip_column, and only when isPayColumn finds one of
 * them. The item also carries read state for Readable, a tryPlaying flag for VideoPlayable, id
 * lists for its timeline, anthology and choice children, and ad and video playback fields. equals
 * rests on getArticleId, which prefers aid over id.
 */
package com.galnera.component.net.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.galnera.common.ObjectType;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.convert.ExternalArticleTypeAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceMain;
import com.galnera.module.share.HxShareInfo;
import com.galnera.utils.FeedUtils;

import java.util.ArrayList;
import java.util.List;

import com.galnera.pro.component.readable.Readable;
import com.galnera.component.videochecker.VideoPlayable;
import com.galnera.module.article.info.Timeline;
import com.galnera.module.contentpage.anthology.Anthology;
import com.galnera.module.news.NewsAdVideoEntity;
import cn.zenvabex.bc.model.BCData;

public class FeedItem extends BaseMultiItemModel implements MultiItemEntity, Readable, VideoPlayable {
    /**
     * Layout codes for list rows. getItemType picks among them.
     */
    public static final int ITEM_DEFAULT = 0; // 默认
    public static final int ITEM_NORMAL = 1; // 普通文章
    public static final int ITEM_AD_ONE = 2; // 广告：一条
    @Deprecated
    public static final int ITEM_VIDEO = 7; // 视频。弃用
    public static final int ITEM_AD_SCROLL = 8; // 广告：多条
    public static final int ITEM_SPECIAL = 10; // 专题
    public static final int ITEM_COLUMN = 11; // 专栏
    public static final int ITEM_NEWS_PAPER_DAY = 12; // 晨报
    public static final int ITEM_NEWS_PAPER_NIGHT = 13; // 晚报
    public static final int ITEM_VIP_NEW_YUANZHUO = 14;
    public static final int ITEM_TIMELINE_LIST = 15; // 时间轴列表
    public static final int ITEM_CHOICE = 16; // 精选
    public static final int ITEM_EXTRA = 17; // 精选模块
    public static final int ITEM_ANTHOLOGY_LIST = 18; // 精选合集列表
    public static final int ITEM_TIMELINE = 19; // 时间轴
    public static final int ITEM_ANTHOLOGY = 20; // 精选合集
    public static final int ITEM_CHOICE_BIG_IMAGE = 22; // 精选 大图模式
    public static final int ITEM_VIDEO_CHANNEL = 23; // 视频频道
    public static final int ITEM_OTHER_CHANNEL_BIG_VIDEO = 24; // 其他频道下的大图视频
    public static final int ITEM_STICKY_VIDEO = 25; // 置顶视频


    /**
     * Gson fills aid from either the "aid" key or the "object_id" key. getArticleId prefers aid
     * over id whenever aid is non-empty.
     */
    @SerializedName(alternate = "object_id", value = "aid")
    public String aid = "";

    public long pageSort;

    public String id;
    public String hid;
    public String author;
    public String title;
    public String summary;
    /**
     * 文章摘要
     */
    public String introduce;
    public List<Collection> collection;
    public boolean is_favorite;
    public boolean is_agree;
    public String share_url;
    public HxShareInfo share_info; // 自定义分享信息
    /**
     * Gson accepts either the "agree_num" key or the "agreenum" key.
     */
    @SerializedName(alternate = "agreenum", value = "agree_num")
    public int agree_num; // 点赞（赞）
    public String uid;
    public String tag;
    public String avatar;
    /**
     * Gson also reads user_info from an "author_info" key.
     */
    @SerializedName(alternate = {"author_info"}, value = "user_info")
    public User user_info;
    /**
     * Gson also reads pic_path from a "pic" or "pic_path1" key.
     */
    @SerializedName(alternate = {"pic","pic_path1"}, value = "pic_path")
    public String pic_path; // 封面
    public int position;

    /**
     * 文章链接地址
     */
    public String url;

    // 视频预览图
    public String preview_pic;

    public int width;
    public int height;
    /**
     * 标记是否是原创
     */
    public boolean is_original;
    /**
     * For articles, column_type 1 makes getItemType return ITEM_NEWS_PAPER_DAY and 2 makes it
     * return ITEM_NEWS_PAPER_NIGHT.
     */
    public int column_type;
    /**
     * 特色专栏
     */
    public List<VipColumn> vip_column;
    /**
     * 特色专栏信息
     */
    public ChoiceMain.VipColumnInfo vip_column_info;
    /**
     * getTimestamp falls back to dateline when pro_timestamp is 0.
     */
    public long dateline;
    public String type;
    public int object_type;
    public int comment_num; // 评论数
    public int fav_num; // 收藏数
    public String state;
    public String short_name;
    public ArticleContent.RelationInfo relation_info;
    public int commentnum;

    /**
     * For an article, show_type -2 gives ITEM_AD_ONE. For an ad, 0 gives ITEM_NORMAL and 1 gives
     * ITEM_AD_ONE.
     */
    public int show_type;
    public int is_new; // 是否是新文章
    public String is_audio; // 是否是音频   值： 0 和 1
    public Mp3Info audio_info;// 音频地址

    public boolean is_top;// 是否置顶
    public long pro_timestamp;

    public VideoBean video; // 视频相关数据

    public String moment_id;
    public String special_id; // 专题 id
    public String algorithm; // 推荐算法

    public String label;
    public AuthorRankInfo author_rank_info;

    /**
     * is_new is an int flag, and only the value 1 counts as new.
     */
    public boolean isNew(){
        return is_new == 1;
    }

    /**
     * Prefers preview_pic when ObjectUtils.isNotEmpty accepts it, otherwise pic_path.
     */
    public String getPicturePath(){
        return ObjectUtils.isNotEmpty(preview_pic) ?
            preview_pic : pic_path;
    }

    public String name;
    /**
     * 发表时间
     */
    public long create_time;

    /**
     * Returns the short_name from the first non-empty paid-column source, checked in the order
     * vip_column[0], vip_column_info, relation_info.vip_column[0]. Returns null when isPayColumn
     * is false or when the relation_info branch has an empty vip_column.
     */
    @Nullable
    public String getColumnName() {
        if (isPayColumn()) {
            if (ObjectUtils.isNotEmpty(vip_column)) {
                return vip_column.get(0).short_name;
            } else if (ObjectUtils.isNotEmpty(vip_column_info)) {
                return vip_column_info.short_name;
            } else if (ObjectUtils.isNotEmpty(relation_info)) {
                if (ObjectUtils.isNotEmpty(relation_info.vip_column)) {
                    return relation_info.vip_column.get(0).short_name;
                }
            }
        }
        return null;
    }

    public boolean is_unlocked;

    public String is_free;
    public boolean is_allow_read;

    /**
     * Uses the same lookup order as getColumnName but parses the type string as an int. With no
     * source, the result stays 0. Text that Integer.parseInt rejects, such as "abc" or null, also
     * leaves 0 and prints the exception.
     */
    @Nullable
    public int getColumnType() {
        int type = 0;
        try {
            if (isPayColumn()) {
                if (ObjectUtils.isNotEmpty(vip_column)) {
                    type = Integer.parseInt(vip_column.get(0).type);
                } else if (ObjectUtils.isNotEmpty(vip_column_info)) {
                    type = Integer.parseInt(vip_column_info.type);
                } else if (ObjectUtils.isNotEmpty(relation_info)) {
                    if (ObjectUtils.isNotEmpty(relation_info.vip_column)) {
                        type = Integer.parseInt(relation_info.vip_column.get(0).type);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Uses the same lookup order as getColumnName, returning id instead of short_name.
     */
    @Nullable
    public String getColumnId() {
        if (isPayColumn()) {
            if (ObjectUtils.isNotEmpty(vip_column)) {
                return vip_column.get(0).id;
            } else if (ObjectUtils.isNotEmpty(vip_column_info)) {
                return vip_column_info.id;
            } else if (ObjectUtils.isNotEmpty(relation_info)) {
                if (ObjectUtils.isNotEmpty(relation_info.vip_column)) {
                    return relation_info.vip_column.get(0).id;
                }
            }
        }
        return null;
    }

    /**
     * Original only when is_original is set and ObjectUtils.isEmpty(vip_column) holds.
     */
    public boolean isOriginal() {
        return is_original && ObjectUtils.isEmpty(vip_column);
    }


    /**
     * 是否是付费专栏
     *
     * @return
     */
    public boolean isPayColumn() {
        // && binds tighter than ||, so relation_info counts only when its vip_column is also
        // non-empty. Either of the first two fields is enough on its own.
        return ObjectUtils.isNotEmpty(vip_column) || ObjectUtils.isNotEmpty(vip_column_info)
                || ObjectUtils.isNotEmpty(relation_info) && ObjectUtils.isNotEmpty(relation_info.vip_column);
    }

    /**
     * 专栏已下架
     *
     * @return true , 专栏已下架
     */
    public boolean isOffShelf() {
        // Only the first vip_column entry is checked. An empty or null list, or a null first
        // entry, reports not off shelf.
        if (ObjectUtils.isEmpty(vip_column)) {
            return false;
        }
        VipColumn vipColumn = vip_column.get(0);
        return vipColumn != null && vipColumn.isOffShelf();
    }


    /**
     * True only when the first vip_column entry exists and its status_int equals 2.
     */
    public boolean isSubscribedBelongColumn() {
        return !ObjectUtils.isEmpty(vip_column) && vip_column.get(0) != null
                && vip_column.get(0).status_int == 2;
    }


    /**
     * is_audio holds "0" or "1". The result is true only for "1" with a non-null audio_info.
     */
    public boolean isAudio() {
        return "1".equals(is_audio) && audio_info != null;
    }

    /**
     * Only the exact string "1" counts as free; null or any other text does not.
     */
    public boolean isFree() {
        return "1".equals(is_free);
    }

    /**
     * Gson reads the "pro_article_src" value into this boolean through ExternalArticleTypeAdapter.
     */
    @JsonAdapter(ExternalArticleTypeAdapter.class)
    @SerializedName("pro_article_src")
    public boolean is_external_article;

    /**
     * Falls back from author to user_info.username when author is null or empty. Returns null when
     * both are absent.
     */
    public String getAuthor() {
        if (ObjectUtils.isNotEmpty(author)) {
            return author;
        }
        if (user_info != null) {
            return user_info.username;
        }
        return null;
    }


    /**
     * Backing flag for Readable's isRead and setRead.
     */
    public boolean read;

    @Override
    public boolean isRead() {
        return read;
    }

    @Override
    public void setRead(boolean read) {
        this.read = read;
    }

    public List<FeedItem> choice_list;

    public int visibility;

    // 精选卡片中有效条目的文章 id
    public BCData bcData; // 易点击广告数据，非空时该条为广告
    public NewsAdVideoEntity mNewsAdVideoEntity; // 视频广告条目的播放数据
    public boolean tryPlaying; // 列表滚动检测选中该条自动播放
    public boolean continuePlay; // 离开列表后回来继续播放
    public int videoStatus; // 1 播放中，2 暂停
    public long startPlayTime;
    public boolean autoPlaySwitchCloseMaxScreenBackContinuePlay;
    public String video_article_tag;
    public String topPic; // 置顶视频封面
    public List<Timeline> timeline_list;
    public List<Anthology> collection_list;
    public String count_label;
    public boolean isSinglePaidArticle;
    public boolean isRecommendReadingArticle;
    public String column_keyword; // 早晚报关键词
    public String column_summary;
    public FeedItem retweet; // 转推的原文
    public int article_type;
    public String event_id;
    public String report_tag; // 条目角标文字
    public boolean is_buy_vip_column;
    public String scroll_type; // 视差广告滚动方向，"1" 不反向
    // 精选模块（活动）条目
    public String cover_path;
    public int bg_type;
    public int style_type; // 1 普通 2 赞助商
    public String sponsor_name;
    public String image_type;
    public int join_person_num;

    /**
     * The VideoPlayable hooks only store and return tryPlaying.
     */
    @Override
    public void setTryPlaying(boolean tryPlaying) {
        this.tryPlaying = tryPlaying;
    }

    @Override
    public boolean isTryPlaying() {
        return tryPlaying;
    }

    /**
     * Collects the ids of non-null timeline entries, keeping their order and any duplicates. A
     * null list gives an empty list, never null.
     */
    public List<String> getTimelineIdList() {
        List<String> ids = new ArrayList<>();
        if (timeline_list != null) {
            for (Timeline timeline : timeline_list) {
                if (timeline != null) ids.add(timeline.id);
            }
        }
        return ids;
    }

    /**
     * Works like getTimelineIdList, but over collection_list.
     */
    public List<String> getAnthologyIdList() {
        List<String> ids = new ArrayList<>();
        if (collection_list != null) {
            for (Anthology anthology : collection_list) {
                if (anthology != null) ids.add(anthology.id);
            }
        }
        return ids;
    }

    /**
     * Returns the aids of choice_list entries that FeedUtils.isValid accepts, but only when
     * getItemType reports ITEM_CHOICE. In every other case the list is empty.
     */
    public List<String> getChoiceArticleIdList() {
        List<String> articleIdList = new ArrayList<>();
        if (getItemType() == ITEM_CHOICE) {
            if (ObjectUtils.isEmpty(choice_list)) {
                return articleIdList;
            }
            for (FeedItem item : choice_list) {
                if (FeedUtils.isValid(item)) {
                    articleIdList.add(item.aid);
                }
            }
        }
        return articleIdList;
    }

    /**
     * Checks run in a fixed priority. For articles, column_type 1 or 2 comes first, then a pinned
     * item with video, then a non-empty vip_column, then show_type -2, then any video, and
     * otherwise ITEM_NORMAL. For example, is_top true with video set and column_type 0 gives
     * ITEM_STICKY_VIDEO even if vip_column is filled. Round tables map to ITEM_VIP_NEW_YUANZHUO.
     * Ads with show_type 0 or 1 map to the normal or single-ad layout, and every other case stays
     * ITEM_DEFAULT.
     */
    @Override
    public int getItemType() {
        int itemType = ITEM_DEFAULT;
        if (object_type == ObjectType.ARTICLE) {
            if (column_type == 1) {
                itemType = ITEM_NEWS_PAPER_DAY;
            } else if (column_type == 2) {
                itemType = ITEM_NEWS_PAPER_NIGHT;
            } else if (is_top && video != null) { // 置顶的视频文章
                itemType = ITEM_STICKY_VIDEO;
            } else if (ObjectUtils.isNotEmpty(vip_column)) {
                itemType = ITEM_CHOICE_BIG_IMAGE;
            } else if (show_type == -2) {
                itemType = ITEM_AD_ONE;
            } else if (video != null) {
                itemType = ITEM_OTHER_CHANNEL_BIG_VIDEO;
            } else {
                itemType = ITEM_NORMAL;
            }
        } else if (object_type == ObjectType.ROUND_TABLE) {
            itemType = ITEM_VIP_NEW_YUANZHUO;
        } else if (object_type == ObjectType.AD) {
            if (show_type == 0) {
                itemType = ITEM_NORMAL;
            } else if (show_type == 1) {
                itemType = ITEM_AD_ONE;
            }
        }
        return itemType;
    }

    /**
     * getReadObjectType is fixed at 1, so the read id is always getArticleId.
     */
    @Override
    public String getReadObjectId() {
        return getReadObjectType() == 1 ? getArticleId() : null;
    }

    @Override
    public int getReadObjectType() {
        return 1;
    }

    /**
     * 优先使用 帖子id，如果帖子id为空使用 文章id
     *
     * @return
     */
    public String getArticleId() {
        if (ObjectUtils.isNotEmpty(aid)) {
            return aid;
        }
        return id;
    }

    /**
     * pro_timestamp wins unless it is 0, in which case dateline is used. For example, 0 and 1600
     * give 1600.
     */
    public long getTimestamp() {
        return pro_timestamp == 0 ? dateline : pro_timestamp;
    }

    /**
     * Copies this item's aid into video before returning it, so the video object carries the
     * article id. Returns null when there is no video.
     */
    public VideoBean getVideo() {
        if (video != null) {
            video.aid = aid;
        }
        return video;
    }


    public String content;

    /**
     * Two items are equal only when this item's article id is non-empty and matches the other
     * item's getArticleId.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof FeedItem) {
            FeedItem otherItem = (FeedItem) object;
            if (!TextUtils.isEmpty(getArticleId()) && TextUtils.equals(this.getArticleId(),otherItem.getArticleId())) {
                return true;
            }
         }
        return false;
    }

    public static class Collection extends BaseModel {
        public String id;
        public String icon;
        public String name;
    }


}
