package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routing.RouteHandler;

import com.galnera.module.feedback.FeedbackActivity;

public class FeedbackRouteHandler extends RouteHandler {

    /**
     * Opens feedback with builder.g() only. Path and query are ignored.
     */
    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        FeedbackActivity.startWithFlags(context, builder.g());
    }

}
