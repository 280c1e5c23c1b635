package com.galnera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper util for simple persistence-store.
 */
@Deprecated
public class PreferenceHelper {

    /**
     * The name of preference file 文件名
     */
    private static final String prefsName = "galnera";
    /**
     * The instance is cached from the first caller's context and then reused, so later context
     * arguments are ignored. Every method reads and writes the single private file named by
     * prefsName.
     */
    private static SharedPreferences preferences;


    public static void removeKey(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // commit() writes to disk synchronously on the calling thread, and its success result is
        // discarded. The same applies to every put method below.
        preferences.edit().remove(key).commit();
    }


    /**
     * Retrieves the boolean value associated with the specified <tt>key</tt>
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // A missing key returns def. A key stored with a different type makes the getter throw
        // ClassCastException.
        return preferences.getBoolean(key, def);
    }

    /**
     * Retrieves the int value associated with the specified <tt>key</tt>
     */
    public static int getInt(Context context, String key, int def) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return preferences.getInt(key, def);
    }

    /**
     * Retrieves the long value associated with the specified <tt>key</tt>
     */
    public static long getLong(Context context, String key, long def) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return preferences.getLong(key, def);
    }

    /**
     * Retrieves the string value associated with the specified <tt>key</tt>
     */
    public static String getString(Context context, String key, String def) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return preferences.getString(key, def);
    }


    /**
     * Saves a boolean <tt>value</tt> to the specified <tt>key</tt> in the preferences
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Saves an int <tt>value</tt> to the specified <tt>key</tt> in the preferences
     */
    public static void putInt(Context context, String key, int value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        preferences.edit().putInt(key, value).commit();
    }

    /**
     * Saves a long <tt>value</tt> to the specified <tt>key</tt> in the preferences
     */
    public static void putLong(Context context, String key, long value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        preferences.edit().putLong(key, value).commit();
    }

    /**
     * Saves a string <tt>value</tt> to the specified <tt>key</tt> in the preferences
     */
    public static void putString(Context context, String key, String value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        preferences.edit().putString(key, value).commit();
    }


}
