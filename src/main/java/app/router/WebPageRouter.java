/*
 * Helpers that prepare and open web URLs. withLightParam keeps a light=1 query flag in line with
 * the dark-mode setting: it strips the flag in dark mode and adds it through addLightParam in day
 * mode. The openUrl overloads all lead to openUrlWithArgs, which passes the URL, the title and any
 * extras to the Columbus router. openNativeOrWeb uses the mini-program only when both schemes are
 * set and the SDK reports support; otherwise it opens the web page.
 */
package app.router;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.refactor.columbus.Columbus;
import cn.refactor.columbus.RouteBuilder;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.WechatSDKUtils;

import java.util.regex.Pattern;

public class WebPageRouter {

    /**
     * Removes every character that is not a digit, so "a1b-23" gives "123". Null or empty input is
     * returned unchanged.
     */
    public static String digitsOnly(String str) {
        String output = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                Pattern pattern = Pattern.compile("[^0-9]");
                output = pattern.matcher(str).replaceAll("");
            } else {
                output = str;
            }
        } catch (Exception e) {
        }
        return output;
    }

    /**
     * Empty URLs and about:blank, javascript: and file: URLs pass through untouched.
     */
    public static String withLightParam(String url) {
        if (ObjectUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("about:blank")) {
            return url;
        }
        if (url.startsWith("javascript:")) {
            return url;
        }
        if (url.startsWith("file:")) {
            return url;
        }
        // Dark mode has light=1 removed and day mode has it added, so the same URL differs by
        // mode.
        if (url.endsWith("?light=1")) {
            if (UserCache.isDarkMode) {
                url = url.replace("?light=1", "");
            }
        } else if (url.contains("&light=1")) {
            if (UserCache.isDarkMode) {
                url = url.replace("&light=1", "");
            }
        } else if (url.contains("?light=1&")) {
            if (UserCache.isDarkMode) {
                url = url.replace("?light=1&", "?");
            }
        } else {
            if (!UserCache.isDarkMode) {
                url = addLightParam(url);
            }
        }
        return url;
    }

    /**
     * Adds light=1 to the query, ahead of any "#" fragment: "a?id=5" becomes "a?id=5&light=1", and
     * "a#top" becomes "a?light=1#top".
     */
    public static String addLightParam(String url) {
        int hash = url.indexOf('#');
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String base = hash >= 0 ? url.substring(0, hash) : url;
        if (base.contains("?")) {
            return base + "&light=1" + fragment;
        } else {
            return base + "?light=1" + fragment;
        }
    }

    /**
     * Compares case-insensitively after trimming, and also matches when url2 is url1 plus ".htm"
     * or ".html". The check works only one way, so "p.html" against "p" is false. Null on either
     * side gives false.
     */
    public static boolean isSamePage(@Nullable String url1, @Nullable String url2) {
        if (url1 == null || url2 == null) {
            return false;
        }
        url1 = url1.toLowerCase().trim();
        url2 = url2.toLowerCase().trim();
        return url1.equals(url2) ||
                (url1 + ".htm").equals(url2) ||
                (url1 + ".html").equals(url2);
    }

    public static void openUrl(Context context, String url) {
        openUrlWithTitle(context, url, null);
    }

    public static void openUrlWithTitle(Context context, String url, String title) {
        openUrlWithArgs(context, url, title, null);
    }

    /**
     * Any exception while building or navigating the route is printed and not rethrown.
     */
    public static void openUrlWithArgs(Context context, String url, String title, @Nullable Bundle args) {
        try {
            RouteBuilder builder = Columbus.newRequestFromString(context, url)
                    .withString("com.galnera.arg_browser_title", title);
            if (args != null) {
                builder = builder.withExtras(args);
            }

            builder.navigate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openNativeOrWeb(Context context, String web, String webHead, String indexScheme, String idScheme) {
        if (!ObjectUtils.isNotEmpty(indexScheme) || !ObjectUtils.isNotEmpty(idScheme) || !WechatSDKUtils.isInstallAndSupportMiniProgram(context)) {
            openUrlWithTitle(context, web, webHead);
        } else {
            WechatSDKUtils.gotoWechatMiniProgram(context, indexScheme, idScheme);
        }
    }

}
