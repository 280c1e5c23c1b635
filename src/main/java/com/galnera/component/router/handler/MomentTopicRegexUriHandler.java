/*
 * Takes the topic id from the link's last path segment through RouterUtils.getRegexId and opens
 * the hottest-topic detail page, or sends navigation to the unmatched-URI flow when the id is
 * empty.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import android.text.TextUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.moment.ui.MomentHottestDetailActivity;

/**
 * A 24-hour topic link (moment_topic/{id}) opens that topic's detail; no id goes to the unmatched-URI flow.
 */
public class MomentTopicRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        if (TextUtils.isEmpty(id)) {
            navigation.jumpToUnmatchedUriFlow();
            return;
        }
        // The id is passed on as a string, so unlike the live handler no number parsing happens
        // here.
        MomentHottestDetailActivity.launchActivity(context, id, navigation.getFlags());
    }
}
