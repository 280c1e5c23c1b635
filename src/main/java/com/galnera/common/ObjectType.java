/*
 * Integer codes for the kinds of object the app handles, running from UNKNOWN at -1 up to
 * CIRCLE_DYNAMIC at 62. The codes are sparse, with gaps such as 2, 4 and 26 to 29. Near the end
 * they are declared out of numeric order, for example 62 before 34, so scan the whole class before
 * adding a value.
 */
package com.galnera.common;

public class ObjectType {
    /**
     * -1 lies below every declared code, so it matches no real object type.
     */
    public static final int UNKNOWN = -1;
    public static final int ARTICLE = 1;
    public static final int ACTIVITY = 3;
    //俱乐部秀
    public static final int TIGER_CLUB_SPEAK = 6;
    //动态
    public static final int MOMENT = 8;
    //圆桌
    public static final int ROUND_TABLE = 9;
    /**
     * AD through TIME_LINE run 10 to 17 except 14, which no constant here uses.
     */
    public static final int AD = 10;
    public static final int CHANNEL = 11;
    public static final int SPECIAL = 12;
    public static final int CORPUS = 13;
    public static final int COLUMN = 15;
    public static final int EXTRA = 16;
    public static final int TIME_LINE = 17;
    public static final int HOLE_CHAT = 18;
    public static final int HOLE_PICTURE = 19;
    public static final int HOLE_SHAKE = 20;
    public static final int COMMENT = 21;
    //话题
    public static final int TOPIC = 22;
    //公司
    public static final int COMPANY = 23;
    //动态直播
    public static final int MOMENT_LIVE = 24;
    public static final int DYNAMIC = 25;
    //直播互动
    public static final int LIVE_INTERACTIVE = 30;

    //视点
    public static final int VIEW_POINT = 47;
    //解读
    public static final int INTERPRETATION = 48;
    //  社群发现页对象 Id
    public static final int CIRCLE_DYNAMIC = 62;
    //  FM 音频
    public static final int FM_AUDIO = 34;

    /**
     * 精选新闻列表对象 ID
     */
    public static final int CHOICE_NEWS = 36;

    /**
     * 公告
     */
    public static final int COMPANY_ANNOUNCEMENT = 37;

    /**
     * 企业新闻
     */
    public static final int COMPANY_NEWS = 38;

    /**
     * 提问
     */
    @Deprecated
    public static final int QUESTION = 50;
}
