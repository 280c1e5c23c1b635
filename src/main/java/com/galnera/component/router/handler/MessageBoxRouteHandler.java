/*
 * Opens the message box at the tab index taken from the last path segment, but only after login.
 * The route flags go both to the login flow and to the page.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import com.galnera.component.router.RouterUtils;
import routing.RouteHandler;

import com.galnera.module.messagebox.MessageBoxActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.utils.LoginUtils;

public class MessageBoxRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        // A null or empty parsed value returns silently, with no not-found callback.
        String tab = RouterUtils.getRegexId(builder.getUri().getLastPathSegment());
        if (TextUtils.isEmpty(tab)) {
            return;
        }
        try {
            // Parsed before the login call so that onLogin can capture an int. A non-numeric value
            // throws here, and the outer catch only prints it, so nothing opens.
            final int tabIndex = Integer.parseInt(tab);
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("com.galnera.arg_flag", builder.getFlags());
                LoginUtils.checkLoginThen(context, bundle, new UserListenerAdapter() {
                    @Override
                    public void onLogin() {
                        MessageBoxActivity.start(context, tabIndex, builder.getFlags());
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
