/*
 * Integer codes naming where an action started: a screen, list, button or share entry. The section
 * headers group them into bands such as 1000-2000 and 6000-7000. Each value is a public static
 * final int, so it is a compile-time constant copied into every caller, and changing one takes a
 * rebuild of all code that reads it. Within a band, values are not declared in numeric order, so
 * search the whole class before choosing a new code.
 */
package com.galnera.common;

/**
 * 来源/触发位置
 */
public class Origins {

    /*---------------------------1000-2000内容----------------------------*/
    public static final int CHOICE_BLACK_CARD_GOTO_LOGIN = 1000;
    /**
     * The CHOICE_BLACK_CARD_ codes run without gaps from 1000 to 1004 and fill the 1000-2000 band,
     * so 1005 is the next unused value in that run.
     */
    public static final int CHOICE_BLACK_CARD_CLICK_EXPIRATION_TIME_SUCCESS = 1001;
    /**
     * Value 1002 is the success code reached through the buy click. Compare 1001, which ends in
     * the same SUCCESS suffix but starts from the expiration-time click.
     */
    public static final int CHOICE_BLACK_CARD_CLICK_BUY_SUCCESS = 1002;
    /**
     * 1003 is kept apart from 1002, so a repeated payment and a first purchase never share a code.
     */
    public static final int CHOICE_BLACK_CARD_PAY_AGAIN_SUCCESS = 1003;
    /**
     * The BY_CLICK_EXPIRATION_TIME variant has its own code, 1004, separate from
     * CLICK_EXPIRATION_TIME_SUCCESS at 1001, so a switch over these values can treat the two cases
     * apart.
     */
    public static final int CHOICE_BLACK_CARD_BUY_SUCCESS_BY_CLICK_EXPIRATION_TIME = 1004;

    /*---------------------------2000-3000内容----------------------------*/
    public static final int WX_AND_ALI_PAY = 2000;

    /**
     * 付费专栏文章列表购买
     */
    public static final int PAY_COLUMN_ARTICLE_LIST_BUY = 3000;

    /*---------------------------文章 资讯 动态 视频 人群位置 4000-5000内容----------------------------*/
    public static final int AD_BANNER_FROM_MAIN = 4000;
    public static final int AD_BANNER_FROM_OTHER = 4001;
    public static final int MY_FANS_CLICK_USERNAME = 4001;

    /*---------------------------5000-6000内容----------------------------*/
    public static final int SEARCH_CLICK_AUTHOR = 5000;

    /*------------------------------6000-7000 来源位置------------------------------*/
    /**
     * 点赞、评论、打赏三个按钮
     */
    public static final int ORIGIN_EVENT_LIST = 6051;
    /**
     * 来源动态评论
     */
    public static final int ORIGIN_DYNAMIC_COMMENT = 8000;
    /**
     * 企业热门
     */
    public static final int ORIGIN_COMPANY_HOT = 8001;
    /**
     * 企业动态
     */
    public static final int ORIGIN_COMPANY_DYNAMIC = 8002;
    /**
     * 钻石会员
     */
    public static final int ORIGIN_DIAMOND_MEMBER = 8008;
    /**
     * vip邀请页-礼物
     */
    public static final int ORIGIN_EVENT_VIP_FISSION_NOT_RECEIVE = 8009;
    /**
     * vip邀请页-领取后
     */
    public static final int ORIGIN_EVENT_VIP_FISSION_RECEIVED = 8010;
    /**
     * vip完成页-分享按钮
     */
    public static final int ORIGIN_VIP_MESSAGE = 8011;
    /**
     * 新用户任务引导页
     */
    public static final int ORIGIN_NEWCOMMER_GIUDE = 8012;
    /**
     * 三方绑定
     */
    public static final int ORIGIN_SANFANG_BIND = 8013;
    /**
     * 一键登录
     */
    public static final int ORIGIN_ONE_KEY_LOGIN = 8014;
    /**
     *  推送
     */
    public static final int ORIGIN_PUSH = 8019;

