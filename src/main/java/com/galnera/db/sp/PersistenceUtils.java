/*
 * Stores and reads app-wide settings, one-shot flags, server-sent strings and JSON-encoded lists
 * in one Android SharedPreferences file named by PREF_NAME. Most accessors go through getPrefs,
 * and every write made through it uses apply, so a later read in the same process sees the new
 * value at once while the disk write happens in the background. Lists, maps, a Pair and a config
 * object are turned into JSON text with Gson before storage and parsed back on read. When nothing
 * is stored, each getter falls back to a default chosen for its key. User-agreement consent is
 * also written as strings into a separate SPUtils store named hx_sp, and the agreement checks read
 * only that store. A few setters also pass values on to PrivacyPolicyManager, or post an EventBus
 * event after a delay.
 */
package com.galnera.db.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.VipButtonCopyWriter;
import com.galnera.component.chart.component.enumerate.AttachIndex;
import app.stock.KlinePeriod;
import com.galnera.component.chart.component.enumerate.MainIndex;
import com.galnera.component.event.Event;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.component.net.model.ReportAlertEntity;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.dialog.model.DebugQuickLogin;
import com.galnera.module.choicev2.main.bean.ChoiceCustomizedForYou;
import com.galnera.module.comment.CommentDeleteReason;
import com.galnera.module.hole.bean.Picture;
import com.galnera.rn.model.RNConfig;
import com.galnera.utils.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：数据持久化
 **/
public class PersistenceUtils {

    /**
     * Name of the one preferences file that getPrefs opens; renaming it points every accessor at a
     * new, empty file, so every getter would fall back to its default.
     */
    public static final String   PREF_NAME                                         = "galnera_sp_persistence";
    /**
     * Key - 应用商店下载地址
     */
    public static final String   APP_DOWNLOAD_URL                                  = "app_download_url";
    /**
     * Key - 缓存章节 ID 列表
     */
    public static final String   CACHE_INTEREST_ID_LIST                            = "cache_interest_id_list";
    /**
     * Key - 缓存章节 是否初始化
     */
    public static final String   CACHE_INTEREST_INIT                               = "cache_interest_init_v2";
    /**
     * Key - 是否同意用户协议
     */
    public static final String   USER_AGREEMENT_KEY                                = "user_agreement";
    /**
     * Key - 是否同意用户协议 在2021-11-1日之后
     */
    public static final String   USER_AGREEMENT_KEY_2021_11_1                      = "user_agreement_20211101";
    /**
     * Key - 是否同意用户协议 在2022-6-30日之后
     *
     * @see #isUserAgreePrivacyPolicy()
     * @see #setCacheUserAgreementInit(boolean)
     */
    public static final String   USER_AGREEMENT_KEY_2022_6_30                      = "user_agreement_20220630";
    /**
     * Key - 缓存城市编码
     */
    public static final String   CACHE_CITY_CODE                                   = "cache_city_code";
    /**
     * Key - 应用使用时长缓存
     */
    public static final String   LOG_APP_OPEN_KEY                                  = "log_app_open_key";
    /**
     * Key - 用户分组缓存
     */
    public static final String   USER_GROUP_KEY                                    = "user_group_key";
    /**
     * Key - App 版本更新Code
     */
    public static final String   APP_VERSION_CODE                                  = "app_version_code";
    /**
     * Key - 缓存 用户大会员 发票地址
     */
    public static final String   APPLY_INVOICE_URL                                 = "apply_invoice_url";
    /**
     * Key - 缓存 用户投稿链接地址
     */
    public static final String   USER_CONTRIBUTE_URL                               = "user_contribute_url";
    /**
     * Key - 缓存 用户注销说明链接地址
     */
    public static final String   USER_DELETE_INSTRUCTION_URL                       = "user_delete_instruction_url";
    /**
     * Key - 缓存 用户注销协议链接地址
     */
    public static final String   USER_DELETE_CONFIRM_URL                           = "user_delete_confirm_url";
    /**
     * Key - 缓存 用户注销个保法说明链接地址
     */
    public static final String   USER_DELETE_POLICY_URL                            = "user_delete_policy_url";
    /**
     * Key - 缓存 用户注册协议说明链接地址
     */
    public static final String   USER_REGISTER_PROTOCOL_URL                        = "user_register_protocol_url";
    /**
     * Key - 缓存 用户隐私协议说明链接地址
     */
    public static final String   USER_PRIVACY_PROTOCOL_URL                         = "user_privacy_protocol_url";
    /**
     * Key - 缓存 权限说明链接地址
     */
    public static final String   PERMISSION_EXPLAIN_URL                            = "permission_explain_url";
    /**
     * Key - 缓存 第三方SDK说明链接地址
     */
    public static final String   THIRD_PARTY_SDK_EXPLAIN_URL                       = "third_party_sdk_explain_url";
    /**
     * Key - 协议网址
     */
    public static final String   PROTOCOL_URL                                      = "protocol_url";
    /**
     * Key -  行业圈 名字
     */
    public static final String   INDUSTRIAL_CIRCLE_TITLE                           = "industrial_circle_title";
    /**
     * Key - 内容聚合名字
     */
    public static final String   CONTENT_AGGREGATION_NAME                          = "content_aggregation_name";
    /**
     * Key - 广告引导是否已显示
     */
    public static final String   GUIDE_SHOW_STATUS                                 = "guide_show_status";
    /**
     * Key - 新人引导是否已显示
     */
    public static final String   GUIDE_KEY_CACHE                                   = "guide_key_cache";
    /**
     * Key - 记录二楼推荐位的文件
     */
    private static final String  KEY_SECOND_FLOOR                                  = "key_second_floor";
    /**
     * Key - 记录获取的的第一屏数据的最新的更新时间
     */
    private static final String  KEY_LAST_DATELINE                                 = "key_last_dateline";
    /**
     * Value - 最新动态id最大值
     */
    public static final String   CHOICE_MINE_NEWEST_ID                             = "choice_mine_newest_id";
    /**
     * Value - 最新动态id最小值
     */
    public static final String   CHOICE_MINE_LAST_ID                               = "choice_mine_last_id";
    /**
     * Value - 财经和股票引导
     */
    public static final String   GUIDE_KEY_CACHE_FAVORITES                         = "guide_key_cache_favorites";
    /**
     * Value -  最近更新 点击时间
     */
    private static final String  CHOICE_RECENT_UPDATE_CLICK_TIME                   = "choice_recent_update_click_time";
    /**
     * Value -  动态 line 点击时间
     */
    private static final String  CHOICE_BUY_DYNAMIC_CLICK_TIME                     = "choice_buy_dynamic_click_time";
    /**
     * Value - vip消息 是否打开
     */
    private static final String  CHOICE_VIP_MESSAGE_IS_OPEN                        = "choice_vip_message_is_open";
    /**
     * Value -  vip消息 line 点击时间
     */
    private static final String  CHOICE_VIP_MESSAGE_CLICK_TIME                     = "choice_vip_message_click_time";
    /**
     * Value - 公司动态 line 点击时间
     */
    private static final String  CHOICE_COMPANY_DYNAMIC_CLICK_TIME                 = "choice_company_dynamic_click_time";
    /**
     * Value - 文章字体大小调节
     */
    public static final String   ARTICLE_FONT_SIZE                                 = "article_font_size";
    /**
     * Value - 文章字体大小引导是否打开
     */
    public static final String   GUIDE_FONTSIZE                                    = "guide_fontsize";
    /**
     * Value - 免费消息展示
     */
    public static final String   MY_NOTIFY_TIPS                                    = "my_notify_tips_function";
    /**
     * Value - 缓存当前数据ID
     */
    public static final String   CHOICE_NOW_RECORD                                 = "choice_now_record";
    /**
     * Value - 缓存上次数据id
     */
    public static final String   CHOICE_LAST_RECORD                                = "choice_last_record";
    /**
     * Value - 公司投资偏好
     */
    public static final String   COMPANY_VALUES_RECORD                             = "company_values_record";
    /**
     * Value - 24Vip 小时卡
     */
    public static final String   SHARE_CARD_24_HOUR                                = "share_card_24_hour";
    /**
     * Value - Black功能
     */
    public static final String   BLACK_FUNCTION                                    = "black_function";
    /**
     * Value - 我的页面icon功能
     */
    public static final String   MY_CONTENT_FUNCTION                               = "my_content_function";
    /**
     * Value - 控制文章24小时新闻的Toggle
     */
    public static final String   TOGGLE_NEWS_LIST_SHOW_24                          = "toggle_news_list_show_24";
    /**
     * Value - 消灭热文的小入口
     */
    public static final String   MISS_HOT_ARTICLE_FLAG                             = "miss_hot_article_flag";
    /**
     * Value - 举报原因
     */
    public static final String   REPORT_REASON                                     = "moment_report_reason";
    /**
     * Value - 删除文章，评论没有权限数据显示
     */
    private static final String  NO_PERMISSION_TEXT                                = "delete_article_comment_text";
    /**
     * Value - 删除原因
     */
    private static final String  DELETE_COMMENT_REASON                             = "delete_comment_reason";
    /**
     * Value - FM 播放时长
     */
    public static final String   HU_XIU_FM_PLAY_DURATION_MAP                       = "hu_xiu_fm_play_duration_map";
    /**
     * Value - 音频播放速率记录
     */
    public static final String   AUDIO_SPEED                                       = "audio_speed";
    /**
     * Value - 缓存专栏列表音频播放进度 key 为专栏id
     */
    public static final String   LAST_COLUMN_AUDIO_RECORD                          = "last_column_audio_record_";
    /**
     * Value - 记录上次专栏主页停留index
     */
    public static final String   LAST_COLUMN_VISITOR_TAB_RECORD                    = "last_visit_column_tab_record";

