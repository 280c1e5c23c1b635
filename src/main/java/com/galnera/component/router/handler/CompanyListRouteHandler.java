package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

import com.galnera.module.choicev2.corporate.company.CompanyListActivity;

public class CompanyListRouteHandler extends RouteHandler {

    /**
     * Opens the company list whatever the path or query. Only builder.getFlags() is forwarded.
     */
    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        CompanyListActivity.start(context, builder.getFlags());
    }
}
