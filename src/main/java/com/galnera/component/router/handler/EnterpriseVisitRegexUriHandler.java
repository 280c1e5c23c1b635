package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

/**
 * The enterprise visit page is a web page: it opens in the app's browser.
 */
public class EnterpriseVisitRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        new BrowserUnmatchedUriHandler().handleUriInternal(context, navigation);
    }
}
