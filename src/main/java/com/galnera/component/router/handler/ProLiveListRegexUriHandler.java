/*
 * Sends every matched live-list link to the live list screen through its Kotlin companion
 * launcher. Only the navigation's intent flags are passed on.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.pro.module.main.deep.live.ProLiveListActivity;

/**
 * Live list links open the live list.
 */
public class ProLiveListRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        ProLiveListActivity.Companion.launch(context, navigation.getFlags());
    }
}
