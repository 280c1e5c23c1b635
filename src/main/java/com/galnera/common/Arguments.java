/*
 * Collects the string keys that screens use to put values into, and read values from, Android
 * Intent extras and Bundles, so the sending side and the receiving side name a value with the same
 * constant. The class holds only public static final String fields and has no methods. A value is
 * found only when the reader passes exactly the string the writer used. That makes each key's
 * text, not its field name, the part that must stay stable. Most values carry the com.galnera.arg_
 * prefix; the exceptions are noted at their fields.
 */
package com.galnera.common;

public class Arguments {

    /**
     * Generic keys such as ARG_BUNDLE, ARG_DATA, ARG_BOOLEAN and ARG_STRING carry no meaning of
     * their own. What they hold is set by whichever screen writes them, so different screens may
     * store different kinds of value under the same key.
     */
    public static final String ARG_BUNDLE = "com.galnera.arg_bundle";
    public static final String ARG_DATA = "com.galnera.arg_data";
    public static final String ARG_BOOLEAN = "com.galnera.arg_boolean";
    public static final String ARG_BOOLEAN_SHOW_COMPANY_INFO = "com.galnera.arg_boolean_show_company_info"; // 是否显示公司信息
    public static final String ARG_DISABLE_READ_STATUS_UI = "com.galnera.arg_disable_read_status_ui";      // 禁用阅读状态显示
    public static final String ARG_STRING = "com.galnera.arg_string";
    public static final String ARG_INDEX = "com.galnera.arg_index";
    public static final String ARG_POSITION = "com.galnera.arg_position";
    public static final String ARG_TITLE = "com.galnera.arg_title";
    public static final String ARG_SHARE_TITLE = "com.galnera.arg_share_title"; // 分享标题
    public static final String ARG_URL = "com.galnera.arg_url";
    public static final String ARG_ID = "com.galnera.arg_id";
    /**
     * The _INT suffix only names the expected value type. A Bundle does not enforce it, and
     * reading the key with a getter of another type returns that getter's default instead of the
     * stored value.
     */
    public static final String ARG_HASHCODE_INT = "com.galnera.arg_hashcode_int";
    public static final String ARG_CLASS_NAME = "com.galnera.arg_class_name";
    public static final String ARG_INTENT = "com.galnera.arg_intent";
    public static final String ARG_REFER = "com.galnera.arg_refer";
    public static final String ARG_FROM = "com.galnera.arg_from";
    public static final String ARG_TYPE = "com.galnera.arg_type";
    public static final String ARG_OBJECT_TYPE = "com.galnera.arg_object_type";
    public static final String ARG_OBJECT_ID = "com.galnera.arg_object_id";
    public static final String ARG_ORIGIN = "com.galnera.arg_origin";
    public static final String ARG_AGREE_BOOLEAN = "com.galnera.arg_agree_boolean";
    public static final String ARG_DISAGREE_BOOLEAN = "com.galnera.arg_disagree_boolean";
    /**
     * The value has a double underscore before id, so its text differs from what the field name
     * suggests. Refer to this key through the constant rather than retyping the string.
     */
    public static final String ARG_COMMENT_ID = "com.galnera.arg_comment__id";
    public static final String ARG_COMMENT_TYPE = "com.galnera.arg_comment_type";
    public static final String ARG_COMMENT_OFFSET = "com.galnera.arg_comment_offset";
    public static final String ARG_COMMENT_SUBJECT_ID = "com.galnera.arg_comment_subject_id"; // 评论主体 id
    public static final String ARG_COMMENT_PARENT_COMMENT_ID = "com.galnera.arg_comment_parent_comment_id"; // 上一层评论 id
    public static final String ARG_ANCHOR_COMMENT = "com.galnera.arg_anchor_comment"; // 锚点评论 id
    public static final String ARG_COMMENT_TO_UID = "com.galnera.arg_comment_to_uid"; // 被回复人 uid
    public static final String ARG_COMMENT_TO_USERNAME = "com.galnera.arg_comment_to_username"; // 被回复人 username
    /**
     * These counts live under keys separate from ARG_AGREE_BOOLEAN and ARG_DISAGREE_BOOLEAN, so a
     * flag and a count can sit in the same Bundle without replacing each other.
     */
    public static final String ARG_AGREE_NUM_INT = "com.galnera.arg_agree_num_int";
    public static final String ARG_DISAGREE_NUM_INT = "com.galnera.arg_disagree_num_int";
    public static final String ARG_CHANNEL_ID = "com.galnera.arg_channel_id";
    public static final String ARG_CLASSIFY_ID = "com.galnera.arg_classify_id";
    public static final String ARG_CHANNEL_TYPE = "com.galnera.arg_channel_type";
    public static final String ARG_CHANNEL_DATA = "com.galnera.arg_channel_data";
    public static final String ARG_REASON = "com.galnera.arg_reason";
    public static final String ARG_NUMBER = "com.galnera.arg_number";
    public static final String ARG_FLAG = "com.galnera.arg_flag";
    public static final String ARG_CODE = "com.galnera.arg_code";
    public static final String ARG_STATUS = "com.galnera.arg_status";
    public static final String ARG_COMPANY_ID = "com.galnera.arg_company_id";
    public static final String ARG_VISIT_SOURCE = "com.galnera.arg_visit_source";
    public static final String ARG_REFER_ID = "com.galnera.arg_refer_id";
    public static final String ARG_LIST = "com.galnera.arg_list";
    public static final String ARG_TAB = "com.galnera.arg_tab";
    public static final String ARG_COLUMN_ID = "com.galnera.arg_column_id";
    public static final String ARG_UTM = "com.galnera.arg_utm";
    public static final String ARG_VIDEO_STATUS = "com.galnera.arg_video_status";
    public static final String ARG_WAKEUP_FROM_OTHER_APPS = "com.galnera.arg_wakeup_from_other_apps"; // 是否由其他 App 唤起
    public static final String ARG_LAZY_LOAD_ENABLE = "com.galnera.arg_lazy_load_enable";

