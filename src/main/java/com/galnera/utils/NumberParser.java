/*
 * Parses numbers without throwing. Null or empty text is read as "0", and malformed text prints
 * its stack trace and gives zero.
 */
package com.galnera.utils;

import android.text.TextUtils;

/**
 * Description: 美化数字转换, 屏蔽错误
 */
public class NumberParser {

    public static double parseDouble(String text) {
        try {
            // For example, "1e3" gives 1000.0 and "abc" gives 0.0.
            return Double.parseDouble(TextUtils.isEmpty(text) ? "0" : text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return 0.0d;
    }

    public static float parseFloat(String text) {
        float button = 0;
        try {
            button = Float.parseFloat(TextUtils.isEmpty(text) ? "0" : text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return button;
    }

    public static int parseInt(String text) {
        try {
            // Decimal text such as "1.5", or values outside the int range such as "3000000000",
            // throw NumberFormatException and give 0.
            return Integer.parseInt(TextUtils.isEmpty(text) ? "0" : text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(TextUtils.isEmpty(text) ? "0" : text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
