package com.galnera.base;

/**
 * Number parsing for ids and types that arrive as text.
 */
public class MemberCenterUtils {

    private MemberCenterUtils() {
    }

    /**
     * The decimal value of value (surrounding spaces ignored), or 0 when it is null or no integer.
     */
    public static int stringToInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
