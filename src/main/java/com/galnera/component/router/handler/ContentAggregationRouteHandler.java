package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routerutils.RouteUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.o0_2;
import com.galnera.module.hotspot.ContentAggregationDetailActivity;

public class ContentAggregationRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        String id = RouteUtils.parseId(builder.j().getLastPathSegment());
        // Opens the detail only when o0_2.v accepts the parsed id. Otherwise nothing happens, not
        // even builder.l().
        if (o0_2.v(id)) {
            ContentAggregationDetailActivity.startDetail(context, id, 0, builder.g());
        }
    }
}