    /**
     * Key for a one-way flag: setLiveFloatWindowGuideMask only ever writes true, and
     * isLiveFloatWindowGuideMask reads false until that happens.
     */
    private static final String  LIVE_ROOM_FLOAT_WINDOW_GUIDE                      = "live_room_float_window_guide";
    /**
     * A prefix, not a full key: the live id is appended, e.g. liveId "7" gives
     * "live_room_try_see_dialog_7", so each live room keeps its own shown-state.
     */
    private static final String  LIVE_ROOM_TRY_SEE_DIALOG                          = "live_room_try_see_dialog_";
    /**
     * 直播时间
     */
    public static final String   GALNERA_LIVE_TIME                                   = "galnera_live_time";
    /**
     * 通知 直播ID 列表
     */
    public static final String   RALLETIA_LIVE_NOTICE_ID_LIST                      = "ralletia_live_notice_id_list";
    /**
     * Value - 记录 HK 提示是否点击
     */
    public static final String   CLICK_HK_TIPS                                     = "click_hk_tips";
    /**
     * Key - 我的频道列表缓存
     */
    public static final String   CACHE_MY_CHANNEL_LIST                             = "cache_my_channel_list";
    /**
     * Key - 更多频道列表缓存
     */
    public static final String   CACHE_MORE_CHANNEL_LIST                           = "cache_more_channel_list";
    /**
     * Key - 记录是否权限申请状态 android.permission.READ_PHONE_STATE
     */
    public static final String   PERMISSION_READ_PHONE_STATE_APPLY                 = "permission_read_phone_state_apply";
    /**
     * Key - 记录热文提示时间
     */
    private static final String  MESSAGE_TIPS_TIME                                 = "message_tips_time";
    /**
     * 视频频道是否有新消息
     */
    private static final String  CHANNEL_VIDEO_NEW_MESSAGE                         = "channel_video_new_message";
    /**
     * 检查视频新消息的时间
     */
    private static final String  CHECK_VIDEO_NEW_MESSAGE_TIME                      = "check_video_new_message_time";
    /**
     * K线 上次选中的副图指标
     */
    public static final String   LAST_CHART_SELECT_ATTACH_INDEX                    = "last_chart_select_attach_index";
    /**
     * K线 上次选中的主图指标
     */
    public static final String   LAST_CHART_SELECT_MAIN_INDEX                      = "last_chart_select_main_index";
    /**
     * K线 上次选中的周期tab
     */
    public static final String   LAST_CHART_SELECT_TAB                             = "last_chart_select_tab";
    /**
     * 推送通知弹窗时间记录
     */
    private static final String  PUSH_NOTIFY_DIALOG_TIME                           = "push_notify_dialog_time";
    /**
     * i reader push 弹窗
     */
    private static final String  I_READER_PUSH_DIALOG                              = "i_reader_push_dialog";
    /**
     * 是否展示分享奖励指南
     */
    private static final String  SHARE_GUIDE_OPEN_EVENT_INDEX                      = "share_guide_open_event_index";
    /**
     * 自定义频道guide
     */
    private static final String  CUSTOM_CHANNEL_GUIDE                              = "custom_channel_guide";
    /**
     * vip 最近提示条时间
     */
    private static final String  VIP_RECENT_TIP_BAR_TIME                           = "vip_recent_tip_bar_time";
    /**
     * vip 文章记录 前缀
     */
    private static final String  VIP_HONOURABLE_VALUE                              = "vip_honourable_value";
    /**
     * 是否为新设备 ID
     */
    private static final String  NEW_DEVICE_IDENTIFICATION                         = "new_device_identification";
    /**
     * vip服务链接
     */
    private static final String  VIP_SERVICE_URL                                   = "vip_service_url";
    /**
     * diamond服务链接
     */
    private static final String  DIAMOND_SERVICE_URL                               = "diamond_service_url";
    /**
     * 精选定制 为您
     */
    private static final String  CUSTOMIZED_FOR_YOU                                = "customized_for_you";
    /**
     * 第一档弹窗
     */
    private static final String  FIRST_GEAR_POPUP_WINDOW_DONE                      = "first_gear_popup_window_done";
    /**
     * 冷启动次数 - 主页启动
     */
    private static final String  COLD_BOOT_COUNT_PRO_MAIN_ACTIVITY                = "cold_boot_count_pro_main_activity";
    /**
     * pro button 文案
     */
    public static final String   VIP_GUIDE_COPYWRITER_NORMAL                       = "vip_guide_copywriter_normal";
    /**
     * Holds the button text for logged-out users; getVipGuideCopywriter uses it only when the user
     * is not logged in and the text is non-empty.
     */
    private static final String  VIP_GUIDE_COPYWRITER_LOGOUT                       = "vip_guide_copywriter_logout";
    /**
     * Holds the button text for users who are logged in without VIP; getVipGuideCopywriter uses it
     * only in that state and only when it is non-empty.
     */
    private static final String  VIP_GUIDE_COPYWRITER_LOGIN_WITHOUT_VIP            = "vip_guide_copywriter_login_without_vip";
    /**
     * 缓存virtualId
     */
    public static String         PRO_CACHE_KEY_CHOICE_TYPE                         = "pro_cache_key_choice_type";
    /**
     * Like PRO_CACHE_KEY_CHOICE_TYPE above, these keys are public and not final, so assigning one
     * at runtime makes later reads and writes through its accessors use the new key and miss
     * anything stored under the old one.
     */
    public static String         PRO_MINE_DATE                                     = "pro_mine_date";
    /**
     * Key for an int that getProMineResource returns as -1 when it was never stored.
     */
    public static String         PRO_MINE_RESOURCE                                 = "pro_mine_resource";
    public static String         PRO_QUICK_POINT_RED_POINT_OLD_USER                = "pro_quick_point_red_point_old_user";
    /**
     * Key for the simplify-mode switch; its getter defaults to true, so the switch reads as on
     * until false is stored.
     */
    public static String         PRO_QUICK_POINT_SIMPLIFY_MODE_SWITCH              = "pro_quick_point_simplify_mode_switch";
    /**
     * Holds the drag position as Gson JSON of an androidx Pair of two Integers.
     */
    public static String         PRO_AUDIO_FLOAT_VIEW_DRAG_POINT                   = "pro_audio_float_view_drag_point";
    /**
     * Key for a one-way guide flag that only setChoiceTypeMenuGuide writes, and only with true.
     */
    public static String         PRO_CACHE_KEY_SHOWN_CHOICE_TYPE_GUIDE             = "pro_cache_key_shown_choice_type_guide_v2.6.0";
    /**
     * pro 礼包 pro tab
     */
    private static final String  GALNERA_PRO_GIFT_PACK_PRO_TAB                       = "galnera_pro_gift_pack_pro_tab";
    /**
     * pro 礼包 文章详情
     */
    private static final String  GALNERA_PRO_GIFT_PACK_ARTICLE_DETAIL                = "galnera_pro_gift_pack_article_detail";
    /**
     * pro 礼包 公司详情
     */
    private static final String  GALNERA_PRO_GIFT_PACK_COMPANY_DETAIL                = "galnera_pro_gift_pack_company_detail";
    /**
     * pro 礼包 公司动态详情
     */
    private static final String  GALNERA_PRO_GIFT_PACK_COMPANY_DYNAMIC_DETAIL        = "galnera_pro_gift_pack_company_dynamic_detail";
    /**
     * pro 礼包 专栏介绍
     */
    private static final String  GALNERA_PRO_GIFT_PACK_COLUMN_INTRODUCE              = "galnera_pro_gift_pack_column_introduce";
    /**
     * pro 礼包 已经展示过icon了
     */
    private static final String  GALNERA_ALREADY_SHOW_PRO_GIFT_PACK_ICON             = "galnera_already_show_pro_gift_pack_icon";
    /**
     * 精选弹窗 热门观点引导出现时间
     */
    private static final String  GALNERA_SHOW_HOT_QUOTES_DIALOG_TIME                 = "galnera_show_hot_quotes_dialog_time";
    /**
     * 同意用户协议时缓存的值
     */
    private static final String  USER_AGREEMENT_VALUE                              = "user_agreement_agree";
    /**
     * 视频设置 常量
     */
    public static final String   SETTING_FLOAT_VIDEO                               = "SettingFloatVideo";
    /**
     * Key for the background-play switch; like SETTING_FLOAT_VIDEO, its getter defaults to true,
     * so both video options read as on until false is stored.
     */
    public static final String   SETTING_VIDEO_BACK_PLAY                           = "SettingVideoBackPlay";
    /**
     * 暗黑模式配置
     */
    public static final String   DARK_MODE_CONFIG                                  = "dark_mode_config";
    /**
     * 是否展示过 暗黑模式 dialog
     */
    public static final String   DARK_MODE_DIALOG                                  = "dark_mode_dialog";
    /**
     * Key - 能否分享阅读文章到朋友圈
     */
    public static final String   SWITCH_READ_ARTICLE_SHARE_WECHAT_CYCLE           = "key_switch_read_article_share_wechat_cycle";
    /**
     * 点击“收起内容”字样的次数
     */
    private static final String  WHY_FOLD_CLICK_COUNT                              = "key_why_fold_click_count";
    /**
     * 暗黑模式 功能入口
     */
    public static final String   DARK_MODE_FUNCTION                                = "dark_mode_function";
    /**
     * 注册引导页
     */
    public static final String   REGISTER_GUIDE_TITLE                              = "register_guide_title";
    /**
     * 注册引导页
     */
    public static final String   REGISTER_GUIDE_INTRODUCE                          = "register_guide_introduce";
    /**
     * 注册引导页 体验天数
     */
    public static final String   REGISTER_GUIDE_EXPERIENCE_DAYS                    = "register_guide_experience_days";
    /**
     * 不需要再提示有关 - 悬浮窗权限
     */
    private static final String  NO_LONGER_REMIND_FOR_FLOAT_WINDOW                 = "no_longer_remind_for_float_window";
    /**
     * 是否已删除浏览记录里面的公告
     */
    private static final String  ALREADY_DELETE_ANNOUNCEMENT_BROWSE_RECORD         = "already_delete_Announcement_browse_record";
    /**
     * 隐私政策通用配置
     */
    private static final String  PRIVACY_POLICY_CONFIG                             = "privacy_policy_config";
    /**
     * 隐私政策同意的时间（毫秒）
     */
    private static final String  PRIVACY_POLICY_AGREED_TIME                        = "privacy_policy_agree_time";
    /**
     * RN 远程配置数据
     */
    public static final String   RN_CONFIG_DATA                                    = "rn_config_data";

