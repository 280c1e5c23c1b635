/*
 * Holds fixed text labels for click and page-view tracking events; the text of each label names a
 * control or page and what is counted. Every member is a public static final String set from a
 * literal, so each is a compile-time constant that the compiler copies into any class that reads
 * it, and such classes must be recompiled to pick up a changed value. Many constants under
 * different names hold identical text, so a label by itself does not show which screen it came
 * from. There are no methods and no mutable state.
 */
package app.tracking2;

/** Descriptive labels attached to click and page-view tracking events. */
public class ClickLabels {
	/**
	 * WATCHLIST_HK, WATCHLIST_ALL, WATCHLIST_ALL_DEFAULT and WATCHLIST_SH_SZ further down count
	 * taps on the other choices of the same page.
	 */
	public static final String WATCHLIST_US = "该页面“美股”点击次数";
	public static final String WATCHLIST_HK = "该页面“港股”点击次数";
	/**
	 * Same text as SEARCH_STOCK_LIST; the text asks that the stock be sent with the click so
	 * stocks can be compared by popularity. Because the literal is shared, the label alone cannot
	 * tell a watchlist tap from a search tap.
	 */
	public static final String WATCHLIST_STOCK_LIST = "“股票列表”，点击次数（携带股票参数，想知道哪支股票更受欢迎）";
	public static final String SEARCH_MORE_STOCKS = "点击“查看更多股票”";

	/**
	 * Each SEARCH_MORE_* label counts one "see more" link: articles, live, quick news or news.
	 * SEARCH_MORE_STOCKS above covers stocks.
	 */
	public static final String SEARCH_MORE_ARTICLES = "点击“查看更多深度文章”";
	public static final String SEARCH_MORE_LIVE = "点击“查看更多直播”";
	public static final String SEARCH_MORE_QUICK = "点击“查看更多快点”";
	public static final String SEARCH_MORE_NEWS = "点击“查看更多新闻”";
	public static final String SEARCH_STOCK_LIST = "“股票列表”，点击次数（携带股票参数，想知道哪支股票更受欢迎）";
	/**
	 * QA_LIST_COMMENT, QA_LIST_AGREE and QA_LIST_SHARE hold the same text as QA_DETAIL_COMMENT,
	 * QA_DETAIL_AGREE and QA_DETAIL_SHARE, so list and detail differ only in the constant name.
	 */
	public static final String QA_LIST_COMMENT = "“评论”点击次数";

	/**
	 * The text covers both agree and cancel-agree taps, so the count does not separate the two
	 * directions.
	 */
	public static final String QA_LIST_AGREE = "“赞同”“取消赞同”点击次数";

	public static final String QA_LIST_SHARE = "“分享”点击次数";

	/**
	 * This text is shared by QA_DETAIL_STOCK_DETAIL and ANNOUNCEMENT_STOCK_DETAIL.
	 * NEWS_STOCK_DETAIL differs by also calling its count a view count.
	 */
	public static final String QA_LIST_STOCK_DETAIL = "“个股详情”入口，点击次数";
	public static final String QA_DETAIL_STOCK_DETAIL = "“个股详情”入口，点击次数";

	public static final String QA_DETAIL_NEXT_ANSWER = "“下一个回答”入口，点击次数";
	/**
	 * Like the agree label, one text covers both oppose and cancel-oppose.
	 */
	public static final String QA_DETAIL_OPPOSE ="“反对”“取消反对”点击次数";
	public static final String QA_DETAIL_AGREE = "“赞同”“取消赞同”点击次数";
	
	public static final String QA_DETAIL_SHARE = "“分享”点击次数";
	public static final String QA_DETAIL_COMMENT = "“评论”点击次数";

	/**
	 * Labels ending in （浏览次数） state that the click count also serves as the view count for that
	 * card or entry.
	 */
	public static final String NEWS_STOCK_DETAIL = "“个股详情”入口，点击次数（浏览次数）";
	public static final String NEWS_CARD = "“每个新闻card”点击次数（浏览次数）";
	public static final String ANNOUNCEMENT_STOCK_DETAIL = "“个股详情”入口，点击次数";
	public static final String ANNOUNCEMENT_CARD = "“每个公告card”点击次数（浏览次数）";

	/**
	 * Same text as QUICK_SEARCH and WATCHLIST_SEARCH. Identical literals are interned, so all
	 * three are the same String object, and two of them used as case labels in one switch on a
	 * String fail to compile as duplicates.
	 */
	public static final String STOCK_SEARCH = "点击“搜索”的次数";
	public static final String STOCK_ADD_WATCHLIST = "点击“+自选”的次数";
	/**
	 * Counts taps on the “已添加” (already added) state, kept apart from the “+自选” tap counted by
	 * STOCK_ADD_WATCHLIST.
	 */
	public static final String STOCK_ADDED = "点击“已添加”的次数";

