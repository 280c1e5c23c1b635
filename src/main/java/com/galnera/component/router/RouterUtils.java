/*
 * Static helpers the route handlers use to read a URI: pulling a numeric id from a segment,
 * loosely matching a segment name, reading the second-to-last path segment, and building a UTM
 * record from query parameters.
 */
package com.galnera.component.router;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.ha.bean.UTM;

import java.util.List;
import java.util.regex.Pattern;

public class RouterUtils {

    /**
     * Removes every non-digit, so "a12b3" becomes "123" and "abc" becomes an empty string; null or
     * empty input comes back unchanged, and any exception yields null.
     */
    public static String getRegexId(String id) {
        try {
            if (!TextUtils.isEmpty(id)) {
                return Pattern.compile("[^0-9]").matcher(id).replaceAll("");
            }
            return id;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares lowercased, trimmed values and also accepts the input with a .htm or .html suffix,
     * so pattern "moment" matches "Moment.html"; a null on either side gives false.
     */
    public static boolean matchLike(String pattern, String input) {
        if (pattern == null || input == null) {
            return false;
        }

        pattern = pattern.toLowerCase().trim();
        input = input.toLowerCase().trim();

        return pattern.equals(input) || (pattern + ".htm").equals(input) || (pattern + ".html").equals(input);
    }

    /**
     * For path /a/b/c this returns "b"; with fewer than two segments it returns null, and the uri
     * itself must not be null.
     */
    public static String getPenultimatePathSegment(Uri uri) {
        List<String> list = uri.getPathSegments();
        if (ObjectUtils.isEmpty(list)) {
            return null;
        }

        if (list.size() < 2) {
            return null;
        }

        return list.get(list.size() - 2);
    }

    /**
     * Returns null when the URI is null or both utm_source and utm_content are empty; otherwise a
     * UTM is built even if one of the two is null.
     */
    public static UTM getUTMDataByUri(@Nullable Uri uri) {
        UTM utm = null;
        if (uri == null) {
            return utm;
        }

        String utmSource = uri.getQueryParameter("utm_source");
        String utmContent = uri.getQueryParameter("utm_content");
        if (ObjectUtils.isNotEmpty(utmSource) || ObjectUtils.isNotEmpty(utmContent)) {
            utm = new UTM(utmSource, utmContent);
        }
        return utm;
    }

}
