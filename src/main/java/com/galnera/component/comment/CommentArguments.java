/*
 * Defines the string keys under which comment values such as the comment, parent, target object,
 * recipient, content, source, offset and reply type are passed between screens. The class holds
 * only constants, and no code here reads or writes the values these keys name.
 */
package com.galnera.component.comment;

public class CommentArguments {
    public final static String ARG_COMMENT_ID = "com.galnera.arg_comment_id";
    public final static String ARG_PARENT_COMMENT_ID = "com.galnera.parent_comment_id";
    public final static String ARG_TO_COMMENT_ID = "com.galnera.to_comment_id";
    public final static String ARG_OBJECT_TYPE = "com.galnera.object_type";
    public final static String ARG_OBJECT_ID = "com.galnera.objectId";
    public final static String ARG_TO_UID = "com.galnera.to_uid";
    public final static String ARG_LONG_CONNECT = "com.galnera.long_connect";
    public final static String ARG_TO_USERNAME = "com.galnera.to_username";
    public final static String ARG_CONTENT = "com.galnera.arg_content";
    public final static String ARG_FROM = "com.galnera.arg_from";
    public final static String ARG_OFFSET = "com.galnera.offset";
    public final static String ARG_REPLY_TYPE = "com.galnera.arg_reply_type";

    /**
     * The tab, talk and selected-group keys follow the same com.galnera prefix as the comment keys
     * above, so all keys share one naming space.
     */
    public final static String ARG_EXTRA_TAB = "com.galnera.arg_extra_tab";
    public final static String ARG_EXTRA_TALK = "com.galnera.arg_extra_talk";

    public final static String ARG_EXTRA_SELECT_GROUP_ID = "com.galnera.arg_extra_select_group_id";
}