	/**
	 * QUICK_ORIGINAL, QUICK_FAVORITE, QUICK_COMMENT and QUICK_OPEN_MEMBERSHIP carry exactly the
	 * text of their QUICK_DETAIL_* counterparts below; the open-membership text is also reused by
	 * ARTICLE_OPEN_MEMBERSHIP.
	 */
	public static final String QUICK_ORIGINAL = "每个快点新闻点击“原文”的次数";
	public static final String QUICK_FAVORITE = "每个快点新闻点击“收藏”的次数";
	public static final String QUICK_COMMENT = "每个快点新闻点击“评论”的次数";
	public static final String QUICK_OPEN_MEMBERSHIP = "“立即开通”会员，点击次数";
	public static final String QUICK_SEARCH = "点击“搜索”的次数";
	/**
	 * TAB_QUICK excludes default opens and TAB_QUICK_DEFAULT counts only them, so the two do not
	 * overlap. The watchlist tab, the market tab and the watchlist "all" choice use the same
	 * split.
	 */
	public static final String TAB_QUICK = "该页面底部tab“快点”点击次数（不包含默认打开）";
	public static final String TAB_QUICK_DEFAULT = "该页面底部tab“快点”点击次数，仅默认打开";
	public static final String QUICK_STOCK_NAME = "股票名称点击次数";
	public static final String QUICK_SHARE = "快点分享功能点击次数";
	public static final String QUICK_DETAIL_ORIGINAL = "每个快点新闻点击“原文”的次数";
	public static final String QUICK_DETAIL_FAVORITE = "每个快点新闻点击“收藏”的次数";
	public static final String QUICK_DETAIL_COMMENT = "每个快点新闻点击“评论”的次数";
	public static final String QUICK_DETAIL_OPEN_MEMBERSHIP = "“立即开通”会员，点击次数";
	public static final String TAB_WATCHLIST_DEFAULT = "该页面底部tab“自选”点击次数，仅默认打开";
	public static final String TAB_WATCHLIST = "该页面底部tab“自选”点击次数（不包含默认打开）";
	public static final String TAB_MARKET = "该页面顶部tab“行情”点击次数（不包含默认打开）";

	public static final String TAB_MARKET_DEFAULT = "该页面顶部tab“行情”点击次数，仅默认打开";
	/**
	 * TAB_RESEARCH, TAB_NEWS and TAB_ANNOUNCEMENT have no default-open counterpart, and their text
	 * does not say whether default opens are included.
	 */
	public static final String TAB_RESEARCH = "该页面顶部tab“投研”点击次数";
	public static final String TAB_NEWS = "该页面顶部tab“新闻”点击次数";
	public static final String TAB_ANNOUNCEMENT = "该页面顶部tab“公告”点击次数";
	public static final String WATCHLIST_SEARCH = "点击“搜索”的次数";
	public static final String WATCHLIST_ADD_STOCK = "点击“添加股票”的次数";
	/**
	 * Counts the one-tap add-all offered, per its text, only when the watchlist is empty.
	 */
	public static final String WATCHLIST_EMPTY_ADD_ALL = "自选股为空，点击“一键添加”次数";
	public static final String WATCHLIST_ALL = "该页面“全部”点击次数（不包含默认打开）";
	public static final String WATCHLIST_ALL_DEFAULT = "该页面“全部”点击次数，仅默认打开";
	public static final String WATCHLIST_SH_SZ = "该页面“沪深”点击次数";

	/**
	 * The STOCK_TAB_* texts do not say default opens are excluded, unlike TAB_MARKET; *_DEFAULT
	 * variants below exist only for the column, research and news tabs.
	 */
	public static final String STOCK_TAB_COLUMN = "点击“专栏”tab的次数";
	public static final String STOCK_TAB_RESEARCH = "点击“投研”tab的次数";

	public static final String STOCK_TAB_NEWS = "点击“新闻”tab的次数";

	public static final String STOCK_TAB_ANNOUNCEMENT = "点击“公告”tab的次数";
	public static final String STOCK_TAB_FINANCE = "点击“财务”tab的次数";
	public static final String STOCK_TAB_PROFILE = "点击“资料”tab的次数";

