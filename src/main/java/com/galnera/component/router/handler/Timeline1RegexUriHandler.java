/*
 * Routes every matched timeline link to the content page at its timeline index, with only the
 * navigation's flags.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.module.contentpage.ContentPageActivity;

/**
 * The timeline list: content page 0.
 */
public class Timeline1RegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        // Timeline2 opens this same page when its last segment matches index.
        ContentPageActivity.launchActivity(context, ContentPageActivity.INDEX_TIMELINE, navigation.getFlags());
    }
}
