/*
 * Opens the URI's full text in the in-app browser page. Flags come from the navigation, and origin
 * and title come from its extras; all of them go into a BrowserPageParameter. The URL gets a
 * browser-type marker appended, and share info carrying the share title is attached only when the
 * origin is 8300.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.AbstractUnmatchedUriHandler;

import com.galnera.component.browser.BrowserPageParameter;
import com.galnera.component.browser.BrowserNavigator;
import com.galnera.module.share.HxShareInfo;

/**
 * @description url没有匹配时处理。跳转到webview
 */
public class BrowserUnmatchedUriHandler extends AbstractUnmatchedUriHandler {
    @Override
    public void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation) {
        /**
         * 如果没有匹配到，跳转H5
         */
        String shareTitle = navigation.getExtras().getString("com.galnera.arg_share_title");
        // getInt yields 0 when the origin extra is absent, and that keeps the share branch below
        // off.
        int origin = navigation.getExtras().getInt("com.galnera.arg_origin");
        String url = navigation.getUri().toString();
        String browserTitle = navigation.getExtras().getString("com.galnera.arg_browser_title");
        BrowserPageParameter pageParameter = new BrowserPageParameter();
        pageParameter.setFlags(navigation.getFlags());
        pageParameter.setFrom(origin);
        pageParameter.setTitle(browserTitle);
        // The URL is rewritten before setUrl, so the page receives the version that carries the
        // browser type.
        url = BrowserNavigator.appendBrowserType(url, BrowserNavigator.BrowserType.BROWSER);

        // 来自H5分享时带上分享标题
        if (origin == 8300) {
            HxShareInfo shareInfo = new HxShareInfo();
            shareInfo.share_title = shareTitle;
            pageParameter.setShareInfo(shareInfo);
        }

        pageParameter.setUrl(url);

        BrowserNavigator.openPage(context, pageParameter);
    }
}
