package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.component.router.RouterUtils;
import com.galnera.module.choicev2.corporate.CorporateValueActivity;

/**
 * Last segment "0" or "1" picks the tab of the corporate value page; any other goes to the unmatched-URI flow.
 */
public class CorporateValueRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String last = navigation.getUri().getLastPathSegment();
        if (RouterUtils.matchLike("0", last) || RouterUtils.matchLike("1", last)) {
            CorporateValueActivity.startWithFlags(context, RouterUtils.matchLike("0", last) ? 0 : 1, false, navigation.getFlags());
        } else {
            navigation.jumpToUnmatchedUriFlow();
        }
    }
}
