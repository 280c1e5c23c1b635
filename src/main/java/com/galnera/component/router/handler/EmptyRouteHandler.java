/*
 * Route handler whose handle method does nothing: a matched route is consumed without opening a
 * page and without calling the not-found callback.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

public class EmptyRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {

    }
}
