/*
 * Collects event-name strings as compile-time constants, mostly grouped under commented section
 * headers, with no code between them. Most values are lowercase snake_case, but a few are
 * camelCase ("moduleClick", "moduleExposure", "broadcastPlay", "audioPlay") and one begins with a
 * capital letter, so code comparing names must keep the exact case. The class holds no state and
 * defines no methods; callers read its static fields directly.
 */
package com.galnera.component.ha.business.v3;

public class HaEventNames {
    /**
     * MODULE_CLICK and MODULE_EXPOSURE are generic names, unlike the screen-specific click names
     * below, and they are camelCase rather than snake_case.
     */
    public static final String MODULE_CLICK = "moduleClick";
    public static final String MODULE_EXPOSURE = "moduleExposure";
    //-------------------个人中心--------------------
    public static final String MY_BROWSING_HISTORY = "my_browsing_history";   // 我的浏览记录
    public static final String MY_COMMENT_CLICK = "my_comment_click";   // 我的评论
    public static final String MY_COLLECT_CLICK = "my_collect_click";   // 我的收藏
    public static final String SETTING_CLICK = "setting_click";
    /**
     * SHARE_CLICK is a general share name, separate from COLUMN_DETAILS_SHARE, the column-detail
     * share name declared below.
     */
    public static final String SHARE_CLICK = "share_click";   // 分享
    public static final String COLUMN_LIST_COVER = "column_list_cover";  //栏目详情封面图
    public static final String COLUMN_DETAILS_COMMENT = "column_details_comment";  //栏目详情评论
    public static final String COLUMN_DETAILS_SUPPORT = "column_details_support";  //栏目详情点赞
    public static final String COLUMN_DETAILS_SHARE = "column_details_share";  //栏目详情分享
    /**
     * The OTHER and SELF variants are two distinct event names, so each subscription case must use
     * the matching constant.
     */
    public static final String COLUMN_DETAILS_OTHER = "column_details_other";  //栏目详情订阅其他
    public static final String COLUMN_DETAILS_SELF = "column_details_self";  //栏目详情订阅自己
    //-------------------私信--------------------
    public static final String PRIVATE_FOLDER_CLICK = "private_folder_click";   //私信文件夹按钮

    //-------------------启动页--------------------
    public static final String MESSAGE_CENTER_CLICK = "message_center_click";   //消息中心按钮点击
    /**
     * The three PRESS_ONE_STOCK_* names below add the suffixes _adjust, _delete and _up to this
     * base string. Each is a separate value, not a parameter of the base name.
     */
    public static final String PRESS_ONE_STOCK = "press_one_stock";   // 一键定制荐股定制引导
    public static final String PRESS_ONE_STOCK_ADJUST = "press_one_stock_adjust";
    public static final String PRESS_ONE_STOCK_DELETE = "press_one_stock_delete";
    public static final String PRESS_ONE_STOCK_UP = "press_one_stock_up";

    //-------------------深度精选页--------------------
    public static final String AGREE_OR_NO_CLICK = "agree_or_no_click";
    /**
     * AGAINST_OR_NO_CLICK and AGREE_OR_NO_CLICK above are separate names for the two opposite
     * choices.
     */
    public static final String AGAINST_OR_NO_CLICK = "against_or_no_click";
    public static final String BOTTOM_TAB_CLICK = "bottom_tab_click";  //底部TAB

