/*
 * Holds the fixed Chinese label texts that the tracking code attaches to click and page-view
 * events across the app's screens. These cover stock picks, the watchlist, stock detail, the
 * member area, columns and audio, search, live, investment research and display settings. Every
 * member is a public static final String literal, so the class keeps no state and needs no call
 * order: callers only read a constant. Because each value is a compile-time constant, the Java
 * compiler copies its text into every class that uses it, so a changed value reaches a caller only
 * once that caller is recompiled. Many values repeat the same text under different names, and a
 * few are fragments that only read as a full label when joined with other text.
 */
package com.galnera.component.umtrack;

/**
 * The Javadoc headers split the constants into groups by screen. Equal texts under different names
 * are one and the same value: they compare equal with equals(), and as interned literals they also
 * compare equal with ==. Only the constant's name, not its value, tells such labels apart.
 */
public class ProEventLabel {
    /**
     * 精选内容点击
     */
    public static final String PRO_CHOICE_CLICK_ITEM = "精选内容点击";
    /**
     * 相关公司点击
     */
    public static final String PRO_DETAIL_RELATED_COMPANIES_CLICK = "相关公司点击";

    /**
     * Counts the related-companies "view all" link. Its text is
     * PRO_DETAIL_RELATED_COMPANIES_CLICK's text with the words for viewing all inserted, so the
     * two stay distinct by value.
     */
    public static final String PRO_LIST_RELATED_COMPANIES_CLICK = "相关公司查看全部点击";

    /**
     * The text itself carries a parenthetical note: the event carries a stock parameter, to show
     * which stock is most popular. PRO_SEARCH_CLICK_STOCKS_LIST further down holds exactly the
     * same text, so editing one without the other makes the two labels differ.
     */
    public static final String PRO_CHOICE_CLICK_STOCKS_LIST = "“股票列表”，点击次数（携带股票参数，想知道哪支股票更受欢迎）";
    /**
     * 每个快点新闻点击“评论”的次数
     */
    public static final String PRO_CHOICE_CLICK_COMMENT = "每个快点新闻点击“评论”的次数";
    /**
     * 股票名称点击次数
     */
    public static final String PRO_CHOICE_CLICK_COMPANY = "股票名称点击次数";
    /**
     * 每个快点新闻点击“收藏”的次数
     */
    public static final String PRO_CHOICE_CLICK_FAVORITE = "每个快点新闻点击“收藏”的次数";
    /**
     * 每个快点新闻点击“原文”的次数
     */
    public static final String PRO_CHOICE_CLICK_SOURCE = "每个快点新闻点击“原文”的次数";
    /**
     * 该页面“港股”点击次数
     */
    public static final String PRO_CHOICE_CLICK_HONGKONG_STOCKS = "该页面“港股”点击次数";
    /**
     * 该页面“沪深”点击次数
     */
    public static final String PRO_CHOICE_CLICK_SHANGHAI_SHENZHEN = "该页面“沪深”点击次数";
    /**
     * 点击“搜索”的次数
     */
    public static final String PRO_CHOICE_CLICK_SEARCH = "点击“搜索”的次数";
    /**
     * 快点分享功能点击次数
     */
    public static final String PRO_CHOICE_CLICK_SHARE = "快点分享功能点击次数";
    /**
     * 该页面“全部”点击次数（不包含默认打开）
     */
    public static final String PRO_CHOICE_CLICK_ALL_EXCLUDE_DEFAULT_OPEN = "该页面“全部”点击次数（不包含默认打开）";

    /**
     * 该页面“全部”，点击次数，仅默认打开
     */
    public static final String PRO_CHOICE_CLICK_ALL_INCLUDE_DEFAULT_OPEN = "该页面“全部”点击次数，仅默认打开";
    /**
     * “立即开通”会员，点击次数
     */
    public static final String PRO_CHOICE_CLICK_UNLOCK = "“立即开通”会员，点击次数";
    /**
     * 该页面“美股”点击次数
     */
    public static final String PRO_CHOICE_CLICK_US_STOCKS = "该页面“美股”点击次数";
    /**
     * 该页面底部tab“快点”点击次数（不包含默认打开）
     */
    public static final String PRO_CHOICE_CLICK_TAB_EXCLUDE_DEFAULT_OPEN = "该页面底部tab“快点”点击次数（不包含默认打开）";
    /**
     * 该页面底部tab“快点”点击次数，仅默认打开
     */
    public static final String PRO_CHOICE_CLICK_TAB_INCLUDE_DEFAULT_OPEN = "该页面底部tab“快点”点击次数，仅默认打开";


    /**
     * Top "quotes" tab clicks, excluding the default open. Its partner on the next line keeps the
     * same wording but replaces the parenthetical exclusion with the phrase for default open only.
     * Together the two texts cover both cases: a tap by the user and the tab opened by default.
     */
    public static final String PRO_OPTIONAL_CLICK_TAB_QUOTES_EXCLUDE_DEFAULT_OPEN = "该页面顶部tab“行情”点击次数（不包含默认打开）";

    /**
     * Despite INCLUDE in the name, the text reads "default open only", as it does for the other
     * INCLUDE_DEFAULT_OPEN labels in this class. The text, not the name, states which case the
     * constant covers.
     */
    public static final String PRO_OPTIONAL_CLICK_TAB_QUOTES_INCLUDE_DEFAULT_OPEN = "该页面顶部tab“行情”点击次数，仅默认打开";
    /**
     * 该页面顶部tab“投研”点击次数
     */
    public static final String PRO_OPTIONAL_CLICK_TAB_INVESTMENT_RESEARCH = "该页面顶部tab“投研”点击次数";
    /**
     * 该页面顶部tab“新闻”点击次数
     */
    public static final String PRO_OPTIONAL_CLICK_TAB_NEWS = "该页面顶部tab“新闻”点击次数";
    /**
     * 该页面顶部tab“公告”点击次数
     */
    public static final String PRO_OPTIONAL_CLICK_TAB_ANNOUNCEMENT = "该页面顶部tab“公告”点击次数";

    /**
     * 该页面底部tab“自选”点击次数（不包含默认打开）
     */
    public static final String PRO_OPTIONAL_CLICK_TAB_EXCLUDE_DEFAULT_OPEN = "该页面底部tab“自选”点击次数（不包含默认打开）";
    /**
     * 该页面底部tab“自选”点击次数，仅默认打开
     */
    public static final String PRO_OPTIONAL_CLICK_TAB_INCLUDE_DEFAULT_OPEN = "该页面底部tab“自选”点击次数，仅默认打开";

    /**
     * 点击“添加股票”的次数
     */
    public static final String PRO_OPTIONAL_CLICK_ADD_STOCK = "点击“添加股票”的次数";
    /**
     * 点击“搜索”的次数
     */
    public static final String PRO_OPTIONAL_CLICK_SEARCH = "点击“搜索”的次数";
    /**
     * 自选股为空，点击“一键添加”次数
     */
    public static final String PRO_OPTIONAL_CLICK_ONE_ADD = "自选股为空，点击“一键添加”次数";

