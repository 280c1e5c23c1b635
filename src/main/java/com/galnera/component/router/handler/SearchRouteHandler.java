/*
 * Opens the search screen, prefilled with the searchKeywords query value.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

import com.galnera.pro.module.main.search.ProSearchActivity;

public class SearchRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        // A route without searchKeywords passes null to the search screen, and the route flags are
        // not forwarded.
        String searchKeywords = builder.getUri().getQueryParameter("searchKeywords");
        ProSearchActivity.startWithKeyword(context, searchKeywords);
    }
}
