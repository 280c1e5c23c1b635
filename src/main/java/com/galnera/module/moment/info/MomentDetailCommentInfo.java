/*
 * Holds one comment on a moment, filled from JSON by field name or @SerializedName key, and serves
 * as a row in a multi-type list where top-level comments and replies get different item types. The
 * block-relation checks read defriend_relation and return false when it is absent. Votes change
 * the counts locally at once. temporaryStorage must run before setPraiseStatus or
 * setDisagreeStatus so that rollback has a snapshot to restore.
 */
package com.galnera.module.moment.info;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.DefriendRelationEntity;
import com.galnera.component.net.model.User;
import com.galnera.utils.UserManager;

public class MomentDetailCommentInfo extends BaseMultiItemModel {

    public String comment_id;
    public String parent_comment_id;
    public long time;
    public String content;
    public User user_info;
    public boolean is_agree;                    // 点赞
    public boolean is_disagree;                 // 踩
    public int agree_num;                       // 点赞数
    public int disagree_num;                    // 踩数
    public int reply_num;                       // 评论数
    public int objectType;
    public String show_time;                    // 评论时间格式化后信息
    public boolean is_rank;                     // 是否为榜一评论
    /**
     * Starts true for every instance, and nothing in this class changes it.
     */
    public boolean showTopLine = true;

    @SerializedName("is_allow_delete_comment")
    public boolean isAllowDeleteComment;        // 作者是否允许删除该条评论
    @SerializedName("is_fold")
    public boolean isFold;                      // 评论是否折叠
    public boolean isManualUnfold;              // 手动展开（默认false）
    public String object_type;
    public String object_id;
    @SerializedName("is_object_author")
    public boolean isAuthor;                    // 是否为作者评论
    public boolean add;                         //是否是追评
    public boolean is_recommend;                //是否是运营推荐
    public boolean is_point;                    // 是否是亮点评论
    public User to_user_info;
    /**
     * Written by temporaryStorage and read back by rollback. They hold only zero and false until
     * temporaryStorage has run.
     */
    public int locaAgreeNum;
    public int locaDisagreeNum;
    public boolean locaIsAgree;
    public boolean locaIsDisagree;
    @SerializedName("is_author_agree")
    public boolean isAuthorPraised;              // 作者是否给该条评论点赞
    @SerializedName("is_show_delete_reason")
    public boolean isShowDeleteReason;          // 作者删除后显示删除原因
    public DefriendRelationEntity defriend_relation;
    /**
     * Nested replies, in the same wrapper type whose datalist MomentCommentZipInfo returns as a
     * list of these comments.
     */
    public MomentCommentModel reply;
    public String share_url;
    public String share_pic;

    public String origin;

    public boolean isNotAllowfollow() {
        if (defriend_relation == null) {
            return false;
        }
        return defriend_relation.is_not_allow_follow;
    }

    /**
     * Same null default as isNotAllowfollow: a missing relation means no restriction.
     */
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
     * 变更点赞状态
     *
     * @param success 是否点赞
     */
    public void setPraiseStatus(boolean success) {
        // Liking also clears an existing dislike and lowers its count. Example: agree_num 3,
        // disagree_num 1 and is_disagree true, with success true, give agree_num 4 and
        // disagree_num 0. Passing false lowers agree_num by one and leaves the dislike fields
        // alone.
        is_agree = success;
        if (success) {
            agree_num++;
            if (is_disagree) {
                is_disagree = false;
                disagree_num--;
            }
        } else {
            agree_num--;
        }
    }

    /**
     * 变更踩状态
     *
     * @param success 是否踩
     */
    public void setDisagreeStatus(boolean success) {
        // Mirrors setPraiseStatus. A dislike removes an existing like, so agree_num 5 with
        // is_agree true becomes 4.
        is_disagree = success;
        if (success) {
            disagree_num++;
            if (is_agree) {
                is_agree = false;
                agree_num--;
            }
        } else {
            disagree_num--;
        }
    }

    // 创建评论的时候，给出用户信息
    public void initUserInfo() {
        // Always replaces user_info with the logged-in user object from UserManager, even when one
        // is already set.
        User user = UserManager.getInstance().getUser();
        user_info = user;
    }

    // 点赞数据本地暂存（失败回滚）
    public void temporaryStorage() {
        locaIsAgree = is_agree;
        locaAgreeNum = agree_num;
        locaIsDisagree = is_disagree;
        locaDisagreeNum = disagree_num;
    }

    // 点赞失败，数据回滚
    public void rollback() {
        is_agree = locaIsAgree;
        agree_num = locaAgreeNum;
        is_disagree = locaIsDisagree;
        disagree_num = locaDisagreeNum;
    }

    // 是否为回复评论（存在有效的父评论 id）
    public boolean isCommentReplyType() {
        // A null or empty id and the string "0" both mean a top-level comment. For example, "57"
        // gives true and "0" gives false.
        return !TextUtils.isEmpty(parent_comment_id) && !"0".equals(parent_comment_id);
    }

    public boolean isReplyType() {
        return to_user_info != null;
    }

    /**
     * Compares the uid of the argument, not of user_info, with the logged-in uid. It gives false
     * when the argument is null or no uid is stored.
     */
    public boolean isMyComment(User user) {
        if (user == null) {
            return false;
        }
        if (TextUtils.isEmpty(UserManager.getInstance().getUid())) {
            return false;
        }
        return UserManager.getInstance().getUid().equals(user.uid);
    }

    @Override
    public int getItemType() {
        // Replies report 1002 and top-level comments report 1001. Both differ from the 1000 used
        // by MomentDetailCommentTitle.
        return isCommentReplyType() ? 1002 : 1001;
    }

}