	public static final String STOCK_TAB_COLUMN_DEFAULT = "点击“专栏”tab的次数，仅默认打开";
	public static final String STOCK_TAB_RESEARCH_DEFAULT = "点击“投研”tab的次数，仅默认打开";
	public static final String STOCK_TAB_NEWS_DEFAULT = "点击“新闻”tab的次数，仅默认打开";
	public static final String STOCK_RESEARCH_CARD = "“每个投研”列表card，点击次数（浏览次数）";
	public static final String STOCK_NEWS_CARD = "“每个新闻”列表card，点击次数（浏览次数）";
	public static final String STOCK_ANNOUNCEMENT_CARD = "“每个公告“列表card，点击次数（浏览次数）";
	/**
	 * The three statement labels count opening the income statement, balance sheet and cash-flow
	 * detail respectively.
	 */
	public static final String STOCK_INCOME_STATEMENT = "利润表详情，点击次数" ;
	public static final String STOCK_BALANCE_SHEET = "资产负债表详情，点击次数";
	public static final String STOCK_CASH_FLOW = "现金流量表详情，点击次数";
	/**
	 * The text asks for each banner to be counted under its name configured in the back end, so
	 * the label alone does not identify the banner.
	 */
	public static final String DISCOVER_BANNER = "每一个banner（对应后台配置名称），点击次数";
	public static final String DISCOVER_CATEGORY = "深度内容分类，每一个分类入口，点击次数";
	public static final String DISCOVER_RECENT_MORE = "最近更新“更多”，点击次数";
	public static final String DISCOVER_COLUMN_ARTICLE = "每个专栏文章的点击次数（浏览次数）";
	public static final String DISCOVER_FEATURED_MORE = "精选热文“更多”，点击次数";
	public static final String DISCOVER_FEATURED_ARTICLE = "每个精选热文，点击次数（浏览次数）";
	public static final String DISCOVER_EDITOR_PICKS_MORE = "编辑推荐“更多”，点击次数";
	/**
	 * Same text as ARTICLE_COLUMN_COVER; DISCOVER_FEATURED_ARTICLE likewise matches
	 * ARTICLE_FEATURED.
	 */
	public static final String DISCOVER_COLUMN_COVER = "每个专栏封面，点击次数（浏览次数）";
	public static final String CATEGORY_ARTICLE = "每一个文章，点击次数（浏览次数）";
	public static final String CATEGORY_ITEM = "每一个分类，点击次数";
	public static final String ARTICLE_OPEN_MEMBERSHIP = "“立即开通”会员，点击次数";

