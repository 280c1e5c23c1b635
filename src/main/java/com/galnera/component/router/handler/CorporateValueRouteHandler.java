package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routerutils.RouteUtils;
import routing.RouteHandler;

import com.galnera.module.choicev2.corporate.CorporateValueActivity;

public class CorporateValueRouteHandler extends RouteHandler {

    private static final String ZERO_VALUE = "0";
    private static final String ONE_VALUE = "1";

    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        String schemeName = builder.j().getLastPathSegment();
        if (schemeName == null) {
            return;
        }
        // Last segment "0" or "1" picks the index passed to CorporateValueActivity, with the
        // boolean false, unlike the moment route. Any other segment calls builder.l().
        if (RouteUtils.matches(ZERO_VALUE, schemeName)) {
            CorporateValueActivity.startWithFlags(context, 0, false, builder.g());
        } else if (RouteUtils.matches(ONE_VALUE, schemeName)) {
            CorporateValueActivity.startWithFlags(context, 1, false, builder.g());
        } else {
            builder.l();
        }
    }
}
