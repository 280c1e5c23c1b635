/*
 * Classifies a URL into a small integer code for navigation. Only hosts ending in a fixed domain
 * suffix are accepted; the code then reads the first path segment and, for vipColumn links, checks
 * substrings of the whole URL and an id taken from the third segment. Any rejection, and any
 * exception thrown while parsing, yields NOT_MATCH.
 */
package com.galnera.component.navigator;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class NavigatorUrlParser {

    public static final int NOT_MATCH = -1;

    public static int parse(String url) {
        if (TextUtils.isEmpty(url)) {
            return NOT_MATCH;
        }

        // Catching Exception also covers pathSegments.get(2) when the path has fewer than three
        // segments, e.g. /vipColumn/contentList, which then returns NOT_MATCH.
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();

            boolean isProDomain = !TextUtils.isEmpty(host) && (host.endsWith("pro.newsportal.example") || host.endsWith("pro.newsportal.example"));
            if (!isProDomain) return NOT_MATCH;

            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments == null || pathSegments.size() == 0) {
                return NOT_MATCH;
            }

            String path = pathSegments.get(0);
            if (path.contentEquals("article")) { // 文章
                return 1;
            }

            if (path.contentEquals("vipColumn")) { // 虎执行
                // The test runs on the full URL string, so the substring may also be found in a
                // query or fragment. For /vipColumn/contentList/X, X goes to Router.getIdFromUrl;
                // an id of "3" gives 2 and "4" gives 3, and anything else falls through to the
                // checks below.
                if (url.contains("vipColumn/contentList")) {
                    String cid = pathSegments.get(2);
                    String idFromUrl = Router.getIdFromUrl(cid);
                    if (String.valueOf(3).equals(idFromUrl)) {
                        return 2;
                    }

                    if (String.valueOf(4).equals(idFromUrl)) {
                        return 3;
                    }
                }

                if (url.contains("vipColumn/columnList")) { // 所有的虎执行专栏
                    return 4;
                }

                if (url.contains("vipColumn/introduce")) {
                    String cid = pathSegments.get(2);
                    String idFromUrl = Router.getIdFromUrl(cid);
                    if ("28".equals(idFromUrl)) {
                        return 5;
                    }
                }
            }
        } catch (Exception ignore) {

        }

        return NOT_MATCH;
    }
}
