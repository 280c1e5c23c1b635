package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routerutils.RouteUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.o0_2;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;

public class FocusNewsRouteHandler extends RouteHandler {

    private static final String FOCUS_NEWS = "focus_news";

    /**
     * Same routing as FocusRouteHandler, but for "focus_news", and the detail page opens without
     * any login check.
     */
    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        String schemeName = builder.j().getLastPathSegment();
        if (schemeName == null) {
            return;
        }
        String visitSource = builder.j().getQueryParameter("___VISIT_SOURCE___");
        if (RouteUtils.matches(FOCUS_NEWS, schemeName)) {
            ProMainActivity.startAtTab(context, 1);
            return;
        }
        final String id = RouteUtils.parseId(builder.j().getLastPathSegment());
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_flag", builder.g());
        // When o0_2.k returns true for visitSource, "路由" is sent as the source instead.
        if (o0_2.k(visitSource)) {
            ProChoiceDetailActivity.startDetailWithSource(context, id, builder.g(), "路由");
        } else {
            ProChoiceDetailActivity.startDetailWithSource(context, id, builder.g(), visitSource);
        }
    }
}
