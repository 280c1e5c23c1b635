/*
 * Response model for a column detail page, holding the column's own fields, its article, author
 * and reader-talk lists, and the block relation with the viewer. The three permission checks read
 * defriend_relation and treat a missing relation as no restriction. getTitleInfo copies a subset
 * of the header fields into a CorpusTitleInfo once and then reuses it. The title object and this
 * model hold the same DefriendRelationEntity reference.
 */
package com.galnera.module.article.info;

import com.galnera.common.CDNImageArguments;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.DefriendRelationEntity;

import java.util.List;

/**
 * 专栏详情
 */
public class CorpusDetailInfo extends BaseModel {

    public   List<CorpusArticleInfo>    datalist;
    public   DefriendRelationEntity     defriend_relation;
    public   CorpusAuthorEntity         author_list;
    public   CorpusDetailArticleEntity  article_list;  // 文章列表
    public   ReaderSpeakEntity          reader_talk_list;
    public   String                     id;            // 专栏id
    public   String                     name;          // 专栏标题
    public   String                     summary;       // 专栏简介
    public   String                     label;         // 标签
    public   String                     icon;          // 分类默认图标
    public   String                     head_img;      // 专栏封面地址
    public   String                     share_title;   // 分享标题
    public   String                     share_desc;    // 分享描述
    public   String                     share_url;     // 专栏分享链接地址
    public   String                     share_img;     // 分享时显示的缩略图
    public   boolean                    is_follow;     // 当前用户是否已关注
    public   int                        focus_person_num;
    public   String                     is_sponsor;
    public   String                     type_name;
    public   int                        total_page;
    public   boolean                    is_agree;
    public   long                       last_article_time; //最后发布文章时间。时间戳
    public   int                        agree_num;
    /**
     * Built lazily by getTitleInfo and null until the first call.
     */
    private  CorpusTitleInfo            titleInfo;

    /**
     * False when no relation came back; otherwise the server flag as is.
     */
    public boolean isNotAllowfollow() {
        if (defriend_relation == null) {
            return false;
        }
        return defriend_relation.is_not_allow_follow;
    }


    public boolean isNotAllowinteraction() {
        if (defriend_relation == null) {
            return false;
        }
        if (defriend_relation.is_not_allow_interaction) {
            return true;
        }
        return false;
    }

    public boolean isNotAllowLookMoment() {
        if (defriend_relation == null) {
            return false;
        }
        if (defriend_relation.is_not_look_moment) {
            return true;
        }
        return false;
    }

    /**
     * Filled only on the first call, so fields changed afterwards are not carried into the
     * returned object. share_img, is_follow, type_name and id are not copied, so the title's share
     * cover comes from head_img rather than share_img.
     */
    public CorpusTitleInfo getTitleInfo() {
        if (titleInfo == null) {
            titleInfo = new CorpusTitleInfo();
            titleInfo.name = name;
            titleInfo.share_title = share_title;
            titleInfo.is_sponsor = is_sponsor;
            titleInfo.label = label;
            titleInfo.summary = summary;
            titleInfo.share_desc = share_desc;
            titleInfo.icon = icon;
            titleInfo.head_img = head_img;
            titleInfo.share_url = share_url;
            titleInfo.last_article_time = last_article_time;
            titleInfo.defriend_relation = defriend_relation;
            titleInfo.focus_person_num = focus_person_num;
        }
        return titleInfo;
    }

    /**
     * Uses share_img, whereas CorpusTitleInfo builds its share cover from head_img.
     */
    public String getShareCoverPath() {
        return CDNImageArguments.getSmallShareUrl(share_img);
    }
}