    /**
     *  企业详情估值
     */
    public static final int ORIGIN_COMPANY_DETAIL_VALUE_LIST = 8018;
    /**
     * 优质评论
     */
    public static final int ORIGIN_EXCELLENT_COMMENT = 8016;
    /**
     * 视频频道
     */
    public static final int ORIGIN_VIDEO_CHANNEL = 8017;
    /**
     * 企业列表(动态)
     */
    public static final int ORIGIN_COMPANY_LIST = 8005;
    /**
     * 企业价值动态(订阅)
     */
    public static final int ORIGIN_CORPORATE_VALUE_DYNAMIC_LIST_SUBSCRIBE = 8007;
    /**
     * 企业价值动态(全部)
     */
    public static final int ORIGIN_CORPORATE_VALUE_DYNAMIC_LIST_ALL = 8006;
    /**
     * 企业详情动态列表
     */
    public static final int ORIGIN_COMPANY_DETAIL_DYNAMIC_LIST = 8004;

    /**
     * 最热动态
     */
    public static final int HOTTEST_MOMENT_LIST = 8023;

    /**
     * 视频直播
     */
    public static final int VIDEO_LIVE = 8022;
    /**
     * 顶部视频
     */
    public static final int NEWS_TOP_VIDEO = 8020;
    /**
     * 主播大厅
     */
    public static final int ANCHOR_HALL = 8021;


    /**
     * 我的Vip创建圈子入口
     */
    public static final int MY_CREATE = 8025;

    /**
     * 文章加入星球认证
     */
    public static final int ARTICLE_STAR_CERTIFICATE = 8024;

    /**
     * 开通Vip会员
     */
    public static final int JOIN_BLACK_CARD_VIP = 8026;

    /**
     * 视频直播悬浮窗入口
     */
    public static final int VIDEO_LIVE_FLOAT = 8310;

    /**
     * 每日赠送弹窗-查看
     */
    public static final int ORIGIN_LARGESS_FOUR_DETAIL = 6002;

    /**
     * 作者中心-赠送规则
     */
    public static final int ORIGIN_LARGESS_AUTHOR_CENTER = 6004;

    /**
     * 作者中心
     */
    public static final int ORIGIN_AUTHOR_CENTER = 6005;

    /**
     * 个人中心
     */
    public static final int ORIGIN_PROFILE_CODE = 6006;

    /**
     * 我的创作
     */
    public static final int ORIGIN_MOMENT_MY_CREATE_CODE = 6007;

    /**
     * 首页
     */
    public static final int ORIGIN_NEWS_HOME_CODE = 6008;

    /**
     * 照片
     */
    public static final int ORIGIN_HOLE_PICTURE = 6047;
    /**
     * 消息中的私信
     */
    public static final int ORIGIN_CHAT_ONE_CHAR = 6048;
    /**
     * 摇一摇
     */
    public static final int ORIGIN_HOLE_SHAKE = 6049;

    /**
     * 文章详情页--编码
     */
    public static final int ORIGIN_ARTICLE_DETAIL_CODE = 6009;

    /**
     * 文章详情页--打赏
     */
    public static final int ORIGIN_ARTICLE_DETAIL_REWARD_TEXT = 6028;

    /**
     * 资讯首页-推荐列表
     */
    public static final int ORIGIN_NEWS_FEED_RECOMMEND_ARTICLE = 6010;

    /**
     * 时间线列表
     */
    public static final int ORIGIN_TIMELINE_LIST = 6011;

    /**
     * 文集列表
     */
    public static final int ORIGIN_ANTHOLOGY_LIST = 6012;

    /**
     * 文集详情
     */
    public static final int ORIGIN_CORPUS_DETAIL = 6013;

    /**
     * 时间线详情
     */
    public static final int ORIGIN_TIMELINE_DETAIL = 6014;

    /**
     * 动态发布
     */
    public static final int ORIGIN_MOMENT_PUBLISH = 6023;

    /**
     * NEWS_AD_VIDEO and its detail counterpart take the adjacent codes 6024 and 6025, between
     * ORIGIN_MOMENT_PUBLISH at 6023 and ORIGIN_MY_SUBSCRIBE_USER at 6026.
     */
    public static final int NEWS_AD_VIDEO = 6024;
    /**
     * The detail code is the list code plus one, the same pairing that several PRO_ list codes
     * use.
     */
    public static final int NEWS_AD_VIDEO_DETAIL = 6025;

