/*
 * Stores banner-ad bookkeeping in one SharedPreferences file opened from the App instance: the
 * time of the last banner request, the banners already shown (kept as a Gson JSON array) and a
 * flag for the new-register banner. Every accessor reopens the file through getPrefs, and every
 * writer uses apply, so writes are committed asynchronously.
 */
package com.galnera.module.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.base.App;
import com.galnera.module.ad.bean.ADBanner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdBannerPrefs {

    public static final String PREFS_NAME = "preferences_ad_banner";
    public static final String KEY_REQUEST_TIME = "banner_request_time";
    public static final String KEY_SHOWN_IDS = "banner_shown_id";
    public static final String KEY_NEW_REGISTER_TYPE = "banner_shown_new_register_type";

    /**
     * Returns 0 when never set, which makes any elapsed-time check against it pass.
     */
    public static long getLastRequestTime() {
        return getPrefs().getLong(KEY_REQUEST_TIME, 0L);
    }

    public static List<ADBanner> getShownBanners() {
        try {
            // With nothing stored the default is an empty JSON array, which Gson parses to an
            // empty list; any parse failure also yields an empty list instead of throwing.
            String json = getPrefs().getString(KEY_SHOWN_IDS, new JSONArray().toString());
            return new Gson().fromJson(json, new TypeToken<List<ADBanner>>() {
            }.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @SuppressLint("InlinedApi")
    public static SharedPreferences getPrefs() {
        return App.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_APPEND | Context.MODE_MULTI_PROCESS);
    }

    public static boolean isNewRegisterShown() {
        return getPrefs().getBoolean(KEY_NEW_REGISTER_TYPE, false);
    }



    public static void setLastRequestTime(long timestamp) {
        getPrefs().edit().putLong(KEY_REQUEST_TIME, timestamp).apply();
    }

    public static void markNewRegisterShown() {
        getPrefs().edit().putBoolean(KEY_NEW_REGISTER_TYPE, true).apply();
    }



    public static void saveShownBanners(List<ADBanner> banners) {
        getPrefs().edit().putString(KEY_SHOWN_IDS, new Gson().toJson(banners)).apply();
    }
}
