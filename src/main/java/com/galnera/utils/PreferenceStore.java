/*
 * Static store for app-wide settings and small caches, plus helpers for several content providers.
 * Most methods read or write one SharedPreferences file through getPreferences, which falls back
 * to the App instance when no context is held. Lists are stored as a count under a base key and
 * one entry per index under that key with the index appended; label and reading entries are read
 * back as JSON with Gson, and integer selections are stored as plain ints. Other methods query,
 * insert, update or delete rows through the ContentResolver for channel downloads, news rows,
 * praise records, agree and disagree records and read-article ids. Several of those writes return
 * early while isUserLoggedIn reports a user with a token.
 */
package com.galnera.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.base.App;
import com.galnera.component.net.model.Label;
import com.galnera.component.net.model.RecentReading;
import com.galnera.component.net.model.User;
import com.galnera.module.providers.ProviderContracts.ArticleReadedColumns;
import com.galnera.module.providers.ProviderContracts.CommentPraiseLikeColumns;
import com.galnera.module.providers.ProviderContracts.CommentPraiseUnlikeColumns;
import com.galnera.module.providers.ProviderContracts.DownloadNewModelColumns;
import com.galnera.module.providers.ProviderContracts.HoursMessageColumns;
import com.galnera.module.providers.ProviderContracts.NewsColumns;
import com.galnera.module.providers.ProviderContracts.PraiseColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so all callers share one preferences file, one held context, the
 * in-memory flag and the aidList contents for the life of the process.
 */
public class PreferenceStore {

    public static final String RECORD_SPLASH_START_TIME = "record_splash_start_time";
    public static final String UPDATA_DATAS = "updata_datas";
    public static final String PUBLISH24_BUTTON = "publish24_button";
    public static final String DIA_GUIDE_SHARE = "dia_guide_share";//钻石引导分享
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String UNIQUE_DEVICE_ID = "unique_device_id";
    /**
     * Package-private and static. getPreferences assigns it from App.getInstance() only while it
     * is null, and after that it is reused for every preferences call.
     */
    static Context appContext;
    /**
     * Kept only in memory through setFlag and isFlag and never written to preferences, so it
     * starts as false in each new process.
     */
    private static boolean flag;

    /**
     * Positions within ARTICLE_COLUMNS. Each index must match the order of that array, or cursor
     * reads in getChannelString, isVersionSame and isChannelEmpty return the wrong column.
     */
    private static int INDEX_ARTICLE_VERSION = 0;
    private static int INDEX_ARTICLE_URL = 1;
    private static int INDEX_CHANNEL = 2;
    private static int INDEX_ARTICLE_TEXT = 3;

    // qq
    private static final String QQ = "qq";
    private static final String QQ_UID = "qq_uid";
    private static final String QQ_TOKEN = "qq_token";
    private static final String QQ_NICKNAME = "qq_nickname";
    private static final String QQ_DISPLAY_NAME = "qq_display_name";
    public static final String WEIXIN_UID = "weixin_uid";
    public static final String WEIXIN_TOKEN = "weixin_token";
    public static final String HX_TOKEN = "hx_token";
    public static final String HX_USER_ID = "hx_user_id";
    private static final String MI_PUSH_ID = "mi_push_id";// 小米推送注册ID

    private static final String TOKEN = "token";
    private static final String UID = "uid";
    private static final String VIEW_CHECKED = "view_checked";

    // sinaweibo
    private static final String SINA_WEIBO_TOKEN = "sina_weibo_token";
    private static final String SINA_WEIBO_EXPIRE_TIME = "sina_weibo_expire_time";
    private static final String WEIBO_UID = "weibo_uid";
    private static final String WEIBO_DISPLAY_NAME = "weibo_display_name";

    // profile
    public static final String PROFILE = "profile";

    private static final String ARTICLE_REVIEW_KEY = "article_review_key";

    public static final String SKIN = "skin"; // 皮肤

    private static final String ARTICLE_REPLY_ID_KEY = "article_reply_id_key";

    public static final String BIAOQIAN_SYS = "biaoqian_sys";
    private static final String COMMENTS = "comments";
    public static final String RECENT_READING_KEY = "recentreadingkey";

    private static final String REVIEW = "review";
    public static final String BIAOQIAN_MY = "biaoqian_my";
    private static final String REPLY = "reply";
    public static final String BIAOQIAN_INTSELECT = "biaoqian_intselect";
    private static final String REPLY_TO_ID = "replytoid";
    public static final String BIAOQIAN_SELECT = "biaoqian_select";
    public static final String VIP_TEQUAN = "vip_tequan";
    public static final String READ_NUM = "read_num";

    public static final String USER_TICKET_INFO = "user_ticket_info";
    public static final String FIRST_SUBSCRIBE = "first_subscribe";
    public static final String RECORD_APP_START_TIME = "record_app_start_time";

    // 搜索热词
    public static final String HOT_KEYWORDS = "hot_keywords";
    public static final String HIS_KEYWORDS = "his_keywords";

    private static final String RECOMMEND = "recommend";


    public static final String NOTIFICATION_SET = "notification_set";
    public static final String
            NOTIFICATION_SET_VIP = "notification_set_vip";//vip推送
    public static final String NOTIFICATION_SET_24HOURS = "notification_set_24hours";//24小时推送
    public static final String NOTIFICATION_SET_OTHER24HOURS =
            "notification_set_other24hours";//24小时其他来源推送
    public static final String NOTIFICATION_SET_LARGESS = "notification_set_largess";//红包推送
    public static final String NOTIFICATION_REPLY_NOTIFY = "notification_reply_notify";//回复推送
    public static final String NOTIFICATION_TIME_LINE = "notification_time_Line";//时间线

    public static final String NOTIFICATION_CORPUS = "notification_corpus";
    public static final String SWITCH_SET_LARGESS = "switch_set_largess"; //红包开关
    public static final String CACHE_NEWLY_LARGESS = "cache_newly_largess"; //最新的红包id
    public static final String NOTIFICATION_PRO_CHOICE_HOT_ARTICLE =
            "notification_pro_choice_hot_article"; // 专业首页的热门推送
    public static final String NOTIFICATION_PRO_CHOICE_NEWS =
            "notification_pro_choice_news"; // 专业首页新闻推送
    public static final String CACHE_MY_BALANCE = "CACHE_MY_BALANCE";
    public static final String PREFERENCES_NAME = "preferences";
    public static final String CACHE_MY_XB = "CACHE_MY_XB";

    public static final String CACHE_AID_LIST = "cache_aid_list";

    /**
     * Shared mutable list. loadAidList only appends to it, and nothing in this class clears it.
     * clearUserRecords removes the separate preference copy, not this list.
     */
    public static final List<String> aidList = new ArrayList<>();


