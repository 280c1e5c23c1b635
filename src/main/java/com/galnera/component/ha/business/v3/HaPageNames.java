/*
 * Declares page-name strings as compile-time constants under short section notes, with no
 * behaviour. Some constant names also appear in HaEventIds. ARTICLE_DETAIL and COLUMN_LIST have
 * the same strings in both classes, but LIVE_DETAIL is "live_detail" here and "live_video_detail"
 * there, so the imported class decides which string a caller gets.
 */
package com.galnera.component.ha.business.v3;

public class HaPageNames {
    // 深度主栏目主播大厅
    public static final String DEEP_ANCHOR_HALL = "anchor_hall";

    // 探索
    public static final String DEEP_RECOMMEND = "deep_recommend";

    // 深度子分类
    public static final String DEPTH_CLASSIFICATION = "depth_classification";

    // 精选编舞
    public static final String FINE_EDITING_INDEX = "fine_editing_index";
    public static final String FINE_EDITING_DETAILS = "fine_editing_details";

    // 专栏
    public static final String COLUMN_LIST = "column_list";
    /**
     * "column_content_list" is contained inside "new_column_content_list", the value of
     * COLUMN_AUDIO_LIST below, so a contains check on this value also matches that one.
     */
    public static final String COLUMN_ARTICLE_LIST = "column_content_list";

    // 我的
    public static final String PERSONAL_CENTER = "personal_center";

    // 自选
    public static final String OPTIONAL_MARKET = "optional_market";   // 自选行情
    public static final String OPTIONAL_EDITOR = "optional_editor";
    public static final String OPTIONAL_NEWS = "optional_news";
    public static final String OPTIONAL_RESEARCH = "optional_research";
    public static final String OPTIONAL_NOTICE = "optional_notice";   // 自选公告

    // 搜索
    public static final String SEARCH = "search_index";

    //快讯
    public static final String HOT_NEWS_LIST = "column_update_secondary_list";

    // 直播
    public static final String LIVE_SECONDARY_LIST = "live_secondary_list";
    public static final String LIVE_DETAIL = "live_detail";
    public static final String INDUSTRY_LIST = "industry_list";
    public static final String PRO_CENTRE_DIV = "pro_centre_div";

    /**
     * The HISTORY_* names share the "history_" prefix and differ only in the suffix after it.
     */
    public static final String HISTORY_LIVE = "history_live";
    public static final String HISTORY_COLUMN = "history_column";
    public static final String HISTORY_HOT_NEWS = "history_hot_news";
    public static final String HISTORY_RESEARCH = "history_research";
    public static final String HISTORY_NOTICE = "history_notice";

    public static final String CIRCLE_SECONDARY_LIST = "circle_secondary_list";

    // 专栏
    public static final String COLUMN_AUDIO_LIST = "new_column_content_list";

    // 资讯二级页
    // 资讯
    public static final String ARTICLE_DETAIL = "article_detail";
    /**
     * CIRCLE_DETAIL uses the same "_detail" form as ARTICLE_DETAIL above, whose string is equal to
     * HaEventIds.ARTICLE_DETAIL.
     */
    public static final String CIRCLE_DETAIL = "circle_detail";
    // 研报二级页
    public static final String RESEARCH_SECONDARY_LIST = "research_secondary_list";

    public static final String USER_PROFILE = "user_profile";

    public static final String RESEARCH_DETAILS = "research_details";

    /**
     * TREND_DETAIL holds "dynamic_detail", which is not its constant name in lowercase.
     */
    public static final String TREND_DETAIL = "dynamic_detail";
    /**
     * The two VIDEO_POSITION_NAME_* values are non-ASCII text, unlike every other string here, so
     * this source must be compiled with the encoding it is saved in. The first value is a prefix
     * of the second, so a startsWith test for the live value also matches the replay value.
     */
    public static final String VIDEO_POSITION_NAME_LIVE = "直播";
    public static final String VIDEO_POSITION_NAME_VIDEO_END = "直播回放";

    public static final String SHARE_DETAILS = "share_details";

    // 收藏列表
    public static final String MY_FAVORITE = "my_favorite_list";

    /**
     * AUDIO_PLAYER is "audio_play", which differs from "audioPlay", the camelCase value of
     * HaEventNames.AUDIO_PLAY.
     */
    public static final String AUDIO_PLAYER = "audio_play";

    // 栏目介绍
    public static final String COLUMN_INTRODUCE = "column_introduction";

    // 公司行动
    public static final String COMPANY_ACTION_DETAIL = "company_action_detail";

    // 浏览记录
    public static final String BROWSE_RECORD = "browsing_history";

    // 注册登录
    public static final String REGISTRATION_LOGIN = "registration_login";

    // 深度精选栏目下的热点解读二级页
    public static final String HOT_SPOT_INTERPRETATION = "hotspotinter_detail";

    public static final String EXCLUSIVE_UPDATE_LIST = "exclusive_update_list";

    // 我的优惠券
    public static final String MY_COUPONS = "my_coupons";

    // 推荐荐股二级列表
    public static final String RECOMMEND_COURTEOUS_SECONDARY_LIST = "recommend_courteous_secondary_list";

    public static final String KLINE_HORIZONTAL_SCREEN = "kline_horizontal_screen";

    // 我的评论列表
    public static final String MY_COMMENT_LIST = "my_comment_list";

    // 皮肤切换
    public static final String SKIN_SWITCH = "skin_switch";

    // 关于我们
    public static final String ABOUT_US = "about_us";

    // 议题
    public static final String ISSUE_DETAIL = "issue_detail";

    public static final String ACCOUNT_OPENING_BENEFITS = "account_opening_benefits";

    public static final String FINANCIAL_STATEMENT = "financial_statement";  //财报全景页
}