    public static final String ARG_UMESSAGE = "com.galnera.arg_umessage";
    public static final String ARG_PUSH_OFFLINE_MESSAGE = "com.galnera.arg_push_offline_message";

    public static final String ARG_EXPAND = "com.galnera.arg_expand";
    public static final String ARG_PROGRESS = "com.galnera.arg_progress";
    public static final String ARG_BROWSER_TITLE = "com.galnera.arg_browser_title";         // 浏览器 title
    /**
     * Like ARG_ANSWER_ID, ARG_ORDER_NO, ARG_TIMESTAMP and ARG_TAB_THIRD, this key has no
     * com.galnera. prefix. The bare string is what a Bundle is searched for.
     */
    public static final String ARG_CONTENT_AGGREGATION_ID = "arg_content_aggregation_id"; // 内容聚合单元 - 内容聚合文章集 ID
    public static final String ARG_ARTICLE_ID = "com.galnera.arg_article_id";               // 内容聚合单元 - 文章 ID
    public static final String ARG_HIDE_USERNAME = "com.galnera.arg_hide_username";         // 是否隐藏用户名
    public static final String ARG_ANSWER_ID = "arg_answer_id";                           // 内容聚合单元 - 回答 ID
    public static final String ARG_KEYWORD = "com.galnera.arg_keyword";                     // 时间轴关键字搜索
    /**
     * This constant is named without the ARG_ prefix, yet its value follows the com.galnera.arg_
     * pattern of the other keys.
     */
    public static final String MOMENT_LIVE_ID = "com.galnera.arg_moment_live_id";           // 时间轴直播 id
    public static final String ARG_MOMENT_TAB_INDEX = "com.galnera.arg_moment_tab_index";   // 时间轴 tab
    /**
     * The value ends in prizeid with no underscore before id, unlike ARG_GOODS_ID and the other id
     * keys.
     */
    public static final String ARG_PRIZE_ID = "com.galnera.arg_prizeid";                    // 会员抽奖 id
    public static final String ARG_GOODS_ID = "com.galnera.arg_goods_id";                   // 商品 id
    /**
     * Not the same key as ARG_HASHCODE_INT: the strings differ (arg_hash_code versus
     * arg_hashcode_int), so a value written under one is not found under the other.
     */
    public static final String ARG_HASH_CODE = "com.galnera.arg_hash_code";                 // 访问来源 hashcode
    public static final String ARG_COLUMN_TYPE = "com.galnera.arg_column_type";             // 栏目类型
    public static final String ARG_HAS_PERMISSION = "com.galnera.arg_has_permission";       // 是否有内容操作权限
    public static final String ARG_SHARE_DATA = "com.galnera.arg_share_data";               // 专栏分享 data
    public static final String ARG_ORDER_NO = "arg_order_no";                             // 订单号
    /**
     * This key uses the com.ralletia. prefix rather than com.galnera., and only an exact match of
     * the string finds the value.
     */
    public static final String ARG_SKU_ID = "com.ralletia.arg_sku_id";             // 商品 SKU id
    public static final String ARG_TIMESTAMP = "arg_timestamp";                           // time stamp

    /**
     * Read this key with a float getter. getFloat returns its default, 0.0f, when the key is
     * absent or holds another type.
     */
    public static final String ARG_PERCENT_FLOAT = "com.galnera.arg_percent_float";         // 比例

    /**
     * Distinct from ARG_TAB: the two strings differ, so a screen reading ARG_TAB does not see a
     * value stored under this key.
     */
    public static final String ARG_TAB_THIRD= "arg_tab_third";         // 报告页 tab

}
