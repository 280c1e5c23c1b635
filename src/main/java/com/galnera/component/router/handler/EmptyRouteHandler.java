package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routing.RouteHandler;

/**
 * Accepts its routes and does nothing with them.
 */
public class EmptyRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {

    }
}
