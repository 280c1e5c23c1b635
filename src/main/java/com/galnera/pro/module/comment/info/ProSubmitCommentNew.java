/*
 * Submit response that holds a nested Comment plus two messages, converted into the flat
 * ProSubmitComment by transform. transform copies both messages as they are and takes the id and
 * content from the nested comment.
 */
package com.galnera.pro.module.comment.info;

import com.galnera.common.Transformer2;
import com.galnera.component.net.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class ProSubmitCommentNew extends BaseModel implements Transformer2<ProSubmitComment> {

    private Comment comment;

    /**
     * funnyMessage and message have no SerializedName, so under Gson's default naming they map to
     * JSON keys equal to the field names.
     */
    private String  funnyMessage;

    private String  message;

    public Comment getComment() {
        return comment;
    }

    public String getFunnyMessage() {
        return funnyMessage;
    }

    public String getMessage() {
        return message;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setFunnyMessage(String funnyMessage) {
        this.funnyMessage = funnyMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public ProSubmitComment transform() {
        ProSubmitComment item = new ProSubmitComment();
        // With no nested comment the result gets id 0 and content "" rather than null.
        item.commentId = comment == null ? 0 : comment.commentId;
        item.content = comment == null ? "" : comment.content;
        item.message = message;
        item.funnyMessage = funnyMessage;
        return item;
    }

    public static class Comment extends BaseModel {

        @SerializedName("comment_id")
        private int    commentId;

        @SerializedName("content")
        private String content;

        /**
         * showToUid is read from show_to_uid, but transform does not copy it into
         * ProSubmitComment.
         */
        @SerializedName("show_to_uid")
        private int showToUid;

        public int getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getShowToUid() {
            return showToUid;
        }

        public void setShowToUid(int showToUid) {
            this.showToUid = showToUid;
        }
    }

}