    /**
     * 精选-- 长按某一只股票次数
     */
    public static final String PRO_LONG_CLICK_STOCK = "长按某一只股票次数";

    /**
     * 精选-- 长按某一只股票，点击置顶次数
     */
    public static final String PRO_CLICK_TOP_STOCK = "长按某一只股票，点击置顶次数";
    /**
     * 精选--行业分类，点击次数
     */
    public static final String PRO_CLICK_INDUSTRY = "行业分类，点击次数";

    /**
     * 精选-- 长按某一只股票，点击删除次数
     */
    public static final String PRO_CLICK_DELETE_STOCK = "长按某一只股票，点击删除次数";

    /**
     * 精选--进行拖动次数
     */
    public static final String PRO_CLICK_DRAG = "进行拖动次数";

    /**
     * 精选--列表展开全部
     */
    public static final String PRO_CLICK_EXPAND_ALL = "列表展开全部，点击次数";

    /**
     * 精选--菜单中显示全部
     */
    public static final String PRO_CLICK_MENU_SHOW_ALL = "列表左上角菜单中，显示全部功能，点击次数";

    /**
     * 精选--菜单中显示标题
     */
    public static final String PRO_CLICK_MENU_SHOW_TITLE = "列表左上角菜单中，显示标题功能，点击次数";

    /**
     * 精选--点击编辑列表入口
     */
    public static final String PRO_EDITOR_LIST_ENTRANCE_CLICK = "点击编辑列表入口次数";

    /**
     * tab点击
     */
    public static final String PRO_CLICK_TAB = "tab点击";

    /**
     * 倍速播放按钮点击
     */
    public static final String PRO_CLICK_SPEED_PLAY = "倍速播放按钮点击";

    /**
     * 精选--点击完成
     */
    public static final String PRO_CLICK_FINISH = "点击完成次数";
    /**
     * 精选--点击全选
     */
    public static final String PRO_CLICK_ALL_SELECT = "点击全选次数";
    /**
     * 精选--点击关闭
     */
    public static final String PRO_CLICK_CLOSE = "点击关闭次数";
    /**
     * 精选--点击删除
     */
    public static final String PRO_CLICK_DELETE = "点击删除次数";

    /**
     * 个股详情
     */
    public static final String PRO_SHARE_DETAILS_CLICK_SEARCH = "点击“搜索”的次数";
    /**
     * The stock detail labels from here on each name the element they count. These are three links
     * to the income statement, balance sheet and cash flow statement details, followed by list
     * cards, tabs and the watchlist button.
     */
    public static final String PRO_SHARE_DETAILS_CLICK_INCOME_STATEMENT = "利润表详情，点击次数";
    public static final String PRO_SHARE_DETAILS_CLICK_BALANCE_SHEET = "资产负债表详情，点击次数";
    public static final String PRO_SHARE_DETAILS_CLICK_CASH_FLOW_STATEMENT = "现金流量表详情，点击次数";
    /**
     * Each of the three list-card texts ends with a parenthetical "(view count)". A click on a
     * card is therefore counted as one view of that research, news or announcement item.
     */
    public static final String PRO_SHARE_DETAILS_CLICK_INVESTMENT_RESEARCH_LIST = "“每个投研”列表card，点击次数（浏览次数）";
    public static final String PRO_SHARE_DETAILS_CLICK_NEWS_LIST = "“每个新闻”列表card，点击次数（浏览次数）";
    public static final String PRO_SHARE_DETAILS_CLICK_ANNOUNCEMENT_LIST = "“每个公告“列表card，点击次数（浏览次数）";
    /**
     * One label per stock detail tab: data, finance, research, column, news and announcement. Each
     * text is built the same way: "click the X tab" followed by "count".
     */
    public static final String PRO_SHARE_DETAILS_CLICK_TAB_DATA = "点击“资料”tab的次数";
    public static final String PRO_SHARE_DETAILS_CLICK_TAB_FINANCE = "点击“财务”tab的次数";
    public static final String PRO_SHARE_DETAILS_CLICK_TAB_INVESTMENT_RESEARCH = "点击“投研”tab的次数";
    public static final String PRO_SHARE_DETAILS_CLICK_TAB_COLUMN = "点击“专栏”tab的次数";
    public static final String PRO_SHARE_DETAILS_CLICK_TAB_NEWS = "点击“新闻”tab的次数";
    public static final String PRO_SHARE_DETAILS_CLICK_TAB_ANNOUNCEMENT = "点击“公告”tab的次数";
    /**
     * Both labels count the same watchlist button in its two states. The first is the "+watchlist"
     * caption shown before the stock is added, the second is the "added" caption shown after.
     */
    public static final String PRO_SHARE_DETAILS_CLICK_OPTIONAL = "点击“+自选”的次数";
    public static final String PRO_SHARE_DETAILS_CLICK_ALREADY_ADD = "点击“已添加”的次数";

    /**
     * Default-open-only variants exist in this class for the research, column and news tabs only.
     * The data, finance and announcement tabs have no such variant. Each variant is its tab's text
     * with the default-open-only phrase appended.
     */
    public static final String PRO_SHARE_DETAILS_CLICK_TAB_INVESTMENT_RESEARCH_INCLUDE_DEFAULT_OPEN = "点击“投研”tab的次数，仅默认打开";

    public static final String PRO_SHARE_DETAILS_CLICK_TAB_COLUMN_INCLUDE_DEFAULT_OPEN = "点击“专栏”tab的次数，仅默认打开";

    public static final String PRO_SHARE_DETAILS_CLICK_TAB_NEWS_INCLUDE_DEFAULT_OPEN = "点击“新闻”tab的次数，仅默认打开";

    /**
     * 优享页点击“更多会员权益”
     */
    public static final String PRO_MINE_CLICK_MORE_MEMBER_RIGHTS = "点击“更多会员权益”次数";
    /**
     * 优享页点击“头像，基础资料”
     */
    public static final String PRO_MINE_CLICK_BASIC_INFORMATION = "头像，基础资料，点击次数";
    /**
     * 优享页点击“消息中心”
     */
    public static final String PRO_MINE_CLICK_MESSAGE_CENTER = "消息中心，点击次数";
    /**
     * 优享页点击“我的评论”
     */
    public static final String PRO_MINE_CLICK_MY_COMMENT = "“我的评论”，点击次数";
    /**
     * 优享页点击“我的收藏”
     */
    public static final String PRO_MINE_CLICK_MY_FAVORITE = "“我的收藏”，点击次数";
    /**
     * 优享页点击“我的浏览记录”
     */
    public static final String PRO_MINE_CLICK_MY_BROWSE_RECORDS = "“我的浏览记录”，点击次数";
    /**
     * 优享页点击“我的优惠券”
     */
    public static final String PRO_MINE_CLICK_MY_COUPON = "“我的优惠券”，点击次数";
    /**
     * 优享页点击“我的订单”
     */
    public static final String PRO_MINE_CLICK_MY_ORDER = "“我的订单”，点击次数";
    /**
     * 优享页点击“兑换码”
     */
    public static final String PRO_MINE_CLICK_REDEMPTION_CODE = "“兑换码”，点击次数";
    /**
     * 优享页点击“设置”
     */
    public static final String PRO_MINE_CLICK_SETTING = "“设置”，点击次数";
    /**
     * 优享页点击“意见反馈”
     */
    public static final String PRO_MINE_CLICK_FEEDBACK = "意见反馈，点击次数";
    /**
     * 优享页点击“专栏”
     */
    public static final String PRO_MINE_CLICK_COLUMN = "pro card，点击“专栏”次数";
    /**
     * 优享页点击“深案例”
     */
    public static final String PRO_MINE_CLICK_DEEP_CASE = "pro card，点击“深案例”次数";
    /**
     * 优享页点击“图书”
     */
    public static final String PRO_MINE_CLICK_BOOKS = "pro card，点击“图书”次数";
    /**
     * 优享页点击“公司价值”
     */
    public static final String PRO_MINE_CLICK_COMPANY_VALUE = "pro card，点击“公司价值”次数";

