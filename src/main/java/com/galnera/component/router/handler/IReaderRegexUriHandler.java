/*
 * Router handler that passes the whole link, as a string, together with the navigation flags to
 * the reading page, which reads whatever it needs from the link.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.ireaderunion.ui.IReaderUnionActivity;

/**
 * Full-text reading links open the reading page on the link.
 */
public class IReaderRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        IReaderUnionActivity.launchActivity(context, navigation.getUri().toString(), navigation.getFlags());
    }
}
