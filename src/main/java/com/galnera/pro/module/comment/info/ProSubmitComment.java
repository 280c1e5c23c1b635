/*
 * Result of submitting a comment, with two messages, the comment id and its content; Gson reads
 * funny_message and comment_id by those keys.
 */
package com.galnera.pro.module.comment.info;

import com.galnera.component.net.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ProSubmitComment extends BaseModel {
    public String message;

    @SerializedName("funny_message")
    public String funnyMessage;

    @SerializedName("comment_id")
    public int commentId;

    public String content;
}
