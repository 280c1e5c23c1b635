/*
 * Opens the content aggregation detail page for the id parsed from the route's last path segment.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import com.galnera.component.router.RouterUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.module.hotspot.ContentAggregationDetailActivity;

public class ContentAggregationRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        String id = RouterUtils.getRegexId(builder.getUri().getLastPathSegment());
        // Opens the detail only when ObjectUtils.isNotEmpty accepts the parsed id. Otherwise nothing happens, not
        // even builder.runNotFoundCallback().
        if (ObjectUtils.isNotEmpty(id)) {
            // The third argument is always 0 here, and the route flags are passed through
            // unchanged.
            ContentAggregationDetailActivity.Companion.launch(context, id, 0, builder.getFlags());
        }
    }
}
