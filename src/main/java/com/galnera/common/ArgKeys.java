/*
 * Holds a flat table of string constants used as keys for passing values between components. Each
 * constant has its own distinct value, so no two names address the same entry. They are
 * compile-time constants, so Java copies each value into the code that reads it. After a value
 * changes, every user must be recompiled, or old and new code will use different keys. The class
 * keeps no state and has no methods.
 */
package com.galnera.common;

public class ArgKeys {
    /**
     * Most values are "com.galnera.arg_" plus a snake-case name. The exceptions below are separate
     * keys, not aliases of prefixed ones.
     */
    public static final String ARTICLE_ID = "com.galnera.arg_article_id";
    public static final String COMMENT_SUBJECT_ID = "com.galnera.arg_comment_subject_id";
    public static final String COMMENT_PARENT_COMMENT_ID = "com.galnera.arg_comment_parent_comment_id";
    public static final String COMMENT_TO_USERNAME = "com.galnera.arg_comment_to_username";
    public static final String COMMENT_OFFSET = "com.galnera.arg_comment_offset";
    public static final String COMMENT_TO_UID = "com.galnera.arg_comment_to_uid";
    public static final String COMMENT_TYPE = "com.galnera.arg_comment_type";
    public static final String ANCHOR_COMMENT = "com.galnera.arg_anchor_comment";
    public static final String MOMENT_TAB_INDEX = "com.galnera.arg_moment_tab_index";
    public static final String FLAG = "com.galnera.arg_flag";
    public static final String GOODS_ID = "com.galnera.arg_goods_id";
    public static final String POSITION = "com.galnera.arg_position";
    public static final String UMESSAGE = "com.galnera.arg_umessage";
    public static final String LIST = "com.galnera.arg_list";
    /**
     * The value ends in "prizeid" with no underscore before "id", so a key built from the
     * snake-case name "prize_id" is a different key.
     */
    public static final String PRIZE_ID = "com.galnera.arg_prizeid";
    public static final String STATUS = "com.galnera.arg_status";
    public static final String SHARE_DATA = "com.galnera.arg_share_data";
    public static final String SHARE_TITLE = "com.galnera.arg_share_title";
    public static final String CHANNEL_DATA = "com.galnera.arg_channel_data";
    public static final String CHANNEL_ID = "com.galnera.arg_channel_id";
    public static final String CHANNEL_TYPE = "com.galnera.arg_channel_type";
    public static final String INDEX = "com.galnera.arg_index";
    public static final String COMPANY_ID = "com.galnera.arg_company_id";
    public static final String COLUMN_TYPE = "com.galnera.arg_column_type";
    /**
     * TAB carries the usual prefix while TAB_THIRD below has none, so the two do not follow one
     * pattern.
     */
    public static final String TAB = "com.galnera.arg_tab";
    public static final String MOMENT_LIVE_ID = "com.galnera.arg_moment_live_id";
    public static final String ORIGIN = "com.galnera.arg_origin";
    public static final String PROGRESS = "com.galnera.arg_progress";
    public static final String INTENT = "com.galnera.arg_intent";
    public static final String VIDEO_STATUS = "com.galnera.arg_video_status";
    public static final String DATA = "com.galnera.arg_data";
    public static final String LAZY_LOAD_ENABLE = "com.galnera.arg_lazy_load_enable";
    public static final String BUNDLE = "com.galnera.arg_bundle";
    public static final String WAKEUP_FROM_OTHER_APPS = "com.galnera.arg_wakeup_from_other_apps";
    public static final String STRING = "com.galnera.arg_string";
    public static final String UTM = "com.galnera.arg_utm";
    public static final String ID = "com.galnera.arg_id";
    public static final String REFER = "com.galnera.arg_refer";
    /**
     * Where a name ends in a type word such as BOOLEAN, INT or FLOAT, the same word also ends the
     * value, as in "agree_boolean" and "agree_num_int".
     */
    public static final String AGREE_BOOLEAN = "com.galnera.arg_agree_boolean";
    public static final String REFER_ID = "com.galnera.arg_refer_id";
    public static final String DISAGREE_BOOLEAN = "com.galnera.arg_disagree_boolean";
    public static final String CLASS_NAME = "com.galnera.arg_class_name";
    public static final String AGREE_NUM_INT = "com.galnera.arg_agree_num_int";
    public static final String CLASSIFY_ID = "com.galnera.arg_classify_id";
    public static final String DISAGREE_NUM_INT = "com.galnera.arg_disagree_num_int";
    public static final String BOOLEAN_SHOW_COMPANY_INFO = "com.galnera.arg_boolean_show_company_info";
    public static final String HASHCODE_INT = "com.galnera.arg_hashcode_int";
    public static final String DISABLE_READ_STATUS_UI = "com.galnera.arg_disable_read_status_ui";
    /**
     * TYPE, OBJECT_TYPE, COLUMN_TYPE, CHANNEL_TYPE and COMMENT_TYPE each have their own value, so
     * a reader must use the same constant the writer used.
     */
    public static final String TYPE = "com.galnera.arg_type";
    public static final String HIDE_USERNAME = "com.galnera.arg_hide_username";
    public static final String OBJECT_TYPE = "com.galnera.arg_object_type";
    public static final String PERCENT_FLOAT = "com.galnera.arg_percent_float";
    public static final String OBJECT_ID = "com.galnera.arg_object_id";
    public static final String VISIT_SOURCE = "com.galnera.arg_visit_source";
    public static final String REASON = "com.galnera.arg_reason";
    public static final String KEYWORD = "com.galnera.arg_keyword";
    public static final String COLUMN_ID = "com.galnera.arg_column_id";
    public static final String EXPAND = "com.galnera.arg_expand";
    public static final String URL = "com.galnera.arg_url";
    /**
     * Uses the "com.ralletia." prefix. A key built with the usual "com.galnera." prefix does not
     * match it.
     */
    public static final String SKU_ID = "com.ralletia.arg_sku_id";
    public static final String TITLE = "com.galnera.arg_title";
    /**
     * This value has only the "arg_" stem and no package prefix. The same holds for ANSWER_ID,
     * TIMESTAMP, ORDER_NO and TAB_THIRD, so adding or stripping the prefix on any of these gives a
     * key that no longer matches.
     */
    public static final String CONTENT_AGGREGATION_ID = "arg_content_aggregation_id";
    public static final String BROWSER_TITLE = "com.galnera.arg_browser_title";
    // 回答
    public static final String ANSWER_ID = "arg_answer_id";
    // 评论
    public static final String COMMENT_ID = "com.galnera.arg_comment__id";
    public static final String TIMESTAMP = "arg_timestamp";
    public static final String BOOLEAN = "com.galnera.arg_boolean";
    // pro 订单号
    public static final String ORDER_NO = "arg_order_no";
    public static final String PUSH_OFFLINE_MESSAGE = "com.galnera.arg_push_offline_message";
    public static final String TAB_THIRD = "arg_tab_third";
    public static final String NUMBER = "com.galnera.arg_number";

    public static final String CODE = "com.galnera.arg_code";
    /**
     * Distinct from HASHCODE_INT ("com.galnera.arg_hashcode_int"). The two address different
     * entries.
     */
    public static final String HASH_CODE = "com.galnera.arg_hash_code";
    /**
     * FROM ("arg_from") and ORIGIN ("arg_origin") are distinct keys; a value stored under one is
     * not found under the other.
     */
    public static final String FROM = "com.galnera.arg_from";

}