    public static final String[] LIST_COLUMNS = new String[]
            {"_id", "template_id", "top", "moment_id", "content", "comment", "avatar", "uid",
                    "dateline"};

    /**
     * Projection for every DownloadNewModelColumns query here. article_text sits at position 3 and
     * article_version at position 0, matching INDEX_ARTICLE_TEXT and INDEX_ARTICLE_VERSION.
     */
    private static final String[] ARTICLE_COLUMNS = new String[]
            {"article_version", "article_url", "channel", "article_text"};

    /**
     * Projection for PraiseColumns queries. The column spelled is_acticle is also used in the
     * where clauses and in insertBlockRecord, so every use has to keep that exact spelling to hit
     * the same column.
     */
    private static final String[] RECORD_COLUMNS = new String[]
            {"aid", "pid", "status", "is_acticle"};
    /**
     * Positions within RECORD_COLUMNS: aid is 0 and pid is 1. getRecordIds and the two isXxxEmpty
     * checks depend on this order.
     */
    private static int INDEX_AID = 0;
    private static int INDEX_PID = 1;
    private static int INDEX_STATUS = 2;
    private static int INDEX_IS_ARTICLE = 3;

    /**
     * Single-column projections, so the matching index is always 0.
     */
    private static final String[] PID_COLUMNS = new String[] {"pid"};
    private static int PID_INDEX = 0;

    private static final String[] AID_COLUMNS = new String[] {"aid"};
    private static int AID_INDEX = 0;

    /**
     * Falls back to the string "0" when no balance has been cached, never to null.
     */
    public static String getMyBalance(Context context) {
        return getPreferences().getString(CACHE_MY_BALANCE, "0");
    }

    /**
     * 是否打开推送
     */
    public static boolean isProChoiceHotArticleEnabled() {
        // Defaults to true, so this push type counts as on until setProChoiceHotArticle stores
        // false.
        return getPreferences().getBoolean(NOTIFICATION_PRO_CHOICE_HOT_ARTICLE, true);
    }

    public static void setHxUserId(String hxId) {
        getPreferences().edit().putString(HX_USER_ID, hxId).apply();
    }

    public static String getMyXb(Context context) {
        return getPreferences().getString(CACHE_MY_XB, "0");
    }

    /**
     * 是否打开推送
     */
    @Deprecated
    public static boolean isProChoiceNewsEnabled() {
        return getPreferences().getBoolean(NOTIFICATION_PRO_CHOICE_NEWS, true);
    }

    /**
     * 设置是否打开红包推送
     */
    public static void setLargessNotification(boolean largesssetNotification) {
        // commit writes synchronously and blocks the calling thread until the file is written,
        // unlike the apply used by most other setters here.
        getPreferences().edit().putBoolean(NOTIFICATION_SET_LARGESS, largesssetNotification).commit();
    }

    /**
     * 获取最新红包id
     */
    public static String getNewlyLargess(Context context) {
        // Returns null when setNewlyLargess has never stored an id.
        return getPreferences().getString(CACHE_NEWLY_LARGESS, null);
    }

    public static boolean hasQqUid() {
        // The getter defaults to an empty string, so this is false both when nothing was stored
        // and when an empty uid was stored.
        return !TextUtils.isEmpty(getQqUid());
    }

    public static void setMiPushId(String miPushId) {
        getPreferences().edit().putString(MI_PUSH_ID, miPushId).apply();
    }

    /**
     * Collects the pid of each row in the like table. It returns null, not an empty list, when the
     * context is null, the query gives no cursor or the table has no rows, so callers must check
     * for null.
     */
    public static List<String> getAgreePids(Context context) {
        List<String> agreePids = new ArrayList<>();
        if (context != null) {
            Cursor cursor =
                    context.getContentResolver().query(CommentPraiseLikeColumns.CONTENT_URI,
                            PID_COLUMNS, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    agreePids.add(cursor.getString(PID_INDEX));
                }
                // Closed before returning on the non-empty path. The check below closes an empty
                // cursor, so the cursor is released on every path.
                cursor.close();
                return agreePids;
            }
            if (cursor != null)
                cursor.close();
        }

