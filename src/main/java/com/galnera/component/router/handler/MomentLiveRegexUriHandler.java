/*
 * Takes the live topic id from the link's last path segment and opens the live page with the
 * navigation flags and the push offline-message flag from the extras.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import android.text.TextUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.moment.live.MomentLiveActivity;

/**
 * A 24-hour live link (moment_live/{id}) opens that live topic; no id goes to the unmatched-URI flow.
 */
public class MomentLiveRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        if (TextUtils.isEmpty(id)) {
            navigation.jumpToUnmatchedUriFlow();
            // The return is needed so that an empty id never reaches Integer.parseInt.
            return;
        }
        // getBoolean gives false when the extra is absent, so ordinary links open as if no offline
        // push message came with them.
        boolean offlineMessage = navigation.getExtras().getBoolean("com.galnera.arg_push_offline_message");
        // The id has to parse as an int here, because the live page takes a numeric id.
        MomentLiveActivity.launchActivity(context, Integer.parseInt(id), navigation.getFlags(), offlineMessage);
    }
}
