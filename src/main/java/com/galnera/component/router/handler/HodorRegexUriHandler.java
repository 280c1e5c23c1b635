package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.ActivityManager;
import com.galnera.component.router.RouterUtils;
import com.galnera.ui.activity.MainActivity;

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
            if (isFromOtherApps) {
                // Inside this branch isClearTop is always true, since it reads the same extra. The
                // URL is passed only when no MainActivity instance exists.
                boolean isClearTop = navigation.getExtras().getBoolean("com.galnera.arg_wakeup_from_other_apps");
                String url = navigation.getUri().toString();
                MainActivity.launchActivityClearTop(context, (isClearTop && ActivityManager.getInstance().getMainActivityInstance() != null) ? null : url);
            }
            // commitHole runs whenever a MainActivity instance exists, whether or not the link
            // came from another app.
            if (ActivityManager.getInstance().getMainActivityInstance() != null) {
                ActivityManager.getInstance().getMainActivityInstance().commitHole(null, true);
            }
        } else {
            navigation.jumpToUnmatchedUriFlow();
        }
    }
}
