/*
 * Checks that the user is logged in, then opens the stored contribute URL in the in-app browser.
 */
package com.galnera.component.router.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.ui.activity.BrowserActivity;
import com.galnera.utils.LoginUtils;

public class ContributeRegexUriHandler extends DefaultRegexUriHandler {
    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        Bundle bundle = new Bundle();
        // The navigation's flags are carried in the bundle handed to the login check.
        bundle.putInt("com.galnera.arg_flag", navigation.getFlags());
        LoginUtils.checkLogin(context, bundle, new UserListenerAdapter() {
            @Override
            public void onLogin() {
                // The browser is opened only from this login callback.
                handleUriOnLogin(context, navigation);
            }
        });
    }

    private void handleUriOnLogin(Context context, Navigation navigation) {
        String url = PersistenceUtils.getUserContributeUrl();
        // Nothing opens when no URL is stored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = BrowserActivity.createIntent(context, url, 1, true);
        // The navigation's flags replace the intent's own only when positive. With zero, the flags
        // createIntent set are kept.
        if (navigation.getFlags() > 0) {
            intent.setFlags(navigation.getFlags());
        }
        context.startActivity(intent);
    }
}
