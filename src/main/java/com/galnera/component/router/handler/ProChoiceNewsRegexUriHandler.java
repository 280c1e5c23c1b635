/*
 * Routes choice-news URIs. A last segment matching "focus_news" relaunches the main screen at tab
 * 1. Any other segment's digits are taken as a news id, and the detail screen opens after a login
 * check with the visit source. A missing segment or one with no digits ends the method silently,
 * without the unmatched flow.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;
import com.galnera.utils.LoginUtils;

/**
 * @description 精选新闻详情
 */

public class ProChoiceNewsRegexUriHandler extends DefaultRegexUriHandler {
    private static final String CHOICE_NEWS_TAB_PATH_SEGMENT = "focus_news";

    @Override
    public void handleUriInternal(@NonNull final Context context, @NonNull Navigation navigation) {
        String lastPathSegment = navigation.getUri().getLastPathSegment();
        if (lastPathSegment == null) {
            return;
        }

        //访问来源收集
        final String ___VISIT_SOURCE___ = navigation.getUri().getQueryParameter("___VISIT_SOURCE___");

        // This check runs before id extraction because "focus_news" has no digits and would
        // otherwise just return with an empty id.
        if (RouterUtils.matchLike(CHOICE_NEWS_TAB_PATH_SEGMENT, lastPathSegment)) {
            //跳转到主页对应tab
            ProMainActivity.launchActivityClearTop(context, 1);
            return;
        }

        //新闻详情
        final String choiceNewsId = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());

        // For last segment "8812.html" the id is "8812"; "abc" gives an empty id and the method
        // returns here.
        if (TextUtils.isEmpty(choiceNewsId)) {
            return;
        }

        //拦截登录
        Bundle bundle = new Bundle();
        // The navigation flags travel to the login check in this bundle.
        bundle.putInt("com.galnera.arg_flag", navigation.getFlags());
        LoginUtils.checkLogin(context, bundle, new UserListenerAdapter() {
            @Override
            public void onLogin() {
                // An empty or null visit source is replaced by a fixed default label before the
                // detail screen opens.
                if (ObjectUtils.isEmpty(___VISIT_SOURCE___)) {
                    ProChoiceDetailActivity.startDetailWithSource(context, choiceNewsId, navigation.getFlags(), "\u8def\u7531");
                } else {
                    ProChoiceDetailActivity.startDetailWithSource(context, choiceNewsId, navigation.getFlags(), ___VISIT_SOURCE___);
                }
            }
        });
    }
}
