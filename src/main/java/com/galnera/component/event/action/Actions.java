/*
 * Declares only public static final String fields: no methods, no mutable state and no call order
 * to keep. Each value is an event key that other code reads through the field name, so the
 * constant, not the retyped literal, is what senders and receivers should share. Keys are compared
 * as whole strings, so case, dots, underscores and every character count. The names do not predict
 * the values: some ACTIONS_ fields hold "action_" values and some ACTION_ fields hold "actions_"
 * values. No constructor is declared, so Java supplies a public one, but an instance carries no
 * state.
 */
package com.galnera.component.event.action;

/**
 * Holds the string keys that name in-app events. Each field is a compile-time constant, so Java
 * copies its value into every class that reads it, and a changed value reaches only classes
 * recompiled against it. Two keys with the same string are equal under String.equals and cannot be
 * told apart: ACTIONS_SCREEN_RECEIVEER and ACTIONS_DARK_MODE_CHANGED already hold the same value.
 * Most values start with "com.galnera.", but ACTION_REMOVE_ALL_FROM_BLACKLIST,
 * ACTION_24_DETAIL_CONTENT_SHARE and the "com.adapter." keys do not, so no rule may assume that
 * prefix.
 */
public class Actions {

    /**
     * 绑定手机号成功
     */
    public static final String ACTIONS_BIND_SUCCESS = "com.galnera.actions_bind_success";
    /**
     * 更换账号
     */
    public static final String ACTIONS_SWITCH_ACCOUNT = "com.galnera.actions_switch_account";
    /**
     * 显示自定义频道
     */
    public static final String ACTIONS_SHOW_CHANNEL_CUSTOM = "com.galnera.actions_show_channel_custom";
    /**
     * 激活VIP成功
     */
    public static final String ACTIONS_ACTIVATION_VIP_SUCCESS = "com.galnera.actions_activation_vip_success";
    /**
     * 激活VIP失败
     */
    public static final String ACTIONS_ACTIVATION_VIP_FAIL = "com.galnera.actions_activation_vip_fail";
    /**
     * vipcode激活成功后的回调
     */
    public static final String ACTIONS_VIP_CODE_ACTIVATION_OK = "com.galnera.actions_vip_code_activation_ok";
    /**
     * 首页检测口令
     */
    public static final String ACTIONS_CHECK_CLIPBOARD_WATCHWORD = "com.galnera.actions_check_clipboard_watchword";
    /**
     * 渠道订阅数据改变
     */
    public static final String ACTIONS_COLUMN_SUBSCRIBE_CHANGE = "com.galnera.actions_column_subscribe_change";
    /**
     * 时间线,渠道订阅状态
     */
    public static final String ACTIONS_TIMELINE_SUBSCRIBE_STATUS = "com.galnera.actions_timeline_subscribe_status";
    /**
     * 时间线,渠道订阅其他页面订阅，不跳转时
     */
    public static final String ACTIONS_DISPATCH_EVENT_SUBSCRIBE = "com.galnera.actions_dispatch_event_subscribe";
    /**
     * 时间线,渠道订阅其他页面取消订阅，不跳转时
     */
    public static final String ACTIONS_DISPATCH_EVENT_COLUMN = "com.galnera.actions_dispatch_event_column";
    /**
     * 编辑视频返回
     */
    public static final String ACTIONS_EDIT_VIDEO_BACK = "com.galnera.actions_edit_video_back";
    /**
     * 发布视频成功后的回调
     */
    public static final String ACTIONS_VIDEO_RECORDER_SUCCESS = "com.galnera.actions_video_recorder_success";
    /**
     * 支付失败
     */
    public static final String ACTIONS_TIGER_RUN_PAY_FAIL = "com.galnera.actions_tiger_run_pay_fail";
    /**
     * 支付成功
     */
    public static final String ACTIONS_TIGER_RUN_PAY_SUCCESS = "com.galnera.actions_tiger_run_pay_success";
    /**
     * 支付宝认证成功
     */
    public static final String ACTIONS_ALI_AUTH_SUCCESS = "com.galnera.actions_ali_auth_success";
    /**
     * 支付宝认证失败
     */
    public static final String ACTIONS_ALI_AUTH_FAIL = "com.galnera.actions_ali_auth_fail";
    /**
     * 赛事报名 成功
     */
    public static final String ACTIONS_TIGER_RUN_EVENT_APPLY_SUCCESS = "com.galnera.actions_tiger_run_event_apply_success";
    /**
     * 点击历史标签
     */
    public static final String ACTIONS_CLICK_HISTORY_TAG = "com.galnera.actions_click_history_tag";
    /**
     * 点击热词写入历史
     */
    public static final String ACTIONS_CLICK_HOT_WORDS_TAG = "com.galnera.actions_click_hotwords_tag";
    /**
     * 拍照回调
     */
    public static final String ACTIONS_TAKE_PHOTO = "com.galnera.actions_take_photo";
    /**
     * shake call friend's shake
     */
    public static final String ACTIONS_SHAKE_CALL_FRIEND_SHAKE = "com.galnera.actions_shake_call_friend_shake";
    /**
     * 摇一摇点击开始时，未到达时间
     * <p>
     * ar:获取摇一摇未到开始时间验证失败
     */
    public static final String ACTIONS_TO_DAY_NO_CAN_ENTER_SHAKE_ONE_SHAKE = "com.galnera.actions_to_day_no_can_enter_shake_one_shake";
    /**
     * ar:摇一摇显示等待对话框
     */
    public static final String ACTIONS_SHAKE_HOME_SHOW_PROGRESS = "com.galnera.actions_shake_home_show_progress";
    /**
     * ar:摇一摇隐藏等待对话框
     */
    public static final String ACTIONS_SHAKE_HOME_DISMISS_PROGRESS = "com.galnera.actions_shake_home_dismiss_progress";
    /**
     * 点击弹出的加号
     */
    public static final String ACTIONS_CLICK_ADD_ICON_START_BOXING = "com.galnera.actions_click_add_icon_start_boxing";
    /**
     * 更新摇一摇 webview 样式
     */
    public static final String ACTIONS_UPDATE_SHAKE_JS_STYLE = "com.galnera.actions_update_shake_js_style";
    /**
     * 更新用户名
     */
    public static final String ACTION_UPDATE_USERNAME = "com.galnera.action.updateusername";
    /**
     * 获取用户信息
     */
    public static final String ACTIONS_GET_USER_INFO = "com.galnera.actions_get_user_info";
    /**
     * 显示黑卡dialog
     */
    public static final String ACTION_SHOW_BLACK_CARD_DIALOG = "com.galnera.action.showblackcarddialog";
    /**
     * 隐藏公司页动态ViewStub
     */
    public static final String ACTION_CHOICE_COMPANY_DYNAMIC_HIDE = "com.galnera.action_choice_company_dynamic_hide";
    /**
     * 显示公司页动态ViewStub
     */
    public static final String ACTION_CHOICE_COMPANY_DYNAMIC = "com.galnera.action_choice_company_dynamic";
    /**
     * 请求支付成功
     */
    public static final String ACTION_HX_CHOICE_PAY_SUCCESS = "com.galnera.component.playpay.payok";
    /**
     * 请求支付失败
     */
    public static final String ACTION_PAY_ERROE = "com.galnera.component.action_pay_erroe";
    /**
     * 更新微信支付成功
     */
    public static final String ACTION_WX_PAY_SUCCESS = "com.galnera.component.playpay.wx_payok_success";
    /**
     * 更新微信支付失败
     */
    public static final String ACTION_WX_PAY_ERROE = "com.galnera.component.playpay.wx_payok_error";
    /**
     * 切换到精选tab
     */
    public static final String ACTION_SWITCH_TAB_CHOICE = "com.galnera.action.switchtotab_choice";
    /**
     * 黑卡购买成功
     */
    public static final String ACTION_TABLE_PAID_SUCCESS = "com.galnera.action.tablepaidsuccess";
    /**
     * 支付成功
     */
    public static final String ACTION_PAY_SUCCESS = "com.galnera.component.action_pay_success";
    /**
     * 支付宝支付成功
     */
    public static final String ACTION_ALI_PAY_SUCCESS = "com.galnera.component.playpay.ali_payok_success";
    /**
     * 支付宝支付失败
     */
    public static final String ACTION_ALI_PAY_ERROR = "com.galnera.component.playpay.ali_payok_error";
    /**
     * 隐藏八卦报料
     */
    public static final String ACTION_CLOSE_MISS_NEWS_OVERLAY = "com.galnera.action.closemissnewsoverlay";
    /**
     * 报料刷新头部数据
     */
    public static final String ACTION_REFRESH_MISS_NEWS_HEADER_DATA = "com.galnera.action.refreshmissnewsheaderdata";
    /**
     * 黑卡占位状态变化
     */
    public static final String ACTION_TABLE_TAKE_POSITION_STATE_CHANGED = "com.galnera.action.tabletakepositionstatechanged";
    /**
     * 注销成功
     */
    public static final String ACTION_LOGOUT_SUCCESS = "com.galnera.action.logoutsuccess";
    /**
     * 真正注销成功
     */
    public static final String ACTION_LOGOUT_REAL_SUCCESS = "com.galnera.action_logout_real_success";
    /**
     * 登录成功
     */
    public static final String ACTION_LOGIN_SUCCESS = "com.galnera.action.loginsuccess";
    /**
     * 显示书评条
     */
    public static final String ACTION_SHOW_BOOK_BAR = "com.galnera.action.showbookbar";
    /**
     * 关闭书评条
     */
    public static final String ACTION_HIDE_BOOK_BAR = "com.galnera.action.hidebookbar";
    /**
     * 隐藏输入评论框
     */
    public static final String ACTION_HIDE_INPUT_COMMENT_LAYOUT = "com.galnera.action.hideinputcommentlayout";
    /**
     * 选择修币数量
     */
    public static final String ACTION_SELECT_XIUBI_NUM = "com.galnera.ui.adapter.pay.ConfirmPayAdapter";
    /**
     * 选择国家
     */
    public static final String ACTION_CHOSE_COUNTRY = "com.galnera.action.choose_country";
    /**
     * 获取国家码
     */
    public static final String ACTION_GET_COUNTRY_CODE = "com.galnera.action.getcountrycode";
    /**
     * 创建订单成功
     */
    public static final String ACTION_PLACE_ORDER_SUCCESS = "com.galnera.action_place_order_success";
    /**
     * 更新联系方式
     */
    public static final String ACTION_UPDATE_CONTACT = "com.galnera.action.updatecontact";
    /**
     * 支付条目点击
     */
    public static final String ACTION_PAY_ITEM_CLICK = "com.galnera.ui.holder.YuanZhuoPayHolder";
    /**
     * 文章已读
     */
    public static final String ACTION_HAVE_READ_ARTICLE = "com.galnera.action.havereadarticle";
    /**
     * 刷新消息列表
     */
    public static final String ACTION_REFRESH_NEWS_LIST_ITEM = "com.galnera.action.refreshnewslistitem";
    /**
     * The value runs its words together after "com.galnera.action." with no underscores, the same
     * form ACTION_SWITCH_TAB_24 uses below. The field name cannot be turned into the value by any
     * rule, so callers should reference the constant.
     */
    public static final String ACTION_GOT_24_HEADER_SHOULD_SHOW = "com.galnera.action.got24headershouldshow";
    /**
     * 订阅集合修改
     */
    public static final String ACTION_SUBSCRIBE_SET_CHANGE = "com.galnera.action.subscribe_set_change";
    /**
     * 切换到24快讯
     */
    public static final String ACTION_SWITCH_TAB_24 = "com.galnera.action.switchtotab24";
    /**
     * This value uses a dotted "skulist" segment unlike the keys around it. String.equals compares
     * every character of it, so senders and receivers should both use this constant instead of
     * typing the text again; any near match is a different key.
     */
    public static final String ACTION_SKULIST_CLONE = "com.galnera.skulist.clone ";
    /**
     * 支付失败
     */
    public static final String ACTION_HX_CHOICE_PAY_FAIL = "com.galnera.action_hx _choice_pay_fail";

