/*
 * Handles focus routes. A last path segment matching focus opens main tab 1 at once. Any other
 * segment is parsed as an id, and its choice detail page opens only from the login callback, with
 * the route flags and a visit source.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import com.galnera.component.router.RouterUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;
import com.galnera.utils.LoginUtils;

public class FocusRouteHandler extends RouteHandler {

    private static final String FOCUS = "focus";

    @Override
    public void handle(@NonNull final Context context, @NonNull final RouteBuilder builder) {
        final String schemeName = builder.getUri().getLastPathSegment();
        if (schemeName == null) {
            return;
        }
        // Read before the login call into a final local, so onLogin can use it after login
        // completes.
        final String visitSource = builder.getUri().getQueryParameter("___VISIT_SOURCE___");
        // The tab check comes before id parsing and needs no login. Only the detail path is gated.
        if (RouterUtils.matchLike(FOCUS, schemeName)) {
            ProMainActivity.startAtTab(context, 1);
            return;
        }
        final String id = RouterUtils.getRegexId(builder.getUri().getLastPathSegment());
        // With a null or empty parsed id nothing opens and no not-found callback runs.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_flag", builder.getFlags());
        // The detail launch lives inside onLogin, so a user who does not log in never reaches the
        // page. The bundle hands the route flags to the login flow.
        LoginUtils.checkLoginThen(context, bundle, new UserListenerAdapter() {
            @Override
            public void onLogin() {
                // When ObjectUtils.isEmpty returns true for visitSource, "路由" is sent as the source instead.
                if (ObjectUtils.isEmpty(visitSource)) {
                    ProChoiceDetailActivity.startDetailWithSource(context, id, builder.getFlags(), "路由");
                } else {
                    ProChoiceDetailActivity.startDetailWithSource(context, id, builder.getFlags(), visitSource);
                }
            }
        });
    }
}
