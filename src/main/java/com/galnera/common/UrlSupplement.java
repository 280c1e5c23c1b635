package com.galnera.common;

import android.text.TextUtils;

/** Completes links that the server sends without a scheme ("//host/path" or "host/path") with https. */
public class UrlSupplement {

    public static String supplement(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        return url.startsWith("//") ? "https:" + url : "https://" + url;
    }
}
