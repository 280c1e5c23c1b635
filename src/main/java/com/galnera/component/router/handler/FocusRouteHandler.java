package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routerutils.RouteUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.o0_2;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;
import com.galnera.utils.LoginHelper;

public class FocusRouteHandler extends RouteHandler {

    private static final String FOCUS = "focus";

    /**
     * A bare "focus" last segment opens the main screen at tab 1. Any other segment is parsed as
     * an id, and an empty id stops here. The detail page opens only after login succeeds.
     */
    @Override
    public void handle(@NonNull final Context context, @NonNull final f_2 builder) {
        // No last path segment means there is nothing to route.
        final String schemeName = builder.j().getLastPathSegment();
        if (schemeName == null) {
            return;
        }
        final String visitSource = builder.j().getQueryParameter("___VISIT_SOURCE___");
        if (RouteUtils.matches(FOCUS, schemeName)) {
            ProMainActivity.startAtTab(context, 1);
            return;
        }
        final String id = RouteUtils.parseId(builder.j().getLastPathSegment());
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_flag", builder.g());
        LoginHelper.checkLoginThen(context, bundle, new UserListenerAdapter() {
            @Override
            public void onLogin() {
                // When o0_2.k returns true for visitSource, "路由" is sent as the source instead.
                if (o0_2.k(visitSource)) {
                    ProChoiceDetailActivity.startDetailWithSource(context, id, builder.g(), "路由");
                } else {
                    ProChoiceDetailActivity.startDetailWithSource(context, id, builder.g(), visitSource);
                }
            }
        });
    }
}
