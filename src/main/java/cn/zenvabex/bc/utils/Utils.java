/*
 * Static helpers for the SDK: resource-ID lookup by name, dp/pixel conversion, duration
 * formatting, int and long storage in the preference file "bc", lenient number parsing, HTML
 * wrapping for an image shown online or from a local copy, DES decryption of a hex string, and an
 * external-storage check. The only state is the preference file name and one shared date
 * formatter, so the methods can be called independently and in any order.
 */
package cn.zenvabex.bc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import cn.zenvabex.bc.manager.MediaManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class Utils {
	/**
	 * Each get*Id method looks up a name of one resource type in the calling app's package.
	 * Resources.getIdentifier returns 0 when no such resource exists, so callers get 0 rather than
	 * an exception.
	 */
	public static int getLayoutId(Context context, String strRes) {
		return context.getResources().getIdentifier(strRes, "layout", context.getPackageName());
	}
	
	public static int getStringId(Context context, String strRes) {
		return context.getResources().getIdentifier(strRes, "string", context.getPackageName());
	}
	
	public static int getDrawableId(Context context, String strRes) {
		return context.getResources().getIdentifier(strRes, "drawable", context.getPackageName());
	}
	
	public static int getStyleId(Context context, String strRes) {
		return context.getResources().getIdentifier(strRes, "style", context.getPackageName());
	}
	
	public static int getId(Context context, String strRes) {
		return context.getResources().getIdentifier(strRes, "id", context.getPackageName());
	}
	
	public static int getColorId(Context context, String strRes) {
		return context.getResources().getIdentifier(strRes, "color", context.getPackageName());
	}
	
	public static int getArrayId(Context context, String strRes) {
		return context.getResources().getIdentifier(strRes, "array", context.getPackageName());
	}
	
	public static int getAnimId(Context context, String strRes) {
		return context.getResources().getIdentifier(strRes, "anim", context.getPackageName());
	}
	
	/**
	 * Adding 0.5f before the int cast rounds positive results to the nearest pixel: 5dp at density
	 * 1.5 gives 7.5 + 0.5 = 8.
	 */
	public static int dip2px(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (dpValue * scale + 0.5f);  
    }  
  
    /**
     * Inverse of dip2px with the same rounding: 8px at density 1.5 gives 5.33 + 0.5, which
     * truncates to 5.
     */
    public static int px2dip(Context context, float pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (pxValue / scale + 0.5f);  
    }
    
	/**
	 * Gives MM:SS below one hour and H:MM:SS from one hour on, with the hour unpadded: 125 gives
	 * "02:05" and 3725 gives "1:02:05". Zero or negative input gives "00:00", and 100 hours or
	 * more is capped at "99:59:59".
	 */
	public static String secToTime(long time) {
		// intValue keeps only the low 32 bits of the long, so only values that fit in an int are
		// formatted as given.
		int timeTemp = new Long(time).intValue();
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (timeTemp <= 0)
			return "00:00";
		else {
			minute = timeTemp / 60;
			if (minute < 60) {
				second = timeTemp % 60;
				timeStr = unitFormat(minute, false) + ":" + unitFormat(second, false);
			} else {
				hour = minute / 60;

				if (hour > 99)
					return "99:59:59";
				minute = minute % 60;
				// The seconds left after whole hours and minutes; for 3725 that is 3725 - 3600 -
				// 120 = 5.
				second = timeTemp - hour * 3600 - minute * 60;
				timeStr = unitFormat(hour, true) + ":" + unitFormat(minute, false) + ":" + unitFormat(second, false);
			}
		}
		return timeStr;
	}

	/**
	 * Pads 0..9 with a leading zero unless isHour is set; 10 and above and negative values print
	 * as they are, so -5 gives "-5".
	 */
	public static String unitFormat(int i, boolean isHour) {
		String retStr = null;
		if (i >= 0 && i < 10) {
			retStr = isHour ? "" + Integer.toString(i) : "0" + Integer.toString(i);
		} else {
			retStr = "" + i;
		}
		return retStr;
	}
	
	/**
	 * Every preference helper uses this one file, so int and long keys share one namespace. A key
	 * written as an int must be read back as an int, because SharedPreferences throws
	 * ClassCastException on a type mismatch.
	 */
	private static final String PREFERENCE_NAME = "bc";
	/**
	 * One formatter is shared by every call and gives year-month-day text in the default time
	 * zone.
	 */
	private static SimpleDateFormat YEARMONTHDAY = new SimpleDateFormat("yyyy-MM-dd");

	private static String formatCurrrentDate() {
		Calendar c = Calendar.getInstance();
		return YEARMONTHDAY.format(c.getTime());
	}

	public static int getSharedPreferences(String key, Context context, int defValue) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return preferences.getInt(key, defValue);
	}

	/**
	 * commit writes synchronously and returns whether the write reached storage. That result is
	 * passed back to the caller.
	 */
	public static boolean setSharedPreferences(String key, int value, Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static long getSharedPreferences(String key, Context context, long defValue) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return preferences.getLong(key, defValue);
	}

	public static boolean setSharedPreferences(String key, long value, Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
	}

	/**
	 * Writes exactly as the long setSharedPreferences does; getCacheEndTime reads the same file
	 * and returns 0 for an absent key.
	 */
	public static boolean setCacheStareTime(String key, long value, Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
	}

	public static long getCacheEndTime(String key, Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_APPEND).getLong(key, 0L);
	}

	public static int getInteger(String strInt) {
		return getInteger(strInt, -1);
	}

	/**
	 * Returns defInt for null or empty text and for anything Integer.valueOf rejects, such as
	 * "12a" or a value outside the int range. The one-argument overload uses -1.
	 */
	public static int getInteger(String strInt, int defInt) {
		if (StringUtils.getInstance().isNullOrEmpty(strInt)) {
			return defInt;
		}
		try {
			return Integer.valueOf(strInt);
		} catch (NumberFormatException e) {
			return defInt;
		}
	}

	public static double getDouble(String strDouble) {
		return getDouble(strDouble,-1);
	}

	/**
	 * Uses the same fallback rules as getInteger, with Double.parseDouble and a default of -1;
	 * "1e3" parses to 1000.0.
	 */
	public static double getDouble(String strDouble, double defDouble) {
		if (StringUtils.getInstance().isNullOrEmpty(strDouble)) {
			return defDouble;
		}
		try {
			return Double.parseDouble(strDouble);
		} catch (NumberFormatException e) {
			return defDouble;
		}
	}
	
	public static String getGifHtml(Context context, String urlString, boolean isIncons) {
		if (StringUtils.getInstance().isNullOrEmpty(urlString)) {
			return "";
		}
		MediaManager mediaManager = new MediaManager();
		mediaManager.setMediaPath(urlString);
		String path = mediaManager.getLocalPath();

		String tmpStr = "";
		if (NetworkUtils.isNetworkAvailable(context)) {
			mediaManager.saveMedia();
			if (isIncons)
				tmpStr = "<head> <meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><body style=\"max-width:100%; max-height:100%;margin:0 auto; width:100%;height:100%;\"><img style='width:100%;height:100%;' src=\"" + urlString
						+ "\"width=100% height=100%/></body></head>\n";
			else
				tmpStr = "<head> <meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><body style=\"max-width:100%;max-height:100%;margin:0 auto\"><img src=\"" + urlString
						+ "\"width=100%/></body></head>\n";
		} else if (!StringUtils.getInstance().isNullOrEmpty(path) && new File(path).exists()) {
			if (isIncons)
				tmpStr = "<head> <meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><body style=\"max-width:100%;max-height:100%;margin:0 auto\"><img src=\"file://" + path
						+ "\"width=100% height=100%/></body></head>\n";
			else
				tmpStr = "<head> <meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><body style=\"max-width:100%;max-height:100%;margin:0 auto\"><img src=\"file://" + path
						+ "\"width=100%/></body></head>\n";
		}

		return tmpStr;
	}
	
	/**
	 * Decrypts hex-encoded DES/ECB/PKCS5Padding data with a key taken from a fixed string's bytes
	 * and decodes the result as UTF-8. A wrong key or bad padding makes doFinal throw, and the
	 * exception goes to the caller.
	 */
	public static String decrypt_des_ecb(String plainText) throws Exception {
		String key = "KEY_HERE";
		byte[] desKey = key.getBytes();
		DESKeySpec desKeySpec = new DESKeySpec(desKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(desKeySpec);
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, securekey);
		// hex string to bytes
		char[] len = plainText.toCharArray();
		// Two hex characters form one byte, so "0aff" gives {0x0a, 0xff}. An odd-length input
		// throws ArrayIndexOutOfBoundsException on the second read of the last pair.
		byte[] b = new byte[len.length >> 1];
		int start = 0;
		int cc = 0;
		while (start < len.length) {
			// The first digit of each pair becomes the high nibble by a shift of four, then it is
			// OR-ed with the second.
			int a0 = Character.digit(len[start++], 16) << 4;
			int b0 = Character.digit(len[start++], 16);
			b[cc++] = (byte) ((a0 | b0) & 0xff);
		}
		byte[] secret = cipher.doFinal(b);
		return new String(secret, "utf8");
	}
	
	/**
	 * True only for MEDIA_MOUNTED; a read-only mount, a removed card or any other state gives
	 * false.
	 */
	public static boolean isExistSDCard(){
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) return false;
		return true;
	}
}
