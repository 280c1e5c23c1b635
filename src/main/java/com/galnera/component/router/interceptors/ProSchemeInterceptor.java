/*
 * Sorts links that use the custom schemes "ralletia" and "huxiupros" before in-app routing. A
 * ralletia link to host "portal.example" stays in the app and is rewritten to https; any other
 * link with either scheme is interrupted and opened through an ACTION_VIEW intent after its scheme
 * is swapped for http or https. Links with other schemes pass through unchanged.
 */
package com.galnera.component.router.interceptors;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Chain;
import cn.refactor.columbus.Interceptor;

import com.galnera.base.App;

public class ProSchemeInterceptor implements Interceptor {
    private boolean isProHost(@NonNull Uri uri) {
        // Only the "ralletia" scheme counts here, so a "huxiupros" link to this host is treated as
        // external.
        return "ralletia".equalsIgnoreCase(uri.getScheme()) && "portal.example".equalsIgnoreCase(uri.getHost());
    }

    private boolean isProScheme(@NonNull Uri uri) {
        return "ralletia".equalsIgnoreCase(uri.getScheme())
                || "huxiupros".equalsIgnoreCase(uri.getScheme());
    }

    @NonNull
    private Uri toHttpUri(@NonNull Uri uri) {
        // "ralletia" maps to http and "huxiupros" to https.
        boolean isSecure = "ralletia".equalsIgnoreCase(uri.getScheme());
        return uri
                .buildUpon()
                .scheme(isSecure ? "http" : "https")
                .build();
    }

    private boolean isProSchemeExternal(@NonNull Uri uri) {
        return isProScheme(uri) && !isProHost(uri);
    }

    private void openInBrowser(@NonNull Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @NonNull
    @Override
    public Chain intercept(@NonNull Chain request) {
        Uri uri = request.getUri();
        if (isProSchemeExternal(uri)) {
            request.interrupt();
            openInBrowser(toHttpUri(uri));
        }
        // This branch and the one above never both apply, since isProSchemeExternal excludes
        // exactly what isProHost accepts.
        if (isProHost(uri)) {
            Uri newUri = uri
                    .buildUpon()
                    .scheme("https")
                    .authority("portal.example")
                    .build();
            request.setUri(newUri);
        }
        return request;
    }
}
