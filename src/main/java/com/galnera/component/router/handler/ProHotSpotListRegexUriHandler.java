package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import android.text.TextUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.pro.module.contentaggregation.list.ProContentAggregationListActivity;

/**
 * The hot spot list: the content aggregation list, at the tab the "tab" query names (0 when absent or not a number).
 */
public class ProHotSpotListRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String tab = RouterUtils.getRegexId(navigation.getQueryParameter("tab"));
        ProContentAggregationListActivity.start(context, navigation.getFlags(), TextUtils.isEmpty(tab) ? 0 : Integer.parseInt(tab));
    }
}
