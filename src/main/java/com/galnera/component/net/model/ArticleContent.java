/*
 * Gson model for an article's detail: text, media, counters, share data, the current user's state,
 * and a relation_info block that links the article to channels, columns, collections and paid
 * columns. Most column helpers read only the first vip_column entry. The share getters prefer
 * values from shareInfo and fall back to the article's own fields. Several flags arrive as "0"/"1"
 * strings and are read by isAllowComment, isFree and isAudio.
 */
package com.galnera.component.net.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.ireaderunion.entity.ShareInfoEntity;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.choicev2.main.bean.LockStatus;

import java.util.List;

/**
 * - 文章内容
 */

public class ArticleContent extends BaseModel {

    public String aid;
    //来源
    public int origin;
    public String share_pic_path;
    public String title;
    public String content;
    public String pic_path;
    /**
     * Only "0" turns comments off, so null or any other value counts as allowed.
     */
    public String allowcomment;
    public int picType;
    public int show_type;
    public String label;
    public String url;
    public VideoBean video;
    public LockStatus lock_status;
    /**
     * Only "1" counts as audio, and isAudio also requires audio_info to be present.
     */
    public String is_audio;
    public String is_free;
    public boolean is_favorite;
    public boolean is_agree;
    public int comment_num;
    //点赞数量
    public int agreenum;
    public int surplus_read_num;
    public boolean is_original;
    public User user_info;
    public Audio audio_info;
    public int is_report;
    public int report_type;
    public boolean is_buy_vip_column;
    /**
     * When this is null, isNotAllowInteraction reports that interaction is allowed.
     */
    public DefriendRelationEntity defriend_relation;
    //收藏数量
    public int fav_num;
    public String free_article_tips;
    public String reward_guide;
    public String reward_status;

    public String show_comment_switch;

    // 可以用于复制的链接
    public String copy_url;

    @com.google.gson.annotations.SerializedName("end_text")
    public String endText;

    public long pro_timestamp;

    public boolean is_pro_hot_article;

    @com.google.gson.annotations.SerializedName("share_info")
    public ShareInfoEntity shareInfo;

    public boolean is_allow_dislike;
    /**
     * Chooses the text in getDislikeReason by value.
     */
    public int user_dislike;

    //阅读全部
    public boolean is_exceed_length;
    /**
     * One of the four conditions checked by needShowVipLock.
     */
    public boolean is_allow_read;
    //会员专栏
    public RelationInfo relation_info;
    //关联文章
    public List<RelatedArticles> related_articles;
    public List<Company> companies;

    //渠道id，栏目id，合集id都可能返回
    public static class RelationInfo extends BaseModel {
        public Extend[] channel;
        public Extend[] column;
        public Extend[] collection;
        public Extend[] special;
        /**
         * The column helpers below read index 0 only, except isMemberTalkArticle, which scans
         * every entry.
         */
        public List<VipColumn> vip_column;
    }

    /**
     * Id and name pair used for channel, column, collection and special entries.
     */
    public static class Extend extends BaseModel {
        public String id;
        public String name;
    }

