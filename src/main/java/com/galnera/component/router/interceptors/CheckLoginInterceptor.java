/*
 * Stops the routing chain when no user is logged in and starts the login flow. Once login
 * succeeds, the same URI is routed again from the start through Router.start. For a logged-in user
 * the chain passes through unchanged.
 */
package com.galnera.component.router.interceptors;

import android.net.Uri;

import cn.refactor.columbus.Chain;
import cn.refactor.columbus.Interceptor;

import com.galnera.base.App;
import com.galnera.component.navigator.Router;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.UserManager;

public class CheckLoginInterceptor implements Interceptor {
    @Override
    public Chain intercept(Chain chain) {
        if (!UserManager.getInstance().isLoggedIn()) {
            // Stop more interceptor to execute.
            chain.interrupt();
            gotoLogin(chain);
        }
        return chain;
    }

    private void gotoLogin(Chain chain) {
        // The URI is read now and kept for the callback, which reroutes it as a string after
        // login.
        final Uri uri = chain.getUri();
        LoginUtils.checkLogin(App.getInstance(), new UserListenerAdapter() {
            @Override
            public void onLogin() {
                // Navigate to target when the user has logged in.
                Router.start(App.getInstance(), uri.toString());
            }
        });
    }
}
