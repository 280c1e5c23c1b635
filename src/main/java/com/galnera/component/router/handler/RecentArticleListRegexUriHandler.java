/*
 * Every matched link opens the deep article list, passing only the navigation's flags.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.pro.module.main.deep.articlelist.ProDeepArticleListActivity;

public class RecentArticleListRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        ProDeepArticleListActivity.startWithFlags(context, navigation.getFlags());
    }
}