    /**
     * 移除24快讯数据
     */
    public static final String ACTION_DEL_TWENTYFOUR_NOTITY = "com.adapter.MomentAdapter.del";
    /**
     * 四条热门评论为0
     */
    public static final String FOUR_COMMENT_IS_ZORE = "com.adapter.MomentAdapter.commentiszore";
    /**
     * 用户绑定成功
     */
    public static final String ACTION_USER_BIND_OK = "com.galnera.action.user_bind_ok";
    /**
     * 删除评论
     */
    public static final String DEL_COMMENT_SUCCESS = "com.galnera.ui.adapter.MyCommentAdapter.delcomment";

    /**
     * 24快讯发布失败刷新页面
     */
    public static final String ACTION_24_PUBLISHED_FAILURE = "com.galnera.action.24published_failure";
    /**
     * 24快讯审核中刷新页面
     */
    public static final String ACTION_24_PUBLISHED_SUCCESS_AUDIT = "com.galnera.action.24published_success_audit";
    /**
     * 24快讯编辑图片成功
     */
    public static final String ACTION_PUBLISH24_EDIT_IMAGE_SUCCESS = "com.galnera.action.24publish_edit_image_success";
    /**
     * 24快讯发布页，点击编辑图片
     */
    public static final String ACTION_PUBLISH24_CLICK_IMAGE_EDIT_IMAGE = "com.galnera.action.24publish_click_image_edit";
    /**
     * 24快讯发布页，点击查看大图
     */
    public static final String ACTION_PUBLISH24_CLICK_IMAGE_JMP_MAX_SCREEN_VIDEO = "com.galnera.action_publish24_click_image_jmp_max_screen_image";
    /**
     * 24快讯发布页，点击确认按钮
     */
    public static final String ACTION_PUBLISH24_REVIEW_IMAGE_CONFIRM = "com.galnera.action.24publish_review_image_confirm";
    /**
     * 24快讯微信登录
     */
    public static final String ACTION_WECHAT_LOGIN_SHARE_DETAIL = "com.galnera.action.wechat_login_share_detail";
    /**
     * 移除已选择的图片
     */
    public static final String ACTION_REMOVE_PUBLISH_SELECT_IMAGE = "com.galnera.action.24publish_select_image";
    /**
     * 移除已选中的视频
     */
    public static final String ACTION_REMOVE_PUBLISH_SELECT_VIDEO = "com.galnera.action_remove_publish_select_video";

