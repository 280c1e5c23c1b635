package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.RouteHandler;

import com.galnera.base.CommonSecondaryPageActivity;
import com.galnera.pro.module.dynamic.InvestResearchSecondaryPageFragment;

public class InvestResearchRouteHandler extends RouteHandler {

    /**
     * Hosts InvestResearchSecondaryPageFragment in the shared secondary page, passing null as the
     * second argument and builder.getFlags().
     */
    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        CommonSecondaryPageActivity.Companion.start(context, null, InvestResearchSecondaryPageFragment.class.getName(), builder.getFlags());
    }
}
