/*
 * Opens the content page with value 2 for every matched link, keeping the navigation's flags and
 * ignoring the rest of the URI.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.module.contentpage.ContentPageActivity;

public class Extra1RegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        ContentPageActivity.launchActivity(context, 2, navigation.getFlags());
    }
}
