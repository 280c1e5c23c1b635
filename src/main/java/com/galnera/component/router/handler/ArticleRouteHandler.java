/*
 * Opens the article detail page for a route whose last path segment carries the article id. handle
 * reads the id, the comment-anchor options, the UTM data and a loginIntercept flag from the URI.
 * It then starts the page at once, or hands the same call to LoginUtils.checkLoginThen so that it
 * runs only from onLogin. Both paths go through startArticleDetail, so the page always receives
 * the same set of extras.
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

import com.galnera.component.ha.bean.UTM;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.AppConstants;
import com.galnera.utils.LoginUtils;

public class ArticleRouteHandler extends RouteHandler {

    /**
     * Builds the detail intent from builder.buildIntent and starts it. The offline-message flag is copied
     * from builder.getExtras(), and utm is added only when it is non-null.
     */
    private void startArticleDetail(@NonNull RouteBuilder builder, String articleId, String commentLocateId, boolean anchorComment,
                                    UTM utm, @NonNull Context context) {
        boolean offlineMessage = builder.getExtras().getBoolean("com.galnera.arg_push_offline_message");
        Intent intent = builder.buildIntent(ArticleDetailActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("com.galnera.arg_push_offline_message", offlineMessage);
        // A null comment_locate_id is still put under AppConstants.pushCommentIdKey, so the page
        // sees the key with a null value.
        intent.putExtra(AppConstants.pushCommentIdKey, commentLocateId);
        intent.putExtra("com.galnera.arg_anchor_comment", anchorComment);
        if (utm != null) {
            intent.putExtra("com.galnera.arg_utm", utm);
        }
        // Exactly one of two extras is added: a non-empty ___VISIT_SOURCE___ value is passed as
        // the visit source, and a missing or empty one sets com.galnera.arg_from to 7 instead.
        String visitSource = builder.getUri().getQueryParameter("___VISIT_SOURCE___");
        if (TextUtils.isEmpty(visitSource)) {
            intent.putExtra("com.galnera.arg_from", 7);
        } else {
            intent.putExtra("com.galnera.arg_visit_source", visitSource);
        }
        context.startActivity(intent);
    }

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        final String articleId = RouterUtils.getRegexId(builder.getUri().getLastPathSegment());
        // All URI values are read before the id check into final locals, so the onLogin callback
        // can capture them. getBooleanQueryParameter gives false when a parameter is absent.
        final boolean anchorComment = builder.getUri().getBooleanQueryParameter("anchorComment", false);
        final String commentLocateId = builder.getUri().getQueryParameter("comment_locate_id");
        final UTM utm = RouterUtils.getUTMDataByUri(builder.getUri());
        final boolean loginIntercept = builder.getUri().getBooleanQueryParameter("loginIntercept", false);

        // Without an article id, builder.runNotFoundCallback() is called and nothing opens.
        if (TextUtils.isEmpty(articleId)) {
            builder.runNotFoundCallback();
            return;
        }
        if (loginIntercept) {
            Bundle bundle = new Bundle();
            // The route flags go to the login flow in the bundle. If login never completes,
            // onLogin never fires and no page opens.
            bundle.putInt("com.galnera.arg_flag", builder.getFlags());
            LoginUtils.checkLoginThen(context, bundle, new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    startArticleDetail(builder, articleId, commentLocateId, anchorComment, utm, context);
                }
            });
        } else {
            startArticleDetail(builder, articleId, commentLocateId, anchorComment, utm, context);
        }
    }
}
