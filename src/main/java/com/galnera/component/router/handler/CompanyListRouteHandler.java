package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routing.RouteHandler;

import com.galnera.module.choicev2.corporate.company.CompanyListActivity;

public class CompanyListRouteHandler extends RouteHandler {

    /**
     * Opens the company list whatever the path or query. Only builder.g() is forwarded.
     */
    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        CompanyListActivity.start(context, builder.g());
    }
}