    //-------------------首页--------------------
    public static final String MY_ORDER = "my_order";   //我的订单
    public static final String MY_DISCOUNT_COUPON = "my_discount_coupon";   //我的优惠券
    public static final String GIFT_BAG_CASE = "gift_bag_case";   //专栏礼包案例
    public static final String GIFT_BAG_COMPANY_RIGHTS = "gift_bag_company_rights";   //专栏礼包公司权益
    public static final String CDKEY_CLICK = "cdkey_click";   //输入兑换码
    public static final String NEWS_CARD_CLICK = "news_card_click";   //快讯详情
    /**
     * NOTICE_CARD_CLICK follows NEWS_CARD_CLICK above, with "notice" in place of "news".
     */
    public static final String NOTICE_CARD_CLICK = "notice_card_click";
    public static final String RIGHT_SLIP_LEFT_MENU_IMP = "right_slip_left_menu_imp";   //右滑左侧菜单滑动
    public static final String LEFT_MENU_FROM_CLICK_IMP = "left_menu_from_click_imp";   //左侧菜单次数
    public static final String LEFT_MENU_FROM_GUIDE_IMP = "left_menu_from_guide_imp";   //新手引导页面次数
    public static final String PRO_CARD_CASE = "pro_card_case";   //Pro会员卡片动画案例点击
    public static final String PRO_CARD_COMPANY = "pro_card_company";   //Pro会员卡片公司矩阵点击
    public static final String PRO_CARD_COLUMN = "pro_card_column";   //Pro会员卡片专栏礼包点击
    public static final String PRO_CARD_BOOKS = "pro_card_books";   //Pro会员卡片点击书籍
    public static final String PRO_CARD_EXPIRE_HINT = "pro_card_expire_hint";   //Pro会员卡片过期提示
    public static final String PRO_CARD_VIP_ASSOCIATION = "pro_card_vip_association";   //Pro会员卡片专栏与你关联标签
    /**
     * PRO_VIP_DREDGE and DREDGE_PRO_VIP use the same words in opposite order and are different
     * strings, so swapping them changes which event is named.
     */
    public static final String PRO_VIP_DREDGE = "pro_vip_dredge";
    public static final String DREDGE_PRO_VIP = "dredge_pro_vip";
    public static final String OTHER_PRO_INTERESTS = "other_pro_interests";
    public static final String BELONG_COLUMN = "belong_column";
    public static final String MORE_CLICK = "more_click";
    public static final String ORIGINAL_CLICK = "original_click";
    public static final String A_KEY_TO_ADD_CLICK = "a_key_to_add_click";
    public static final String EDITOR_LIST_ENTRANCE_CLICK = "editor_list_entrance_click";  //精选编辑部列表入口点击
    /**
     * The FINE_EDITING_NEWS_* names share one prefix and differ only in the suffix after it.
     */
    public static final String FINE_EDITING_NEWS_COMMENT = "fine_editing_news_comment";
    public static final String FINE_EDITING_NEWS_FAVORITE = "fine_editing_news_favorite";
    public static final String FINE_EDITING_NEWS_CARD_IMP = "fine_editing_news_card_imp";   //编辑部动态快讯卡片模块
    public static final String FINE_EDITING_NEWS_ORIGINAL_CLICK = "fine_editing_news_original_click";   //原文按钮
    public static final String FINE_EDITING_NEWS_UNLOCK = "fine_editing_news_unlock";   //用户付费找回解锁按钮展示
    public static final String SEARCH_STOCK_LIST = "search_stock_list";   // 搜索股票列表切换
    public static final String SEARCH_CLICK = "search_click";   // 首页搜索按钮

    //-------------------公司--------------------
    public static final String COMPANY_PROFILE_TIMES_CLICK = "company_profile_times_click";  //公司简介收起展开
    public static final String EXPAND_ALL_TIMES_CLICK = "expand_all_times_click";  //展开全部按钮
    public static final String INDUSTRY_CLA_TIMES_CLICK = "industry_cla_times_click";  //行业分类展开收起按钮
    public static final String COMPANY_EXECUTIVES_TIMES_CLICK = "company_executives_times_click";  //公司高管展开收起按钮
    public static final String COMPANY_ACTIONS_TIMES_CLICK = "company_actions_times_click";  //公司动态收起展开按钮
    /**
     * Of these four tab-click names, "shareholders" and "sharehold" are different strings, so the
     * last two must not be mixed up.
     */
    public static final String COMPANY_EXE_TAB_CLICK = "company_exe_tab_click";
    public static final String COMPANY_INTERESTS_TAB_CLICK = "company_interests_tab_click";
    public static final String COMPANY_SHAREHOLDERS_TAB_CLICK = "company_shareholders_tab_click";
    public static final String COMPANY_SHAREHOLD_TAB_CLICK = "company_sharehold_tab_click";
    /**
     * SHARE_SEARCH_CLICK is a different string from SEARCH_CLICK in the home-page group.
     */
    public static final String SHARE_SEARCH_CLICK = "share_search_click";  //股票搜索按钮
    public static final String FOLLOWER_USER_MORE_CLICK = "follower_user_more_click";   //关注的用户点击更多
    public static final String FOLLOWER_USER_CLICK = "follower_user_click";   //关注的用户点击
    public static final String COMPANY_DATA_TAB_IMP = "company_data_tab_imp";   //详细数据tab的展示
    public static final String CASH_FLOW_TABLE_CLICK = "cash_flow_table_click";   //现金流量表全部按钮点击
    public static final String DEBT_TABLE_CLICK = "debt_table_click";   //资产负债表全部按钮点击
    public static final String PROFIT_TABLE_CLICK = "profit_table_click";   //利润表全部按钮点击

