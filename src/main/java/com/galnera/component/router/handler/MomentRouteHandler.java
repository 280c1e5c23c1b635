package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import annotation.NonNull;
import cn.refactor.columbus.f_2;
import routerutils.RouteUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.o0_2;
import com.galnera.module.choicev2.corporate.CorporateValueActivity;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;

public class MomentRouteHandler extends RouteHandler {

    private static final String MOMENT = "moment";
    private static final String COMPANY_ID_PARAM = "company_id";

    /**
     * A bare "moment" segment opens CorporateValueActivity at index 1 with the boolean true. A
     * "moment" prefix treats the last segment as an id and opens that dynamic page. Anything else
     * calls builder.l().
     */
    @Override
    public void handle(@NonNull Context context, @NonNull f_2 builder) {
        String schemeName = builder.j().getLastPathSegment();
        String prefixName = RouteUtils.getPrefix(builder.j());
        if (schemeName == null) {
            return;
        }
        final String visitSource = builder.j().getQueryParameter("___VISIT_SOURCE___");
        if (RouteUtils.matches(MOMENT, schemeName)) {
            CorporateValueActivity.startWithFlags(context, 1, true, builder.g());
        } else if (RouteUtils.matches(MOMENT, prefixName)) {
            final String id = RouteUtils.parseId(schemeName);
            // company_id is optional and passes through as null when absent.
            final String companyId = builder.j().getQueryParameter(COMPANY_ID_PARAM);
            if (o0_2.v(id)) {
                Bundle bundle = new Bundle();
                bundle.putInt("com.galnera.arg_flag", builder.g());
                // Without a visit source, "路由" is sent instead.
                if (TextUtils.isEmpty(visitSource)) {
                    ProDynamicVerticalPageActivity.startWithOptions(context, id, companyId, false, false, builder.g(), "路由");
                } else {
                    ProDynamicVerticalPageActivity.startWithOptions(context, id, companyId, false, false, builder.g(), visitSource);
                }
            } else {
                builder.l();
            }
        } else {
            builder.l();
        }
    }
}
