/*
 * Holds the comment fields Gson maps from JSON: ids, the author and reply-target users, share
 * info, agree and disagree counts with the viewer's own flags, text, time, a nested reply and
 * region.
 */
package com.galnera.pro.base;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.comment.info.ProReplyComment;

import com.google.gson.annotations.SerializedName;

public abstract class BaseProComment extends BaseModel {
    @SerializedName("comment_id")
    public String commentId;

    @SerializedName("object_type")
    public int objectType;

    @SerializedName("user_info")
    public User userInfo;

    @SerializedName("to_user_info")
    public User toUserInfo;

    /**
     * Unlike commentId, which is a String, the parent id is mapped as an int.
     */
    @SerializedName("parent_comment_id")
    public int parentCommentId;

    @SerializedName("share_info")
    public HxShareInfo shareInfo;

    /**
     * 点赞数
     */
    @SerializedName("agree_num")
    public int agreeNum;

    /**
     * 是否点过赞了
     */
    @SerializedName("is_agree")
    public boolean isAgree;

    /**
     * 踩数
     */
    @SerializedName("disagree_num")
    public int disagreeNum;

    /**
     * 是否踩了
     */
    @SerializedName("is_disagree")
    public boolean isDisagree;


    public String content;

    @SerializedName("time")
    public long publishTime;

    public ProReplyComment reply;

    public String region;

}
