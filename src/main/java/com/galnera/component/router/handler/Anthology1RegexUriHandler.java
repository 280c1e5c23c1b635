/*
 * Router handler that ignores the link's path and query and always opens the content page at its
 * anthology tab, passing the navigation flags through.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.module.contentpage.ContentPageActivity;

/**
 * The anthology list: content page 1.
 */
public class Anthology1RegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        ContentPageActivity.launchActivity(context, ContentPageActivity.INDEX_ANTHOLOGY, navigation.getFlags());
    }
}
