/*
 * Routes a matched choice-news link in one of two ways: to the main screen at tab index 1, or,
 * after a login check, to a choice detail page for an id taken from the last path segment. The
 * visit source query value is read before the login check so the login callback can pass it on.
 * When that value is missing or empty, a fixed label is passed in its place.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;
import com.galnera.utils.LoginUtils;

public class ProChoiceNewsRegexUriHandler250 extends DefaultRegexUriHandler {

    private static final String CHOICE_NEWS_TAB_PATH_SEGMENT = "focus";     // tab path段

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {

        String lastPathSegment = navigation.getUri().getLastPathSegment();
        if (lastPathSegment == null) {
            return;
        }

        String queryParameter = navigation.getUri().getQueryParameter("___VISIT_SOURCE___");

        // This check runs before any id is extracted, so a last segment that the tab constant
        // accepts never reaches the detail page.
        if (RouterUtils.matchLike(CHOICE_NEWS_TAB_PATH_SEGMENT, lastPathSegment)) {
            ProMainActivity.launchActivityClearTop(context, 1);
            return;
        }

        String choiceNewsId = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        // With no id the link is dropped silently, and no unmatched-URI flow runs.
        if (TextUtils.isEmpty(choiceNewsId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_flag", navigation.getFlags());

        LoginUtils.checkLogin(context, bundle, new UserListenerAdapter() {
            @Override
            public void onLogin() {
                if (ObjectUtils.isEmpty(queryParameter)) {
                    ProChoiceDetailActivity.startDetailWithSource(context, choiceNewsId, navigation.getFlags(), "\u8def\u7531");
                } else {
                    ProChoiceDetailActivity.startDetailWithSource(context, choiceNewsId, navigation.getFlags(), queryParameter);
                }
            }
        });
    }
}
