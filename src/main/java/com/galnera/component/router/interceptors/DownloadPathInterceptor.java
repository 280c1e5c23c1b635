/*
 * Rewrites router URIs whose path starts with "/download" so that the "page" query parameter
 * becomes the path; intercept only swaps the URI on the chain and never interrupts it.
 */
package com.galnera.component.router.interceptors;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Chain;
import cn.refactor.columbus.Interceptor;

import com.blankj.utilcode.util.ObjectUtils;

public class DownloadPathInterceptor implements Interceptor {
    private static final String DOWNLOAD_PREFIX = "/download";
    private static final String PAGE_PARAM = "page";
    @NonNull
    private Uri rewriteDownloadPath(@NonNull Uri uri) {
        String realPath = uri.getQueryParameter(PAGE_PARAM);
        // A missing or empty "page" value leaves the URI unchanged.
        if (!TextUtils.isEmpty(realPath)) {
            return uri.buildUpon().path(realPath).build();
        }
        return uri;
    }

    private boolean isDownloadUri(@NonNull Uri uri) {
        String path = uri.getPath();
        if (ObjectUtils.isEmpty(path)) {
            return false;
        }
        // This is a plain prefix test, so "/downloads" also matches.
        return path.startsWith(DOWNLOAD_PREFIX);
    }

    @NonNull
    @Override
    public Chain intercept(@NonNull Chain request) {
        Uri uri = request.getUri();
        if (isDownloadUri(uri)) {
            Uri newUri = rewriteDownloadPath(uri);
            request.setUri(newUri);
        }
        return request;
    }

}
