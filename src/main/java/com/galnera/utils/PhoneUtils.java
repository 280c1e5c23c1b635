/*
 * Checks phone numbers and numeric passwords by string shape only.
 */
package com.galnera.utils;

import android.text.TextUtils;

public class PhoneUtils {

    public static final String COUNTRY_CODE_CN = "+86";

    /**
     * Requires 11 digits starting with 1. For example, 13800000000 passes, while a number with a
     * +86 prefix fails.
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11 && isDigitsOnly(phone);
    }

    /**
     * Character.isDigit also accepts non-ASCII Unicode digits, not only 0 to 9.
     */
    private static boolean isDigitsOnly(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static boolean isValidPassword(String password) {
        // Requires at least 6 digits without a leading zero, so 123456 passes and 012345 fails.
        return !TextUtils.isEmpty(password) && !password.startsWith("0") && password.length() >= 6 && isDigitsOnly(password);
    }
}
