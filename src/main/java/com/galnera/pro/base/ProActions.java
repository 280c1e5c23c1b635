/*
 * Defines string keys, on top of those inherited from Actions, that name in-app events such as
 * page refreshes, audio player list dialogs, optional-company editing and VIP status changes. Code
 * that raises an event and code that reacts to it refer to the same constant, so both sides agree
 * on one exact value. The constants carry no behaviour of their own.
 */
package com.galnera.pro.base;

import com.galnera.component.event.action.Actions;

/**
 * Extending Actions lets callers reach the inherited keys and these through one class name.
 */
public class ProActions extends Actions {
    /**
     * Keys here use differing prefixes (com.ralletia, com.galnera or none), and each key is its
     * whole string value, prefix included.
     */
    public static final String ACTIONS_REFRESH_PAGE_AFTER_GET_USER_INFO = "com.ralletia.actions_refresh_page_after_get_user_info";

    public static final String ACTION_GET_COUNTRY_CODE = "com.ralletia.action.get_country_code";

    public static final String ACTION_START_MAIN_ACTIVITY = "com.ralletia.action.start_main_activity";

    // 投研-我的自选 刷新数据
    public static final String ACTIONS_PRO_MERGE_OPTIONAL_COMPANY = "com.ralletia.actions_pro_merge_optional_company";


    public static final String ACTIONS_REFRESH_CHOICE_BY_RECORD_CLICK = "com.ralletia.actions_refresh_choice_by_record_click";

    /**
     * 我的 红点展示
     */
    public static final String ACTIONS_MINE_RED_DOT = "com.ralletia.actions_mine_red_dot";

    /**
     * 音频播放器，弹出列表dialog
     */
    public static final String ACTIONS_POP_AUDIO_PLAYER = "com.ralletia.actions_pop_audio_player";

    /**
     * 音频播放器，关闭列表dialog
     */
    public static final String ACTIONS_CLOSE_AUDIO_PLAYER_LIST_DIALOG = "com.ralletia.actions_close_player_list_dialog";

    /**
     * Unlike the two audio keys above, this value carries no package prefix.
     */
    public static final String ACTIONS_AUDIO_PLAYER_REFRESH = "actions_audio_player_refresh";




    /**
     * 点击后折叠/展开正文，通知关联的所有评论更新折叠/展开正文的状态
     */
    public static final String ACTIONS_CLICK_CONTENT_EXPAND_SWITCH = "com.galnera.actions_click_content_expand_switch";
    /**
     * 刷新评论页面
     */
    public static final String ACTIONS_RELOAD_COMMENT_AFTER_SWITCH = "com.galnera.actions_reload_comment_after_switch";

    //记录持仓数据页面同步持仓
    public static final String ACTIONS_PRO_INVESTMENT_DIRECTORY_ADD_DATA = "com.ralletia.actions_investment_directory_data_add";


    public static final String ACTION_PRO_COMPANY_REFRESH_ENABLE = "action_pro_company_refresh_enable";


    public static final String ACTION_REFRESH_COMPANY_HEADER_INFO = "action_refresh_company_header_info";

    public static final String ACTIONS_OPEN_LANDSCAPE_CHART = "actions_open_landscape_chart";

    public static final String ACTIONS_REFRESH_CHART_CIRCLE_POINT = "actions_refresh_chart_circle_point";

    /**
     * 编辑自选公司页面 点击选中公司
     */
    public static final String ACTIONS_OPTIONAL_QUOTES_EDIT_SELECTED = "com.galnera.actions_optional_quotes_edit_selected";

    /**
     * 编辑自选公司页面 移出自选
     */
    public static final String ACTIONS_OPTIONAL_QUOTES_EDIT_DISMISS = "com.galnera.actions_optional_quotes_edit_dismiss";

    /**
     * 编辑自选公司页面 公司拖动
     */
    public static final String ACTIONS_OPTIONAL_QUOTES_EDIT_DRAG = "com.galnera.actions_optional_quotes_edit_drag";

    /**
     * 编辑自选公司页面 公司置顶
     */
    public static final String ACTIONS_OPTIONAL_QUOTES_TOP = "com.galnera.actions_optional_quotes_top";

    /**
     * The value says activation rather than pay, so anything matching on the raw string must use
     * this text, not the constant's name.
     */
    public static final String ACTIONS_PAY_VIP_SUCCESS_COMPLETED = "com.galnera.actions_activation_vip_success_completed";

    public static final String ACTIONS_CLOSE_EXPORT_USER_INFO_CLICK_BIND_EMAIL_REFERENCES_PAGE = "actions_close_export_user_info_click_bind_email_references_page";

    /**
     * 移除所有自选数量
     */
    public static final String ACTION_REMOVE_ALL_OPTIONAL = "action_remove_all_optional";

    public static final String ACTION_PRO_MINE_VIP_H5_PAGE_STATUS_CHANGED = "action_pro_mine_vip_h5_page_status_changed";

    public static final String ACTIONS_CLICK_SEARCH_HISTORY = "com.galnera.actions_click_search_history";

    /**
     * 点击热点时间线，列表样式下，item 分享
     */
    public static final String ACTION_CLICK_SHARE_MEDIA_FOR_HOTSPOT = "action_click_share_media_for_hotspot";

    /**
     * Each value must stay distinct from every other key here and in Actions, since two keys
     * sharing one value could not be told apart.
     */
    public static final String ACTION_STOP_REFRESH_ANIMATOR = "com.ralletia.action_stop_refresh_animator";
}