    /**
     * 打开底部音频悬浮窗口
     */
    public static final String ACTIONS_SHOW_AUDIO_BOTTOM_FLOAT_VIEW = "com.galnera.action.actions_req_float_permission_fail";

    /**
     * 隐藏底部音频悬浮窗口
     */
    public static final String ACTIONS_HIDE_AUDIO_BOTTOM_FLOAT_VIEW = "com.galnera.action.actions_hide_audio_bottom_float_view";

    /**
     * 显示文章音频播放器
     */
    public static final String ACTIONS_POP_AUDIO_PLAYER = "com.galnera.action.actions_pop_audio_player";

    /**
     * 显示音频播放器授权弹窗
     */
    public static final String ACTIONS_SHOW_REQ_PERMISSION_DIALOG = "com.galnera.action.actions_show_req_permission_dialog";

    /**
     * 初始化文章音频监听器
     */
    public static final String ACTIONS_INIT_ARTICLE_AUDIO_LISTENER = "com.galnera.action.actions_init_article_audio_listener";
    /***
     * 首页tab栏开始加载
     */
    public static final String START_TAB_BAR_NEWS_DASH_LOADING = "com.galnera.actions.start_tabbar_news_loading";
    /***
     * 首页tab栏结束加载
     */
    public static final String END_TAB_BAR_NEWS_DASH_LOADING = "com.galnera.actions.end_tabbar_news_loading";
    /**
     * This key and the END key on the next line differ only in start versus end. Swapping them in
     * a sender or a receiver still compiles and runs, but it inverts the meaning.
     */
    public static final String ACTIONS_START_TAB_BAR_PRO_VIEW = "com.galnera.actions.actions_start_tab_bar_pro_view";
    /**
     * Being a compile-time constant, this can serve as a case label in a switch on a String key.
     * Java rejects any such switch in which two labels resolve to the same value.
     */
    public static final String ACTIONS_END_TAB_BAR_PRO_VIEW = "com.galnera.actions.actions_end_tab_bar_pro_view";

    /***
     * 切换到最新动态tab
     */
    public static final String SWITCH_NEW_MOMENT_TAB = "com.galnera.switch_new_moment_tab";

    /**
     * 切换默认动态tab
     */
    public static final String ACTIONS_CHANGE_DEFAULT_MOMENT_TAB = "com.galnera.actions_change_default_moment_tab";

    /**
     * 分享平台
     */
    public static final String ACTIONS_SHARE_PLATFORM = "com.galnera.actions_share_platform";

    /**
     * 移除所有黑名单的行为
     */
    public static final String ACTION_REMOVE_ALL_FROM_BLACKLIST = "action_remove_all_from_blacklist";

    /**
     * 手机号登录
     */
    public static final String ACTION_PHONE_LOGIN = "com.galnera.action_phone_login";

    /**
     * 底部弹窗点击其他分享平台
     */
    public static final String ACTIONS_BOTTOM_DIALOG_CLICK_OTHER_SHARE_PLATFORM = "com.galnera.actions_bottom_dialog_click_other_share_platform";

    /**
     * 进入编辑模式
     */
    public static final String ACTION_ENTER_EDIT_MODE = "com.galnera.action_enter_edit_mode";
    /**
     * 退出编辑模式
     */
    public static final String ACTION_EXIT_EDIT_MODE = "com.galnera.action_exit_edit_mode";
    /**
     * This key and ACTIONS_NOTIFY_24_LIST share their ending. The extra "by_position" segment
     * makes them separate values, so code comparing with String.equals against one will not match
     * the other.
     */
    public static final String ACTIONS_BY_POSITION_NOTIFY_24_LIST = "com.galnera.actions_by_position_notify_24_list";
    /**
     * The plain list-notify key; its value is the by-position value above with "by_position_"
     * removed.
     */
    public static final String ACTIONS_NOTIFY_24_LIST = "com.galnera.actions_notify_24_list";
    /**
     * The value uses "action_" with no s, while most neighbours use "actions_". That letter is
     * part of the key. ACTIONS_UPDATE_TAB_CHANNEL, further down, is a different value.
     */
    public static final String ACTION_CHANGE_NEWS_CHANNEL_TAB = "com.galnera.action_change_news_channel_tab";

    /**
     * 切换dark_mode
     */
    public static final String ACTIONS_SCREEN_RECEIVEER = "com.galnera.actions_dark_mode_changed";

    /**
     * 获取新闻推荐文章
     */
    public static final String ACTIONS_FETCH_NEWS_RECOMMEND_ARTICLE = "com.galnera.actions_fetch_news_recommend_article";

    /**
     * 首页设置请求成功
     */
    public static final String ACTIONS_INDEX_SETTING_REQUEST_SUCCESS = "com.galnera.actions_index_setting_request_success";

    /**
     * 获取文章详情分享URL成功
     */
    public static final String ACTIONS_GET_MY_ARTICLE_SHARE_URL = "com.galnera.action.get_my_article_share_url";

    /**
     * 获取动态详情分享URL成功
     */
    public static final String ACTIONS_GET_MY_MOMENT_SHARE_URL = "com.galnera.action.get_my_moment_share_url";

    /**
     * 文章评论分享
     */
    public static final String ACTIONS_ARTICLE_COMMENT_SHARE = "com.galnera.actions_article_comment_share";

    /**
     * 评论点赞
     */
    public static final String ACTIONS_COMMENT_PRAISE = "com.galnera.actions_comment_praise";

    /**
     * 推荐页面栏目订阅状态变化
     */
    public static final String ACTIONS_SUBSCRIBE_NOTIFY = "com.galnera.actions_subscribe_notify";

    /**
     * 评论点踩
     */
    public static final String ACTIONS_COMMENT_DISAGREE = "com.galnera.actions_comment_disagree";

    /**
     * 动态等评论有增加
     */
    public static final String ACTIONS_MOMENT_COMMENT_SUCCESS = "com.galnera.actions_moment_comment_success";

    /**
     * 刷新未读消息
     */
    public static final String ACTIONS_REFRESH_UNREAD_MESSAGE = "com.galnera.actions_refresh_unread_message";

    /**
     * 动态视频点赞有变化
     */
    public static final String ACTIONS_MOMENT_VIDEO_AGREE = "com.galnera.ACTIONS_MOMENT_VIDEO_AGREE";
    /**
     * 更新动态中的评论数量
     */
    public static final String ACTIONS_SYNC_MOMENT_COMMENT_NUMBER = "com.galnera.actions_sync_moment_comment_number";

