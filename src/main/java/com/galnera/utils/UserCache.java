/*
 * Process-wide static state shared by screens: the current user, tokens, channel, playback and
 * mini-window flags, counters and dark-mode flags. The fields have no locking; only tagCounters is
 * a concurrent map. A static block sets the dark-mode flags from DarkModeManager when the class
 * loads. The save methods parse user JSON into both currentUser and cachedUser.
 */
package com.galnera.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnera.component.net.model.User;
import com.galnera.module.live.liveroom.bean.InteractiveZone;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 全局缓存
 */
public class UserCache {

    public static String nickname;

    public static boolean isRefreshing = false;

    public static boolean isShowingAd = false;

    /**
     * 用户id
     */
    public static String userId;

    /**
     * 当前的用户
     */
    public static User currentUser = null;

    public static String sessionToken;

    public static String deviceToken;

    /**
     * 当前渠道名称
     */
    public static String channelName;

    /**
     * 屏幕宽度
     */
    public static int screenWidth = 0;
    public static String lastUrl;
    /**
     * 是否开启调试
     */
    public static boolean isDebug = false;

    public static int cachedVersion = -1;

    public static final int TIMEOUT_MS = 5000;

    public static boolean isPlaying = false;

    public static boolean isLive = false;


    public static List<InteractiveZone> interactiveZones;
    public static int unreadCount = 0;

    /**
     * A ConcurrentHashMap rejects null keys and values.
     */
    public static ConcurrentHashMap<String, Integer> tagCounters = new ConcurrentHashMap<>();

    public static int launchCount = 0;

    public static boolean isDialogShown = false;

    public static boolean isFirstLaunch = false;

    public static boolean isUpdating = false;

    /**
     * Dark mode under the names the screens read (true = dark); isDayMode holds the inverse.
     */
    public static boolean isDarkMode, darkMode, nightMode, isNightMode, isDayMode = true;

    public static User cachedUser;

    public static String LATITUDE, LONGITUDE, RADIUS;

    public static boolean fromMiniWindow, miniWindowPlaying;
    public static int miniWindowLiveId;
    public static Object miniWindowInfo, miniWindowData;

    static {
        // Any Throwable is swallowed here. The fields then keep their defaults: isDayMode true,
        // the other four flags false, and Global.DARK_MODE untouched.
        try {
            setDarkMode(com.galnera.common.manager.DarkModeManager.isDarkModeEnabled());
        } catch (Throwable ignored) {
            // No application yet: day mode until the mode is set.
        }
    }

    /**
     * Sets every dark-mode flag (and Global.DARK_MODE, which is true in day mode).
     */
    public static void setDarkMode(boolean dark) {
        // The chained assignment keeps the four dark flags equal. Global.DARK_MODE follows
        // isDayMode, not the dark flags.
        isDarkMode = darkMode = nightMode = isNightMode = dark;
        isDayMode = !dark;
        Global.DARK_MODE = !dark;
    }

    /**
     * 设置用户信息
     */
    public static void setCurrentUser(User user) {
        // Both fields point to the same User object.
        currentUser = cachedUser = user;
    }

    /**
     * Null or empty JSON clears both user fields. If parsing throws, the error is only printed,
     * and both fields keep their previous values, because neither assignment runs.
     */
    public static void saveUserFromJson(String userJson) {
        try {
            if (TextUtils.isEmpty(userJson)) {
                currentUser = null;
            } else
            {
                currentUser = new Gson().fromJson(userJson, User.class);
            }
            cachedUser = currentUser;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only delegates to saveUserFromJson, as saveUserJson does.
     */
    public static void save(String userJson) {
        saveUserFromJson(userJson);
    }

    public static void saveUserJson(String userJson) {
        saveUserFromJson(userJson);
    }
}
