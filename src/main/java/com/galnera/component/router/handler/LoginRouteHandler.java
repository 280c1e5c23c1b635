/*
 * Route handler that only triggers the login check; no page opens after login.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

import com.galnera.module.user.UserListener;
import com.galnera.utils.LoginUtils;

public class LoginRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        // Both listener methods are empty, so a completed login or a logout takes no further
        // action here. The route's URI and flags are not used.
        LoginUtils.checkLogin(context, new UserListener() {
            @Override
            public void onLogin() {
            }

            @Override
            public void onLogout() {

            }
        });
    }

}
