/*
 * Holds string identifiers for pages, sections and entry points as public constants, and has no
 * behaviour. Every value is a compile-time constant, so the compiler copies it into each class
 * that reads it, and changing a value only reaches a class when that class is recompiled. Values
 * are compared exactly as written, so their case and spelling are part of what they mean.
 */
package app.constants;

/**
 * Only static constants; callers use the class name and never need an instance.
 */
public class PageNames {
    /**
     * The first block names top-level pages and feature areas in lower-case snake case.
     */
    public final static String ME_INDEX = "me_index";
    public final static String ME_SETTING = "me_setting";
    public final static String AUTHOR_INDEX = "author_index";
    public final static String ME_WORKS = "me_works";
    public final static String FEATURED_MEMBER_ENTRANCE = "featured_member_entrance";
    public final static String FEATURED_SEARCH_ICON = "featured_search_icon";
    public final static String FEATURED_HOME_BANNER = "featured_home_banner";
    public final static String FEATURED_NAVIGATION_AREA = "featured_navigation_area";
    public final static String FEATURED_RECENT_UPDATES = "featured_recent_updates";
    public final static String FEATURED_EDITORS_RECOMMEND_COLUMN = "featured_editors_recommend_column";
    public final static String EVENT_DETAIL_TAB = "event_detail_tab";
    public final static String ARTICLE_DETAIL = "article_detail";
    public final static String COLLECTION_DETAIL = "collection_detail";
    public final static String TIMELINE_DETAIL = "timeline_detail";
    public final static String MOMENT_HOT = "moment_hot";
    public final static String MOMENT_DETAIL = "moment_detail";
    public final static String MOMENT_LIVE = "moment_live";
    /**
     * ME is a distinct value from ME_INDEX; comparisons treat them as different pages.
     */
    public final static String ME = "me";
    public final static String LANDING_PAGE = "landing_page";
    public final static String MOMENT_LIST = "moment_list";
    public final static String COMPANY_DYNAMIC_COMPANY = "company_dynamic_company";
    public final static String HX_REWARD = "hx_reward";
    public final static String CHANNEL_VIDEO = "channel_video";
    public final static String ARTICLE_AWARD = "article_award";
    public final static String DONGDONG = "dongdong";
    public final static String COMMENT_AWARD = "comment_award";
    public final static String PRO_PAGE = "pro_page";
    public final static String EVENT_DETAIL = "event_detail";
    public final static String SALON_CLASSES = "salon_classes";
    public final static String VISIT_STAR_ENTERPRISE = "visit_star_enterprise";
    public final static String EXCHANGE_CODE_POPUP = "exchange_code_popup";
    public final static String STAR_MEMBER_INTERVIEW = "star_member_interview";
    public final static String PAYMENT_EXCHANGE_CODE = "payment_exchange_code";
    public final static String CUSTOM_TRAVEL = "custom_travel";
    public final static String CUSTOM_COURSE = "custom_course";
    public final static String MEMBER_MESSAGE_PROMPT = "member_message_prompt";

