/*
 * Holds the string keys, each prefixed with com.galnera., under which the comment screens store
 * and read their arguments. These include the entry source, reply content, the parent and target
 * comment, the target user, the object id and type, the offset, the tab, the selected group and
 * the long-connect flag.
 */
package com.galnera.component.comment;

public class CommentExtraKeys {

    /**
     * 从哪里进入
     */
    public static final String ARG_FROM = "com.galnera.arg_from";

    /**
     * 回复的内容
     */
    public static final String ARG_CONTENT = "com.galnera.arg_content";

    /**
     * 回复的评论Id
     */
    public static final String PARENT_COMMENT_ID = "com.galnera.parent_comment_id";
    /**
     * 回复谁
     */
    public static final String TO_COMMENT_ID = "com.galnera.to_comment_id";
    public static final String TO_UID = "com.galnera.to_uid";
    /**
     * The value is written in camelCase ("objectId"), unlike the snake_case keys around it, so a
     * literal used elsewhere has to match it exactly.
     */
    public static final String OBJECT_ID = "com.galnera.objectId";
    public static final String OBJECT_TYPE = "com.galnera.object_type";
    public static final String OFFSET = "com.galnera.offset";

    public static final String TO_USERNAME = "com.galnera.to_username";


    /**
     * The reply type and the comment id are keyed separately from PARENT_COMMENT_ID and
     * TO_COMMENT_ID, so all of these keys can be present at the same time.
     */
    public static final String ARG_REPLY_TYPE = "com.galnera.arg_reply_type";
    public static final String ARG_COMMENT_ID = "com.galnera.arg_comment_id";

    /** 评论的参数 */
    public static final String ARG_EXTRA_TALK = "com.galnera.arg_extra_talk";
    public static final String ARG_EXTRA_TAB = "com.galnera.arg_extra_tab";
    /** 选择的主题Id */
    public static final String ARG_EXTRA_SELECT_GROUP_ID = "com.galnera.arg_extra_select_group_id";

    public static final String LONG_CONNECT = "com.galnera.long_connect";//长链接
}
