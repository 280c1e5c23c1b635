/*
 * Header data for a column page, as filled by CorpusDetailInfo.getTitleInfo, with the same
 * relation checks and a share cover helper.
 */
package com.galnera.module.article.info;

import com.galnera.common.CDNImageArguments;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.DefriendRelationEntity;

public class CorpusTitleInfo extends BaseModel {

    public   String                     name;          // 专栏标题
    public   String                     summary;       // 专栏简介
    public   String                     label;         // 标签
    public   String                     icon;          // 分类默认图标
    public   String                     head_img;      // 专栏封面地址
    public   String                     share_title;   // 分享标题
    public   String                     share_desc;    // 分享描述
    public   String                     share_url;     // 专栏分享链接地址
    public   int                        focus_person_num;
    public   String                     is_sponsor;
    public   long                       last_article_time; //最后发布文章时间。时间戳
    public   DefriendRelationEntity     defriend_relation;


    /**
     * This check and the two below return false when defriend_relation is null, so a header
     * without relation data allows following, interaction and viewing moments.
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
     * Derived from head_img, the cover address, because this class has no share_img field; an
     * unset head_img is passed to CDNImageArguments as it is.
     */
    public String getShareCoverPath() {
        return CDNImageArguments.getSmallShareUrl(head_img);
    }
}
