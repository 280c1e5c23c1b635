/*
 * Uses the link's last path segment to choose between the timeline list and a single timeline, and
 * checks the list case first.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import android.text.TextUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.article.ui.TimelineDetailActivity;
import com.galnera.module.contentpage.ContentPageActivity;

/**
 * A last segment matching "index" opens the timeline list; any other is read as a timeline id.
 */
public class Timeline2RegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String last = navigation.getUri().getLastPathSegment();
        // This check runs before id extraction, so a segment matching index never becomes a
        // timeline id. It opens the same page that Timeline1 opens.
        if (RouterUtils.matchLike("index", last)) {
            ContentPageActivity.launchActivity(context, ContentPageActivity.INDEX_TIMELINE, navigation.getFlags());
            return;
        }
        String id = RouterUtils.getRegexId(last);
        // If the segment is neither index nor a usable id, the link goes back to the unmatched-URI
        // flow.
        if (TextUtils.isEmpty(id)) {
            navigation.jumpToUnmatchedUriFlow();
            return;
        }
        TimelineDetailActivity.launchActivity(context, id, -1, navigation.getFlags());
    }
}
