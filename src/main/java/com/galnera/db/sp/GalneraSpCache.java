/*
 * Persists app settings, one-way flags, timestamps, server-supplied texts and URLs, and small
 * JSON-encoded lists and objects in one SharedPreferences file, exposed as static get/set pairs
 * that share the key constants declared at the top. Most accessors obtain that file through
 * getPreferences, and each write to it ends in edit().apply(), so the in-memory value changes at
 * once and the disk write follows later. Lists, maps and objects are turned into JSON with Gson on
 * save and parsed back with a TypeToken on read; some readers catch parse failures and fall back,
 * others let them reach the caller. A few methods also touch a separate SPUtils store, another
 * preferences file, PrivacyPolicyManager or the default EventBus.
 */
package com.galnera.db.sp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.VipButtonCopyWriter;
import com.galnera.component.net.model.ChannelTab;
import com.galnera.component.net.model.CircleDynamicPublishState;
import com.galnera.component.net.model.ReportAlertEntity;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.dialog.model.DebugQuickLogin;
import com.galnera.module.choicev2.main.bean.ChoiceCustomizedForYou;
import com.galnera.module.comment.CommentDeleteReason;
import com.galnera.rn.model.RNConfig;
import com.galnera.utils.UserManager;

import app.route.EventMessage;
import app.stock.IndicatorType;
import app.stock.KlinePeriod;
import app.stock.OverlayIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GalneraSpCache {

    /**
     * Holds a JSON object whose Integer keys and values are written by
     * saveGalneRaFmPlayDurationMap and read back by getGalneRaFmPlayDurationMap.
     */
    public static final String galneRaFmPlayDurationMap = "hu_xiu_fm_play_duration_map";
    public static final String articleFontSize = "article_font_size";
    public static final String audioSpeed = "audio_speed";
    public static final String guideFontsize = "guide_fontsize";
    public static final String cacheInterestIdList = "cache_interest_id_list";
    public static final String cacheInterestInitV2 = "cache_interest_init_v2";
    public static final String choiceLastRecord = "choice_last_record";
    public static final String choiceNowRecord = "choice_now_record";
    public static final String ralletiaLiveNoticeIdList = "ralletia_live_notice_id_list";
    public static final String companyValuesRecord = "company_values_record";
    /**
     * Prefix only: the column id is appended, so column "7" stores its last audio under
     * last_column_audio_record_7, giving each column its own entry.
     */
    public static final String lastColumnAudioRecordPrefix = "last_column_audio_record_";
    public static final String lastVisitColumnTabRecord = "last_visit_column_tab_record";
    public static final String vipGuideCopywriterNormal = "vip_guide_copywriter_normal";
    public static final String lastChartSelectTab = "last_chart_select_tab";
    public static final String lastChartSelectMainIndex = "last_chart_select_main_index";
    public static final String lastChartSelectAttachIndex = "last_chart_select_attach_index";
    public static final String clickHkTips = "click_hk_tips";
    public static final String contentAggregationName = "content_aggregation_name";
    public static final String industrialCircleTitle = "industrial_circle_title";
    public static final String registerGuideExperienceDays = "register_guide_experience_days";
    public static final String registerGuideTitle = "register_guide_title";
    public static final String registerGuideIntroduce = "register_guide_introduce";
    public static final String galneraSpFileName = "galnera_sp_persistence"; // 存储文件名
    public static final String userAgreement = "user_agreement";
    public static final String userAgreement20211101 = "user_agreement_20211101";
    private static final String userAgreementAgree = "user_agreement_agree";
    public static final String userAgreement20220630 = "user_agreement_20220630";
    public static final String cacheCityCode = "cache_city_code";
    public static final String logAppOpenKey = "log_app_open_key";
    public static final String userGroupKey = "user_group_key";
    public static final String guideShowStatus = "guide_show_status";
    public static final String guideKeyCache = "guide_key_cache";
    public static final String guideKeyCacheFavorites = "guide_key_cache_favorites";
    public static final String keySwitchReadArticleShareWechatCycle = "key_switch_read_article_share_wechat_cycle";
    private static final String keyWhyFoldClickCount = "key_why_fold_click_count";
    public static final String darkModeConfig = "dark_mode_config";
    public static final String darkModeDialog = "dark_mode_dialog";
    /**
     * Used as a prefix: the uid is appended with no separator in saveVipHonourableValue and
     * getVipHonourableValue, so each user has a separate entry.
     */
    private static final String vipHonourableValue = "vip_honourable_value";
    private static final String vipRecentTipBarTime = "vip_recent_tip_bar_time";
    private static final String customizedForYou = "customized_for_you";
    private static final String vipServiceUrl = "vip_service_url";
    private static final String diamondServiceUrl = "diamond_service_url";
    private static final String deleteArticleCommentText = "delete_article_comment_text";
    private static final String iReaderPushDialog = "i_reader_push_dialog";
    private static final String deleteCommentReason = "delete_comment_reason";
    private static final String shareGuideOpenEventIndex = "share_guide_open_event_index";
    private static final String noLongerRemindForFloatWindow = "no_longer_remind_for_float_window";
    public static final String shareCard24Hour = "share_card_24_hour";
    private static final String customChannelGuide = "custom_channel_guide";
    private static final String alreadyDeleteAnnouncementBrowseRecord = "already_delete_Announcement_browse_record";
    public static final String blackFunction = "black_function";
    private static final String pushNotifyDialogTime = "push_notify_dialog_time";
    private static final String privacyPolicyConfig = "privacy_policy_config";
    public static final String myContentFunction = "my_content_function";
    private static final String messageTipsTime = "message_tips_time";
    private static final String privacyPolicyAgreeTime = "privacy_policy_agree_time";
    public static final String myNotifyTipsFunction = "my_notify_tips_function";
    private static final String channelVideoNewMessage = "channel_video_new_message";
    public static final String appDownloadUrl = "app_download_url";
    public static final String darkModeFunction = "dark_mode_function";
    private static final String checkVideoNewMessageTime = "check_video_new_message_time";
    public static final String rnConfigData = "rn_config_data";
    public static final String toggleNewsListShow24 = "toggle_news_list_show_24";
    public static final String cacheMyChannelList = "cache_my_channel_list";
    public static final String devToolsProxyStr = "dev_tools_proxy_str";
    public static final String missHotArticleFlag = "miss_hot_article_flag";
    public static final String cacheMoreChannelList = "cache_more_channel_list";
    public static final String circleDynamicPublishState = "circle_dynamic_publish_state";
    public static final String applyInvoiceUrl = "apply_invoice_url";
    public static final String permissionReadPhoneStateApply = "permission_read_phone_state_apply";
    public static final String researchReportAlreadyClick = "research_report_already_click";
    public static final String userContributeUrl = "user_contribute_url";
    public static final String appVersionCode = "app_version_code";
    public static final String researchReportUrl = "research_report_url";
    public static final String userDeleteInstructionUrl = "user_delete_instruction_url";
    public static final String galneraLiveTime = "galnera_live_time";
    public static final String disclaimerUrl = "disclaimer_url";
    public static final String userDeleteConfirmUrl = "user_delete_confirm_url";
    public static final String settingVideoBackPlay = "SettingVideoBackPlay";
    public static final String messageSubscribeAlreadyShow = "message_subscribe_already_show";
    public static final String userDeletePolicyUrl = "user_delete_policy_url";
    public static final String settingFloatVideo = "SettingFloatVideo";
    public static final String userRegisterProtocolUrl = "user_register_protocol_url";
    public static final String userPrivacyProtocolUrl = "user_privacy_protocol_url";
    public static final String permissionExplainUrl = "permission_explain_url";
    public static final String thirdPartySdkExplainUrl = "third_party_sdk_explain_url";
    public static final String momentReportReason = "moment_report_reason";
    public static final String protocolUrl = "protocol_url";
    private static final String ralleTiaGiftPackProTab = "galnera_pro_gift_pack_pro_tab";
    private static final String ralleTiaGiftPackArticleDetail = "galnera_pro_gift_pack_article_detail";
    private static final String ralleTiaGiftPackCompanyDetail = "galnera_pro_gift_pack_company_detail";
    private static final String ralleTiaGiftPackCompanyDynamicDetail = "galnera_pro_gift_pack_company_dynamic_detail";
    private static final String ralleTiaGiftPackColumnIntroduce = "galnera_pro_gift_pack_column_introduce";
    private static final String galneraAlreadyShowProGiftPackIcon = "galnera_already_show_pro_gift_pack_icon";
    private static final String galneraShowHotQuotesDialogTime = "galnera_show_hot_quotes_dialog_time";
    private static final String keySecondFloor = "key_second_floor";
    private static final String keyLastDateline = "key_last_dateline";
    /**
     * Not final, so assigning a new value moves setProCacheKeyChoiceType and
     * getProCacheKeyChoiceType to another key for all later calls; whatever is stored under the
     * old key stays in the file but is no longer reached.
     */
    public static String proCacheKeyChoiceType = "pro_cache_key_choice_type";
    public static final String choiceMineNewestId = "choice_mine_newest_id";
    public static final String choiceMineLastId = "choice_mine_last_id";
    /**
     * Also not final, like the keys below it; the mark and is methods for the choice-type guide
     * read this field on each call, so both always use its current value.
     */
    public static String proCacheKeyShownChoiceTypeGuideV260 = "pro_cache_key_shown_choice_type_guide_v2.6.0";
    public static String proMineDate = "pro_mine_date";
    public static String proMineResource = "pro_mine_resource";
    public static String proQuickPointRedPointOldUser = "pro_quick_point_red_point_old_user";
    public static String proQuickPointSimplifyModeSwitch = "pro_quick_point_simplify_mode_switch";
    public static String proAudioFloatViewDragPoint = "pro_audio_float_view_drag_point";

    private static final String choiceCompanyDynamicClickTime = "choice_company_dynamic_click_time"; // 个股最新动态最新时间
    private static final String choiceBuyDynamicClickTime = "choice_buy_dynamic_click_time"; // 准备买之后动态最新时间
    private static final String choiceRecentUpdateClickTime = "choice_recent_update_click_time"; // 最近更新最新时间
    private static final String choiceVipMessageClickTime = "choice_vip_message_click_time"; // vip消息最新时间
    private static final String choiceVipMessageIsOpen = "choice_vip_message_is_open"; // 选股vip消息是否打开
    private static final String vipGuideCopywriterLogout = "vip_guide_copywriter_logout"; // 未登录引导语
    private static final String vipGuideCopywriterLoginWithoutVip = "vip_guide_copywriter_login_without_vip"; // 非会员引导语
    private static final String coldBootCountProMainActivity = "cold_boot_count_pro_main_activity"; // 冷启动次数统计
    private static final String liveRoomFloatWindowGuide = "live_room_float_window_guide"; // 直播间浮窗引导
    private static final String newDeviceIdentification = "new_device_identification"; // 新设备标识
    /**
     * Prefix only; markLiveRoomTrySeeDialog, isLiveRoomTrySeeDialogShown and
     * removeLiveRoomTrySeeDialog append the live id, so each live room has its own flag.
     */
    private static final String liveRoomTrySeeDialogPrefix = "live_room_try_see_dialog_"; // 直播间试看弹窗
    private static final String firstGearPopupWindowDone = "first_gear_popup_window_done"; // 一档浮层完成时间

    /**
     * False until markCustomChannelGuideShown stores true; no method in this class writes false
     * back to this key.
     */
    public static boolean isCustomChannelGuide() {
        return getPreferences().getBoolean(customChannelGuide, false);
    }

    /**
     * Returns null, not an empty string, when no URL was ever saved or after
     * removeResearchReportUrl deleted the key, so callers must check for null.
     */
    public static String getResearchReportUrl() {
        return getPreferences().getString(researchReportUrl, null);
    }

    public static void setClickHkTips(boolean clickHkTips) {
        getPreferences().edit().putBoolean(GalneraSpCache.clickHkTips, clickHkTips).apply();
    }

    /**
     * Each live id gets its own key, e.g. id "88" sets live_room_try_see_dialog_88 to true; the
     * flag stays set until removeLiveRoomTrySeeDialog deletes it.
     */
    public static void markLiveRoomTrySeeDialog(String liveId) {
        getPreferences().edit().putBoolean(liveRoomTrySeeDialogPrefix + liveId, true).apply();
    }

    /**
     * Writes a literal key equal to the vipServiceUrl constant; getVipServiceUrl reads the same
     * literal, so both must change together or the getter reads a different entry.
     */
    public static void setVipServiceUrl(String vipServiceUrl) {
        getPreferences().edit().putString("vip_service_url", vipServiceUrl).apply();
    }

    /**
     * Reads with an empty-string default; Gson returns null for empty input, so the result is null
     * when nothing was saved, and also when parsing throws, since the exception is only printed.
     */
    public static List<ChoiceCustomizedForYou> getCustomizedForYou() {
        List<ChoiceCustomizedForYou> list = null;
        // Literal key matching the private customizedForYou constant and the literal in
        // saveCustomizedForYou.
        String string = getPreferences().getString("customized_for_you", "");
        try {
            list = new Gson().fromJson(string, new TypeToken<List<ChoiceCustomizedForYou>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The default "{}" makes Gson build an RNConfig holding its field defaults when nothing was
     * saved; null is returned only when reading or parsing throws.
     */
    public static RNConfig getRnConfig() {
        RNConfig rnConfig = null;
        try {
            String config = getPreferences().getString(rnConfigData, "{}");
            rnConfig = new Gson().fromJson(config, new TypeToken<RNConfig>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rnConfig;
    }

    /**
     * Stores whatever string the caller passes; getLastChartSelectAttachIndex compares nothing and
     * simply returns it, falling back to an indicator code when unset.
     */
    public static void setLastChartSelectAttachIndex(String index) {
        getPreferences().edit().putString(GalneraSpCache.lastChartSelectAttachIndex, index).apply();
    }

    public static void setGalneraLiveTime(String type) {
        getPreferences().edit().putString(galneraLiveTime, type).apply();
    }

    /**
     * 保存VIP购买按钮文案
     */
    public static void saveVipButtonCopyWriter(@Nullable VipButtonCopyWriter vipButtonCopyWriter) {
        // A null argument stores empty strings in all three keys; getVipBuyButtonText treats empty
        // the same as missing and falls back, so passing null clears any earlier server copy.
        saveVipGuideCopywriterLogin(vipButtonCopyWriter == null ? "" : vipButtonCopyWriter.getLogin());
        saveVipGuideCopywriterLogout(vipButtonCopyWriter == null ? "" : vipButtonCopyWriter.getLogout());
        // The three writes update the in-memory map before the delayed event is posted half a
        // second later on the main handler, so any listener that reads the copy after that event
        // sees the new values.
        saveVipGuideCopywriterNormal(vipButtonCopyWriter == null ? "" : vipButtonCopyWriter.getDefault());

        // 延迟发送index设置请求成功事件
        App.getMainHandler().postDelayed(() -> postIndexSettingRequestEvent(), 500);
    }

    /**
     * The three private savers each own one key; saveVipButtonCopyWriter is their only caller in
     * this class and feeds them the login, logout and default texts.
     */
    private static void saveVipGuideCopywriterLogin(@Nullable String vipGuideCopywriterLogin) {
        getPreferences().edit().putString(GalneraSpCache.vipGuideCopywriterLoginWithoutVip, vipGuideCopywriterLogin).apply();
    }

    private static void saveVipGuideCopywriterLogout(@Nullable String vipGuideCopywriterLogout) {
        getPreferences().edit().putString(GalneraSpCache.vipGuideCopywriterLogout, vipGuideCopywriterLogout).apply();
    }

    private static void saveVipGuideCopywriterNormal(@Nullable String vipGuideCopywriterNormal) {
        getPreferences().edit().putString(GalneraSpCache.vipGuideCopywriterNormal, vipGuideCopywriterNormal).apply();
    }

    /**
     * Falls back to 1002 when no mode was saved; setDarkModeConfig writes the same literal key,
     * which also equals the darkModeConfig constant.
     */
    public static int getDarkModeConfig() {
        return GalneraSpCache.getPreferences().getInt("dark_mode_config", 1002);
    }

    /**
     * Empty string when unset; setKeySecondFloor stores whatever string it receives.
     */
    public static String getKeySecondFloor() {
        return GalneraSpCache.getPreferences().getString(GalneraSpCache.keySecondFloor, "");
    }

    /**
     * Stored as given; getLastChartSelectMainIndex falls back to the MA overlay indicator's name
     * when nothing was written.
     */
    public static void setLastChartSelectMainIndex(String index) {
        getPreferences().edit().putString(GalneraSpCache.lastChartSelectMainIndex, index).apply();
    }

    /**
     * One-way flag: no method here resets it, and isMessageSubscribeAlreadyShow reads it with a
     * false default.
     */
    public static void markMessageSubscribeShown() {
        getPreferences().edit().putBoolean(GalneraSpCache.messageSubscribeAlreadyShow, true).apply();
    }

    /**
     * 登陆未购买引导语
     */
    private static String getVipGuideCopywriterLoginWithoutVip() {
        // Null when never saved, which getVipBuyButtonText treats like an empty string through
        // ObjectUtils.isNotEmpty.
        return getPreferences().getString(GalneraSpCache.vipGuideCopywriterLoginWithoutVip, null);
    }

    public static boolean isDarkModeDialog() {
        // Reads the literal that setDarkModeDialog writes; false until that setter stores true.
        return GalneraSpCache.getPreferences().getBoolean("dark_mode_dialog", false);
    }

    public static boolean isGuideShowStatus() {
        return GalneraSpCache.getPreferences().getBoolean("guide_show_status", false);
    }

    /**
     * Stored as given; getLastChartSelectTab falls back to the one-day K-line period's name when
     * unset.
     */
    public static void setLastChartSelectTab(String index) {
        getPreferences().edit().putString(GalneraSpCache.lastChartSelectTab, index).apply();
    }

    /**
     * Kept as a string, not a number; getMessageTipsTime returns an empty string when nothing was
     * stored.
     */
    public static void setMessageTipsTime(String time) {
        getPreferences().edit().putString(GalneraSpCache.messageTipsTime, time).apply();
    }

    /**
     * 未登陆引导语
     */
    private static String getVipGuideCopywriterLogout() {
        // Null when never saved; only used by getVipBuyButtonText for logged-out users.
        return getPreferences().getString(GalneraSpCache.vipGuideCopywriterLogout, null);
    }

    public static boolean isDarkModeFunction() {
        return GalneraSpCache.getPreferences().getBoolean("dark_mode_function", false);
    }

    public static boolean isSettingFloatVideo() {
        // Defaults to true, so floating video counts as enabled until setSettingFloatVideo stores
        // false; the literal equals the settingFloatVideo constant.
        return GalneraSpCache.getPreferences().getBoolean("SettingFloatVideo", true);
    }

    /**
     * The arguments are stored crosswise to their order: the column id builds the key and the
     * audio id is the value, e.g. ("a1", "7") writes "a1" under last_column_audio_record_7.
     */
    public static void setLastColumnAudioRecord(String audioId, String columnId) {
        getPreferences().edit().putString(GalneraSpCache.lastColumnAudioRecordPrefix + columnId, audioId).apply();
    }

    /**
     * Stores any string; getMissHotArticleFlag returns "72" only while this key is absent.
     */
    public static void setMissHotArticleFlag(String missHotArticleFlag) {
        getPreferences().edit().putString(GalneraSpCache.missHotArticleFlag, missHotArticleFlag).apply();
    }

    /**
     * 引导语
     */
    private static String getVipGuideCopywriterNormal() {
        // Null when never saved; getVipBuyButtonText replaces both null and empty with the buy-VIP
        // string resource.
        return getPreferences().getString(GalneraSpCache.vipGuideCopywriterNormal, null);
    }

    public static List<DebugQuickLogin> getQuickLoginUsers() {
        // The empty default makes Gson return null when no users were saved; malformed JSON is not
        // caught here, so the parse exception reaches the caller. The literal key matches
        // saveQuickLoginUsers.
        String userListJson = getPreferences().getString("quickLoginUsers", "");
        List<DebugQuickLogin> list = new Gson().fromJson(userListJson, new TypeToken<ArrayList<DebugQuickLogin>>() {
        }.getType());
        return list;
    }

    public static boolean isSettingVideoBackPlay() {
        // Defaults to true, so background playback counts as on until setSettingVideoBackPlay
        // stores false.
        return GalneraSpCache.getPreferences().getBoolean("SettingVideoBackPlay", true);
    }

    public static void setLastVisitColumnTabRecord(int index) {
        // Read back by getLastVisitColumnTabRecord, which returns 0 when nothing was stored.
        getPreferences().edit().putInt(lastVisitColumnTabRecord, index).apply();
    }

    public static void saveMoreChannelList(@NonNull List<ChannelTab> channelList) {
        // A serialization error is printed and swallowed; because toJson runs before putString,
        // nothing is written and the previously saved list stays in place.
        try {
            Gson gson = new Gson();
            GalneraSpCache.getPreferences().edit().putString(cacheMoreChannelList, gson.toJson(channelList)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveVipHonourableValue(String uid) {
        // Key and value both carry the uid: for uid "42" at 1000 ms the key is
        // vip_honourable_value42 and the value "1000@42", so each user keeps a separate record of
        // when it was saved.
        String honourable = System.currentTimeMillis() + "@" + uid;
        getPreferences().edit().putString(vipHonourableValue + uid, honourable).apply();
    }

    public static String getDeleteCommentReason() {
        // Returns the raw JSON array written by saveDeleteCommentReason, or an empty string when
        // nothing was saved; callers parse it themselves.
        return getPreferences().getString(deleteCommentReason, "");
    }

    public static boolean isShareCard24Hour() {
        // Reads the literal written by setShareCard24Hour; false while unset.
        return GalneraSpCache.getPreferences().getBoolean("share_card_24_hour", false);
    }

    public static <T> void saveListCache(String cacheKey, List<T> list) {
        // Generic writer used by saveMomentReportReason and saveDeleteCommentReason; unlike the
        // channel savers it catches no Gson errors, and a null list is stored as the JSON text
        // null.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(list);
        GalneraSpCache.getPreferences().edit().putString(cacheKey, jsonStr).apply();
    }

    public static void saveMyChannelList(@NonNull List<ChannelTab> channelList) {
        // Same pattern as saveMoreChannelList but under cacheMyChannelList; on a serialization
        // error nothing is written and the old list remains.
        try {
            Gson gson = new Gson();
            GalneraSpCache.getPreferences().edit().putString(cacheMyChannelList, gson.toJson(channelList)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setChoiceVipMessageClickTime(long timestamp) {
        // Stores seconds, not milliseconds: 1234567 ms becomes 1234, dropping the remainder, and
        // getChoiceVipMessageClickTime returns that second count.
        getPreferences().edit().putLong(GalneraSpCache.choiceVipMessageClickTime, timestamp / 1000).apply();
    }

    public static String getDevToolsProxyStr() {
        // Empty string means no proxy was set through setDevToolsProxyStr.
        return getPreferences().getString(devToolsProxyStr, "");
    }

    public static boolean isShareGuideOpenEventIndex() {
        // False until setShareGuideOpenEventIndex stores true.
        return GalneraSpCache.getPreferences().getBoolean(shareGuideOpenEventIndex, false);
    }

    public static void markAnnouncementBrowseRecordDeleted() {
        // Literal key equal to alreadyDeleteAnnouncementBrowseRecord;
        // isAlreadyDeleteAnnouncementBrowseRecord reads the same literal, including its capital A.
        getPreferences().edit().putBoolean("already_delete_Announcement_browse_record", true).apply();
    }

    public static void setMyContentFunction(boolean boo) {
        // Literal key equal to the myContentFunction constant; isMyContentFunction reads it with a
        // false default.
        GalneraSpCache.getPreferences().edit().putBoolean("my_content_function", boo).apply();
    }

    public static void setChoiceVipMessageIsOpen(boolean isOpen) {
        // The matching getter defaults to true, so this only needs calling to switch VIP messages
        // off or back on.
        getPreferences().edit().putBoolean(GalneraSpCache.choiceVipMessageIsOpen, isOpen).apply();
    }

    public static String getDiamondServiceUrl() {
        // Empty string when no diamond service URL was saved.
        return getPreferences().getString(diamondServiceUrl, "");
    }

    public static long getGalneraShowHotQuotesDialogTime() {
        // Zero means the hot-quotes dialog was never marked.
        return getPreferences().getLong(galneraShowHotQuotesDialogTime, 0);
    }

    public static void markRalleTiaGiftPackIconShown() {
        // One-way flag read by isGalneraAlreadyShowProGiftPackIcon; no method here clears it.
        getPreferences().edit().putBoolean(GalneraSpCache.galneraAlreadyShowProGiftPackIcon, true).apply();
    }

    public static void setNewDeviceIdentification(int isNewDevice) {
        // Only the value 1 maps to true; 0, 2 or -1 all store false.
        GalneraSpCache.getPreferences().edit().putBoolean("new_device_identification", isNewDevice == 1).apply();
    }

    public static void setVipRecentTipBarTime(long vipRecentTipBarTime) {
        // Stored as given with no unit conversion, unlike the choice click-time setters that
        // divide by 1000; getVipRecentTipBarTime returns 0 when unset.
        getPreferences().edit().putLong("vip_recent_tip_bar_time", vipRecentTipBarTime).apply();
    }

    public static String getDisclaimerUrl() {
        return getPreferences().getString(GalneraSpCache.disclaimerUrl, "");
    }

    public static String getThirdPartySdkExplainUrl() {
        return getPreferences().getString(GalneraSpCache.thirdPartySdkExplainUrl, "");
    }

    public static void setAppDownloadUrl(String appDownloadUrl) {
        getPreferences().edit().putString(GalneraSpCache.appDownloadUrl, appDownloadUrl).apply();
    }

    public static void setToggleNewsListShow24(boolean toggleNewsListShow24) {
        // The getter defaults to true, so the 24-hour toggle counts as on until this stores false.
        getPreferences().edit().putBoolean(GalneraSpCache.toggleNewsListShow24, toggleNewsListShow24).apply();
    }

    public static void incrementKeyWhyFoldClickCount() {
        // Reads the current count through getKeyWhyFoldClickCount, which is 0 when absent, and
        // writes it plus one, e.g. 2 becomes 3.
        getPreferences().edit().putInt(GalneraSpCache.keyWhyFoldClickCount, getKeyWhyFoldClickCount() + 1).apply();
    }

    public static boolean isGuideKeyCacheFavorites() {
        return GalneraSpCache.getPreferences().getBoolean("guide_key_cache_favorites", false);
    }

    public static String getUserContributeUrl() {
        return getPreferences().getString(GalneraSpCache.userContributeUrl, "");
    }

    public static void setLogAppOpenKey(long time) {
        // Stored as given; getLogAppOpenKey returns -1 when no time was ever recorded.
        getPreferences().edit().putLong(GalneraSpCache.logAppOpenKey, time).apply();
    }

    public static void setNoLongerRemindForFloatWindow(boolean nolongerRemindForFloatWindow) {
        // Read by isNoLongerRemindForFloatWindow, which defaults to false.
        getPreferences().edit().putBoolean(GalneraSpCache.noLongerRemindForFloatWindow, nolongerRemindForFloatWindow).apply();
    }

    public static void savePrivacyPolicyAgreeTime() {
        // One timestamp is captured and handed to both this file and PrivacyPolicyManager, so the
        // two records hold exactly the same value.
        long now = System.currentTimeMillis();
        getPreferences().edit().putLong(GalneraSpCache.privacyPolicyAgreeTime, now).apply();

        PrivacyPolicyManager.saveAgreedTime(now);
    }

    public static boolean isGuideFontsize() {
        return GalneraSpCache.getPreferences().getBoolean(GalneraSpCache.guideFontsize, false);
    }

    public static String getUserDeleteConfirmUrl() {
        return getPreferences().getString(GalneraSpCache.userDeleteConfirmUrl, "");
    }

    public static void setAppVersionCode(int versionCode) {
        // getAppVersionCode returns 0 until this has been called once.
        getPreferences().edit().putInt(GalneraSpCache.appVersionCode, versionCode).apply();
    }

    public static void setDeleteArticleCommentText(String text) {
        // Overrides the resource text that getDeleteArticleCommentText uses as its default.
        getPreferences().edit().putString(GalneraSpCache.deleteArticleCommentText, text).apply();
    }

    public static boolean isGuideKeyCache() {
        return GalneraSpCache.getPreferences().getBoolean("guide_key_cache", false);
    }

    public static String getUserDeleteInstructionUrl() {
        return getPreferences().getString(GalneraSpCache.userDeleteInstructionUrl, "");
    }

    public static void setApplyInvoiceUrl(String applyInvoiceUrl) {
        getPreferences().edit().putString(GalneraSpCache.applyInvoiceUrl, applyInvoiceUrl).apply();
    }

    public static void setMyNotifyTipsFunction(boolean boo) {
        GalneraSpCache.getPreferences().edit().putBoolean("my_notify_tips_function", boo).apply();
    }

    public static boolean isClickHkTips() {
        return GalneraSpCache.getPreferences().getBoolean("click_hk_tips", false);
    }

    public static String getUserDeletePolicyUrl() {
        return getPreferences().getString(GalneraSpCache.userDeletePolicyUrl, "");
    }

    public static void setArticleFontSize(int value) {
        // getArticleFontSize falls back to 3 while nothing is stored.
        getPreferences().edit().putInt(GalneraSpCache.articleFontSize, value).apply();
    }

    public static void setPermissionExplainUrl(String permissionExplainUrl) {
        getPreferences().edit().putString(GalneraSpCache.permissionExplainUrl, permissionExplainUrl).apply();
    }

    public static boolean isIReaderPushDialog() {
        return GalneraSpCache.getPreferences().getBoolean(GalneraSpCache.iReaderPushDialog, false);
    }

    public static int getUserGroupKey() {
        // Returns -1 when no group was saved.
        return getPreferences().getInt(GalneraSpCache.userGroupKey, -1);
    }

    public static void setAudioSpeed(float value) {
        // getAudioSpeed returns -1 until a speed has been stored here.
        getPreferences().edit().putFloat(GalneraSpCache.audioSpeed, value).apply();
    }

    public static void setPermissionReadPhoneStateApply(boolean permissionReadPhoneStateApply) {
        getPreferences().edit().putBoolean(GalneraSpCache.permissionReadPhoneStateApply, permissionReadPhoneStateApply).apply();
    }

    public static String getIndustrialCircleTitle() {
        // The default is looked up from a string resource on each call, so it follows the app's
        // current resources until a title is saved with setIndustrialCircleTitle.
        return getPreferences().getString(GalneraSpCache.industrialCircleTitle, App.getInstance().getString(R.string.pro_key_circle));
    }

    public static String getUserPrivacyProtocolUrl() {
        return getPreferences().getString(GalneraSpCache.userPrivacyProtocolUrl, "");
    }

    public static void setBlackFunction(boolean boo) {
        GalneraSpCache.getPreferences().edit().putBoolean("black_function", boo).apply();
    }

    public static void markProGiftPackArticleDetailShown() {
        getPreferences().edit().putBoolean(GalneraSpCache.ralleTiaGiftPackArticleDetail, true).apply();
    }

    public static String getLastChartSelectAttachIndex() {
        // Falls back to IndicatorType.VOLUME's code, whereas the main-index and tab getters fall
        // back to enum names, so the attach default is in code form and the other two in name
        // form.
        return getPreferences().getString(GalneraSpCache.lastChartSelectAttachIndex, IndicatorType.VOLUME.getCode());
    }

    public static String getUserRegisterProtocolUrl() {
        return getPreferences().getString(GalneraSpCache.userRegisterProtocolUrl, "");
    }

    public static void setChoiceBuyDynamicClickTime(long timestamp) {
        // Stores seconds: the millisecond argument is divided by 1000 and truncated.
        getPreferences().edit().putLong(GalneraSpCache.choiceBuyDynamicClickTime, timestamp / 1000).apply();
    }

    public static void markProGiftPackColumnIntroduceShown() {
        getPreferences().edit().putBoolean(GalneraSpCache.ralleTiaGiftPackColumnIntroduce, true).apply();
    }

    public static String getLastChartSelectMainIndex() {
        // Falls back to the name of the MA overlay indicator when no main index was saved.
        return getPreferences().getString(GalneraSpCache.lastChartSelectMainIndex, OverlayIndicator.MA.getName());
    }

    public static String getVipBuyButtonText() {
        // Starts from the default copy, using the buy-VIP string resource when that copy is null
        // or empty, then overrides by state: a logged-out user gets the logout copy, a logged-in
        // non-VIP gets the login copy, each only if non-empty; a logged-in VIP keeps the default.
        // E.g. logged out, logout copy empty, default "Join" returns "Join".
        String vipBuyButtonText = getVipGuideCopywriterNormal();
        if (!ObjectUtils.isNotEmpty(vipBuyButtonText)) {
            vipBuyButtonText = App.getInstance().getString(R.string.pro_common_buy_vip);
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            String vipBuyButtonTextLogOut = getVipGuideCopywriterLogout();
            if (ObjectUtils.isNotEmpty(vipBuyButtonTextLogOut)) {
                vipBuyButtonText = vipBuyButtonTextLogOut;
            }
        } else if (!UserManager.getInstance().isVip()) {
            String vipBuyButtonTextUnBuy = getVipGuideCopywriterLoginWithoutVip();
            if (ObjectUtils.isNotEmpty(vipBuyButtonTextUnBuy)) {
                vipBuyButtonText = vipBuyButtonTextUnBuy;
            }
        }

        return vipBuyButtonText;
    }

    public static void setCacheCityCode(String cityCode) {
        getPreferences().edit().putString(cacheCityCode, cityCode).apply();
    }

    public static void markProGiftPackCompanyDetailShown() {
        getPreferences().edit().putBoolean(GalneraSpCache.ralleTiaGiftPackCompanyDetail, true).apply();
    }

    public static long getKeyLastDateline() {
        // Value is in seconds because setKeyLastDateline divides by 1000; 0 when unset.
        return GalneraSpCache.getPreferences().getLong(GalneraSpCache.keyLastDateline, 0);
    }

    /**
     * Gson writes integer map keys as JSON strings: {1=30} is stored as {"1":30}.
     * getGalneRaFmPlayDurationMap turns them back into Integer keys through its TypeToken.
     */
    public static void saveGalneRaFmPlayDurationMap(@NonNull Map<Integer, Integer> map) {
        Gson gson = new Gson();
        GalneraSpCache.getPreferences().edit().putString(galneRaFmPlayDurationMap, gson.toJson(map)).apply();
    }

    public static void markProGiftPackCompanyDynamicDetailShown() {
        getPreferences().edit().putBoolean(GalneraSpCache.ralleTiaGiftPackCompanyDynamicDetail, true).apply();
    }

    public static String getLastChartSelectTab() {
        // Falls back to the name of the one-day K-line period when no tab was saved.
        return getPreferences().getString(GalneraSpCache.lastChartSelectTab, KlinePeriod.T_1D.getName());
    }

    public static void saveCacheInterestIdList(@NonNull List<String> interestIdList) {
        // Read back by getCacheInterestIdList, whose "[]" default yields an empty list before the
        // first save.
        getPreferences().edit().putString(cacheInterestIdList, new Gson().toJson(interestIdList)).apply();
    }

    public static void markProGiftPackProTabShown() {
        getPreferences().edit().putBoolean(GalneraSpCache.ralleTiaGiftPackProTab, true).apply();
    }

    public static String getLastColumnAudioRecord(String columnId) {
        // Null when the column has no saved audio id.
        return getPreferences().getString(GalneraSpCache.lastColumnAudioRecordPrefix + columnId, null);
    }

    public static void setCacheInterestInitV2(boolean isInit) {
        getPreferences().edit().putBoolean(GalneraSpCache.cacheInterestInitV2, isInit).apply();
    }

    public static void setPrivacyPolicyConfig(String config) {
        getPreferences().edit().putString(GalneraSpCache.privacyPolicyConfig, config).apply();
    }

    public static int getLastVisitColumnTabRecord() {
        // Returns 0 when no tab index was stored.
        return getPreferences().getInt(GalneraSpCache.lastVisitColumnTabRecord, 0);
    }

    public static String getVipHonourableValue(String uid) {
        // Null until saveVipHonourableValue has run for the same uid; the stored value starts with
        // the save time in milliseconds before the @ sign.
        return getPreferences().getString(vipHonourableValue + uid, null);
    }

    public static void saveLiveNoticeIdList(@NonNull List<Integer> idList) {
        // Read back by getLiveNoticeIdList, which defaults to an empty list.
        getPreferences().edit().putString(ralletiaLiveNoticeIdList, new Gson().toJson(idList)).apply();
    }

    public static void saveProAudioFloatViewDragPoint(Pair<Integer, Integer> point) {
        try {
            // Gson writes the pair's first and second fields; a failure is printed and nothing is
            // stored.
            GalneraSpCache.getPreferences().edit().putString(proAudioFloatViewDragPoint, new Gson().toJson(point)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> List<T> getListCache(String cacheKey, Class<T> clazz) {
        // The element class is needed because generics are erased: TypeToken.getParameterized
        // builds ArrayList of clazz, so Gson creates real T objects. Returns null when the key is
        // absent, since the empty default parses to null, and parse errors are not caught.
        String listStr = getPreferences().getString(cacheKey, "");
        List<T> list = new Gson().fromJson(listStr, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        return list;
    }

    public static long getChoiceVipMessageClickTime() {
        // Seconds, as written by setChoiceVipMessageClickTime; 0 when unset.
        return getPreferences().getLong(GalneraSpCache.choiceVipMessageClickTime, 0);
    }

    public static void saveUserAgreement(boolean agree) {
        // Records consent in three places: a string marker in the SPUtils store for each agreement
        // key, a matching boolean in this file, and PrivacyPolicyManager. Declining writes an
        // empty string, which isUserAgreementAgreed and isUserAgreement20220630Accepted read as
        // not agreed.
        SPUtils.getInstance("hx_sp").put(userAgreement, agree ? "user_agreement_agree" : "");
        getPreferences().edit().putBoolean(userAgreement, agree).apply();

        SPUtils.getInstance("hx_sp").put(userAgreement20220630, agree ? "user_agreement_agree" : "");
        getPreferences().edit().putBoolean(userAgreement20220630, agree).apply();

        PrivacyPolicyManager.saveAgreedPolicyIgnoreUpgrade(agree);
    }

    public static void setProCacheKeyChoiceType(String choiceType) {
        getPreferences().edit().putString(proCacheKeyChoiceType, choiceType).apply();
    }

    public static boolean isLiveRoomTrySeeDialogShown(String liveId) {
        // False both before any mark and after removeLiveRoomTrySeeDialog for the same id.
        return getPreferences().getBoolean(liveRoomTrySeeDialogPrefix + liveId, false);
    }

    public static boolean isChoiceVipMessageIsOpen() {
        // Defaults to true, so VIP messages count as open until setChoiceVipMessageIsOpen stores
        // false.
        return getPreferences().getBoolean(GalneraSpCache.choiceVipMessageIsOpen, true);
    }

    public static void setChannelVideoNewMessage(boolean isNew) {
        GalneraSpCache.getPreferences().edit().putBoolean("channel_video_new_message", isNew).apply();
    }

    public static void setProMineDate(String date) {
        getPreferences().edit().putString(proMineDate, date).apply();
    }

    @Deprecated
    public static String getGalneraLiveTime() {
        // Null when no value was stored through setGalneraLiveTime.
        return getPreferences().getString(GalneraSpCache.galneraLiveTime, null);
    }

    public static long getVipRecentTipBarTime() {
        // Returns 0 when setVipRecentTipBarTime was never called.
        return getPreferences().getLong("vip_recent_tip_bar_time", 0);
    }

    public static void setCheckVideoNewMessageTime(String checkVideoNewMessage) {
        // Literal key equal to checkVideoNewMessageTime; getCheckVideoNewMessageTime reads the
        // same literal.
        getPreferences().edit().putString("check_video_new_message_time", checkVideoNewMessage).apply();
    }

    public static void setProMineResource(int resource) {
        getPreferences().edit().putInt(proMineResource, resource).apply();
    }

    public static boolean isMessageSubscribeAlreadyShow() {
        return getPreferences().getBoolean(GalneraSpCache.messageSubscribeAlreadyShow, false);
    }

    public static String getVipServiceUrl() {
        // Empty string when unset, unlike getResearchReportUrl which returns null.
        return getPreferences().getString("vip_service_url", "");
    }

    public static void setChoiceLastRecord(String id, long time) {
        // The id is appended without a separator, e.g. id "5" uses key choice_last_record5;
        // getChoiceLastRecord reads the same key with 0 as default.
        getPreferences().edit().putLong(GalneraSpCache.choiceLastRecord + id, time).apply();
    }

    public static void markProQuickPointRedPointOldUser() {
        getPreferences().edit().putBoolean(proQuickPointRedPointOldUser, true).apply();
    }

    public static String getMessageTipsTime() {
        return getPreferences().getString(GalneraSpCache.messageTipsTime, "");
    }

    public static int getKeyWhyFoldClickCount() {
        return GalneraSpCache.getPreferences().getInt(GalneraSpCache.keyWhyFoldClickCount, 0);
    }

    public static void setChoiceMineLastId(int choiceMineLastId) {
        getPreferences().edit().putInt(GalneraSpCache.choiceMineLastId, choiceMineLastId).apply();
    }

    public static void setProQuickPointSimplifyModeSwitch(boolean isOpenSimplify) {
        getPreferences().edit().putBoolean(proQuickPointSimplifyModeSwitch, isOpenSimplify).apply();
    }

    public static boolean containsPreference(String key) {
        // Tests only whether the key exists, whatever its stored type, so it tells a saved value
        // apart from an absent one, which the typed getters cannot do since they return a default.
        return getPreferences().getAll().containsKey(key);
    }

    public static String getMissHotArticleFlag() {
        // Returns "72" while the key is absent; setMissHotArticleFlag stores any string in its
        // place.
        return getPreferences().getString(GalneraSpCache.missHotArticleFlag, "72");
    }

    public static boolean isAlreadyDeleteAnnouncementBrowseRecord() {
        return GalneraSpCache.getPreferences().getBoolean("already_delete_Announcement_browse_record", false);
    }

    public static void setChoiceMineNewestId(int choiceMineNewestId) {
        getPreferences().edit().putInt(GalneraSpCache.choiceMineNewestId, choiceMineNewestId).apply();
    }

    public static void setProtocolUrl(String protocolUrl) {
        getPreferences().edit().putString(GalneraSpCache.protocolUrl, protocolUrl).apply();
    }

    public static String getAppDownloadUrl() {
        return getPreferences().getString(GalneraSpCache.appDownloadUrl, "http://app.example/download");
    }

    public static List<ChannelTab> getCacheMoreChannelList() {
        // The "[]" default yields an empty list when nothing was saved, and a parse failure is
        // printed and also returns a new empty list, so an absent key and bad JSON look the same
        // to callers.
        try {
            String channelListStr = getPreferences().getString(GalneraSpCache.cacheMoreChannelList, "[]");
            List<ChannelTab> list = new Gson().fromJson(channelListStr, new TypeToken<List<ChannelTab>>() {
            }.getType());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static boolean isGalneraAlreadyShowProGiftPackIcon() {
        return getPreferences().getBoolean(GalneraSpCache.galneraAlreadyShowProGiftPackIcon, false);
    }

    public static void setChoiceNowRecord(String id, long time) {
        // Keyed like setChoiceLastRecord, with the id appended directly to choice_now_record.
        getPreferences().edit().putLong(GalneraSpCache.choiceNowRecord + id, time).apply();
    }

    public static void setPushNotifyDialogTime(long time) {
        getPreferences().edit().putLong(GalneraSpCache.pushNotifyDialogTime, time).apply();
    }

    public static long getLogAppOpenKey() {
        // -1 marks that no open time was recorded.
        return getPreferences().getLong(GalneraSpCache.logAppOpenKey, -1L);
    }

    public static List<ChannelTab> getCacheMyChannelList() {
        // Mirrors getCacheMoreChannelList for the cacheMyChannelList key, with the same empty-list
        // fallbacks.
        try {
            String channelListStr = getPreferences().getString(GalneraSpCache.cacheMyChannelList, "[]");
            List<ChannelTab> list = new Gson().fromJson(channelListStr, new TypeToken<List<ChannelTab>>() {
            }.getType());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static boolean isUserAgreement20220630Accepted() {
        // Reads the SPUtils store, not this file: any non-empty string there counts as agreement,
        // so after saveUserAgreement(false), which writes an empty string, this returns false.
        String value = SPUtils.getInstance("hx_sp").getString(userAgreement20220630);
        return !TextUtils.isEmpty(value);
    }

    public static void markProCacheKeyShownChoiceTypeGuide() {
        getPreferences().edit().putBoolean(proCacheKeyShownChoiceTypeGuideV260, true).apply();
    }

    public static void setChoiceRecentUpdateClickTime(long timestamp) {
        // Stores seconds: the millisecond argument is divided by 1000 and truncated.
        getPreferences().edit().putLong(GalneraSpCache.choiceRecentUpdateClickTime, timestamp / 1000).apply();
    }

    public static int getAppVersionCode() {
        return getPreferences().getInt(GalneraSpCache.appVersionCode, 0);
    }

    public static boolean isMyContentFunction() {
        return GalneraSpCache.getPreferences().getBoolean("my_content_function", false);
    }

    public static boolean isUserAgreementAgreed() {
        // Accepts either of two older agreement keys in the SPUtils store; the second key is only
        // read by this class, which never writes it.
        String value1 = SPUtils.getInstance("hx_sp").getString(userAgreement);
        String value2 = SPUtils.getInstance("hx_sp").getString("user_agreement_20211101");
        return !TextUtils.isEmpty(value1) || !TextUtils.isEmpty(value2);
    }

    public static void saveCircleDynamicPublishState(boolean isToDiscover, boolean isRemind) {
        // Stores the uid of the user logged in at save time together with the two flags, so
        // getCircleDynamicPublishState returns whose choice it was.
        CircleDynamicPublishState state = new CircleDynamicPublishState(UserManager.getInstance().getUid(), isToDiscover, isRemind);
        getPreferences().edit().putString(circleDynamicPublishState, new Gson().toJson(state)).apply();
    }

    public static void saveLongPreference(String key, long value) {
        // Generic long writer; getLongByKey reads any such key back with 0 as default.
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getApplyInvoiceUrl() {
        return getPreferences().getString(applyInvoiceUrl, "");
    }

    public static String getDeleteArticleCommentText() {
        // The default comes from a string resource on each call until setDeleteArticleCommentText
        // stores a server text.
        return getPreferences().getString(GalneraSpCache.deleteArticleCommentText, App.getInstance().getString(R.string.default_delete_no_permission_text));
    }

    public static boolean isProCacheKeyShownChoiceTypeGuide() {
        return getPreferences().getBoolean(proCacheKeyShownChoiceTypeGuideV260, false);
    }

    public static void setColdBootCountProMainActivity(long count) {
        getPreferences().edit().putLong(coldBootCountProMainActivity, count).apply();
    }

    public static void setRegisterGuideExperienceDays(int days) {
        getPreferences().edit().putInt(GalneraSpCache.registerGuideExperienceDays, days).apply();
    }

    /** When the push guide was last shown; PushOpenGuide stores it as "tuisong_close_time" through PreferenceHelper. */
    public static long getLastShowTime() {
        // Reads a separate preferences file named galnera instead of getPreferences, and returns 0
        // if no close time was stored there.
        return App.getInstance().getSharedPreferences("galnera", Context.MODE_PRIVATE).getLong("tuisong_close_time", 0);
    }

    public static void markUpdateDialogShown() {
        // Uses a literal key with no constant or getter here;
        // getLongByKey("update_dialog_shown_time") reads it back in milliseconds.
        getPreferences().edit().putLong("update_dialog_shown_time", System.currentTimeMillis()).apply();
    }

    public static int getArticleFontSize() {
        return getPreferences().getInt(GalneraSpCache.articleFontSize, 3);
    }

    public static boolean isMyNotifyTipsFunction() {
        return GalneraSpCache.getPreferences().getBoolean("my_notify_tips_function", false);
    }

    public static boolean isKeySwitchReadArticleShareWechatCycle() {
        return GalneraSpCache.getPreferences().getBoolean(GalneraSpCache.keySwitchReadArticleShareWechatCycle, false);
    }

    public static void setChoiceCompanyDynamicClickTime(long timestamp) {
        // Stores seconds: the millisecond argument is divided by 1000 and truncated.
        getPreferences().edit().putLong(GalneraSpCache.choiceCompanyDynamicClickTime, timestamp / 1000).apply();
    }

    public static void setRegisterGuideIntroduce(String introduce) {
        getPreferences().edit().putString(GalneraSpCache.registerGuideIntroduce, introduce).apply();
    }

    public static float getAudioSpeed() {
        // -1 means no speed was saved, which callers can tell apart from a stored speed.
        return getPreferences().getFloat(GalneraSpCache.audioSpeed, -1F);
    }

    public static String getPermissionExplainUrl() {
        return getPreferences().getString(GalneraSpCache.permissionExplainUrl, "");
    }

    public static boolean isLiveRoomFloatWindowGuide() {
        return getPreferences().getBoolean(liveRoomFloatWindowGuide, false);
    }

    public static void setContentAggregationName(String contentAggregationName) {
        getPreferences().edit().putString(GalneraSpCache.contentAggregationName, contentAggregationName).apply();
    }

    public static void setRegisterGuideTitle(String title) {
        getPreferences().edit().putString(GalneraSpCache.registerGuideTitle, title).apply();
    }

    public static boolean isBlackFunction() {
        return GalneraSpCache.getPreferences().getBoolean("black_function", false);
    }

    public static boolean isPermissionReadPhoneStateApply() {
        return getPreferences().getBoolean(GalneraSpCache.permissionReadPhoneStateApply, false);
    }

    public static boolean isNewDeviceIdentification() {
        // Reads through the constant, while setNewDeviceIdentification writes the equal literal;
        // false when unset.
        return GalneraSpCache.getPreferences().getBoolean(newDeviceIdentification, false);
    }

    public static void markCustomChannelGuideShown() {
        getPreferences().edit().putBoolean(customChannelGuide, true).apply();
    }

    public static List<ReportAlertEntity> getMomentReportReason() {
        List<ReportAlertEntity> list;
        // Empty default makes Gson return null when nothing was saved; parse errors reach the
        // caller. The JSON comes from saveMomentReportReason through saveListCache.
        String CommentReasonList = getPreferences().getString(momentReportReason, "");
        list = new Gson().fromJson(CommentReasonList, new TypeToken<ArrayList<ReportAlertEntity>>() {
        }.getType());
        return list;
    }

    public static void saveMomentReportReason(List<ReportAlertEntity> list) {
        saveListCache(GalneraSpCache.momentReportReason, list);
    }

    public static long getChoiceBuyDynamicClickTime() {
        return getPreferences().getLong(GalneraSpCache.choiceBuyDynamicClickTime, 0);
    }

    public static long getFirstGearPopupWindowDone() {
        // Milliseconds from markFirstGearPopupWindowDone, or 0 if it was never marked.
        return getPreferences().getLong(firstGearPopupWindowDone, 0);
    }

    public static boolean isToggleNewsListShow24() {
        // Defaults to true, unlike most flags here.
        return getPreferences().getBoolean(GalneraSpCache.toggleNewsListShow24, true);
    }

    public static void saveCustomizedForYou(List<ChoiceCustomizedForYou> list) {
        try {
            Gson gson = new Gson();
            // Literal key equal to the private customizedForYou constant; errors while serializing
            // are printed and nothing is written.
            getPreferences().edit().putString("customized_for_you", gson.toJson(list)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setResearchReportAlreadyClick(boolean researchReportAlreadyClick) {
        getPreferences().edit().putBoolean(GalneraSpCache.researchReportAlreadyClick, researchReportAlreadyClick).apply();
    }

    public static String getCacheCityCode() {
        return getPreferences().getString(cacheCityCode, "");
    }

    /**
     * 获取 SharedPreferences
     */
    @SuppressLint("InlinedApi")
    public static SharedPreferences getPreferences() {
        // Opened by name on every call; the platform returns the same cached SharedPreferences
        // object for a given file name, so repeated calls are cheap and all accessors here share
        // one in-memory map.
        return App.getInstance().getSharedPreferences(GalneraSpCache.galneraSpFileName, Context.MODE_APPEND | Context.MODE_MULTI_PROCESS);
    }

    public static boolean isNoLongerRemindForFloatWindow() {
        return GalneraSpCache.getPreferences().getBoolean(noLongerRemindForFloatWindow, false);
    }

    public static void setDarkModeConfig(int darkModeConfig) {
        GalneraSpCache.getPreferences().edit().putInt("dark_mode_config", darkModeConfig).apply();
    }

    public static void setResearchReportUrl(String researchReportUrl) {
        getPreferences().edit().putString(GalneraSpCache.researchReportUrl, researchReportUrl).apply();
    }

    public static Map<Integer, Integer> getGalneRaFmPlayDurationMap() {
        Map<Integer, Integer> map;
        String playDurationMap = getPreferences().getString(galneRaFmPlayDurationMap, "");
        // Empty default means null is returned when nothing was saved; parse errors are not
        // caught.
        map = new Gson().fromJson(playDurationMap, new TypeToken<Map<Integer, Integer>>() {
        }.getType());
        return map;
    }

    public static Long getPrivacyPolicyAgreeTime() {
        // Returned boxed, but getLong yields a primitive, so the value is never null: 0 when
        // unset, otherwise milliseconds.
        return getPreferences().getLong(GalneraSpCache.privacyPolicyAgreeTime, 0);
    }

    public static boolean isRalleTiaGiftPackArticleDetail() {
        return getPreferences().getBoolean(GalneraSpCache.ralleTiaGiftPackArticleDetail, false);
    }

    public static void setDarkModeDialog(boolean darkModeDialog) {
        GalneraSpCache.getPreferences().edit().putBoolean("dark_mode_dialog", darkModeDialog).apply();
    }

    public static void saveRnConfig(@NonNull RNConfig config) {
        try {
            // Serialization errors are printed and nothing is written, so the earlier config stays
            // readable through getRnConfig.
            getPreferences().edit().putString(rnConfigData, new Gson().toJson(config)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<String> getCacheInterestIdList() {
        List<String> list;
        // The "[]" default yields an empty list before saveCacheInterestIdList has run; parse
        // errors are not caught.
        String listStr = getPreferences().getString(GalneraSpCache.cacheInterestIdList, "[]");
        list = new Gson().fromJson(listStr, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    public static String getPrivacyPolicyConfig() {
        return getPreferences().getString(GalneraSpCache.privacyPolicyConfig, null);
    }

    public static boolean isRalleTiaGiftPackColumnIntroduce() {
        return getPreferences().getBoolean(GalneraSpCache.ralleTiaGiftPackColumnIntroduce, false);
    }

    public static void setDarkModeFunction(boolean darkModeFunction) {
        GalneraSpCache.getPreferences().edit().putBoolean("dark_mode_function", darkModeFunction).apply();
    }

    public static void setKeySecondFloor(String keySecondFloor) {
        GalneraSpCache.getPreferences().edit().putString(GalneraSpCache.keySecondFloor, keySecondFloor).apply();
    }

    public static boolean isCacheInterestInitV2() {
        return getPreferences().getBoolean(GalneraSpCache.cacheInterestInitV2, false);
    }

    public static Pair<Integer, Integer> getProAudioFloatViewDragPoint() {
        try {
            String point = GalneraSpCache.getPreferences().getString(proAudioFloatViewDragPoint, "");
            // An empty saved value makes Gson return null rather than a point, so (0, 0) is the
            // result only when parsing throws.
            return new Gson().fromJson(point, new TypeToken<Pair<Integer, Integer>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return Pair.create(0, 0);
        }
    }

    public static boolean isRalleTiaGiftPackCompanyDetail() {
        return getPreferences().getBoolean(GalneraSpCache.ralleTiaGiftPackCompanyDetail, false);
    }

    public static void saveDeleteCommentReason(List<CommentDeleteReason> list) {
        // Stored as a JSON array through saveListCache; getDeleteCommentReason returns that text
        // unparsed.
        saveListCache(GalneraSpCache.deleteCommentReason, list);
    }

    public static void setSettingFloatVideo(boolean isSettingFloatVideo) {
        GalneraSpCache.getPreferences().edit().putBoolean("SettingFloatVideo", isSettingFloatVideo).apply();
    }

    public static List<Integer> getLiveNoticeIdList() {
        List<Integer> list;
        String listStr = getPreferences().getString(ralletiaLiveNoticeIdList, "[]");
        // The "[]" default yields an empty list before saveLiveNoticeIdList has run.
        list = new Gson().fromJson(listStr, new TypeToken<List<Integer>>() {
        }.getType());
        return list;
    }

    public static String getProCacheKeyChoiceType() {
        return getPreferences().getString(proCacheKeyChoiceType, "");
    }

    public static boolean isRalleTiaGiftPackCompanyDynamicDetail() {
        return getPreferences().getBoolean(GalneraSpCache.ralleTiaGiftPackCompanyDynamicDetail, false);
    }

    public static void setDevToolsProxyStr(String url) {
        getPreferences().edit().putString(devToolsProxyStr, url).apply();
    }

    public static void setSettingVideoBackPlay(boolean isSettingVideoBackPlay) {
        GalneraSpCache.getPreferences().edit().putBoolean("SettingVideoBackPlay", isSettingVideoBackPlay).apply();
    }

    public static boolean isChannelVideoNewMessage() {
        return GalneraSpCache.getPreferences().getBoolean("channel_video_new_message", false);
    }

    public static String getProMineDate() {
        return getPreferences().getString(proMineDate, null);
    }

    public static boolean isRalleTiaGiftPackProTab() {
        return getPreferences().getBoolean(GalneraSpCache.ralleTiaGiftPackProTab, false);
    }

    public static void setDiamondServiceUrl(String diamondServiceUrl) {
        getPreferences().edit().putString(GalneraSpCache.diamondServiceUrl, diamondServiceUrl).apply();
    }

    public static void setShareCard24Hour(boolean boo) {
        GalneraSpCache.getPreferences().edit().putBoolean("share_card_24_hour", boo).apply();
    }

    public static String getCheckVideoNewMessageTime() {
        return getPreferences().getString("check_video_new_message_time", "");
    }

    public static int getProMineResource() {
        // Returns -1 when no resource was saved.
        return getPreferences().getInt(proMineResource, -1);
    }

    public static boolean isProQuickPointRedPointOldUser() {
        return getPreferences().getBoolean(proQuickPointRedPointOldUser, false);
    }

    public static void setDisclaimerUrl(String disclaimerUrl) {
        getPreferences().edit().putString(GalneraSpCache.disclaimerUrl, disclaimerUrl).apply();
    }

    public static void setShareGuideOpenEventIndex(boolean isOpenEventIndex) {
        GalneraSpCache.getPreferences().edit().putBoolean(shareGuideOpenEventIndex, isOpenEventIndex).apply();
    }

    public static Long getChoiceLastRecord(String id) {
        // Boxed return of a primitive getLong, so never null; 0 when unset.
        return getPreferences().getLong(GalneraSpCache.choiceLastRecord + id, 0);
    }

    public static String getProtocolUrl() {
        return getPreferences().getString(GalneraSpCache.protocolUrl, "");
    }

    public static boolean isProQuickPointSimplifyModeSwitch() {
        // Defaults to true, so simplify mode counts as on until setProQuickPointSimplifyModeSwitch
        // stores false.
        return getPreferences().getBoolean(proQuickPointSimplifyModeSwitch, true);
    }

    public static void setKeySwitchReadArticleShareWechatCycle(boolean keySwitchReadArticleShareWechatCycle) {
        getPreferences().edit().putBoolean(GalneraSpCache.keySwitchReadArticleShareWechatCycle, keySwitchReadArticleShareWechatCycle).apply();
    }

    public static void markHotQuotesDialogShown() {
        // Stores milliseconds; getGalneraShowHotQuotesDialogTime returns them unchanged.
        getPreferences().edit().putLong(GalneraSpCache.galneraShowHotQuotesDialogTime, System.currentTimeMillis()).apply();
    }

    public static int getChoiceMineLastId() {
        // Returns -1 when no id was saved, as getChoiceMineNewestId does.
        return getPreferences().getInt(GalneraSpCache.choiceMineLastId, -1);
    }

    public static long getPushNotifyDialogTime() {
        return getPreferences().getLong(GalneraSpCache.pushNotifyDialogTime, 0);
    }

    public static boolean isUserAgreementAccepted() {
        // Checks only the userAgreement20220630 marker in the SPUtils store, unlike
        // isUserAgreementAgreed, which accepts the two older keys.
        return isUserAgreement20220630Accepted();
    }

    public static void setGuideKeyCacheFavorites(boolean guide) {
        GalneraSpCache.getPreferences().edit().putBoolean("guide_key_cache_favorites", guide).apply();
    }

    public static void setThirdPartySdkExplainUrl(String thirdPartySdkExplainUrl) {
        getPreferences().edit().putString(GalneraSpCache.thirdPartySdkExplainUrl, thirdPartySdkExplainUrl).apply();
    }

    public static int getChoiceMineNewestId() {
        return getPreferences().getInt(GalneraSpCache.choiceMineNewestId, -1);
    }

    public static long getChoiceRecentUpdateClickTime() {
        return getPreferences().getLong(GalneraSpCache.choiceRecentUpdateClickTime, 0);
    }

    /**
     * 发送index/setting接口请求成功事件
     */
    private static void postIndexSettingRequestEvent() {
        // Carries only the action string in an EventMessage on the default EventBus;
        // saveVipButtonCopyWriter posts it after a delay.
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_index_setting_request_success"));
    }

    public static void setGuideFontsize(boolean guide) {
        GalneraSpCache.getPreferences().edit().putBoolean(GalneraSpCache.guideFontsize, guide).apply();
    }

    public static void setUserContributeUrl(String userContributeUrl) {
        getPreferences().edit().putString(GalneraSpCache.userContributeUrl, userContributeUrl).apply();
    }

    public static long getChoiceNowRecord(String id) {
        return getPreferences().getLong(GalneraSpCache.choiceNowRecord + id, 0);
    }

    public static long getLongByKey(String key) {
        // Returns 0 both for an absent key and for a stored 0; use containsPreference to tell
        // these apart.
        return getPreferences().getLong(key, 0);
    }

    public static void markFirstGearPopupWindowDone() {
        getPreferences().edit().putLong(firstGearPopupWindowDone, System.currentTimeMillis()).apply();
    }

    public static void setGuideKeyCache(boolean guide) {
        GalneraSpCache.getPreferences().edit().putBoolean("guide_key_cache", guide).apply();
    }

    public static void setUserDeleteConfirmUrl(String userDeleteConfirmUrl) {
        getPreferences().edit().putString(GalneraSpCache.userDeleteConfirmUrl, userDeleteConfirmUrl).apply();
    }

    public static CircleDynamicPublishState getCircleDynamicPublishState() {
        // The "{}" default makes Gson return a state object with default field values, not null,
        // when nothing was saved; parse errors are not caught.
        String json = getPreferences().getString(circleDynamicPublishState, "{}");
        return new Gson().fromJson(json, CircleDynamicPublishState.class);
    }

    public static int getRegisterGuideExperienceDays() {
        return getPreferences().getInt(GalneraSpCache.registerGuideExperienceDays, 0);
    }

    public static void removeLiveRoomTrySeeDialog(String liveId) {
        try {
            // Deletes the per-live flag so isLiveRoomTrySeeDialogShown returns false again for
            // that id; errors are printed and ignored.
            getPreferences().edit().remove(liveRoomTrySeeDialogPrefix + liveId).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setGuideShowStatus(boolean guideShowStatus) {
        GalneraSpCache.getPreferences().edit().putBoolean("guide_show_status", guideShowStatus).apply();
    }

    public static void setUserDeleteInstructionUrl(String userDeleteInstructionUrl) {
        getPreferences().edit().putString(GalneraSpCache.userDeleteInstructionUrl, userDeleteInstructionUrl).apply();
    }

    public static long getColdBootCountProMainActivity() {
        // Returns 0 until setColdBootCountProMainActivity stores a count.
        return getPreferences().getLong(coldBootCountProMainActivity, 0);
    }

    public static String getRegisterGuideIntroduce() {
        // Null when unset, unlike most string getters here that default to an empty string.
        return getPreferences().getString(GalneraSpCache.registerGuideIntroduce, null);
    }

    public static void removePreference(String key) {
        // Removes the key whatever its type; later typed reads return their own defaults.
        getPreferences().edit().remove(key).apply();
    }

    public static void setIReaderPushDialog(boolean type) {
        GalneraSpCache.getPreferences().edit().putBoolean(GalneraSpCache.iReaderPushDialog, type).apply();
    }

    public static void setUserDeletePolicyUrl(String userDeletePolicyUrl) {
        getPreferences().edit().putString(GalneraSpCache.userDeletePolicyUrl, userDeletePolicyUrl).apply();
    }

    public static long getChoiceCompanyDynamicClickTime() {
        return getPreferences().getLong(GalneraSpCache.choiceCompanyDynamicClickTime, 0);
    }

    public static String getRegisterGuideTitle() {
        // Null when no title was saved.
        return getPreferences().getString(GalneraSpCache.registerGuideTitle, null);
    }

    public static void removeResearchReportUrl() {
        // Removes the key entirely, so getResearchReportUrl returns null again.
        getPreferences().edit().remove(GalneraSpCache.researchReportUrl).apply();
    }

    public static void setIndustrialCircleTitle(String industrialCircleTitle) {
        getPreferences().edit().putString(GalneraSpCache.industrialCircleTitle, industrialCircleTitle).apply();
    }

    public static void setUserGroupKey(int userGroupKey) {
        getPreferences().edit().putInt(GalneraSpCache.userGroupKey, userGroupKey).apply();
    }

    public static String getCompanyValuesRecord() {
        return getPreferences().getString(GalneraSpCache.companyValuesRecord, "");
    }

    public static void setCompanyValuesRecord(String companyValuesRecord) {
        getPreferences().edit().putString(GalneraSpCache.companyValuesRecord, companyValuesRecord).apply();
    }

    public static void setKeyLastDateline(long lastDateline) {
        // Stores whole seconds: 1234567 ms becomes 1234, which getKeyLastDateline returns.
        getPreferences().edit().putLong(GalneraSpCache.keyLastDateline, lastDateline / 1000).apply();
    }

    public static void setUserPrivacyProtocolUrl(String userPrivacyPolicyUrl) {
        getPreferences().edit().putString(GalneraSpCache.userPrivacyProtocolUrl, userPrivacyPolicyUrl).apply();
    }

    public static String getContentAggregationName() {
        // The default comes from a string resource on each call until setContentAggregationName
        // stores a name.
        return getPreferences().getString(GalneraSpCache.contentAggregationName, App.getInstance().getString(R.string.pro_key_answer));
    }

    public static boolean isResearchReportAlreadyClick() {
        return getPreferences().getBoolean(GalneraSpCache.researchReportAlreadyClick, false);
    }

    public static void saveQuickLoginUsers(List<DebugQuickLogin> list) {
        Gson gson = new Gson();
        // No error handling here, unlike the channel savers; getQuickLoginUsers reads the same
        // literal key.
        GalneraSpCache.getPreferences().edit().putString("quickLoginUsers", gson.toJson(list)).apply();
    }

    public static void markLiveRoomFloatWindowGuideShown() {
        // One-way flag read by isLiveRoomFloatWindowGuide; no method here clears it.
        getPreferences().edit().putBoolean(liveRoomFloatWindowGuide, true).apply();
    }

    public static void setUserRegisterProtocolUrl(String userPrivacyPolicyUrl) {
        getPreferences().edit().putString(GalneraSpCache.userRegisterProtocolUrl, userPrivacyPolicyUrl).apply();
    }
}
