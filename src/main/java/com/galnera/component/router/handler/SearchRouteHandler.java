package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routing.RouteHandler;

import com.galnera.pro.module.main.search.ProSearchActivity;

public class SearchRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        // searchKeywords is null when the parameter is absent, and it is passed on unchanged.
        String searchKeywords = builder.j().getQueryParameter("searchKeywords");
        ProSearchActivity.startWithKeyword(context, searchKeywords);
    }
}
