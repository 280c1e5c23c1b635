/*
 * Routes an article URI to the article detail screen. The article id is the digits of the last
 * path segment, and the anchorComment flag, comment_locate_id, UTM values and visit source come
 * from the query and become intent extras. An id with no digits sends the navigation to the
 * unmatched flow. Otherwise a login check runs first unless loginIntercept=false, and in that case
 * the detail screen opens only from the onLogin callback.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.ha.bean.UTM;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.Constants;
import com.galnera.utils.LoginUtils;

/**
 * <p>
 * 匹配文章id
 */
public class ArticleRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation) {
        String articleId = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        boolean anchorComment = navigation.getUri().getBooleanQueryParameter("anchorComment", false);
        String commentId = navigation.getUri().getQueryParameter("comment_locate_id");
        UTM utm = RouterUtils.getUTMDataByUri(navigation.getUri());
        // Defaults to true, so the login check runs unless the URI explicitly sets
        // loginIntercept=false.
        boolean isLoginIntercept = navigation.getUri().getBooleanQueryParameter("loginIntercept", true);

        /**
         * 文章id取不到
         * 跳转至原页面
         */
        if (TextUtils.isEmpty(articleId)) {
            navigation.jumpToUnmatchedUriFlow();
            return;
        }

        if (isLoginIntercept) {
            Bundle bundle = new Bundle();
            // The navigation flags go to the login check in the bundle under the flag key.
            bundle.putInt("com.galnera.arg_flag", navigation.getFlags());
            LoginUtils.checkLogin(context, bundle, new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    jumpToArticleDetailPage(navigation, articleId, commentId, anchorComment, utm, context);
                }
            });
        } else {
            jumpToArticleDetailPage(navigation, articleId, commentId, anchorComment, utm, context);
        }
    }

    private void jumpToArticleDetailPage(final Navigation navigation, String articleId, String commentId, boolean anchorComment, UTM utm, Context context) {
        // Bundle.getBoolean gives false when the offline-push key is absent from the navigation
        // extras.
        boolean isOfflinePush = navigation.getExtras().getBoolean("com.galnera.arg_push_offline_message");
        // The intent comes from the navigation, and the extras below are added to it before it is
        // started.
        Intent intent = navigation.createIntent(ArticleDetailActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("com.galnera.arg_push_offline_message", isOfflinePush);
        intent.putExtra(Constants.PUSH_COMMENT_ID_KEY, commentId);
        intent.putExtra("com.galnera.arg_anchor_comment", anchorComment);
        if (utm != null) {
            intent.putExtra("com.galnera.arg_utm", utm);
        }
        //访问来源收集
        String ___VISIT_SOURCE___ = navigation.getUri().getQueryParameter("___VISIT_SOURCE___");
        // The two source extras are exclusive: without a visit source the fixed origin code 7 is
        // set, otherwise only the visit source string is set.
        if (TextUtils.isEmpty(___VISIT_SOURCE___)) {
            intent.putExtra("com.galnera.arg_from", 7);
        } else {
            intent.putExtra("com.galnera.arg_visit_source", ___VISIT_SOURCE___);
        }

        context.startActivity(intent);
    }


}