	/**
	 * ARTICLE_COMMENT, ARTICLE_LIKE, ARTICLE_SHARE and ARTICLE_MORE equal COLUMN_ARTICLE_COMMENT,
	 * _LIKE, _SHARE and _MORE text for text.
	 */
	public static final String ARTICLE_COMMENT = "“评论”，点击次数";
	public static final String ARTICLE_LIKE = "“点赞”，点击次数";
	public static final String ARTICLE_SHARE = "“分享”，点击次数";
	public static final String ARTICLE_MORE = "“更多”（···），点击次数";
	public static final String ARTICLE_COLUMN = "“所属专栏”，点击次数";
	public static final String ARTICLE_COLUMN_COVER = "每个专栏封面，点击次数（浏览次数）";
	public static final String ARTICLE_FEATURED = "每个精选热文，点击次数（浏览次数）";
	public static final String COLUMN_ARTICLE_COMMENT = "“评论”，点击次数";
	public static final String COLUMN_ARTICLE_LIKE = "“点赞”，点击次数";
	public static final String COLUMN_ARTICLE_SHARE = "“分享”，点击次数";
	public static final String COLUMN_ARTICLE_MORE = "“更多”（···），点击次数";
	public static final String PROFILE_FEEDBACK = "意见反馈，点击次数";
	public static final String PROFILE_MESSAGE_CENTER = "消息中心，点击次数";
	public static final String PROFILE_MORE_BENEFITS = "点击“更多会员权益”次数";
	public static final String PROFILE_AVATAR = "头像，基础资料，点击次数";
	public static final String PROFILE_RENEW = "点击“续费”次数";
	public static final String PROFILE_OPEN_BLACK_CARD = "点击“开通黑卡”次数";
	/**
	 * The PROFILE_PRO_* texts all start with "pro card，" and the PROFILE_GIFT_* texts with
	 * "大礼包card，", naming the card the tap happened on.
	 */
	public static final String PROFILE_PRO_CASES = "pro card，点击“深案例”次数";
	public static final String PROFILE_PRO_COLUMNS = "pro card，点击“专栏”次数";
	public static final String PROFILE_PRO_COMPANY_VALUE = "pro card，点击“公司价值”次数";
	public static final String PROFILE_PRO_BOOKS = "pro card，点击“图书”次数";
	public static final String PROFILE_PRO_VIP_GROUP = "pro card，点击“vip社群”次数";
	public static final String PROFILE_PRO_EXPIRY_NOTICE = "pro card，点击“即将到期提示”次数";
	public static final String PROFILE_GIFT_COMPANY_BENEFITS = "大礼包card，点击“公司权益”次数";
	public static final String PROFILE_GIFT_FEATURED_COLUMNS = "大礼包card，点击“精选专栏”次数";
	public static final String PROFILE_GIFT_CASES = "大礼包card，点击“深案例”次数";
	public static final String PROFILE_MY_COMMENTS = "“我的评论”，点击次数";
	public static final String PROFILE_MY_FAVORITES = "“我的收藏”，点击次数";
	public static final String PROFILE_MY_COUPONS = "“我的优惠券”，点击次数";
	public static final String PROFILE_MY_HISTORY = "“我的浏览记录”，点击次数";
	public static final String PROFILE_MY_ORDERS = "“我的订单”，点击次数";
	public static final String PROFILE_REDEEM_CODE = "“兑换码”，点击次数";
	public static final String PROFILE_SETTINGS = "“设置”，点击次数";
	/**
	 * The long-press texts all start with 长按某一只股票 and then name the action; WATCHLIST_EDIT_DELETE
	 * below has different text from WATCHLIST_LONG_PRESS_DELETE.
	 */
	public static final String WATCHLIST_LONG_PRESS = "长按某一只股票次数";
	public static final String WATCHLIST_LONG_PRESS_DELETE = "长按某一只股票，点击删除次数";
	public static final String WATCHLIST_LONG_PRESS_PIN = "长按某一只股票，点击置顶次数";
	public static final String WATCHLIST_LONG_PRESS_ADJUST = "长按某一只股票，点击调整次数";
	/**
	 * The WATCHLIST_EDIT_* texts do not mention the edit list; only the constant names tie them to
	 * it.
	 */
	public static final String WATCHLIST_EDIT = "点击编辑列表入口次数";
	public static final String WATCHLIST_EDIT_CLOSE = "点击关闭次数";
	public static final String WATCHLIST_EDIT_DONE = "点击完成次数";
	public static final String WATCHLIST_EDIT_DRAG = "进行拖动次数";
	public static final String WATCHLIST_EDIT_SELECT_ALL = "点击全选次数";
	public static final String WATCHLIST_EDIT_DELETE = "点击删除次数";
	public static final String QUICK_LIST_EXPAND_ALL = "列表展开全部，点击次数";
	public static final String QUICK_LIST_SHOW_TITLES = "列表左上角菜单中，显示标题功能，点击次数";
	public static final String QUICK_LIST_SHOW_ALL = "列表左上角菜单中，显示全部功能，点击次数";
	public static final String INDUSTRY_CATEGORY = "行业分类，点击次数";
	/**
	 * AUDIO_SECTION and LIVE_SECTION count each module under the section, while the *_MORE labels
	 * count only the see-more button.
	 */
	public static final String AUDIO_SECTION = "有声专栏栏目点击次数，为页面栏目下每一个模块的点击次数";
	public static final String AUDIO_SECTION_MORE = "有声专栏，查看更多按钮点击次数";
	public static final String LIVE_SECTION = "直播栏目的点击次数，为页面栏目下每个模块的点击次数";
	public static final String LIVE_SECTION_MORE = "直播栏目，查看更多按钮点击次数";
	public static final String EXCLUSIVE_PLAY = "独家更新栏目，列表图上的播放按钮点击次数";

