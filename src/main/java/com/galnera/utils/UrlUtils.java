/*
 * Rewrites a URL that already has a tg_code parameter so that tg_code carries the given code and
 * platform is set to Android. Empty input, a URL without a query, or a query without tg_code comes
 * back unchanged.
 */
package com.galnera.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Set;

/**
 *
 * Description：URL 相关接口
 */
public class UrlUtils {

    private static final String TG_CODE_KEY = "tg_code";
    private static final String PLATFORM_KEY = "platform";
    private static final String PLATFORM_ANDROID = "Android";
    private static final String SCHEME_SEPARATOR = "://";
    private static final String QUESTION_MARK = "?";
    private static final String EQUALS = "=";
    private static final String AMP = "&";

    /**
     * 将对应的推广码拼接到参数中
     */
    public static String appendTgCode(String url, String tgCode) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(tgCode)) {
            return url;
        }

        Uri uri = Uri.parse(url);
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(queryParameterNames)) {
            return url;
        }

        // Only an exact lowercase tg_code name triggers the rewrite, although the removal below
        // ignores case.
        if (!queryParameterNames.contains(TG_CODE_KEY)) {
            return url;
        }

        // The URL is rebuilt from the scheme, authority and path. The authority includes any user
        // info and port.
        String authority = uri.getAuthority();
        String path = uri.getPath();
        String scheme = uri.getScheme();
        StringBuilder temp = new StringBuilder();
        temp.append(scheme);
        temp.append(SCHEME_SEPARATOR);
        temp.append(authority);
        temp.append(path);
        temp.append(QUESTION_MARK);
        for (String key : queryParameterNames) {
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(key)) {
                continue;
            }

            // Existing tg_code and platform keys are dropped whatever their case. Each other key
            // keeps only its first value, which is appended re-encoded, and any fragment is dropped.
            if (!TextUtils.equals(TG_CODE_KEY, key.toLowerCase()) && !TextUtils.equals(PLATFORM_KEY, key.toLowerCase())) {
                temp.append(key).append(EQUALS).append(Uri.encode(uri.getQueryParameter(key))).append(AMP);
            }
        }
        temp.append(TG_CODE_KEY).append(EQUALS).append(tgCode).append(AMP);
        temp.append(PLATFORM_KEY).append(EQUALS).append(PLATFORM_ANDROID);
        return temp.toString();
    }
}
