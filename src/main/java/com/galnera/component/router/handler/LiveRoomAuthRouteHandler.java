/*
 * Opens a live room that requires login. The room id is parsed from the last path segment, and an
 * offline-message flag is taken from the extras or forced on by a cold-boot query parameter. The
 * room then opens from the login callback with that flag and the route flags.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import com.galnera.component.router.RouterUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.LoginUtils;

public class LiveRoomAuthRouteHandler extends RouteHandler {

    /**
     * Written by each handle call and read inside onLogin, so the callback uses this field's value
     * at the time login completes, not a local copy.
     */
    private boolean offlineMessage;

    @Override
    public void handle(@NonNull final Context context, @NonNull final RouteBuilder builder) {
        final String liveId = RouterUtils.getRegexId(builder.getUri().getLastPathSegment());

        // 检查是否有离线消息
        this.offlineMessage = builder.getExtras().getBoolean("com.galnera.arg_push_offline_message");
        // ___COLD_BOOT___=true sets the flag to true even when the extras say false. When the
        // parameter is missing or false, the value from the extras stands.
        if (builder.getUri().getBooleanQueryParameter("___COLD_BOOT___", false)) {
            offlineMessage = true;
        }
        Bundle bundle = new Bundle();
        // Carries the route flags into LoginUtils.checkLoginThen for the login flow.
        bundle.putInt("com.galnera.arg_flag", builder.getFlags());

        // Only an id accepted by ObjectUtils.isNotEmpty reaches the login check. The room opens after login, with
        // CommonUtils.parseIntSafe converting the id there. Otherwise builder.runNotFoundCallback() is called.
        if (ObjectUtils.isNotEmpty(liveId)) {
            LoginUtils.checkLoginThen(context, bundle, new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    LiveRoomActivity.startWithFlags(context, CommonUtils.parseIntSafe(liveId), builder.getFlags(), offlineMessage);
                }
            });
        } else {
            builder.runNotFoundCallback();
        }
    }
}
