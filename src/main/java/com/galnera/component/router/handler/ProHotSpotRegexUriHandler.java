/*
 * Opens the content aggregation detail for the id that RouterUtils.getRegexId pulls from the last
 * path segment, passing 0 and the navigation flags; an empty id ends handling with nothing opened.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.hotspot.ContentAggregationDetailActivity;

public class ProHotSpotRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        if (ObjectUtils.isNotEmpty(id)) {
            ContentAggregationDetailActivity.Companion.launch(context, id, 0, navigation.getFlags());
        }
    }
}
