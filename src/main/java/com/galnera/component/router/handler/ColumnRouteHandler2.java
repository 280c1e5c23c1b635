/*
 * Dispatches column routes by testing a fixed order of names against the URI path. The audio list,
 * content list, detail, introduce and vip names are matched against the second-to-last segment.
 * The column list and column article list names are matched against the last segment. The first
 * match wins, and only a route that nothing claims, or columnArticleList without a column value,
 * reaches builder.runNotFoundCallback().
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import com.galnera.component.router.RouterUtils;
import routing.RouteHandler;

import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.deep.articlelist.ProDeepArticleListActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.utils.LoginUtils;

public class ColumnRouteHandler2 extends RouteHandler {

    /**
     * The first four names and AUDIO_LIST are compared with prefixName. COLUMN_LIST and
     * COLUMN_ARTICLE_LIST are compared with schemeName.
     */
    private static final String CONTENT_LIST = "contentList";
    private static final String DETAIL = "detail";
    private static final String VIP = "vip";
    private static final String INTRODUCE = "introduce";
    private static final String COLUMN_LIST = "columnList";
    private static final String COLUMN_ARTICLE_LIST = "columnArticleList";
    private static final String AUDIO_LIST = "audioList";

    @Override
    public void handle(@NonNull final Context context, @NonNull final RouteBuilder builder) {
        final String schemeName = builder.getUri().getLastPathSegment();
        final String prefixName = RouterUtils.getPenultimatePathSegment(builder.getUri());
        final String tab = builder.getUri().getQueryParameter("tab");
        final String visitSource = builder.getUri().getQueryParameter("___VISIT_SOURCE___");
        // With no path segment the handler returns here, before any name is tested, and calls no
        // callback.
        if (schemeName == null) {
            return;
        }

        // For audioList, the last segment is passed as it stands, without getRegexId, together
        // with null and the visit source.
        if (RouterUtils.matchLike(AUDIO_LIST, prefixName)) {
            ProColumnArticleListActivity.startWithVisitSource(context, builder.getFlags(), schemeName, null, visitSource);
            return;
        }
        if (RouterUtils.matchLike(CONTENT_LIST, prefixName)) {
            // contentList parses an id, and an empty one returns without builder.runNotFoundCallback(). Flags reach
            // the page only when builder.getFlags() is positive.
            final String columnId = RouterUtils.getRegexId(schemeName);
            if (TextUtils.isEmpty(columnId)) {
                return;
            }
            // 跳转到文章列表
            if (builder.getFlags() > 0) {
                ProColumnArticleListActivity.startWithFlags(context, builder.getFlags(), columnId, null);
            } else {
                ProColumnArticleListActivity.start(context, columnId, null);
            }
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_flag", builder.getFlags());
        if (RouterUtils.matchLike(DETAIL, prefixName)) {
            final String columnId = RouterUtils.getRegexId(schemeName);
            final String tg_code = builder.getUri().getQueryParameter("tg_code");
            // Column id "1" opens nothing but still returns, so builder.runNotFoundCallback() is not called.
            if (!String.valueOf(1).equals(columnId)) {
                // The column id is also stored as article_id. Intent flags are set only when
                // builder.getFlags() is positive.
                Intent intent = ColumnIntroduceActivity.createIntentWithCode(context, columnId, 0, tg_code, null);
                intent.putExtra("article_id", columnId);
                if (builder.getFlags() > 0) {
                    intent.setFlags(builder.getFlags());
                }
                intent.putExtra("com.galnera.arg_visit_source", visitSource);
                context.startActivity(intent);
            }
            return;
        }
        // The introduce and vip prefixes end handling with nothing opened. Because they are
        // checked before the last-segment names, a route under these prefixes never reaches the
        // column list branches.
        if (RouterUtils.matchLike(INTRODUCE, prefixName)) {
            return;
        }
        if (RouterUtils.matchLike(VIP, prefixName)) {
            return;
        }
        if (RouterUtils.matchLike(COLUMN_LIST, schemeName)) {
            // Only tab "1" requires login and then opens main tab 0 at index 1000. Any other tab
            // value, or none, opens index 1001 at once.
            if ("1".equals(tab)) {
                LoginUtils.checkLogin(context, new UserListenerAdapter() {
                    @Override
                    public void onLogin() {
                        ProMainActivity.startAtTabAndIndex(context, 0, 1000);
                    }
                });
            } else {
                ProMainActivity.startAtTabAndIndex(context, 0, 1001);
            }
            return;
        }
        if (RouterUtils.matchLike(COLUMN_ARTICLE_LIST, schemeName)) {
            // The column code is passed as read from the query, with no id parsing and no route
            // flags.
            final String columnCode = builder.getUri().getQueryParameter("column");
            // columnArticleList without a column parameter falls through to builder.runNotFoundCallback().
            if (columnCode != null) {
                ProDeepArticleListActivity.startWithCode(context, columnCode);
                return;
            }
        }
        // Reached when no branch above has returned, including a route whose last segment matches
        // columnArticleList but carries no column value.
        builder.runNotFoundCallback();
    }
}