    /**
     * 更新动态的详情评论页面
     */
    public static final String ACTIONS_SYNC_DYNAMIC_DETAIL_COMMENT_LIST = "com.galnera.actions_sync_dynamic_detail_comment_list";

    /**
     * 设置支付成功后的打赏状态
     */
    public static final String ACTIONS_SYNC_LARGESS_STATUS = "com.galnera.actions_sync_largess_status";

    /**
     * 更新单条动态打赏状态
     */
    public static final String ACTIONS_SYNC_SINGLE_MOMENT_LARGESS_STATUS = "com.galnera.actions_sync_single_largess_status";

    /**
     * This is separate from ACTIONS_COMMENT_PRAISE above and ACTIONS_MOMENT_PRAISE below. All
     * three end in "praise", but no two share a value, so choose by constant and not by the last
     * word.
     */
    public static final String ACTIONS_SYNC_DYNAMIC_PRAISE = "com.galnera.actions_sync_dynamic_praise";

    /**
     * 动态评论数量同步
     */
    public static final String ACTIONS_SYNC_DYNAMIC_COMMENT_NUM = "com.galnera.actions_sync_dynamic_comment_num";

    /**
     * 打赏开关状态变更
     */
    public static final String ACTIONS_NOTITY_REWARD_SWITCH = "com.galnera.actions_notity_reward_switch";
    /**
     * 音频列表点击条目
     */
    public static final String ACTIONS_AUDIO_LIST_CLICK_ITEM = "com.galnera.action.actions_audio_list_click_item";

    /**
     * 跳转动态详情
     */
    public static final String ACTIONS_JMP_MOMENT_DETAIL = "com.galnera.actions_jmp_moment_detail";

    /**
     * 动态折叠评论
     */
    public static final String ACTIONS_MOMENT_FOLD_COMMENT = "com.galnera.actions_moment_fold_comment";

    /**
     * 动态列表新内容移到顶部
     */
    public static final String ACTIONS_MOMENT_LIST_NEW_MOVE_TOP = "com.galnera.actions_moment_list_new_move_top";
    /**
     * 同步文章详情不喜欢原因
     */
    public static final String ACTIONS_SYNC_ARTICLE_DETAIL_DISLIKE_REASON = "com.galnera.actions_sync_article_detail_dislike_reason";
    /**
     * 动态点赞
     */
    public static final String ACTIONS_MOMENT_PRAISE = "com.galnera.actions_moment_praise";

    /**
     * 同步动态投票
     */
    public static final String ACTIONS_MOMENT_SYNC_VOTE = "com.galnera.actions_moment_sync_vote";

    /**
     * 动态制作卡片
     */
    public static final String ACTIONS_MOMENT_MAKE_CARD = "com.galnera.actions_moment_make_card";

    /**
     * 制作卡片分享
     */
    public static final String ACTIONS_MAKE_CARD_SHARE = "com.galnera.actions_make_card_share";

    /**
     * 黑卡权益详情
     */
    public static final String ACTIONS_BLACK_CARD_RIGHTS_DETAIL = "com.galnera.actions_black_card_rights_detail";

    /**
     * 评论点赞状态
     */
    public static final String ACTIONS_PRO_COMMENT_AGREE_STATUS = "com.galnera.actions_pro_comment_agree_status";

    /**
     * 直播预约弹窗模式切换
     */
    public static final String ACTION_LIVE_RESERVE_DIALOG_MODE_CHANGE = "com.galnera.actions_live_reserve_dialog_mode_change";

    /**
     * 单条动态删除评论
     */
    public static final String ACTIONS_MOMENT_REMOVE_COMMENT = "com.galnera.actions_moment_remove_comment";

    /**
     * 动态列表评论弹窗
     */
    public static final String ACTIONS_MOMENT_LIST_COMMENT_DIALOG = "com.galnera.actions_moment_list_comment_dialog";

    /**
     * The value differs from ACTION_DARK_MODE_CHANGE on the next line in one word. The two
     * dark-mode keys after it differ from each other only by a final "d", so they are separate
     * keys. The second of them equals ACTIONS_SCREEN_RECEIVEER, and a String switch that lists
     * both as case labels fails to compile as a duplicate label.
     */
    public static final String ACTION_HOLE_MODE_CHANGE = "com.galnera.actions_hole_mode_change";
    /**
     * 夜间模式切换
     */
    public static final String ACTION_DARK_MODE_CHANGE = "com.galnera.actions_dark_mode_change";
    /**
     * 夜间模式切换
     */
    public static final String ACTIONS_DARK_MODE_CHANGED = "com.galnera.actions_dark_mode_changed";

    /**
     * 滚动标签列表点击事件
     */
    public static final String ACTIONS_SCROLL_LABEL = "com.galnera.ACTIONS_scroll_label";

    /**
     * 精选红点消息
     */
    public static final String ACTIONS_CHOICE_RED_DOT_MESSAGE = "com.galnera.actions_choice_red_dot_message";
    /**
     * 首页双击精选tab
     */
    public static final String ACTIONS_MAIN_TAB_DOUBLE_CLICK_CHOICE = "com.galnera.actions_main_tab_double_click_choice";

    /**
     * 首页点击我的
     */
    public static final String ACTIONS_MAIN_TAB_CLICK_PROFILE = "com.galnera.actions_main_tab_click_profile";

    /**
     * 首页切换状态栏背景颜色
     */
    public static final String ACTIONS_MAIN_STATUS_BAR_COLOR = "com.galnera.actions_main_status_bar_color";

    /**
     * 精选最近更新
     */
    public static final String ACTIONS_CHOICE_RECENT_UPDATE = "com.galnera.actions_choice_recent_update";
    /**
     * 精选最近更新隐藏
     */
    public static final String ACTIONS_CHOICE_RECENT_UPDATE_HIDE = "com.galnera.actions_choice_recent_update_hide";
    /**
     * 精选最近更新恢复
     */
    public static final String ACTIONS_CHOICE_RECENT_UPDATE_RESUME = "com.galnera.actions_choice_recent_update_resume";
    /**
     * 精选最近更新停止
     */
    public static final String ACTIONS_CHOICE_RECENT_UPDATE_STOP = "com.galnera.actions_choice_recent_update_stop";

    /**
     * 首页切换选择tab
     */
    public static final String ACTIONS_SWITCH_CHOICE_TAB = "com.galnera.actions_switch_choice_tab";


