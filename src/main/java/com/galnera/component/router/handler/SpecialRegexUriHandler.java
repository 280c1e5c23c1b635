/*
 * Opens the special topic screen for the id that RouterUtils.getRegexId extracts from the link's
 * last path segment, and passes the navigation's flags along.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import android.text.TextUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.special.SpecialActivity;

/**
 * A special topic link (s/{id}) opens that topic; no id goes to the unmatched-URI flow.
 */
public class SpecialRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        // An empty or null id sends the link back to the router as unmatched, so no topic opens
        // without an id.
        if (TextUtils.isEmpty(id)) {
            navigation.jumpToUnmatchedUriFlow();
            return;
        }
        SpecialActivity.launchActivity(context, id, navigation.getFlags());
    }
}
