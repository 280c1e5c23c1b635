/*
 * Opens the search screen with the searchKeywords query value; Uri.getQueryParameter returns null
 * for a missing key, so a link without it passes null as the keyword.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.pro.module.main.search.ProSearchActivity;

public class ProSearchRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String searchKeywords = navigation.getUri().getQueryParameter("searchKeywords");
        ProSearchActivity.startWithKeyword(context, searchKeywords);
    }
}
