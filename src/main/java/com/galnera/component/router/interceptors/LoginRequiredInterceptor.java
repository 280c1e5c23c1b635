package com.galnera.component.router.interceptors;

import android.net.Uri;

import c.NonNull;

import cn.refactor.columbus.b_2;
import cn.refactor.columbus.e_2;

import com.galnera.base.App;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.utils.LoginHelper;
import com.galnera.utils.UserManager;

import app.router.WebPageRouter;

/**
 * Lets logged-in users through untouched; otherwise calls b() and reopens the original URL once
 * login succeeds.
 */
public class LoginRequiredInterceptor implements e_2 {
    private void requireLogin(@NonNull b_2 request) {
        // The URI is captured here so the login callback can reopen the exact same URL later.
        Uri uri = request.a();
        LoginHelper.checkLoginThen(App.getInstance(), new UserListenerAdapter() {
            @Override
            public void onLogin() {
                WebPageRouter.openUrl(App.getInstance(), uri.toString());
            }
        });
    }

    @NonNull
    @Override
    public b_2 a(@NonNull b_2 request) {
        boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            request.b();
            requireLogin(request);
        }
        return request;
    }
}
