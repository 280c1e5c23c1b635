/*
 * Null-safe string helper that turns null into an empty string.
 */
package com.galnera.pro.util;

public class NonStringUtils {

    /**
     * 获取字符串，当null时返回空字符串
     */
    public static String get(String str) {
        return str == null ? "" : str;
    }

}
