package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routerutils.RouteUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.o0_2;
import com.galnera.pro.module.usercenter.ProUserCenterActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.ui.activity.ActivationCodeActivity;
import com.galnera.utils.LoginHelper;

public class InviteCodeRouteHandler extends RouteHandler {

    private static final String INVITE_CODE = "inviteCode";
    private static final String COUPON = "coupon";

    @Override
    public void handle(@NonNull final Context context, @NonNull final f_2 builder) {
        final String schemeName = builder.j().getLastPathSegment();
        if (schemeName == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_flag", builder.g());
        // inviteCode opens the activation page after login, with -1 as its first int argument.
        if (RouteUtils.matches(INVITE_CODE, schemeName)) {
            LoginHelper.checkLoginThen(context, bundle, new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    ActivationCodeActivity.startWithFlags(context, -1, builder.g());
                }
            });
        } else if (RouteUtils.matches(COUPON, schemeName)) {

        } else {
            // Any other segment is parsed as a user id for the user center. An id rejected by
            // o0_2.v calls builder.l().
            final String id = RouteUtils.parseId(schemeName);
            if (o0_2.v(id)) {
                ProUserCenterActivity.start(context, id, builder.g());
            } else {
                builder.l();
            }
        }
    }
}
