package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routing.RouteHandler;

import com.galnera.base.CommonSecondaryPageActivity;
import com.galnera.pro.module.dynamic.InvestResearchSecondaryPageFragment;

public class InvestResearchRouteHandler extends RouteHandler {

    /**
     * Hosts InvestResearchSecondaryPageFragment in the shared secondary page, passing null as the
     * second argument and builder.g().
     */
    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        CommonSecondaryPageActivity.launcher.launch(context, null, InvestResearchSecondaryPageFragment.class.getName(), builder.g());
    }
}
