package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routerutils.RouteUtils;
import routing.RouteHandler;

import com.galnera.module.live.liveroom.LiveRoomActivity;

public class LiveRoomRouteHandler extends RouteHandler {

    private boolean offlineMessage;

    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        // offlineMessage is reassigned from the extra on every call.
        try {
            final String liveId = RouteUtils.parseId(builder.j().getLastPathSegment());
            // 检查是否有离线消息
            offlineMessage = builder.f().getBoolean("com.galnera.arg_push_offline_message");
            // A cold-boot query flag forces offlineMessage to true even when the extra is false.
            if (builder.j().getBooleanQueryParameter("___COLD_BOOT___", false)) {
                offlineMessage = true;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_flag", builder.g());
            if (TextUtils.isEmpty(liveId)) {
                builder.l();
                return;
            }
            String visitSource = builder.j().getQueryParameter("___VISIT_SOURCE___");
            // Integer.parseInt throws on a non-numeric id. The catch below swallows it, so such a
            // route opens nothing.
            LiveRoomActivity.startWithVisitSource(context, Integer.parseInt(liveId), builder.g(), offlineMessage, visitSource);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
