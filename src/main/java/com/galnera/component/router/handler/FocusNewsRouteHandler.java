/*
 * Handles focus-news routes. A last path segment matching focus_news opens main tab 1. Any other
 * segment is parsed as an id, and that item's choice detail page opens without a login check,
 * carrying the route flags and a visit source.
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
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;

public class FocusNewsRouteHandler extends RouteHandler {

    private static final String FOCUS_NEWS = "focus_news";

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        String schemeName = builder.getUri().getLastPathSegment();
        // A URI with no path segments returns before any check.
        if (schemeName == null) {
            return;
        }
        String visitSource = builder.getUri().getQueryParameter("___VISIT_SOURCE___");
        // The tab match is tested before id parsing, so a segment accepted by matchLike never
        // becomes a detail id. The tab launch carries neither flags nor a visit source.
        if (RouterUtils.matchLike(FOCUS_NEWS, schemeName)) {
            ProMainActivity.startAtTab(context, 1);
            return;
        }
        final String id = RouterUtils.getRegexId(builder.getUri().getLastPathSegment());
        // An id that getRegexId leaves null or empty ends handling silently, with no not-found
        // callback.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_flag", builder.getFlags());
        // When ObjectUtils.isEmpty returns true for visitSource, "路由" is sent as the source instead.
        if (ObjectUtils.isEmpty(visitSource)) {
            ProChoiceDetailActivity.startDetailWithSource(context, id, builder.getFlags(), "路由");
        } else {
            ProChoiceDetailActivity.startDetailWithSource(context, id, builder.getFlags(), visitSource);
        }
    }
}