    /**
     * 优享页点击续费
     */
    public static final String PRO_MINE_CLICK_RENEW = "点击“续费”次数";

    /**
     * 优享页点击vip社群
     */
    public static final String PRO_MINE_CLICK_VIP_CLUB = "pro card，点击“vip社群”次数";
    /**
     * 优享页点击 即将到期提示
     */
    public static final String PRO_MINE_CLICK_PROMPT_EXPIRE_SOON = "pro card，点击“即将到期提示”次数";

    /**
     * 优享页点击 开通黑卡
     */
    public static final String PRO_MINE_CLICK_JOIN_BLACK_CARD = "点击“开通黑卡”次数";

    /**
     * 优享页点击 精选专栏
     */
    public static final String PRO_MINE_CLICK_GIFT_PACK_CHOICE_COLUMN = "大礼包card，点击“精选专栏”次数";
    /**
     * 优享页点击 公司权益
     */
    public static final String PRO_MINE_CLICK_GIFT_PACK_COMPANY_RIGHTS = "大礼包card，点击“公司权益”次数";
    /**
     * 优享页点击 深案例
     */
    public static final String PRO_MINE_CLICK_GIFT_PACK_DEEP_CASE = "大礼包card，点击“深案例”次数";

    /**
     * 专栏tab下，点击次数
     */
    public static final String PRO_COLUMN_LIST_ALL_TAB_CLICK = "全部专栏tab点击";
    /**
     * 专栏tab下，点击次数
     */
    public static final String PRO_COLUMN_LIST_SUBSCRIBE_TAB_CLICK = "订阅专栏tab点击";
    /**
     * 专栏tab下，点击次数
     */
    public static final String PRO_COLUMN_LIST_SUBSCRIBE_ITEM_CLICK = "订阅专栏列表中每个专栏的点击次数";
    /**
     * 专栏tab下，点击次数
     */
    public static final String PRO_COLUMN_LIST_CLICK_ITEM = "每个专栏封面，点击次数（浏览次数）";

    /**
     * 专栏 有声专栏/全部专栏 功能的点击次数
     */
    public static final String PRO_COLUMN_LIST_CLICK = "有声专栏/全部专栏 功能的点击次数";
    /**
     * Same text as PRO_COLUMN_CONTENT_LIST_CLICK below, so the two values cannot be told apart.
     */
    public static final String PRO_COLUMN_LIST_CONTENT_CLICK = "列表中的专栏内容点击次数";
    /**
     * This notify-me / no-notification pair recurs word for word in the column content list, audio
     * column and column introduction groups below, making four identical pairs in all.
     */
    public static final String PRO_COLUMN_LIST_NOTIFY_ME_CLICK = "请通知我按钮点击次数";
    public static final String PRO_COLUMN_LIST_NO_NOTIFICATION_REQUIRED_CLICK = "无需通知按钮点击次数";
    /**
     * 专栏内容 功能的点击次数
     */
    public static final String PRO_COLUMN_CONTENT_LIST_AUDIO_CLICK = "列表中的专栏内容的播放功能点击次数";
    /**
     * 专栏内容 功能的点击次数
     */
    public static final String PRO_COLUMN_CONTENT_LIST_CLICK = "列表中的专栏内容点击次数";
    /**
     * 通知 功能的点击次数
     */
    public static final String PRO_COLUMN_CONTENT_LIST_CLICK_NOTIFY_ME = "请通知我按钮点击次数";
    /**
     * 专栏介绍页入口 功能的点击次数
     */
    public static final String PRO_COLUMN_CONTENT_LIST_INTRODUCE_ENTER_CLICK = "专栏介绍页入口点击次数";
    /**
     * 点击次数
     */
    public static final String PRO_COLUMN_CONTENT_LIST_CLICK_NO_NOTIFICATION_REQUIRED = "无需通知按钮点击次数";

    /**
     * 有声专栏
     */
    public static final String PRO_AUDIO_ITEM_CLICK = "专栏内容部分点击次数";
    /**
     * Same text as PRO_COLUMN_CONTENT_LIST_INTRODUCE_ENTER_CLICK, the entry to the column
     * introduction page.
     */
    public static final String PRO_AUDIO_COLUMN_INTRODUCE_ENTER_CLICK = "专栏介绍页入口点击次数";
    public static final String PRO_AUDIO_COLUMN_NOTIFY_ME_CLICK = "请通知我按钮点击次数";
    public static final String PRO_AUDIO_COLUMN_NO_NOTIFICATION_REQUIRED_CLICK = "无需通知按钮点击次数";
    /**
     * Counts the list button inside the audio player page.
     */
    public static final String PRO_AUDIO_PLAYER_LIST_CLICK = "播放页中的列表功能点击次数";
    /**
     * Unlike most labels here, this text names only the "view transcript" button and has no
     * trailing "click count" phrase.
     */
    public static final String PRO_AUDIO_PLAYER_SEE_ARTICLE_CLICK = "查看文稿按钮";

    /**
     * 专栏详情
     */
    public static final String PRO_COLUMN_DETAILS_CLICK_SHARE = "“分享”，点击次数";
    /**
     * The share, comment, like and "more" texts of this group are identical to the four
     * PRO_HOT_ARTICLE_DETAILS_CLICK constants further down.
     */
    public static final String PRO_COLUMN_DETAILS_CLICK_COMMENT = "“评论”，点击次数";
    public static final String PRO_COLUMN_DETAILS_CLICK_LIKE = "“点赞”，点击次数";
    public static final String PRO_COLUMN_DETAILS_CLICK_MORE = "“更多”（···），点击次数";
    /**
     * This "join now" membership text also appears in PRO_CHOICE_CLICK_UNLOCK and
     * PRO_CHOICE_DETAIL_CLICK_UNLOCK, so three names share one value.
     */
    public static final String PRO_COLUMN_DETAILS_CLICK_JOIN_MEMBER = "“立即开通”会员，点击次数";
    public static final String PRO_COLUMN_DETAILS_CLICK_BELONG_COLUMN = "“所属专栏”，点击次数";
    /**
     * 进入页面，点击「试读」
     */
    public static final String PRO_COLUMN_INTRODUCE_CLICK_TRIAL_READING = "试读";
    /**
     * 进入页面，点击「试听」
     */
    public static final String PRO_COLUMN_INTRODUCE_CLICK_AUDITION = "试听";
    /**
     * 进入页面，点击「通知我」
     */
    public static final String PRO_COLUMN_INTRODUCE_CLICK_NOTIFY_ME = "请通知我按钮点击次数";
    /**
     * 点击次数
     */
    public static final String PRO_COLUMN_INTRODUCE_CLICK_NO_NOTIFICATION_REQUIRED = "无需通知按钮点击次数";

