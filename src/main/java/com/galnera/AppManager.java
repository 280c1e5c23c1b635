package com.galnera;

import android.webkit.CookieManager;

/**
 * App-wide preparation for the screens that show the site's web pages.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Lets the web pages keep the site's cookies (the member page reads the login from them). */
    public void prepare() {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
