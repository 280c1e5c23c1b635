/*
 * String codes for message template types. They are Strings, not ints, so a match needs string
 * equality. They are not declared in numeric order: the NEW_ comment and reply codes sit in the
 * 50s and 60s, apart from the single-digit originals.
 */
package com.galnera.common;

public class MessageTemplateType {
    public static final String COMMENT_ARTICLE = "1";
    public static final String ARTICLE_COMMENT_AT = "28";

    /**
     * NEW_ARTICLE_COMMENT_AT and NEW_COMMENT_ARTICLE are separate codes from ARTICLE_COMMENT_AT
     * and COMMENT_ARTICLE.
     */
    public static final String NEW_ARTICLE_COMMENT_AT = "52";
    public static final String NEW_COMMENT_ARTICLE = "50";
    public static final String NEW_COMMENT_DYNAMIC = "69";
    public static final String NEW_REPLY_ARTICLE = "51";

    public static final String ARTICLE_COMMENT_REPLY = "2";
    public static final String PIN_POINTING = "3";

    //@我
    public static final String AT_WALL = "61";
    //评论我
    public static final String REPLY_EXTRA = "55";

    /**
     * PRAISE_NORMAL and UNPRAISE_NORMAL take the adjacent codes 59 and 60 for the paired actions.
     */
    public static final String PRAISE_NORMAL = "59";
    public static final String UNPRAISE_NORMAL = "60";

    public static final String COMMENT_MOMENT = "47";
    public static final String REPLY_MOMENT = "48";
    public static final String SUBSCRIBE = "49";
    public static final String REPLY_TIMELINE = "56";
    public static final String REPLY_ANTHOLOGY = "57";
    //点赞
    public static final String PRAISE_ARTICLE = "46";
    public static final String PRAISE_MOMENT = "45";
    public static final String REPLY_COMMENT_DYNAMIC = "65";

    //圈子热点 type
    public static final String CIRCLE_TREND = "74";
}