        return null;
    }

    public static boolean isReplyNotifyEnabled() {
        return getPreferences().getBoolean(NOTIFICATION_REPLY_NOTIFY, true);
    }

    public static void set24HoursNotification(boolean booleanValue) {
        getPreferences().edit().putBoolean(NOTIFICATION_SET_24HOURS, booleanValue).commit();
    }

    public static String getComments() {
        return getPreferences().getString(COMMENTS, "");
    }

    public static boolean isTimeLineNotifyEnabled() {
        return getPreferences().getBoolean(NOTIFICATION_TIME_LINE, true);
    }

    public static void setOther24HoursNotification(boolean booleanValue) {
        getPreferences().edit().putBoolean(NOTIFICATION_SET_OTHER24HOURS, booleanValue).apply();
    }

    /**
     * Mirrors getAgreePids for the unlike table, with the same null result for a null context, a
     * missing cursor or zero rows.
     */
    public static List<String> getDisagreePids(Context context) {
        List<String> disagreePids = new ArrayList<>();
        if (context != null) {
            Cursor cursor =
                    context.getContentResolver().query(CommentPraiseUnlikeColumns.CONTENT_URI,
                            PID_COLUMNS, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    disagreePids.add(cursor.getString(PID_INDEX));
                }
                cursor.close();
                return disagreePids;
            }
            if (cursor != null)
                cursor.close();
        }

        return null;
    }

    public static boolean isVipNotificationEnabled() {
        return getPreferences().getBoolean(NOTIFICATION_SET_VIP, true);
    }


    /**
     * 是否已经登录
     */
    public static void setLoggedIn(Context context, boolean isLogIn) {
        // The key is whatever string UserCache.sessionToken holds at this moment, and commit makes
        // the write synchronous.
        getPreferences().edit().putBoolean(UserCache.sessionToken, isLogIn).commit();
    }

    public static boolean isDiaGuideShared() {
        return getPreferences().getBoolean(DIA_GUIDE_SHARE, false);
    }

    public static boolean hasWeiboUid() {
        return !TextUtils.isEmpty(getWeiboUid());
    }


    /**
     * 设置是否打开推送
     */
    public static void setNotificationEnabled(boolean notification) {
        // Global push switch read by isNotificationEnabled and isPushSwitchOn, both defaulting to
        // true. commit blocks until the write is on disk.
        getPreferences().edit().putBoolean(NOTIFICATION_SET, notification).commit();
    }

    /**
     * Reads article_text from the first download row whose channel equals "1", and ignores any
     * further matching rows. The trailing spaces in the selection do not change the SQL. A null
     * context, a missing cursor, no row, a null or empty text, or any exception thrown by the
     * query all give null.
     */
    public static String getChannelString(Context context) {
        if (context != null) {
            try {
                Cursor cursor = context.getContentResolver().query(
                        DownloadNewModelColumns.CONTENT_URI,
                        ARTICLE_COLUMNS,
                        "channel=?" + "  ",
                        new String[] {Integer.toString(1)}, null);

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String channel = cursor.getString(INDEX_ARTICLE_TEXT);
                        // Closed before the text is checked, so both the non-empty and the empty
                        // return leave no open cursor.
                        cursor.close();
                        if (channel != null && !TextUtils.isEmpty(channel)) {
                            return channel;
                        } else {
                            return null;
                        }
                    } else {
                        cursor.close();
                        return null;
                    }
                } else {
                    return null;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

        } else {
            return null;
        }

    }

    public static boolean hasWeixinUid() {
        return !TextUtils.isEmpty(getWeixinUid());
    }

    /**
     * 设置专业首页热门文章是否打开推送
     */
    public static void setProChoiceHotArticle(boolean notification) {
        getPreferences().edit().putBoolean(NOTIFICATION_PRO_CHOICE_HOT_ARTICLE, notification).apply();
    }

    public static String getHxToken() {
        return getPreferences().getString(HX_TOKEN, "");
    }

    /**
     * 清空用户数据
     */
    public static void clearUserData() {
        // The three explicit removals each apply their own edit, and then clear() empties the
        // whole file. That also resets notification switches, labels, recent readings and
        // FIRST_LAUNCH, so isFirstLaunch returns true again on its next call.
        clearProfile();
        clearQqUid();
        clearWeiboInfo();

        getPreferences().edit().clear().apply();
    }

    /**
     * 设置专业首页新闻是否打开推送
     */
    @Deprecated
    public static void setProChoiceNews(boolean notification) {
        getPreferences().edit().putBoolean(NOTIFICATION_PRO_CHOICE_NEWS, notification).apply();
    }

    public static String getHxUserId() {
        return getPreferences().getString(HX_USER_ID, "");
    }

    /*
      * 清除biaoqian_intselects
      */
    public static void clearIntSelectLabels() {
        // The int count is widened into a long. Zero means nothing was saved, so no edit is made.
        long size = getPreferences().getInt(BIAOQIAN_INTSELECT, 0);
        if (size == 0) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        // Removes the count key and the entry at index 0. With the count gone, getIntSelectLabels
        // returns null whatever entries remain under higher indexes.
        editor.remove(BIAOQIAN_INTSELECT);
        editor.remove(BIAOQIAN_INTSELECT + 0);
        editor.apply();
    }

    public static void setQqDisplayName(String displayName) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(QQ_DISPLAY_NAME, displayName);
        editor.apply();
    }

    public static String getMiPushId() {
        return getPreferences().getString(MI_PUSH_ID, null);
    }

    /*
     * 清除biaoqian_my
     */
    public static void clearMyLabels() {
        // Same count-then-remove pattern as clearIntSelectLabels, applied to the BIAOQIAN_MY keys
        // that saveMyLabels writes.
        long size = getPreferences().getInt(BIAOQIAN_MY, 0);
        if (size == 0) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(BIAOQIAN_MY);
        editor.remove(BIAOQIAN_MY + 0);
        editor.apply();
    }

    /**
     * Each entry is stored as RecentReading.toString(), and getRecentReadings parses it with Gson,
     * so that toString output has to be JSON that Gson can read into RecentReading. A null or
     * empty list writes nothing and leaves any earlier entries in place.
     */
    public static void saveRecentReadings(List<RecentReading> recentReadings) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (recentReadings != null && recentReadings.size() > 0) {
            // The count limits what readers look at. After saving 3 items over a previous 5, the
            // count is 3 and entries at indexes 3 and 4 stay stored but are never read.
            editor.putInt(RECENT_READING_KEY, recentReadings.size());
            for (int i = 0; i < recentReadings.size(); i++) {
                editor.putString(RECENT_READING_KEY + i, recentReadings.get(i).toString());
            }
            editor.apply();
        }
    }

    /**
     * 是否已经登录  false没有登录  true为登录
     */
    public static Boolean isLoggedIn(Context context) {
        // The key is whatever UserCache.sessionToken holds at call time. setLoggedIn and isLoggedIn
        // only agree while that value stays the same. Returns false when nothing was stored.
        return getPreferences().getBoolean(UserCache.sessionToken, false);
    }

    /*
    * 清除biaoqian_select
    */
    public static void clearSelectLabels() {
        long size = getPreferences().getInt(BIAOQIAN_SELECT, 0);
        if (size == 0) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(BIAOQIAN_SELECT);
        editor.remove(BIAOQIAN_SELECT + 0);
        editor.apply();
    }

    public static void setReplyNotify(boolean replyNotify) {
        getPreferences().edit().putBoolean(NOTIFICATION_REPLY_NOTIFY, replyNotify).apply();
    }

    @SuppressLint("InlinedApi")
    public static SharedPreferences getPreferences() {
        // Lazily takes the application instance, so this works before any caller has supplied a
        // context. The file name is always PREFERENCES_NAME, and every getter and setter in the
        // class goes through here.
        if (appContext == null) {
            appContext = App.getInstance();
        }
        // The mode flags are ORed together. Context.getSharedPreferences hands back the same
        // instance for the same name within a process, so repeated calls here do not reload the
        // file each time.
        return appContext.getSharedPreferences(PREFERENCES_NAME, Context
                .MODE_APPEND | Context.MODE_MULTI_PROCESS);
    }

    /*
     * 清除biaoqian_sys
     */
    public static void clearSysLabels() {
        // Same count-then-remove pattern as the other label clears, applied to the BIAOQIAN_SYS
        // keys that saveSysLabels writes.
        long size = getPreferences().getInt(BIAOQIAN_SYS, 0);
        if (size == 0) {
            return;
        }
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(BIAOQIAN_SYS);
        editor.remove(BIAOQIAN_SYS + 0);
        editor.apply();
    }

    public static void setSplashStartTime(long time) {
        getPreferences().edit().putLong(RECORD_SPLASH_START_TIME, time).apply();
    }

    public static String getProfile() {
        return getPreferences().getString(PROFILE, "");
    }

    /**
     * 清除his_keywords
     */
    public static void clearHisKeywords() {
        // Removes only the history keyword string. Hot keywords stay under their own key.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(HIS_KEYWORDS);
        editor.apply();
    }

    public static void setTimeLineNotify(boolean replyNotify) {
        getPreferences().edit().putBoolean(NOTIFICATION_TIME_LINE, replyNotify).apply();
    }

    public static String getPublish24Button() {
        return getPreferences().getString(PUBLISH24_BUTTON, "");
    }

    public static void setArticleReplyId(String articleId) {
        getPreferences().edit().putString(ARTICLE_REPLY_ID_KEY, articleId).apply();
    }

    public static void setUniqueDeviceId(String deviceId) {
        getPreferences().edit().putString(UNIQUE_DEVICE_ID, deviceId).apply();
    }

    public static String getQq() {
        return getPreferences().getString(QQ, "");
    }

    public static void setArticleReviewKey(String articleReviewKey) {
        getPreferences().edit().putString(ARTICLE_REVIEW_KEY, articleReviewKey).apply();
    }

    public static void setViewChecked(boolean isChecked) {
        getPreferences().edit().putBoolean(VIEW_CHECKED, isChecked).apply();
    }

    public static String getQqDisplayName() {
        return getPreferences().getString(QQ_DISPLAY_NAME, null);
    }

    /**
     * Values are stored as plain ints rather than JSON. Unboxing a null element in the list throws
     * a NullPointerException before apply runs, and then nothing from this call is written.
     */
    public static void saveIntSelectLabels(List<Integer> intLabel) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (intLabel != null && intLabel.size() > 0) {
            editor.putInt(BIAOQIAN_INTSELECT, intLabel.size());
            for (int i = 0; i < intLabel.size(); i++) {
                editor.putInt(BIAOQIAN_INTSELECT + i, intLabel.get(i));
            }
            editor.apply();
        }
    }

    public static void setVipNotification(boolean vipNotification) {
        getPreferences().edit().putBoolean(NOTIFICATION_SET_VIP, vipNotification).commit();
    }

    public static String getQqNickname() {
        return getPreferences().getString(QQ_NICKNAME, "");
    }

    /**
     * Each Label is stored through toString(), and getSelectLabels parses it back with Gson, so
     * the text has to be JSON that Gson can read into Label.
     */
    public static void saveSelectLabels(List<Label> selectLabel) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (selectLabel != null && selectLabel.size() > 0) {
            editor.putInt(BIAOQIAN_SELECT, selectLabel.size());
            for (int i = 0; i < selectLabel.size(); i++) {
                editor.putString(BIAOQIAN_SELECT + i, selectLabel.get(i).toString());
            }
            editor.apply();
        }
    }

    public static void setWeiboDisplayName(String displayName) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(WEIBO_DISPLAY_NAME, displayName);
        editor.apply();
    }

    public static String getQqToken() {
        return getPreferences().getString(QQ_TOKEN, "");
    }

    /**
     * Same count-plus-indexed-entries layout as saveSelectLabels, under BIAOQIAN_MY. getMyLabels
     * reads it back with Gson.
     */
    public static void saveMyLabels(List<Label> myLabels) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (myLabels != null && myLabels.size() > 0) {
            editor.putInt(BIAOQIAN_MY, myLabels.size());
            for (int i = 0; i < myLabels.size(); i++) {
                editor.putString(BIAOQIAN_MY + i, myLabels.get(i).toString());
            }
            editor.apply();
        }
    }

    /**
     * Defaults to true until setSwitchLargess stores a value.
     */
    public static boolean isSwitchLargessEnabled() {
        return getPreferences().getBoolean(SWITCH_SET_LARGESS, true);
    }

    public static String getQqUid() {
        return getPreferences().getString(QQ_UID, "");
    }

    /**
     * Same layout under BIAOQIAN_SYS, read back by getSysLabels.
     */
    public static void saveSysLabels(List<Label> sysLabel) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (sysLabel != null && sysLabel.size() > 0) {
            editor.putInt(BIAOQIAN_SYS, sysLabel.size());
            for (int i = 0; i < sysLabel.size(); i++) {
                editor.putString(BIAOQIAN_SYS + i, sysLabel.get(i).toString());
            }
            editor.apply();
        }
    }

    public static void setSwitchLargess(boolean toggle) {
        getPreferences().edit().putBoolean(SWITCH_SET_LARGESS, toggle).commit();
    }

    /**
     * Returns null rather than an empty list when the stored count is zero or missing.
     */
    public static List<RecentReading> getRecentReadings() {
        List<RecentReading> recentReadings = new ArrayList<>();

        Gson gson = new Gson();
        List<String> readingsString = new ArrayList<>();
        int readingsSize = getPreferences().getInt(RECENT_READING_KEY, 0);
        if (readingsSize == 0) {
            return null;
        }
        for (int i = 0; i < readingsSize; i++) {
            // A missing entry reads as "". When CommonUtils.isEmptyObject accepts it, the element
            // stays null and is still added, so the list can contain null entries at those
            // positions.
            String temp = getPreferences().getString(RECENT_READING_KEY + i, "");
            RecentReading recentReading = null;
            if (!CommonUtils.isEmptyObject(temp)) {
                recentReading = gson.fromJson(temp, RecentReading.class);
            }
            recentReadings.add(recentReading);
        }
        // 只显示最新的10条

        if (recentReadings.size() > 10) {
            // Keeps the 10 newest, assuming later indexes are newer. With 15 stored, subList(5,
            // 15) returns indexes 5 through 14. The list has exactly readingsSize elements here,
            // so the bounds are valid. The result is a view backed by the full list.
            recentReadings = recentReadings.subList(readingsSize - 10, readingsSize);
        }
        return recentReadings;
    }

    public static void setComments(String reportComments) {
        getPreferences().edit().putString(COMMENTS, reportComments).apply();
    }


    /**
     * Sets the favorite column on every news row whose news_id matches. It does nothing for a null
     * context, and any exception from the resolver is caught and printed.
     */
    public static void updateFavorite(Context context, String newsId, int favorite) {
        if (context != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("favorite", favorite);
                context.getContentResolver().update(NewsColumns.CONTENT_URI,
                        values,
                        "news_id=?",
                        new String[] {newsId});
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public static int getReadNum() {
        return getPreferences().getInt(READ_NUM, 0);
    }

    public static void setDiaGuideShared(boolean isShared) {
        getPreferences().edit().putBoolean(DIA_GUIDE_SHARE, isShared).apply();
    }

    /**
     * Writes liked and agree_num together on matching news rows, but only while a user is logged
     * in, which is the opposite gate from the record inserts below. The login check sits inside
     * the try, so an exception it throws is also caught.
     */
    public static void updateLikeState(Context context, String newsId, int liked, int
            agree_num) {

        if (context != null) {
            try {
                if (!isUserLoggedIn()) {
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("liked", liked);
                values.put("agree_num", agree_num);
                context.getContentResolver().update(NewsColumns.CONTENT_URI,
                        values,
                        "news_id=?",
                        new String[] {newsId});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int getReplyToId() {
        // Returns -1 when setReplyToId has never stored a value.
        return getPreferences().getInt(REPLY_TO_ID, -1);
    }

    /**
     * 设置profile
     */
    public static void setProfile(String profile) {
        getPreferences().edit().putString(PROFILE, profile).apply();
    }

    public static String getReply() {
        return getPreferences().getString(REPLY, "");
    }

    public static void setPublish24Button(String pub24Button) {
        getPreferences().edit().putString(PUBLISH24_BUTTON, pub24Button).apply();
    }

    public static String getReview() {
        return getPreferences().getString(REVIEW, "");
    }

    public static void setQq(String qq) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(QQ, qq);
        editor.apply();
    }

    /**
     * 获取Signature
     */
    public static String getSignature() {
        // Stored under the literal key "signature", which has no constant. setSignature must use
        // the same literal.
        return getPreferences().getString("signature", "");
    }

    /**
     * Within one Editor the later put for the same key wins, so the stored value is always
     * qqNickname, including null or empty. setQqToken and setQqUid follow the same pattern.
     */
    public static void setQqNickname(String qqNickname) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (!TextUtils.isEmpty(qqNickname)) {
            editor.putString(QQ_NICKNAME, "");
        }
        editor.putString(QQ_NICKNAME, qqNickname);
        editor.apply();
    }

    // 仅在未登录时记录到本地
    public static void insertBlockRecord(Context context, String id, int isArticle) {
        // Local block records are kept only while no user is logged in, and a logged-in call
        // writes nothing.
        if (isUserLoggedIn())
            return;
        if (context != null) {
            List<ContentValues> valuesList = new ArrayList<>();
            ContentValues values = new ContentValues();
            // isArticle 0 stores the id as pid, and 1 stores it as aid. Any other value stores
            // neither id, but a row is still inserted with that is_acticle value.
            if (isArticle == 0) {
                values.put("pid", id);
            } else if (isArticle == 1) {
                values.put("aid", id);
            }
            values.put("is_acticle", isArticle);
            valuesList.add(values);
            // bulkInsert receives a one-element array built from the list, so exactly one row is
            // inserted per call.
            context.getContentResolver().bulkInsert(PraiseColumns.CONTENT_URI, valuesList
                    .toArray(new ContentValues[valuesList.size()]));
        }
    }

    public static String getSkin() {
        return getPreferences().getString(SKIN, "");
    }

    public static void setQqToken(String qqToken) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (!TextUtils.isEmpty(qqToken)) {
            editor.putString(QQ_TOKEN, "");
        }
        editor.putString(QQ_TOKEN, qqToken);
        editor.apply();
    }

    /**
     * Skipped while logged in. An action exactly equal to "agree" goes to the like table, and
     * every other action, including null, goes to the unlike table.
     */
    public static void insertAgreeOrDisagree(Context context, String pid, String action) {
        if (isUserLoggedIn()) {
            return;
        }
        if (context != null) {
            List<ContentValues> valuesList = new ArrayList<>();
            ContentValues values = new ContentValues();
            if ("agree".equals(action)) {
                values.put("pid", pid);
                valuesList.add(values);
                context.getContentResolver().bulkInsert(CommentPraiseLikeColumns.CONTENT_URI,
                        valuesList.toArray(new ContentValues[valuesList.size()]));
            } else {
                values.put("pid", pid);
                valuesList.add(values);
                context.getContentResolver().bulkInsert(CommentPraiseUnlikeColumns.CONTENT_URI,
                        valuesList.toArray(new ContentValues[valuesList.size()]));
            }
        }
    }

    public static long getSplashStartTime() {
        return getPreferences().getLong(RECORD_SPLASH_START_TIME, 0);
    }

    public static void setQqUid(String qqUid) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (!TextUtils.isEmpty(qqUid)) {
            editor.putString(QQ_UID, "");
        }
        editor.putString(QQ_UID, qqUid);
        editor.apply();
    }

    /**
     * Uses the same routing as insertAgreeOrDisagree, so an action other than "agree" deletes from
     * the unlike table. It removes every row with that pid, not just one.
     */
    public static void deleteAgreeOrDisagree(Context context, String pid, String action) {
        if (isUserLoggedIn()) {
            return;
        }
        if (context != null) {
            Uri WeatherURI = "agree".equals(action) ? CommentPraiseLikeColumns
                    .CONTENT_URI : CommentPraiseUnlikeColumns.CONTENT_URI;
            String where = "pid=?  ";
            context.getContentResolver().delete(WeatherURI, where, new String[] {pid});
        }
    }

    public static String getToken() {
        return getPreferences().getString(TOKEN, "");
    }

    public static void setReadNum(int ReadNum) {
        getPreferences().edit().putInt(READ_NUM, ReadNum).apply();
    }

    /**
     * Deletes only rows for this aid whose is_acticle is "1", so pid records inserted with
     * isArticle 0 are untouched. The login check runs after the context check, but either one
     * alone makes the call a no-op.
     */
    public static void deleteArticleRecord(Context context, String aid) {
        if (context != null) {
            if (isUserLoggedIn()) {
                return;
            }
            Uri AID_WEATHER_URI = PraiseColumns.CONTENT_URI;
            String where = "aid=? AND is_acticle=?";
            context.getContentResolver().delete(AID_WEATHER_URI, where,
                    new String[] {aid, Integer.toString(1)});
        }
    }

    public static String getUid() {
        return getPreferences().getString(UID, "");
    }

    public static void setReplyToId(int replyToId) {
        getPreferences().edit().putInt(REPLY_TO_ID, replyToId).apply();
    }

    /**
     * Counterpart of deleteArticleRecord for comment records: it matches pid with is_acticle "0".
     */
    public static void deletePidRecord(Context context, String pid) {
        if (isUserLoggedIn()) {
            return;
        }
        if (context != null) {
            Uri AID_WEATHER_URI = PraiseColumns.CONTENT_URI;
            String where = "pid=? AND is_acticle=?";
            context.getContentResolver().delete(AID_WEATHER_URI, where,
                    new String[] {pid, Integer.toString(0)});
        }
    }

    public static String getUniqueDeviceId() {
        return getPreferences().getString(UNIQUE_DEVICE_ID, null);
    }

    public static void setReply(String reply) {
        getPreferences().edit().putString(REPLY, reply).apply();
    }

    /**
     * Compares article_version of the first download row with channel "1" against version. A null
     * context, a missing cursor or no row all give false, which a caller sees the same as a
     * differing version.
     */
    public static boolean isVersionSame(Context context, int version) {
        if (context != null) {
            DebugLog.logInfo("HomeFragment", "IsVerisonUpdate");
            Cursor cursor =
                    context.getContentResolver().query(DownloadNewModelColumns.CONTENT_URI,
                            ARTICLE_COLUMNS,
                            "channel=?",
                            new String[] {Integer.toString(1)}, null);
            DebugLog.logInfo("HomeFragment", "IsVerisonUpdate1111");
            if (cursor != null && cursor.moveToFirst()) {
                int articleVersion = cursor.getInt(INDEX_ARTICLE_VERSION);
                cursor.getString(INDEX_ARTICLE_TEXT);
                cursor.close();
                if (articleVersion == version) {
                    return true;
                } else {

                    return false;
                }
            } else {
                if (cursor != null)
                    cursor.close();
                return false;
            }
        } else {
            return false;
        }
    }

    public static String getUpdateData() {
        return getPreferences().getString(UPDATA_DATAS, "");
    }

    public static void setReview(String review) {
        getPreferences().edit().putString(REVIEW, review).apply();
    }

    /**
     * Filters praise records by is_acticle. For 0 it collects each row's pid, and for 1 each row's
     * aid. Any other value with matching rows gives an empty, non-null list. No rows, a missing
     * cursor or a null context give null.
     */
    public static List<String> getRecordIds(Context context, int isArticle) {
        if (context != null) {
            List<String> aids = new ArrayList<>();
            Cursor cursor = context.getContentResolver().query(PraiseColumns.CONTENT_URI,
                    RECORD_COLUMNS,
                    "is_acticle=?",
                    new String[] {Integer.toString(isArticle)},
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    if (isArticle == 0) {
                        aids.add(cursor.getString(INDEX_PID));
                    } else if (isArticle == 1) {
                        aids.add(cursor.getString(INDEX_AID));
                    }
                }
                cursor.close();
            } else {
                if (cursor != null)
                    cursor.close();
                return null;
            }
            return aids;

        }
        return null;
    }

    public static String getUserTicketInfo() {
        return getPreferences().getString(USER_TICKET_INFO, "");
    }

    public static void setSignature(String signature) {
        getPreferences().edit().putString("signature", signature).commit();
    }

    /**
     * True when at least one news row matches both news_id and channel. The cursor is closed in
     * finally even if getCount throws.
     */
    public static boolean hasNewsRecord(int newsId, int newsChannel, Context context) {
        if (context != null) {
            boolean isExist = false;
            String[] projection = new String[] {"_id"};
            Cursor cursor = context.getContentResolver().query(NewsColumns.CONTENT_URI,
                    projection,
                    "news_id=? AND channel = ?",
                    new String[] {Integer.toString(newsId), Integer.toString(newsChannel)},
                    null);
            if (cursor != null) {
                try {
                    isExist = cursor.getCount() > 0;
                } finally {
                    cursor.close();
                }
            }
            return isExist;
        } else {
            return false;
        }
    }

    public static boolean isViewChecked() {
        return getPreferences().getBoolean(VIEW_CHECKED, false);
    }

    public static void setSkin(String skin) {
        getPreferences().edit().putString(SKIN, skin).apply();
    }

    /**
     * Deletes every download row, since the selection is null. It uses App.getInstance() for the
     * resolver, so it needs no context argument, and exceptions are caught and printed.
     */
    public static void clearChannelCache() {
        try {
            App.getInstance().getContentResolver().delete(DownloadNewModelColumns.CONTENT_URI,
                    null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVipTequan() {
        // Returns the string "{}" when nothing is stored, which setVipTequan also stores for empty
        // input.
        return getPreferences().getString(VIP_TEQUAN, "{}");
    }

    /**
     * 设置token
     */
    public static void setToken(String token) {
        getPreferences().edit().putString(TOKEN, token).apply();
    }

    /**
     * 清除用户profile
     */
    public static void clearProfile() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(PROFILE);
        editor.apply();
    }

    public static String getWeiboDisplayName() {
        return getPreferences().getString(WEIBO_DISPLAY_NAME, null);
    }

    public static void setUpdateData(String updateData) {
        getPreferences().edit().putString(UPDATA_DATAS, updateData).apply();
    }

    public static void clearQqUid() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(QQ_UID);
        editor.apply();
    }

    public static String getWeiboUid() {
        return getPreferences().getString(WEIBO_UID, "");
    }

    public static void setUserTicketInfo(String userTicketInfo) {
        getPreferences().edit().putString(USER_TICKET_INFO, userTicketInfo).apply();
    }

    public static void clearWeiboInfo() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(SINA_WEIBO_EXPIRE_TIME);
        editor.remove(SINA_WEIBO_TOKEN);
        editor.remove(WEIBO_DISPLAY_NAME);
        editor.remove(WEIBO_UID);
        editor.apply();
    }

    public static String getWeixinToken() {
        return getPreferences().getString(WEIXIN_TOKEN, "");
    }

    public static void setVipTequan(String vipTequan) {
        // Whenever ObjectUtils.isEmpty accepts the value, "{}" is stored instead, matching the getter's
        // default.
        if (ObjectUtils.isEmpty(vipTequan)) {
            vipTequan = "{}";
        }
        getPreferences().edit().putString(VIP_TEQUAN, vipTequan).apply();
    }

    /**
     * Deletes HoursMessageColumns rows whose channel is 1003 and is_header is 0. Unlike most
     * helpers here, it calls the context without a null check.
     */
    public static void clearHeaderChannel(Context context) {
        context.getContentResolver().delete(HoursMessageColumns.CONTENT_URI,
                "channel=?" + " AND " + "is_header=?",
                new String[] {Integer.toString(1003), Integer.toString(0)});
    }

    public static String getWeixinUid() {
        return getPreferences().getString(WEIXIN_UID, "");
    }

    public static void setWeiboUid(String weiboUuid) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(WEIBO_UID, weiboUuid);
        editor.apply();
    }

    /**
     * Uses the stored count to find the entries, so it must run before anything overwrites the
     * count. Each removal commits separately and synchronously, which is one disk write per entry
     * plus one for the count.
     */
    public static void clearRecentReadings() {
        int readingsSize = getPreferences().getInt(RECENT_READING_KEY, 0);
        if (readingsSize == 0) {
            return;
        }
        getPreferences().edit().remove(RECENT_READING_KEY).commit();
        for (int i = 0; i < readingsSize; i++) {
            getPreferences().edit().remove(RECENT_READING_KEY + i).commit();
        }
    }

    /**
     * Unlike the praise inserts, this has no login check and no duplicate check, so calling it
     * twice for the same aid inserts two rows unless the provider rejects them.
     */
    public static void insertAidRecord(Context context, String aid) {
        if (context != null) {
            List<ContentValues> valuesList = new ArrayList<>();
            ContentValues values = new ContentValues();
            values.put("aid", aid);
            valuesList.add(values);
            context.getContentResolver().bulkInsert(ArticleReadedColumns.CONTENT_URI, valuesList
                    .toArray(new ContentValues[valuesList.size()]));
        }
    }

    public static void setWeixinToken(String weixinToken) {
        getPreferences().edit().putString(WEIXIN_TOKEN, weixinToken).commit();
    }

    public static String getHisKeywords(Context context) {
        return getPreferences().getString(HIS_KEYWORDS, "");
    }

    /**
     * Because the query already matches aid, a returned row's aid equals the argument. So this is
     * false only when a matching article record exists and aid is non-empty. Any exception also
     * gives true, and finally closes the cursor on every path.
     */
    public static boolean isArticleReplyEmpty(Context context, String aid) {
        if (context != null) {
            Cursor cursor = null;
            try {
                cursor =
                        context.getContentResolver().query(PraiseColumns.CONTENT_URI, RECORD_COLUMNS,
                                "aid=? AND is_acticle=?",
                                new String[] {aid, Integer.toString(1)}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String status = cursor.getString(INDEX_AID);
                        if (status == null || TextUtils.isEmpty(status)) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } catch (Exception e) {
                return true;
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else {
            return true;
        }
    }

    public static void setWeixinUid(String weixinUid) {
        getPreferences().edit().putString(WEIXIN_UID, weixinUid).commit();
    }

    public static String getHotKeywords(Context context) {
        return getPreferences().getString(HOT_KEYWORDS, "");
    }

    /**
     * Same check as isArticleReplyEmpty for comment records with is_acticle "0", but without a try
     * block, so exceptions from the query reach the caller.
     */
    public static boolean isPidReviewEmpty(Context context, String pid) {
        if (context != null) {
            Cursor cursor =
                    context.getContentResolver().query(PraiseColumns.CONTENT_URI, RECORD_COLUMNS,
                            "pid=? AND is_acticle=?",
                            new String[] {pid, Integer.toString(0)}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String status = cursor.getString(INDEX_PID);
                    cursor.close();
                    if (status == null || TextUtils.isEmpty(status)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    cursor.close();
                    return true;
                }
            } else {
                return true;
            }

        } else {
            return true;
        }
    }

    public static void setAppStartTime(long currentTimeMillis) {
        getPreferences().edit().putLong(RECORD_APP_START_TIME, currentTimeMillis).apply();
    }

    public static long getAppStartTime() {
        // When no start time was ever stored, the default is the current time, so a caller
        // measuring elapsed time gets roughly zero.
        return getPreferences().getLong(RECORD_APP_START_TIME, System.currentTimeMillis());
    }

    public static boolean isCorpusNotifyEnabled() {
        return getPreferences().getBoolean(NOTIFICATION_CORPUS, true);
    }

    public static void setFlag(boolean isFlag) {
        flag = isFlag;
    }

    public static String getArticleReplyId() {
        return getPreferences().getString(ARTICLE_REPLY_ID_KEY, "");
    }

    /**
     * 是否第一次启动APP
     */
    public static boolean isFirstLaunch() {
        // Reading consumes the value. The first call ever returns true and stores false, so every
        // later call returns false until clearUserData empties the file.
        SharedPreferences sp = getPreferences();
        boolean isFirstLaunch = sp.getBoolean(FIRST_LAUNCH, true);
        if (isFirstLaunch) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(FIRST_LAUNCH, false);
            editor.apply();
        }
        return isFirstLaunch;
    }

    // 缓存aid的列表
    public static void saveCacheAidList(@androidx.annotation.NonNull List<String> aidList) {
        // Stored as one Gson JSON array string, unlike the count-plus-index layout used for
        // labels. getCacheAidList reads it back.
        String aidListString = new Gson().toJson(aidList);
        getPreferences().edit().putString(CACHE_AID_LIST, aidListString).apply();
    }

    /**
     * Appends the aid of each read-article row to the shared aidList. A second call adds every row
     * again, since the list is not cleared first. Exceptions, including those from the query, are
     * caught and printed.
     */
    public static void loadAidList(Context context) {
        try {
            if (context != null) {
                Cursor cursor = context.getContentResolver().query(ArticleReadedColumns.CONTENT_URI,
                        AID_COLUMNS,
                        null,
                        null,
                        null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String aid = cursor.getString(AID_INDEX);
                        aidList.add(aid);
                    }
                }
                if (cursor != null)
                    cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFirstSubscribe() {
        return getPreferences().getBoolean(FIRST_SUBSCRIBE, false);
    }

    public static void setMyBalance(Context context, String balance) {
        getPreferences().edit().putString(CACHE_MY_BALANCE, balance).commit();
    }

    public static String getArticleReviewKey() {
        return getPreferences().getString(ARTICLE_REVIEW_KEY, "");
    }

    /**
     * Uses the same query and column as getChannelString. It returns true exactly where that
     * method returns null, except that exceptions are not caught here.
     */
    public static boolean isChannelEmpty(Context context) {
        if (context != null) {
            Cursor cursor =
                    context.getContentResolver().query(DownloadNewModelColumns.CONTENT_URI,
                            ARTICLE_COLUMNS,
                            "channel=?",
                            new String[] {Integer.toString(1)}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String channel = cursor.getString(INDEX_ARTICLE_TEXT);
                    cursor.close();
                    if (channel == null || TextUtils.isEmpty(channel)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    cursor.close();
                    return true;
                }
            } else {
                return true;
            }

        } else {
            return true;
        }

    }

    public static void setMyXb(Context context, String xb) {
        getPreferences().edit().putString(CACHE_MY_XB, xb).commit();

    }

    public static boolean isFlag() {
        return flag;
    }

    /**
     * Both HX values must be non-empty. Either getter defaults to "", so a missing key makes this
     * false.
     */
    public static boolean hasLoginInfo() {
        return !TextUtils.isEmpty(getHxToken())
                && !TextUtils.isEmpty(getHxUserId());
    }

    public static void setNewlyLargess(Context context, String id) {
        getPreferences().edit().putString(CACHE_NEWLY_LARGESS, id).commit();
    }

    /**
     * Returns null when no count is stored. An entry missing below the count reads as 0 rather
     * than being skipped, so list size always equals the stored count.
     */
    public static List<Integer> getIntSelectLabels() {
        List<Integer> intLabels = new ArrayList<>();

        long size = getPreferences().getInt(BIAOQIAN_INTSELECT, 0);
        if (size == 0) {
            return null;
        }

        for (int i = 0; i < size; i++) {
            int intVar = getPreferences().getInt(BIAOQIAN_INTSELECT + i, 0);
            intLabels.add(intVar);
        }
        return intLabels;
    }

    public static boolean isLargessNotifyEnabled() {
        return getPreferences().getBoolean(NOTIFICATION_SET_LARGESS, true);
    }

    public static void setCorpusNotify(boolean notification) {
        getPreferences().edit().putBoolean(NOTIFICATION_CORPUS, notification).apply();
    }

    /**
     * Parses the entries written by saveSelectLabels. Null is returned for a zero count, and an
     * entry accepted by CommonUtils.isEmptyObject becomes a null element in the list.
     */
    public static List<Label> getSelectLabels() {
        List<Label> labels = new ArrayList<>();
        Gson gson = new Gson();
        int readingsSize = getPreferences().getInt(BIAOQIAN_SELECT, 0);
        if (readingsSize == 0) {
            return null;
        }
        for (int i = 0; i < readingsSize; i++) {
            String temp = getPreferences().getString(BIAOQIAN_SELECT + i, "");
            Label selectLabel = null;
            if (!CommonUtils.isEmptyObject(temp)) {
                selectLabel = gson.fromJson(temp, Label.class);
            }
            labels.add(selectLabel);
        }
        return labels;
    }

    /**
     * This checks the in-memory UserCache.currentUser for a non-empty token. It does not read the
     * stored login boolean, so the two can disagree.
     */
    public static boolean isUserLoggedIn() {
        getProfile();
        User currentUser = UserCache.currentUser;
        return currentUser != null && !TextUtils.isEmpty(currentUser.token);
    }

    public static void markFirstSubscribe() {
        getPreferences().edit().putBoolean(FIRST_SUBSCRIBE, true).apply();
    }

    /**
     * Same parsing as getSelectLabels over the BIAOQIAN_MY keys.
     */
    public static List<Label> getMyLabels() {
        List<Label> labels = new ArrayList<>();
        Gson gson = new Gson();
        int readingsSize = getPreferences().getInt(BIAOQIAN_MY, 0);
        if (readingsSize == 0) {
            return null;
        }
        for (int i = 0; i < readingsSize; i++) {
            String temp = getPreferences().getString(BIAOQIAN_MY + i, "");
            Label myLabel = null;
            if (!CommonUtils.isEmptyObject(temp)) {
                myLabel = gson.fromJson(temp, Label.class);
            }
            labels.add(myLabel);
        }
        return labels;
    }

    public static boolean is24HoursNotifyEnabled() {
        return getPreferences().getBoolean(NOTIFICATION_SET_24HOURS, true);
    }

    /**
     * 设置his_keywords
     */
    public static void setHisKeywords(Context context, String his_keywords) {
        getPreferences().edit().putString(HIS_KEYWORDS, his_keywords).commit();
    }

    /**
     * Same parsing over the BIAOQIAN_SYS keys, with the same null result for a zero count.
     */
    public static List<Label> getSysLabels() {
        List<Label> labels = new ArrayList<>();
        Gson gson = new Gson();
        int readingsSize = getPreferences().getInt(BIAOQIAN_SYS, 0);
        if (readingsSize == 0) {
            return null;
        }
        for (int i = 0; i < readingsSize; i++) {
            String temp = getPreferences().getString(BIAOQIAN_SYS + i, "");
            Label sysLabel = null;
            if (!CommonUtils.isEmptyObject(temp)) {
                sysLabel = gson.fromJson(temp, Label.class);
            }
            labels.add(sysLabel);
        }
        return labels;
    }

    public static boolean isOther24HoursNotifyEnabled() {
        return getPreferences().getBoolean(NOTIFICATION_SET_OTHER24HOURS, true);
    }

    public static void setHotKeywords(Context context, String hot_keywords) {
        getPreferences().edit().putString(HOT_KEYWORDS, hot_keywords).commit();
    }

    public static List<String> getCacheAidList() {
        // The "[]" default makes an absent key parse to an empty list instead of null. The
        // anonymous TypeToken carries the generic List<String> type that Gson needs to build the
        // list.
        String listString = getPreferences().getString(CACHE_AID_LIST, "[]");

        return new Gson().fromJson(listString, new TypeToken<List<String>>() {}.getType());
    }

    /**
     * 是否打开推送
     */
    public static boolean isNotificationEnabled(Context context) {
        return getPreferences().getBoolean(NOTIFICATION_SET, true);
    }

    public static void setHxToken(String token) {
        getPreferences().edit().putString(HX_TOKEN, token).apply();
    }

    // The same settings under the names the login, logout and comment code call them by.

    public static void saveUserJson(String userJson) {
        // Stores the string under PROFILE. getProfile returns it, and clearProfile and
        // clearUserProfile remove it.
        setProfile(userJson);
    }

    public static void saveUserInfo(String userInfo) {
        setProfile(userInfo);
    }

    public static void clearUserProfile() {
        clearProfile();
    }

    public static void clearLoginState() {
        // Stores an empty token rather than removing the key, and getToken returns "" either way.
        setToken("");
    }

    public static void setLoginFlag(boolean loggedIn) {
        // setLoggedIn writes only through getPreferences and reads nothing from its context
        // argument, so null is passed here.
        setLoggedIn(null, loggedIn);
    }

    /**
     * The bound third-party accounts (QQ, Weibo) of the last user.
     */
    public static void clearAccountCache() {
        clearQqUid();
        clearWeiboInfo();
    }

    public static boolean isPushSwitchOn() {
        // Same lookup as isNotificationEnabled with its default of true, so the switch counts as
        // on until setNotificationEnabled stores false.
        return isNotificationEnabled(null);
    }

    /**
     * The last user's reading history.
     */
    public static void clearUserCache() {
        clearRecentReadings();
    }

    /**
     * The last user's read-article records.
     */
    public static void clearUserRecords() {
        // Removes only the JSON list written by saveCacheAidList. Rows in the read-articles table
        // and the in-memory aidList are left as they are.
        getPreferences().edit().remove(CACHE_AID_LIST).apply();
    }

    /**
     * The last user's chosen labels.
     */
    public static void clearUserSettings() {
        // Each of the three calls returns early when its own count is zero, so they run
        // independently and in any combination.
        clearMyLabels();
        clearSelectLabels();
        clearIntSelectLabels();
    }

    /**
     * The account's ticket (order contact) info.
     */
    public static void setAccountInfo(String info) {
        // Stores under USER_TICKET_INFO, and getUserTicketInfo returns it with "" as the default.
        setUserTicketInfo(info);
    }
}
