package com.galnera.utils.eventbus;

/**
 * Posted when the last comment of a detail page is gone, with that comment's id.
 */
public class DetailCommentEmptyEvent {

    public String commentId;
    public boolean isChild;
    public String parent_comment_id;
    public String reply_comment_id;

    public DetailCommentEmptyEvent(String commentId) {
        this.commentId = commentId;
    }
}