    /**
     * In each of the nine keys from here through ACTIONS_COMMENT_SWITCH_CHANGE, the value is
     * "com.galnera.actions_" followed by the rest of the field name in lower case. For example,
     * ACTIONS_STOP_VIDEO gives "com.galnera.actions_stop_video".
     */
    public static final String ACTIONS_BROWSER_TITLE = "com.galnera.actions_browser_title";
    /**
     * This pairs with the dismiss key on the next line; the two values differ only in show versus
     * dismiss. A receiver that handles one without the other can leave the progress state
     * unbalanced.
     */
    public static final String ACTIONS_OAUTH_SHOW_DIALOG_PROGRESS = "com.galnera.actions_oauth_show_dialog_progress";
    public static final String ACTIONS_OAUTH_DISMISS_DIALOG_PROGRESS = "com.galnera.actions_oauth_dismiss_dialog_progress";
    /**
     * The value keeps the name's last word exactly as written, in lower case.
     */
    public static final String ACTIONS_PLAY_VIDEO_BY_AID = "com.galnera.actions_play_video_by_aid";
    public static final String ACTIONS_AD_UPDATE_SUCCESS = "com.galnera.actions_ad_update_success";
    public static final String ACTIONS_FOLLOW_CIRCLE = "com.galnera.actions_follow_circle";
    /**
     * This is separate from ACTIONS_PAUSE_ARTICLE_DETAIL_VIDEO, ACTIONS_VIDEO_MAX_SCREEN_DESTROY
     * and ACTIONS_MOMENT_DETAIL_VIDEO_DESTROY further down. Each has its own value, so stopping
     * one video key does not match the others.
     */
    public static final String ACTIONS_STOP_VIDEO = "com.galnera.actions_stop_video";
    public static final String ACTIONS_MOMENT_LOOK_MORE_COMMENT = "com.galnera.actions_moment_look_more_comment";
    /**
     * This is distinct from ACTIONS_LARGESS_SWITCH and ACTIONS_NOTITY_REWARD_SWITCH; all three end
     * in "switch" and hold different values.
     */
    public static final String ACTIONS_COMMENT_SWITCH_CHANGE = "com.galnera.actions_comment_switch_change";

    /**
     * The name has no ACTION prefix, yet the value uses the dotted "com.galnera.action." form. Its
     * value differs from ACTION_LISTADAPTER_NOTITY, which ends in notify_list_adapter.
     */
    public static final String NOTIFY_ADAPTER = "com.galnera.action.notify_article_detail_adapter";// 通知文章详情adapter刷新item刷新
    /**
     * Several remove-comment keys hold different values: this one, ACTION_PRO_REMOVE_COMMENT,
     * ACTIONS_MOMENT_REMOVE_COMMENT, ACTIONS_COMMENT_REMOVE_SUCCESS and
     * ACTION_REMOVE_COMMENT_SUCCESS. String.equals treats each as its own key.
     */
    public static final String ACTIONS_REMOVE_COMMENT = "com.galnera.actions_remove_comment";// 撤除文章详情里面评论
    /**
     * This is separate from ACTIONS_MOMENT_COMMENT_SUCCESS, ACTIONS_PRO_SUBMIT_COMMENT_SUCCESS and
     * ACTIONS_VIDEO_LIVE_ADD_COMMENT_SUCCESS; none of those values equals this one.
     */
    public static final String ACTIONS_ADD_COMMENT_SUCCESS = "com.galnera.actions_add_comment_success";// 添加评论成功
    /**
     * The add, del and plain favourite keys on these three lines are distinct values. The add and
     * del values both begin with the plain ACTIONS_FAVORITE value, but String.equals compares
     * whole strings, so the plain key matches neither. A startsWith test on it would match all
     * three.
     */
    public static final String ACTIONS_FAVORITE_ADD = "com.galnera.actions_favorite_add";//添加收藏
    public static final String ACTIONS_FAVORITE_DEL = "com.galnera.actions_favorite_del";//删除收藏
    public static final String ACTIONS_FAVORITE = "com.galnera.actions_favorite";//收藏
    /**
     * This is separate from the favourite keys above even though the trailing comments describe a
     * similar act; each value is compared as written.
     */
    public static final String ACTIONS_COLLECTION_ARTICLE = "com.galnera.actions_collection_article";// 收藏文章
    /**
     * The value differs from ACTIONS_FAVORITE_DEL and ACTIONS_DEL_SHOUCANG, so these three are
     * told apart when compared.
     */
    public static final String ACTIONS_ARTICLE_DETAIL_CANCEL_FAVORITE = "com.galnera.actions_article_detail_cancel_favorite";// 取消收藏文章
    public static final String ACTIONS_DEL_SHOUCANG = "com.galnera.actions_del_shoucang";//删除中的收藏
    /**
     * This key and the two below share the "com.galnera.actions_extra_" start, and no other value
     * in the class begins that way. A prefix test on that start therefore catches exactly these
     * three.
     */
    public static final String ACTIONS_EXTRA_VIEWPOINT_SHARE = "com.galnera.actions_extra_viewpoint_share";// 千人千面》精选观点的分享
    public static final String ACTIONS_EXTRA_PRAISE_REFRESH = "com.galnera.actions_extra_praise_refresh";// 千人千面》精选点赞的刷新列表
    public static final String ACTIONS_EXTRA_JOIN_DISCUSS = "com.galnera.actions_extra_join_discuss";// 千人千面》精选参与讨论滑动到底部
    public static final String ACTIONS_CHANGED_AVATAR = "com.galnera.actions_changed_avatar";  // 改变头像
    /**
     * ACTIONS_EVENT_PROGRESS_LOAD_MORE, ACTIONS_CORPUS_ARTICLE_LOAD_MORE and
     * ACTIONS_CORPUS_DETAIL_AUTHOR_LOAD_MORE all end in "load_more". Only the full value
     * identifies which list is meant.
     */
    public static final String ACTIONS_EVENT_PROGRESS_LOAD_MORE = "com.galnera.actions_event_progress_load_more"; //赛事进度的上拉加载更多
    /**
     * The select-ticket keys build on each other by suffix: select_ticket here, then
     * finish_select_ticket, then the _pay and _ok extensions of it. Each is its own value.
     */
    public static final String ACTIONS_EVENT_SELECT_TICKET = "com.galnera.actions_event_select_ticket";  //赛事选票
    /**
     * Both the _pay and _ok values on the next two lines begin with this value. A startsWith check
     * on ACTIONS_FINISH_SELECT_TICKET would match all three, so a test for the paid-and-confirmed
     * step must use the _ok constant.
     */
    public static final String ACTIONS_FINISH_SELECT_TICKET = "com.galnera.actions_finish_select_ticket"; //赛事选票完成
    public static final String ACTIONS_FINISH_SELECT_TICKET_PAY = "com.galnera.actions_finish_select_ticket_pay"; //赛事选票完成支付
    public static final String ACTIONS_FINISH_SELECT_TICKET_OK = "com.galnera.actions_finish_select_ticket_ok"; //赛事选票完成支付成功
    /**
     * The value follows the lower-cased name after "com.galnera.". It is not related in value to
     * ACTIONS_FINISH_MOMENT_MESSAGE below.
     */
    public static final String ACTIONS_FINISH_PREVIEW_ACTIVITY = "com.galnera.actions_finish_preview_activity"; //关闭预览视频
    /**
     * This key and the two corpus paging keys after it share "com.galnera.actions_" and differ in
     * their middle words.
     */
    public static final String ACTIONS_LOOK_MORE_CORPUS = "com.galnera.actions_look_more_corpus"; // 包含该文章的专栏
    public static final String ACTIONS_CORPUS_ARTICLE_LOAD_MORE = "com.galnera.actions_corpus_article_load_more"; // 专栏分页
    public static final String ACTIONS_CORPUS_DETAIL_AUTHOR_LOAD_MORE = "com.galnera.actions_corpus_detail_author_load_more"; // 作者其他专栏分页

