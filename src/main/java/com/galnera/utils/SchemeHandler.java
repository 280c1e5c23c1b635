/*
 * Decides whether a link string is one the app handles itself. Strings containing the app tag
 * return true. Strings containing a tel: prefix dial the number that follows it and return true.
 * Any other string returns false.
 */
package com.galnera.utils;

import android.content.Context;
import android.text.TextUtils;

public class SchemeHandler {

    private static final String APP_SCHEME_TAG = "GalneRaToApp";
    private static final String TEL_PREFIX = "tel:";
    private static final int DEFAULT_FLAG = 2;

    public static boolean handleSchemeUrl(Context context, String target) {
        boolean isAppTag = false;
        if (TextUtils.isEmpty(target))
            return false;

        target = target.replaceAll("[\r\n]", "").trim();

        if (target.contains(APP_SCHEME_TAG)) {
            isAppTag = true;
        } else if (target.contains(TEL_PREFIX)) {
            String telUrl = TEL_PREFIX + target.substring(target.indexOf(TEL_PREFIX) + TEL_PREFIX.length())
                    .replaceFirst("^//", "");
            String[] tmp = telUrl.split(":");

            if (tmp.length < 2) {
                return true;
            }

            String phone = tmp[1].trim();

            CommonUtils.dialPhone(context, phone);
            isAppTag = true;
        }
        return isAppTag;
    }
}
