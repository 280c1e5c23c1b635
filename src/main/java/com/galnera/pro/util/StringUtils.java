/*
 * nullToEmpty turns null into an empty string and returns any other string unchanged.
 */
package com.galnera.pro.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StringUtils {
    public static @NonNull
    String nullToEmpty(@Nullable String message) {
        return message == null ? "" : message;
    }
}
