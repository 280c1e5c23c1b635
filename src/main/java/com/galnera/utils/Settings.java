/*
 * Keeps the app's persisted settings and small local records behind static methods. Preference
 * values go through getPrefs(), which resolves the application context lazily and opens the one
 * shared file on each call; lists are stored as a count key plus one indexed key per element.
 * Guest like records, read article ids and article HTML templates go through ContentResolver
 * queries, inserts, updates and deletes against Galnera provider URIs, reading columns by position
 * from projection arrays paired with index constants. Several provider helpers are guarded by
 * isLoggedIn, which reads UserCache and not the stored preferences, so the guest and logged-in
 * paths write to different places.
 */
package com.galnera.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.base.App;
import com.galnera.component.net.model.Label;
import com.galnera.component.net.model.RecentReading;
import com.galnera.module.providers.Galnera;

import java.util.ArrayList;
import java.util.List;

/**
 * Static access point for two stores. The key-value settings all live in the single
 * SharedPreferences file PREF_NAME. Guest likes, read articles and article templates go through
 * the Galnera content provider.
 */
public class Settings {
    //微信登录信息
    public static final String WEIXIN_UID = "weixin_uid";
    public static final String WEIXIN_TOKEN = "weixin_token";
    private static final String FIRST_LAUNCH_KEY = "first_launch";
    private static final String QQ_KEY = "qq";
    private static final String TOKEN_KEY = "token";
    private static final String UID_KEY = "uid";
    private static final String QQ_NICKNAME = "qq_nickname";
    private static final String QQ_TOKEN = "qq_token";
    private static final String WEIBO_UID_KEY = "weibo_uid";
    private static final String SINA_WEIBO_TOKEN = "sina_weibo_token";
    private static final String SINA_WEIBO_EXPIRE_TIME = "sina_weibo_expire_time";
    private static final String QQ_DISPLAY_NAME = "qq_display_name";
    private static final String WEIBO_DISPLAY_NAME = "weibo_display_name";
    private static final String QQ_UID_KEY = "qq_uid";
    private static final String UNIQUE_DEVICE_ID = "unique_device_id";
    private static final String MI_ID = "mi_push_id";
    private static final String VIEW_CHEKCED = "view_checked";
    private static final String RECOMMEND_KEY = "recommend";
    private static final String COMMENTS_KEY = "comments";
    private static final String REVIEW_KEY = "review";
    private static final String REPLY_KEY = "reply";
    private static final String REPLY_ID_KEY = "replytoid";
    private static final String ARTICLE_REVIEW_KEY="article_review_key";
    private static final String ARTICLE_REPLY_ID_KEY="article_reply_id_key";
    /**
     * Filled lazily by getPrefs from App.getInstance() when still null; it is package-private, so
     * code in this package can set it before the first preference access.
     */
    static Context gContext;
    public static final String PREF_NAME = "preferences";
    public static final String HX_TOKEN = "hx_token";
    public static final String HX_USER_ID = "hx_user_id";
    public static final String SKIN = "skin";
    public static final String PROFILE = "profile";
    public static final String VIP_TEQUAN = "vip_tequan";
    public static final String RECENTREADINGKEY = "recentreadingkey";
    public static final String BIAOQIAN_SYS = "biaoqian_sys";
    public static final String BIAOQIAN_SELECT = "biaoqian_select";
    public static final String BIAOQIAN_MY = "biaoqian_my";
    public static final String BIAOQIAN_INTSELECT = "biaoqian_intselect";
    public static final String HOTKEYWORDS = "hot_keywords";
    public static final String HISKEYWORDS = "his_keywords";
    public static final String RECORD_APP_START_TIME = "record_app_start_time";
    public static final String RECORD_SPLASH_START_TIME = "record_splash_start_time";
    public static final String UPDATA_DATAS = "updata_datas";
    public static final String PUBLISH24_BUTTON="publish24_button";
    public static final String DIA_GUIDE_SHARE="dia_guide_share";
    public static final String  NOTIFICATION_SET= "notification_set";
    public static final String NOTIFICATION_SET_VIP= "notification_set_vip";
    public static final String NOTIFICATION_SET_24HOURS = "notification_set_24hours";
    public static final String NOTIFICATION_SET_OTHER24HOURS = "notification_set_other24hours";
    public static final String NOTIFICATION_REPLY_NOTIFY="notification_reply_notify";
    public static final String NOTIFICATION_TIME_LINE="notification_time_Line";
    public static final String NOTIFICATION_CORPUS="notification_corpus";
    public static final String NOTIFICATION_PRO_CHOICE_NEWS = "notification_pro_choice_news";
    public static final String NOTIFICATION_PRO_CHOICE_HOT_ARTICLE = "notification_pro_choice_hot_article";
    public static final String SWITCH_SET_LARGESS="switch_set_largess";
    public static final String NOTIFICATION_SET_LARGESS="notification_set_largess";
    public static final String CACHE_NEWLY_LARGESS = "cache_newly_largess";
    public static final String CACHE_MY_BALANCE="CACHE_MY_BALANCE";
    public static final String CACHE_MY_XB="CACHE_MY_XB";
    public static final String USER_TICKET_INFO = "user_ticket_info";
    public static final String READ_NUM = "read_num";
    public static final String FIRST_SUBSCRIBE = "first_subscribe";
    public static final String CACHE_AID_LIST = "cache_aid_list";
    /**
     * Process-wide list of article ids shared by every caller; getArticleReaded only ever appends
     * to it.
     */
    public static final List<String> readArticles = new ArrayList<String>();
    /**
     * Returns true only when the key is absent, then stores false. apply updates the in-memory map
     * at once, so a second call in the same process already sees false before the disk write
     * finishes. After logOut clears the file the key is absent again, and the next call returns
     * true.
     */
    public static boolean isFirstLaunch() {
        SharedPreferences prefs = getPrefs();
        boolean flag = prefs.getBoolean(FIRST_LAUNCH_KEY, true);
        if (flag) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(FIRST_LAUNCH_KEY, false);
            editor.apply();
        }
        return flag;
    }

    /**
     * Both puts target the same key in one editor and the later one replaces the earlier, so the
     * value applied is str. isQQLoggedIn reads this key, so saving an empty str makes it report
     * false.
     */
    public static void saveQQUid(String str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (!TextUtils.isEmpty(str)) {
            editor.putString(QQ_UID_KEY, "");
        }
        editor.putString(QQ_UID_KEY, str);
        editor.apply();
    }

    public static String getQQUid() {
        return getPrefs().getString(QQ_UID_KEY, "");
    }

    /**
     * Same pattern as saveQQUid: the value applied is str, read back by getQQToken with an
     * empty-string default.
     */
    public static void saveQQToken(String str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (!TextUtils.isEmpty(str)) {
            editor.putString(QQ_TOKEN, "");
        }
        editor.putString(QQ_TOKEN, str);
        editor.apply();
    }

    public static String getQQNickname() {
        return getPrefs().getString(QQ_NICKNAME, "");
    }

    /**
     * Same pattern as saveQQUid; getQQNickname returns the empty string when nothing was saved.
     */
    public static void saveQQNickname(String str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (!TextUtils.isEmpty(str)) {
            editor.putString(QQ_NICKNAME, "");
        }
        editor.putString(QQ_NICKNAME, str);
        editor.apply();
    }

    public static String getQQToken() {
        return getPrefs().getString(QQ_TOKEN, "");
    }

    /**
     * isWeiboLoggedIn tests this key for non-empty text, and clearSinaLogInInfo removes it.
     */
    public static void saveWeiboUid(String str) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(WEIBO_UID_KEY, str);
        editor.apply();
    }

    public static String getWeiboUid() {
        return getPrefs().getString(WEIBO_UID_KEY, "");
    }

    /**
     * clearLogInInfo removes only this key; getProfile returns the empty string once it is gone.
     */
    public static void saveProfile(String str) {
        getPrefs().edit().putString(PROFILE, str).apply();
    }

    public static String getProfile() {
        return getPrefs().getString(PROFILE, "");
    }

    public static void saveSkin(String str) {
        getPrefs().edit().putString(SKIN, str).apply();
    }

    public static String getSkin() {
        return getPrefs().getString(SKIN, "");
    }


    /**
     * Stores the list as a count under BIAOQIAN_SYS plus one entry per element under BIAOQIAN_SYS
     * followed by its index, for example biaoqian_sys0 and biaoqian_sys1 for two labels. Each
     * element is saved with toString() and read back by getBiaoqiansys through Gson as a Label, so
     * they only round-trip if that text is Label JSON. A null or empty list writes nothing and
     * leaves the previous list in place.
     */
    public static void saveBiaoqiansys(List<Label> list) {
        SharedPreferences mSharedPreferences = getPrefs();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (list != null && list.size() > 0) {
            editor.putInt(BIAOQIAN_SYS, list.size());
            // Saving a shorter list over a longer one leaves the old higher-index entries in the
            // file, but they are not read, because the getter stops at the new count. For example,
            // old size 5 then new size 3 leaves entries 3 and 4 unread.
            for (int i = 0; i < list.size(); i++) {
                editor.putString(BIAOQIAN_SYS + i, list.get(i).toString());
            }
            editor.apply();
        }
    }

    /**
     * Returns null, not an empty list, when the count is 0 or missing. Otherwise it returns
     * exactly count elements in index order, with null in any slot whose stored text is empty.
     * Stored text that is not valid JSON for Label makes Gson throw.
     */
    public static List<Label> getBiaoqiansys() {
        List<Label> label = new ArrayList<Label>();
        SharedPreferences mSharedPreferences = getPrefs();
        int size = mSharedPreferences.getInt(BIAOQIAN_SYS, 0);
        if (size == 0)
            return null;
        Label mLabel;
        for (int i = 0; i < size; i++) {
            String info = getPrefs().getString(BIAOQIAN_SYS + i, "");
            if (!Utils.isEmpty(info)) {
                Gson gson = new Gson();
                mLabel = gson.fromJson(info, Label.class);
            } else {
                mLabel = null;
            }
            label.add(mLabel);
        }
        return label;

    }

    /**
     * Uses the same count-plus-indexed-key layout as the label lists, under RECENTREADINGKEY, with
     * each element's toString() being what getReadAricle later parses as RecentReading JSON. A
     * null or empty list is ignored rather than clearing the stored history; delReadAricle is what
     * drops it.
     */
    public static void setReadAricle(List<RecentReading> reading) {
        SharedPreferences mSharedPreferences = getPrefs();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (reading != null && reading.size() > 0) {
            editor.putInt(RECENTREADINGKEY, reading.size());
            for (int i = 0; i < reading.size(); i++) {
                // Keys are RECENTREADINGKEY followed by the index, for example recentreadingkey0,
                // matching the names getReadAricle and delReadAricle build.
                editor.putString(RECENTREADINGKEY + i, reading.get(i).toString());
            }
            editor.apply();
        }
    }


    /**
     * Rebuilds every stored entry in index order, then keeps only the last ten. With a stored
     * count of 14 it parses indices 0 to 13 and returns subList(4, 14), which holds the entries at
     * indices 4 through 13. Returns null when no count is stored.
     */
    public static List<RecentReading> getReadAricle() {
        List<RecentReading> label = new ArrayList<RecentReading>();
        List<RecentReading> mRecentReadings = new ArrayList<RecentReading>();
        SharedPreferences mSharedPreferences = getPrefs();
        int size = mSharedPreferences.getInt(RECENTREADINGKEY, 0);
        if (size == 0)
            return null;
        RecentReading mLabel;
        for (int i = 0; i < size; i++) {
            // An empty stored string becomes a null element, so the result can contain nulls in
            // the positions of missing entries.
            String info = getPrefs().getString(RECENTREADINGKEY + i, "");
            if (!Utils.isEmpty(info)) {
                Gson gson = new Gson();
                mLabel = gson.fromJson(info, RecentReading.class);
            } else {
                mLabel = null;
            }
            label.add(mLabel);
        }
        // label always has exactly size elements, because each index adds one, so size - 10 is a
        // valid start index. The result is a subList view of the local list, not a copy written
        // back to preferences.
        if (label.size() > 10) {
            return label.subList(size - 10, size);
        } else {
            return label;
        }
    }

    /**
     * The count is read first because it is the only way to know how many indexed keys to remove,
     * and its key is removed first. Each removal goes through its own commit, so every one is
     * written to disk synchronously on the calling thread before the next starts.
     */
    public static void delReadAricle() {
        SharedPreferences mSharedPreferences = getPrefs();
        int size = mSharedPreferences.getInt(RECENTREADINGKEY, 0);
        if (size == 0)
            return;
        getPrefs().edit().remove(RECENTREADINGKEY).commit();
        for (int i = 0; i < size; i++) {
            getPrefs().edit().remove(RECENTREADINGKEY + i).commit();
        }
    }

    /**
     * Same layout and empty-list rule as saveBiaoqiansys, under BIAOQIAN_MY; getBiaoqianmy parses
     * the entries back as Label JSON.
     */
    public static void saveBiaoqianmy(List<Label> list) {
        SharedPreferences mSharedPreferences = getPrefs();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (list != null && list.size() > 0) {
            editor.putInt(BIAOQIAN_MY, list.size());
            for (int i = 0; i < list.size(); i++) {
                editor.putString(BIAOQIAN_MY + i, list.get(i).toString());
            }
            editor.apply();
        }
    }
    /**
     * Dropping the count key is enough for getBiaoqianmy to return null afterwards, since the
     * getter reads a count of 0 before it looks at any indexed key. A missing count makes this
     * return without opening an editor.
     */
    public static void removeBiaqianMy() {
        if (getPrefs().getInt(BIAOQIAN_MY, 0) == 0)
            return ;
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(BIAOQIAN_MY);
        editor.remove(BIAOQIAN_MY + 0);
        editor.apply();
    }

    /**
     * Integers are stored directly with putInt under BIAOQIAN_INTSELECT plus index, so no JSON is
     * involved. A null element would fail on unboxing when passed to putInt.
     */
    public static void saveBiaoqianIntSelect(List<Integer> list) {
        SharedPreferences mSharedPreferences = getPrefs();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (list != null && list.size() > 0) {
            editor.putInt(BIAOQIAN_INTSELECT, list.size());
            for (int i = 0; i < list.size(); i++) {
                editor.putInt(BIAOQIAN_INTSELECT + i, list.get(i));
            }
            editor.apply();
        }
    }

    /**
     * As with removeBiaqianMy, removing the count key makes getBiaoqianIntSelect return null from
     * then on.
     */
    public static void removeBiaqianIntSelect() {
        if (getPrefs().getInt(BIAOQIAN_INTSELECT, 0) == 0)
            return ;
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(BIAOQIAN_INTSELECT);
        editor.remove(BIAOQIAN_INTSELECT + 0);
        editor.apply();
    }

    /**
     * Returns null when no count is stored. A missing indexed key reads as 0, so a count of 3 with
     * entry 2 absent comes back as the first two stored values followed by 0.
     */
    public static List<Integer> getBiaoqianIntSelect() {

        List<Integer> label = new ArrayList<Integer>();
        int size = getPrefs().getInt(BIAOQIAN_INTSELECT, 0);
        if (size == 0)
            return null;
        for (int i = 0; i < size; i++) {
            label.add(getPrefs().getInt(BIAOQIAN_INTSELECT + i, 0));
        }
        return label;
    }

    /**
     * Same layout and empty-list rule as saveBiaoqiansys, under BIAOQIAN_SELECT.
     */
    public static void saveBiaoqianSelect(List<Label> list) {
        SharedPreferences mSharedPreferences = getPrefs();
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (list != null && list.size() > 0) {
            editor.putInt(BIAOQIAN_SELECT, list.size());
            for (int i = 0; i < list.size(); i++) {
                editor.putString(BIAOQIAN_SELECT + i, list.get(i).toString());
            }
            editor.apply();
        }
    }

    /**
     * Removing the count key makes getBiaoqianSelect return null afterwards.
     */
    public static void removeBiaqianSelect() {
        if (getPrefs().getInt(BIAOQIAN_SELECT, 0) == 0)
            return ;
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(BIAOQIAN_SELECT);
        editor.remove(BIAOQIAN_SELECT+ 0);
        editor.apply();
    }

    /**
     * Same parsing rules as getBiaoqiansys: null when no count is stored, and null elements for
     * empty entries.
     */
    public static List<Label> getBiaoqianSelect() {
        List<Label> label = new ArrayList<Label>();
        SharedPreferences mSharedPreferences = getPrefs();
        int size = mSharedPreferences.getInt(BIAOQIAN_SELECT, 0);
        if (size == 0)
            return null;
        Label mLabel;
        for (int i = 0; i < size; i++) {
            String info = getPrefs().getString(BIAOQIAN_SELECT + i, "");
            if (!Utils.isEmpty(info)) {
                Gson gson = new Gson();
                mLabel = gson.fromJson(info, Label.class);
            } else {
                mLabel = null;
            }
            label.add(mLabel);
        }
        return label;

    }

    /**
     * Removing the count key makes getBiaoqiansys return null afterwards.
     */
    public static void removeBiaqiansys() {
        if (getPrefs().getInt(BIAOQIAN_SYS, 0) == 0)
            return;
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(BIAOQIAN_SYS);
        editor.remove(BIAOQIAN_SYS + 0);
        editor.apply();
    }

    /**
     * Same parsing rules as getBiaoqiansys, reading the BIAOQIAN_MY entries.
     */
    public static List<Label> getBiaoqianmy() {
        List<Label> label = new ArrayList<Label>();
        SharedPreferences mSharedPreferences = getPrefs();
        int size = mSharedPreferences.getInt(BIAOQIAN_MY, 0);
        if (size == 0)
            return null;
        Label mLabel;
        for (int i = 0; i < size; i++) {
            String info = getPrefs().getString(BIAOQIAN_MY + i, "");
            if (!Utils.isEmpty(info)) {
                Gson gson = new Gson();
                mLabel = gson.fromJson(info, Label.class);
            } else {
                mLabel = null;
            }
            label.add(mLabel);
        }
        return label;

    }

    /**
     * Stored under USER_TICKET_INFO; getUserInfo returns the empty string when nothing has been
     * saved.
     */
    public static void saveUserInfo(String userInfo) {
        getPrefs().edit().putString(USER_TICKET_INFO, userInfo).apply();
    }

    public static String getUserInfo() {
        return getPrefs().getString(USER_TICKET_INFO, "");
    }

    public static void setAppStartTime(long time) {
        getPrefs().edit().putLong(RECORD_APP_START_TIME, time).apply();
    }

    /**
     * If no start time was recorded, the default is the current time, so an elapsed time computed
     * as now minus this value comes out near zero rather than as the whole epoch time.
     */
    public static long getAppStartTime() {
        return getPrefs().getLong(RECORD_APP_START_TIME, System.currentTimeMillis());
    }

    public static void setSplashStartTime(long time) {
        getPrefs().edit().putLong(RECORD_SPLASH_START_TIME, time).apply();
    }

    /**
     * Defaults to 0 when unset, unlike getAppStartTime, so callers can tell an unrecorded splash
     * time apart.
     */
    public static long getSplashStartTime() {
        return getPrefs().getLong(RECORD_SPLASH_START_TIME, 0);
    }

    public static void saveUpdatas(String info) {
        getPrefs().edit().putString(UPDATA_DATAS, info).apply();
    }

    public static String getUpdatas() {
        return getPrefs().getString(UPDATA_DATAS, "");
    }

    public static void savePublishCounts(String info) {
        getPrefs().edit().putString(PUBLISH24_BUTTON, info).apply();
    }

    public static String getPublishCounts() {
        return getPrefs().getString(PUBLISH24_BUTTON, "");
    }

    public static void saveDiaGuideShare(boolean b) {
        getPrefs().edit().putBoolean(DIA_GUIDE_SHARE, b).apply();
    }

    /**
     * Defaults to false until saveDiaGuideShare stores a value.
     */
    public static boolean getDiaGuideShare() {
        return getPrefs().getBoolean(DIA_GUIDE_SHARE, false);
    }

    /**
     * The result depends only on the in-memory UserCache.currentUser token, not on any stored key.
     */
    public static boolean isLoggedIn() {
        String profile = getProfile();
        if (UserCache.currentUser != null && !TextUtils.isEmpty(UserCache.currentUser.token)) {
            return true;
        }
        return false;
    }

    /**
     * TOKEN_KEY is separate from the token isLoggedIn checks on UserCache.currentUser, so saving
     * here does not change isLoggedIn.
     */
    public static String getToken() {
        return getPrefs().getString(TOKEN_KEY, "");
    }

    public static void saveToken(String token) {
        getPrefs().edit().putString(TOKEN_KEY, token).apply();
    }

    public static String getUid() {
        return getPrefs().getString(UID_KEY, "");
    }

    public static void saveQQLogInfo(String name) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(QQ_KEY, name);
        editor.apply();
    }

    public static String getQQLogInfo() {
        return getPrefs().getString(QQ_KEY, "");
    }

    /**
     * Defaults to null rather than the empty string most getters here use, so callers must handle
     * null.
     */
    public static String getWeiboName() {
        return getPrefs()
                .getString(WEIBO_DISPLAY_NAME, null);
    }

    public static void setWeiboName(String name) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(WEIBO_DISPLAY_NAME, name);
        editor.apply();

    }

    /**
     * Also defaults to null; setQQName stores its argument under this key.
     */
    public static String getQQName() {
        return getPrefs()
                .getString(QQ_DISPLAY_NAME, null);
    }

    public static void setQQName(String email) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(QQ_DISPLAY_NAME, email);
        editor.apply();
    }

    /**
     * Removes only PROFILE; the other login keys are left in place.
     */
    public static void clearLogInInfo() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(PROFILE);
        editor.apply();
    }

    /**
     * Removes only the QQ uid. That is enough for isQQLoggedIn to report false, while the QQ token
     * and nickname keys are left as they are.
     */
    public static void clearQQLogInInfo() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(QQ_UID_KEY);
        editor.apply();
    }

    /**
     * Removes the four Weibo keys together, including WEIBO_UID_KEY, so isWeiboLoggedIn reports
     * false afterwards.
     */
    public static void clearSinaLogInInfo() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(SINA_WEIBO_EXPIRE_TIME);
        editor.remove(SINA_WEIBO_TOKEN);
        editor.remove(WEIBO_DISPLAY_NAME);
        editor.remove(WEIBO_UID_KEY);
        editor.apply();
    }

    /**
     * The three targeted clears are followed by clear() on the whole file, which removes every key
     * in PREF_NAME: device id, push id, notification switches, cached tags and the first-launch
     * flag included. Afterwards the notification getters fall back to their default of true, and
     * isFirstLaunch returns true again. The in-memory mNoAutoPlayerVideo, readArticles and the
     * provider tables are not touched.
     */
    public static void logOut() {
        clearLogInInfo();
        clearQQLogInInfo();
        clearSinaLogInInfo();
        getPrefs().edit().clear().apply();
    }

    /**
     * Null when unset; logOut clears it along with every other key.
     */
    public static String getUniqueDeviceId() {
        return getPrefs().getString(UNIQUE_DEVICE_ID, null);
    }

    public static void setUniqueDeviceId(String id) {
        getPrefs().edit().putString(UNIQUE_DEVICE_ID, id).apply();
    }


    /**
     * Uses the literal key signature and a synchronous commit, which blocks the caller until the
     * write finishes.
     */
    public static void saveSignature(String signature) {
        getPrefs().edit().putString("signature", signature).commit();
    }

    public static String getSignature() {
        return getPrefs().getString("signature", "");
    }

    /**
     * Based only on a stored non-empty Weibo uid; no token or expiry time is checked.
     */
    public static boolean isWeiboLoggedIn() {
        String uid = getWeiboUid();
        return !TextUtils.isEmpty(uid) ? true : false;
    }

    /**
     * True once saveQQUid has stored a non-empty uid, and false again after clearQQLogInInfo or
     * logOut.
     */
    public static boolean isQQLoggedIn() {
        String uid = getQQUid();
        return !TextUtils.isEmpty(uid) ? true : false;
    }

    /**
     * Committed synchronously, so the uid is on disk before this returns.
     */
    public static void saveWeixinUid(String str) {
        getPrefs().edit().putString(WEIXIN_UID, str).commit();
    }

    public static String getWeixinUid() {
        return getPrefs().getString(WEIXIN_UID, "");
    }

    public static void saveWeixinToken(String str) {
        getPrefs().edit().putString(WEIXIN_TOKEN, str).commit();
    }

    public static String getWeixinToken() {
        return getPrefs().getString(WEIXIN_TOKEN, "");
    }

    /**
     * Like the QQ and Weibo checks, this depends only on a non-empty stored uid.
     */
    public static boolean isWeixinLoggedIn() {
        String uid = getWeixinUid();
        return !TextUtils.isEmpty(uid) ? true : false;
    }

    /**
     * Resolves a Context lazily on the first call, then opens PREF_NAME on every call; the
     * framework caches SharedPreferences objects by name, so repeated calls return the same
     * instance. From API level 11, MODE_MULTI_PROCESS is added, which asks the framework to reload
     * the file if another process has changed it. If App.getInstance() is still null at that
     * point, getSharedPreferences throws NullPointerException.
     */
    public static SharedPreferences getPrefs() {
        if (gContext == null) {
            gContext = App.getInstance();
        }
        int prefs_mode = Context.MODE_APPEND;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            prefs_mode |= Context.MODE_MULTI_PROCESS;
        }
        return gContext.getSharedPreferences(PREF_NAME, prefs_mode);
    }

    public static String getHxToken() {
        return getPrefs().getString(HX_TOKEN, "");
    }

    public static void setHxToken(String hxToken) {
        getPrefs().edit().putString(HX_TOKEN, hxToken).apply();
    }

    public static void setHxUserId(String userId) {
        getPrefs().edit().putString(HX_USER_ID, userId).apply();
    }

    public static String getHxUserId() {
        return getPrefs().getString(HX_USER_ID, "");
    }

    /**
     * True only when both the HX token and the HX user id are non-empty; if either is missing the
     * result is false.
     */
    public static boolean isGalneraLoggedIn() {
        return !TextUtils.isEmpty(getHxToken()) && !TextUtils.isEmpty(getHxUserId());
    }


    // 小米的ID
    public static void setMiId(String id) {
        getPrefs().edit().putString(MI_ID, id).apply();
    }

    /**
     * Returns null, not the empty string, when no push id has been stored.
     */
    public static String getMiId() {
        return getPrefs().getString(MI_ID, null);
    }

    public static void setViewNotify(boolean b) {
        getPrefs().edit().putBoolean(VIEW_CHEKCED, b).apply();
    }

    public static boolean getViewNotify() {
        return getPrefs().getBoolean(VIEW_CHEKCED, false);
    }

    /**
     * Committed synchronously; geHotKeywords returns the empty string if nothing was stored.
     */
    public static void setHotKeywords(Context context, String msg) {
        getPrefs().edit()
                .putString(HOTKEYWORDS, msg)
                .commit();
    }

    public static String geHotKeywords(Context context) {
        return getPrefs().getString(HOTKEYWORDS, "");
    }

    /**
     * The key is whatever string Global.version holds, so each distinct value has its own flag,
     * and getNewVersionHtmlDel defaults to false for a value never set.
     */
    public static void setNewVersionHtmlDel(Context context, boolean b) {
        getPrefs().edit()
                .putBoolean(Global.version, b)
                .commit();
    }

    public static Boolean getNewVersionHtmlDel(Context context) {
        return getPrefs().getBoolean(Global.version, false);
    }

    /**
     * Every notification switch here defaults to true when never saved, so an absent key means
     * enabled.
     */
    public static void setNotificationEnable(boolean flag) {
        getPrefs().edit().putBoolean(NOTIFICATION_SET, flag).commit();
    }

    public static boolean isNotificationEnable(Context context) {
        return getPrefs().getBoolean(NOTIFICATION_SET, true);
    }

    public static void setVipNotificationEnable(boolean flag) {
        getPrefs().edit().putBoolean(NOTIFICATION_SET_VIP, flag).commit();
    }

    public static boolean isVipNotificationEnable() {
        return getPrefs().getBoolean(NOTIFICATION_SET_VIP, true);
    }

    public static void setMomentNotificationEnable(boolean flag) {
        getPrefs().edit().putBoolean(NOTIFICATION_SET_24HOURS, flag).commit();
    }

    public static boolean isMomentNotificationEnable() {
        return getPrefs().getBoolean(NOTIFICATION_SET_24HOURS, true);
    }

    /**
     * This and the other apply-based setters write to disk asynchronously, unlike the commit-based
     * ones, but getters in this process see the new value immediately.
     */
    public static void setProChoiceHotArticleNotificationEnable(boolean flag) {
        getPrefs().edit().putBoolean(NOTIFICATION_PRO_CHOICE_HOT_ARTICLE, flag).apply();
    }

    public static boolean isProChoiceHotArticleNotificationEnable() {
        return getPrefs().getBoolean(NOTIFICATION_PRO_CHOICE_HOT_ARTICLE, true);
    }

    @Deprecated
    public static void setProChoiceNewsNotificationEnable(boolean flag) {
        getPrefs().edit().putBoolean(NOTIFICATION_PRO_CHOICE_NEWS, flag).apply();
    }
    @Deprecated
    public static boolean isProChoiceNewsArticleNotificationEnable() {
        return getPrefs().getBoolean(NOTIFICATION_PRO_CHOICE_NEWS, true);
    }

    public static void setMomentSubscribeNotificationEnable(boolean flag) {
        getPrefs().edit().putBoolean(NOTIFICATION_SET_OTHER24HOURS, flag).apply();
    }

    public static boolean isMomentSubscribeNotificationEnable() {
        return getPrefs().getBoolean(NOTIFICATION_SET_OTHER24HOURS, true);
    }

    public static void setLargessNotificationEnable(boolean flag) {
        getPrefs().edit().putBoolean(NOTIFICATION_SET_LARGESS, flag).commit();
    }

    public static boolean isLargessNotificationEnable() {
        return getPrefs().getBoolean(NOTIFICATION_SET_LARGESS, true);
    }
    public static void setReplyNotificationEnable(boolean flag) {
        getPrefs().edit().putBoolean(NOTIFICATION_REPLY_NOTIFY, flag).apply();
    }
    public static boolean isReplyNotificationEnable() {
        return getPrefs().getBoolean(NOTIFICATION_REPLY_NOTIFY, true);
    }

    public static void setTimeLineNotificationEnable(boolean flag) {
        getPrefs().edit().putBoolean(NOTIFICATION_TIME_LINE, flag).apply();
    }
    public static boolean isTimeLineNotificationEnable() {
        return getPrefs().getBoolean(NOTIFICATION_TIME_LINE, true);
    }
    public static void setCorpusNotificationEnable(boolean flag) {
        getPrefs().edit().putBoolean(NOTIFICATION_CORPUS, flag).apply();
    }
    public static boolean isCorpusNotificationEnable() {
        return getPrefs().getBoolean(NOTIFICATION_CORPUS, true);
    }

    /**
     * Defaults to true in switchGetlargess, like the notification switches.
     */
    public static void switchSetlargess(boolean flag) {
        getPrefs().edit().putBoolean(SWITCH_SET_LARGESS, flag).commit();
    }

    public static boolean switchGetlargess() {
        return getPrefs().getBoolean(SWITCH_SET_LARGESS, true);
    }

    /**
     * getCacheNewlyLargess returns null when nothing is cached, unlike the balance getters below.
     */
    public static void setCacheNewlyLargess(Context context, String msg) {
        getPrefs().edit()
                .putString(CACHE_NEWLY_LARGESS, msg)
                .commit();
    }

    public static String getCacheNewlyLargess(Context context) {
        return getPrefs().getString(CACHE_NEWLY_LARGESS, null);
    }

    /**
     * Balances are stored as text; getCacheMyBalance and getCacheMyXb return the string 0 when
     * nothing has been cached.
     */
    public static void setCacheMyBalance(Context context, String msg) {
        getPrefs().edit()
                .putString(CACHE_MY_BALANCE, msg).commit();
    }

    public static String getCacheMyBalance(Context context) {
        return getPrefs().getString(CACHE_MY_BALANCE, "0");
    }

    public static void setCacheMyXb(Context context, String msg) {
        getPrefs().edit()
                .putString(CACHE_MY_XB, msg).commit();
    }

    public static String getCacheMyXb(Context context) {
        return getPrefs().getString(CACHE_MY_XB, "0");
    }


    /**
     * Committed synchronously; removeHisKeyWords deletes the same key.
     */
    public static void setHisKeywords(Context context, String msg) {
        getPrefs().edit()
                .putString(HISKEYWORDS, msg)
                .commit();

    }

    public static String geHisKeywords(Context context) {
        return getPrefs().getString(HISKEYWORDS, "");
    }

    /**
     * After this, geHisKeywords returns the empty string.
     */
    public static void removeHisKeyWords() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(HISKEYWORDS);
        editor.apply();
    }

    public static final String[] MESSAGE_COLUMNS = new String[]{
            "_id",
            "template_id",
            "top",
            "moment_id",
            "content",
            "comment",
            "avatar",
            "uid",
            "dateline"
    };
    /**
     * Projection for DownLoadNewModel queries. ARTICLE_VERSION through ARTICLE_TEXT below are
     * positions in this array, so reordering it means changing those indices too.
     */
    private static final String[] NEWS_COLUMNS =
            new String[]{
                    "article_version",
                    "article_url",
                    "channel",
                    "article_text"};
    private static int ARTICLE_VERSION = 0;
    private static int ARTICLE_URL = 1;
    private static int CHANNEL = 2;
    private static int ARTICLE_TEXT = 3;
    /**
     * Asks the News table for any row with that news id and channel, projecting only _id; any
     * returned row means true. A null context or a null cursor gives false, and the finally block
     * closes the cursor even on the early return.
     */
    public static boolean alreadyInDb(int id, int channel, Context ctx) {
        if (ctx != null) {
            Cursor cursor = ctx.getContentResolver().query(
                    Galnera.News.CONTENT_URI, new String[]{"_id"},
                    "news_id=? AND channel = ?",
                    new String[]{Integer.toString(id), Integer.toString(channel)},
                    null);
            try {
                if (cursor != null && cursor.getCount() > 0) {
                    return true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Reads the first DownLoadNewModel row on channel 1 and returns true only when its
     * article_version equals version. No row, a null cursor, a null context or a different version
     * all give false.
     */
    public static boolean IsVerisonUpdate(Context ctx, int version) {
        String template = null;
        if (ctx != null) {
            LogUtil.e("HomeFragment", "IsVerisonUpdate");
            Cursor cursor = ctx.getContentResolver().query(
                    Galnera.DownLoadNewModel.CONTENT_URI, NEWS_COLUMNS,
                    "channel=?",
                    new String[]{Integer.toString(1)},
                    null);
            LogUtil.e("HomeFragment", "IsVerisonUpdate1111");
            try {
                // moveToFirst is used rather than a loop, so only the first matching row is
                // compared even if several exist.
                if (cursor != null && cursor.moveToFirst()) {
                    int ver = cursor.getInt(ARTICLE_VERSION);
                    template = cursor.getString(ARTICLE_TEXT);
                    if (ver == version) {
                        return true;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return false;
    }


    /**
     * Projection for Galnera.Parise queries; AID through IS_ACTICLE below give each column's
     * position in it.
     */
    private static final String[] IDS_COLUMNS = new String[]{
            "aid",
            "pid",
            "status",
            "is_acticle"
    };
    private static int AID = 0;
    private static int PID = 1;
    private static int STATUS = 2;
    private static int IS_ACTICLE = 3;

    /**
     * Returns the ids of locally stored likes of one kind: the pid column for isacticle 0, or the
     * aid column for 1. With no matching rows, or a null context, it returns null rather than an
     * empty list.
     */
    public static List<String> QuerydList(Context context, int isacticle) {
        if (context != null) {
            List<String> list = new ArrayList<String>();
            Cursor mCursor = context.getContentResolver().query(
                    Galnera.Parise.CONTENT_URI, IDS_COLUMNS,
                    "is_acticle=?",
                    new String[]{Integer.toString(isacticle)},
                    null);
            try {
                if (mCursor != null && mCursor.getCount() > 0) {
                    // Any isacticle other than 0 or 1 that still matches rows yields an empty
                    // list, because neither branch adds anything.
                    while (mCursor.moveToNext()) {
                        if (isacticle == 0) {
                            list.add(mCursor.getString(PID));
                        } else if (isacticle == 1) {
                            list.add(mCursor.getString(AID));
                        }
                    }
                } else {
                    return null;
                }
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Records a like locally only for guests; when isLoggedIn is true it does nothing. One row is
     * sent through bulkInsert, with the id in pid for isActicle 0 or in aid for 1, plus
     * is_acticle. QuerydList, isActicleIDEmpty and isCommnetIDEmpty read these rows back. No check
     * for an existing row is made here.
     */
    public static void BulkInsert(Context context, String ids, int isActicle) {
        if (!Settings.isLoggedIn()) {
            if (context != null) {
                List<ContentValues> list = new ArrayList<ContentValues>();
                ContentValues values = new ContentValues();
                if (isActicle == 0) {
                    values.put("pid", ids);
                } else if (isActicle == 1) {
                    values.put("aid", ids);
                }
                values.put("is_acticle", isActicle);
                list.add(values);
                context.getContentResolver().bulkInsert(Galnera.Parise.CONTENT_URI,
                        list.toArray(new ContentValues[list.size()]));
            }
        }
    }

    /**
     * Guest-only. An isLike of exactly agree goes to CommentParise_Like; anything else, null
     * included, goes to CommentParise_UnLike. In both cases the single row holds only pid.
     */
    public static void BulkInsertCommitLikeorUnLike(Context context, String ids, String isLike) {
        if (!Settings.isLoggedIn()) {
            if (context != null) {
                List<ContentValues> list = new ArrayList<ContentValues>();
                ContentValues values = new ContentValues();
                if ("agree".equals(isLike)) {
                    values.put("pid", ids);
                    list.add(values);
                    context.getContentResolver().bulkInsert(Galnera.CommentParise_Like.CONTENT_URI,
                            list.toArray(new ContentValues[list.size()]));
                } else {
                    values.put("pid", ids);
                    list.add(values);
                    context.getContentResolver().bulkInsert(Galnera.CommentParise_UnLike.CONTENT_URI,
                            list.toArray(new ContentValues[list.size()]));
                }
            }
        }
    }
    /**
     * One-column projection shared by both comment like tables; Comment_PID is its index.
     */
    private static final String[] COMMENTPARISE_COLUMNS = new String[]{
            "pid",
    };
    private static int Comment_PID = 0;
    /**
     * Removes a guest's article like by matching aid and is_acticle 1. It returns early for
     * logged-in users, the same guest-only rule BulkInsert applies when adding.
     */
    public static void DelParisActicleId(Context context, String ids) {
        if (context != null) {
            if (Settings.isLoggedIn())return;
            context.getContentResolver().delete(
                    Galnera.Parise.CONTENT_URI,
                    "aid=? AND is_acticle=?",
                    new String[]{ids, Integer.toString(1)});
        }
    }

    /**
     * Counterpart of DelParisActicleId for comment likes: it matches pid with is_acticle 0, and
     * only for guests.
     */
    public static void DelParisCommentId(Context context, String ids) {
        if (!Settings.isLoggedIn()) {
            if (context != null) {
                context.getContentResolver().delete(
                        Galnera.Parise.CONTENT_URI,
                        "pid=? AND is_acticle=?",
                        new String[]{ids, Integer.toString(0)});
            }
        }
    }

    /**
     * Adds one aid to ArticleReaded whatever the login state; getArticleReaded later loads these
     * rows into readArticles.
     */
    public static void insertArticle(Context context, String aid) {
        if (context != null) {
            List<ContentValues> list = new ArrayList<ContentValues>();
            ContentValues values = new ContentValues();
            values.put("aid", aid);
            list.add(values);
            context.getContentResolver().bulkInsert(
                    Galnera.ArticleReaded.CONTENT_URI,
                    list.toArray(new ContentValues[list.size()]));
        }
    }

    /**
     * Appends every aid in ArticleReaded to the static readArticles list. The list is not cleared
     * first, so a second call adds each stored aid again. Any exception, including one from the
     * query, is caught and printed, leaving readArticles with whatever was added before it.
     */
    public static void getArticleReaded(Context context) {
        try {
            if (context != null) {
                Cursor mCursor = context.getContentResolver().query(
                        Galnera.ArticleReaded.CONTENT_URI, ARTICLE_COLUMNS,
                        null, null, null);
                try {
                    if (mCursor != null && mCursor.getCount() > 0) {
                        while (mCursor.moveToNext()) {
                            String aid = mCursor.getString(ARICLEID);
                            readArticles.add(aid);
                        }
                    }
                } finally {
                    if (mCursor != null) {
                        mCursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes from the like or unlike table, chosen the same way as in
     * BulkInsertCommitLikeorUnLike, by matching pid; guests only.
     */
    public static void DelCommentLike(Context context, String ids, String isLike) {
        if (!Settings.isLoggedIn()) {
            if (context != null) {
                context.getContentResolver().delete(
                        "agree".equals(isLike) ? Galnera.CommentParise_Like.CONTENT_URI : Galnera.CommentParise_UnLike.CONTENT_URI,
                        "pid=?  ",
                        new String[]{ids});
            }
        }
    }

    /**
     * Deletes HoursMessage rows with channel 1003 and is_header 0, so header rows on that channel
     * stay. context must be non-null, because it is dereferenced without a check.
     */
    public static void del24HoursMessageList(Context context) {
        context.getContentResolver().delete(
                Galnera.HoursMessage.CONTENT_URI,
                "channel=? AND is_header=?",
                new String[]{Integer.toString(1003), Integer.toString(0)});
    }

    /**
     * Returns false only when a guest article-like row for aid exists and its aid column is
     * non-empty. No row, a null context or any exception during the query gives true.
     */
    public static boolean isActicleIDEmpty(Context context, String aid) {
        if (context != null) {
            Cursor mCursor = null;
            try {
                mCursor = context.getContentResolver().query(
                        Galnera.Parise.CONTENT_URI, IDS_COLUMNS,
                        "aid=? AND is_acticle=?",
                        new String[]{aid, Integer.toString(1)},
                        null);
                if (mCursor != null && mCursor.moveToFirst()) {
                    String acticleId = mCursor.getString(AID);
                    if (acticleId != null && !TextUtils.isEmpty(acticleId)) {
                        return false;
                    }
                }
            } catch (Exception e) {
                return true;
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Projection for ArticleReaded; ARICLEID is its index. Being static, it is initialized with
     * the class before any method runs, even though it is declared after getArticleReaded.
     */
    private static final String[] ARTICLE_COLUMNS = new String[]{
            "aid"
    };
    private static int ARICLEID = 0;

    /**
     * Returns every pid in the like table, or null when the table is empty or the context is null.
     */
    public static List<String> getCommentLikes(Context context) {
        List<String> list = new ArrayList<String>();
        if (context != null) {
            Cursor mCursor = context.getContentResolver().query(
                    Galnera.CommentParise_Like.CONTENT_URI, COMMENTPARISE_COLUMNS,
                    null, null, null);
            try {
                if (mCursor != null && mCursor.getCount() > 0) {
                    while (mCursor.moveToNext()) {
                        list.add(mCursor.getString(Comment_PID));
                    }
                } else {
                    return null;
                }
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Same as getCommentLikes, but reading the unlike table.
     */
    public static List<String> getCommentUnLikes(Context context) {
        List<String> list = new ArrayList<String>();
        if (context != null) {
            Cursor mCursor = context.getContentResolver().query(
                    Galnera.CommentParise_UnLike.CONTENT_URI, COMMENTPARISE_COLUMNS,
                    null, null, null);
            try {
                if (mCursor != null && mCursor.getCount() > 0) {
                    while (mCursor.moveToNext()) {
                        list.add(mCursor.getString(Comment_PID));
                    }
                } else {
                    return null;
                }
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Sets the favorite column on every News row whose news_id equals id, storing iscollect as
     * given. Exceptions are printed, not rethrown.
     */
    public static void updataAcitcle(Context context, String id, int iscollect) {
        if (context != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("favorite", iscollect);
                context.getContentResolver().update(Galnera.News.CONTENT_URI, values, "news_id=?", new String[]{id});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the guest helpers, this writes liked and agree_num to matching News rows only when
     * isLoggedIn is true. The return inside try skips the update without any exception.
     */
    public static void updata_LoginAcitcle_Parise(Context context, String id, int liked, int agree_num) {
        if (context != null) {
            try {
                if (!Settings.isLoggedIn())return;
                ContentValues values = new ContentValues();
                values.put("liked", liked);
                values.put("agree_num", agree_num);
                context.getContentResolver().update(Galnera.News.CONTENT_URI, values, "news_id=?", new String[]{id});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counterpart of isActicleIDEmpty for comment likes, using is_acticle 0 and the pid column.
     * Here the query runs outside the try, so an exception from it reaches the caller instead of
     * becoming true.
     */
    public static boolean isCommnetIDEmpty(Context context, String id) {
        if (context != null) {
            Cursor mCursor = null;
            mCursor = context.getContentResolver().query(
                    Galnera.Parise.CONTENT_URI, IDS_COLUMNS,
                    "pid=? AND is_acticle=?",
                    new String[]{id, Integer.toString(0)},
                    null);
            try {
                if (mCursor != null && mCursor.moveToFirst()) {
                    String commentId = mCursor.getString(PID);
                    if (commentId != null && !TextUtils.isEmpty(commentId)) {
                        return false;
                    }
                }
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
        }
        return true;
    }

    /**
     * True when there is no channel-1 DownLoadNewModel row or its article_text is empty; it gives
     * the opposite of whether getHtmlTemplate returns non-null text.
     */
    public static boolean isHtmlEmpty(Context context) {
        if (context != null) {
            Cursor cursor = context.getContentResolver().query(
                    Galnera.DownLoadNewModel.CONTENT_URI, NEWS_COLUMNS,
                    "channel=?",
                    new String[]{Integer.toString(1)},
                    null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    String template = cursor.getString(ARTICLE_TEXT);
                    if (template != null && !TextUtils.isEmpty(template)) {
                        return false;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return true;
    }

    /**
     * Deletes every DownLoadNewModel row with no channel filter, using the application context.
     * Afterwards isHtmlEmpty is true and getHtmlTemplate returns null.
     */
    public static void clearHistoryArticleTemplate() {
        try {
            App.getInstance().getContentResolver().delete(Galnera.DownLoadNewModel.CONTENT_URI, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first channel-1 row's article_text, or null when the row is absent or the text
     * is empty; errors are printed and also give null.
     */
    public static String getHtmlTemplate(Context context) {
        if (context != null) {
            try {
                Cursor cursor = context.getContentResolver().query(
                        Galnera.DownLoadNewModel.CONTENT_URI, NEWS_COLUMNS,
                        "channel=?  ",
                        new String[]{Integer.toString(1)},
                        null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        String template = cursor.getString(ARTICLE_TEXT);
                        if (template != null && !TextUtils.isEmpty(template)) {
                            return template;
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * ARTICLE_REVIEW_KEY and ARTICLE_REPLY_ID_KEY hold text separate from the COMMENTS_KEY,
     * REVIEW_KEY and REPLY_KEY values below; every one of these getters returns the empty string
     * when unset.
     */
    public static String getArticleReviewStr() {
        return getPrefs().getString(ARTICLE_REVIEW_KEY, "");
    }

    public static void saveArticeReviewStr(String str) {
        getPrefs().edit().putString(ARTICLE_REVIEW_KEY, str).apply();
    }


    public static String getArticeReplyId() {
        return getPrefs().getString(ARTICLE_REPLY_ID_KEY, "");
    }

    public static void saveArticeReplyId(String str) {
        getPrefs().edit().putString(ARTICLE_REPLY_ID_KEY, str).apply();
    }

    public static String getCommentStr() {
        return getPrefs().getString(COMMENTS_KEY, "");
    }

    public static void saveCommentStr(String str) {
        getPrefs().edit().putString(COMMENTS_KEY, str).apply();
    }

    public static String getReviewStr() {
        return getPrefs().getString(REVIEW_KEY, "");
    }

    public static void saveReviewStr(String str) {
        getPrefs().edit().putString(REVIEW_KEY, str).apply();
    }

    public static String getReplyStr() {
        return getPrefs().getString(REPLY_KEY, "");
    }

    public static void saveReplyStr(String str) {
        getPrefs().edit().putString(REPLY_KEY, str).apply();
    }


    /**
     * Returns -1 when unset, so a missing id is distinct from a stored id of 0.
     */
    public static int getReplyId() {
        return getPrefs().getInt(REPLY_ID_KEY, -1);
    }

    public static void saveReplyId(int replyid) {
        getPrefs().edit().putInt(REPLY_ID_KEY, replyid).apply();
    }

    /**
     * Replaces a null or empty value with {} before storing, so an empty value is never written;
     * getVipTeQuanInfo likewise defaults to {}.
     */
    public static void saveVipTeQuanInfo(String info) {
        if (ObjectUtils.isEmpty(info)) {
            info = "{}";
        }
        getPrefs().edit().putString(VIP_TEQUAN, info).apply();
    }

    public static String getVipTeQuanInfo() {
        return getPrefs().getString(VIP_TEQUAN, "{}");
    }

    public static void saveReadNum(int readNum) {
        getPrefs().edit().putInt(READ_NUM, readNum).apply();
    }

    /**
     * Returns 0 until saveReadNum stores a value.
     */
    public static int getReadNum() {
        return getPrefs().getInt(READ_NUM, 0);
    }

    /**
     * Only ever stores true; the one way to reset it here is logOut's clear().
     */
    public static void setFirstSubscribe() {
        getPrefs().edit().putBoolean(FIRST_SUBSCRIBE, true).apply();
    }

    public static boolean isFirstSubscribe() {
        return getPrefs().getBoolean(FIRST_SUBSCRIBE, false);
    }
    /**
     * Kept only in memory, so it starts as false in every new process, and logOut does not reset
     * it.
     */
    private static boolean mNoAutoPlayerVideo;
    public static void setAutoVideoPlayerStatus(boolean status) {
        mNoAutoPlayerVideo = status;
    }

    public static boolean getAutoVideoPlayerStatus() {
        return mNoAutoPlayerVideo;
    }

    /**
     * Serializes the list as a JSON array with Gson. getCacheAidList parses it back and returns an
     * empty list when the key is absent, because the default text is [].
     */
    public static void setCacheAidList(List<String> list) {
        getPrefs().edit().putString(CACHE_AID_LIST, new Gson().toJson(list)).apply();
    }

    public static List<String> getCacheAidList() {
        String value = getPrefs().getString(CACHE_AID_LIST, "[]");
        // The anonymous TypeToken subclass keeps the List<String> element type for Gson; text that
        // is not a JSON array of strings makes fromJson throw.
        return new Gson().fromJson(value, new TypeToken<List<String>>() {}.getType());
    }
}
