/*
 * Event ID strings for Umeng custom events, which is the library ProUmTracker passes IDs to
 * through MobclickAgent.onEvent. The class has no logic. Each value is the exact key an event is
 * recorded under, so changing a string starts a separate event series, while renaming the constant
 * has no effect on the data. Most values are lowercase snake_case; K_CHART_LANDSCAPE keeps an
 * uppercase K in its value, and it is sent exactly as written.
 */
package com.galnera.component.umtrack;

/**
 * 所有事件名
 */
public class ProEventId {
    //-----------------------------友盟事件打点---------------------------------begin
    /** 搜索,打点类型PV/UV*/
    public static final String SEARCH = "search";
    /** 文章详情页 */
    public static final String ARTICLE_DETAILS = "article_details";
    /** 深度列表页 */
    public static final String DEPTH = "depth";
    /** 精编列表页 */
    public static final String FINE_EDITING = "fine_editing";
    /** 资讯直播  列表页*/
    public static final String LIVE_NOTICE = "live_notice";
    /** 专栏列表页 */
    public static final String COLUMN_LIST = "column_list";
    /** 专栏精编理文章详情页 */
    public static final String FINE_EDITING_DETAILS = "fine_editing_details";
    /** 个人中心  个人中心页面*/
    public static final String PERSONAL_CENTER ="personal_center";
    /**
     * A separate string from PERSONAL_CENTER, so the two are recorded as distinct events.
     */
    public static final String PERSONAL_PAGE ="personal_page";
    /** 研究-深度分类打点 */
    public static final String DEPTH_CLASSIFICATION = "depth_classification";
    /** 我的自选 */
    public static final String OPTIONAL_RESEARCH = "optional_research";
    /**
     * One of the watchlist IDs that share the optional_ prefix and differ only by the part after
     * it.
     */
    public static final String OPTIONAL_NEWS = "optional_news";
    /**
     * Watchlist ID ending in market, distinct from the news and notice IDs.
     */
    public static final String OPTIONAL_MARKET = "optional_market";
    /**
     * Watchlist ID ending in notice.
     */
    public static final String OPTIONAL_NOTICE = "optional_notice";
    /**
     * Watchlist ID ending in editor.
     */
    public static final String OPTIONAL_EDITOR = "optional_editor";

    /** 热点资讯列表页 */
    public static final String HOT_NEWS_LIST = "hot_news_list";

    /** 热点资讯详情页 */
    public static final String HOT_NEWS_DETAILS = "hot_news_details";

    /** 投研 - 详情页 */
    public static final String RESEARCH_DETAILS = "research_details";

    /** 分享二维码页面 */
    public static final String SHARE_DETAILS = "share_details";

    /**
     * 妙投app本地允许方式+手机uid
     */
    public static final String MIAOTOU_APPERENCE = "miaotou_apperence";

    /**
     * 妙投app冷启动响应出启动页弹层
     */
    public static final String MIAOTOU_APPERENCE_LAYER= "miaotou_apperence_layer";

    /**
     * 妙投app响应进入深度会员卖点页
     */
    public static final String MIAOTOU_PREMIUM = "miaotou_premium";

    /**
     * 妙投app点击搜索下方入口
     */
    public static final String MIAOTOU_COMPREHENSIVE_LIST = "miaotou_comprehensive_list";

    /**
     * 妙投app点击发现会员内容列表框
     */
    public static final String MIAOTOU_COMPREHENSIVE_CONTENT = "miaotou_comprehensive_content";

    /**
     * 妙投app搜索进入页面
     */
    public static final String MIAOTOU_COMPREHENSIVE_COMPANY_LIST = "miaotou_comprehensive_company_list";

    /**
     * 妙投app直播列表页
     */
    public static final String MIAOTOU_LIVE_LIST = "miaotou_live_list";

    /**
     * 妙投app点击专栏列表点击弹起分享键图标
     */
    public static final String MIAOTOU_COLUMN_LIST = "miaotou_column_list";

    /**
     * 妙投app赞同答案出现框
     */
    public static final String MIAOTOU_ANSWERS_CONTENT = "miaotou_answers_content";

    /**
     * 妙投app点击直播关键词-看穿美股看其他-看新潮流-看独家首页点击专栏列表进入具体文章
     */
    public static final String MIAOTOU_COLUMN_FEEDLIST = "miaotou_column_feedlist";

