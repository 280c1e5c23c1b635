/*
 * Opens a live room for the id in the last path segment once the login check passes. It forwards
 * the navigation flags, an offline-message flag and the visit source query value. An empty id
 * hands the URI to the unmatched flow instead.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.router.RouterUtils;
import com.galnera.module.live.liveroom.LiveRoomActivity;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.utils.LoginUtils;

public class ProLiveDetailRegexUriHandler extends DefaultRegexUriHandler {

    /**
     * Set from the push-offline-message extra, or forced true by a true cold-boot query, then read
     * by the login callback.
     */
    private boolean offlineMessage;

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        try {
            String liveId = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
            offlineMessage = navigation.getExtras().getBoolean("com.galnera.arg_push_offline_message");
            boolean coldBoot = navigation.getUri().getBooleanQueryParameter("___COLD_BOOT___", false);
            if (coldBoot) {
                offlineMessage = true;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_flag", navigation.getFlags());
            if (TextUtils.isEmpty(liveId)) {
                navigation.jumpToUnmatchedUriFlow();
            } else {
                String queryParameter = navigation.getUri().getQueryParameter("___VISIT_SOURCE___");
                LoginUtils.checkLogin(context, bundle, new UserListenerAdapter() {
                    @Override
                    public void onLogin() {
                        // parseInt needs a decimal id: "123" becomes 123, while a non-numeric id
                        // throws NumberFormatException.
                        LiveRoomActivity.startWithVisitSource(context, Integer.parseInt(liveId), navigation.getFlags(), offlineMessage, queryParameter);
                    }
                });
            }
        } catch (Exception e) {
            // An exception raised while reading the URI and extras or starting the login check is
            // only printed; no fallback navigation runs.
            e.printStackTrace();
        }
    }
}
