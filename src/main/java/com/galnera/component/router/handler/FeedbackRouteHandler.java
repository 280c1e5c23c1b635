/*
 * Route handler that opens the feedback screen and forwards only the route flags.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

import com.galnera.module.feedback.FeedbackActivity;

public class FeedbackRouteHandler extends RouteHandler {

    /**
     * Opens feedback with builder.getFlags() only. Path and query are ignored.
     */
    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        // No login check runs before the screen opens, unlike several of the other handlers.
        FeedbackActivity.startWithFlags(context, builder.getFlags());
    }

}