    /**
     * 进入阅读
     */
    public static final String PRO_COLUMN_INTRODUCE_CLICK_ENTER_READ = "进入阅读";
    /**
     * 进入收听
     */
    public static final String PRO_COLUMN_INTRODUCE_CLICK_ENTER_LISTEN = "进入收听";

    /**
     * 深度内容分类 点击事件 这个 key+“每个分类名字” 来进行自定义参数描述，每个分类 点一次加一次
     */
    public static final String PRO_DEPTH_CLICK_CONTENT_CLASSIFY_OUTER = "深度内容分类，每一个分类入口，点击次数";
    /**
     * 深度内容分类 点击事件
     */
    public static final String PRO_DEPTH_CLICK_CONTENT_CLASSIFY_INNER = "每一个分类，点击次数";

    /**
     * 深度 精选推荐 点击事件
     */
    public static final String PRO_DEPTH_CLICK_EDITOR_CHOICE_ITEM = "每个专栏封面，点击次数（浏览次数）";

    /**
     * 深度 精选推荐 点击“更多“按钮
     */
    public static final String PRO_DEPTH_CLICK_EDITOR_CHOICE_MORE = "编辑推荐“更多”，点击次数";

    /**
     * 精选热文 点击事件
     */
    public static final String PRO_DEPTH_CLICK_FEATURED_HOT_ARTICLE_ITEM = "每个精选热文，点击次数（浏览次数）";

    /**
     * 精选热文 点击“更多”按钮
     */
    public static final String PRO_DEPTH_CLICK_FEATURED_HOT_ARTICLE_MORE = "精选热文“更多”，点击次数";

    /**
     * 最近更新 点击“更多”按钮
     */
    public static final String PRO_DEPTH_CLICK_RECENTLY_UPDATED_MORE = "最近更新“更多”，点击次数";

    /**
     * 文章 点击事件
     */
    public static final String PRO_DEPTH_CLICK_ARTICLE_ITEM = "每一个文章，点击次数（浏览次数）";

    /**
     * 专栏文章 点击事件
     */
    public static final String PRO_DEPTH_CLICK_COLUMN_ARTICLE = "每个专栏文章的点击次数（浏览次数）";

    /**
     * 有声专栏栏目
     */
    public static final String PRO_RECOMMEND_AUDIO_CLICK_ITEM = "有声专栏栏目点击次数，为页面栏目下每一个模块的点击次数";
    /**
     * Counts the "see more" button of the audio column section.
     */
    public static final String PRO_RECOMMEND_AUDIO_CLICK_SEE_MORE = "有声专栏，查看更多按钮点击次数";
    /**
     * The name says audio icon, but the text counts the play button on the list image in the
     * exclusive-updates section.
     */
    public static final String PRO_RECOMMEND_AUDIO_ICON_CLICK = "独家更新栏目，列表图上的播放按钮点击次数";
    /**
     * The text is the exclusive-updates section prefix "独家更新栏目，" followed by the exact text of
     * PRO_EXCLUSIVE_UPDATE_LIST_COLUMN_INTRODUCE_ENTER_CLICK. The two values differ only by that
     * prefix.
     */
    public static final String PRO_RECOMMEND_COLUMN_TAG_CLICK = "独家更新栏目，列表中专栏介绍入口的点击次数";
    /**
     * Same "search function click count" text as PRO_LIVE_SEARCH_CLICK in the live group.
     */
    public static final String PRO_RECOMMEND_SEARCH_CLICK = "搜索功能点击次数";

    /**
     * 内容聚合
     */
    public static final String PRO_RECOMMEND_HOT_SPOT_CLICK_ITEM = "内容聚合点击";

    /**
     * "More" button of the content aggregation section. It pairs with
     * PRO_RECOMMEND_HOT_SPOT_CLICK_ITEM, whose text is the same label without the words for the
     * more button.
     */
    public static final String PRO_RECOMMEND_HOT_SPOT_CLICK_MORE = "内容聚合更多按钮点击";

    /**
     * 直播栏目
     */
    public static final String PRO_RECOMMEND_LIVE_CLICK_ITEM = "直播栏目的点击次数，为页面栏目下每个模块的点击次数";
    /**
     * "See more" button of the live section, the partner of PRO_RECOMMEND_LIVE_CLICK_ITEM.
     */
    public static final String PRO_RECOMMEND_LIVE_CLICK_SEE_MORE = "直播栏目，查看更多按钮点击次数";

    /**
     * 点击提醒统计
     **/
    public static final String PRO_CLICK_LIVE_NOTICE = "开播提醒浮窗点击次数";

    /**
     * pro专栏 点击统计
     **/
    public static final String PRO_COLUMN_CLICK_ITEM = "专栏内容点击";

    /**
     * pro文章 点击统计
     **/
    public static final String PRO_CHOICE_DETAIL_CLICK_COMMENT = "每个快点新闻点击“评论”的次数";
    /**
     * 每个快点新闻点击“收藏”的次数
     */
    public static final String PRO_CHOICE_DETAIL_CLICK_FAVORITE = "每个快点新闻点击“收藏”的次数";
    /**
     * 每个快点新闻点击“原文”的次数
     */
    public static final String PRO_CHOICE_DETAIL_CLICK_SOURCE = "每个快点新闻点击“原文”的次数";

    /**
     * Shares its "join now" membership text with PRO_CHOICE_CLICK_UNLOCK and
     * PRO_COLUMN_DETAILS_CLICK_JOIN_MEMBER.
     */
    public static final String PRO_CHOICE_DETAIL_CLICK_UNLOCK = "“立即开通”会员，点击次数";

    /**
     * pro文章 点击统计
     **/
    public static final String PRO_ARTICLE_DETAIL_CLICK_STOCK_NAME = "股票名称点击次数";
    /**
     * Counts clicks on a research title inside an article.
     */
    public static final String PRO_ARTICLE_DETAIL_CLICK_INVESTMENT_RESEARCH_TITLE = "投研标题点击次数";
    /**
     * Counts the add-to-watchlist button inside an article.
     */
    public static final String PRO_ARTICLE_DETAIL_CLICK_ADD_OPTIONAL = "添加自选点击次数";
    /**
     * The "font adjustment" text is shared with
     * PRO_INVESTMENT_RESEARCH_DETAIL_CLICK_ADJUST_FONT_SIZE and ANSWERS_CONTENT_CHANGE_FONT. Like
     * PRO_AUDIO_PLAYER_SEE_ARTICLE_CLICK, it carries no "click count" phrase.
     */
    public static final String PRO_ARTICLE_DETAIL_CLICK_ADJUST_FONT_SIZE = "字体调整功能";

