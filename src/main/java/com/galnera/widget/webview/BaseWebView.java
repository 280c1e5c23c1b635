package com.galnera.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Base WebView of the app. Cookies (a page's login) are kept after the view is destroyed only when
 * setKeepCookie(true) was called; otherwise its session cookies are dropped.
 */
public class BaseWebView extends WebView {

    private boolean keepCookie;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty hook. No constructor here calls it, so a subclass must call it itself when needed.
     */
    protected void initAttrs(Context context, AttributeSet attrs) {

    }

    public void setKeepCookie(boolean keepCookie) {
        this.keepCookie = keepCookie;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(this, keepCookie);
    }

    @Override
    public void destroy() {
        if (!keepCookie) {
            CookieManager.getInstance().removeSessionCookies(null);
        }
        super.destroy();
    }
}
