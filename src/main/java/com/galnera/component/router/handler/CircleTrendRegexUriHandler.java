/*
 * Takes the id from the link's last path segment through RouterUtils.getRegexId and opens the
 * trend page, or sends navigation to the unmatched-URI flow when the id is empty.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import android.text.TextUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.circle.trend.TrendActivity;

/**
 * A trend link (trend/{id}) opens that trend; no id goes to the unmatched-URI flow.
 */
public class CircleTrendRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        if (TextUtils.isEmpty(id)) {
            navigation.jumpToUnmatchedUriFlow();
        } else {
            // Java reaches the Kotlin start function through Companion; the navigation flags go
            // with the id.
            TrendActivity.Companion.start(context, id, navigation.getFlags());
        }
    }
}