    /**
     * 结束动态消息
     */
    public static final String ACTIONS_FINISH_MOMENT_MESSAGE = "com.galnera.actions_finish_moment_message";

    // 公司详情》动态按tag刷新列表
    public static final String ACTIONS_COMPANY_DETAIL_DYNAMIC = "com.galnera.actions_company_detail_dynamic";

    // 公司列表》点击tag刷新列表
    public static final String ACTIONS_COMPANY_LIST_CLICK_TAG = "com.galnera.actions_company_list_click_tag";


    /**
     * These two keys use the "com.galnera.action." form with a dot, while most keys around them use
     * "com.galnera.actions_". A value must be copied whole, not rebuilt from a pattern.
     */
    public static final String ACTIONS_BYLOCAID_REMOVE_24ITEM = "com.galnera.action.bylocaid_remove_24item";//删除24快讯中对应那条数据
    /**
     * The value's tail is publish_insert_list, so the field name alone does not lead to it.
     * Searching the code by constant finds every use; searching by name fragments may not.
     */
    public static final String ACTIONS_INSERT_LIST = "com.galnera.action.publish_insert_list";//插入一条数据到24快讯中

    /**
     * The value is the lower-cased field name after "com.galnera." in the "actions_" form. It is
     * distinct from ACTIONS_ACTIVITY_BUY_SUCCESS on the next line.
     */
    public static final String ACTIONS_XIU_COMMAND_SUCCESS = "com.galnera.actions_xiu_command_success";//修古币成功操作
    public static final String ACTIONS_ACTIVITY_BUY_SUCCESS = "com.galnera.actions_activity_buy_success"; //活动页-付费回到原始页面
    public static final String ACTIONS_SELECT_POSITION_OR_INDUSTRY = "com.galnera.actions_select_position_or_industry";//选择职位和行业
    /**
     * The value is the lower-cased name after "com.galnera.". It differs from
     * ACTIONS_SHAKE_CALL_FRIEND_SHAKE and the other shake keys.
     */
    public static final String ACTIONS_SUBMISSION_SHAKE = "com.galnera.actions_submission_shake";
    /**
     * This is distinct from ACTION_CHANGE_NEWS_CHANNEL_TAB. The same words appear in a different
     * order, and the values are not equal.
     */
    public static final String ACTIONS_UPDATE_TAB_CHANNEL = "com.galnera.actions_update_tab_channel";

    /**
     * 赠送礼物（xiu币-》有礼有送）开关切换
     */
    public static final String ACTIONS_LARGESS_SWITCH = "com.galnera.actions_largess_switch";
    /**
     * 赠送礼物（xiu币-》有礼有送）展示键盘
     */
    public static final String ACTIONS_LARGESS_SHOW_SOFT_INPUT = "com.galnera.actions_largess_show_soft_input";
    /**
     * 赠送礼物（xiu币-》有礼有送）发消息隐藏键盘
     */
    public static final String ACTIONS_LARGESS_HINT_HIDE_SOFT_INPUT = "com.galnera.actions_largess_hint_hidesoftinput";
    /*赠送礼物自定义，输入数字自动选择*/
    public static final String ACTIONS_LARGESS_CUSTOM_NUM = "com.galnera.action.actions_largess_custom_num";
    /*刷新赠送礼物adapter*/
    public static final String ACTIONS_NOTIFY_LARGESS_ADAPTER = "com.galnera.action.actions_notify_largess_adapter";
    /*选择礼物金额条目*/
    public static final String ACTIONS_LARGESS_SELECT_COIN_ITEM = "com.galnera.action.actions_largess_select_coin_item";

    /**
     * 更新作者更新的用户打赏开关
     */
    public static final String ACTIONS_AUTHOR_UPDATE_REWARD_GUIDE = "com.galnera.action.actions_author_update_reward_guide";
    /**
     * 单选选中
     */
    public static final String ACTION_SINGLE_SELECTED = "com.galnera.ui.actins_singel_selected";
    /*刷新文章缓存*/
    public static final String ACTIONS_REFRESH_ARTICLE_CACHE = "com.galnera.actions_refresh_article_cache";
    /*更新文章缓存*/
    public static final String ACTIONS_UPDATE_ARTICLE_CACHE = "com.galnera.actions_update_article_cache";
    /**
     * The go_max and close keys on these two lines share the start
     * "com.galnera.actions_video_extra_". Their values are unrelated to
     * ACTIONS_VIDEO_OPEN_MAX_SCREEN and ACTIONS_VIDEO_MAX_SCREEN_DESTROY further down.
     */
    public static final String ACTIONS_VIDEO_EXTRA_GO_MAX = "com.galnera.actions_video_extra_go_max";
    /**
     * This pairs with the go_max key above; the two differ only in their last word.
     */
    public static final String ACTIONS_VIDEO_EXTRA_CLOSE = "com.galnera.actions_video_extra_close";

    /**
     * The value is the lower-cased field name after "com.galnera.", in the "actions_" form.
     */
    public static final String ACTIONS_HA_LOG_TEST_UPDATE = "com.galnera.actions_ha_log_test_update";

    // 收起音频播放器
    public static final String ACTION_PACK_UP_AUDIO = "com.galnera.action.pack_up_audio";
    // notification 处的销毁按钮 音乐播放首页
    public static final String ACTIONS_DESTROY_AUDIO_SERVICE = "com.galnera.action.actions_destroy_audio_service";

    /**
     * 更新简介
     */
    public static final String ACTIONS_UPDATE_INTRODUCTION = "com.galnera.actions_update_introduction";

    /**
     * 评论总数变化
     */
    public static final String ACTION_PRO_COMMENT_TOTAL_CHANGE = "com.galnera.action_pro_comment_total_change";
    /**
     * Separate from ACTIONS_SHOW_REQ_PERMISSION_DIALOG, which uses the "com.galnera.action." form.
     * The permission dialog has two distinct keys.
     */
    public static final String ACTIONS_PRO_AUDIO_PLAYER_LIST_UPDATE = "com.galnera.actions_pro_audio_player_list_update";
    /**
     * This shares the "com.galnera.actions_pro_audio_" start with
     * ACTIONS_PRO_AUDIO_PLAYER_LIST_UPDATE just above. Its value is not equal to
     * ACTIONS_SHOW_REQ_PERMISSION_DIALOG, so code comparing against one does not match the other.
     */
    public static final String ACTIONS_PRO_AUDIO_SHOW_PERMISSION_DIALOG = "com.galnera.actions_pro_audio_show_permission_dialog";


    /**
     * 去除评论成功
     */
    public static final String ACTIONS_COMMENT_REMOVE_SUCCESS = "com.galnera.actions_comment_remove_success";

