/*
 * A comment entry for a multi-type list. itemType picks among the HOT, NETEST, GROUPTITLE and
 * EMPTY_COMMENT rows, and the other fields carry the comment's text, users, vote counts, share
 * data and nested replies. The agree and disagree toggles keep the two flags mutually exclusive
 * while adjusting both counters. temporaryStorage and rollback snapshot and restore those four
 * values, so an applied toggle can be undone. ReplyComment repeats the same counter and snapshot
 * logic for replies held in Reply.datalist, which createReply makes sure exists. Blocking state
 * from defriend_relation is read through getters that return false when it is null.
 */
package com.galnera.component.net.model;

import android.text.TextUtils;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.galnera.component.net.convert.BooleanTypeAdapter;
import com.galnera.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CommentItem extends BaseMultiItemModel {

    /**
     * Row type codes returned by getItemType and accepted by isCommentType. itemType defaults to
     * NETEST.
     */
    public static final int HOT = 101;//热门
    public static final int NETEST = 102;//最新
    public static final int GROUPTITLE = 103;//title
    public static final int EMPTY_COMMENT = 104;
    public String label;
    public String body_image;
    public String short_share_url;
    public String shareurl;
    public String comment_id;
    public String object_id;
    public int object_type;
    public String is_del;
    public String pic_path;
    public String parent_comment_id;
    public String content;
    public String share_url;
    public boolean is_rank;
    public String reply_num;
    public long time;
    public boolean is_point;
    public boolean is_agree;
    public int agree_num;
    public boolean is_disagree;
    public int disagree_num;
    /**
     * Set from the three-argument constructor's second argument. Nothing in this class reads it.
     */
    public int HotorNwtest = 0;
    /**
     * Returned by getItemType. The no-arg constructor leaves it at NETEST; the three-argument
     * constructor sets it.
     */
    public int itemType = NETEST;
    public boolean noData = false;
    public boolean isParise = false;
    public boolean isShowBootline = true;
    public boolean isShow = false;
    public String fourContent;
    public boolean collapse=true;
    public User to_user_info;
    public User user_info;
    public ParentComment parent_comment;
    public Reply reply;//评论列表的item回复列表
    public String object_type_name;
    public CommentEntity comment_entity;
    public String articletitle;
    @SerializedName("share_title")
    public String shareTitle;
    @SerializedName("share_desc")
    public String shareDesc;
    @SerializedName("share_img")
    public String shareImg;
    public CircleTrend dynamic_info;
    public boolean is_recommend;
    public boolean existNewest;
    @SerializedName("is_fold")
    public boolean isFold;
    @SerializedName("is_allow_delete_comment")
    public boolean isAllowDeleteComment;
    @SerializedName("is_object_author")
    public boolean isAuthor;
    public DefriendRelationEntity defriend_relation;
    public int lineCount;
    public boolean showMore;
    public boolean isShowSay;
    @SerializedName("is_author_agree")
    public boolean isAuthorPraised; //是否是认证用户点赞
    public boolean isEnfoldment; //是否折叠
    public boolean isManualUnfold;

    /**
     * Gson reads these two flags through BooleanTypeAdapter instead of its default boolean
     * handling.
     */
    @JsonAdapter(BooleanTypeAdapter.class)
    public boolean is_parent_del;
    @JsonAdapter(BooleanTypeAdapter.class)
    public boolean is_dynamic_del;
    public String pro_tag_name;
    public long pro_timestamp;


    /**
     * True only when show_to_uid, after trimming, is exactly "0". The field starts at "-2", so an
     * instance whose show_to_uid is never filled reports false.
     */
    public boolean isAudited() {
        return show_to_uid != null && show_to_uid.trim().equals("0");
    }

    /**
     * Example: agree_num 5, disagree_num 2 and is_disagree true. setPraiseStatus(true) gives agree
     * 6, disagree 1 and is_disagree false. Passing false always subtracts one from agree_num,
     * whatever is_agree was before, so a false call should follow an earlier true.
     */
    public void setPraiseStatus(boolean isPraise) {
        this.is_agree = isPraise;
        if (is_agree) {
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
     * Copies the four vote values into the loca* fields. Call it before setPraiseStatus or
     * setDisagreeStatus so that rollback has a snapshot. Without a prior call, rollback restores
     * false and 0.
     */
    public void temporaryStorage() {
        locaIsAgree = is_agree;
        locaAgreeNum = agree_num;
        locaIsDisagree = is_disagree;
        locaDisagreeNum = disagree_num;
    }

    /**
     * Snapshot fields, written only by temporaryStorage and read only by rollback.
     */
    public boolean locaIsAgree;
    public int locaAgreeNum;

    public boolean locaIsDisagree;
    public int locaDisagreeNum;

    /**
     * Restores the values saved by the latest temporaryStorage call, undoing every toggle made
     * since then.
     */
    public void rollback() {
        is_agree = locaIsAgree;
        agree_num = locaAgreeNum;
        is_disagree = locaIsDisagree;
        disagree_num = locaDisagreeNum;
    }

    /**
     * Mirror of setPraiseStatus. True adds one to disagree_num and, if is_agree was set, clears it
     * and subtracts one from agree_num. False just subtracts one from disagree_num.
     */
    public void setDisagreeStatus(boolean disagree) {
        this.is_disagree = disagree;
        if (is_disagree) {
            disagree_num++;
            if (is_agree) {
                is_agree = false;
                agree_num--;
            }
        } else {
            disagree_num--;
        }
    }

    /**
     * True for the four row types HOT, NETEST, GROUPTITLE and EMPTY_COMMENT. Any other itemType,
     * such as one passed to the three-argument constructor, gives false.
     */
    public boolean isCommentType() {
        if (getItemType() == EMPTY_COMMENT) {
            return true;
        }
        if (getItemType() == GROUPTITLE) {
            return true;
        }
        if (getItemType() == HOT) {
            return true;
        }
        if (getItemType() == NETEST) {
            return true;
        }
        return false;
    }


    /**
     * One reply inside Reply.datalist. It has its own vote counts and the same toggle, snapshot
     * and blocking helpers as the outer item, applied to its own fields.
     */
    public static class ReplyComment extends BaseModel {
        public String comment_id;
        public String parent_comment_id;
        public String object_id;
        public String content;
        public User user_info;
        public User to_user_info;
        public String reply_num;
        public int agree_num;
        public int disagree_num;
        public long time;
        public boolean is_agree;
        public boolean is_rank;
        public boolean is_point;
        public String label;
        public String articletitle;
        public String object_type;
        public boolean isShow = false;
        public boolean isEnfoldment = false;
        public boolean collapse=true;

        @SerializedName("is_object_author")
        public boolean isAuthor;

        public String is_del;
        public DefriendRelationEntity defriend_relation;
        public boolean is_disagree;
        public int lineCount;
        public boolean showMore;
        public boolean is_deepness;

        @SerializedName("is_fold")
        public boolean isFold;

        @SerializedName("is_author_agree")
        public boolean isAuthorPraised;//是否是认证用户点赞

        public boolean isManualUnfold;//是否是用户点击了叠起的评论


        /**
         * Each of these three getters returns false when defriend_relation is null, and otherwise
         * returns the matching flag.
         */
        public boolean isNotAllowLookMoment() {
            if (defriend_relation == null) return false;
            return defriend_relation.is_not_look_moment;
        }

        public boolean isNotAllowfollow() {
            if (defriend_relation == null) return false;
            return defriend_relation.is_not_allow_follow;
        }

        public boolean isNotAllowinteraction() {
            if (defriend_relation == null) return false;
            return defriend_relation.is_not_allow_interaction;
        }

        /**
         * True only when user_info is present, the signed-in uid from UserManager is non-empty and
         * that uid equals user_info.uid. A null user_info.uid therefore gives false.
         */
        public boolean isMyComment() {
            return user_info != null && !TextUtils.isEmpty(UserManager.getInstance().getUid()) &&
                    UserManager.getInstance().getUid().equals(user_info.uid);
        }

        public boolean locaIsAgree;
        public int locaAgreeNum;

        /**
         * Same snapshot as the outer item's temporaryStorage; this reply's rollback restores it.
         */
        public void temporaryStorage() {
            locaIsAgree = is_agree;
            locaAgreeNum = agree_num;
            locaIsDisagree = is_disagree;
            locaDisagreeNum = disagree_num;
        }

        public boolean locaIsDisagree;
        public int locaDisagreeNum;

        public void rollback() {
            is_agree = locaIsAgree;
            agree_num = locaAgreeNum;
            is_disagree = locaIsDisagree;
            disagree_num = locaDisagreeNum;
        }


        /**
         * Same arithmetic as the outer setPraiseStatus. True adds one agree and removes a standing
         * disagree; false subtracts one agree.
         */
        public void setPraiseStatus(boolean isPraise) {
            this.is_agree = isPraise;
            if (is_agree) {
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
         * Same arithmetic as the outer setDisagreeStatus, applied to this reply's counters.
         */
        public void setDisagreeStatus(boolean disagree) {
            this.is_disagree = disagree;
            if (is_disagree) {
                disagree_num++;
                if (is_agree) {
                    is_agree = false;
                    agree_num--;
                }
            } else {
                disagree_num--;
            }
        }


    }

    /**
     * Holder for the reply list. createReply creates both this object and its datalist when they
     * are missing.
     */
    public static class Reply extends BaseModel {
        public List<ReplyComment> datalist;
    }

    /**
     * Builds a list row of the given type. Unlike the no-arg constructor, it creates no User, so
     * user_info stays null here.
     */
    public CommentItem(int type, int hotornetest, boolean hasNoData) {
        itemType = type;
        HotorNwtest = hotornetest;
        noData = hasNoData;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }


    /**
     * Instances built this way start with a non-null, empty user_info until it is replaced. Every
     * other object field stays null.
     */
    public CommentItem() {
        user_info = new User();
    }

    /**
     * Ensures reply and reply.datalist both exist before replies are added. Calling it again keeps
     * any list that is already present.
     */
    public void createReply() {
        if (reply == null) {
            reply = new Reply();
        }
        if (reply.datalist == null) {
            reply.datalist = new ArrayList<>();
        }
    }

    public static class CommentEntity extends BaseModel {
        /**
         * Parses publish_time as a long, so "1700" gives 1700L. Null or non-numeric text prints
         * the stack trace and returns 0.
         */
        public long getTime() {
            long time = 0L;
            try {
                time = Long.valueOf(publish_time);
                return time;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0L;
        }

        public String title;
        public String publish_time;
        public String author;
        public String share_pic;
    }

    public static class ParentComment extends BaseModel {
        public String content;
        public String uid;
        public String username;

    }

    public static class CircleTrend extends BaseModel {
        public String circle_id;
        public String content;
        public String username;
    }

    /**
     * Outer-item versions of the blocking getters. Each returns false when defriend_relation is
     * null.
     */
    public boolean isNotAllowLookMoment() {
        if (defriend_relation == null) return false;
        return defriend_relation.is_not_look_moment;
    }

    public boolean isNotAllowfollow() {
        if (defriend_relation == null) return false;
        return defriend_relation.is_not_allow_follow;
    }

    public boolean isNotAllowinteraction() {
        if (defriend_relation == null) return false;
        return defriend_relation.is_not_allow_interaction;
    }

    private String show_to_uid = "-2";



}
