/*
 * Extends the Tencent X5 WebView with the same dark-mode theming as the other Dn views. It also
 * prepares the cookie store before each load. Every constructor calls initAttrs to parse theme ids
 * and apply UserCache.isDarkMode. Each loadUrl sets the user agent for the target URL, then runs
 * syncCookies, then rewrites the URL with WebPageRouter.withLightParam. loadDataWithBaseURL only
 * syncs cookies and rewrites. syncCookies first clears every cookie. It writes the logged-in
 * user's cookies only when the host contains HOST_DOMAIN.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import app.router.WebPageRouter;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.User;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.DarkColorUtils;
import com.galnera.utils.UserAgentKt;
import com.galnera.utils.UserManager;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import darkmode.DarkModeAware;

import java.net.HttpCookie;
import java.util.Map;

/**
 * 支持夜间模式的 X5WebView
 */
public class DnX5WebView extends WebView implements DarkModeAware {

    private int[] themeColorIds = new int[3];
    /**
     * Matched with contains on the host, so it can appear anywhere in the host name, not only as a
     * suffix.
     */
    private static final String HOST_DOMAIN = "newsportal.";

    public DnX5WebView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public DnX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public DnX5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    /**
     * Every overload, including these X5-specific ones, calls initAttrs after super. Those without
     * attributes pass null.
     */
    public DnX5WebView(Context context, AttributeSet attrs, int defStyle, boolean inAuthenticated) {
        super(context, attrs, defStyle, inAuthenticated);
        initAttrs(context, attrs);
    }

    public DnX5WebView(Context context, AttributeSet attrs, int defStyle, Map<String,Object> jsInterface, boolean privateBrowsing) {
        super(context, attrs, defStyle, jsInterface, privateBrowsing);
        initAttrs(context, attrs);
    }

    public DnX5WebView(Context context, boolean privateBrowsing) {
        super(context, privateBrowsing);
        initAttrs(context, null);
    }

    private void applyDarkMode(boolean darkMode) {
        DarkColorUtils.applyThemeColors(this, darkMode, themeColorIds);
    }

    /**
     * Private and not an override, so the superclass cannot trigger it. Only the constructors here
     * run it.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        themeColorIds = DarkColorUtils.parseThemeAttrs(context, attrs);
        applyDarkMode(UserCache.isDarkMode);
    }

    @Override
    public void darkModeChange(boolean darkMode) {
        applyDarkMode(darkMode);
    }
    
    public void setBackgroundColorSupport(@ColorRes int colorResId) {
        ColorUtils.setBackgroundColor(this, colorResId);
    }

    public void setBackgroundResourceSupport(@DrawableRes int drawableResId) {
        ColorUtils.setBackgroundResource(this, drawableResId);
    }

    @Override
    public void loadUrl(String url) {
        // Cookies are synced against the URL before it is rewritten, so the host check sees the
        // caller's URL.
        UserAgentKt.setTbsUserAgent(this, url);
        syncCookies(url);
        url = WebPageRouter.withLightParam(url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        UserAgentKt.setTbsUserAgent(this, url);
        syncCookies(url);
        url = WebPageRouter.withLightParam(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // Sets no user agent, unlike the two loadUrl overrides.
        syncCookies(baseUrl);
        baseUrl = WebPageRouter.withLightParam(baseUrl);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void syncCookies(String url) {
        // Empty and "javascript:" URLs return before the store is touched, so running a script
        // keeps the existing cookies.
        if (TextUtils.isEmpty(url) || url.startsWith("javascript:")) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session and persistent cookies are both wiped on every qualifying call. A URL on any
        // other host therefore leaves the store empty.
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);
        User.Cookie cookie = UserManager.getInstance().getCookie();
        String host = Uri.parse(url).getHost();
        // All of these must hold: a non-empty host containing HOST_DOMAIN, a cookie, a domain and
        // a non-empty key map. Otherwise nothing is written.
        if (!TextUtils.isEmpty(host)  && host.contains(HOST_DOMAIN) && cookie != null && !ObjectUtils.isEmpty(cookie.getDomain()) && !ObjectUtils.isEmpty(cookie.getCookieKey())) {
            String domain = cookie.getDomain();
            String expireTime = cookie.getExpireTime();
            for (Map.Entry<String, String> entry : cookie.getCookieKey().entrySet()) {
                HttpCookie httpCookie = new HttpCookie(entry.getKey(), entry.getValue());
                // Each map entry becomes one cookie string, e.g. key "sid", value "abc" gives
                // "sid=abc; Domain=<domain>; Path=<path>; expires=<expireTime>". HttpCookie throws
                // on a name it rejects, and that aborts the loop.
                cookieManager.setCookie(domain, httpCookie.getName() + "=" + httpCookie.getValue()
                        + "; Domain=" + domain + "; Path=" + cookie.getPath() + "; expires=" + expireTime);
            }
            // The flush runs in both branches, so clearing alone is also persisted.
            cookieManager.flush();
        } else {
            cookieManager.flush();
        }

    }
}
