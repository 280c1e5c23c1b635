/*
 * Holds analytics event ids as public static final String constants, grouped roughly by screen:
 * featured home page, member centre, card and group introduction pages, company pages, search,
 * salon, author and moment screens. Only the string values reach anyone who receives these ids, so
 * constants that share a value report as one event. Each one is a compile-time constant, so javac
 * copies its value into every class that uses it. A changed value therefore takes effect only
 * after those classes are recompiled.
 */
package com.galnera.component.umtrack.choicev2;

/**
 * There are no instance members; everything is read statically. EVENT_ID_ARTICLE_DETAIL_DISLIKE
 * and ARTICLE_DETAIL both hold "article_detail", so a dislike click and an article-detail open
 * cannot be told apart by id alone.
 */
public class EventId {
    /**
     * 首页头部搜索
     */
    public static final String CHOICE_SEARCH = "featured_search_icon";

    /**
     * 进入动动首页
     */
    public static final String DONG_DONG = "dongdong";
    /**
     * 首页的入口区域
     */
    public static final String CHOICE_NAVIGATION_AREA = "featured_navigation_area";
    /**
     * NEWS_MAIN and MINE have no doc comment, and their values "app_index" and "me" do not repeat
     * the constant names, so search by value when tracing a reported event back to code.
     */
    public static final String NEWS_MAIN = "app_index";
    public static final String MINE = "me";

    /**
     * This has the same value as FEATURED_RECENT_UPDATES further down, and CHOICE_NAVIGATION_AREA
     * above equals FEATURED_NAVIGATION_AREA. Each pair is one event id under two names, so
     * changing only one value would split it into two separate events.
     */
    public static final String CHOICE_FEATURED_RECENT_UPDATES = "featured_recent_updates";
    /**
     * No featured_* twin of this value appears further down, so this constant is the only holder
     * of it.
     */
    public static final String CHOICE_FEATURED_EDITORS_RECOMMEND_COLUMN = "featured_editors_recommend_column";

    public static final String FEATURED_ACTIVITY = "featured_activity";

    /**
     * 企业动态列表
     */
    public static final String CHOICE_COMPANY_DYNAMIC_COMPANY = "company_dynamic_company";


    /**
     * This is identical to FEATURED_HOME_BANNER, so banner events sent through either constant are
     * counted under one id.
     */
    public static final String CHOICE_BANNER = "featured_home_banner";

    public static final String CHOICE_VIP_DOOR = "featured_member_entrance";

    /**
     * 会员全屏广告链接
     */
    public static final String CHOICE_MEMBER_MESSAGE_PROMPT = "member_message_prompt";

    /**
     * 独家访谈/星球会员访谈板块
     */
    public static final String CHOICE_STAR_MEMBER_INTERVIEW = "star_member_interview";

    /**
     * 走访星球企业
     */
    public static final String CHOICE_VISIT_STAR_ENTERPRISE = "visit_star_enterprise";

    /**
     * 开学季板块
     */
    public static final String CHOICE_SALON_CLASSES = "salon_classes";

    /**
     * 定制旅行
     */
    public static final String CHOICE_CUSTOM_TRAVEL = "custom_travel";

    /**
     * 精选页定制课程
     */
    public static final String CHOICE_CUSTOM_COURSE = "custom_course";

    /**
     * 精选页面
     */
    public static final String INDEX_CHOICE_ID = "index_vip_id";

    /**
     * This shares the zuijinshangxin prefix with the next constant, and only the _company and
     * _column suffixes separate the two ids.
     */
    public static final String ZUIJINSHANGXIN_COMPANY = "zuijinshangxin_company";

    public static final String ZUIJINSHANGXIN_COLUMN = "zuijinshangxin_column";

    /**
     * The value is upper case and equal to the constant name, unlike most values. Other values
     * also mix case, as in featured_my_Dynamic_list. Java string comparison is case-sensitive, so
     * any match must use the exact spelling.
     */
    public static final String MY_SUBSCRIPTION_PAGE = "MY_SUBSCRIPTION_PAGE";

    /**
     * The value "index_event_id" does not follow the wording of the constant name.
     */
    public static final String INDEX_EXTRA_ID = "index_event_id";

    /**
     * 语料
     */
    public static final String INDEX_CORPUS_ID = "index_collection_id";

    /**
     * 动态
     */
    public static final String INDEX_TIMELINE_ID = "index_timeline_id";

    /**
     * 专栏列表
     */
    public static final String EVENT_ID_COLUMN_LIST = "featured_column_list_page";

    /**
     * tab：会员中心，点击头部：入会
     */
    public static final String EVENT_ID_BLACK_VIP = "black_member_introduce_page";

    /**
     * tab：会员中心，生涯成就记录
     */
    public static final String EVENT_ID_TIGER_LIST = "hupaotuan_activity_list";

