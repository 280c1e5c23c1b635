/*
 * Event payload for a removed comment. mType takes COMMENT, REPLY or REPLY_TO_REPLY, and the ids
 * locate the item and its parent.
 */
package com.galnera.component.comment;

import com.galnera.component.net.model.BaseModel;

public class CommentRemoveEventBusInfo extends BaseModel {

    public static final int COMMENT = 0;

    public static final int REPLY = 1;

    public static final int REPLY_TO_REPLY = 2;

    public int    mType;

    public String parentCommentId;

    public String commentId;

    public String groupId;
}