    /**
     * Third constant holding the "stock name click count" text, together with
     * PRO_CHOICE_CLICK_COMPANY and PRO_ARTICLE_DETAIL_CLICK_STOCK_NAME.
     */
    public static final String PRO_FINE_EDITING_CLICK_STOCK_NAME = "股票名称点击次数";

    //banner
    public static final String PRO_DEPTH_CLICK_BANNER = "每一个banner（对应后台配置名称），点击次数";

    /**
     * A single word meaning "favorite", with no screen or count wording.
     */
    public static final String PRO_CLICK_FAVORITE = "收藏";

    //优惠券
    public static final String PRO_COUPON_ENTER_CLICK = "优惠券入口点击";

    //兑换码入口
    public static final String PRO_REDEMPTION_CODE_ENTER_CLICK = "兑换码入口点击";

    //清空浏览记录按钮
    public static final String PRO_DELETE_CLICK = "清空浏览记录按钮点击";

    /**
     * Counts clicks on live content.
     */
    public static final String PRO_LIVE_CLICK_ITEM = "直播内容点击";

    /**
     * Same text as PRO_DEPTH_CLICK_FEATURED_HOT_ARTICLE_ITEM, the per-article view count for
     * featured hot articles.
     */
    public static final String PRO_HOT_ARTICLE_LIST_CLICK_ITEM = "每个精选热文，点击次数（浏览次数）";

    /**
     * 个股详情更换K线点击
     */
    public static final String CHANGE_INDEX_CLICK = "K线副图切换至";

    /**
     * 个股详情更换K线主指标点击
     */
    public static final String CHANGE_MAIN_INDEX_CLICK = "K线指标切换至";

    /**
     * 个股详情五日分时按钮点击
     */
    public static final String STOCK_FIVE_DAY_TAB = "K线五日分时";
    /**
     * 个股详情一日分时点击点击
     */
    public static final String STOCK_ONE_DAY_TAB = "K线分时";
    /**
     * 个股详情分钟K点击
     */
    public static final String STOCK_MINUTE_TAB = "分钟K";
    /**
     * 个股详情长按分时唤起十字星点击
     */
    public static final String SHOW_HIGHLIGHT_CLICK = "长按分时唤起十字星的点击";
    /**
     * 个股详情长按K线唤起十字星点击
     */
    public static final String SHOW_HIGHLIGHT_CLICK_K = "长按K线唤起十字星的点击";

    /**
     * 个股详情双击K线切换竖屏点击
     */
    public static final String SCALE_DOUBLE_CLICK = "双击K线切换竖屏的点击";
    /**
     * 个股详情实时指标点击
     */
    public static final String OPEN_OR_CLOSE_STOCK_INFO = "实时指标展开/收起按钮";

    /**
     * 会员中心
     */
    public static final String PAGE_VIEW_IN_MEMBER_CENTER = "页面浏览（需要和personal_center中的数据加总计算）";
    /**
     * 会员中心功能点击
     */
    public static final String PRO_PAY_IMMEDIATELY_CLICK = "立即支付按钮点击";

    /**
     * Short form "pay now". It is PRO_PAY_IMMEDIATELY_CLICK's text without the trailing "button
     * click" words, so the two values differ.
     */
    public static final String PAY_IMMEDIATELY = "立即支付";

    /**
     * 会员介绍页
     */
    public static final String PAGE_VIEW_IN_MINE = "会员介绍页页面浏览（需要和premium_page加总计算）";
    /**
     * 立即购买按钮
     */
    public static final String BUY_JUST_NOW = "立即购买";
    /**
     * 页面浏览
     */
    public static final String PRO_PAGE_VIEW = "页面浏览";
    /**
     * 专栏底部按钮
     */
    public static final String PRO_OPEN_NOW_CLICK = "底部立即开通按钮点击";
    /**
     * 专栏底部按钮
     */
    public static final String PRO_RENEW_CLICK = "底部续费按钮点击";
    /**
     * These four texts equal the share, comment, like and "more" labels of the column detail
     * group, in a different order of declaration.
     */
    public static final String PRO_HOT_ARTICLE_DETAILS_CLICK_COMMENT = "“评论”，点击次数";
    public static final String PRO_HOT_ARTICLE_DETAILS_CLICK_SHARE = "“分享”，点击次数";
    public static final String PRO_HOT_ARTICLE_DETAILS_CLICK_LIKE = "“点赞”，点击次数";
    public static final String PRO_HOT_ARTICLE_DETAILS_CLICK_MORE = "“更多”（···），点击次数";
    /**
     * SKU点击
     */
    public static final String PRO_SKU_CLICK_WITHOUT_TOP_TEXT = "不带顶部展示文案的SKU点击";
    /**
     * The two SKU labels split clicks by whether the SKU shows its top caption. Their texts differ
     * only by the leading negation "不".
     */
    public static final String PRO_SKU_CLICK_WITH_TOP_TEXT = "带顶部展示文案的SKU点击";

    /**
     * 通知开关弹窗
     */
    public static final String NOTICE_DIALOG_TO_CANCEL = "取消";
    /**
     * Both dialog labels are just the button captions, "cancel" and "go to settings".
     */
    public static final String NOTICE_DIALOG_TO_SET = "去设置";

    /**
     * 投研列表
     */
    public static final String PRO_INVESTMENT_RESEARCH_CLICK_ITEM = "投研内容点击";
    /**
     * Research tab clicks counted only on default open, as the parenthetical in the text says.
     */
    public static final String PRO_INVESTMENT_RESEARCH_CLICK_TAB_ONLY_DEFAULT = "投研tab点击（仅包含默认打开）";
    /**
     * The comment, share, agree and company-detail texts in this group recur in the research
     * detail group below: three of them as a run, the company-detail text further down.
     */
    public static final String PRO_INVESTMENT_RESEARCH_CLICK_COMMENT = "“评论”点击次数";
    public static final String PRO_INVESTMENT_RESEARCH_CLICK_SHARE = "“分享”点击次数";
    /**
     * One label covers both agree and cancel-agree. A toggle in either direction is counted under
     * the same text.
     */
    public static final String PRO_INVESTMENT_RESEARCH_CLICK_AGREE = "“赞同”“取消赞同”点击次数";
    /**
     * Same text as PRO_INVESTMENT_RESEARCH_DETAILS_CLICK_ENTER_COMPANY_DETAIL and
     * PRO_ANNOUNCEMENT_CLICK_ENTER_COMPANY_DETAIL.
     */
    public static final String PRO_INVESTMENT_RESEARCH_CLICK_ENTER_COMPANY_DETAIL = "“个股详情”入口，点击次数";

