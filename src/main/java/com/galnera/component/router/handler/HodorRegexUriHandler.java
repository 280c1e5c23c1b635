package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.router.RouterUtils;
import com.galnera.pro.module.main.ProMainActivity;

public class HodorRegexUriHandler extends DefaultRegexUriHandler {

    private static final String PICTURE_PATH_SEGMENT = "picture";

    private static final String CHAT_PATH_SEGMENT = "chat";

    private static final String SHAKE_PATH_SEGMENT = "shake";

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String type = navigation.getUri().getLastPathSegment();
        String host = RouterUtils.getPenultimatePathSegment(navigation.getUri());
        // The extra defaults to false when it is absent.
        boolean isFromOtherApps = navigation.getExtras().getBoolean("com.galnera.arg_wakeup_from_other_apps", false);
        // Only a null last segment stops here. The penultimate segment picks the route.
        if (type == null) {
            return;
        }
        if (RouterUtils.matchLike(PICTURE_PATH_SEGMENT, host)) {
            // A picture link from another app brings up the main screen. That screen holds no hole
            // pull-down, so there is no hole to open on it.
            if (isFromOtherApps) {
                ProMainActivity.launchActivityClearTop(context);
            }
        } else {
            navigation.jumpToUnmatchedUriFlow();
        }
    }
}
