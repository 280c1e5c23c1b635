/*
 * Opens the content page with value 2 when the last segment matches "index", and otherwise opens
 * an extra page for the id in that segment.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.router.RouterUtils;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.module.extra.bean.ExtraTitle;
import com.galnera.module.extrav3.ExtraActivity;

public class Extra2RegexUriHandler extends DefaultRegexUriHandler {

    private static final String EXTRA_PATH_SEGMENT = "index";

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        if (RouterUtils.matchLike(EXTRA_PATH_SEGMENT, navigation.getUri().getLastPathSegment())) {
            ContentPageActivity.launchActivity(context, 2, navigation.getFlags());
        } else {
            ExtraTitle extraTitle = new ExtraTitle();
            // Only event_id is filled, and the id is not checked for emptiness before the launch.
            extraTitle.event_id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
            ExtraActivity.launchActivity(context, extraTitle, navigation.getFlags());
        }
    }
}
