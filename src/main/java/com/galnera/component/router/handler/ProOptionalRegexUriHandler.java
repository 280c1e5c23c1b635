/*
 * Opens the main screen at tab index 2, selecting the sub-index given by the tab query value when
 * one is present.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.pro.module.main.ProMainActivity;

public class ProOptionalRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        // A URI without a last path segment is ignored.
        if (navigation.getUri().getLastPathSegment() == null) {
            return;
        }

        try {
            String queryTab = navigation.getQueryParameter("tab");
            if (ObjectUtils.isEmpty(queryTab)) {
                ProMainActivity.launchActivityClearTop(context, 2);
            } else {
                // For example, tab=3 passes 3, while tab=abc makes parseInt throw, and the catch
                // below turns that into the unmatched-URI flow.
                ProMainActivity.launchActivityClearTop(context, 2,
                        Integer.parseInt(queryTab));
            }
        } catch (Exception e) {
            e.printStackTrace();
            navigation.jumpToUnmatchedUriFlow();
        }
    }
}