    /**
     * ORIGIN_SFH_DETAIL holds 6021, between ORIGIN_ACTIVITY_DETAIL at 6020 and ORIGIN_EXTRA_DETAIL
     * at 6022.
     */
    public static final int ORIGIN_SFH_DETAIL = 6021;

    /**
     * 活动详情页
     */
    public static final int ORIGIN_ACTIVITY_DETAIL = 6020;

    /**
     * 动态详情
     */
    public static final int ORIGIN_MOMENT_DETAIL = 6017;

    /**
     * 6018  我的评论
     */
    public static final int ORIGIN_MY_COMMENT = 6018;

    /**
     * 用户中心
     */
    public static final int ORIGIN_USER_CENTER = 6019;

    /**
     * 额外内容详情
     */
    public static final int ORIGIN_EXTRA_DETAIL = 6022;

    /**
     * 最热动态详情
     */
    public static final int ORIGIN_MOMENT_HOTTEST_DETAIL = 6016;

    /**
     * 我的订阅
     */
    public static final int ORIGIN_MY_SUBSCRIBE_USER = 6026;

    /**
     * 搜索结果页作者列表
     */
    public static final int ORIGIN_SEARCH_AUTHOR = 6027;

    /**
     * 最新动态列表
     */
    public static final int ORIGIN_MOMENT_NEWEST_LIST = 6001;
    /**
     * 导航路由
     */
    public static final int ORIGINS_NAVIGATOR_ROUTER = 6053;
    /**
     * 消息
     */
    public static final int ORIGIN_MESSAGE_PERSON = 6047;

    /**
     * 活动消息
     */
    public static final int ORIGIN_NOTIFICATION = 6055;

    /**
     * 来源文章详情分享按钮
     */
    public static final int SHARE_FROM_ARTICLE_DETAIL = 6030;
    /**
     * 来源-资讯流
     */
    public static final int SHARE_FROM_NEWS_FEED = 6029;
    /**
     * 来源-个人中心
     */
    public static final int SHARE_FROM_USER_CENTER = 6031;
    /**
     * 来源-用户中心-24小时
     */
    public static final int SHARE_FROM_USER_CENTER_24_HOUR = 6032;
    /**
     * 来源-用户中心-评论
     */
    public static final int SHARE_FROM_USER_CENTER_COMMENT = 6033;
    /**
     * 来源-24小时详情
     */
    public static final int SHARE_FROM_24_HOUR_DETAIL = 6034;
    /**
     * 来源-24小时 话题 头部
     */
    public static final int SHARE_FROM_24_TOPIC_DETAIL = 6035;
    /**
     * 来源-24小时 话题 列表
     */
    public static final int SHARE_FROM_24_TOPIC_CONTENT = 6036;
    /**
     * 来源-特色精选
     */
    public static final int SHARE_FROM_FEATURE = 6037;
    /**
     * 来源-特色精选 列表
     */
    public static final int SHARE_FROM_FEATURE_LIST = 6038;
    /**
     * 来源-我的
     */
    public static final int SHARE_FROM_MINE_CENTER = 6039;
    /**
     * 来源-我的评论
     */
    public static final int SHARE_FROM_MINE_COMMENT = 6040;
    /**
     * 来源-我的作品
     */
    public static final int SHARE_FROM_MINE_WORK = 6041;
    /**
     * 来源-我24小时
     */
    public static final int SHARE_FROM_MINE_24_HOUR = 6042;
    /**
     * 来源-号外详情
     */
    public static final int SHARE_FROM_HAO_WAI_DETAIL = 6043;
    /**
     * 来源-时间线详情
     */
    public static final int SHARE_FROM_TIME_LINE_DETAIL = 6044;
    /**
     * 来源-文章列表
     */
    public static final int SHARE_FROM_ARTICLE_LIST_DETAIL = 6045;
    /**
     * 来源-24小时长图列表
     */
    public static final int SHARE_FROM_24_LIST = 6046;

    /**
     * The ORIGIN_CHOICE_ codes take 7005 and 7007 through 7011: NEWEST 7005, MAIN 7007, TIGER
     * 7008, BLACK_VIP 7009, RETAIL 7010 and TECH 7011. ORIGIN_MINE_CHOICE_SUB takes 7006 between
     * them.
     */
    public static final int ORIGIN_CHOICE_BLACK_VIP = 7009;

