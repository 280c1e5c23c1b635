/*
 * Reads the event id from the link's last path segment through RouterUtils.getRegexId and launches
 * the fission screen with that id.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import android.text.TextUtils;
import com.galnera.component.router.RouterUtils;
import com.galnera.module.event.vip.VipFissionActivity;

/**
 * A gift column link (vipColumnGift/{id}) opens that fission event with its lx and code queries.
 */
public class ProFissionRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        String id = RouterUtils.getRegexId(navigation.getUri().getLastPathSegment());
        // With no usable id, the link goes to the unmatched-URI flow and no screen starts.
        if (TextUtils.isEmpty(id)) {
            navigation.jumpToUnmatchedUriFlow();
            return;
        }
        // The lx and code queries are passed through without any check.
        VipFissionActivity.launchActivity(context, id, navigation.getQueryParameter("lx"),
                navigation.getQueryParameter("code"), navigation.getFlags());
    }
}
