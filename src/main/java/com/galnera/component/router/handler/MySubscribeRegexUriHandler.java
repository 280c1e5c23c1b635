/*
 * Routes a matched link to the subscriptions screen and forwards only the navigation's intent
 * flags.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.ui.activity.MySubscribeActivity;

/**
 * My subscriptions, at the first tab.
 */
public class MySubscribeRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        // The link's path and query parameters are ignored, so every match lands on the same
        // screen.
        MySubscribeActivity.launchActivity(context, 0, -1, navigation.getFlags());
    }
}