    /**
     * 妙投app音频播放
     */
    public static final String MIAOTOU_AUDIO_PLAY = "miaotou_audio_play";

    /**
     * 妙投app点击投资系统框
     */
    public static final String MIAOTOU_CUSTOMER_RESEARCH = "miaotou_customer_research";

    /**
     * 妙投app点击专栏列表内容框保存埋点进页面事件
     */
    public static final String MIAOTOU_COLUMN_INTRODUCTION = "miaotou_column_introduction";

    /**
     * 妙投app点击专栏列表内容框内框内内容点击音频播放事件
     */
    public static final String MIAOTOU_AUDIO_COLUMN_LIST_PLAY = "miaotou_audio_column_list_play";

    /**
     * 妙投app点击专栏列表页专栏
     */
    public static final String MIAOTOU_COLUMN_CONTENT_LIST = "miaotou_column_content_list";

    /**
     * 妙投app响应进入关注页弹层
     */
    public static final String MIAOTOU_REGISTER_LAYER = "miaotou_register_layer";

    /**
     * 妙投app深度列表item点击跳转到页面
     */
    public static final String MIAOTOU_DEEP_LIVE = "miaotou_deep_live";

    /**
     * 妙投app深度列表推荐页item跳转到页面
     */
    public static final String MIAOTOU_DEEP_RECOMMEND = "miaotou_deep_recommend";

    /**
     * 妙投app深度列表专栏item跳转页面
     */
    public static final String MIAOTOU_DEEP_COLUMN_LIST = "miaotou_deep_column_list";

    /**
     * 妙投app深度列表订阅item跳转页面
     */
    public static final String MIAOTOU_DEEP_SUBSCRIPTION = "miaotou_deep_subscription";

    /**
     * 穿透发现小铃铛弹框请开启内容
     */
    public static final String MIAOTOU_GUIDE_NOTICE_WINDOW = "miaotou_guide_notice_window";

    /**
     * 妙投app搜索历史框内点击公司名称
     */
    public static final String MIAOTOU_HISTORY = "miaotou_history";

    /**
     * 妙投app直播详情
     */
    public static final String MIAOTOU_LIVE_DETAIL = "miaotou_live_detail";

    /**
     * 妙投app研究列表
     */
    public static final String MIAOTOU_RESEARCH_LIST = "miaotou_research_list";

    /**
     * miaotou_exclusive_update_list 独家更新列表
     */
    public static final String MIAOTOU_EXCLUSIVE_UPDATE_LIST = "miaotou_exclusive_update_list";

    /**
     * miaotou_premium_payment 妙投app点击立即支付跳转至支付失败页面
     */
    public static final String MIAOTOU_PREMIUM_PAYMENT = "miaotou_premium_payment";

    /**
     * miaotou_premium_page 妙投app点击弹层跳转至会员购买页面
     */
    public static final String MIAOTOU_PREMIUM_PAGE = "miaotou_premium_page";

    /**
     * miaotou_push_open app通知点击
     */
    public static final String MIAOTOU_PUSH_OPEN = "miaotou_push_open";

    /**
     * miaotou_premium_layer app开通黑卡弹层
     */
    public static final String MIAOTOU_PREMIUM_LAYER = "miaotou_premium_layer";

    /**
     * miaotou_premium_discount 点击立即支付-跳转购买黑卡（营销机制）
     */
    public static final String MIAOTOU_PREMIUM_DISCOUNT = "miaotou_premium_discount";

    /**
     * miaotou_experience_group_invitation P黑卡弹框-入群按钮-点击量（黑卡用户）
     */
    public static final String MIAOTOU_EXPERIENCE_GROUP_INVITATION = "miaotou_experience_group_invitation";

    /**
     * miaotou_experience_discount P黑卡弹框-开通黑卡按钮点击量（黑卡用户）
     */
    public static final String MIAOTOU_EXPERIENCE_DISCOUNT = "miaotou_experience_discount";

    /**
     * 开发使用埋点，上报当前WebView的x5内核加载状态
     */
    public static final String DEV_MIAOTOU_X5CORE_STATUS = "dev_miaotou_x5core_status";

    /**
     * 妙投app点击K线横屏埋点
     */
    public static final String K_CHART_LANDSCAPE = "miaotou_Kline_landscape";

    //-----------------------------友盟事件打点---------------------------------end
}
