/*
 * Router handler that opens the running article list for any matched link, passing only the
 * navigation flags and ignoring the path and query.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.module.choicev2.runningarticle.RunningArticleListActivity;

/**
 * The members' talk list: the running article list.
 */
public class MemberTalkListRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        RunningArticleListActivity.launchActivity(context, navigation.getFlags());
    }
}
