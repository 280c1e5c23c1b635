/*
 * Router handler that opens the feedback page for any matched link, passing only the navigation
 * flags and ignoring the path and query.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.module.feedback.FeedbackActivity;

/**
 * Feedback links open the feedback page.
 */
public class FeedbackRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        FeedbackActivity.startWithFlags(context, navigation.getFlags());
    }
}
