/*
 * Route handler whose handle method does nothing: the route is consumed with no page and no
 * not-found callback.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

public class PlaceholderRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {

    }
}
