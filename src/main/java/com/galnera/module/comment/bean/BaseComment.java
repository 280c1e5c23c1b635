package com.galnera.module.comment.bean;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;

import json.JsonKey;

/**
 * Common JSON-mapped comment fields; each field is filled from the key in its JsonKey annotation,
 * so renaming a field leaves the mapping unchanged.
 */
public abstract class BaseComment extends BaseModel {
    @JsonKey("comment_id")
    public String commentId;
    @JsonKey("content")
    public String content;
    @JsonKey("agree_num")
    public int agreeNum;
    @JsonKey("disagree_num")
    public int disagreeNum;
    @JsonKey("parent_comment_id")
    public String parentCommentId;
    @JsonKey("user_info")
    public User userInfo;
    @JsonKey("to_user_info")
    public User toUserInfo;
    @JsonKey("is_disagree")
    public boolean isDisagree;
    @JsonKey("is_agree")
    public boolean isAgree;
    @JsonKey("object_type")
    public int objectType;



}
