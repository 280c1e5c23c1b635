package com.galnera.pro.util;

import annotation.NonNull;
import annotation.Nullable;

public class StringUtils {
    public static @NonNull
    String nullToEmpty(@Nullable String message) {
        // Never returns null; null becomes the empty string.
        return message == null ? "" : message;
    }
}
