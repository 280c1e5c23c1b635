/*
 * Decides for each routed URI whether the app or the system browser handles it. A ralletia or
 * huxiupros URI that is not a ralletia link to pro.app.example interrupts the chain and opens in
 * the browser with an http or https scheme. A ralletia link to that host stays in the chain, with
 * its scheme and authority rewritten to https and pro.app.example.
 */
package com.galnera.component.router.interceptors;

import android.content.Intent;
import android.net.Uri;

import cn.refactor.columbus.Chain;
import cn.refactor.columbus.Interceptor;

import com.galnera.base.App;

/**
 * 将不需要App处理的Uri设置为系统浏览器处理的Scheme
 */

public class SchemeInterceptor implements Interceptor {

    @Override
    public Chain intercept(Chain chain) {
        Uri uri = chain.getUri();
        if (shouldInterruptUri(uri)) {
            chain.interrupt();
            Uri targetUri = replaceScheme(uri);
            startSystemBrowser(targetUri);
        }
        if (isDeepLinkUri(uri)) {
            chain.setUri(uri.buildUpon().scheme("https").authority("pro.app.example").build());
        }
        return chain;
    }

    private boolean shouldInterruptUri(Uri uri) {
        return isNativeScheme(uri) && !isDeepLinkUri(uri);
    }

    /**
     * Only the ralletia scheme counts here, so a huxiupros link to the same host still goes to the
     * browser.
     */
    private boolean isDeepLinkUri(Uri uri) {
        return "ralletia".equalsIgnoreCase(uri.getScheme())
                && "pro.app.example".equalsIgnoreCase(uri.getHost());
    }

    private boolean isNativeScheme(Uri uri) {
        return "ralletia".equalsIgnoreCase(uri.getScheme())
                || "huxiupros".equalsIgnoreCase(uri.getScheme());
    }

    private Uri replaceScheme(Uri uri) {
        // ralletia becomes http, and huxiupros becomes https.
        boolean isPlainScheme = "ralletia".equalsIgnoreCase(uri.getScheme());
        String scheme = isPlainScheme
                ? "http"
                : "https";
        return uri.buildUpon().scheme(scheme).build();
    }

    private void startSystemBrowser(Uri targetUri) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.setData(targetUri);
        // This flag is needed because the activity is started from the application context rather
        // than from an activity.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(it);
    }
}