    /**
     * From here on, names cover list pages, detail pages, introduction pages and click targets;
     * some repeat earlier values under another name.
     */
    public final static String SEARCH_COMPANY_MORE = "search_company_more";
    public final static String SEARCH_PAID_CONTENT_MORE = "search_paid_content_more";
    public final static String MEMBER_MESSAGE_LIST_PAGE = "member_message_list_page";
    /**
     * The value is kept exactly as written and does not mirror the constant name letter for
     * letter; matching code must use this string.
     */
    public final static String COMPANY_DYNAMIC_DETAIL_COMMENT_LIST = "company_dynamic_detail_commentl_list";
    public final static String COMPANY_DETAIL_PAGE = "company_detail_page";
    public final static String ZUIJINSHANGXIN_COLUMN = "zuijinshangxin_column";
    public final static String FEATURED_HOME_PAGE_BROWSE = "featured_home_page_browse";
    public final static String ZUIJINSHANGXIN_COMPANY = "zuijinshangxin_company";
    public final static String FEATURED_HOME_LOGIN = "featured_home_login";
    public final static String POPULAR_COLUMNS_LIST_PAGE = "popular_columns_list_page";
    public final static String BLACK_MEMBER_ICON = "black_member_icon";
    public final static String POPULAR_COLUMNS_LIST_PAGE_CLICK_COLUMN = "popular_columns_list_page_click_column";
    public final static String HUPAOTUAN_MEMBER_ICON = "hupaotuan_member_icon";
    public final static String COLUMN_INTRODUCTION_PAGE = "column_introduction_page";
    /**
     * Same string as FEATURED_HOME_BANNER, so code comparing values cannot tell the two constants
     * apart.
     */
    public final static String FEATURED_HOME_BANNER_ALT = "featured_home_banner";
    public final static String SALON_COURSE_LIST_PAGE = "salon_course_list_page";
    /**
     * Same value as FEATURED_NAVIGATION_AREA; equals() and switch treat them as one page.
     */
    public final static String FEATURED_NAVIGATION_AREA_ALT = "featured_navigation_area";
    public final static String SALON_COURSE_LIST_PAGE_CLICK_ACTIVITY = "salon_course_list_page_click_activity";
    public final static String FEATURED_HUPAOTUAN_BANNER = "featured_hupaotuan_banner";
    public final static String SALON_COURSE_DETAIL_PAGE = "salon_course_detail_page";
    /**
     * Same value as FEATURED_RECENT_UPDATES.
     */
    public final static String FEATURED_RECENT_UPDATES_ALT = "featured_recent_updates";
    /**
     * The value's spelling differs from the constant name; keep it as written, because any stored
     * or compared copy uses this exact string.
     */
    public final static String OVERSEAS_STUDY_CUSTOMIZED_PAGE = "cverseas_study_customized_page";
    /**
     * Mixed case inside the value ("Dynamic") is significant, because String comparison here is
     * case-sensitive.
     */
    public final static String FEATURED_MY_ORDER_DYNAMIC = "featured_my_order_Dynamic";
    public final static String ENTERPRISE_COURSE_CUSTOMIZED_PAGE = "enterprise_course_customized_page";
    public final static String FEATURED_SPECIAL_COLUMN = "featured_special_column";
    /**
     * Contains a capital letter ("Introduction") that a lower-case comparison would not match.
     */
    public final static String BLACK_CARD_INTRODUCTION_PAGE = "black_card_Introduction_page";
    public final static String HUPAOTUAN_MEMBER_ARTICLE_RECOMMEND = "hupaotuan_member_articler_recommend";
    public final static String DIAMOND_CARD_INTRODUCTION_PAGE = "diamond_card_Introduction_page";
    public final static String FEATURED_ACTIVITY = "featured_activity";
    public final static String LINGSHOUXIAOFEITUAN_INTRODUCTION_DETAIL_PAGE = "lingshouxiaofeituan_introduction_detail_page";
    public final static String HUPAOTUAN_RETAIL_INTRODUCE_PAGE = "hupaotuan_retail_introduce_page";
    public final static String QIANYANJISHUTUAN_INTRODUCTION_DETAIL_PAGE = "qianyanjishutuan_introduction_detail_page";
    /**
     * Another value with a capital letter inside it; keep its case unchanged.
     */
    public final static String HUPAOTUAN_TECHNOLOGY_INTRODUCE_PAGE = "hupaotuan_Technology_introduce_page";
    public final static String INVITE_CODE_PAGE = "invite_code_page";
    public final static String FEATURED_MY_DYNAMIC_LIST = "featured_my_Dynamic_list";
    /**
     * The only value written fully in upper case; it does not equal "my_subscription_page".
     */
    public final static String MY_SUBSCRIPTION_PAGE = "MY_SUBSCRIPTION_PAGE";
    public final static String FEATURED_MY_ORDER_LIST = "featured_my_order_list";
    public final static String COMPANY_VALUE_OPTIONAL_PAGE = "company_value_optional_page";
    public final static String FEATURED_COLUMN_LIST_PAGE = "featured_column_list_page";
    public final static String COMPANY_LIST_PAGE = "company_list_page";
    public final static String BLACK_MEMBER_INTRODUCE_PAGE = "black_member_introduce_page";
    public final static String FOCUS_COMPANY_DYNAMIC_LIST_PAGE = "focus_company_dynamic_list_page";
    public final static String HUPAOTUAN_ACTIVITY_LIST = "hupaotuan_activity_list";
    public final static String ALL_COMPANY_DYNAMIC_LIST_PAGE = "all_company_dynamic_list_page";
    /**
     * Same value as ARTICLE_DETAIL, so the two are interchangeable at runtime.
     */
    public final static String ARTICLE_DETAIL_ALT = "article_detail";
    public final static String COMPANY_DYNAMIC_DETAIL_PAGE = "company_dynamic_detail_page";
    public final static String ME_BROWSING_HISTORY = "me_browsing_history";
    /**
     * Same value as ME_INDEX.
     */
    public final static String ME_INDEX_ALT = "me_index";
    public final static String APP_INDEX = "app_index";
    public final static String ACCOUNT_LOGIN = "account_login";
    /**
     * The INDEX_*_ID constants alternate with the BLACK_CARD_FISSION_* group; "public static
     * final" and "public final static" declare the same kind of constant.
     */
    public final static String INDEX_EVENT_ID = "index_event_id";
    public static final String BLACK_CARD_FISSION_OBTAIN_GIFT_BAG = "black_card_fission_obtain_gift_bag";
    public final static String INDEX_COLLECTION_ID = "index_collection_id";
    public static final String BLACK_CARD_FISSION_CHECK_GIFT_BAG = "black_card_fission_check_gift_bag";
    public final static String INDEX_TIMELINE_ID = "index_timeline_id";
    public static final String BLACK_CARD_FISSION_RECEIVE_GIFT_BAG = "black_card_fission_receive_gift_bag";
    public final static String INDEX_VIP_ID = "index_vip_id";
    /**
     * The value repeats the spelling of the constant name, including "ereceive"; keep both as they
     * are.
     */
    public static final String BLACK_CARD_FISSION_SUCCESS_ERECEIVE_GIFT_BAG = "black_card_fission_success_ereceive_gift_bag";
    public static final String BLACK_CARD_FISSION_END_ACTIVITY = "black_card_fission_end_activity";
}
