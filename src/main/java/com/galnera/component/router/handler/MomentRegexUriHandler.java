/*
 * Turns a moment link into either a tab-switch event or a moment detail launch.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.event.Event;
import com.galnera.component.router.RouterUtils;
import com.galnera.ui.activity.MomentDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class MomentRegexUriHandler extends DefaultRegexUriHandler {

    private static final String MOMENT_PATH_SEGMENT = "moment";

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        // A last segment matching "moment" only posts the switchtotab24 event, and no activity is
        // started.
        if (RouterUtils.matchLike(MOMENT_PATH_SEGMENT, navigation.getUri().getLastPathSegment())) {
            EventBus.getDefault().post(new Event("com.galnera.action.switchtotab24"));
        } else {
            // This is null when the link has no comment_locate_id query parameter, and it is
            // stored unchanged.
            String locationId = navigation.getUri().getQueryParameter("comment_locate_id");
            // The intent comes from the navigation, then receives the comment id and the id from
            // the last segment as extras.
            Intent intent = navigation.createIntent(MomentDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("com.galnera.arg_comment__id", locationId);
            bundle.putString("com.galnera.arg_id", RouterUtils.getRegexId(navigation.getUri().getLastPathSegment()));
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
