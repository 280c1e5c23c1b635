/*
 * Event payload for a newly added comment, reply or reply to a reply. mType holds one of the three
 * ADD_ constants, and the other fields name the target object, parent comment, recipient and text.
 */
package com.galnera.component.comment;

import com.galnera.component.net.model.BaseModel;

public class CommentEventBusInfo extends BaseModel {

    public static final int ADD_COMMENT = 0;

    public static final int ADD_REPLY = 1;

    public static final int ADD_REPLY_TO_REPLY = 2;

    public String  mObjectId;

    public String mObjectType;

    public String mParentCommentId;

    public String mToUid;

    public String mContent;

    public String groupId;
    public int    commentId;
    public String username;
    public int    mType;
}