    /**
     * 商业零售
     */
    public static final int ORIGIN_CHOICE_RETAIL = 7010;

    /**
     * 科技创投
     */
    public static final int ORIGIN_CHOICE_TECH = 7011;

    /**
     * 精选主页面
     */
    public static final int ORIGIN_CHOICE_MAIN = 7007;

    /**
     * 最新
     */
    public static final int ORIGIN_CHOICE_NEWEST = 7005;

    /**
     * The 7000s are declared out of order. 7001 to 7004 appear further down with
     * ORIGIN_COLUMN_ARTICLE_LIST and the ORIGIN_MINE_CHOICE_ entries, and 7012 upward sit near the
     * end of the class.
     */
    public static final int ORIGIN_CHOICE_TIGER = 7008;

    /**
     * 精选订阅
     */
    public static final int ORIGIN_MINE_CHOICE_SUB = 7006;

    /**
     * 站内信
     */
    public static final int ORIGIN_MOMENT_MESSAGE = 7019;

    /**
     * 专栏
     */
    public static final int ORIGIN_COLUMN_ARTICLE_LIST = 7001;

    /**
     * 精选订阅活动模块
     */
    public static final int ORIGIN_MINE_CHOICE_ACTIVITY = 7002;

    /**
     * 精选订阅-星球
     */
    public static final int ORIGIN_MINE_CHOICE_SUB_VIP = 7003;

    /**
     * 精选订阅-专栏
     */
    public static final int ORIGIN_MINE_CHOICE_SUB_COLUMN = 7004;

    /**
     * 动态直播
     */
    public static final int ORIGIN_MOMENT_LIVE_DETAIL = 6100;

    /**
     * 预约直播
     */
    public static final int ORIGIN_MOMENT_LIVE_RESERVE = 6101;

    /**
     * 普通列表最新
     */
    public static final int ORIGIN_MOMENT_LIVE_DETAIL_NEWEST = 6102;
    /**
     * 普通列表最热
     */
    public static final int ORIGIN_MOMENT_LIVE_DETAIL_HOT = 6103;

    /**
     * 分享直播
     */
    public static final int ORIGIN_MOMENT_LIVE_DETAIL_SHARE_LIVE = 6104;

    /**
     * 分享讨论
     */
    public static final int ORIGIN_MOMENT_LIVE_DETAIL_SHARE_DISCUSS = 6105;

    /**
     * 付费专栏
     */
    public static final int PRO_FRAGMENT_CHOICE_NEWS_SHARE_CARD = 9100;
    /**
     * The PRO_ codes step by hundreds through the 9000s, opening at 9000 here, with a list variant
     * at plus one. Examples: PRO_RECENT_UPDATED 9200 with its list at 9201, and
     * PRO_CHOICE_HOT_ARTICLE 9300 with its list at 9301.
     */
    public static final int PRO_OPTIONAL_DYNAMIC = 9000;
    public static final int PRO_RECENT_UPDATED = 9200;
    public static final int PRO_RECENT_UPDATED_LIST = 9201;
    public static final int PRO_CHOICE_HOT_ARTICLE = 9300;
    public static final int PRO_CHOICE_HOT_ARTICLE_LIST = 9301;
    /**
     * PRO_CHOICE_EDITOR takes 9302, the third code in the 9300 group after the hot-article pair.
     */
    public static final int PRO_CHOICE_EDITOR = 9302;
    /**
     * PRO_CLASSIFY_ARTICLE_LIST is the only code in the 9400 group.
     */
    public static final int PRO_CLASSIFY_ARTICLE_LIST = 9400;
    /**
     * PRO_INVOICE is the only code in the 9500 group.
     */
    public static final int PRO_INVOICE = 9500;
    /**
     * From here to HOTSPOT_INTERPRETATION_LIST the names drop the PRO_ prefix but keep the
     * hundred-step pattern, from 9600 through 9900.
     */
    public static final int FAVORITE_LIST = 9600;
    /**
     * BROWSE_RECORD_LIST at 9700 is distinct from ORIGIN_BROWSE_RECORD_PAGE at 7022 and
     * BROWSE_RECORD_ANSWER_PAGE at 9953, so similar names don't mean equal codes.
     */
    public static final int BROWSE_RECORD_LIST = 9700;
    /**
     * COLUMN_ARTICLE_LIST at 9800 is a different code from ORIGIN_COLUMN_ARTICLE_LIST at 7001,
     * although the two names differ only by prefix.
     */
    public static final int COLUMN_ARTICLE_LIST = 9800;
    /**
     * HOTSPOT_INTERPRETATION_LIST at 9900 is the top of the hundred-step run.
     */
    public static final int HOTSPOT_INTERPRETATION_LIST = 9900;
    /**
     * Declared before COLUMN_LIST_190, but its value 9953 belongs to the run from COLUMN_LIST_190
     * at 9950 to ORIGINS_HOME_RECOMMEND_LIST at 9956, which has no gaps.
     */
    public static final int BROWSE_RECORD_ANSWER_PAGE = 9953;