    /**
     * The success and fail keys on these two lines differ only in their last word, so a swap
     * between them compiles and inverts the outcome.
     */
    public static final String ACTIONS_PRO_SUBMIT_COMMENT_SUCCESS = "com.galnera.actions_pro_submit_comment_success";
    public static final String ACTIONS_PRO_SUBMIT_COMMENT_FAIL = "com.galnera.actions_pro_submit_comment_fail";
    /**
     * The name starts with ACTION_ and the value with "action_pro_", while the two lines above use
     * ACTIONS_ and "actions_pro_". The letter s is part of each key and must match exactly.
     */
    public static final String ACTION_PRO_SUBMIT_COMMENT_LOCATION = "com.galnera.action_pro_submit_comment_location";
    /**
     * This adds a "pro_" segment that keeps it apart from ACTIONS_REMOVE_COMMENT and
     * ACTIONS_MOMENT_REMOVE_COMMENT; all three values differ.
     */
    public static final String ACTION_PRO_REMOVE_COMMENT = "com.galnera.action_pro_remove_comment";

    // 暂停文章详情视频
    public static final String ACTIONS_PAUSE_ARTICLE_DETAIL_VIDEO = "com.galnera.actions_pause_article_detail_video";

    /**
     * The value uses the dotted "com.galnera.action." form, unlike ACTIONS_DISMISS_MENU_DIALOG on
     * the next line. The ACTIONS_ name does not fix the value's form, so callers should use the
     * constant.
     */
    public static final String ACTIONS_LOCATION_POSITION = "com.galnera.action.loction_position";
    public static final String ACTIONS_DISMISS_MENU_DIALOG = "com.galnera.actions_dismiss_menu_dialog";
    /**
     * The value is a long path under "com.galnera.ui.activity.". The name is close to
     * ACTIONS_COMMENT_REMOVE_SUCCESS, with ACTION versus ACTIONS and the word order swapped. The
     * two values differ, so picking the wrong constant compiles but names a different key.
     */
    public static final String ACTION_REMOVE_COMMENT_SUCCESS = "com.galnera.ui.activity.submitcommentactivity_remove_comment_success";
    /**
     * This is separate from ACTION_AUTHOR_REMOVE_ITEM further down; both end in remove and item,
     * but their values differ.
     */
    public static final String ACTION_REMOVE_LOCAL_ITEM = "com.galnera.action.remove_local_item";
    /**
     * One key covers both expand and collapse, so the key string alone does not say which of the
     * two happened.
     */
    public static final String ACTIONS_MOMENT_CONTENT_EXPAND_OR_COLLAPSE = "com.galnera.actions_moment_content_expand_or_collapse";
    public static final String ACTIONS_CLICK_BOTTOM_TAB = "com.galnera.actions_click_bottom_tab";
    /**
     * The name has no ACTION prefix, yet the value uses the "com.galnera.action." form and repeats
     * "audio" in its tail.
     */
    public static final String AUDIO_ACTIVITY_AUDIO_LIST_SEQUENCE = "com.galnera.action.audio_audio_activity_audio_list_sequence";

    /**
     * 点击使用优惠券
     */
    public static final String ACTION_CLICK_TO_USE_COUPON = "com.galnera.action_click_to_use_coupons";
    /**
     * 展开失效卡券
     */
    public static final String ACTION_CLICK_TO_EXPAND_INVALID_COUPONS = "com.galnera.action_expand_invalid_coupons";

    /**
     * Unlike its neighbours, this value has no "com.galnera." prefix. It is matched exactly as
     * written.
     */
    public static final String ACTION_24_DETAIL_CONTENT_SHARE = "action_24_detail_content_share";

    /**
     * 动态发布成功反馈
     */
    public static final String ACTION_MOMENT_PUBLISHED_SUCCESS = "com.galnera.action_moment_published_success";

    /**
     * The value is the lower-cased field name after "com.galnera.", in the "actions_" form.
     */
    public static final String ACTIONS_MINE_CHOICE_SUBSCRIBE_MORE = "com.galnera.actions_mine_choice_subscribe_more";

    // 更新底部直播滚动条
    public static final String ACTIONS_CHANNEL_VIDEO_NEW_MESSAGE = "com.galnera.actions_channel_video_new_message";
    // 清除底部直播滚动条未读红点
    public static final String ACTIONS_CLEAR_CHANNEL_VIDEO_RED_POINT = "com.galnera.actions_clear_channel_video_red_point";
    /**
     * This follows the "com.galnera.actions_" form and is separate from
     * ACTIONS_SHAKE_CALL_FRIEND_SHAKE, ACTIONS_SUBMISSION_SHAKE and the other shake keys.
     */
    public static final String ACTIONS_SHAKE_OBTAIN_PRIZE_SUCCESS = "com.galnera.actions_shake_obtain_prize_success";
    /**
     * 收到未读动态消息
     */
    public static final String ACTIONS_RECEIVED_UNREAD_MOMENT_MESSAGE = "com.galnera.actions_received_unread_moment_message";
    /**
     * This value is a prefix of ACTIONS_RECEIVED_REWARD_MESSAGE_PULLED below. Under String.equals
     * the two differ, but a startsWith test on this value would also match the pulled key.
     */
    public static final String ACTIONS_RECEIVED_REWARD_MESSAGE = "com.galnera.actions_received_reward_message";
    /**
     * The profile, moment and reward received keys each have their own value; one does not stand
     * in for another.
     */
    public static final String ACTIONS_RECEIVED_UNREAD_PROFILE_MESSAGE = "com.galnera.actions_received_unread_profile_message";

    /**
     * 打赏消息已拉取
     */
    public static final String ACTIONS_RECEIVED_REWARD_MESSAGE_PULLED = "com.galnera.actions_received_reward_message_pulled";
    /**
     * The value repeats "galnera" after the "com.galnera." prefix, just as the field name does.
     */
    public static final String ACTIONS_GALNERA_JUMP_TO_WECHATA_PROGRAM = "com.galnera.actions_galnera_jump_to_wechata_program";

    /**
     * This follows the same doubled "galnera" pattern as the line above.
     */
    public static final String ACTIONS_GALNERA_SHOW_VIP_ASSISTANT_WECHAT = "com.galnera.actions_galnera_show_vip_assistant_wechat";
    /**
     * This key and the one below differ only in the last word, technology versus retail; each is
     * matched on its own.
     */
    public static final String ACTIONS_MEMBER_DIAMOND_TECHNOLOGY = "com.galnera.actions_member_diamond_technology";
    public static final String ACTIONS_MEMBER_DIAMOND_RETAIL = "com.galnera.actions_member_diamond_retail";

