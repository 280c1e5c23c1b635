package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.common.HtmlShowActivity;

/**
 * Financial statements and the company introduction, manager and action pages are web pages: the whole link opens in the HTML page.
 */
public class FinanceReportDataRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        HtmlShowActivity.startWithBrowserTitle(context, navigation.getUri().toString(), null, true);
    }
}