    /**
     * 文章页面底部点赞，分享，评论
     */
    public static final String PRO_INVESTMENT_RESEARCH_DETAILS_CLICK_COMMENT = "“评论”点击次数";
    public static final String PRO_INVESTMENT_RESEARCH_DETAILS_CLICK_SHARE = "“分享”点击次数";
    public static final String PRO_INVESTMENT_RESEARCH_DETAILS_CLICK_AGREE = "“赞同”“取消赞同”点击次数";
    /**
     * Like the agree label, this one counts both oppose and cancel-oppose under one text.
     */
    public static final String PRO_INVESTMENT_RESEARCH_DETAILS_CLICK_OPPOSE = "“反对”“取消反对”点击次数";
    /**
     * The "font adjustment" text is also used by PRO_ARTICLE_DETAIL_CLICK_ADJUST_FONT_SIZE and
     * ANSWERS_CONTENT_CHANGE_FONT.
     */
    public static final String PRO_INVESTMENT_RESEARCH_DETAIL_CLICK_ADJUST_FONT_SIZE = "字体调整功能";
    /**
     * 文章页点击下一个回答的名字（只要点击跳转，点击一次，不论下一个进没进去）
     */
    public static final String PRO_INVESTMENT_RESEARCH_DETAILS_CLICK_NEXT_ANSWER = "“下一个回答”入口，点击次数";

    /**
     * 文章页点击个股详情的名字（只要点击跳转，点击一次，不论下一个进没进去）
     */
    public static final String PRO_INVESTMENT_RESEARCH_DETAILS_CLICK_ENTER_COMPANY_DETAIL = "“个股详情”入口，点击次数";

    /**
     * 个股详情关键问答
     */
    public static final String COMPANY_ANSWERS_TAB_CLICK = "关键问答tab点击";
    /**
     * The "page view" text is shared by PRO_PAGE_VIEW, PV_COLUMN_CATEGORY_190 and
     * PV_MY_SUBSCRIPTION_CONTAINER_190, giving four names with one value.
     */
    public static final String ANSWERS_CONTENT_PV = "页面浏览";
    /**
     * A single word meaning "share", with no count wording.
     */
    public static final String ANSWERS_CONTENT_SHARE = "分享";
    public static final String ANSWERS_CONTENT_CHANGE_FONT = "字体调整功能";
    /**
     * Counts adding a related company to the watchlist from the answer content.
     */
    public static final String ANSWERS_CONTENT_ADD_COMPANY = "相关公司加自选";
    /**
     * Same "related company click" text as PRO_DETAIL_RELATED_COMPANIES_CLICK.
     */
    public static final String ANSWERS_CONTENT_CLICK_COMPANY = "相关公司点击";

    /**
     * Counts the confirm button of the dialog asking the user to agree to the service agreement.
     */
    public static final String MEMBER_SERVICE_AGREEMENT_CONFIRM = "同意协议辅助弹窗确定按钮";

    /**
     * 发现资讯
     */
    public static final String PRO_NEWS_CLICK_CARD = "“每个新闻card”点击次数（浏览次数）";
    /**
     * This text is PRO_INVESTMENT_RESEARCH_CLICK_ENTER_COMPANY_DETAIL's text plus the suffix
     * "（浏览次数）". The news entry therefore stays distinct from the research and announcement
     * entries, which share the unsuffixed form.
     */
    public static final String PRO_NEWS_CLICK_ENTER_COMPANY_DETAIL = "“个股详情”入口，点击次数（浏览次数）";

    /**
     * 公告
     */
    public static final String PRO_ANNOUNCEMENT_CLICK_CARD = "“每个公告card”点击次数（浏览次数）";
    public static final String PRO_ANNOUNCEMENT_CLICK_ENTER_COMPANY_DETAIL = "“个股详情”入口，点击次数";
    /**
     * Counts clicks on announcement content, separately from the card click above.
     */
    public static final String PRO_ANNOUNCEMENT_CLICK_ITEM = "公告内容点击";

    /**
     * Counts sharing of a single viewpoint.
     */
    public static final String MIAOTOU_COMPREHENSIVE_CONTENT_VIEW_POINT_SHARE = "单条观点分享";
    /**
     * 添加自选/取消自选统计
     */
    public static final String PRO_OPTIONAL_INVESTMENT_RESEARCH_CLICK_ADD_OPTIONAL = "股票推荐模块：加自选功能点击次数";
    /**
     * Counts the add-to-watchlist button under content recommended when research has nothing to
     * show. The text makes it distinct from the stock recommendation module labels on either side.
     */
    public static final String PRO_OPTIONAL_INVESTMENT_RESEARCH_CLICK_ADD_OPTIONAL_NO_CONTENT = "投研无内容时推荐的内容底部加自选功能点击次数";
    public static final String PRO_OPTIONAL_INVESTMENT_RESEARCH_CLICK_STOCK_NAME = "股票推荐模块：股票名称点击次数";
    public static final String PRO_OPTIONAL_INVESTMENT_RESEARCH_CLICK_TITLE = "股票推荐模块：投研标题点击次数";
    /**
     * These three labels cover the recommendations shown on an empty search page: research, column
     * articles and daily picks.
     */
    public static final String PRO_SEARCH_RECOMMEND_INVESTMENT_RESEARCH_CLICK = "搜索空页面--推荐--投研点击";
    public static final String PRO_SEARCH_RECOMMEND_COLUMN_ARTICLE_CLICK = "搜索空页面--推荐-专栏文章点击";
    public static final String PRO_SEARCH_RECOMMEND_CHOICE_ARTICLE_CLICK = "搜索空页面--推荐--每日精选文章点击";
    /**
     * One label per search result tab: stock, news, research, live, column, quick-read and
     * key-answers. Each is the tab name followed by "tab click count".
     */
    public static final String PRO_SEARCH_CLICK_STOCK_TAB = "股票tab点击次数";
    public static final String PRO_SEARCH_CLICK_NEWS_TAB = "新闻tab点击次数";
    public static final String PRO_SEARCH_CLICK_INVESTMENT_RESEARCH_TAB = "投研tab点击次数";
    public static final String PRO_SEARCH_CLICK_LIVE_TAB = "直播tab点击次数";
    public static final String PRO_SEARCH_CLICK_DEEP_TAB = "专栏tab点击次数";
    public static final String PRO_SEARCH_CLICK_CHOICE_TAB = "快点tab点击次数";
    public static final String PRO_SEARCH_CLICK_QA_TAB = "关键回答tab点击次数";
    /**
     * 综合：投研
     */
    public static final String PRO_SEARCH_CLICK_INVESTMENT_RESEARCH_IN_COMPLEX_TAB = "综合tab下的投研点击次数";
    /**
     * The search labels that follow come in sets for each content type: a click inside the
     * combined tab, a "see more" click, and a click inside that type's own tab. Live has no
     * own-tab label in this class.
     */
    public static final String PRO_SEARCH_CLICK_MORE_IN_COMPLEX_TAB = "综合tab下投研栏目的查看更多点击次数";
    public static final String PRO_SEARCH_CLICK_INVESTMENT_RESEARCH_IN_INVESTMENT_RESEARCH_TAB = "投研tab下的投研点击次数";
    /**
     * 综合：新闻
     */
    public static final String PRO_SEARCH_CLICK_NEWS_IN_COMPLEX_TAB = "综合tab下的新闻点击次数";
    /**
     * "See more news" on the combined tab.
     */
    public static final String PRO_SEARCH_CLICK_MORE_NEWS = "点击“查看更多新闻”";

