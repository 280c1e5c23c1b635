/*
 * Opens a live room without a login check. The room id comes from the last path segment, the
 * offline-message flag comes from the extras or a cold-boot parameter, and the route flags and
 * visit source are forwarded. Any failure in the process ends in the not-found callback.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import com.galnera.component.router.RouterUtils;
import routing.RouteHandler;

import com.galnera.module.live.liveroom.LiveRoomActivity;

public class LiveRoomRouteHandler extends RouteHandler {

    /**
     * Set on every handle call before use. It is kept as a field, not a local.
     */
    private boolean offlineMessage;

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        try {
            final String liveId = RouterUtils.getRegexId(builder.getUri().getLastPathSegment());
            // 检查是否有离线消息
            offlineMessage = builder.getExtras().getBoolean("com.galnera.arg_push_offline_message");
            // A true ___COLD_BOOT___ query value overrides the extras and marks the launch as an
            // offline message.
            if (builder.getUri().getBooleanQueryParameter("___COLD_BOOT___", false)) {
                offlineMessage = true;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_flag", builder.getFlags());
            // A missing or empty id goes to the not-found callback at once, so parseInt below
            // never sees an empty string.
            if (TextUtils.isEmpty(liveId)) {
                builder.runNotFoundCallback();
                return;
            }
            // The visit source may be null when the query lacks it, and it is passed through
            // unchanged.
            String visitSource = builder.getUri().getQueryParameter("___VISIT_SOURCE___");
            // Integer.parseInt throws on a non-numeric id. The catch below runs the not-found
            // callback for such a route.
            LiveRoomActivity.startWithVisitSource(context, Integer.parseInt(liveId), builder.getFlags(), offlineMessage, visitSource);
        } catch (Exception e) {
            e.printStackTrace();
            builder.runNotFoundCallback();
        }


    }
}
