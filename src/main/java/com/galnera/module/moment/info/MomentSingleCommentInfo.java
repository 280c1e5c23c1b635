/*
 * Models a single comment as a plain BaseModel with the same voting snapshot and block-relation
 * logic as the list-row comment model, plus flags for rounding its top and bottom corners.
 * initUserInfo fills in an author only when none exists, unlike the list model, which always
 * overwrites it. addNewsComment builds a comment created locally from the text, id and optional
 * reply target, stamping the current time and the logged-in user.
 */
package com.galnera.module.moment.info;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.DefriendRelationEntity;
import com.galnera.component.net.model.User;
import com.galnera.utils.UserManager;

public class MomentSingleCommentInfo extends BaseModel {

    public String comment_id;
    public String parent_comment_id;
    public long time;
    public String content;
    public User user_info;
    public boolean is_agree;                    // 点赞
    public boolean is_disagree;                 // 踩
    public int agree_num;                       // 点赞数
    public int disagree_num;                    // 踩数
    public int objectType;
    public boolean is_rank;                     // 是否为榜一评论
    /**
     * Plain flags with no logic in this class. Both default to false.
     */
    public boolean bootRadius;
    public boolean topRadius;

    @SerializedName("is_allow_delete_comment")
    public boolean isAllowDeleteComment;        // 作者是否允许删除该条评论
    @SerializedName("is_fold")
    public boolean isFold;                      // 评论是否折叠
    public boolean isManualUnfold;              // 手动展开（默认false）
    @SerializedName("is_object_author")
    public boolean isAuthor;                    // 是否为作者评论
    public boolean add;                         // 是否是追评
    public boolean is_recommend;                // 是否是运营推荐
    public boolean is_point;                    // 是否是亮点评论
    public User to_user_info;
    /**
     * Snapshot of the four vote fields, set by temporaryStorage and restored by rollback.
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
    public String share_url;
    public String share_pic;
    public String origin;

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
     * 设置点赞状态
     *
     * @param success 是否点赞
     */
    public void setPraiseStatus(boolean success) {
        // Liking clears an existing dislike. Example: agree_num 0, disagree_num 2 and is_disagree
        // true, with success true, give agree_num 1 and disagree_num 1.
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
     * 设置踩的状态
     *
     * @param success 是否踩
     */
    public void setDisagreeStatus(boolean success) {
        // Mirrors setPraiseStatus. A dislike removes an existing like and lowers agree_num by one.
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
        // Keeps an existing user_info. Otherwise it creates a User carrying only the uid and
        // username from UserManager, and the other fields keep their defaults.
        if (user_info == null) {
            user_info = new User();
            user_info.uid = UserManager.getInstance().getUid();
            user_info.username = UserManager.getInstance().getUsername();
        }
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
        // Restores all four fields together, so a failed like that had cleared a dislike also
        // brings the dislike and its count back.
        is_agree = locaIsAgree;
        agree_num = locaAgreeNum;
        is_disagree = locaIsDisagree;
        disagree_num = locaDisagreeNum;
    }

    public boolean isReplyType() {
        return to_user_info != null;
    }

    /**
     * Gives false for a null user or an empty logged-in uid. Otherwise it is true only when the
     * uids match exactly.
     */
    public boolean isMyComment(User user) {
        boolean comment = user != null && !TextUtils.isEmpty(UserManager.getInstance().getUid())
                && UserManager.getInstance().getUid().equals(user.uid);
        return comment;
    }

    /**
     * 进行新闻评论的添加操作
     * @param content 评论信息
     * @param uid 被回复用户 id
     * @param username 被回复用户名
     * @param commentId 评论 id
     */
    public void addNewsComment(
            String content,
            String objectId,
            final String objectType,
            final String uid,
            final String username,
            String commentId) {
        this.content = content;
        this.comment_id = commentId;
        // A reply target is set only for a non-empty uid. A null or empty uid leaves any earlier
        // to_user_info in place, and isReplyType reflects that.
        if (!TextUtils.isEmpty(uid)) {
            to_user_info = new User();
            to_user_info.uid = uid;
            to_user_info.username = username;
        }
        // Milliseconds from the device clock.
        time = System.currentTimeMillis();
        // Overwrites user_info with the logged-in user, even if initUserInfo set one earlier.
        user_info = UserManager.getInstance().getUser();
    }
}
