/*
 * Handles moment routes from their last two path segments. A last segment matching moment opens
 * the corporate value page at index 1. Under a moment prefix, the last segment is parsed as an id
 * for the dynamic vertical page, with an optional company id and a visit source. Every other route
 * ends in the not-found callback.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import com.galnera.component.router.RouterUtils;
import routing.RouteHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.module.choicev2.corporate.CorporateValueActivity;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;

public class MomentRouteHandler extends RouteHandler {

    private static final String MOMENT = "moment";
    /**
     * The query parameter is passed on as read, so it is null when absent.
     */
    private static final String COMPANY_ID_PARAM = "company_id";

    /**
     * A bare "moment" segment opens CorporateValueActivity at index 1 with the boolean true. A
     * "moment" prefix treats the last segment as an id and opens that dynamic page. Anything else
     * calls builder.runNotFoundCallback().
     */
    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        String schemeName = builder.getUri().getLastPathSegment();
        String prefixName = RouterUtils.getPenultimatePathSegment(builder.getUri());
        // The null check comes after the second-to-last segment is read, and it returns without
        // the not-found callback.
        if (schemeName == null) {
            return;
        }
        final String visitSource = builder.getUri().getQueryParameter("___VISIT_SOURCE___");
        // The last segment is tested first, so a route whose last and second-to-last segments both
        // match moment opens the corporate value page and not a dynamic page.
        if (RouterUtils.matchLike(MOMENT, schemeName)) {
            CorporateValueActivity.startWithFlags(context, 1, true, builder.getFlags());
        } else if (RouterUtils.matchLike(MOMENT, prefixName)) {
            final String id = RouterUtils.getRegexId(schemeName);
            final String companyId = builder.getUri().getQueryParameter(COMPANY_ID_PARAM);
            if (ObjectUtils.isNotEmpty(id)) {
                Bundle bundle = new Bundle();
                bundle.putInt("com.galnera.arg_flag", builder.getFlags());
                // A missing or empty ___VISIT_SOURCE___ is replaced by "路由". Both calls pass
                // false, false and the route flags.
                if (TextUtils.isEmpty(visitSource)) {
                    ProDynamicVerticalPageActivity.startWithOptions(context, id, companyId, false, false, builder.getFlags(), "路由");
                } else {
                    ProDynamicVerticalPageActivity.startWithOptions(context, id, companyId, false, false, builder.getFlags(), visitSource);
                }
            } else {
                builder.runNotFoundCallback();
            }
        } else {
            builder.runNotFoundCallback();
        }
    }
}
