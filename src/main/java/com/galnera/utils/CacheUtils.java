package com.galnera.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: SharePreference 轻量级缓存工具类
 */
@Deprecated
public class CacheUtils {
	/**
	 * Opened once, by the first caller's context; the context arguments of later calls are
	 * ignored.
	 */
	private static SharedPreferences sp;
	/**
	 * Private-mode preferences file shared by every method here.
	 */
	private static final String NAME = "galnera";

	/**
	 * 根据key删除缓存
	 * @param key
	 */
	public static void deleteByKey(Context context, String key){
		if (sp == null) {
			sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		}
		// commit writes synchronously and blocks the calling thread; all put methods do the same.
		sp.edit().remove(key).commit();
	}

	/**
	 * 写入boolean缓存
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putBoolean(Context context,String key, boolean value){
		if (sp == null) {
			sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putBoolean(key, value).commit();
	}

	/**
	 * 读取boolean缓存
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static boolean getBoolean(Context context, String key, boolean defaultValue){
		if (sp == null) {
			sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		}
		// A missing key returns defaultValue. A key stored with another type throws
		// ClassCastException, as in every getter.
		return sp.getBoolean(key, defaultValue);
	}

	/**
	 * 写入String缓存
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putString(Context context, String key, String value){
		if (sp == null) {
			sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putString(key, value).commit();
	}

	/**
	 * 读取String缓存
	 * @param context
	 * @param key
	 * @param defaultValue
	 */
	public static String getString(Context context, String key, String defaultValue){
		if (sp == null) {
			sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		}
		return sp.getString(key, defaultValue);
	}

	/**
	 * 写入int缓存
	 * @param context
	 * @param key
	 * @param value
	 */
	public  static void putInt(Context context, String key, int value){
		if (sp == null) {
			sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putInt(key, value).commit();
	}
	/**
	 * 读取int缓存
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static int getInt(Context context, String key, int defaultValue){
		if (sp == null) {
			sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		}
		return sp.getInt(key, defaultValue);
	}
	/**
	 * 写入long缓存
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putLong(Context context, String key, long value){
		if (sp == null) {
			sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		}
		sp.edit().putLong(key, value).commit();
	}

	/**
	 * 读取long缓存
	 * @param context
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static long getLong(Context context, String key, long defaultValue){
		if (sp == null) {
			sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		}
		return sp.getLong(key, defaultValue);
	}


}
