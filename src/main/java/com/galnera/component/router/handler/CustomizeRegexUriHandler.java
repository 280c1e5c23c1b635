/*
 * Reads the "index" query parameter through RouterUtils.getRegexId and opens the corporation
 * custom page at that tab, with the navigation flags.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import android.text.TextUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.choicev2.custom.ui.CorporationCustomActivity;

/**
 * Research customisation: the corporation custom page, at the tab the "index" query names (0 when absent).
 */
public class CustomizeRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String index = RouterUtils.getRegexId(navigation.getQueryParameter("index"));
        // An empty result picks tab 0; a non-empty one goes through Integer.parseInt, so it must
        // be a decimal integer.
        CorporationCustomActivity.launchActivity(context, TextUtils.isEmpty(index) ? 0 : Integer.parseInt(index), navigation.getFlags());
    }
}
