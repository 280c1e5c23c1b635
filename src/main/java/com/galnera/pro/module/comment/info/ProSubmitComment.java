package com.galnera.pro.module.comment.info;

import com.galnera.component.net.model.BaseModel;

import u4.c_2;

/**
 * Result of posting a comment. ProSubmitCommentNew converts its response into this form.
 */
public class ProSubmitComment extends BaseModel {
    public String message;

    @c_2("funny_message")
    public String funnyMessage;

    @c_2("comment_id")
    public int commentId;

    public String content;
}
