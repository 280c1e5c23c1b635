/*
 * Shows a route's full URI in the HTML display screen, with no title.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

import com.galnera.common.HtmlShowActivity;

public class HtmlRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        String url = builder.getUri().toString();
        // The URL is the complete URI string, query included. The last argument is always true.
        HtmlShowActivity.startWithBrowserTitle(context, url, null, true);
    }

}