    /**
     * Opens the preferences file on every call. Android's Context keeps one instance per file name
     * within a process, so repeated calls return the same object and reads are served from memory.
     * App.getInstance() must already be set before any accessor here runs.
     */
    public static SharedPreferences getPrefs() {
        // The mode is built as a bit set: MODE_APPEND first, then MODE_MULTI_PROCESS is OR-ed in
        // on the SDK levels the check accepts.
        int mode = Context.MODE_APPEND;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mode |= Context.MODE_MULTI_PROCESS;
        }
        // Every key in this class lives in this single file, so keys passed in from outside (see
        // setRecordDuration) share one namespace with the constants above.
        return App.getInstance().getSharedPreferences(PREF_NAME, mode);
    }

    /**
     * Stores the server-provided text that is shown when deleting an article or comment is not
     * permitted.
     */
    public static void setNoPermissionText(String text) {
        getPrefs().edit().putString(NO_PERMISSION_TEXT, text).apply();
    }

    public static String getNoPermissionText() {
        // The fallback comes from a string resource and is looked up on each call, so it follows
        // the app's current locale.
        return getPrefs().getString(NO_PERMISSION_TEXT, App.getInstance().getString(R.string.default_delete_no_permission_text));
    }

    /**
     * Serializes the reasons to JSON through saveList. getDeleteCommentReason returns that JSON
     * text unparsed, so the caller has to parse it.
     */
    public static void setDeleteCommentReason(List<CommentDeleteReason> deleteReasons) {
        PersistenceUtils.saveList(DELETE_COMMENT_REASON, deleteReasons);
    }

    public static String getDeleteCommentReason() {
        // Returns the raw JSON array text, or an empty string if nothing was saved.
        return getPrefs().getString(DELETE_COMMENT_REASON, "");
    }

    /**
     * Generic JSON writer behind several list setters: Gson turns the list into text, which
     * replaces any earlier value under planKey. A null list is written as the text null.
     */
    public static <T> void saveList(String planKey, List<T> plans) {
        Gson gson = new Gson();
        String plansString = gson.toJson(plans);
        SharedPreferences pref = getPrefs();
        pref.edit().putString(planKey, plansString).apply();
    }

    /**
     * Reads what saveList wrote. Generic types are erased at runtime, so a TypeToken for ArrayList
     * of cls is built on the fly; for example, getList(REPORT_REASON, ReportAlertEntity.class)
     * parses into an ArrayList of ReportAlertEntity.
     */
    public static <T> List<T> getList(String planKey, Class<T> cls) {
        Gson gson = new Gson();
        String value = getPrefs().getString(planKey, "");
        Type userType = TypeToken.getParameterized(ArrayList.class, cls).getType();
        // When the key is absent, Gson parses the empty-string default to null, so callers must
        // handle a null result as well as an empty list.
        return gson.fromJson(value, userType);
    }


    /**
     * 保存调试快速登录用户列表
     */
    public static void saveDebugQuickLoginUserList(List<DebugQuickLogin> debugQuickLoginUsers) {
        // Stored under the literal key quickLoginUsers, which is not one of the declared
        // constants; getDebugQuickLoginUserList must use exactly the same literal.
        Gson gson = new Gson();
        //将List对象转为String
        String debugQuickLoginStrings = gson.toJson(debugQuickLoginUsers);
        getPrefs().edit().putString("quickLoginUsers", debugQuickLoginStrings).apply();
    }

    /**
     * 获取调试快速登录用户列表
     */
    public static List<DebugQuickLogin> getDebugQuickLoginUserList() {
        // When no list was saved, the empty default makes Gson return null rather than an empty
        // list.
        String jsonValue = getPrefs().getString("quickLoginUsers", "");
        Gson gson = new Gson();
        List<DebugQuickLogin> datasInfo = gson.fromJson(jsonValue, new TypeToken<ArrayList<DebugQuickLogin>>() {
        }.getType());
        return datasInfo;
    }


    /**
     * 保存 24 Vip 小时卡 功能开关
     */
    public static void setShareCard24Function(boolean value) {
        getPrefs().edit().putBoolean(SHARE_CARD_24_HOUR, value).apply();
    }

    /**
     * 获取 24 Vip 小时卡 功能开关
     */
    public static boolean getShareCard24Function() {
        // Defaults to false, so the card feature reads as off until true is stored; the Black,
        // my-content, notify-tips and dark-mode entry switches below follow the same pattern.
        return getPrefs().getBoolean(SHARE_CARD_24_HOUR, false);
    }


    /**
     * 保存 Black 功能开关
     */
    public static void setBlackFunction(boolean value) {
        getPrefs().edit().putBoolean(BLACK_FUNCTION, value).apply();
    }

    /**
     * 获取 Black 功能开关
     */
    public static boolean getBlackFunction() {
        // Returns false when the switch was never stored, the same as an explicit false.
        return getPrefs().getBoolean(BLACK_FUNCTION, false);
    }

    /**
     * 保存 我的页面 icon 功能开关
     */
    public static void setMyContentFunction(boolean value) {
        getPrefs().edit().putBoolean(MY_CONTENT_FUNCTION, value).apply();
    }

    /**
     * 获取 我的页面 icon 功能开关
     */
    public static boolean getMyContentFunction() {
        return getPrefs().getBoolean(MY_CONTENT_FUNCTION, false);
    }

    /**
     * 保存 提示消息展示开关
     */
    public static void setNotifyTipsFunction(boolean value) {
        getPrefs().edit().putBoolean(MY_NOTIFY_TIPS, value).apply();
    }

    /**
     * 获取 提示消息展示开关
     */
    public static boolean getNotifyTipsFunction() {
        return getPrefs().getBoolean(MY_NOTIFY_TIPS, false);
    }

    /**
     * 保存 暗黑模式功能入口开关
     */
    public static void setDarkModeFunction(boolean value) {
        getPrefs().edit().putBoolean(DARK_MODE_FUNCTION, value).apply();
    }

    /**
     * 获取 暗黑模式功能入口开关
     */
    public static boolean getDarkModeFunction() {
        // Reads as off when unset; this switch is stored under its own key and is separate from
        // the dark-mode choice kept under DARK_MODE_CONFIG.
        return getPrefs().getBoolean(DARK_MODE_FUNCTION, false);
    }

    /**
     * 保存 24小时新闻 Toggle 状态
     */
    public static void setNewsListShow24(boolean value) {
        getPrefs().edit().putBoolean(TOGGLE_NEWS_LIST_SHOW_24, value).apply();
    }

    /**
     * 获取 24小时新闻 Toggle 状态
     */
    public static boolean isNewsListShow24() {
        // Unlike the neighbouring switches, this one defaults to true, so the 24-hour toggle reads
        // as on before anything is stored.
        return getPrefs().getBoolean(TOGGLE_NEWS_LIST_SHOW_24, true);
    }

    /**
     * 小入口 热门文章
     */
    public static void setMissHotArticleFlag(String value) {
        // The value is stored as a string, not a number.
        getPrefs().edit().putString(MISS_HOT_ARTICLE_FLAG, value).apply();
    }

    /**
     * @return 获取热门文章小入口
     */
    public static String getMissHotArticleFlag() {
        // When nothing is stored the string "72" is returned; callers that need a number must
        // convert it themselves.
        return getPrefs().getString(MISS_HOT_ARTICLE_FLAG, "72");
    }

    /**
     * 缓存申请发票地址
     */
    public static void setApplyInvoiceUrl(String value) {
        getPrefs().edit().putString(APPLY_INVOICE_URL, value).apply();
    }

    /**
     * 获取缓存申请发票地址
     */
    public static String getApplyInvoiceUrl() {
        // The server-provided URLs in this group all default to an empty string, so callers should
        // treat "" as meaning that no link is available.
        return getPrefs().getString(APPLY_INVOICE_URL, "");
    }

    /**
     * 缓存用户投稿链接地址
     */
    public static void setUserContributeUrl(String value) {
        getPrefs().edit().putString(USER_CONTRIBUTE_URL, value).apply();
    }

    /**
     * 获取缓存用户投稿链接地址
     */
    public static String getUserContributeUrl() {
        return getPrefs().getString(USER_CONTRIBUTE_URL, "");
    }

    /**
     * 获取缓存用户注销说明链接地址
     */
    public static String getUserDeleteInstructionUrl() {
        return getPrefs().getString(USER_DELETE_INSTRUCTION_URL, "");
    }

    /**
     * 缓存用户注销说明链接地址
     */
    public static void setUserDeleteInstructionUrl(String value) {
        getPrefs().edit().putString(USER_DELETE_INSTRUCTION_URL, value).apply();
    }

    /**
     * 获取缓存用户注销协议链接地址
     */
    public static String getUserDeleteConfirmUrl() {
        return getPrefs().getString(USER_DELETE_CONFIRM_URL, "");
    }

    /**
     * 缓存用户注销协议链接地址
     */
    public static void setUserDeleteConfirmUrl(String value) {
        getPrefs().edit().putString(USER_DELETE_CONFIRM_URL, value).apply();
    }

    /**
     * 获取缓存用户注销个保法说明链接地址
     */
    public static String getUserDeletePolicyUrl() {
        return getPrefs().getString(USER_DELETE_POLICY_URL, "");
    }

    /**
     * 缓存用户注销个保法说明链接地址
     */
    public static void setUserDeletePolicyUrl(String value) {
        getPrefs().edit().putString(USER_DELETE_POLICY_URL, value).apply();
    }

    /**
     * 获取缓存用户注册协议说明链接地址
     */
    public static String getUserRegisterProtocolUrl() {
        return getPrefs().getString(USER_REGISTER_PROTOCOL_URL, "");
    }

    /**
     * 缓存用户注册协议说明链接地址
     */
    public static void setUserRegisterProtocolUrl(String value) {
        getPrefs().edit().putString(USER_REGISTER_PROTOCOL_URL, value).apply();
    }

    /**
     * 获取缓存隐私协议说明链接地址
     */
    public static String getUserPrivacyProtocolUrl() {
        return getPrefs().getString(USER_PRIVACY_PROTOCOL_URL, "");
    }

    /**
     * 缓存隐私协议说明链接地址
     */
    public static void setUserPrivacyProtocolUrl(String value) {
        getPrefs().edit().putString(USER_PRIVACY_PROTOCOL_URL, value).apply();
    }

    /**
     * 获取权限说明链接地址
     */
    public static String getPermissionExplainUrl() {
        return getPrefs().getString(PERMISSION_EXPLAIN_URL, "");
    }

    /**
     * 缓存权限说明链接地址
     */
    public static void setPermissionExplainUrl(String url) {
        // Stores the URL exactly as passed; a null argument is also handed to putString unchanged.
        getPrefs().edit().putString(PERMISSION_EXPLAIN_URL, url).apply();
    }

    /**
     * 获取第三方 SDK 说明链接地址
     */
    public static String getThirdPartySdkExplainUrl() {
        return getPrefs().getString(THIRD_PARTY_SDK_EXPLAIN_URL, "");
    }

    /**
     * 缓存第三方 SDK 说明链接地址
     */
    public static void setThirdPartySdkExplainUrl(String url) {
        getPrefs().edit().putString(THIRD_PARTY_SDK_EXPLAIN_URL, url).apply();
    }

    /**
     * 更新文章举报原因
     */
    public static void setReportReason(List<ReportAlertEntity> reportReason) {
        // Stored as JSON through saveList; getReportReason parses it back with a concrete
        // TypeToken instead of getList.
        PersistenceUtils.saveList(REPORT_REASON, reportReason);
    }

    /** The hole pictures last fetched, kept so that stale picture files can be pruned. */
    public static void setCacheHolePictureList(List<Picture> pictures) {
        // Saved through saveList under a literal key that getCacheHolePictureList also reads; the
        // two literals must stay identical.
        PersistenceUtils.saveList("cache_hole_picture_list", pictures);
    }

    public static List<Picture> getCacheHolePictureList() {
        // Gson parses the empty default to null, and the return turns that null into a new empty
        // list, so this getter never hands null to its callers.
        List<Picture> list = new Gson().fromJson(getPrefs().getString("cache_hole_picture_list", ""),
                new TypeToken<ArrayList<Picture>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 获取文章举报原因
     */
    public static List<ReportAlertEntity> getReportReason() {
        // Unlike getCacheHolePictureList, this returns null when nothing was stored, because Gson
        // parses the empty default to null.
        String value = getPrefs().getString(REPORT_REASON, "");
        Gson gson = new Gson();
        List<ReportAlertEntity> datasInfo = gson.fromJson(value, new TypeToken<ArrayList<ReportAlertEntity>>() {
        }.getType());
        return datasInfo;
    }

    /**
     * 协议,协议网址
     */
    public static void setProtocolUrl(String value) {
        // The URL is stored as passed; getProtocolUrl returns "" until something is stored.
        getPrefs().edit().putString(PROTOCOL_URL, value).apply();
    }

    public static String getProtocolUrl() {
        return getPrefs().getString(PROTOCOL_URL, "");
    }

    /**
     * 二楼推荐位
     */
    public static void setSecondFloor(String jsonStr) {
        // Stores the caller's JSON text as it is; no parsing or checking happens here, so
        // getSecondFloor returns exactly what was passed.
        getPrefs().edit().putString(KEY_SECOND_FLOOR, jsonStr).apply();
    }

    /**
     * 二楼推荐位
     */
    public static String getSecondFloor() {
        return getPrefs().getString(KEY_SECOND_FLOOR, "");
    }

    /**
     * 记录获取的的第一屏数据的最新的更新时间
     */
    public static void setLastDateline(long mLastUpdateDateLine) {
        // Stores seconds, not milliseconds: the argument is divided by 1000 with integer division,
        // so 12,345 ms becomes 12. getLastDateline therefore returns seconds, and 0 when nothing
        // was set.
        getPrefs().edit().putLong(KEY_LAST_DATELINE, mLastUpdateDateLine / 1000L).apply();
    }

    public static long getLastDateline() {
        return getPrefs().getLong(KEY_LAST_DATELINE, 0L);
    }

    public static void setChoiceMineNewestId(int id) {
        getPrefs().edit().putInt(CHOICE_MINE_NEWEST_ID, id).apply();
    }

    public static int getChoiceMineNewestId() {
        // -1 marks "never stored", which keeps it apart from a real id of 0; getChoiceMineLastId
        // uses the same sentinel.
        return getPrefs().getInt(CHOICE_MINE_NEWEST_ID, -1);
    }

    public static void setChoiceMineLastId(int id) {
        getPrefs().edit().putInt(CHOICE_MINE_LAST_ID, id).apply();
    }

    public static int getChoiceMineLastId() {
        return getPrefs().getInt(CHOICE_MINE_LAST_ID, -1);
    }

    /**
     * Like setLastDateline, converts milliseconds to whole seconds before storing, so the matching
     * getter returns seconds (0 when unset) and any comparison with it must also use seconds.
     */
    public static void setRecentUpdateClickTime(long time) {
        //秒
        getPrefs().edit().putLong(CHOICE_RECENT_UPDATE_CLICK_TIME, time / 1000L).apply();
    }

    public static long getRecentUpdateClickTime() {
        return getPrefs().getLong(CHOICE_RECENT_UPDATE_CLICK_TIME, 0L);
    }

    /**
     * Same millisecond-to-second conversion as the other click-time setters; callers pass
     * milliseconds.
     */
    public static void setBuyDynamicClickTime(long time) {
        getPrefs().edit().putLong(CHOICE_BUY_DYNAMIC_CLICK_TIME, time / 1000L).apply();
    }

    public static long getBuyDynamicClickTime() {
        return getPrefs().getLong(CHOICE_BUY_DYNAMIC_CLICK_TIME, 0L);
    }

    public static void setVipMessageIsOpen(boolean open) {
        getPrefs().edit().putBoolean(CHOICE_VIP_MESSAGE_IS_OPEN, open).apply();
    }

    public static boolean getVipMessageIsOpen() {
        // Defaults to true, so VIP messages read as open until they are explicitly closed.
        return getPrefs().getBoolean(CHOICE_VIP_MESSAGE_IS_OPEN, true);
    }

    /**
     * Again stores whole seconds; e.g. 1,999 ms is stored as 1 because the division truncates.
     */
    public static void setVipMessageClickTime(long time) {
        //秒
        getPrefs().edit().putLong(CHOICE_VIP_MESSAGE_CLICK_TIME, time / 1000L).apply();
    }

    public static long getVipMessageClickTime() {
        return getPrefs().getLong(CHOICE_VIP_MESSAGE_CLICK_TIME, 0L);
    }

    public static void setCompanyDynamicClickTime(long time) {
        //秒
        getPrefs().edit().putLong(CHOICE_COMPANY_DYNAMIC_CLICK_TIME, time / 1000L).apply();
    }

    public static long getCompanyDynamicClickTime() {
        return getPrefs().getLong(CHOICE_COMPANY_DYNAMIC_CLICK_TIME, 0L);
    }

    public static void setArticleFontSize(int size) {
        getPrefs().edit().putInt(ARTICLE_FONT_SIZE, size).apply();
    }

    public static int getArticleFontSize() {
        // The font size is a plain int level; 3 is returned until the user picks another size.
        return getPrefs().getInt(ARTICLE_FONT_SIZE, 3);
    }

    public static void setFontSizeGuide(boolean isGuide) {
        getPrefs().edit().putBoolean(GUIDE_FONTSIZE, isGuide).apply();
    }

    public static boolean getFontSizeGuide() {
        // Returns false until setFontSizeGuide stores true.
        return getPrefs().getBoolean(GUIDE_FONTSIZE, false);
    }


    /**
     * Written as JSON array text. getCacheInterestIdList uses "[]" as its default, so it returns
     * an empty list rather than null when nothing was saved.
     */
    public static void setCacheInterestIdList(List<String> idListString) {
        Gson gson = new Gson();
        //将List对象转为String
        String str = gson.toJson(idListString);
        getPrefs().edit().putString(CACHE_INTEREST_ID_LIST, str).apply();
    }

    public static List<String> getCacheInterestIdList() {
        String jsonValue = getPrefs().getString(CACHE_INTEREST_ID_LIST, "[]");
        Gson gson = new Gson();
        List<String> datasInfo = gson.fromJson(jsonValue, new TypeToken<List<String>>() {
        }.getType());
        return datasInfo;
    }

    public static void setCacheInterestInit(boolean isInit) {
        getPrefs().edit().putBoolean(CACHE_INTEREST_INIT, isInit).apply();
    }

    public static boolean getCacheInterestInit() {
        // Returns false until setCacheInterestInit(true) has run.
        return getPrefs().getBoolean(CACHE_INTEREST_INIT, false);
    }

    /**
     * 是否同意隐私政策 注意：
     * 在 {@link #setCacheUserAgreementInit(boolean)} 中设置，
     * 实际上是从 {@link #USER_AGREEMENT_KEY_2022_6_30}获取值
     *
     * @see #setCacheUserAgreementInit(boolean)
     */
    public static boolean isUserAgreePrivacyPolicy() {
        // Delegates entirely to isCacheUserAgreementInit20220630, so the answer comes from the
        // hx_sp store and not from this class's own preferences file.
        return isCacheUserAgreementInit20220630();
    }

    /**
     * 是否同意过旧版隐私协议
     */
    public static boolean isCacheUserAgreementInitOlder() {
        // Reads the two older agreement keys from the separate SPUtils store named hx_sp; a
        // non-empty string under either key counts as agreed. setCacheUserAgreementInit rewrites
        // only the first of these keys; the second is only read here.
        if (!TextUtils.isEmpty(SPUtils.getInstance("hx_sp").getString(USER_AGREEMENT_KEY)) || !TextUtils.isEmpty(SPUtils.getInstance("hx_sp").getString(USER_AGREEMENT_KEY_2021_11_1))) {
            return true;
        }
        return false;
    }

    /**
     * 是否同意隐私协议
     */
    public static boolean isCacheUserAgreementInit20220630() {
        // Agreement means a non-empty string under the newer key in hx_sp.
        // setCacheUserAgreementInit stores USER_AGREEMENT_VALUE for true and "" for false, so
        // after a call with false this returns false.
        return !TextUtils.isEmpty(SPUtils.getInstance("hx_sp").getString(USER_AGREEMENT_KEY_2022_6_30));
    }

    /**
     * 是否同意隐私协议
     */
    public static void setCacheUserAgreementInit(boolean isInit) {
        // Each agreement key is written twice: as a string in hx_sp, which the checks above read,
        // and as a boolean in this file. Both writes happen for either value of isInit, so
        // withdrawing consent overwrites the string with "" instead of removing the key.
        SPUtils.getInstance("hx_sp").put(USER_AGREEMENT_KEY, isInit ? USER_AGREEMENT_VALUE : "");
        getPrefs().edit().putBoolean(USER_AGREEMENT_KEY, isInit).apply();

        // Same pairing for the newer key. The condition is written inverted, but for a given
        // isInit it produces the same string as the line above.
        SPUtils.getInstance("hx_sp").put(USER_AGREEMENT_KEY_2022_6_30, !isInit ? "" : USER_AGREEMENT_VALUE);
        getPrefs().edit().putBoolean(USER_AGREEMENT_KEY_2022_6_30, isInit).apply();

        // 添加值
        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(isInit);
    }


    public static void setCacheCityCode(String value) {
        // The city code is stored as passed; getCacheCityCode returns "" until then.
        getPrefs().edit().putString(CACHE_CITY_CODE, value).apply();
    }

    public static String getCacheCityCode() {
        return getPrefs().getString(CACHE_CITY_CODE, "");
    }


    public static long getAppOpenLogCache() {
        // Returns -1 when setAppOpenLogCache has never been called, so callers can tell an unset
        // value from any stored one.
        return getPrefs().getLong(LOG_APP_OPEN_KEY, -1L);
    }

    public static void setAppOpenLogCache(long clearTime) {
        getPrefs().edit().putLong(LOG_APP_OPEN_KEY, clearTime).apply();
    }

    public static int getUserGroupCache() {
        // -1 means that no user group has been cached yet.
        return getPrefs().getInt(USER_GROUP_KEY, -1);
    }

    public static void setUserGroupCache(int userGroup) {
        getPrefs().edit().putInt(USER_GROUP_KEY, userGroup).apply();
    }

    /**
     * 获取广告引导缓存 true :表示已显示引导过 false:表示没有引导过
     */
    public static boolean getServerGuideShowStatusCache() {
        // The getter and setter names differ, but both use GUIDE_SHOW_STATUS, so this returns
        // whatever setGuideShowStatusCache last stored, or false.
        return getPrefs().getBoolean(GUIDE_SHOW_STATUS, false);
    }

    /**
     * 广告引导缓存  true :表示已显示引导过 false:表示没有引导过
     */
    public static void setGuideShowStatusCache(boolean isShow) {
        getPrefs().edit().putBoolean(GUIDE_SHOW_STATUS, isShow).apply();
    }

    /**
     * 新人引导缓存
     */
    public static boolean getGuideCache() {
        return getPrefs().getBoolean(GUIDE_KEY_CACHE, false);
    }

    /**
     * 新人引导缓存
     */
    public static void setGuideCache(boolean isFirst) {
        // Stores the flag exactly as passed, whatever the parameter is called; getGuideCache
        // returns it, or false when it is unset.
        getPrefs().edit().putBoolean(GUIDE_KEY_CACHE, isFirst).apply();
    }

    /**
     * 引导：财经和股票的广告提示
     */
    public static boolean getFavoriteGuideCache() {
        return getPrefs().getBoolean(GUIDE_KEY_CACHE_FAVORITES, false);
    }

    /**
     * 引导：财经和股票的广告提示
     */
    public static void setFavoriteGuideCache(boolean isFirst) {
        getPrefs().edit().putBoolean(GUIDE_KEY_CACHE_FAVORITES, isFirst).apply();
    }

    /**
     * 能否分享阅读文章至朋友圈
     */
    public static boolean isEnableReadArticleShareToWechatCycle() {
        // Returns false until setEnableReadArticleShareToWechatCycle stores true.
        return getPrefs().getBoolean(SWITCH_READ_ARTICLE_SHARE_WECHAT_CYCLE, false);
    }

    /**
     * 设置能否分享文章至朋友圈的开关
     */
    public static void setEnableReadArticleShareToWechatCycle(boolean enable) {
        getPrefs().edit().putBoolean(SWITCH_READ_ARTICLE_SHARE_WECHAT_CYCLE, enable).apply();
    }

    /**
     * 点击“收起内容”字样的次数加一
     */
    public static void setWhyFoldClickCount() {
        // Read-modify-write increment: it reads the current count (0 when unset) and stores that
        // count plus one, so the first call stores 1 and the third call stores 3.
        getPrefs().edit().putInt(WHY_FOLD_CLICK_COUNT, getWhyFoldClickCount() + 1).apply();
    }

    public static int getWhyFoldClickCount() {
        return getPrefs().getInt(WHY_FOLD_CLICK_COUNT, 0);
    }

    /**
     * 获取暗黑模式配置
     */
    public static int getDarkModeConfig() {
        // Returns 1002 when no mode was stored; the meaning of the stored int comes from whoever
        // calls setDarkModeConfig.
        return getPrefs().getInt(DARK_MODE_CONFIG, 1002);
    }

    /**
     * 设置暗黑模式
     */
    public static void setDarkModeConfig(int config) {
        getPrefs().edit().putInt(DARK_MODE_CONFIG, config).apply();
    }

    /**
     * 是否展示过暗黑模式Dialog
     */
    public static boolean getDarkModeDialogIsShow() {
        // Returns false until setDarkModeDialogShow stores true.
        return getPrefs().getBoolean(DARK_MODE_DIALOG, false);
    }

    /**
     * 设置展示过暗黑模式Dialog
     */
    public static void setDarkModeDialogShow(boolean isShow) {
        getPrefs().edit().putBoolean(DARK_MODE_DIALOG, isShow).apply();
    }

    public static void setVipHonourableValue(String articleId) {
        // 保存时间@articleId
        getPrefs().edit().putString(VIP_HONOURABLE_VALUE + articleId, System.currentTimeMillis() + "@" + articleId).apply();
    }

    public static String getVipHonourableValue(String articleId) {
        // Returns null when that article was never recorded; to get the time back, the text before
        // "@" has to be parsed.
        return getPrefs().getString(VIP_HONOURABLE_VALUE + articleId, null);
    }

    public static long getVipRecentTipBarTime() {
        return getPrefs().getLong(VIP_RECENT_TIP_BAR_TIME, 0L);
    }

    public static void setVipRecentTipBarTime(long time) {
        // Stored exactly as given, with no unit conversion, unlike the click-time setters that
        // divide by 1000.
        getPrefs().edit().putLong(VIP_RECENT_TIP_BAR_TIME, time).apply();
    }

    /**
     * Any serialization error is caught and printed, and the previously stored list stays
     * unchanged.
     */
    public static void setCustomList(List<ChoiceCustomizedForYou> choiceCustomizedForYous) {
        try {
            Gson gson = new Gson();
            //将List对象转为String
            String str = gson.toJson(choiceCustomizedForYous);
            getPrefs().edit().putString(CUSTOMIZED_FOR_YOU, str).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<ChoiceCustomizedForYou> getCustomList() {
        // Returns null both when nothing was stored (Gson parses the empty default to null) and
        // when parsing throws.
        String jsonValue = getPrefs().getString(CUSTOMIZED_FOR_YOU, "");
        try {
            Gson gson = new Gson();
            List<ChoiceCustomizedForYou> list = gson.fromJson(jsonValue, new TypeToken<List<ChoiceCustomizedForYou>>() {
            }.getType());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 缓存vip服务链接
     */
    public static void setVieServiceUrl(String url) {
        // Despite the spelling of its name, this writes the same VIP_SERVICE_URL key that
        // getVipServiceUrl reads.
        getPrefs().edit().putString(VIP_SERVICE_URL, url).apply();
    }

    public static String getVipServiceUrl() {
        return getPrefs().getString(VIP_SERVICE_URL, "");
    }

    /**
     * 缓存diamond服务链接
     */
    public static void setDiamondServiceUrl(String url) {
        getPrefs().edit().putString(DIAMOND_SERVICE_URL, url).apply();
    }

    public static String getDiamondServiceUrl() {
        return getPrefs().getString(DIAMOND_SERVICE_URL, "");
    }

    /**
     * i reader push
     */
    public static void setIReaderPush(boolean flag) {
        // Stores the flag as passed; getIReaderPush returns false when it is unset.
        getPrefs().edit().putBoolean(I_READER_PUSH_DIALOG, flag).apply();
    }

    public static boolean getIReaderPush() {
        return getPrefs().getBoolean(I_READER_PUSH_DIALOG, false);
    }

    /**
     * 分享引导
     */
    public static void setShareGuideEventIndex(boolean flag) {
        // Stores the flag as passed; getShareGuideEventIndex returns false until then.
        getPrefs().edit().putBoolean(SHARE_GUIDE_OPEN_EVENT_INDEX, flag).apply();
    }

    public static boolean getShareGuideEventIndex() {
        return getPrefs().getBoolean(SHARE_GUIDE_OPEN_EVENT_INDEX, false);
    }

    /**
     * 自定义频道的引导
     */
    public static void setCustomChannelGuide() {
        // One-way flag: only true is written here, and no setter in this class writes false to
        // this key.
        getPrefs().edit().putBoolean(CUSTOM_CHANNEL_GUIDE, true).apply();
    }

    public static boolean getCustomChannelGuide() {
        return getPrefs().getBoolean(CUSTOM_CHANNEL_GUIDE, false);
    }

    public static void setPushNotifyDialogTime(long time) {
        // The time is stored as given, without conversion; getPushNotifyDialogTime returns 0 when
        // it is unset.
        getPrefs().edit().putLong(PUSH_NOTIFY_DIALOG_TIME, time).apply();
    }

    public static long getPushNotifyDialogTime() {
        return getPrefs().getLong(PUSH_NOTIFY_DIALOG_TIME, 0L);
    }

    /**
     * 热文提示时间
     */
    public static void setMessageTipsTime(String time) {
        // The time is kept as a string, not a long, and reads back as "" when unset;
        // CHECK_VIDEO_NEW_MESSAGE_TIME below works the same way.
        getPrefs().edit().putString(MESSAGE_TIPS_TIME, time).apply();
    }

    public static String getMessageTipsTime() {
        return getPrefs().getString(MESSAGE_TIPS_TIME, "");
    }

    public static void setChannelVideoMessage(boolean hasNewMessage) {
        // Returns false until a new-message state is stored.
        getPrefs().edit().putBoolean(CHANNEL_VIDEO_NEW_MESSAGE, hasNewMessage).apply();
    }

    public static boolean getChannelVideoMessage() {
        return getPrefs().getBoolean(CHANNEL_VIDEO_NEW_MESSAGE, false);
    }

    public static void setCheckVideoNewMessageTime(String time) {
        getPrefs().edit().putString(CHECK_VIDEO_NEW_MESSAGE_TIME, time).apply();
    }

    public static String getCheckVideoNewMessageTime() {
        return getPrefs().getString(CHECK_VIDEO_NEW_MESSAGE_TIME, "");
    }

    /**
     * Gson errors are caught and printed; if serialization fails, the earlier stored list remains.
     */
    public static void setMyChannelList(List<ChannelTab> myChannelList) {
        try {
            Gson gson = new Gson();
            getPrefs().edit().putString(CACHE_MY_CHANNEL_LIST, gson.toJson(myChannelList)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "[]" default gives an empty list when nothing was stored, and a parse failure is caught
     * and also returns a new empty list.
     */
    public static List<ChannelTab> getMyChannelList() {
        try {
            String jsonValue = getPrefs().getString(CACHE_MY_CHANNEL_LIST, "[]");
            Gson gson = new Gson();
            return gson.fromJson(jsonValue, new TypeToken<List<ChannelTab>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static void setMoreChannelList(List<ChannelTab> moreChannelList) {
        try {
            Gson gson = new Gson();
            getPrefs().edit().putString(CACHE_MORE_CHANNEL_LIST, gson.toJson(moreChannelList)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like getMyChannelList but on the separate more-channels key; the two lists are stored
     * and replaced independently.
     */
    public static List<ChannelTab> getMoreChannelList() {
        try {
            String jsonValue = getPrefs().getString(CACHE_MORE_CHANNEL_LIST, "[]");
            Gson gson = new Gson();
            return gson.fromJson(jsonValue, new TypeToken<List<ChannelTab>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static void setPermissionReadPhoneStateApplied(boolean isApplied) {
        // Records only that the request was made, as passed in; it does not check whether the
        // permission is currently granted.
        getPrefs().edit().putBoolean(PERMISSION_READ_PHONE_STATE_APPLY, isApplied).apply();
    }

    /**
     * 是否申请过 {@link android.Manifest.permission#READ_PHONE_STATE}
     */
    public static boolean getPermissionReadPhoneStateApplied() {
        return getPrefs().getBoolean(PERMISSION_READ_PHONE_STATE_APPLY, false);
    }

    /**
     * 存这一次的版本code
     */
    public static void setAppVersionCode(int versionCode) {
        // Overwrites the previously stored code; getAppVersionCode returns 0 until a code has been
        // stored.
        getPrefs().edit().putInt(APP_VERSION_CODE, versionCode).apply();
    }

    public static int getAppVersionCode() {
        return getPrefs().getInt(APP_VERSION_CODE, 0);
    }

    /**
     * 存直播时间
     */
    public static void setLiveTime(String value) {
        getPrefs().edit().putString(GALNERA_LIVE_TIME, value).apply();
    }

    @Deprecated
    public static String getLiveTime() {
        // Returns null rather than "" when no live time was stored.
        return getPrefs().getString(GALNERA_LIVE_TIME, null);
    }

    /**
     * 设置视频后台播放的状态
     */
    public static void setSettingVideoBackPlayStatus(boolean backPlayState) {
        getPrefs().edit().putBoolean(SETTING_VIDEO_BACK_PLAY, backPlayState).apply();
    }

    /**
     * 获取视频后台播放的状态
     * <p>
     * true  开启
     * false 关闭
     */
    public static boolean getSettingVideoBackPlayStatus() {
        // Defaults to true, so background play reads as enabled until false is stored.
        return getPrefs().getBoolean(SETTING_VIDEO_BACK_PLAY, true);
    }

    /**
     * 设置浮窗播放的状态
     */
    public static void setSettingFloatVideoStatus(boolean floatVideo) {
        getPrefs().edit().putBoolean(SETTING_FLOAT_VIDEO, floatVideo).apply();
    }

    /**
     * 获取浮窗播放的状态
     * <p>
     * true  开启
     * false 关闭
     */
    public static boolean getSettingFloatVideoStatus() {
        // Defaults to true, so the floating-window option reads as enabled until false is stored.
        return getPrefs().getBoolean(SETTING_FLOAT_VIDEO, true);
    }

    /**
     * A generic long store under a key chosen by the caller, in this same file, so the key must
     * not collide with any constant declared here.
     */
    public static void setRecordDuration(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static long getRecordDuration(String key) {
        // Returns 0 for keys that were never written, or that were removed by
        // removeRecordDuration.
        return getPrefs().getLong(key, 0);
    }

    public static void removeRecordDuration(String key) {
        // Deletes the entry, so getRecordDuration reads 0 for that key again.
        getPrefs().edit().remove(key).apply();
    }


    /**
     * 设置 pro 礼包
     */
    public static void setPopProGiftPackProTab() {
        // Each gift-pack flag here is one-way: the setter only writes true, and the matching
        // isPopped getter returns false until then.
        getPrefs().edit().putBoolean(GALNERA_PRO_GIFT_PACK_PRO_TAB, true).apply();
    }

    /**
     * 是否出过
     */
    public static boolean isPoppedGiftPackProTab() {
        return getPrefs().getBoolean(GALNERA_PRO_GIFT_PACK_PRO_TAB, false);
    }

    public static void setPopProGiftPackArticleDetail() {
        getPrefs().edit().putBoolean(GALNERA_PRO_GIFT_PACK_ARTICLE_DETAIL, true).apply();
    }

    public static boolean isPoppedGiftPackArticleDetail() {
        return getPrefs().getBoolean(GALNERA_PRO_GIFT_PACK_ARTICLE_DETAIL, false);
    }

    public static void setPopProGiftPackCompanyDetail() {
        getPrefs().edit().putBoolean(GALNERA_PRO_GIFT_PACK_COMPANY_DETAIL, true).apply();
    }

    public static boolean isPoppedGiftPackCompanyDetail() {
        return getPrefs().getBoolean(GALNERA_PRO_GIFT_PACK_COMPANY_DETAIL, false);
    }

    public static void setPopProGiftPackCompanyDynamicDetail() {
        getPrefs().edit().putBoolean(GALNERA_PRO_GIFT_PACK_COMPANY_DYNAMIC_DETAIL, true).apply();
    }

    public static boolean isPoppedGiftPackCompanyDynamicDetail() {
        return getPrefs().getBoolean(GALNERA_PRO_GIFT_PACK_COMPANY_DYNAMIC_DETAIL, false);
    }

    public static void setPopProGiftPackColumnIntroduce() {
        getPrefs().edit().putBoolean(GALNERA_PRO_GIFT_PACK_COLUMN_INTRODUCE, true).apply();
    }

    public static boolean isPoppedGiftPackColumnIntroduce() {
        return getPrefs().getBoolean(GALNERA_PRO_GIFT_PACK_COLUMN_INTRODUCE, false);
    }

    public static void setAlreadyShowProGiftPackIcon() {
        getPrefs().edit().putBoolean(GALNERA_ALREADY_SHOW_PRO_GIFT_PACK_ICON, true).apply();
    }

    public static boolean isAlreadyShowProGiftPackIcon() {
        // Returns false until setAlreadyShowProGiftPackIcon has run.
        return getPrefs().getBoolean(GALNERA_ALREADY_SHOW_PRO_GIFT_PACK_ICON, false);
    }


    /**
     * 设置精选弹窗 热门观点引导出现时间
     */
    public static void setShowHotQuotesDialogTime() {
        // Stores wall-clock milliseconds at the moment of the call; getShowHotQuotesDialogTime
        // returns 0 if the dialog was never recorded.
        getPrefs().edit().putLong(GALNERA_SHOW_HOT_QUOTES_DIALOG_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * 获取精选弹窗 热门观点引导出现时间
     */
    public static long getShowHotQuotesDialogTime() {
        return getPrefs().getLong(GALNERA_SHOW_HOT_QUOTES_DIALOG_TIME, 0);
    }


    /**
     * 缓存选中的精选 tab
     *
     * @param choiceType tab 的 virtualId
     */
    public static void setProChoiceType(String choiceType) {
        // Stores the tab's virtual id string; getProChoiceTypeId returns "" when nothing was
        // cached.
        getPrefs().edit().putString(PRO_CACHE_KEY_CHOICE_TYPE, choiceType).apply();
    }

    /**
     * 获取当前缓存在本地的频道
     */
    public static String getProChoiceTypeId() {
        return getPrefs().getString(PRO_CACHE_KEY_CHOICE_TYPE, "");
    }

    /**
     * 设置展示过精选Tab的引导
     */
    public static void setChoiceTypeMenuGuide() {
        getPrefs().edit().putBoolean(PRO_CACHE_KEY_SHOWN_CHOICE_TYPE_GUIDE, true).apply();
    }

    public static boolean isChoiceTypeMenuGuide() {
        // Returns false until setChoiceTypeMenuGuide stores true.
        return getPrefs().getBoolean(PRO_CACHE_KEY_SHOWN_CHOICE_TYPE_GUIDE, false);
    }


    /**
     * 存储我的时间
     */
    public static void setProMineDate(String date) {
        getPrefs().edit().putString(PRO_MINE_DATE, date).apply();
    }

    public static String getProMineDate() {
        // Returns null rather than "" when no date was stored.
        return getPrefs().getString(PRO_MINE_DATE, null);
    }

    /**
     * 存储我的资源
     */
    public static void setProMineResource(int resource) {
        getPrefs().edit().putInt(PRO_MINE_RESOURCE, resource).apply();
    }

    public static int getProMineResource() {
        // Returns -1 when no resource value was stored.
        return getPrefs().getInt(PRO_MINE_RESOURCE, -1);
    }

    /**
     * 标记为 pro 快速点 红点老用户
     */
    public static void setProQuickPointRedPointOldUser() {
        getPrefs().edit().putBoolean(PRO_QUICK_POINT_RED_POINT_OLD_USER, true).apply();
    }

    /**
     * 是否为 pro 快速点 红点老用户
     */
    public static boolean isProQuickPointRedPointOldUser() {
        // Returns false until setProQuickPointRedPointOldUser marks the user.
        return getPrefs().getBoolean(PRO_QUICK_POINT_RED_POINT_OLD_USER, false);
    }

    /**
     * 设置 pro 快速点 的简化模式 switch 状态
     *
     * @param status 如果打开，状态为true
     */
    public static void setProQuickPointSimplifyModeSwitch(boolean status) {
        getPrefs().edit().putBoolean(PRO_QUICK_POINT_SIMPLIFY_MODE_SWITCH, status).apply();
    }


    /**
     * 是否为 开启
     */
    public static boolean isProQuickPointSimplifyModeSwitch() {
        // Defaults to true, so simplify mode reads as on until the switch stores false.
        return getPrefs().getBoolean(PRO_QUICK_POINT_SIMPLIFY_MODE_SWITCH, true);
    }


    /**
     * 保存 pro 音频浮窗拖拽的位置
     *
     * @param dragPoint pro 音频浮窗拖拽的位置
     */
    public static void setProAudioFloatViewDragPoint(Pair<Integer, Integer> dragPoint) {
        // The Pair is serialized with Gson; any exception is caught and printed, leaving the old
        // position in place.
        try {
            Gson gson = new Gson();
            //将Pair对象转为String
            String pairJsonStr = gson.toJson(dragPoint);
            getPrefs().edit().putString(PRO_AUDIO_FLOAT_VIEW_DRAG_POINT, pairJsonStr).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 pro 音频浮窗拖拽的位置
     */
    public static Pair<Integer, Integer> getProAudioFloatViewDragPoint() {
        // Pair(0, 0) is returned only if parsing throws. When nothing was stored, the empty
        // default makes Gson return null, so callers can still receive null.
        try {
            String dragPoint = getPrefs().getString(PRO_AUDIO_FLOAT_VIEW_DRAG_POINT, "");
            Gson gson = new Gson();
            return gson.fromJson(dragPoint, new TypeToken<Pair<Integer, Integer>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Pair.create(0, 0);
    }

    /**
     * 缓存fm时长数据
     */
    public static void setCacheFmPlayDurationMap(Map<Integer, Integer> map) {
        // The map is stored as one JSON object. Gson writes the Integer keys as JSON strings and
        // turns them back into Integers on read.
        Gson gson = new Gson();
        //将Map对象转为String
        String str = gson.toJson(map);
        getPrefs().edit().putString(HU_XIU_FM_PLAY_DURATION_MAP, str).apply();
    }


    /**
     * 获取fm时长数据
     */
    public static Map<Integer, Integer> getCacheFmPlayDurationMap() {
        // Returns null when nothing was stored, because the default is the empty string.
        String jsonValue = getPrefs().getString(HU_XIU_FM_PLAY_DURATION_MAP, "");
        Gson gson = new Gson();
        Map<Integer, Integer> map = gson.fromJson(jsonValue, new TypeToken<Map<Integer, Integer>>() {
        }.getType());
        return map;
    }

    /**
     * 音频播放速度
     */
    public static void setAudioSpeed(float speed) {
        // The float is stored as given, with no range check.
        getPrefs().edit().putFloat(AUDIO_SPEED, speed).apply();
    }

    /**
     * 获取音频播放速度
     */
    public static float getAudioSpeed() {
        // Returns -1.0f when no speed was stored. A negative value is not a playback rate, which
        // lets callers tell it apart from a stored speed.
        return getPrefs().getFloat(AUDIO_SPEED, -1.0f);
    }

    /**
     * 设置直播 浮窗引导
     */
    public static void setLiveFloatWindowGuideMask() {
        getPrefs().edit().putBoolean(LIVE_ROOM_FLOAT_WINDOW_GUIDE, true).apply();
    }

    /**
     * 是否已设置直播浮窗引导 mark
     */
    public static boolean isLiveFloatWindowGuideMask() {
        // Returns false until setLiveFloatWindowGuideMask has run.
        return getPrefs().getBoolean(LIVE_ROOM_FLOAT_WINDOW_GUIDE, false);
    }

    /**
     * 记录直播试看弹窗已展示
     */
    public static void setLiveRoomTrySeeDialog(String liveId) {
        // Per-room key: the liveId is appended to the prefix, so marking one room does not affect
        // any other.
        getPrefs().edit().putBoolean(LIVE_ROOM_TRY_SEE_DIALOG + liveId, true).apply();
    }

    /**
     * 获取直播间的试看弹窗状态
     */
    public static boolean getLiveRoomTrySeeDialogShowStatus(String liveId) {
        // Returns false for any room that has not been marked, or whose entry was removed.
        return getPrefs().getBoolean(LIVE_ROOM_TRY_SEE_DIALOG + liveId, false);
    }

    /**
     * 删除直播间的试看弹窗状态 by id
     */
    public static void removeLiveRoomTrySeeDialogShowStatus(String liveId) {
        // Removes only this room's entry; the try/catch prints any error instead of letting it
        // reach the caller.
        try {
            getPrefs().edit().remove(LIVE_ROOM_TRY_SEE_DIALOG + liveId).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置记录 上次选择Id 记录
     */
    public static void setChoiceLastRecord(String articleID, long date) {
        // The key is the prefix with the id appended directly, with no separator, so id "15" gives
        // "choice_last_record15"; the long is stored as given.
        getPrefs().edit().putLong(CHOICE_LAST_RECORD + articleID, date).apply();
    }

    /**
     * 获取 上次选择日期
     */
    public static Long getChoiceLastRecord(String articleID) {
        // Returns a boxed Long, which is 0 when no record exists for that id.
        return getPrefs().getLong(CHOICE_LAST_RECORD + articleID, 0);
    }

    /**
     * 设置记录 当前选择Id 记录
     */
    public static void setChoiceNowRecord(String articleID, long date) {
        // Same scheme under the CHOICE_NOW_RECORD prefix, so the last record and the current
        // record for one id sit under separate keys.
        getPrefs().edit().putLong(CHOICE_NOW_RECORD + articleID, date).apply();
    }


    /**
     * 获取 当前选择日期
     */
    public static long getChoiceNowRecord(String articleID) {
        // Returns 0 when no current record exists for that id.
        return getPrefs().getLong(CHOICE_NOW_RECORD + articleID, 0);
    }

    /**
     * 缓存 通知 直播ID 列表
     */
    public static void setCacheLiveNoticeIdList(List<Integer> idListString) {
        // Stored as a JSON array; the getter's "[]" default yields an empty list when nothing was
        // saved.
        Gson gson = new Gson();
        //将List对象转为String
        String str = gson.toJson(idListString);
        getPrefs().edit().putString(RALLETIA_LIVE_NOTICE_ID_LIST, str).apply();
    }

    /**
     * 获取 通知 直播ID 列表
     */
    public static List<Integer> getCacheLiveNoticeIdList() {
        String jsonValue = getPrefs().getString(RALLETIA_LIVE_NOTICE_ID_LIST, "[]");
        Gson gson = new Gson();
        List<Integer> datasInfo = gson.fromJson(jsonValue, new TypeToken<List<Integer>>() {
        }.getType());
        return datasInfo;
    }

    /**
     * 将成功提交的id ，存到本地保存
     */
    public static void saveCompanyValuesRecordById(String tagids) {
        // Stores the tag ids exactly as the caller formatted them; nothing is split or joined
        // here.
        getPrefs().edit().putString(COMPANY_VALUES_RECORD, tagids).apply();
    }

    /**
     * 取出成功提交的id
     */
    public static String getCompanyValuesRecordById() {
        // Returns "" when no ids were saved.
        return getPrefs().getString(COMPANY_VALUES_RECORD, "");
    }

    /**
     * 存储专栏列表最后一次播放的音频
     */
    public static void saveLastListAudio(String value, String columId) {
        // Takes the value first and the column id second; the key is the prefix plus the column
        // id, so each column keeps its own last audio.
        getPrefs().edit().putString(LAST_COLUMN_AUDIO_RECORD + columId, value).apply();
    }

    public static String getLastListAudio(String columnId) {
        // Returns null when that column has no stored audio.
        return getPrefs().getString(LAST_COLUMN_AUDIO_RECORD + columnId, null);
    }

    /**
     * 存储上次专栏的位置
     */
    public static void saveLastVisitColumnTab(int index) {
        // Stores the tab index as passed; getLastVisitColumnTab returns 0 when it is unset.
        getPrefs().edit().putInt(LAST_COLUMN_VISITOR_TAB_RECORD, index).apply();
    }

    public static int getLastVisitColumnTab() {
        return getPrefs().getInt(LAST_COLUMN_VISITOR_TAB_RECORD, 0);
    }

    /**
     * 获取服务端下发pro button 的文案
     */
    private static String getVipGuideCopywriterNormal() {
        // Returns null if the server never sent text, and "" if setVipGuideCopywriter received
        // null; getVipGuideCopywriter treats both as missing.
        return getPrefs().getString(VIP_GUIDE_COPYWRITER_NORMAL, null);
    }

    private static void setVipGuideCopywriterNormal(String value) {
        getPrefs().edit().putString(VIP_GUIDE_COPYWRITER_NORMAL, value).apply();
    }

    /**
     * 获取游客状态下 服务端下发pro button 的文案
     */
    private static String getVipGuideCopywriterLogout() {
        return getPrefs().getString(VIP_GUIDE_COPYWRITER_LOGOUT, null);
    }

    private static void setVipGuideCopywriterLogout(String value) {
        getPrefs().edit().putString(VIP_GUIDE_COPYWRITER_LOGOUT, value).apply();
    }

    /**
     * 获取登录没有 vip 状态下 服务端下发pro button 的文案
     */
    private static String getVipGuideCopywriterLoginWithoutVip() {
        return getPrefs().getString(VIP_GUIDE_COPYWRITER_LOGIN_WITHOUT_VIP, null);
    }

    private static void setVipGuideCopywriterLoginWithoutVip(String value) {
        getPrefs().edit().putString(VIP_GUIDE_COPYWRITER_LOGIN_WITHOUT_VIP, value).apply();
    }

    /**
     * Writes all three button texts from one server object: getLogin goes to the
     * logged-in-without-VIP slot, getLogout to the logged-out slot and getDefault to the normal
     * slot. A null object stores "" in all three, so getVipGuideCopywriter falls back to its
     * resource string.
     */
    public static void setVipGuideCopywriter(VipButtonCopyWriter vipButtonCopyWriter) {
        setVipGuideCopywriterLoginWithoutVip(vipButtonCopyWriter == null ? "" : vipButtonCopyWriter.getLogin());
        setVipGuideCopywriterLogout(vipButtonCopyWriter == null ? "" : vipButtonCopyWriter.getLogout());
        setVipGuideCopywriterNormal(vipButtonCopyWriter == null ? "" : vipButtonCopyWriter.getDefault());

        // After the writes, an event is posted on the main handler with a 500 ms delay. Because
        // apply updates the in-memory values at once, listeners that read the texts again will see
        // the new ones.
        App.getMainHandler().postDelayed(() -> EventBus.getDefault().post(new Event("com.galnera.actions_index_setting_request_success")), 500L);
    }

    /**
     * 获取用户当前状态下 的按钮文案
     */
    public static String getVipGuideCopywriter() {
        // Starts from the stored normal text, or the resource string if that is null or empty. A
        // logged-in VIP keeps it; a logged-in non-VIP gets the login text if it is non-empty; a
        // logged-out user gets the logout text if it is non-empty. So a logged-out user with
        // logout text "" and normal text null gets the resource string.
        String normal = getVipGuideCopywriterNormal();
        if (!ObjectUtils.isNotEmpty(normal)) {
            normal = App.getInstance().getString(R.string.pro_common_buy_vip);
        }

        String result = normal;
        // VIP status is checked only for logged-in users; logged-out users never reach the isVip
        // call.
        if (UserManager.getInstance().isLoggedIn()) {
            if (!UserManager.getInstance().isVip()) {
                String loginWithoutVip = getVipGuideCopywriterLoginWithoutVip();
                if (ObjectUtils.isNotEmpty(loginWithoutVip)) {
                    result = loginWithoutVip;
                }
            }
        } else {
            String logout = getVipGuideCopywriterLogout();
            if (ObjectUtils.isNotEmpty(logout)) {
                result = logout;
            }
        }
        return result;
    }

    /**
     * 存储主 activity 的冷启动次数
     */
    public static void setColdBootCountProMainActivity(long count) {
        // Stores the count the caller passes; this class does not count boots itself.
        getPrefs().edit().putLong(COLD_BOOT_COUNT_PRO_MAIN_ACTIVITY, count).apply();
    }

    public static long getColdBootCountProMainActivity() {
        return getPrefs().getLong(COLD_BOOT_COUNT_PRO_MAIN_ACTIVITY, 0);
    }

    /**
     * 存储是否为新设备
     */
    public static void setNewDevice(int identification) {
        // Only the value 1 counts as a new device: 1 stores true, while 0, 2 or any other number
        // stores false.
        getPrefs().edit().putBoolean(NEW_DEVICE_IDENTIFICATION, identification == 1).apply();
    }

    /**
     * 获取是否为新设备
     */
    public static boolean isNewDevice() {
        return getPrefs().getBoolean(NEW_DEVICE_IDENTIFICATION, false);
    }

    /**
     * 记录第一档弹窗完成时间
     */
    public static void recordPopupWindowDoneTime() {
        // Records wall-clock milliseconds at the moment of the call; getPopupWindowDoneTime
        // returns 0 if nothing was recorded.
        getPrefs().edit().putLong(FIRST_GEAR_POPUP_WINDOW_DONE, System.currentTimeMillis()).apply();
    }

    /**
     * 获取第一档弹窗完成时间
     */
    public static long getPopupWindowDoneTime() {
        return getPrefs().getLong(FIRST_GEAR_POPUP_WINDOW_DONE, 0);
    }


    /**
     * 保存上次点击的周期, 默认1D
     *
     * @param type 周期
     */
    public static void saveLastKTabSetting(String type) {
        // Stores whatever string is passed; see getLastKTabSetting for the form it must take.
        getPrefs().edit().putString(LAST_CHART_SELECT_TAB, type).apply();
    }

    /**
     * 获取上次点击的周期
     */
    public static String getLastKTabSetting() {
        // The default is KlinePeriod.T_1D's name. Save the same name form, or restored values will not
        // match any tab.
        return getPrefs().getString(LAST_CHART_SELECT_TAB, KlinePeriod.T_1D.getName());
    }

    public static void saveLastChartSelectMainIndex(String index) {
        getPrefs().edit().putString(LAST_CHART_SELECT_MAIN_INDEX, index).apply();
    }

    public static String getLastChartSelectMainIndex() {
        // The default is MainIndex.MA's name, so saved main indices must use the same getName form
        // to match.
        return getPrefs().getString(LAST_CHART_SELECT_MAIN_INDEX, MainIndex.MA.getName());
    }

    public static void saveLastChartSelectAttachIndex(String attachIndex) {
        getPrefs().edit().putString(LAST_CHART_SELECT_ATTACH_INDEX, attachIndex).apply();
    }

    /**
     * 获取上次选中副图
     */
    public static String getLastChartSelectAttachIndex() {
        // The default comes from AttachIndex.VOLUME.getIndexTag() rather than a name, so saved
        // attach indices must be in index-tag form to match.
        return getPrefs().getString(LAST_CHART_SELECT_ATTACH_INDEX, AttachIndex.VOLUME.getIndexTag());
    }

    /**
     * 保存 HK 提示点击记录
     */
    public static void saveHKTipsClickRecord(boolean click) {
        getPrefs().edit().putBoolean(CLICK_HK_TIPS, click).apply();
    }

    /**
     * 获取 HK 提示的点击记录
     */
    public static boolean getHKTipsClickRecord() {
        // Returns false until a click has been recorded.
        return getPrefs().getBoolean(CLICK_HK_TIPS, false);
    }

    public static void setContentAggregationName(String content) {
        getPrefs().edit().putString(CONTENT_AGGREGATION_NAME, content).apply();
    }

    public static String getContentAggregationName() {
        // Falls back to a string resource when the server never sent a name;
        // getIndustrialCircleName below does the same with its own resource.
        return getPrefs().getString(CONTENT_AGGREGATION_NAME, App.getInstance().getString(R.string.pro_key_answer));
    }

    public static void setIndustrialCircleName(String content) {
        getPrefs().edit().putString(INDUSTRIAL_CIRCLE_TITLE, content).apply();
    }

    public static String getIndustrialCircleName() {
        return getPrefs().getString(INDUSTRIAL_CIRCLE_TITLE, App.getInstance().getString(R.string.pro_key_circle));
    }

    public static void setRegisterGuideExperienceDays(int days) {
        getPrefs().edit().putInt(REGISTER_GUIDE_EXPERIENCE_DAYS, days).apply();
    }

    public static int getRegisterGuideExperienceDays() {
        // Returns 0 days when nothing was stored.
        return getPrefs().getInt(REGISTER_GUIDE_EXPERIENCE_DAYS, 0);
    }

    public static void setRegisterGuideTitle(String title) {
        getPrefs().edit().putString(REGISTER_GUIDE_TITLE, title).apply();
    }

    public static String getRegisterGuideTitle() {
        // Returns null when unset, which keeps "no title from the server" apart from an empty
        // title; the introduce text behaves the same way.
        return getPrefs().getString(REGISTER_GUIDE_TITLE, null);
    }

    public static void setRegisterGuideIntroduce(String introduce) {
        getPrefs().edit().putString(REGISTER_GUIDE_INTRODUCE, introduce).apply();
    }

    public static String getRegisterGuideIntroduce() {
        return getPrefs().getString(REGISTER_GUIDE_INTRODUCE, null);
    }

    /**
     * 设置不需要再提示有关 - 悬浮窗权限
     */
    public static void setNoLongerRemindForFloatWindow(boolean isNoLongerRemindForFloatWindow) {
        getPrefs().edit().putBoolean(NO_LONGER_REMIND_FOR_FLOAT_WINDOW, isNoLongerRemindForFloatWindow).apply();
    }

    /**
     * 不需要再提示有关 - 悬浮窗权限
     */
    public static boolean isNoLongerRemindForFloatWindow() {
        // Returns false until the user chooses not to be reminded again.
        return getPrefs().getBoolean(NO_LONGER_REMIND_FOR_FLOAT_WINDOW, false);
    }

    /**
     * 是否已删除浏览记录里面的公告
     */
    public static void setAlreadyDeleteAnnouncementBrowseRecord() {
        // One-way flag: only true is written here, so once set,
        // isAlreadyDeleteAnnouncementBrowseRecord keeps returning true.
        getPrefs().edit().putBoolean(ALREADY_DELETE_ANNOUNCEMENT_BROWSE_RECORD, true).apply();
    }

    /**
     * 是否已删除浏览记录里面的公告
     */
    public static boolean isAlreadyDeleteAnnouncementBrowseRecord() {
        return getPrefs().getBoolean(ALREADY_DELETE_ANNOUNCEMENT_BROWSE_RECORD, false);
    }

    /**
     * 隐私政策通用配置
     */
    public static void setPrivacyPolicyConfig(String json) {
        // Stores the raw JSON text without parsing it; getPrivacyPolicyConfig returns null when it
        // is unset.
        getPrefs().edit().putString(PRIVACY_POLICY_CONFIG, json).apply();
    }

    /**
     * 隐私政策通用配置
     */
    public static String getPrivacyPolicyConfig() {
        return getPrefs().getString(PRIVACY_POLICY_CONFIG, null);
    }


    /**
     * 同意隐私政策的时间
     */
    public static void updatePrivacyPolicyAgreedTime() {
        // One timestamp is read once and used for both stores, so this file and
        // PrivacyPolicyManager hold the same millisecond value.
        long value = System.currentTimeMillis();
        getPrefs().edit().putLong(PRIVACY_POLICY_AGREED_TIME, value).apply();

        PrivacyPolicyManager.saveAgreedTime(value);
    }

    /**
     * 同意隐私政策的时间
     */
    public static Long getPrivacyPolicyAgreedTime() {
        // Returns a boxed Long, which is 0 when no agreement time was stored.
        return getPrefs().getLong(PRIVACY_POLICY_AGREED_TIME, 0L);
    }

    /**
     * 该 key 值是否存在
     */
    public static boolean containsKey(String key) {
        // Checks whether a key is present, not its value: the lookup runs on getAll, the map of
        // every stored entry, so a key written with false, 0 or "" still counts as present. This
        // is how to tell an unset key from one holding its getter's default.
        return getPrefs().getAll().containsKey(key);
    }

    /**
     * 缓存应用市场
     */
    public static void setAppDownloadUrl(String appShopUrl) {
        getPrefs().edit().putString(APP_DOWNLOAD_URL, appShopUrl).apply();
    }

    /**
     * 获取应用市场地址
     */
    public static String getAppDownloadUrl() {
        // A fixed default URL string is returned when no store URL was cached.
        return getPrefs().getString(APP_DOWNLOAD_URL, "http://app-download.example/app");
    }

    /**
     * The whole config is stored as one JSON object; serialization errors are caught and printed,
     * leaving the old value.
     */
    public static void setRnConfigData(RNConfig config) {
        try {
            getPrefs().edit().putString(RN_CONFIG_DATA, new Gson().toJson(config)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RNConfig getRnConfigData() {
        try {
            // The "{}" default makes Gson return an RNConfig whose fields keep their default
            // values, rather than null, when nothing was stored; null is returned only if parsing
            // throws.
            String jsonValue = getPrefs().getString(RN_CONFIG_DATA, "{}");
            Gson gson = new Gson();
            return gson.fromJson(jsonValue, new TypeToken<RNConfig>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
