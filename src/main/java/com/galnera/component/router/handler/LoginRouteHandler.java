package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routing.RouteHandler;

import com.galnera.module.user.UserListener;
import com.galnera.utils.LoginHelper;

public class LoginRouteHandler extends RouteHandler {

    /**
     * Only triggers the login check. Both callbacks are empty, so nothing opens afterward.
     */
    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        LoginHelper.checkLogin(context, new UserListener() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onLogout() {

            }
        });
    }

}
