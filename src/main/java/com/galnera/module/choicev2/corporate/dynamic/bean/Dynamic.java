/*
 * Models one moment parsed from JSON by Gson, with its company, comments, share fields and agree
 * and disagree votes. getItemType picks the list layout by whether recommended companies are
 * present. setAgree and setDisagree keep the two votes exclusive and adjust both counts.
 * beginTransaction, commit and rollback snapshot and restore those four vote fields, so an
 * optimistic vote can be undone. Read state stays local, behind the Readable methods, keyed by
 * moment_id.
 */
package com.galnera.module.choicev2.corporate.dynamic.bean;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.module.comment.info.ProComment;

import java.util.List;

import com.galnera.pro.component.readable.Readable;

import com.google.gson.annotations.SerializedName;

public class Dynamic extends BaseMultiItemModel implements Readable, Transactional {

    public static final int TYPE_HAS_PICTURE = 1;
    public static final int TYPE_NO_PICTURE = 2;

    public static final int INVESTMENT_RESEARCH_DEFAULT = 100;
    public static final int INVESTMENT_RESEARCH_RECOMMEND = 200;

    /**
     * 动态id
     */
    @SerializedName("moment_id")
    public String moment_id;

    /**
     * 推荐公司
     */
    public List<RecommendCompany> recommend_company;

    @SerializedName("next_moment_id")
    public String nextCommentId;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("moment_id_list")
    public List<String> momentIdList;

    /**
     * 动态发布时间
     */
    @SerializedName("publish_timestamp")
    public long publishTimestamp;

    /**
     * 动态发布时间
     */
    @SerializedName("publish_time")
    public String publishTime;

    /**
     * 阅读量
     */
    @SerializedName("read_count")
    public int readCount;

    /**
     * 评论数量
     */
    @SerializedName("comment_count")
    public int commentCount;

    /**
     * 认同数量
     */
    @SerializedName("agree_num")
    public int agreeNum;

    /**
     * 是否认同
     */
    @SerializedName("is_agree")
    public boolean isAgree;
    @SerializedName("is_disagree")
    public boolean isDisagree;
    // 不认同数量
    @SerializedName("disagree_num")
    public int disagreeNum;
    @SerializedName("issues_id")
    public int issuesId;


    @SerializedName("img_urls")
    public String imgUrl;
    /**
     * Fields with no SerializedName use their own names as JSON keys.
     */
    public long pro_timestamp;
    public String update_label;
    public String object_type_name;
    @SerializedName("pageSort")
    public int pageSort;
    @SerializedName("tag_name")
    public String tagName;
    public boolean is_favorite;


    //分享
    @SerializedName("author")
    public String author;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("share_pic")
    public String shareImg;

    @SerializedName("company_info")
    public Company company;
    @SerializedName("comment_list")
    public List<ProComment> commentList;


    private boolean isRead;
    //  临时变量存储
    boolean transIsAgree;
    /**
     * These four snapshot fields are written only by beginTransaction and commit and read only by
     * rollback.
     */
    int transAgreeNum;
    boolean transIsDisagree;
    int transDisagreeNum;

    @NonNull
    public List<ProComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ProComment> commentList) {
        this.commentList = commentList;
    }

    /**
     * 当动态没有公司信息时返回0
     */
    public int getCompanyId() {
        // A null company gives 0. A non-numeric or null companyId also gives 0, since parseInt
        // throws NumberFormatException for both, e.g. "12a" → 0.
        try {
            if (company == null) {
                return 0;
            }
            return Integer.parseInt(company.companyId);
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    @Override
    public int getReadObjectType() {
        return 25;
    }

    @Override
    public String getReadObjectId() {
        return moment_id;
    }

    @Override
    public boolean isRead() {
        return isRead;
    }

    @Override
    public void setRead(boolean read) {
        isRead = read;
    }

    public int getObjectId() {
        try {
            // Same fallback as getCompanyId: a null or non-numeric moment_id, such as "m12", gives
            // 0.
            return Integer.parseInt(moment_id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getItemType() {
        // ObjectUtils.isEmpty counts both null and an empty list as empty, so either one gives 100
        // and any company gives 200.
        if (ObjectUtils.isEmpty(recommend_company)) {
            return INVESTMENT_RESEARCH_DEFAULT;
        }
        return INVESTMENT_RESEARCH_RECOMMEND;
    }

    public void setTotalCommentCount(int clickCommentCount) {
        commentCount = clickCommentCount;
    }

    public int getTotalCommentCount() {
        return commentCount;
    }

    /**
     * 设置同意状态
     */
    public void setAgree(boolean value) {
        this.isAgree = value;
        // The count moves by one on every call, whatever the prior flag. Example: agree false,
        // disagree true, counts 5 and 3; setAgree(true) gives 6, disagree false and 2.
        if (value) {
            agreeNum++;
            if (isDisagree) {
                isDisagree = false;
                disagreeNum--;
            }
        } else {
            // Clearing the agree vote leaves the disagree side as it is.
            agreeNum--;
        }
    }

    /**
     * 设置不同意状态
     */
    public void setDisagree(boolean value) {
        this.isDisagree = value;
        // Mirrors setAgree. Example: agree true, counts 5 agree and 3 disagree; setDisagree(true)
        // gives 4 agree and 4 disagree, with agree false.
        if (value) {
            disagreeNum++;
            if (isAgree) {
                isAgree = false;
                agreeNum--;
            }
        } else {
            disagreeNum--;
        }
    }


    @Override
    public void beginTransaction() {
        // Saves the vote state before a change, so rollback can put it back if the change has to
        // be undone.
        this.transIsAgree = isAgree;
        this.transAgreeNum = agreeNum;
        this.transIsDisagree = isDisagree;
        this.transDisagreeNum = disagreeNum;
    }

    @Override
    public void rollback() {
        // Restores the values saved by the last beginTransaction or commit.
        this.isAgree = transIsAgree;
        this.agreeNum = transAgreeNum;
        this.isDisagree = transIsDisagree;
        this.disagreeNum = transDisagreeNum;
    }

    @Override
    public void commit() {
        // Moves the snapshot to the current values, so a later rollback returns here and not to
        // the older state.
        this.transIsAgree = isAgree;
        this.transAgreeNum = agreeNum;
        this.transIsDisagree = isDisagree;
        this.transDisagreeNum = disagreeNum;
    }
}
