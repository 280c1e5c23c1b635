/*
 * Extracts the column id from the link's last path segment and opens that column's article list
 * with the navigation's flags.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import android.text.TextUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;

/**
 * A table of contents link (table/content/{id}) opens that column's article list.
 */
public class TableRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        // Without an id, the link falls through to the unmatched-URI flow.
        if (TextUtils.isEmpty(id)) {
            navigation.jumpToUnmatchedUriFlow();
            return;
        }
        // The flags come before the id in this call, and the last argument is left null.
        ProColumnArticleListActivity.startWithFlags(context, navigation.getFlags(), id, null);
    }
}