	public static final String AUDIO_HOME_SEARCH = "搜索功能点击次数";
	public static final String EXCLUSIVE_COLUMN_INTRO = "独家更新栏目，列表中专栏介绍入口的点击次数";
	public static final String LIVE_LIST_ITEM = "直播列表内容的点击次数";
	/**
	 * Same text as RESERVE_BUTTON_TOP_RIGHT further down.
	 */
	public static final String LIVE_LIST_RESERVE_TOP = "列表右上角的预约按钮点击次数";
	public static final String LIVE_LIST_RESERVE = "直播列表内容中的立即预约按钮点击次数";
	public static final String LIVE_LIST_SEARCH = "搜索功能点击次数";
	/**
	 * This no-notify and notify text pair is reused unchanged by the LIBRARY_, COLUMN_INTRO_ and
	 * AUDIO_LIST_ NO_NOTIFY and NOTIFY constants.
	 */
	public static final String LIVE_LIST_NO_NOTIFY = "无需通知按钮点击次数";
	public static final String LIVE_LIST_NOTIFY = "请通知我按钮点击次数";
	/**
	 * Same text as AUDIO_LIST_COLUMN_INTRO; LIBRARY_COLUMN_CONTENT likewise matches
	 * AUDIO_LIST_COLUMN_CONTENT.
	 */
	public static final String PLAYER_COLUMN_INTRO = "专栏介绍页入口点击次数";
	public static final String PLAYER_COLUMN_CONTENT = "专栏内容部分点击次数";
	/**
	 * Unlike its neighbours, this text names only the button and carries no count wording.
	 */
	public static final String PLAYER_TRANSCRIPT = "查看文稿按钮";
	public static final String PLAYER_LIST = "播放页中的列表功能点击次数";
	public static final String LIBRARY_FILTER = "有声专栏/全部专栏 功能的点击次数";
	public static final String LIBRARY_NO_NOTIFY = "无需通知按钮点击次数";
	public static final String LIBRARY_NOTIFY = "请通知我按钮点击次数";
	public static final String LIBRARY_COLUMN_CONTENT = "列表中的专栏内容点击次数";
	public static final String LIBRARY_ITEM = "列表中内容的点击次数";
	public static final String LIBRARY_COLUMN_INTRO = "列表中专栏介绍入口的点击次数";
	public static final String COLUMN_INTRO_NO_NOTIFY = "无需通知按钮点击次数";
	public static final String COLUMN_INTRO_NOTIFY = "请通知我按钮点击次数";
	/**
	 * These four are bare button captions (try listening, try reading, start listening, start
	 * reading) with no count wording.
	 */
	public static final String COLUMN_INTRO_TRY_LISTEN = "试听";
	public static final String COLUMN_INTRO_TRY_READ = "试读";
	public static final String COLUMN_INTRO_LISTEN = "进入收听";
	public static final String COLUMN_INTRO_READ = "进入阅读";
	public static final String AUDIO_LIST_NO_NOTIFY = "无需通知按钮点击次数";
	public static final String AUDIO_LIST_NOTIFY = "请通知我按钮点击次数";
	public static final String AUDIO_LIST_COLUMN_INTRO = "专栏介绍页入口点击次数";
	public static final String AUDIO_LIST_COLUMN_CONTENT = "列表中的专栏内容点击次数";
	public static final String AUDIO_LIST_PLAY = "列表中的专栏内容的播放功能点击次数";
	public static final String LIVE_LIKE = "按赞的点击次数";
	public static final String LIVE_SHARE = "分享的点击次数";
	public static final String LIVE_HOST_HALL = "主播厅功能的点击次数";
	public static final String LIVE_REPLAY = "立即回看点击次数";
	/**
	 * Same text as QUICK_STOCK_NAME and RESULT_STOCK_NAME.
	 */
	public static final String RESEARCH_STOCK_NAME = "股票名称点击次数";
	public static final String RESEARCH_TITLE = "投研标题点击次数";
	public static final String RESEARCH_ADD_WATCHLIST = "添加自选点击次数";
	/**
	 * RESEARCH_FONT_SIZE, DETAIL_FONT_SIZE and VIEWPOINT_FONT_SIZE share this text.
	 */
	public static final String RESEARCH_FONT_SIZE = "字体调整功能";
	public static final String DETAIL_FAVORITE = "收藏";
	public static final String DETAIL_FONT_SIZE = "字体调整功能";
	/**
	 * The RECOMMEND_* texts begin with 股票推荐模块：, which keeps them distinct from the plain
	 * stock-name and research-title labels above.
	 */
	public static final String RECOMMEND_STOCK_NAME = "股票推荐模块：股票名称点击次数";
	public static final String RECOMMEND_RESEARCH_TITLE = "股票推荐模块：投研标题点击次数";
	public static final String RECOMMEND_ADD_WATCHLIST = "股票推荐模块：加自选功能点击次数";
	public static final String EMPTY_RESEARCH_ADD_WATCHLIST = "投研无内容时推荐的内容底部加自选功能点击次数";
	public static final String RESULT_STOCK_NAME = "股票名称点击次数";
	/**
	 * RESULT_TAB_* count switching to a result tab, RESULT_*_ITEM count items inside that tab, and
	 * RESULT_ALL_* count the same kind of item under the combined (综合) tab.
	 */
	public static final String RESULT_TAB_RESEARCH = "投研tab点击次数";
	public static final String RESULT_RESEARCH_ITEM = "投研tab下的投研点击次数";
	public static final String RESULT_ALL_RESEARCH = "综合tab下的投研点击次数";
	public static final String RESULT_ALL_RESEARCH_MORE = "综合tab下投研栏目的查看更多点击次数";
	public static final String RESULT_TAB_STOCK = "股票tab点击次数";
	public static final String RESULT_STOCK_ITEM = "股票tab下的股票点击次数";
	public static final String RESULT_ALL_STOCK = "综合tab下的股票点击次数";
	public static final String RESULT_TAB_COLUMN = "专栏tab点击次数";
	public static final String RESULT_TAB_LIVE = "直播tab点击次数";
	public static final String RESULT_ALL_LIVE = "综合tab下的直播点击次数";
	public static final String RESULT_TAB_KEY_ANSWERS = "关键回答tab点击次数";
	public static final String RESULT_COLUMN_ARTICLE = "专栏tab下的文章点击次数";
	public static final String RESULT_ALL_ARTICLE = "综合tab下的深度点击次数";
	public static final String RESULT_TAB_QUICK = "快点tab点击次数";
	public static final String RESULT_QUICK_ITEM = "快点tab下的快点内容点击次数";
	public static final String RESULT_ALL_QUICK = "综合tab下的快点点击次数";
	public static final String RESULT_TAB_NEWS = "新闻tab点击次数";
	public static final String RESULT_NEWS_ITEM = "新闻tab下的内容点击次数";
	public static final String RESULT_ALL_NEWS = "综合tab下的新闻点击次数";
	/**
	 * Equals “公告tab” followed by RESEARCH_BADGE_SUFFIX: “公告tab” + “ 下 投研标识点击次数” gives exactly this
	 * text, the space included.
	 */
	public static final String ANNOUNCEMENT_TAB_RESEARCH_BADGE = "公告tab 下 投研标识点击次数";
	/**
	 * The leading space keeps a gap when appended to a tab name, as in the announcement label
	 * above. TAB_RESEARCH_BADGE_SUFFIX holds identical text.
	 */
	public static final String RESEARCH_BADGE_SUFFIX = " 下 投研标识点击次数";
	public static final String TAB_RESEARCH_BADGE_SUFFIX = " 下 投研标识点击次数";
	public static final String LIVE_REMINDER_POPUP = "开播提醒浮窗点击次数";
	public static final String HOME_TAB_RESEARCH_DEFAULT = "投研tab点击（仅包含默认打开）";
	public static final String HOME_RESEARCH_ITEM = "投研内容点击";
	public static final String HOME_COLUMN_ITEM = "专栏内容点击";
	public static final String HOME_FEATURED_ITEM = "精选内容点击";
	public static final String HOME_LIVE_ITEM = "直播内容点击";
	public static final String HOME_ANNOUNCEMENT_ITEM = "公告内容点击";
	public static final String HISTORY_CLEAR = "清空浏览记录按钮点击";
	/**
	 * TAB_CLICK + NOT_DEFAULT_SUFFIX yields “tab点击（非默认打开）”; the suffix brings its own full-width
	 * parentheses, so no separator is needed.
	 */
	public static final String TAB_CLICK = "tab点击";
	public static final String NOT_DEFAULT_SUFFIX = "（非默认打开）";
	public static final String COLUMNS_TAB_ALL = "全部专栏tab点击";
	public static final String COLUMNS_TAB_SUBSCRIBED = "订阅专栏tab点击";
	
	
	public static final String COLUMNS_SUBSCRIBED_ITEM = "订阅专栏列表中每个专栏的点击次数";
	/**
	 * THEME_LIGHT, THEME_DARK and THEME_SYSTEM equal SETTINGS_THEME_LIGHT, _DARK and _SYSTEM.
	 */
	public static final String THEME_LIGHT = "浅色模式点击";	
	public static final String THEME_DARK = "深色模式点击";
	public static final String THEME_SYSTEM = "跟随系统点击";
	public static final String SETTINGS_THEME_LIGHT = "浅色模式点击";
	public static final String SETTINGS_THEME_DARK = "深色模式点击";
	public static final String SETTINGS_THEME_SYSTEM = "跟随系统点击";
	public static final String SETTINGS_ABOUT_US = "关于我们，点击次数";	
	public static final String MEMBERSHIP_OPEN_BOTTOM = "底部立即开通按钮点击";	
	public static final String MEMBERSHIP_RENEW_BOTTOM = "底部续费按钮点击";
	public static final String MEMBERSHIP_PAY_NOW = "立即支付按钮点击";
	/**
	 * The two SKU labels split SKU taps by whether the SKU shows a caption on top.
	 */
	public static final String MEMBERSHIP_SKU_PLAIN = "不带顶部展示文案的SKU点击";
	public static final String MEMBERSHIP_SKU_WITH_BANNER = "带顶部展示文案的SKU点击";
	public static final String MEMBERSHIP_COUPON_ENTRY = "优惠券入口点击";
	public static final String MEMBERSHIP_REDEEM_ENTRY = "兑换码入口点击";
	public static final String PLAYBACK_SPEED = "倍速播放按钮点击";
	/**
	 * USER_LOGGED_OUT and GUEST_CLICK hold the same text.
	 */
	public static final String USER_LOGGED_OUT = "未登录用户点击";
	public static final String USER_LOGGED_IN = "已登录用户点击";
	public static final String SEARCH_EMPTY_BANNER = "搜索空页面Banner点击";
	public static final String SEARCH_EMPTY_COLUMN_ARTICLE = "搜索空页面--推荐-专栏文章点击";
	public static final String SEARCH_EMPTY_RESEARCH = "搜索空页面--推荐--投研点击";
	public static final String SEARCH_EMPTY_DAILY_PICK = "搜索空页面--推荐--每日精选文章点击";
	/**
	 * GUEST_*, NON_MEMBER_* and MEMBER_* split one action by user state: not logged in, non-member
	 * and member. The *_CLOSE labels split the close tap the same way.
	 */
	public static final String GUEST_CLICK = "未登录用户点击";
	public static final String NON_MEMBER_CLICK = "非会员用户点击";
	public static final String MEMBER_CLICK = "会员用户点击";
	public static final String GUEST_CLOSE = "未登录用户点击关闭";
	
	
	public static final String NON_MEMBER_CLOSE = "非会员用户点击关闭";
	public static final String MEMBER_CLOSE = "会员用户点击关闭";
	/**
	 * Shared verbatim by COLUMN_HOME_PAGE_VIEW, COLUMN_BROWSE_PAGE_VIEW and VIEWPOINT_PAGE_VIEW.
	 */
	public static final String PAGE_VIEW = "页面浏览";
	public static final String SHARE_TOP_RIGHT = "右上角分享按钮点击";
	public static final String GUIDE_POPUP_SHARE = "引导浮窗中的去分享按钮点击";
	public static final String GUIDE_POPUP_LOGIN = "引导浮窗中的去登录按钮点击";
	public static final String RELATED_COMPANY = "相关公司点击";
	public static final String RELATED_COMPANY_ALL = "相关公司查看全部点击";
	/**
	 * The two mask labels count taps on the non-member overlay, split by whether the user is
	 * logged in.
	 */
	public static final String GUEST_MASK_CLICK = "未登录用户点击非会员遮罩";
	public static final String NON_MEMBER_MASK_CLICK = "非会员用户点击非会员遮罩";
	public static final String AGGREGATE_CLICK = "内容聚合点击";
	public static final String AGGREGATE_MORE = "内容聚合更多按钮点击";
	public static final String GO_TO_SETTINGS = "去设置";
	public static final String CANCEL = "取消";
	/**
	 * Its text says this figure must be added to the personal_center data for a total;
	 * MEMBERSHIP_INTRO_PAGE_VIEW says the same about premium_page.
	 */
	public static final String PAGE_VIEW_WITH_PERSONAL_CENTER = "页面浏览（需要和personal_center中的数据加总计算）";
	/**
	 * Differs from MEMBERSHIP_PAY_NOW, whose text adds 按钮点击, so the two are distinct labels.
	 */
	public static final String PAY_NOW = "立即支付";
	public static final String ADD_ASSISTANT_BOTTOM = "页面底部一键添加小虎哥";
	