    //-------------------搜索--------------------
    public static final String SEARCH_OTHER_STOCK = "search_other_stock";   // 搜索更多相关股票
    public static final String SEARCH_OTHER_NEWS = "search_other_news";   // 搜索更多快讯
    public static final String NEWS_CARD_LIST_CLICK = "news_card_list_click";   // 快讯卡片列表
    /**
     * NOTICE_CARD_LIST_CLICK follows NEWS_CARD_LIST_CLICK in the same way that NOTICE_CARD_CLICK
     * follows NEWS_CARD_CLICK in the home-page group.
     */
    public static final String NOTICE_CARD_LIST_CLICK = "notice_card_list_click";
    /**
     * The constant name says LIVE_ARTICLE but the string is "search_other_depth_live", so the name
     * and the value do not use the same words.
     */
    public static final String SEARCH_OTHER_LIVE_ARTICLE = "search_other_depth_live";   // 搜索深度直播
    public static final String SEARCH_OTHER_CHOREOGRAPHY = "search_other_choreography";   // 搜索更多精选编舞
    public static final String SEARCH_OTHER_DEPTH_ARTICLE = "search_other_depth_article";   // 搜索深度文章
    public static final String RESEARCH_CARD_LIST_CLICK = "research_card_list_click";   // 研报卡片列表
    public static final String SHARE_OPTIONAL_CLICK = "share_optional_click";   // 分享到自选
    public static final String SHARE_ADDED_CLICK = "share_added_click";

    //-------------------通用功能--------------------
    public static final String FAVORITE_CLICK = "favorite_click";          // 收藏按钮

    public static final String COMMENT_CLICK = "comment_click";          // 评论按钮

    //-------------------编辑部动态收藏评论--------------------
    public static final String ADVICE_FEEDBACK_CLICK = "advice_feedback_click";  //意见反馈
    /**
     * VIDEO_PLAY and AUDIO_PLAY are camelCase strings, and the value of VIDEO_PLAY is
     * "broadcastPlay", which does not come from its name.
     */
    public static final String VIDEO_PLAY = "broadcastPlay";         // 直播播放
    public static final String AUDIO_PLAY = "audioPlay";         // 音频播放
    /**
     * This value is spelled "favourite", while FAVORITE_CLICK above uses "favorite", so a lookup
     * using one spelling will not find the other.
     */
    public static final String FAVOURITE_OR_NOT_CLICK = "favourite_or_not_click";   // 编辑部动态收藏按钮点击

    //-------------------直播--------------------
    public static final String SHARE_DETAILS_TABLE = "share_details_table";  //股票详情表格

    //-------------------自选--------------------
    public static final String OPTIONAL_MARKET_CLICK = "optional_market_click";         // 自选-行情点击
    public static final String OPTIONAL_RESEARCH_PRAISE = "optional_research_praise"; // 自选-研报点赞
    public static final String OPTIONAL_RESEARCH_COMMENT = "optional_research_comment"; // 自选-研报评论
    public static final String OPTIONAL_RESEARCH_SHARE = "optional_research_share";   // 自选-研报分享

