/*
 * Routes a matched link either to the content page with value 1 or to a corpus detail page for the
 * id in its last path segment.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.text.TextUtils;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.router.RouterUtils;
import com.galnera.module.article.ui.CorpusDetailActivity;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.utils.UMEvent;

public class Anthology2RegexUriHandler extends DefaultRegexUriHandler {

    private static final String ANTHOLOGY_PATH_SEGMENT = "index";

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        // A last segment matching "index" takes the first branch, and anything else is read as an
        // id.
        if (RouterUtils.matchLike(ANTHOLOGY_PATH_SEGMENT, navigation.getUri().getLastPathSegment())) {
            ContentPageActivity.launchActivity(context, 1, navigation.getFlags());
        } else {
            String articleId = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
            // With no id there is no launch and no fallback to the unmatched flow.
            if (TextUtils.isEmpty(articleId)) {
                return;
            }
            UMEvent.eventMap(context, "app_article_content", "点击专题标签进入文集");
            // The value -1 is passed alongside the id, together with the navigation's flags.
            CorpusDetailActivity.launchActivity(context, articleId, -1, navigation.getFlags());
        }
    }
}
