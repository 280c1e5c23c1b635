/*
 * Opens a company's detail page from a route whose last segment holds the company id and whose
 * optional tab parameter selects the starting index. Both the route flags and the visit source are
 * forwarded.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import com.galnera.component.router.RouterUtils;
import routing.RouteHandler;

import com.galnera.module.choicev2.company.CompanyDetailActivity;

public class CompanyDetailRouteHandler extends RouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        String schemeName = builder.getUri().getLastPathSegment();
        if (schemeName == null) {
            return;
        }
        // The catch covers the whole parse and launch, so a failure is only printed. Nothing
        // opens, and the not-found callback is not called.
        try {
            final String defId = builder.getUri().getQueryParameter("tab");
            final String companyId = RouterUtils.getRegexId(schemeName);
            // An empty parsed id returns without calling builder.runNotFoundCallback().
            if (TextUtils.isEmpty(companyId)) {
                return;
            }
            String visitSource = builder.getUri().getQueryParameter("___VISIT_SOURCE___");
            // A missing or empty tab value opens index 0. For example, tab=2 parses to 2, while
            // tab=x makes Integer.parseInt throw and is caught below.
            if (TextUtils.isEmpty(defId)) {
                CompanyDetailActivity.startWithParams(context, companyId, 0, builder.getFlags(), visitSource);
            } else {
                CompanyDetailActivity.startWithParams(context, companyId, Integer.parseInt(defId), builder.getFlags(), visitSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
