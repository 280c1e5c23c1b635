/*
 * Opens a route's full URI in the in-app browser, passing the route flags, the origin from the
 * extras and an optional title through a BrowserPageParameter to BrowserNavigator.openPage.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;
import cn.refactor.columbus.RouteBuilder;
import routing.WebRouteHandler;

import com.galnera.component.browser.BrowserNavigator;
import com.galnera.component.browser.BrowserPageParameter;
import com.galnera.module.share.HxShareInfo;

public class BrowserRouteHandler extends WebRouteHandler {

    @Override
    public void handle(@NonNull Context context, @NonNull RouteBuilder builder) {
        String shareTitle = builder.getExtras().getString("com.galnera.arg_share_title");
        int from = builder.getExtras().getInt("com.galnera.arg_origin");
        String url = builder.getUri().toString();
        String title = builder.getExtras().getString("com.galnera.arg_browser_title");
        BrowserPageParameter pageParameter = new BrowserPageParameter();
        pageParameter.setFlags(builder.getFlags());
        pageParameter.setFrom(from);
        pageParameter.setTitle(title);
        // The browser-type marker is appended before setUrl, so the page receives the modified URL
        // and not the raw route string.
        url = BrowserNavigator.appendBrowserType(url, BrowserNavigator.BrowserType.BROWSER);
        // Only origin 8300 attaches share info, with its title taken from the extras. Any other
        // origin opens the page with no share info.
        if (from == 8300) {
            HxShareInfo shareInfo = new HxShareInfo();
            shareInfo.share_title = shareTitle;
            pageParameter.setShareInfo(shareInfo);
        }
        pageParameter.setUrl(url);
        BrowserNavigator.openPage(context, pageParameter);
    }
}
