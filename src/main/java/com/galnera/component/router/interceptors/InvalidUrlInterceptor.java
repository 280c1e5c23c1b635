/*
 * Interrupts router requests whose full URI string is empty or contains any whitespace; other
 * requests pass through unchanged, and the chain is returned either way.
 */
package com.galnera.component.router.interceptors;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Chain;
import cn.refactor.columbus.Interceptor;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ObjectUtils;

public class InvalidUrlInterceptor implements Interceptor {
    /**
     * Tests every character with Character.isWhitespace, so tabs and line breaks count as well as
     * spaces; null or empty text gives false.
     */
    private boolean containsWhitespace(@Nullable String text) {
        if (ObjectUtils.isEmpty(text)) {
            return false;
        }
        int length = text.length();
        for (int index = 0; index < length; index++) {
            if (Character.isWhitespace(text.charAt(index))) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Chain intercept(Chain request) {
        // The three checks are independent, so interrupt() may be called more than once for the same
        // request.
        String url = request.getUri().toString();
        if (TextUtils.isEmpty(url)) {
            request.interrupt();
        }
        if (StringUtils.isEmpty(url)) {
            request.interrupt();
        }
        if (containsWhitespace(url)) {
            request.interrupt();
        }
        return request;
    }
}
