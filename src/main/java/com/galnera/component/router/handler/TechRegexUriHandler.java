/*
 * Routes every matched technology link to the group screen with the navigation's intent flags. The
 * URI's path and queries are ignored.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.module.choicev2.tigergroup.TigerGroupActivity;

/**
 * The technology group's page: tab 1 of the group screen.
 */
public class TechRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        // The retail handler opens this same screen at tab 0.
        TigerGroupActivity.launchActivity(context, 1, navigation.getFlags());
    }
}
