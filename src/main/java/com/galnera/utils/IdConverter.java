package com.galnera.utils;

/**
 * Converts the string ids of the API to numbers (0 for empty or malformed ones).
 */
public class IdConverter {

    public static int convert(String id) {
        return parseInt(id);
    }

    public static int toInt(String id) {
        return parseInt(id);
    }

    public static int parseInt(String id) {
        return ParseUtils.parseInt(id);
    }

    public static long parseLong(String id) {
        try {
            return id == null ? 0L : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
