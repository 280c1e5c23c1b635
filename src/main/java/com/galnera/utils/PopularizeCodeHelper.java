package com.galnera.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Adds the referral (popularize) code to a member page link.
 */
public class PopularizeCodeHelper {

    public static String addPopularizeCode(String url, String code) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(code)) return url;
        return Uri.parse(url).buildUpon().appendQueryParameter("popularize_code", code).build().toString();
    }
}
