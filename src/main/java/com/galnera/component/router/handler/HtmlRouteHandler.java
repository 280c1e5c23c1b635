package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routing.RouteHandler;

import com.galnera.common.HtmlShowActivity;

public class HtmlRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        // The whole route URI string goes to the HTML page, with a null browser title.
        String url = builder.j().toString();
        HtmlShowActivity.startWithBrowserTitle(context, url, null, true);
    }

}
