/*
 * Keeps a dark-mode flag and a stored brightness in one SharedPreferences file, while the live
 * brightness sits in UserCache.screenWidth. setBrightness writes both places. restoreBrightness
 * reads the flag to choose a path: with dark mode on, it forces the brightness to 31 and clears
 * the flag; otherwise it loads the stored brightness (default 100) into the cache. Every
 * preference read and write goes through getPreferences.
 */
package app.darkmode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntRange;

import com.galnera.base.App;
import com.galnera.utils.UserCache;

/**
 * 夜间模式
 */
public class DarkModeManager {

    /**
     * 模式的配置文件名字
     */
    public static final String preferencesName = "preferences_dark_mode";
    /**
     * 是否处于暗黑模式key
     */
    public static final String darkModeKey     = "dark_mode";
    /**
     * 亮度存储key
     */
    public static final String brightnessKey   = "dark_mode_brightness";


    /**
     * 获取亮度
     */
    public static int getBrightness() {
        // Brightness is held in UserCache.screenWidth. If that read throws, 100 is returned.
        try {
            return UserCache.screenWidth;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The fallback of 100 matches the default that restoreBrightness uses for a missing stored
        // value.
        return 100;
    }


    /**
     * 是否设置了暗黑模式
     */
    public static boolean isDarkModeEnabled() {
        try {
            return getPreferences().getBoolean(darkModeKey, false);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Any exception while opening or reading the preferences results in false.
        return false;
    }

    /**
     * 获取用于暗黑模式的配置文件
     */
    @SuppressLint("InlinedApi")
    public static SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(preferencesName, Context.MODE_APPEND | Context.MODE_MULTI_PROCESS);
    }

    /**
     * 恢复亮度
     */
    public static void restoreBrightness() {
        // Order matters here: setBrightness(31) stores 31 before setDarkModeEnabled(false) clears
        // the flag.
        if (isDarkModeEnabled()) {
            //从暗黑模式退出，亮度重置为31
            setBrightness(31);
            UserCache.screenWidth=31;
            setDarkModeEnabled(false);
        } else {
            // With no stored brightness, the cache gets 100.
            UserCache.screenWidth=getPreferences().getInt(brightnessKey, 100);
        }

    }

    /**
     * 设置屏幕亮度
     */
    public static void setBrightness(@IntRange(from = 0, to = 100) int brightness) {
        //设置亮度
        UserCache.screenWidth=brightness;
        // commit() writes synchronously and returns only after the write finishes, unlike apply().
        getPreferences().edit().putInt(brightnessKey, brightness).commit();
    }


    /**
     * 设置是否开启暗黑模式
     */
    public static void setDarkModeEnabled(boolean enabled) {
        getPreferences().edit().putBoolean(darkModeKey, enabled).commit();
    }

}