    /**
     * 新闻
     */
    public static final String PRO_SEARCH_CLICK_NEWS_IN_NEWS_TAB = "新闻tab下的内容点击次数";
    /**
     * 股票
     */
    public static final String PRO_SEARCH_CLICK_STOCK_IN_COMPLEX_TAB = "综合tab下的股票点击次数";
    /**
     * "See more stocks" on the combined tab.
     */
    public static final String PRO_SEARCH_CLICK_MORE_STOCKS = "点击“查看更多股票”";
    /**
     * Stock clicks inside the stock tab, the third label of the stock set.
     */
    public static final String PRO_SEARCH_CLICK_STOCK_IN_STOCK_TAB = "股票tab下的股票点击次数";
    /**
     * 综合：专栏
     */
    public static final String PRO_SEARCH_CLICK_ARTICLE_IN_COMPLEX_TAB = "综合tab下的深度点击次数";
    /**
     * "See more deep articles" on the combined tab.
     */
    public static final String PRO_SEARCH_CLICK_MORE_DEEP = "点击“查看更多深度文章”";
    /**
     * Article clicks inside the column tab, the third label of the column set.
     */
    public static final String PRO_SEARCH_CLICK_ARTICLE_IN_DEEP_TAB = "专栏tab下的文章点击次数";
    /**
     * 综合：快点
     */
    public static final String PRO_SEARCH_CLICK_CHOICE_IN_COMPLEX_TAB = "综合tab下的快点点击次数";
    /**
     * "See more quick reads" on the combined tab.
     */
    public static final String PRO_SEARCH_CLICK_MORE_CHOICE = "点击“查看更多快点”";
    /**
     * Quick-read clicks inside the quick-read tab.
     */
    public static final String PRO_SEARCH_CLICK_CHOICE_IN_CHOICE_TAB = "快点tab下的快点内容点击次数";

    /**
     * 综合：直播
     */
    public static final String PRO_SEARCH_CLICK_LIVE_IN_COMPLEX_TAB = "综合tab下的直播点击次数";
    /**
     * "See more live" on the combined tab.
     */
    public static final String PRO_SEARCH_CLICK_MORE_LIVE = "点击“查看更多直播”";

    /**
     * 股票列表
     */
    public static final String PRO_SEARCH_CLICK_STOCKS_LIST = "“股票列表”，点击次数（携带股票参数，想知道哪支股票更受欢迎）";
    /**
     * Counts clicks on the banner of the empty search page.
     */
    public static final String PRO_SEARCH_BANNER_CLICK = "搜索空页面Banner点击";

    /**
     * 引导浮窗
     */
    public static final String PRO_FLOAT_WINDOW_LOGIN_CLICK = "引导浮窗中的去登录按钮点击";

    /**
     * Counts the go-to-share button of the guide floating window, next to its login button label.
     */
    public static final String PRO_FLOAT_WINDOW_SHARE_CLICK = "引导浮窗中的去分享按钮点击";

    /**
     * 新手引导
     */
    //新用户购买成功页面推荐内容
    public static final String FIRST_PURCHASE_RECOMMEND_READ = "新用户购买成功页面推荐内容点击";
    //新用户购买成功页面一键添加小虎哥
    public static final String FIRST_PURCHASE_RECOMMEND_READ_TIGER = "新用户购买成功页面一键添加小虎哥按钮点击";

    /**
     * Counts the one-key-add button at the bottom of the page, which has the same target as
     * FIRST_PURCHASE_RECOMMEND_READ_TIGER.
     */
    public static final String PAGE_BOTTOM_ONE_KEY_ADD = "页面底部一键添加小虎哥";

    /**
     * "Join group with one key."
     */
    public static final String ONE_KEY_JOIN_GROUP = "一键入群";

    /**
     * 一键添加小虎哥
     */
    public static final String REFUSE = "残忍拒绝";
    /**
     * The texts "refuse" and "go fill in" are just button captions.
     */
    public static final String TO_WRITE = "去填写";
    //引导弹框点击-我知道了
    public static final String I_SEE = "我知道了";

    /**
     * 关于我们
     */
    public static final String PRO_ABOUT_US = "关于我们，点击次数";

    /**
     * 直播相关打点
     */
    public static final String PRO_LIVE_SEARCH_CLICK = "搜索功能点击次数";

    /**
     * Counts clicks on items in the live list.
     */
    public static final String PRO_LIVE_ITEM_CLICK = "直播列表内容的点击次数";

    /**
     * Share button on the live detail page.
     */
    public static final String PRO_LIVE_DETAIL_SHARE_CLICK = "分享的点击次数";

    /**
     * Like button on the live detail page.
     */
    public static final String PRO_LIVE_DETAIL_PRAISE_CLICK = "按赞的点击次数";

    /**
     * "Replay now" on the live detail page.
     */
    public static final String PRO_LIVE_DETAIL_REPLAY_CLICK = "立即回看点击次数";

    /**
     * Counts the anchor hall function.
     */
    public static final String PRO_LIVE_DETAIL_ANCHOR_HALL_CLICK = "主播厅功能的点击次数";

    /**
     * Same text as PRO_LIVE_RESERVATION_CLICK two lines down: the reservation button at the top
     * right of the list.
     */
    public static final String RESERVE_BUTTON_CLICK_TIMES = "列表右上角的预约按钮点击次数";

    public static final String PRO_LIVE_RESERVATION_CLICK = "列表右上角的预约按钮点击次数";

    /**
     * Counts the "reserve now" button inside a live list item. Its text differs from the top-right
     * reservation button label.
     */
    public static final String PRO_LIVE_RESERVATION_NOW_CLICK = "直播列表内容中的立即预约按钮点击次数";

    /**
     * Both page-view names here hold the plain "page view" text, the same value as PRO_PAGE_VIEW.
     */
    public static final String PV_COLUMN_CATEGORY_190 = "页面浏览";

    public static final String PV_MY_SUBSCRIPTION_CONTAINER_190 = "页面浏览";

    /**
     * The two subscription container tabs: by content and by column.
     */
    public static final String CLICK_MY_SUBSCRIPTION_CONTAINER_BY_CONTENT = "按内容tab点击";

    public static final String CLICK_MY_SUBSCRIPTION_CONTAINER_BY_COLUMN = "按专栏tab点击";

    /**
     * Counts content clicks in the exclusive-updates list.
     */
    public static final String PRO_EXCLUSIVE_UPDATE_LIST_CONTENT_CLICK = "列表中内容的点击次数";