	public static final String AGREEMENT_CONFIRM = "同意协议辅助弹窗确定按钮";
	public static final String NEW_USER_RECOMMEND = "新用户购买成功页面推荐内容点击";
	public static final String NEW_USER_ADD_ASSISTANT = "新用户购买成功页面一键添加小虎哥按钮点击";
	
	public static final String MEMBERSHIP_INTRO_PAGE_VIEW = "会员介绍页页面浏览（需要和premium_page加总计算）";
	public static final String SINGLE_VIEWPOINT_SHARE = "单条观点分享";
	/**
	 * Like GO_TO_SETTINGS, CANCEL, GO_TO_FILL and REFUSE, these are bare button captions with no
	 * count wording.
	 */
	public static final String GO_TO_REGISTER = "去注册";
	public static final String THINK_AGAIN = "再想想";
	public static final String GOT_IT = "我知道了";
	
	public static final String JOIN_GROUP = "一键入群";
	public static final String BUY_NOW = "立即购买";
	
	public static final String GO_TO_FILL = "去填写";
	public static final String REFUSE = "残忍拒绝";
	public static final String CATEGORY_TAG = "分类标签点击";
	public static final String RESERVE_BUTTON_TOP_RIGHT = "列表右上角的预约按钮点击次数";
	public static final String PLAY_RECENT_UPDATES = "播放最近更新点击";
	public static final String SINGLE_CONTENT_PLAY = "单篇内容播放功能点击";
	public static final String SINGLE_CONTENT_COLUMN_NAME = "单篇内容专栏名称点击";
	public static final String SINGLE_CONTENT_CLICK = "单篇内容点击";
	public static final String COLUMN_CLICK = "专栏点击";
	public static final String COLUMN_SUBCATEGORY = "专栏子分类点击";
	/**
	 * Both page-view constants here equal PAGE_VIEW, so page views of the two screens carry the
	 * same label.
	 */
	public static final String COLUMN_HOME_PAGE_VIEW = "页面浏览";
	public static final String COLUMN_BROWSE_PAGE_VIEW = "页面浏览";
	public static final String BROWSE_TAB_BY_CONTENT = "按内容tab点击";
	public static final String BROWSE_TAB_BY_COLUMN = "按专栏tab点击";
	public static final String BROWSE_COLUMN_ITEM = "单个专栏点击";
	public static final String AUDIO_PLAY_BUTTON = "音频播放按钮点击";
	
