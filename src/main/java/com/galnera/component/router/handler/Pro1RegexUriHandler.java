/*
 * Routes column and paid-content URIs, mostly by the second-to-last path segment, with the last
 * segment as an id. audioList and contentList open the column article list. detail opens either
 * the membership page or the column introduction, and introduce and vip open the membership page.
 * columnList and columnArticleList are matched on the last segment instead. The branches are tried
 * in that order and the first match returns; anything else, or a detail id with no digits, goes to
 * the unmatched flow.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.router.RouterUtils;
import com.galnera.module.member.MemberPageManager;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.deep.articlelist.ProDeepArticleListActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.utils.LoginUtils;

/**
 * @description 专栏相关页面路由
 */

public class Pro1RegexUriHandler extends DefaultRegexUriHandler {
    private static final String COLUMN_ARTICLE_LIST_PATH_SEGMENT = "columnArticleList";
    private static final String COLUMN_LIST_PATH_SEGMENT = "columnList";
    private static final String AUDIO_LIST = "audioList";
    private static final String CONTENT_LIST_PATH_SEGMENT = "contentList";
    private static final String INTRODUCE_PATH_SEGMENT = "introduce";
    private static final String DETAIL_PATH_SEGMENT = "detail";
    private static final String VIP_PATH_SEGMENT = "vip";

    @Override
    public void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation) {
        final String lastPath = navigation.getUri().getLastPathSegment();
        String penultimatePath = RouterUtils.getPenultimatePathSegment(navigation.getUri());
        // The tab parameter is read once here and used only by the columnList branch.
        String tab = navigation.getUri().getQueryParameter("tab");

        //访问来源收集
        String ___VISIT_SOURCE___ = navigation.getUri().getQueryParameter("___VISIT_SOURCE___");

        // A URI with no path segments stops here without reaching the unmatched flow.
        if (lastPath == null) {
            return;
        }

        /**
         * audioList / contentList
         */
        if (RouterUtils.matchLike(AUDIO_LIST, penultimatePath)) {
            // The raw last segment is passed unchanged here, unlike the contentList branch, which
            // strips it to digits.
            ProColumnArticleListActivity.startWithVisitSource(context, navigation.getFlags(), lastPath, null, ___VISIT_SOURCE___);
            return;
        } else if (RouterUtils.matchLike(CONTENT_LIST_PATH_SEGMENT, penultimatePath)) {

            // For last segment "c42" the column id is "42"; a segment with no digits gives an
            // empty id and the method returns silently.
            String columnId = RouterUtils.getRegexId(lastPath);

            if (TextUtils.isEmpty(columnId)) {
                return;
            }
            // Positive flags use the flag-aware start, while zero or negative flags use the plain
            // start.
            if (navigation.getFlags() > 0) {
                ProColumnArticleListActivity.startWithFlags(context, navigation.getFlags(), columnId, null);
            } else {
                ProColumnArticleListActivity.start(context, columnId, null);
            }
            return;
        }

        Bundle bundle = new Bundle();
        // This bundle carries the navigation flags for the branches below.
        bundle.putInt("com.galnera.arg_flag", navigation.getFlags());

        /**
         * column/detail/{CId}
         */
        if (RouterUtils.matchLike(DETAIL_PATH_SEGMENT, penultimatePath)) {
            // The column id is the digits of the last segment, so detail/15.html gives "15".
            String CId = RouterUtils.getRegexId(lastPath);
            if (TextUtils.isEmpty(CId)) {
                navigation.jumpToUnmatchedUriFlow();
                return;
            }
            String tgCode = navigation.getUri().getQueryParameter("tg_code");
            // Only an id of exactly "1" opens the membership page; "12" or "01" opens the
            // introduction instead.
            if (String.valueOf(1).equals(CId)) {
                MemberPageManager.startActivity(context, null, navigation.getFlags());
            } else {
                // The id goes both into createIntentWithCode and into the article_id extra, and
                // the tg_code query value, which may be null, is passed along.
                Intent intent = ColumnIntroduceActivity.createIntentWithCode(context, CId, 0, tgCode, null);
                intent.putExtra("article_id", CId);
                // The intent's flags are replaced only when the navigation flags are positive.
                if (navigation.getFlags() > 0) {
                    intent.setFlags(navigation.getFlags());
                }
                //访问来源收集
                intent.putExtra("com.galnera.arg_visit_source", ___VISIT_SOURCE___);
                context.startActivity(intent);
            }
            return;
        }
        /**
         * column/introduce/{columnId}
         */
        else if (RouterUtils.matchLike(INTRODUCE_PATH_SEGMENT, penultimatePath)) {
            // 跳转到付费会员页面
            MemberPageManager.startActivity(context, null, navigation.getFlags());
            return;
        }

        /**
         * vip
         */
        else if (RouterUtils.matchLike(VIP_PATH_SEGMENT, penultimatePath)) {
            //跳转到付费会员页面
            MemberPageManager.startActivity(context, null, navigation.getFlags());
            return;
        }

        /**
         * columnList
         */
        else if (RouterUtils.matchLike(COLUMN_LIST_PATH_SEGMENT, lastPath)) {
            // Only tab=1 needs login before the main screen opens with code 1000; any other or
            // missing tab opens it at once with code 1001.
            if ("1".equals(tab)) {
                // This checkLogin overload takes no bundle, so the navigation flags are not handed
                // to the login flow here.
                LoginUtils.checkLogin(context, new UserListenerAdapter() {
                    @Override
                    public void onLogin() {
                        //跳转到课程空间list
                        ProMainActivity.launchActivityClearTop(context, 0, 1000);
                    }
                });
            } else {
                //跳转到课程空间list
                ProMainActivity.launchActivityClearTop(context, 0, 1001);
            }

            return;
        } else if (RouterUtils.matchLike(COLUMN_ARTICLE_LIST_PATH_SEGMENT, lastPath)) {
            /**
             * columnArticleList?column={columnId}
             */
            String columnId = navigation.getUri().getQueryParameter("column");
            // Without a column parameter this branch does not return, and the method falls through
            // to the unmatched flow.
            if (columnId != null) {
                ProDeepArticleListActivity.startWithCode(context, columnId);
                return;
            }
        }

        /**
         * path不匹配
         * 跳转到原页面
         */
        navigation.jumpToUnmatchedUriFlow();
    }
}
