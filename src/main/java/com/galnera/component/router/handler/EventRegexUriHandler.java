package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import android.text.TextUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.choicev2.event.ui.EventDetailActivity;
import com.galnera.module.contentpage.ContentPageActivity;

/**
 * An activity link with an id opens that event; without one it opens the event list (content page 2).
 */
public class EventRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        if (TextUtils.isEmpty(id)) {
            ContentPageActivity.launchActivity(context, ContentPageActivity.INDEX_EXTRA, navigation.getFlags());
        } else {
            EventDetailActivity.launchActivity(context, id);
        }
    }
}
