package com.galnera.component.router.handler;

import android.content.Context;

import cn.refactor.columbus.Navigation;
import cn.refactor.columbus.handler.DefaultRegexUriHandler;

import com.galnera.pro.module.main.ProMainActivity;

/**
 * Home page links bring the main screen to the front.
 */
public class HomeRegexUriHandler extends DefaultRegexUriHandler {

    @Override
    public void handleUriInternal(Context context, Navigation navigation) {
        ProMainActivity.launchActivityClearTop(context);
    }
}
