package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routing.RouteHandler;

import com.blankj.utilcode.util.o0_2;
import com.galnera.pro.module.classify.ProClassifyActivity;
import com.galnera.pro.module.main.ProMainActivity;

public class CategoryRouteHandler extends RouteHandler {

    /**
     * Without a category parameter (o0_2.k true), opens main tab 0 at index 1002. Otherwise opens
     * the classify page for that category.
     */
    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        String name = builder.j().getLastPathSegment();
        if (name == null) {
            return;
        }
        String category = builder.i("category");
        if (o0_2.k(category)) {
            ProMainActivity.startAtTabAndIndex(context, 0, 1002);
        } else {
            ProClassifyActivity.startWithFlags(context, category, builder.g());
        }
    }
}
