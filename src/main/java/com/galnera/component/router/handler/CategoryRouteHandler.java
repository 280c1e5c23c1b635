/*
 * Sends a category route either to main tab 0 at index 1002 or to the classify page for the
 * category named in the query, forwarding the route flags only in the second case.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.pro.module.classify.ProClassifyActivity;
import com.galnera.pro.module.main.ProMainActivity;

public class CategoryRouteHandler extends RouteHandler {

    /**
     * Without a category parameter (ObjectUtils.isEmpty true), opens main tab 0 at index 1002. Otherwise opens
     * the classify page for that category.
     */
    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        String name = builder.getUri().getLastPathSegment();
        // A URI with no path segments returns here, before the category is read, and opens
        // nothing. The not-found callback is not called.
        if (name == null) {
            return;
        }
        // The category is read through builder.getQueryParameter, not through builder.getUri(),
        // unlike most sibling handlers.
        String category = builder.getQueryParameter("category");
        if (ObjectUtils.isEmpty(category)) {
            ProMainActivity.startAtTabAndIndex(context, 0, 1002);
        } else {
            ProClassifyActivity.startWithFlags(context, category, builder.getFlags());
        }
    }
}
