package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.utils.LoginUtils;

/**
 * Login links open the login page unless the user is logged in already.
 */
public class LoginRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        LoginUtils.checkLogin(context);
    }
}
