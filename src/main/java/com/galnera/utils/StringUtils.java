package com.galnera.utils;

import android.text.TextUtils;

/**
 * Text checks and version comparison.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Compares dotted versions part by part: negative when version is older than other, 0 when equal.
     */
    public static int compareVersion(String version, String other) {
        return StringExtKt.compareToVersion(version == null ? "" : version, other);
    }
}