    public static final String PRO_EXCLUSIVE_UPDATE_LIST_COLUMN_INTRODUCE_ENTER_CLICK = "列表中专栏介绍入口的点击次数";

    /**
     * Counts clicks on a recommended column article. The next label counts its audio.
     */
    public static final String CHOICE_RECOMMED_COLUMN_CLICK = "推荐专栏文章点击";

    public static final String CHOICE_RECOMMED_COLUMN_AUDIO_CLICK = "推荐专栏文章音频点击";

    /**
     * Counts the play function on a single content item.
     */
    public static final String ARTICLE_CLICK_PLAY = "单篇内容播放功能点击";

    /**
     * Counts the column name on a single content item.
     */
    public static final String ARTICLE_CLICK_COLUMN_NAME = "单篇内容专栏名称点击";

    /**
     * The four labels of the column update stream: item, column name, see more and play.
     */
    public static final String COLUMN_TITLE_CLICK = "专栏更新流点击";

    public static final String COLUMN_NAME_CLICK = "专栏更新流专栏名称点击";

    public static final String COLUMN_SEE_MORE_CLICK = "专栏更新流专栏查看更多点击";

    public static final String COLUMN_PLAY_CLICK = "专栏更新流播放功能点击";

    /**
     * Its text is ARTICLE_CLICK_ITEM's text plus a trailing parenthetical, so the two values
     * differ.
     */
    public static final String TITLE_CLICK_190 = "单篇内容点击（1.9.0以上版本）";

    /**
     * Counts clicks on a column.
     */
    public static final String CLICK_COLUMN_ITEM_190 = "专栏点击";

    /**
     * Counts clicks on a column sub-category.
     */
    public static final String CLICK_COLUMN_CATEGORY_190 = "专栏子分类点击";

    /**
     * Counts clicks on a single column inside my subscriptions.
     */
    public static final String CLICK_MY_SUBSCRIPTION_COLUMN_ITEM_190 = "单个专栏点击";

    /**
     * Counts "play recent updates".
     */
    public static final String PLAY_RECENT_UPDATE_CLICK = "播放最近更新点击";

    /**
     * Counts a single content click. The text is the prefix of TITLE_CLICK_190's text.
     */
    public static final String ARTICLE_CLICK_ITEM = "单篇内容点击";

    /**
     * Counts the audio play button.
     */
    public static final String AUDIO_PLAY_BUTTON_CLICK = "音频播放按钮点击";

    /**
     * 妙投注册弹层
     */
    public static final String MIAOTOU_REGISTER_LAYER_CANCEL = "再想想";
    /**
     * Button captions of the registration layer: "think again" and "go register".
     */
    public static final String MIAOTOU_REGISTER_LAYER_REGISTER = "去注册";

    /**
     * Counts clicks on a live category tag.
     */
    public static final String LIVE_ITEM_CLICK_TAG = "分类标签点击";
    /**
     * pro中事件的必备常量
     */
    public static final String PRO_NON_DEFAULT_OPEN = "（非默认打开）";
    /**
     * These texts read as qualifiers, as PRO_NON_DEFAULT_OPEN does, rather than as complete
     * labels. The not-logged-in text equals PRO_GUIDE_NOTICE_WINDOW_LOGOUT_CLICK.
     */
    public static final String PRO_LOGGED_IN_USER = "已登录用户点击";
    public static final String PRO_NO_LOGGED_IN_USER = "未登录用户点击";

    /**
     * 深色浅色模式打点
     */
    public static final String PRO_DARK_MODE_SETTING_LIGHT_CLICK = "浅色模式点击";
    /**
     * The settings page and dialog versions of light, dark and follow-system hold identical texts,
     * pair by pair. Only the constant name tells where the click came from.
     */
    public static final String PRO_DARK_MODE_SETTING_DARK_CLICK = "深色模式点击";
    public static final String PRO_DARK_MODE_SETTING_SYSTEM_CLICK = "跟随系统点击";
    public static final String PRO_DARK_MODE_DIALOG_LIGHT_CLICK = "浅色模式点击";
    public static final String PRO_DARK_MODE_DIALOG_DARK_CLICK = "深色模式点击";
    public static final String PRO_DARK_MODE_DIALOG_SYSTEM_CLICK = "跟随系统点击";
    /**
     * Counts the share button in the top right corner.
     */
    public static final String PRO_UPPER_RIGHT_CORNER_RIGHT_SHARE_CLICK = "右上角分享按钮点击";

    /**
     * 引导通知弹窗与非会员遮罩
     */
    public static final String PRO_GUIDE_NOTICE_WINDOW_LOGOUT_CLICK = "未登录用户点击";
    /**
     * Each close label is its click label plus "关闭". For example, "未登录用户点击" + "关闭" gives
     * "未登录用户点击关闭", covering the not-logged-in, non-member and member cases.
     */
    public static final String PRO_GUIDE_NOTICE_WINDOW_LOGOUT_CLOSE = "未登录用户点击关闭";
    public static final String PRO_GUIDE_NOTICE_WINDOW_LOGIN_WITHOUT_VIP_CLICK = "非会员用户点击";
    public static final String PRO_GUIDE_NOTICE_WINDOW_LOGIN_WITHOUT_VIP_CLOSE = "非会员用户点击关闭";
    public static final String PRO_GUIDE_NOTICE_WINDOW_LOGIN_WITH_VIP_CLICK = "会员用户点击";
    public static final String PRO_GUIDE_NOTICE_WINDOW_LOGIN_WITH_VIP_CLOSE = "会员用户点击关闭";
    /**
     * The mask labels split clicks on the non-member mask by whether the user is a non-member or
     * not logged in.
     */
    public static final String PRO_MASK_NON_MEMBER_CLICK = "非会员用户点击非会员遮罩";
    public static final String PRO_MASK_LOGOUT_CLICK = "未登录用户点击非会员遮罩";

    /**
     * The text begins with a space, so it reads as a suffix.
     * PRO_CLICK_INVESTMENT_RESEARCH_IN_FINANCE_SUFFIX holds exactly the same text.
     */
    public static final String PRO_CLICK_INVESTMENT_RESEARCH_CLICK_SUFFIX = " 下 投研标识点击次数";

    /**
     * This value equals "公告tab" followed by the suffix above: "公告tab" + " 下 投研标识点击次数" gives "公告tab
     * 下 投研标识点击次数".
     */
    public static final String PRO_CLICK_INVESTMENT_RESEARCH_IN_ANNOUNCEMENT = "公告tab 下 投研标识点击次数";
    /**
     * Same value as PRO_CLICK_INVESTMENT_RESEARCH_CLICK_SUFFIX, including the leading space.
     */
    public static final String PRO_CLICK_INVESTMENT_RESEARCH_IN_FINANCE_SUFFIX = " 下 投研标识点击次数";

    /**
     * Shares the prefix "long press a stock, click" with the pin and delete labels. Only the final
     * action word, "adjust", sets its text apart.
     */
    public static final String PRO_CLICK_ADJUST_STOCK = "长按某一只股票，点击调整次数";
}
