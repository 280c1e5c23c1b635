/*
 * Opens the corporate value page at index 0 or 1, chosen by the route's last path segment, and
 * forwards the route flags.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import com.galnera.component.router.RouterUtils;
import routing.RouteHandler;

import com.galnera.module.choicev2.corporate.CorporateValueActivity;

public class CorporateValueRouteHandler extends RouteHandler {

    /**
     * These are compared with RouterUtils.matchLike against the whole last segment, not parsed as
     * numbers.
     */
    private static final String ZERO_VALUE = "0";
    private static final String ONE_VALUE = "1";

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        String schemeName = builder.getUri().getLastPathSegment();
        // A URI with no path segments returns silently, and the not-found callback is not reached.
        if (schemeName == null) {
            return;
        }
        // Last segment "0" or "1" picks the index passed to CorporateValueActivity, with the
        // boolean false, unlike the moment route. Any other segment calls builder.runNotFoundCallback().
        if (RouterUtils.matchLike(ZERO_VALUE, schemeName)) {
            CorporateValueActivity.startWithFlags(context, 0, false, builder.getFlags());
        } else if (RouterUtils.matchLike(ONE_VALUE, schemeName)) {
            CorporateValueActivity.startWithFlags(context, 1, false, builder.getFlags());
        } else {
            builder.runNotFoundCallback();
        }
    }
}
