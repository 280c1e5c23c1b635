/*
 * Diverts document links: the extension is taken from the full URL string, lower-cased and
 * compared with each entry of DocumentTypes.SUPPORTED_TYPES; on a match the route is interrupted
 * and DocumentOpener opens the URL. Empty URLs, URLs without an extension and unmatched types pass
 * through untouched.
 */
package com.galnera.component.router.interceptors;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Chain;
import cn.refactor.columbus.Interceptor;

import com.galnera.component.x5.DocumentOpener;
import com.galnera.component.x5.DocumentTypes;
import com.galnera.utils.FileUtils;

public class X5UrlInterceptor implements Interceptor {
    @NonNull
    @Override
    public Chain intercept(@NonNull Chain request) {
        String url = request.getUri().toString();
        if (TextUtils.isEmpty(url)) {
            return request;
        }
        String fileExtension = FileUtils.getFileExtension(url);
        if (TextUtils.isEmpty(fileExtension)) {
            return request;
        }
        String[] types = DocumentTypes.SUPPORTED_TYPES;
        for (int i = 0; i < types.length; i++) {
            String text = types[i];
            // Only the extension is lower-cased, so "FILE.PDF" would match an entry "pdf", while
            // entries are compared exactly as written.
            if (TextUtils.equals(text, fileExtension.toLowerCase())) {
                request.interrupt();
                DocumentOpener.getInstance().openDocument(url);
                break;
            }
        }
        return request;
    }
}
