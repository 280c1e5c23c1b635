/*
 * Sends user-related routes by their last path segment. inviteCode opens the activation-code
 * screen after login. Any segment other than inviteCode or coupon is parsed as a user id and opens
 * that user's center page without a login check. The route flags go to every screen that opens.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import com.galnera.component.router.RouterUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.pro.module.usercenter.ProUserCenterActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.ui.activity.ActivationCodeActivity;
import com.galnera.utils.LoginUtils;

public class InviteCodeRouteHandler extends RouteHandler {

    private static final String INVITE_CODE = "inviteCode";
    private static final String COUPON = "coupon";

    @Override
    public void handle(@NonNull final Context context, @NonNull final RouteBuilder builder) {
        final String schemeName = builder.getUri().getLastPathSegment();
        // A URI with no path segments returns before any branch.
        if (schemeName == null) {
            return;
        }
        // Built before branching so that the login flow in the inviteCode branch receives the
        // route flags.
        final Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_flag", builder.getFlags());
        if (RouterUtils.matchLike(INVITE_CODE, schemeName)) {
            LoginUtils.checkLoginThen(context, bundle, new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    // The activation-code screen always gets -1 as its second argument. Only
                    // onLogin starts it.
                    ActivationCodeActivity.startWithFlags(context, -1, builder.getFlags());
                }
            });
        } else if (RouterUtils.matchLike(COUPON, schemeName)) {

        } else {
            // Any other segment is parsed as a user id for the user center. An id rejected by
            // ObjectUtils.isNotEmpty calls builder.runNotFoundCallback().
            final String id = RouterUtils.getRegexId(schemeName);
            if (ObjectUtils.isNotEmpty(id)) {
                ProUserCenterActivity.Companion.start(context, id, builder.getFlags());
            } else {
                builder.runNotFoundCallback();
            }
        }
    }
}