    /**
     * 付费专栏190渠道对应起点位置
     */
    public static final int COLUMN_LIST_190 = 9950;
    /**
     * 9951 is the subscription variant right after COLUMN_LIST_190 at 9950, and both names carry
     * the same 190 suffix.
     */
    public static final int COLUMN_LIST_MY_SUBSCRIPTION_190 = 9951;
    /**
     * USER_CENTER at 9952 is separate from ORIGIN_USER_CENTER at 6019 and SHARE_FROM_USER_CENTER
     * at 6031. An int comparison sees only the value, so choose the code the receiving side
     * checks.
     */
    public static final int USER_CENTER = 9952;
    /**
     * 企业趋势细化页
     */
    public static final int ORIGINS_TREND = 9954;

    /**
     * ORIGINS_INDUSTRY_LIST takes 9955, right after ORIGINS_TREND at 9954.
     */
    public static final int ORIGINS_INDUSTRY_LIST = 9955;

    /**
     * 9956 is the highest code in the class, so 9957 is the next free value after the 9950s run.
     */
    public static final int ORIGINS_HOME_RECOMMEND_LIST = 9956;

    /**
     * 优惠券列表
     */
    public static final int ORIGINS_COUPONS_LIST = 6052;

    /**
     * 企业详情头部新闻列表Tab
     */
    public static final int COMPANY_DETAIL_NEWS_LIST_TAB = 8300;

    /**
     * 黑名单
     */
    public static final int ORIGINS_BLACK_LIST = 7016;

    /**
     * 搜索作者列表
     */
    public static final int ORIGINS_SEARCH_AUTHOR_LIST = 7017;

    /**
     * 收到的打赏
     */
    public static final int ORIGINS_REWARD_INCOMING_LIST = 7018;

    /**
     * 我的订单
     */
    public static final int ORIGINS_ORDER_LIST = 6054;

    /***
     * 菜单
     */
    public static final int ORIGINS_MENU = 6056;

    /**
     * 框架 feed 流来源页
     */
    public static final int ORIGIN_FEED = 7025;
    /**
     * 绑定帐号
     */
    public static final int ORIGIN_BIND_ACCOUNTS = 7020;
    /**
     * 登录界面
     */
    public static final int ORIGIN_LOGIN_PAGE = 7021;
    /**
     * 浏览记录
     */
    public static final int ORIGIN_BROWSE_RECORD_PAGE = 7022;

    /**
     * 活动详情评论
     */
    public static final int ORIGIN_TIGER_RUN_EVENT_DETAIL_COMMENT = 7023;
    /**
     * 活动详情来源
     */
    public static final int ORIGIN_TIGER_RUN_EVENT_DETAIL = 7012;
    /**
     * 入驻笔记来源
     */
    public static final int ORIGIN_JOIN_NOTE_DETAIL = 7013;

    /**
     * 创作者说来源
     */
    public static final int ORIGIN_MEMBER_SPEAK_ARTICLE = 7014;
    /**
     * 来源我的粉丝列表
     */
    public static final int ORIGIN_MY_FANS_LIST = 7015;
    /**
     * 外跳渠道
     */
    public static final int ORIGIN_CHANNEL = 7024;
    /**
     * 时间线详情分享
     */
    public static final int ORIGIN_TIMELINE_DETAIL_SHARE=7026;
}
