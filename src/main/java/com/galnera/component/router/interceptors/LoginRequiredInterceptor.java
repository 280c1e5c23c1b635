/*
 * Gates routes on UserManager's logged-in flag, read anew for each request; a logged-out request
 * is interrupted before the login flow is started.
 */
package com.galnera.component.router.interceptors;

import android.net.Uri;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Chain;
import cn.refactor.columbus.Interceptor;

import com.galnera.base.App;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;

import app.router.WebPageRouter;

/**
 * Lets logged-in users through untouched; otherwise calls interrupt() and reopens the original URL once
 * login succeeds.
 */
public class LoginRequiredInterceptor implements Interceptor {
    private void requireLogin(@NonNull Chain request) {
        // The URI is read now, so later changes to the chain do not alter what is reopened after
        // login.
        Uri uri = request.getUri();
        // Both the login check and the reopening use the application instance as context rather
        // than an activity.
        LoginUtils.checkLoginThen(App.getInstance(), new UserListenerAdapter() {
            @Override
            public void onLogin() {
                WebPageRouter.openUrl(App.getInstance(), uri.toString());
            }
        });
    }

    @NonNull
    @Override
    public Chain intercept(@NonNull Chain request) {
        boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            request.interrupt();
            requireLogin(request);
        }
        return request;
    }
}
