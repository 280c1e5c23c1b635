/*
 * Opens main tab 2, optionally at the sub-index given by the tab query parameter. A value that
 * cannot be parsed ends in the not-found callback.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.pro.module.main.ProMainActivity;

public class MainTabRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        String name = builder.getUri().getLastPathSegment();
        // With no path segment the handler returns silently, before the try block, so the
        // not-found callback is not called.
        if (name == null) {
            return;
        }
        try {
            // Opens main tab 2, with the tab parameter selecting the sub-index. A non-numeric
            // value throws and reaches builder.runNotFoundCallback() in the catch.
            String subItemIndex = builder.getQueryParameter("tab");
            // ObjectUtils.isEmpty treats a missing or empty tab as no sub-index. For example,
            // tab=3 opens index 3 of tab 2.
            if (ObjectUtils.isEmpty(subItemIndex)) {
                ProMainActivity.startAtTab(context, 2);
            } else {
                ProMainActivity.startAtTabAndIndex(context, 2, Integer.parseInt(subItemIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder.runNotFoundCallback();
        }
    }
}
