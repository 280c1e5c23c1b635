package com.galnera.pro.base;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.comment.info.ProReplyComment;

import json.JsonField;

/**
 * Shared fields of Pro comments; annotated fields map to the JSON key given, e.g. "time" to
 * publishTime.
 */
public abstract class BaseProComment extends BaseModel {
    @JsonField("comment_id")
    public String commentId;

    @JsonField("object_type")
    public int objectType;

    @JsonField("user_info")
    public User userInfo;

    @JsonField("to_user_info")
    public User toUserInfo;

    @JsonField("parent_comment_id")
    public int parentCommentId;

    @JsonField("share_info")
    public HxShareInfo shareInfo;

    /**
     * 点赞数
     */
    @JsonField("agree_num")
    public int agreeNum;

    /**
     * 是否点过赞了
     */
    @JsonField("is_agree")
    public boolean isAgree;

    /**
     * 踩数
     */
    @JsonField("disagree_num")
    public int disagreeNum;

    /**
     * 是否踩了
     */
    @JsonField("is_disagree")
    public boolean isDisagree;


    public String content;

    @JsonField("time")
    public long publishTime;

    public ProReplyComment reply;

    public String region;

}
