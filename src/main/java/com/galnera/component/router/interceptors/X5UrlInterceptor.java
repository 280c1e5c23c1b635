package com.galnera.component.router.interceptors;

import android.text.TextUtils;

import c.NonNull;

import cn.refactor.columbus.b_2;
import cn.refactor.columbus.e_2;

import com.galnera.component.x5.DocumentOpener;
import com.galnera.component.x5.DocumentTypes;
import com.galnera.utils.FileUtils;

public class X5UrlInterceptor implements e_2 {
    @NonNull
    @Override
    public b_2 a(@NonNull b_2 request) {
        // Empty URLs and URLs without a file extension pass through unchanged.
        String url = request.a().toString();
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
            // The extension is lowercased before comparing, so SUPPORTED_TYPES entries only match
            // if they are lowercase; the first match wins.
            if (TextUtils.equals(text, fileExtension.toLowerCase())) {
                request.b();
                DocumentOpener.getInstance().openDocument(url);
                break;
            }
        }
        return request;
    }
}
