/*
 * Opens a live room from a video-live link after a login check, taking the id from the last path
 * segment and converting it with Utils.stringToInt. The offline-message flag comes from the push
 * extra and is forced true when the cold-boot query is true. An empty id goes to the unmatched-URI
 * flow.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Utils;

public class VideoLiveRegexUriHandler extends DefaultRegexUriHandler {

    private boolean offlineMessage;

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String liveId = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        offlineMessage = navigation.getExtras().getBoolean("com.galnera.arg_push_offline_message");
        boolean coldBoot = navigation.getUri().getBooleanQueryParameter("___COLD_BOOT___", false);
        // Cold boot can only turn the flag on; a false or missing query keeps the extra's value.
        if (coldBoot) {
            offlineMessage = true;
        }
        Bundle bundle = new Bundle();
        // The bundle carries the navigation flags into the login check.
        bundle.putInt("com.galnera.arg_flag", navigation.getFlags());
        if (ObjectUtils.isNotEmpty(liveId)) {
            LoginUtils.checkLogin(context, bundle, new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    LiveRoomActivity.startWithFlags(context, Utils.stringToInt(liveId).intValue(), navigation.getFlags(), offlineMessage);
                }
            });
        } else {
            navigation.jumpToUnmatchedUriFlow();
        }
    }
}
