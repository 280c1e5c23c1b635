package com.galnera.module.comment.bean;

import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.User;

import com.google.gson.annotations.SerializedName;

/**
 * Common JSON-mapped comment fields; each field is filled from the key in its SerializedName annotation,
 * so renaming a field leaves the mapping unchanged.
 */
public abstract class BaseComment extends BaseModel {
    @SerializedName("comment_id")
    public String commentId;
    @SerializedName("content")
    public String content;
    @SerializedName("agree_num")
    public int agreeNum;
    @SerializedName("disagree_num")
    public int disagreeNum;
    @SerializedName("parent_comment_id")
    public String parentCommentId;
    @SerializedName("user_info")
    public User userInfo;
    @SerializedName("to_user_info")
    public User toUserInfo;
    @SerializedName("is_disagree")
    public boolean isDisagree;
    @SerializedName("is_agree")
    public boolean isAgree;
    @SerializedName("object_type")
    public int objectType;



}
