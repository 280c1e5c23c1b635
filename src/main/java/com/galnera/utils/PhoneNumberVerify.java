package com.galnera.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Phone number checks of the order forms.
 */
public class PhoneNumberVerify {

    private static final Pattern CN_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern OTHER = Pattern.compile("^\\d{5,15}$");

    /** A mainland China mobile number (+86): 11 digits starting 13 to 19. */
    public static boolean is86PhoneNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && CN_MOBILE.matcher(mobile.trim()).matches();
    }

    /** A number of another country: 5 to 15 digits. */
    public static boolean isOtherPhoneNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && OTHER.matcher(mobile.trim()).matches();
    }
}