    /**
     * tab：会员中心，浏览记录
     */
    public static final String EVENT_ID_BROWSE_RECORD = "me_browsing_history";

    /**
     * tab：会员中心，我的动态
     */
    public static final String EVENT_ID_DYNAMIC = "featured_my_Dynamic_list";

    /**
     * tab：会员中心，我的订单
     */
    public static final String EVENT_ID_ORDER = "featured_my_order_list";

    /**
     * 我的订单动态
     */
    public static final String FEATURED_MY_ORDER_DYNAMIC = "featured_my_order_Dynamic";

    /**
     * 设置
     */
    public static final String EVENT_ID_SETTINGS = "me_setting";

    /**
     * 点击不感兴趣的事件ID
     */
    public static final String EVENT_ID_ARTICLE_DETAIL_DISLIKE = "article_detail";

    /**
     * 点击文章文章详情
     */
    public static final String ARTICLE_DETAIL = "article_detail";
    /**
     * 黑卡/钻石卡会员介绍页
     */
    public static final String BLACK_CARD_INTRODUCTION_PAGE = "black_card_Introduction_page";
    /**
     * 黑卡/钻石卡裂变分享领取会员优惠
     */
    public static final String BLACK_CARD_FISSION_RECEIVE_GIFT_BAG = "black_card_fission_receive_gift_bag";
    /**
     * 黑卡/钻石卡裂变成功
     */
    public static final String BLACK_CARD_FISSION_SUCCESS_ERECEIVE_GIFT_BAG = "black_card_fission_success_ereceive_gift_bag";
    /**
     * 黑卡/钻石卡钻石卡裂变领取优惠
     */
    public static final String BLACK_CARD_FISSION_OBTAIN_GIFT_BAG = "black_card_fission_obtain_gift_bag";
    /**
     * 黑卡/钻石卡裂变领取未成功
     */
    public static final String BLACK_CARD_FISSION_CHECK_GIFT_BAG = "black_card_fission_check_gift_bag";
    /**
     * 黑卡/钻石卡裂变结束活动
     */
    public static final String BLACK_CARD_FISSION_END_ACTIVITY = "black_card_fission_end_activity";
    /**
     * 黑卡Logo
     */
    public static final String BLACK_MEMBER_ICON = "black_member_icon";
    /**
     * 虎跑团Logo
     */
    public static final String HPT_MEMBER_ICON = "hupaotuan_member_icon";
    /**
     * 虎跑团-Banner 入口
     */
    public static final String FEATURED_HPT_BANNER = "featured_hupaotuan_banner";
    /**
     * 虎跑团-前沿技术团介绍页
     */
    public static final String HPT_TECHNOLOGY_INTRODUCE_PAGE = "hupaotuan_Technology_introduce_page";
    /**
     * 虎跑团-零售消费团介绍页
     */
    public static final String HPT_RETAIL_INTRODUCE_PAGE = "hupaotuan_retail_introduce_page";
    /**
     * The spelling "articler" is part of the value, and correcting it would produce a different id
     * string.
     */
    public static final String HPT_MEMBER_ARTICLER_RECOMMEND = "hupaotuan_member_articler_recommend";
    /**
     * 兑换码
     */
    public static final String PAYMENT_EXCHANGE_CODE = "payment_exchange_code";
    /**
     * 兑换码弹窗
     */
    public static final String EXCHANGE_CODE_POPUP = "exchange_code_popup";
    /**
     * 邀请码-输入
     */
    public static final String INVITE_CODE_PAGE = "invite_code_page";
    /**
     * 零售消费团-介绍
     */
    public static final String LINGSHOUXIAOFEITUAN_INTRODUCTION_DETAIL_PAGE = "lingshouxiaofeituan_introduction_detail_page";
    /**
     * 前沿技术团-介绍
     */
    public static final String QIANYANJISHUTUAN_INTRODUCTION_DETAIL_PAGE = "qianyanjishutuan_introduction_detail_page";

    /**
     * 精选精选主页的访问数
     */
    public static final String FEATURED_HOME_PAGE_BROWSE = "featured_home_page_browse";
    /**
     * 精选首页 Banner
     */
    public static final String FEATURED_HOME_BANNER = "featured_home_banner";
    /**
     * 精选首页-登陆
     */
    public static final String FEATURED_HOME_LOGIN = "featured_home_login";
    /**
     * 精选页头部栏目(精选专栏、资产专栏等)入口
     */
    public static final String FEATURED_SPECIAL_COLUMN = "featured_special_column";
    /**
     * 精选页导航区域
     */
    public static final String FEATURED_NAVIGATION_AREA = "featured_navigation_area";
    /**
     * 精选页当天更新区域长新闻列表页
     */
    public static final String FEATURED_RECENT_UPDATES = "featured_recent_updates";

