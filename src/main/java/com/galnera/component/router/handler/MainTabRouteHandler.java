package com.galnera.component.router.handler;

import android.content.Context;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routing.RouteHandler;

import com.blankj.utilcode.util.o0_2;
import com.galnera.pro.module.main.ProMainActivity;

public class MainTabRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        String name = builder.j().getLastPathSegment();
        if (name == null) {
            return;
        }
        try {
            // Opens main tab 2, with the tab parameter selecting the sub-index. A non-numeric
            // value throws and reaches builder.l() in the catch.
            String subItemIndex = builder.i("tab");
            if (o0_2.k(subItemIndex)) {
                ProMainActivity.startAtTab(context, 2);
            } else {
                ProMainActivity.startAtTabAndIndex(context, 2, Integer.parseInt(subItemIndex));
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder.l();
        }
    }
}
