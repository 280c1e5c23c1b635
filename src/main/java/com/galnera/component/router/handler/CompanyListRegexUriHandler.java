/*
 * Router handler that opens the company list for any matched link, whatever its path or query,
 * passing only the navigation flags.
 */
package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.module.choicev2.corporate.company.CompanyListActivity;

/**
 * Company list links open the company list.
 */
public class CompanyListRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        CompanyListActivity.start(context, navigation.getFlags());
    }
}