    /**
     * Returns the first paid column's id, or null when relation_info, the list or its first entry
     * is missing.
     */
    public String getColumnId() {
        if (relation_info != null) {
            if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(relation_info.vip_column)) {
                if (relation_info.vip_column.get(0) != null) {
                    return relation_info.vip_column.get(0).id;
                }
            }
        }
        return null;
    }


    /**
     * 是否是付费专栏
     */
    public boolean isPayColumn() {
        // True once vip_column has any entry at all, even one with no id; isColumnArticle also
        // requires a non-empty id on the first entry.
        return relation_info != null && !com.blankj.utilcode.util.ObjectUtils.isEmpty(relation_info.vip_column);
    }

    /**
     * 是否是专栏文章
     */
    public boolean isColumnArticle() {
        VipColumn vipColumn = null;
        if (relation_info != null) {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(relation_info.vip_column)) {
                vipColumn = relation_info.vip_column.get(0);
            }
        }
        if (vipColumn == null) {
            return false;
        }
        // A null or empty id makes this false even when a first column exists.
        return com.blankj.utilcode.util.ObjectUtils.isNotEmpty(vipColumn.id);
    }

    /**
     * Uses the same first-entry lookup as getColumnId; the price, like the current price below, is
     * the server's string and is not parsed.
     */
    @Nullable
    public String getColumnOriginalPrice() {
        if (relation_info != null) {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(relation_info.vip_column)) {
                VipColumn vipColumn = relation_info.vip_column.get(0);
                if (vipColumn != null) {
                    return vipColumn.origin_price;
                }
            }
        }
        return null;
    }

    @Nullable
    public String getColumnPrice() {
        if (relation_info != null) {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(relation_info.vip_column)) {
                VipColumn vipColumn = relation_info.vip_column.get(0);
                if (vipColumn != null) {
                    return vipColumn.price;
                }
            }
        }
        return null;
    }

    @Nullable
    public String getColumnGoodsId() {
        if (relation_info != null) {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(relation_info.vip_column)) {
                VipColumn vipColumn = relation_info.vip_column.get(0);
                if (vipColumn != null) {
                    return vipColumn.goods_id;
                }
            }
        }
        return null;
    }

    @Nullable
    public String getColumnName() {
        if (relation_info != null) {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(relation_info.vip_column)) {
                VipColumn vipColumn = relation_info.vip_column.get(0);
                if (vipColumn != null) {
                    return vipColumn.name;
                }
            }
        }
        return null;
    }

    @Nullable
    public String getColumnShortName() {
        if (relation_info != null) {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(relation_info.vip_column)) {
                VipColumn vipColumn = relation_info.vip_column.get(0);
                if (vipColumn != null) {
                    return vipColumn.short_name;
                }
            }
        }
        return null;
    }

    /**
     * 有分享信息时使用分享信息中的标题
     */
    public String getShareTitle() {
        // Once shareInfo exists, its title is returned even when empty; the other share getters
        // fall back on empty values instead.
        if (shareInfo != null) {
            return shareInfo.getShareTitle();
        }
        else {
            return title;
        }
    }

    /**
     * 优先使用分享信息中的描述
     */
    public String getShareDesc() {
        // Falls back to summary when shareInfo is missing or its description is null or empty.
        if (shareInfo != null && com.blankj.utilcode.util.ObjectUtils.isNotEmpty(shareInfo.getShareDesc())) {
            return shareInfo.getShareDesc();
        }
        else {
            return summary;
        }
    }

    /**
     * 优先使用分享信息中的链接
     */
    public String getShareUrl() {
        // Falls back to the article url under the same rule as the description.
        if (shareInfo != null && com.blankj.utilcode.util.ObjectUtils.isNotEmpty(shareInfo.getShareUrl())) {
            return shareInfo.getShareUrl();
        }
        else {
            return url;
        }
    }

    /**
     * 优先使用分享信息中的图片
     */
    public String getShareImg() {
        // Falls back to share_pic_path, not pic_path.
        if (shareInfo != null && com.blankj.utilcode.util.ObjectUtils.isNotEmpty(shareInfo.getSharePic())) {
            return shareInfo.getSharePic();
        }
        else {
            return share_pic_path;
        }
    }

    public long dateline;
    // 格式化后的发布时间
    public String fdateline;
    public String video_article_tag;
    public String summary;

    /**
     * 是否允许评论
     *
     * @return true：允许
     */
    public boolean isAllowComment() {
        return !"0".equals(allowcomment);
    }

    /**
     * 评论开关切换后同步本地状态
     */
    public void changeAllowCommentStatus() {
        // Flips between "0" and "1": a null value counts as allowed, so the first call stores "0".
        allowcomment = isAllowComment() ? "0" : "1";
    }

    public boolean isAudio() {
        return "1".equals(is_audio) && audio_info != null;
    }

    public boolean isNotAllowInteraction() {
        // Depends only on the is_not_allow_interaction flag of the relation.
        if (defriend_relation == null)
            return false;

        if (defriend_relation.is_not_allow_interaction)
            return true;

        return false;
    }

    /**
     * 付费专栏文章且当前用户不可读时显示会员锁
     */
    public boolean needShowVipLock() {
        // All four conditions must hold; for example, a paid column article with is_free "1" shows
        // no lock even when the user cannot otherwise read it.
        return isPayColumn() && !isFree() && !is_allow_read && !is_buy_vip_column;
    }

    public boolean isFree() {
        return !TextUtils.isEmpty(is_free) && "1".equals(is_free);
    }

    // 是否是会员说文章
    public boolean isMemberTalkArticle() {
        boolean mIsColumn = false;
        if (relation_info != null) {
            if (!com.blankj.utilcode.util.ObjectUtils.isEmpty(relation_info.vip_column)) {
                mIsColumn = true;
            }
        }
        if (mIsColumn) {
            for (VipColumn vipColumn : relation_info.vip_column) {
                // The type is compared as a string, so "06" does not match "6".
                if (String.valueOf(6).equals(vipColumn.type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否需要应用黑色主题
     */
    public boolean shouldApplyBlackSkin() {
        // Applies when the first paid column is not a free column; with no paid column the result
        // is false.
        return relation_info != null
                && !com.blankj.utilcode.util.ObjectUtils.isEmpty(relation_info.vip_column)
                && !relation_info.vip_column.get(0).is_free_column;
    }

    public boolean exceedText() {
        // Only articles whose origin is 8017 or 8020 can be cut off; for any other origin,
        // is_exceed_length is ignored.
        return (origin == 8017 || origin == 8020)
                && is_exceed_length;
    }

    public String getDislikeReason() {
        String reason = null;
        // Values 0, 1 and any unlisted value give reason_0, 2 gives reason_1, and 3 gives
        // reason_2.
        if (user_dislike == 0) {
            reason = App.getInstance().getString(R.string.dislike_title_reason_0);
        } else if (user_dislike == 1) {
            reason = App.getInstance().getString(R.string.dislike_title_reason_0);
        } else if (user_dislike == 2) {
            reason = App.getInstance().getString(R.string.dislike_title_reason_1);
        } else if (user_dislike == 3) {
            reason = App.getInstance().getString(R.string.dislike_title_reason_2);
        } else {
            reason = App.getInstance().getString(R.string.dislike_title_reason_0);
        }
        return reason;
    }
}
