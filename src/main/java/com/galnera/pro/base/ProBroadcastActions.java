/*
 * Holds the action strings that pages broadcast to each other as public static final constants; a
 * sender and its receivers stay paired only while both read the same constant. Because the class
 * extends ActionEvents, any static constants declared there can also be reached through this class
 * name.
 */
package com.galnera.pro.base;

import app.events.ActionEvents;

/**
 * Action strings that receivers match exactly. Prefixes differ between entries ("com.ralletia.",
 * "com.galnera." or none), so copy a value rather than rebuilding it from a pattern.
 */
public class ProBroadcastActions extends ActionEvents {

    /**
     * Carries no package-style prefix, like several other entries below, so a receiver registered
     * with a prefixed spelling would not match it.
     */
    public static final String ACTION_AUDIO_PLAYER_REFRESH = "actions_audio_player_refresh";

    public static final String ACTION_POP_AUDIO_PLAYER = "com.ralletia.actions_pop_audio_player";
    public static final String ACTION_CLOSE_PLAYER_LIST_DIALOG = "com.ralletia.actions_close_player_list_dialog";//关闭 音频播放列表弹窗

    /**
     * Unlike its neighbours, this value puts "action." with a dot after the prefix rather than
     * "actions_" or "action_".
     */
    public static final String ACTION_GET_COUNTRY_CODE = "com.ralletia.action.get_country_code";//获取国家区号成功

    public static final String ACTION_STOP_REFRESH_ANIMATOR = "com.ralletia.action_stop_refresh_animator";

    public static final String ACTION_START_MAIN_ACTIVITY = "com.ralletia.action.start_main_activity";//启动主页

    public static final String ACTION_MERGE_OPTIONAL_COMPANY = "com.ralletia.actions_pro_merge_optional_company";

    public static final String ACTION_PRO_COMPANY_REFRESH_ENABLE = "action_pro_company_refresh_enable";

    /**
     * Marked deprecated, so any new reference to it is flagged as a deprecated use.
     */
    @Deprecated
    public static final String ACTION_LIVE_BUY_SUCCESS = "action_live_buy_success";

    public static final String ACTION_REMOVE_ALL_OPTIONAL = "action_remove_all_optional";

    public static final String ACTION_MINE_RED_DOT = "com.ralletia.actions_mine_red_dot";

    public static final String ACTION_REFRESH_PAGE_AFTER_GET_USER_INFO = "com.ralletia.actions_refresh_page_after_get_user_info";

    /**
     * Uses the "com.galnera." prefix, not "com.ralletia.".
     */
    public static final String ACTION_ACTIVATION_VIP_SUCCESS_COMPLETED = "com.galnera.actions_activation_vip_success_completed";

    /**
     * The three edit actions here share the stem "com.galnera.actions_optional_quotes_edit_" and
     * differ only in their last word.
     */
    public static final String ACTION_OPTIONAL_QUOTES_EDIT_SELECTED = "com.galnera.actions_optional_quotes_edit_selected";

    public static final String ACTION_OPTIONAL_QUOTES_EDIT_DRAG = "com.galnera.actions_optional_quotes_edit_drag";

    public static final String ACTION_OPTIONAL_QUOTES_EDIT_DISMISS = "com.galnera.actions_optional_quotes_edit_dismiss";

    public static final String ACTION_OPTIONAL_QUOTES_TOP = "com.galnera.actions_optional_quotes_top";

    public static final String ACTION_CLICK_SEARCH_HISTORY = "com.galnera.actions_click_search_history";

    public static final String ACTION_CLICK_CONTENT_EXPAND_SWITCH = "com.galnera.actions_click_content_expand_switch";

    public static final String ACTION_RELOAD_COMMENT_AFTER_SWITCH = "com.galnera.actions_reload_comment_after_switch";

    /**
     * Goes back to the "com.ralletia." prefix after the run of "com.galnera." entries above.
     */
    public static final String ACTION_REFRESH_CHOICE_BY_RECORD_CLICK = "com.ralletia.actions_refresh_choice_by_record_click";

    public static final String ACTION_MINE_VIP_H5_PAGE_STATUS_CHANGED = "action_pro_mine_vip_h5_page_status_changed";//我的会员页，H5通知会员状态已改变

    public static final String ACTION_INVESTMENT_DIRECTORY_DATA_ADD = "com.ralletia.actions_investment_directory_data_add";

    /**
     * The value holds words that the constant name lacks, so it cannot be rebuilt from the name.
     */
    public static final String ACTION_CLOSE_EXPORT_USER_INFO_BIND_EMAIL = "actions_close_export_user_info_click_bind_email_references_page";//关闭导出文件

    public static final String ACTION_OPEN_LANDSCAPE_CHART = "actions_open_landscape_chart";//打开横屏K线图

    public static final String ACTION_REFRESH_COMPANY_HEADER_INFO = "action_refresh_company_header_info";//刷新公司页顶部内容

    public static final String ACTION_REFRESH_CHART_CIRCLE_POINT = "actions_refresh_chart_circle_point";

    /**
     * This action and ACTION_PASS_CIRCLE use a bare "action_" with no prefix, as do the favorite
     * and praise actions below.
     */
    public static final String ACTION_PASS_COMPANY = "action_pass_company";

    public static final String ACTION_PASS_CIRCLE = "action_pass_circle";

    public static final String ACTION_FAVORITE_CIRCLE_ID = "action_favorite_circle_id";//跨页面更新收藏状态

    public static final String ACTION_PRAISE_CIRCLE_ID = "action_praise_circle_id";//跨页面更新顶状态

    /**
     * Matching is case-sensitive, so the capital P in "Purchase" is part of what receivers must
     * match.
     */
    public static final String ACTION_PURCHASE_SUCCESSFUL = "action_Purchase_successful";//消费成功

}
