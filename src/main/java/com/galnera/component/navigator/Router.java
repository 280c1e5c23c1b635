/*
 * Routes in-app links through the Columbus navigator, with a WeChat mini-program shortcut. It also
 * offers helpers that pull a numeric id out of a link, add or strip the light-theme parameter
 * according to dark mode, and compare two links loosely.
 */
package com.galnera.component.navigator;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.refactor.columbus.Columbus;
import cn.refactor.columbus.Navigation;

import app.router.WebPageRouter;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.utils.Global;
import com.galnera.utils.WechatSDKUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Router {

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        start(context, url, title, null);
    }

    /**
     * All start overloads end here. The title is always put as an extra, null included, and the
     * bundle's extras are added on top. Any navigation failure is printed instead of thrown.
     */
    public static void start(Context context, String url, String title, Bundle bundle) {
        try {
            Navigation navigation = Columbus.navigation(context, url).putExtra("com.galnera.arg_browser_title", title);
            if (null != bundle) {
                navigation.putExtras(bundle);
            }
            navigation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startWithMiniProgram(Context context, String url, String title, String originalID,
                                            String path) {
        // The mini-program opens only when both its id and path are present and WeChat supports
        // it; otherwise the web url opens with the title.
        if (ObjectUtils.isNotEmpty(originalID)
                && ObjectUtils.isNotEmpty(path)
                && WechatSDKUtils.isInstallAndSupportMiniProgram(context)) {
            WechatSDKUtils.gotoWechatMiniProgram(context, originalID, path);
        } else {
            Router.start(context, url, title);
        }
    }

    /**
     * Removes every non-digit character and returns what is left, so "item/12?p=3" gives "123".
     * Null or empty input is returned as it is.
     */
    public static String getIdFromUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Pattern p = Pattern.compile("[^0-9]");
                // 内容中去除非数字字符
                Matcher m = p.matcher(url);
                url = m.replaceAll("");
            }
        } catch (Exception e) {
            return null;
        }
        return url;
    }

    public static String getUrl(String url) {
        if (ObjectUtils.isEmpty(url)) {
            return url;
        }

        // about:blank, javascript: and file: urls are returned untouched.
        if (url.startsWith("about:blank")) {
            return url;
        }

        if (url.startsWith("javascript:")) {
            return url;
        }

        if (url.startsWith("file:")) {
            return url;
        }

        // An existing light=1 flag is kept in light mode and removed in dark mode, leaving a valid
        // query: "a?light=1&b=2" becomes "a?b=2", and "a?b=2&light=1" becomes "a?b=2".
        if (url.endsWith("?light=1")) {
            if (Global.DARK_MODE) {
                return url.replace("?light=1", "");
            } else {
                return url;
            }
        }

        if (url.contains("?light=1&")) {
            if (Global.DARK_MODE) {
                return url.replace("?light=1&", "?");
            } else {
                return url;
            }
        }

        if (url.contains("&light=1")) {
            if (Global.DARK_MODE) {
                return url.replace("&light=1", "");
            } else {
                return url;
            }
        }

        // Urls without the flag get it added only in light mode; in dark mode they pass through
        // unchanged.
        if (!Global.DARK_MODE) {
            url = WebPageRouter.addLightParam(url);
        }

        return url;
    }

    /**
     * The comparison ignores case and surrounding spaces. It is true when the links match exactly
     * or the second equals the first plus .htm or .html, but not the other way round.
     */
    public static boolean matchLike(String link1, String link2) {
        boolean result = false;
        if (link1 != null && link2 != null) {
            String l1 = link1.toLowerCase().trim();
            String l2 = link2.toLowerCase().trim();
            if (l1.equals(l2)) {
                result = true;
            } else if ((l1 + ".htm").equals(l2)) {
                result = true;
            } else if ((l1 + ".html").equals(l2)) {
                result = true;
            }
        }
        return result;
    }
}
