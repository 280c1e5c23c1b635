package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routerutils.RouteUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.o0_2;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.LoginHelper;

public class LiveRoomAuthRouteHandler extends RouteHandler {

    private boolean offlineMessage;

    @Override
    public void handle(@NonNull final Context context, @NonNull final f_2 builder) {
        final String liveId = RouteUtils.parseId(builder.j().getLastPathSegment());

        // 检查是否有离线消息
        this.offlineMessage = builder.f().getBoolean("com.galnera.arg_push_offline_message");
        // A cold-boot query flag forces offlineMessage to true even when the extra is false.
        if (builder.j().getBooleanQueryParameter("___COLD_BOOT___", false)) {
            offlineMessage = true;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_flag", builder.g());

        // Only an id accepted by o0_2.v reaches the login check. The room opens after login, with
        // CommonUtils.parseIntSafe converting the id there. Otherwise builder.l() is called.
        if (o0_2.v(liveId)) {
            LoginHelper.checkLoginThen(context, bundle, new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    LiveRoomActivity.startWithFlags(context, CommonUtils.parseIntSafe(liveId), builder.g(), offlineMessage);
                }
            });
        } else {
            builder.l();
        }
    }
}