    //-------------------深度频道--------------------
    public static final String DEPTH_CHOICE_ARTICLE = "depth_choice_article";  //精选文章点击
    public static final String DEPTH_BANNER_CLICK = "depth_banner_click";  //精选banner点击
    public static final String DEPTH_CHOICE_OTHER = "depth_choice_other";  //精选点击其他
    /**
     * HANDPICK_ARTICLE_CLICK is the only name in the depth-channel group without the "depth_"
     * prefix.
     */
    public static final String HANDPICK_ARTICLE_CLICK = "handpick_article_click";
    public static final String DEPTH_COLUMN_ARTICLE = "depth_column_article";  //专栏文章点击
    public static final String DEPTH_COLMUN_COVER = "depth_colmun_cover";  //栏目封面
    public static final String DEPTH_UPDATE_MORE = "depth_update_more";  //专栏更多
    public static final String DEPTH_CLASSIFICATION_ARTICLE = "depth_classification_article";  //分类文章点击
    public static final String DEPTH_CLASSIFICATION_CLASSIFY = "depth_classification_classify";  //分类分类
    public static final String DEPTH_CLASSIFY_ENTRANCE = "depth_classify_entrance";  //分类分类入口
    public static final String DEPTH_REDACT_RECOMMEND = "depth_redact_recommend";  //编辑推荐
    /**
     * ARTICLE_DETAIL_PV and RESEARCH_DETAIL_PV follow the same "<screen>_detail_pv" pattern.
     */
    public static final String ARTICLE_DETAIL_PV = "article_detail_pv";   // 文章详情页面浏览量

    //-------------------研报--------------------
    public static final String RESEARCH_COMMENT_CLICK = "research_comment_click";   // 底部评论按钮点击
    public static final String RESEARCH_DETAIL_PV = "research_detail_pv";   // 研报详情页面浏览量

    /**
     * NEXT_ANSWER, CLOSE_CLICK, PROCEED_WITH_BUY and FINISH_CLICK have no section header or note,
     * and each string is its constant name in lowercase.
     */
    public static final String NEXT_ANSWER = "next_answer";
    public static final String CLOSE_CLICK = "close_click";
    public static final String PROCEED_WITH_BUY = "proceed_with_buy";
    public static final String FINISH_CLICK = "finish_click";

    // 深度子栏目的热点解读列表数据曝光
    public static final String DEEP_COLUMN_CONTAINER = "hotspotinter_column_list";

    // 深度子栏目的我的订阅列表数据曝光
    public static final String DEEP_MY_SUBSCRIPTION = "hotspotinter_my_subscription";

    /**
     * All three hotspot names here start with "hotspotinter_", the same prefix as the
     * "hotspotinter_id" key in HaCustomParamKeys.
     */
    public static final String HOTSPOT_INTERPRETATION_LIST = "hotspotinter_list";

    //--------------------任务中心----------------------
    public static final String IMMEDIATE_OPEN_CLICK = "Immediate_open_click";   // 任务中心查看开通点击

    //--------------------自选行情----------------------
    public static final String ADD_STOCK_CLICK = "add_stock_click";         //新增股票
    /**
     * Unlike most names in this class, these strings have no screen prefix, so "delete_click"
     * alone does not say which screen it belongs to.
     */
    public static final String CHECK_ALL_CLICK = "check_all_click";         //查看全部
    public static final String DRAG_CLICK = "drag_click";         //拖拽排序
    public static final String STOCK_LIST_CLICK = "stock_list_click";         //详情
    public static final String DELETE_CLICK = "delete_click";         //删除

    /**
     * The "lfmenu" prefix here differs from the "left_menu" prefix used by the home-page
     * constants, so a single prefix check will not match both.
     */
    public static final String LFMENU_SWITCH_ALL_TIMES_CLICK = "lfmenu_switch_all_times_click";   // 侧边栏全部日历按钮点击

    //------------------每日一股----------------------
    public static final String EACH_STOCK_PARTICULARS = "each_stock_particulars"; // 点击底部标签
    /**
     * The ENTRANCE variant adds "_entrance" to the EACH_STOCK_PARTICULARS string, so a startsWith
     * check on the base string matches this one too.
     */
    public static final String EACH_STOCK_PARTICULARS_ENTRANCE = "each_stock_particulars_entrance"; // 点击股票标签


    //------------------专栏礼包----------------------
    public static final String GIFT_BAG_CHOICENESS_COLUMN = "gift_bag_choiceness_column";   // 礼包中点击栏目进入
}