	/**
	 * Differs from SINGLE_CONTENT_CLICK only by its parenthesised note limiting it to builds from
	 * a given release on.
	 */
	public static final String SINGLE_CONTENT_CLICK_V190 = "单篇内容点击（1.9.0以上版本）";
	public static final String COLUMN_FEED_CLICK = "专栏更新流点击";
	public static final String COLUMN_FEED_PLAY = "专栏更新流播放功能点击";

	public static final String COLUMN_FEED_COLUMN_NAME = "专栏更新流专栏名称点击";
	public static final String COLUMN_FEED_MORE = "专栏更新流专栏查看更多点击";
	public static final String RECOMMENDED_ARTICLE = "推荐专栏文章点击";
	
	public static final String RECOMMENDED_ARTICLE_AUDIO = "推荐专栏文章音频点击";
	/**
	 * These labels count double-tap and long-press gestures on the K-line and time-share charts.
	 */
	public static final String KLINE_DOUBLE_TAP_PORTRAIT = "双击K线切换竖屏的点击";
	public static final String TIME_SHARE_LONG_PRESS_CROSSHAIR = "长按分时唤起十字星的点击";
	
	public static final String KLINE_LONG_PRESS_CROSSHAIR = "长按K线唤起十字星的点击";
	/**
	 * The text ends at 切换至 (switched to) without naming a target; KLINE_INDICATOR_SWITCH ends the
	 * same way.
	 */
	public static final String KLINE_SUB_CHART_SWITCH = "K线副图切换至";
	public static final String KLINE_INDICATOR_SWITCH = "K线指标切换至";
	
	public static final String REALTIME_INDICATOR_TOGGLE = "实时指标展开/收起按钮";
	/**
	 * KLINE_FIVE_DAY, KLINE_TIME_SHARE and MINUTE_KLINE name chart periods and carry no count
	 * wording.
	 */
	public static final String KLINE_FIVE_DAY = "K线五日分时";
	public static final String KLINE_TIME_SHARE = "K线分时";
	public static final String MINUTE_KLINE = "分钟K";
	public static final String VIEWPOINT_PAGE_VIEW = "页面浏览";
	public static final String VIEWPOINT_FONT_SIZE = "字体调整功能";
	public static final String VIEWPOINT_SHARE = "分享";
	/**
	 * Same text as RELATED_COMPANY; VIEWPOINT_SHARE, being just 分享, differs from LIVE_SHARE.
	 */
	public static final String VIEWPOINT_RELATED_COMPANY = "相关公司点击";
	public static final String VIEWPOINT_RELATED_ADD_WATCHLIST = "相关公司加自选";
	/**
	 * Differs from RESULT_TAB_KEY_ANSWERS: this reads 关键问答 while that reads 关键回答.
	 */
	public static final String VIEWPOINT_TAB_KEY_QA = "关键问答tab点击";
	
}