    /**
     * This is distinct from ACTIONS_BLACK_CARD_RIGHTS_DETAIL. Both values end in rights_detail, so
     * matching on the ending alone would confuse them.
     */
    public static final String ACTIONS_DIAMOND_RIGHTS_DETAIL = "com.galnera.actions_diamond_rights_detail";
    public static final String ACTIONS_MEMBER_SERVICE_PROTOCOL = "com.galnera.actions_member_service_protocol";
    public static final String ACTIONS_OPTIONAL_LIST_GOTO_OTHER_PAGE = "com.galnera.actions_optional_list_goto_other_page";
    /**
     * The value has no "actions_" word even though the name starts with ACTIONS_; it is
     * "com.galnera.refresh_interest_list". Rebuilding it from the name would give a different
     * string.
     */
    public static final String ACTIONS_REFRESH_INTEREST_LIST = "com.galnera.refresh_interest_list";
    /**
     * This is separate from ACTIONS_VIDEO_MAX_SCREEN_DESTROY and ACTIONS_STOP_VIDEO; each names a
     * different key.
     */
    public static final String ACTIONS_MOMENT_DETAIL_VIDEO_DESTROY = "com.galnera.actions_moment_detail_video_destroy";
    /**
     * The value is the lower-cased field name after "com.galnera.".
     */
    public static final String ACTIONS_MOMENT_LIVE_FEED_TIMER_FINISH = "com.galnera.actions_moment_live_feed_timer_finish";


    //关闭视频直播页面
    public static final String ACTIONS_VIDEO_LIVE_CLOSE_PAGE = "com.galnera.actions_video_live_close_page";
    //视频直播评论成功
    public static final String ACTIONS_VIDEO_LIVE_ADD_COMMENT_SUCCESS = "com.galnera.actions_video_live_add_comment_success";
    //视频直播点赞成功
    public static final String ACTIONS_VIDEO_LIVE_LIKE_SUCCESS = "com.galnera.actions_video_live_like_success";
    //视频直播更新回复
    public static final String ACTIONS_VIDEO_LIVE_UPDATE_REPLY = "com.galnera.actions_video_live_update_reply";

    //同步收藏
    public static final String ACTION_SYNC_COLLECTION_IN_VIDEO = "com.galnera.action.synccollectioninvideo";
    //同步点赞
    public static final String ACTION_SYNC_PRAISE_IN_VIDEO = "com.galnera.action.syncpraiseinvideo";
    //视频最大屏销毁
    public static final String ACTIONS_VIDEO_MAX_SCREEN_DESTROY = "com.galnera.actions_video_max_screen_destroy";
    //视频最大化
    public static final String ACTIONS_VIDEO_OPEN_MAX_SCREEN = "com.galnera.actions_video_open_max_screen";

    /**
     * The value joins its words with underscores after "com.galnera.action_", while
     * ACTION_WITHDRAW_SUCCESS on the next line separates its words with dots.
     */
    public static final String ACTION_WITHDRAW_RESULT_NOTIFICATION_RECEIVED = "com.galnera.action_withdraw_result_notification_received";

    /**
     * The value ends in "action.withdraw.success". The dots are part of the key, so the same words
     * joined with underscores would be a different key.
     */
    public static final String ACTION_WITHDRAW_SUCCESS = "com.galnera.action.withdraw.success";

    /**
     * This and the next key use the dotted "com.galnera.action.notify_" start. NOTIFY_ADAPTER and
     * ACTION_LISTADAPTER_NOTITY share that start too, so only the full value separates the four.
     */
    public static final String ACTIONS_NOTIFY_COLUMN_ARTICLE = "com.galnera.action.notify_column_article";
    public static final String ACTIONS_NOTIFY_INNOVATION = "com.galnera.action.notify_innovation";

    /**
     * The middle segment is "Actions" with a capital A. String.equals is case-sensitive, so the
     * same text in lower case would be a different key.
     */
    public static final String ACTIONS_DETAIL_24_NOTIFYDATASETCHANGED = "com.galnera.Actions.actions_detail_24_notifydatasetchanged";

    /**
     * This begins a run of keys whose names start with ACTIONS_CHOICE_. They are told apart only
     * by their tails.
     */
    public static final String ACTIONS_CHOICE_AUDIO_PLAY_STATUS = "com.galnera.actions_choice_audio_play_status";
    public static final String ACTIONS_CHOICE_CLICK_READ_ARTICLE = "com.galnera.actions_choice_click_read_article";
    /**
     * The name says ACTIONS, but the value uses "action_" without the s.
     * ACTIONS_CHOICE_RED_DOT_MESSAGE above holds a different value.
     */
    public static final String ACTIONS_CHOICE_VIP_MESSAGE = "com.galnera.action_choice_vip_message";
    public static final String ACTIONS_MOMENT_SHARE = "com.galnera.actions_moment_share";
    public static final String ACTIONS_OPEN_CODE_ACTIVITY = "com.galnera.actions_open_code_activity";
    /**
     * The preload and show-over keys on these two lines share "com.galnera.actions_second_floor_"
     * and differ only in their tails.
     */
    public static final String ACTIONS_SECOND_FLOOR_PRELOAD = "com.galnera.actions_second_floor_preload";
    public static final String ACTIONS_SECOND_FLOOR_SHOW_OVER = "com.galnera.actions_second_floor_show_over";
    /**
     * This is distinct from ACTIONS_COLUMN_SUBSCRIBE_CHANGE and ACTIONS_DISPATCH_EVENT_COLUMN.
     * Changing the word order alone produces a different key.
     */
    public static final String ACTIONS_SUBSCRIBE_COLUMN = "com.galnera.actions_subscribe_column";
    /**
     * This key and the next share "com.galnera.action.author_detail_", even though the name
     * ACTION_AUTHOR_REMOVE_ITEM has no word detail.
     */
    public static final String ACTION_AUTHOR_DETAIL_SHAKE = "com.galnera.action.author_detail_shake";
    public static final String ACTION_AUTHOR_REMOVE_ITEM = "com.galnera.action.author_detail_remove_item";
    /**
     * The value uses the "com.galnera.component." form, like ACTION_PAY_ERROE and
     * ACTION_PAY_SUCCESS above.
     */
    public static final String ACTION_CHECK_ORDER = "com.galnera.component.action_check_order";
    public static final String ACTION_FINISH_QUICK_LOGIN_OATUH_PAGE = "com.galnera.action_finish_quick_login_oatuh_page";
    public static final String ACTION_FINSH_COLUMN_INTRODUCE = "com.galnera.action.finsh_column_introduce";
    /**
     * This is separate from ACTIONS_GET_USER_INFO near the top. The "action_" form and the
     * "_success" ending make it a different key.
     */
    public static final String ACTION_GET_USER_INFO_SUCCESS = "com.galnera.action_get_user_info_success";
    public static final String ACTION_LISTADAPTER_NOTITY = "com.galnera.action.notify_list_adapter";
    public static final String ACTION_RED_STATE_GONE = "com.galnera.action.red_state_gone";
    /**
     * This is separate from ACTIONS_COMPANY_DETAIL_DYNAMIC and the two
     * ACTION_CHOICE_COMPANY_DYNAMIC keys; all four values differ.
     */
    public static final String ACTION_REFRESH_COMPANY_DYNAMIC = "com.galnera.action_refresh_company_dynamic";
    /**
     * The name starts with ACTION_ while the value uses "actions_", the reverse of
     * ACTIONS_CHOICE_VIP_MESSAGE. Whether a name has the s does not decide whether its value does.
     */
    public static final String ACTION_TIMELINE_SHARED_ELEMENT_SYNC = "com.galnera.actions_timeline_shared_element_sync";
}
