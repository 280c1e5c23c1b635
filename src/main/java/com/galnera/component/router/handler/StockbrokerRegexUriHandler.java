/*
 * Routes every matched stockbroker link to the stockbroker list screen through its Kotlin
 * companion start method. It forwards only the navigation's intent flags and does not read the
 * URI.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.pro.module.profile.StockbrokerListActivity;

/**
 * Stockbroker links open the stockbroker list.
 */
public class StockbrokerRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        StockbrokerListActivity.Companion.start(context, navigation.getFlags());
    }
}
