package com.galnera.component.router.interceptors;

import android.text.TextUtils;

import c.Nullable2;

import c.NonNull;

import cn.refactor.columbus.b_2;
import cn.refactor.columbus.e_2;

import com.blankj.utilcode.util.n1_2;
import com.blankj.utilcode.util.o0_2;

public class InvalidUrlInterceptor implements e_2 {
    private boolean containsWhitespace(@Nullable2 String text) {
        if (o0_2.k(text)) {
            return false;
        }
        int length = text.length();
        for (int index = 0; index < length; index++) {
            // Character.isWhitespace counts tabs and newlines but not the non-breaking space
            // U+00A0.
            if (Character.isWhitespace(text.charAt(index))) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public b_2 a(b_2 request) {
        // The three checks are independent, so b() may be called more than once for the same
        // request.
        String url = request.a().toString();
        if (TextUtils.isEmpty(url)) {
            request.b();
        }
        if (n1_2.g(url)) {
            request.b();
        }
        if (containsWhitespace(url)) {
            request.b();
        }
        return request;
    }
}
