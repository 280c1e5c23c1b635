/*
 * Opens a certificate or a ranking list for a link, choosing by the penultimate path segment and
 * passing the id taken from the last one.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.hole.ArticleStarCertificateActivity;
import com.galnera.module.hole.ArticleStarListActivity;
import com.galnera.module.hole.bean.RankPeriod;

public class ArticleStarRegexUriHandler extends DefaultRegexUriHandler {

    private final static String HODOR = "hodor";

    private final static String RANK = "rank";

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        String type = RouterUtils.getPenultimatePathSegment(navigation.getUri());
        // An empty id returns before the type is checked, so the unmatched flow is not reached.
        if (ObjectUtils.isEmpty(id)) {
            return;
        }
        if (RouterUtils.matchLike(HODOR, type)) {
            ArticleStarCertificateActivity.launchActivity(context, -1, navigation.getFlags(), id);
        } else if (RouterUtils.matchLike(RANK, type)) {
            // The id must parse as a decimal int here. Integer.parseInt throws otherwise, and
            // nothing in this method catches it.
            ArticleStarListActivity.launchActivity(context, new RankPeriod(Integer.parseInt(id)), navigation.getFlags());
        } else {
            // Any other penultimate segment is handed to the unmatched-link flow.
            navigation.jumpToUnmatchedUriFlow();
        }
    }
}
