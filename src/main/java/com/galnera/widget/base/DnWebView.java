/*
 * A WebView whose theme colors follow dark mode, like the other Dn views. Every constructor calls
 * initAttrs, which parses theme ids and applies UserCache.isDarkMode. darkModeChange reapplies
 * them for a new mode. Each load entry point overridden here first passes its URL through
 * WebPageRouter.withLightParam. Only then does it hand off to the superclass.
 */
package com.galnera.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import app.router.WebPageRouter;

import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.DarkColorUtils;
import com.galnera.widget.webview.BaseWebView;

import darkmode.DarkModeAware;

import java.util.Map;

/**
 * 支持夜间模式的 WebView
 */
public class DnWebView extends BaseWebView implements DarkModeAware {

    /**
     * Replaced by the parsed ids in initAttrs before the first apply reads it.
     */
    private int[] themeColorIds = new int[3];
    
    public DnWebView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public DnWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public DnWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void applyDarkMode(boolean darkMode) {
        DarkColorUtils.applyThemeColors(this, darkMode, themeColorIds);
    }

    /**
     * Runs from every constructor after the base view is set up, then applies the current
     * UserCache.isDarkMode value.
     */
    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        // The superclass setup runs first, so its own attribute handling is finished before theme
        // colors are applied.
        super.initAttrs(context, attrs);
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
        // The rewritten URL, not the caller's, is what the superclass receives.
        url = WebPageRouter.withLightParam(url);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        url = WebPageRouter.withLightParam(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // Only the base URL is rewritten. The data, MIME type, encoding and history URL pass
        // through unchanged.
        baseUrl = WebPageRouter.withLightParam(baseUrl);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
}
