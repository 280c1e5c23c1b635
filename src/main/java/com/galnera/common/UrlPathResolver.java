/*
 * Maps a URL's path to a page identifier or a display title using two fixed tables filled in the
 * static block. Each lookup first tries the whole path. If that misses, it drops the last segment
 * and tries the rest, so /finance/reportData/123 resolves like /finance/reportData. resolvePage
 * also returns null unless the context is an alive activity.
 */
package com.galnera.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Map;

public class UrlPathResolver {

    /**
     * Keys are URL paths without host or query, and both maps use the same keys.
     */
    private static final Map<String, String> PATH_PAGE_MAP = new ArrayMap<>();
    private static final Map<String, String> PATH_TITLE_MAP = new ArrayMap<>();

    static {
        PATH_PAGE_MAP.put("/finance/reportData", "financial_statement");
        PATH_PAGE_MAP.put("/vipColumn/companyAction", "company_action_detail");

        PATH_TITLE_MAP.put("/finance/reportData", "财务报表页面浏览");
        PATH_TITLE_MAP.put("/vipColumn/companyAction", "公司行动详情页");
    }

    private UrlPathResolver() {
    }

    public static UrlPathResolver create() {
        return new UrlPathResolver();
    }

    public String resolvePage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // resolveTitle has no such check, so the two methods can give different answers for the
        // same URL.
        if (!ActivityUtils.isActivityAlive(context)) {
            return null;
        }

        Uri location = Uri.parse(url);
        String pathWithoutHost = location.getPath();
        if (TextUtils.isEmpty(pathWithoutHost)) {
            return null;
        }

        String page = PATH_PAGE_MAP.get(pathWithoutHost);
        if (TextUtils.isEmpty(page)) {
            String lastPathValue = location.getLastPathSegment();
            if (TextUtils.isEmpty(lastPathValue)) {
                return null;
            }
            int indexOfPath = pathWithoutHost.lastIndexOf(lastPathValue);

            // indexOfPath - 1 also drops the slash before the last segment. For
            // /finance/reportData/123, "123" starts at index 20, giving substring(0, 19), which is
            // /finance/reportData.
            String realUrlPath = pathWithoutHost.substring(0, indexOfPath - 1);
            return PATH_PAGE_MAP.get(realUrlPath);
        }
        return page;
    }

    /**
     * Uses the same two-step lookup as resolvePage against the title table, without the activity
     * check.
     */
    public String resolveTitle(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        Uri location = Uri.parse(url);
        String pathWithoutHost = location.getPath();
        if (TextUtils.isEmpty(pathWithoutHost)) {
            return null;
        }

        String title = PATH_TITLE_MAP.get(pathWithoutHost);
        if (TextUtils.isEmpty(title)) {
            String lastPathValue = location.getLastPathSegment();
            if (TextUtils.isEmpty(lastPathValue)) {
                return null;
            }
            int indexOfPath = pathWithoutHost.lastIndexOf(lastPathValue);

            String realUrlPath = pathWithoutHost.substring(0, indexOfPath - 1);
            return PATH_TITLE_MAP.get(realUrlPath);
        }
        return title;
    }
}
