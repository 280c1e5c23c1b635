package com.galnera.utils.eventbus;

/**
 * Posted when the last comment of a detail page is gone, with that comment's id.
 */
public class DetailCommentEmptyEvent {

    public String commentId;

    public DetailCommentEmptyEvent(String commentId) {
        this.commentId = commentId;
    }
}
