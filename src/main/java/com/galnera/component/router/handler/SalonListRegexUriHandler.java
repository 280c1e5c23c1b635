/*
 * Routes every matched salon-list link to the salon event list screen and forwards only the
 * navigation's intent flags.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.module.choicev2.event.ui.SalonEventListActivity;

/**
 * Salon list links open the salon event list.
 */
public class SalonListRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        // Nothing from the URI's path or query is read.
        SalonEventListActivity.launchActivity(context, -1, navigation.getFlags());
    }
}
