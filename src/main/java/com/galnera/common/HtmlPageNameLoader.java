/*
 * Maps a web page URL to a page name or to a Chinese position label by looking up its path in two
 * fixed tables. Both lookups parse the URL and try the exact path first. If that fails, they try
 * the path with its last segment removed, so a URL with an id after a known path still resolves.
 * Empty input, an empty path, no last segment or an unknown path give null.
 */
package com.galnera.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.Map;

public class HtmlPageNameLoader {
    /**
     * Both tables are filled once in the static block and only read afterwards. Keys are bare URL
     * paths, with no scheme, host or query, so a URL differing only in query string maps the same.
     */
    private static final Map<String, String> PAGE_NAME_MAP = new ArrayMap<>();
    private static final Map<String, String> PAGE_POSITION_MAP = new ArrayMap<>();

    static {
        PAGE_NAME_MAP.put("/finance/reportData", "financial_statement");
        PAGE_NAME_MAP.put("/vipColumn/companyAction", "company_action_detail");

        PAGE_POSITION_MAP.put("/finance/reportData", "财务报表页面浏览");
        PAGE_POSITION_MAP.put("/vipColumn/companyAction", "公司行动详情页");
    }

    private HtmlPageNameLoader() {
    }

    /**
     * Each call builds a new instance, but the instances keep no state of their own, so any one
     * gives the same answers.
     */
    public static HtmlPageNameLoader newInstance() {
        return new HtmlPageNameLoader();
    }

    /**
     * Also returns null unless ActivityUtils reports the context as a live activity;
     * getPagePosition makes no such check and works without a context.
     */
    public String getPageName(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!ActivityUtils.isActivityAlive(context)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String pageName = PAGE_NAME_MAP.get(path);
        if (TextUtils.isEmpty(pageName)) {
            // Fall back to the parent path without the last segment
            String lastSegment = uri.getLastPathSegment();
            if (TextUtils.isEmpty(lastSegment)) {
                return null;
            }
            // Example: path /finance/reportData/123 has last segment 123 starting at index 20, so
            // substring(0, 19) gives /finance/reportData, dropping the slash before the segment.
            int index = path.lastIndexOf(lastSegment);
            String pathSegment = path.substring(0, index - 1);
            return PAGE_NAME_MAP.get(pathSegment);
        }
        return pageName;
    }

    public String getPagePosition(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String position = PAGE_POSITION_MAP.get(path);
        if (TextUtils.isEmpty(position)) {
            // Fall back to the parent path without the last segment
            String lastSegment = uri.getLastPathSegment();
            if (TextUtils.isEmpty(lastSegment)) {
                return null;
            }
            // Only one level is stripped: /finance/reportData/1/2 falls back to
            // /finance/reportData/1, which is not a key, so the result is null.
            int index = path.lastIndexOf(lastSegment);
            String pathSegment = path.substring(0, index - 1);
            return PAGE_POSITION_MAP.get(pathSegment);
        }
        return position;
    }
}
