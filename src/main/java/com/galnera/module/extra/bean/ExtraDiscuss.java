/*
 * Models one discussion entry, which by forum_item_type is a comment ("1"), a viewpoint ("2") or a
 * vote ("3"). Each entry carries its author, agree and disagree counts, vote options, and fold and
 * top state. Counts arrive as strings, so the helpers parse them, clamp negatives for display and
 * change them in place after user actions. getItemType turns the kind and whether the current user
 * wrote it into a row type code for a multi-type list.
 */
package com.galnera.module.extra.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.VoteOption;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ExtraDiscuss extends BaseMultiItemModel {

    /**
     * These codes serve both forum_item_type (comment, viewpoint, vote) and type. For type, "1"
     * means single choice and "2" means multiple choice.
     */
    public static final String OBJECT_TYPE_1 = "1";
    public static final String OBJECT_TYPE_2 = "2";
    public static final String OBJECT_TYPE_3 = "3";

    public boolean isNormalStyle;
    /**
     * Starts non-null so the author can be read before data is filled in. isMineDiscuss still
     * handles a null set later.
     */
    public User user_info = new User();
    public String comment_id;
    public String content;
    public long publish_time;
    public String agree_num;
    public String disagree_num;
    public boolean is_agree;
    public boolean is_disagree;
    public boolean is_allow_delete_comment;
    public String parent_comment_id;                            // 该条评论父comment_id,为0的话是主评论，没有的话是没有评论
    public boolean isCloseComment;                              //专辑中使用：是否是关闭评论状态
    public String groupId;                                      //专辑中使用：专辑ID
    public String event_id;                                     // 入会活动id
    public String vote_id;                                      // 投票id
    public boolean is_show_delete_reason;                       // 是否显示删除理由
    public String type;

    // 投票相关
    public String status;                                       // 投票状态
    public boolean is_vote;                                     // 查看参与投票状态是否投票
    public String vote_num;                                     // 投票人数
    /**
     * Starts as an empty list, so a vote with no options can be iterated without a null check.
     */
    public List<VoteOption> option = new ArrayList<>();         // 选择项

    // 内容树结构相关
    @SerializedName("is_fold") public boolean isFold;               // 是否折叠
    public boolean isManualUnfold;                                  // 手动点击折叠或展开了
    public String forum_item_type;                                  // 论坛类型 1 评论 2 观点 3 投票
    public String forum_item_id;
    public boolean is_top;                                      // 是否置顶

    public String name;                                         // 名称
    public String homepage;                                     // 首页
    public String url;                                          //跳转道路
    // 观点
    public String viewpoint_id;                                 // 观点id

    public boolean isViewPoint() {
        return forum_item_type.equals(OBJECT_TYPE_2);
    }

    /**
     * Picks the id field that matches the kind: viewpoint_id for "2", vote_id for "3", and
     * comment_id for "1". Any other value falls through default into the comment case.
     */
    public String getDiscussId() {
        switch (forum_item_type) {
            default:
            case OBJECT_TYPE_1:
                return comment_id;
            case OBJECT_TYPE_2:
                return viewpoint_id;
            case OBJECT_TYPE_3:
                return vote_id;
        }
    }

    public String getDiscussParentId() {
        return parent_comment_id;
    }

    public boolean isTypeVote() {
        return forum_item_type.equals(OBJECT_TYPE_3);
    }

    /**
     * Raises vote_num by one in place, e.g. "7" becomes "8". A null or non-numeric vote_num stays
     * unchanged; the parse exception is only printed.
     */
    public void votePlus() {
        try {
            int i = Integer.parseInt(vote_num);
            vote_num = String.valueOf(i + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String formatSendTime;

    /**
     * Stamped with the device clock in milliseconds when the object is created.
     */
    public long current_time = System.currentTimeMillis();

    /**
     * 评论状态
     */
    public int status_int;

    /**
     * Only type "2" gets the multiple-choice label. Any other value, including null, gets the
     * single-choice label.
     */
    public String getChoiceTypeName() {
        return OBJECT_TYPE_2.equals(type) ? "(多选)" : "(单选)";
    }

    public boolean isExpired() {
        // Only status_int 2 counts as expired.
        return status_int == 2;
    }

    public boolean isSingleChoice() {
        return OBJECT_TYPE_1.equals(type);
    }

    /**
     * Stays -1 until a caller stores a list position.
     */
    public int itemPosition = -1;

    public int getItemPosition() {
        return itemPosition;
    }

    public boolean isShowSendTime = true;

    public boolean isMineDiscuss() {
        boolean bValue = false;
        if (UserCache.currentUser != null && !TextUtils.isEmpty(UserCache.currentUser.uid)) {
            // Compares uid strings. A null user_info is compared as the empty string, which can't
            // equal the non-empty uid checked just above.
            if (UserCache.currentUser.uid.equals(user_info == null ? "" : user_info.uid)) {
                bValue = true;
            }
        }
        return bValue;
    }

    public boolean isHotDiscuss() {
        // Hot from 30 agrees up: "30" is hot, "29" is not.
        return ParseUtils.parseInt(this.agree_num) >= 30;
    }

    public boolean isReplyToReply() {
        // A parent_comment_id above zero marks a reply to a reply. By the field's note, "0" marks
        // a main comment.
        return ParseUtils.parseInt(parent_comment_id) > 0;
    }

    // 10004 投票, 10005 自己的评论, 10006 普通讨论
    @Override
    public int getItemType() {
        // Empty or null forum_item_type returns early, because a switch on a null String would
        // throw.
        if (TextUtils.isEmpty(forum_item_type)) {
            return 10006;
        }
        // Viewpoints and unknown kinds become ordinary discussion (10006). Comments become 10005
        // when the current user wrote them and 10006 otherwise, and votes become 10004.
        switch (forum_item_type) {
            default:
            case OBJECT_TYPE_2:
                return 10006;
            case OBJECT_TYPE_1:
                return isMineDiscuss() ? 10005 : 10006;
            case OBJECT_TYPE_3:
                return 10004;
        }
    }

    /**
     * Gives the agree share in percent after clamping negatives to 0. For example, agree 3 and
     * disagree 1 give 300 / 4 = 75.0. Both zero, or either count unparsable, gives an even 50.
     */
    public float getSupportPercent() {
        float percent = 50f;
        int agreeInt;
        int disagreeInt;
        try {
            agreeInt = Integer.parseInt(agree_num);
            disagreeInt = Integer.parseInt(disagree_num);
        } catch (Exception e) {
            e.printStackTrace();
            return percent;
        }
        if (agreeInt < 0) agreeInt = 0;
        if (disagreeInt < 0) disagreeInt = 0;
        int sum = agreeInt + disagreeInt;
        if (sum == 0) {
            percent = 50f;
        } else {
            percent = (float) (agreeInt * 100) / (float) sum;
        }
        return percent;
    }

    public float getOpposePercent() {
        return 100;
    }

    public String getAgreeNum() {
        int value = ParseUtils.parseInt(agree_num);
        // Clamped for display: "-2" shows as "0".
        return String.valueOf(value < 0 ? 0 : value);
    }

    public String getDisAgreeNum() {
        int value = ParseUtils.parseInt(disagree_num);
        return String.valueOf(value < 0 ? 0 : value);
    }

    /**
     * Lowers agree_num in place and returns it for display. A negative result is stored, but "0"
     * is returned, so "0" is stored as "-1" while the caller sees "0". A null or unparsable value
     * is left and returned as is.
     */
    public String subtractionAgree() {
        try {
            int i = Integer.parseInt(this.agree_num) - 1;
            this.agree_num = String.valueOf(i);
            if (i < 0) return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.agree_num;
    }

    public String subtractionDisagree() {
        try {
            int i = Integer.parseInt(this.disagree_num) - 1;
            this.disagree_num = String.valueOf(i);
            if (i < 0) return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.disagree_num;
    }

    /**
     * Same pattern upward: "4" is stored and returned as "5". A stored "-1" becomes "0".
     */
    public String plusAgree() {
        try {
            int i = Integer.parseInt(this.agree_num) + 1;
            this.agree_num = String.valueOf(i);
            if (i < 0) return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.agree_num;
    }

    public String plusDisagree() {
        try {
            int i = Integer.parseInt(this.disagree_num) + 1;
            this.disagree_num = String.valueOf(i);
            if (i < 0) return "0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.disagree_num;
    }

    /**
     * True for zero, negative, null or unparsable agree_num, and false only for a parsed value
     * above 0.
     */
    public boolean isEmptyAgree() {
        boolean bValue = true;
        try {
            int agreeValue = Integer.parseInt(this.agree_num);
            bValue = agreeValue > 0 ? false : true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bValue;
    }

    /**
     * Returns 0 when vote_num is null or can't be parsed.
     */
    public int getVoteNum() {
        int count = 0;
        try {
            count = Integer.parseInt(vote_num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

}