    /**
     * 专栏介绍地址
     */
    public static final String COLUMN_INTRODUCTION_PAGE = "column_introduction_page";
    /**
     * 钻石卡介绍页
     */
    public static final String DIAMOND_CARD_INTRODUCTION_PAGE = "diamond_card_Introduction_page";
    /**
     * 会员购买着陆页Pro
     */
    public static final String PRO_PAGE = "pro_page";

    /**
     * 企业》ipo》企业名称
     */
    public static final String COMPANY_DETAIL_PAGE = "company_detail_page";
    /**
     * 企业资料下方模块
     */
    public static final String COMPANY_DYNAMIC_DETAIL_PAGE = "company_dynamic_detail_page";
    /**
     * 企业详情下方动态列表
     */
    public static final String COMPANY_DYNAMIC_DETAIL_COMMENTL_LIST = "company_dynamic_detail_commentl_list";
    /**
     * 欢迎页
     */
    public static final String LANDING_PAGE = "landing_page";
    /**
     * 账号密码登陆
     */
    public static final String LOGIN_PAGE_ACCOUNT_LOGIN = "account_login";
    /**
     * 专栏导言篇文章页（详情）
     */
    public static final String COLLECTION_DETAIL = "collection_detail";
    /**
     * 热门专栏列表
     */
    public static final String POPULAR_COLUMNS_LIST_PAGE = "popular_columns_list_page";
    /**
     * 热门专栏列表-点击专栏
     */
    public static final String POPULAR_COLUMNS_LIST_PAGE_CLICK_COLUMN = "popular_columns_list_page_click_column";


    /**
     * 公司观点 优选
     */
    public static final String COMPANY_VALUE_OPTIONAL_PAGE = "company_value_optional_page";

    /**
     * 公司列表页面
     */
    public static final String COMPANY_LIST_PAGE = "company_list_page";

    /**
     * 全局搜索页面-更多内容列表
     */
    public static final String SEARCH_PAID_CONTENT_MORE = "search_paid_content_more";

    /**
     * 全局搜索-相关公司列表
     */
    public static final String SEARCH_COMPANY_MORE = "search_company_more";


    /**
     * 公司动态列表页
     */
    public static final String ALL_COMPANY_DYNAMIC_LIST_PAGE = "all_company_dynamic_list_page";

    /**
     * 关注公司动态列表页
     */
    public static final String FOCUS_COMPANY_DYNAMIC_LIST_PAGE = "focus_company_dynamic_list_page";
    /**
     * 海外游学定制页
     */
    public static final String CVERSEAS_STUDY_CUSTOMIZED_PAGE = "cverseas_study_customized_page";

    /**
     * 企业课程
     */
    public static final String ENTERPRISE_COURSE_CUSTOMIZED_PAGE = "enterprise_course_customized_page";

    /**
     * 沙龙列表
     */
    public static final String SALON_COURSE_LIST_PAGE = "salon_course_list_page";


    /**
     * 沙龙活动
     */
    public static final String SALON_COURSE_LIST_PAGE_CLICK_ACTIVITY = "salon_course_list_page_click_activity";

    /**
     * This is the detail-page id paired with the salon list ids above, and it has no doc comment
     * of its own.
     */
    public static final String SALON_COURSE_DETAIL_PAGE = "salon_course_detail_page";

    /**
     * 创作者主页
     */
    public static final String AUTHOR_INDEX = "author_index";

    /**
     * 个人中心
     */
    public static final String ME_INDEX = "me_index";

    /**
     * This holds the same "me_index" as ME_INDEX, so profile and personal-centre events share one
     * id.
     */
    public static final String PROFILE_INDEX = "me_index";

    /**
     * 打赏榜单
     */
    public static final String REWARD_INDEX = "hx_reward";

    /**
     * 作品列表
     */
    public static final String ME_WORKS = "me_works";

    /**
     * 会员消息列表页
     */
    public static final String MEMBER_MESSAGE_LIST_PAGE = "member_message_list_page";

    /**
     * 文章打赏
     */
    public static final String ARTICLE_AWARD = "article_award";

    /**
     * 评论打赏
     */
    public static final String COMMENT_AWARD = "comment_award";

    /**
     * time_line
     */
    public static final String TIME_LINE = "timeline_detail";

    /**
     * 沙龙活动详情
     */
    public static final String EVENT_DETAIL = "event_detail";

    /**
     * 活动tab切换
     */
    public static final String EVENT_DETAIL_TAB = "event_detail_tab";

    /**
     * 时刻首页
     */
    public static final String MOMENT_LIVE = "moment_live";

    /**
     * 时刻-热点
     */
    public static final String MOMENT_HOT = "moment_hot";

    /**
     * 时刻-流
     */
    public static final String MOMENT_LIST = "moment_list";

    /**
     * 时刻详情页
     */
    public static final String MOMENT_DETAIL = "moment_detail";

    /**
     * pv 统计
     */
    public static final String CHANNEL_VIDEO = "channel_video";
}
