/*
 * Takes the id from the link's last path segment through RouterUtils.getRegexId and opens the
 * circle page with it; an empty id sends navigation to the unmatched-URI flow.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.text.TextUtils;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.router.RouterUtils;
import com.galnera.module.circle.detail.CircleDetailActivity;

/**
 * A circle link (circle/{id}) opens that circle's page; no id goes to the unmatched-URI flow.
 */
public class CircleDetailRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        if (TextUtils.isEmpty(id)) {
            navigation.jumpToUnmatchedUriFlow();
        } else {
            // CircleDetailActivity.start takes only the context and the id, so the navigation
            // flags are not passed on here.
            CircleDetailActivity.start(context, id);
        }
    }
}
