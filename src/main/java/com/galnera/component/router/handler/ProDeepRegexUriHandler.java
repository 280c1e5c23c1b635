/*
 * Sends a deep link to the classify screen with its category query value and the navigation flags.
 * When category is absent or empty, it opens the main screen at tab 0 with the extra argument 1002
 * instead. A link with no last path segment does nothing.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.pro.module.classify.ProClassifyActivity;
import com.galnera.pro.module.main.ProMainActivity;

public class ProDeepRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        if (navigation.getUri().getLastPathSegment() == null) {
            return;
        }

        String options = navigation.getQueryParameter("category");
        if (ObjectUtils.isEmpty(options)) {
            ProMainActivity.launchActivityClearTop(context, 0, 1002);
        } else {
            ProClassifyActivity.startWithFlags(context, options, navigation.getFlags());
        }
    }
}
